/*
 * Runs the app's start under Robolectric against a local ad-matrix server used as a proxy. It
 * launches LauncherActivity, waits for its permission request, grants it, follows the launcher to
 * MainActivity, prints the visible view tree of both screens, and saves the main screen as a PNG.
 * The server is stopped whatever happens.
 */
package com.brisatia.spxj;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import admatrix.AdMatrixServer;
import com.brisatia.spxj.ui.activity.LauncherActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start, with Robolectric as host: launcher, permissions granted, main screen, printed and drawn.
 * Run: mvn -q test -Dtest=AppStartExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartExample {

    @Test
    public void run() throws Exception {
        AdMatrixServer server = new AdMatrixServer(AdMatrixServer.defaultData());
        server.start();
        // Routes the app's network calls through the local server, so the run doesn't depend on
        // remote services.
        server.useAsProxy();
        try {
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            PermissionsRequest asked = null;
            // Polls up to 200 times, with 50 ms per settle, so about 10 seconds in total, until
            // the launcher asks for a permission.
            for (int i = 0; i < 200 && (asked = shadowOf(launcher).getLastRequestedPermission()) == null; i++) settle();
            print(launcher);
            if (asked == null) {
                return; // toast or update dialog: the launcher stops here
            }
            shadowOf(launcher.getApplication()).grantPermissions(asked.requestedPermissions);
            // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested
            // permission reads as granted.
            launcher.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                    new int[asked.requestedPermissions.length]); // all PERMISSION_GRANTED
            // Moves the looper clock 3 seconds forward, so delayed posts from the launcher, such
            // as a timed switch to the next screen, run.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent started;
            do started = shadowOf(launcher).getNextStartedActivity();
            while (started.getComponent() == null); // skips the permission request
            // Builds MainActivity from the launcher's own intent, so it gets the same extras.
            Activity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
            // About one second of settling lets the main screen's background loads reach the UI.
            for (int i = 0; i < 20; i++) settle();
            print(main);
            View screen = main.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and native graphics mode gives the
            // drawing real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Wrote target/main-screen.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Sleeping lets background threads post their results, and idling then runs everything queued
     * on the main looper.
     */
    private static void settle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        // Also prints the newest dialog, but only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== " + dialog.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void print(View view, String indent) {
        // Hidden and gone views are left out, together with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views also print their text in quotes. Each level of nesting adds two spaces of
        // indent.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
