/*
 * Tests `DownloadTask.call`, run synchronously on the test thread, against a LoopbackServer that
 * serves one APK body at /app.apk. Each test points the `gdt.download.dir` system property at a
 * fresh, not yet created folder, where a successful task writes `<package>.apk`. Outcomes are read
 * from the returned `DownloadResult`, the in-memory `DownloadStats` status, the
 * `DownloadDbManager` row and the server's request log. `tearDown` restores the shared singletons,
 * the property and the `download_pause` setting, so no test leaks into the next.
 */
package com.qq.e.comm.plugin.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.plugin.util.PluginLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    /**
     * Its length, 28 bytes, is what the progress log line must report as both done and total.
     */
    private static final byte[] APK = "apk bytes served on loopback".getBytes();
    private final Context context = RuntimeEnvironment.getApplication();
    private LoopbackServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        server = new LoopbackServer(Collections.singletonMap("/app.apk", APK));
        // Only the temp parent exists; the task itself must create `downloads`, as the success
        // test shows.
        dir = new File(Files.createTempDirectory("plugin").toFile(), "downloads");
        System.setProperty("gdt.download.dir", dir.getPath());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("gdt.download.dir");
        // The settings manager is a process-wide singleton, so a pause flag set by one test would
        // change later ones.
        GDTADManager.getInstance().getSM().put("download_pause", 0);
    }

    private DownloadInfo info(String pkg, String path, boolean recovered, boolean delayed) {
        // The last two flags pick the recovered and delayed paths tested below.
        return new DownloadInfo(pkg, "pid", server.url(path), 1, null, recovered, delayed);
    }

    private Object call(DownloadInfo info) throws Exception {
        // A new task is built for each call, with an empty Intent.
        return new DownloadTask(info, context, new Intent()).call();
    }

    private int stored(String pkg) {
        // Only for tasks that still have a row; removed tasks are checked with `queryTask`
        // directly because it returns null.
        return DownloadDbManager.getInstance(context).queryTask(pkg).getStatus();
    }

    @Test
    public void downloadsTheFileAndStoresDone() throws Exception {
        assertEquals(DownloadResult.SUCC, call(info("com.done", "/app.apk", false, false)));

        // Success leaves status 8 both in memory and in the database.
        assertEquals(8, DownloadStats.getInstance().getStatus(context, "com.done"));
        assertEquals(8, stored("com.done"));
        assertArrayEquals(APK, Files.readAllBytes(new File(dir, "com.done.apk").toPath()));
        List<String> logs = ShadowLog.getLogsForTag(PluginLog.TAG).stream().map(item -> item.msg)
                .collect(Collectors.toList());
        // With the 28-byte body the log reads "progress com.done 28/28".
        assertTrue(logs.contains("progress com.done " + APK.length + "/" + APK.length));
        assertTrue(logs.contains("completed com.done"));
    }

    @Test
    public void deletedStatusesCancelAndAStalePauseIsReset() throws Exception {
        // Each of these statuses set in memory before the call makes it cancel, leaving no row and
        // no file.
        for (int status : new int[]{64, 128}) {
            String pkg = "com.gone" + status;
            DownloadStats.getInstance().setStatus(pkg, status);
            assertEquals(DownloadResult.CANCEL, call(info(pkg, "/app.apk", false, false)));
            assertNull(DownloadDbManager.getInstance(context).queryTask(pkg));
            assertFalse(new File(dir, pkg + ".apk").exists());
        }
        // Paused with no valid file on disk: the pause is stale, so the task downloads.
        DownloadStats.getInstance().setStatus("com.stale", 32);
        assertEquals(DownloadResult.SUCC, call(info("com.stale", "/app.apk", false, false)));
        // The stale pause ends in the same stored status as a plain success.
        assertEquals(8, stored("com.stale"));
    }

    @Test
    public void noDownloadFolderFails() throws Exception {
        // Blanking the folder setting alone must make the task fail.
        System.setProperty("gdt.download.dir", "");
        assertEquals(DownloadResult.FAIL, call(info("com.nostorage", "/app.apk", false, false)));

        // A plain file where a directory is expected makes `blocker/sub` impossible to create, so
        // the task fails and creates nothing.
        File blocker = new File(dir.getParentFile(), "blocker");
        assertTrue(blocker.createNewFile());
        System.setProperty("gdt.download.dir", new File(blocker, "sub").getPath());
        assertEquals(DownloadResult.FAIL, call(info("com.nofolder", "/app.apk", false, false)));
        assertFalse(new File(blocker, "sub").exists());
    }

    @Test
    public void failedTransferIsNetworkFailurePausedBySetting() throws Exception {
        // The server answers an unknown path with 404, which the task reports as a network failure
        // with status 16.
        assertEquals(DownloadResult.FAIL_BY_NET, call(info("com.net", "/missing.apk", false, false)));
        assertEquals(16, DownloadStats.getInstance().getStatus(context, "com.net"));
        assertEquals(16, stored("com.net"));

        // With `download_pause` set, the same 404 failure is stored as 32 instead of 16.
        GDTADManager.getInstance().getSM().put("download_pause", 1);
        assertEquals(DownloadResult.FAIL_BY_NET, call(info("com.netpause", "/missing.apk", false, false)));
        assertEquals(32, DownloadStats.getInstance().getStatus(context, "com.netpause"));
        assertEquals(32, stored("com.netpause"));
    }

    @Test
    public void discardedRecoveredTaskIsRemovedAndDelayedTaskOnlyStored() throws Exception {
        // Inserted into the database first, as a task restored from an earlier run would be; the
        // call must then cancel it and delete its row.
        DownloadInfo recovered = info("com.old", "/app.apk", true, false);
        recovered.setStatus(64);
        DownloadDbManager.getInstance(context).insertTask(recovered);
        assertEquals(DownloadResult.CANCEL, call(recovered));
        assertNull(DownloadDbManager.getInstance(context).queryTask("com.old"));

        // A delayed task is only recorded: it keeps its row and writes no file.
        assertEquals(DownloadResult.FAIL_BY_DELAY_DOWNLOAD, call(info("com.later", "/app.apk", false, true)));
        assertNotNull(DownloadDbManager.getInstance(context).queryTask("com.later"));
        assertFalse(new File(dir, "com.later.apk").exists());
        // No request in the whole test reached the server, so neither the cancelled nor the
        // delayed task opened a connection.
        assertTrue(server.requests.isEmpty());
    }
}
