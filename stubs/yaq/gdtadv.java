// Stand-in for the ad SDK's protected runtime that holds ClickDialogHelper's bodies: runs nothing, answers false, 0 or null. Not the real SDK.
package yaq;

public class gdtadv {

    public static int getIresult(int id, int version, Object... args) {
        return 0;
    }

    public static Object getobjresult(int id, int version, Object... args) {
        return null;
    }

    public static void getVresult(int id, int version, Object... args) {
    }

    public static boolean getZresult(int id, int version, Object... args) {
        return false;
    }
}
