// Stand-in for the analytics SDK (not rebuilt): keeps what it is told and sends nothing. Not the real SDK.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static int deviceType;
    private static String pushSecret;
    private static boolean logEnabled;
    private static boolean encryptEnabled;

    public static void init(Context context, int deviceType, String pushSecret) {
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
    }

    public static void setLogEnabled(boolean logEnabled) {
        UMConfigure.logEnabled = logEnabled;
    }

    public static void setEncryptEnabled(boolean encryptEnabled) {
        UMConfigure.encryptEnabled = encryptEnabled;
    }
}
