/*
 * Tests the static `FileVerifier` helpers and the dialog runnables and listeners of the download
 * UI. The setup serves an empty JSON object at /cgi and a body carrying a deep link at /deep.
 * `item(path)` aims a `DownloadItem` at one of those paths, with click id c1 and the extra query
 * x=1. Results are read from the requests the LoopbackServer logged and from the activities
 * started on the application. The dialog test shares one Exchanger and one event-collecting
 * Trackable across all the dialogs, then counts the events and dismissal logs.
 */
package com.qq.e.comm.plugin.download.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.qq.e.comm.plugin.ab.Trackable;
import com.qq.e.comm.plugin.ab.event.Event;
import com.qq.e.comm.plugin.ab.event.EventType;
import com.qq.e.comm.plugin.download.AdSession;
import com.qq.e.comm.plugin.download.LoopbackServer;
import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadItem;
import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadListener;
import com.qq.e.comm.plugin.download.ui.DownloadTask.DownloadRequest;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.util.PluginLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Exchanger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ClickHelpersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Overrides nothing, so the helpers see only the interface's default callbacks.
     */
    private final DownloadListener listener = new DownloadListener() {
    };
    private LoopbackServer server;

    @Before
    public void setUp() throws Exception {
        Map<String, byte[]> bodies = new HashMap<>();
        bodies.put("/cgi", "{}".getBytes());
        bodies.put("/deep", "{\"\":\"app://deep\"}".getBytes());
        server = new LoopbackServer(bodies);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static DownloadRequest request(String clickLink, String launchUri, String landingUrl) {
        // The three strings fill `AdInfo` in the order its parameters are named; null or empty
        // means that ad has none of them.
        return new DownloadRequest(new AdSession.AdContext(new AdInfo(clickLink, launchUri, landingUrl)), "aid1");
    }

    private DownloadItem item(String path) {
        return new DownloadItem(false, "c1", server.url(path), "x=1");
    }

    private String nextOpened() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Null when nothing was started, so a test can assert that nothing opened.
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void tryDownloadRequestsTheClickCgiOnlyWithAClickLink() {
        // With an empty click link nothing is requested; with one, a single request carries the
        // aid, the click id and then the item's own query.
        assertFalse(FileVerifier.tryDownload(this, request("", null, null), item("/cgi"), listener));
        assertTrue(FileVerifier.tryDownload(this, request("http://click", null, null), item("/cgi"), listener));
        assertEquals(List.of("/cgi?aid=aid1&clickid=c1&x=1"), server.requests);
    }

    @Test
    public void tryOpenOrDownloadOpensTheAppThenRequests() {
        // Without a launch URI the helper returns false, opens nothing and sends no request, since
        // the later count is 1.
        assertFalse(FileVerifier.tryOpenOrDownload(this, app, request(null, null, null), item("/cgi"), listener));
        assertNull(nextOpened());
        // Opens the app through ACTION_VIEW on the launch URI, then sends the click request
        // exactly once.
        assertTrue(FileVerifier.tryOpenOrDownload(this, app, request(null, "app://open", null), item("/cgi"), listener));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("app://open", intent.getDataString());
        assertEquals(1, server.requests.size());
    }

    @Test
    public void tryOpenLandingOpensTheDeepLinkElseTheLandingPage() {
        DownloadRequest ad = request(null, null, "http://landing/page");
        // An empty object at /cgi holds no deep link, so the landing page opens.
        assertTrue(FileVerifier.tryOpenLanding(this, app, ad, item("/cgi"), listener));
        assertEquals("http://landing/page", nextOpened());
        // A 404 also falls back to the landing page rather than failing.
        assertTrue(FileVerifier.tryOpenLanding(this, app, ad, item("/missing"), listener));
        assertEquals("http://landing/page", nextOpened());
        // A deep link in the response takes priority over the landing page.
        assertTrue(FileVerifier.tryOpenLanding(this, app, ad, item("/deep"), listener));
        assertEquals("app://deep", nextOpened());
    }

    @Test
    public void dialogRunnablesShowTheirDialogsAndListenersCloseThem() {
        List<Event> events = new ArrayList<>();
        Trackable target = events::add;
        Exchanger<Object> exchanger = new Exchanger<>();

        new ShowAdDialogRunnable(app, 1, exchanger, target).run();
        AlertDialog adDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(adDialog.isShowing());
        // The positive button closes the ad dialog once the posted dismissal has run.
        adDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(adDialog.isShowing());

        // Both listeners share the exchanger and target, so clicks and cancels on either dialog
        // built from this builder report to the same event list.
        AlertDialog.Builder builder = new AlertDialog.Builder(app)
                .setNegativeButton(android.R.string.cancel, new DialogClickListener(exchanger, target))
                .setOnCancelListener(new DialogCancelListener(exchanger, target));
        new ConfirmRunnable(builder, target, exchanger).run();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A second dialog from the same builder, closed by cancel so the cancel listener runs
        // rather than the click listener.
        new ShowDialogRunnable(builder).run();
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();

        // Across the three dialogs the target receives two events, the second of type
        // `ADOpenOverlay`, and three dismissal logs, one per dialog closed.
        assertEquals(2, events.size());
        assertEquals(EventType.ADOpenOverlay, events.get(1).type);
        assertEquals(3, ShadowLog.getLogsForTag(PluginLog.TAG).stream()
                .filter(log -> log.msg.startsWith("dialog dismissed")).count());
    }
}
