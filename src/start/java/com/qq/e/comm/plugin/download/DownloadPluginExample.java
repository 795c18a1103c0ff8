/*
 * Exercises the download plug-in without the app. A loopback server serves a 64 KiB file and a
 * small click response. DownloadTask downloads the file into a temporary directory, and the test
 * prints the task result, the stored status, the database row status and the file size.
 * LandingOpener then runs the landing-page step for an ad, and the test prints whether it opened
 * and which address the started activity got.
 */
package com.qq.e.comm.plugin.download;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadItem;
import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadRequest;
import com.qq.e.comm.plugin.download.ui.LandingOpener;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.util.StorageUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The download plug-in's start example: it does the SDK's part only. It serves a small file on loopback, runs the
 * plug-in's DownloadTask on it and FileVerifier.tryOpenLanding on an ad, and prints what happened.
 * Run: mvn -q test -Dtest=DownloadPluginExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadPluginExample {

    @Test
    public void run() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        Map<String, byte[]> bodies = new HashMap<>();
        // The file's contents are 64 KiB of zero bytes, so only the size printed at the end
        // matters.
        bodies.put("/app.apk", new byte[64 * 1024]);
        bodies.put("/click", "{}".getBytes());
        LoopbackServer server = new LoopbackServer(bodies);
        // A fresh temporary directory is used for each run. The property is cleared in the finally
        // block so it doesn't carry into other tests.
        System.setProperty("gdt.download.dir", Files.createTempDirectory("gdt_download").toString());
        try {
            DownloadInfo info = new DownloadInfo("com.example.app", "placement1", server.url("/app.apk"), 1, null,
                    false, false);
            // Runs the task directly on the test thread through call(), so the download has
            // finished before the checks that follow.
            Object result = new DownloadTask(info, context, new Intent()).call();
            // Works out where the download should be stored, so its length can be printed next to
            // the recorded statuses.
            File file = FileVerifier.getTargetFile(StorageUtil.getDownloadDir(), info);
            System.out.println("DownloadTask.call(): " + result + ", stored status "
                    + DownloadStats.getInstance().getStatus(context, info.getPackageName()) + " (row "
                    + DownloadDbManager.getInstance(context).queryTask(info.getPackageName()).getStatus() + "), "
                    + file + ": " + file.length() + " bytes");

            AdInfo ad = new AdInfo(null, null, "https://example.com/landing");
            boolean opened = LandingOpener.open(context, new DownloadRequest(new AdSession.AdContext(ad), "aid1"),
                    new DownloadItem(false, "click1", server.url("/click"), null));
            // Prints null when no activity was started.
            Intent started = shadowOf(context).getNextStartedActivity();
            System.out.println("FileVerifier.tryOpenLanding(): " + opened + ", opened "
                    + (started == null ? null : started.getDataString()));
        } finally {
            server.stop();
            // The property is cleared after the server stops, even when the run fails.
            System.clearProperty("gdt.download.dir");
        }
    }
}
