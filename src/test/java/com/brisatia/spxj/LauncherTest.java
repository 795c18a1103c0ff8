/*
 * Drives LauncherActivity under Robolectric against an AdMatrixServer serving ad matrix JSON,
 * checking the loaded list, the update dialog, the runtime permission request and the delayed
 * start of MainActivity. Each test calls launch, which starts the server once and pumps the main
 * looper until the launcher reaches an outcome; permission answers go back through
 * onRequestPermissionsResult, and results are read as started intents via next. The static AD
 * list, AD.isShow and Urls.APPID are shared with app code, so tearDown resets them.
 */
package com.brisatia.spxj;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import admatrix.AdMatrixServer;
import com.brisatia.spxj.ad.config.TTAdManagerHolder;
import com.brisatia.spxj.ad.matrix.Urls;
import com.brisatia.spxj.ad.util.AD;
import com.brisatia.spxj.ad.util.Constants;
import com.brisatia.spxj.application.App;
import com.brisatia.spxj.ui.activity.LauncherActivity;
import com.brisatia.spxj.ui.dialog.UpdatetDialog;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.GlobalSetting;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AdMatrixServer server;
    private ActivityController<LauncherActivity> controller;

    /**
     * The proxy properties and the static ad state outlive a test, so they are reset here to keep
     * one test's setup out of the next.
     */
    @After
    public void tearDown() {
        if (server != null) server.stop();
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
        AD.AdMatrixList.clear();
        AD.isShow = false;
        Urls.APPID = "YOUR_APP_ID";
    }

    /**
     * The server is created only on the first call in a test; later calls reuse it and ignore
     * data. The loop waits at most 400 × 50 ms, about 20 seconds. Sleeping lets other threads
     * progress, and idling the looper runs posted UI work. It stops at the first permission
     * request, toast or showing dialog.
     */
    private LauncherActivity launch(String data) throws Exception {
        if (server == null) {
            server = new AdMatrixServer(data);
            server.start();
            server.useAsProxy();
        }
        controller = Robolectric.buildActivity(LauncherActivity.class).setup();
        LauncherActivity activity = controller.get();
        for (int i = 0; i < 400 && request(activity) == null && ShadowToast.getTextOfLatestToast() == null
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return activity;
    }

    private static PermissionsRequest request(LauncherActivity activity) {
        return shadowOf(activity).getLastRequestedPermission();
    }

    /**
     * Permission requests are recorded as started activities with an action ending in
     * REQUEST_PERMISSIONS; skipping them returns the next navigation intent, or null when none is
     * left.
     */
    private Intent next() {
        Intent intent;
        do intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && intent.getAction() != null && intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        return intent;
    }

    /**
     * Reads a field declared on type by reflection, even a private one; owner is null for a static
     * field.
     */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void appStartsThenLauncherLoadsMatrixAndOpensMainWhenAllGranted() throws Exception {
        // Before any launch, App startup must already have set up both ad SDKs' context, app id,
        // channel and config.
        assertTrue(app instanceof App);
        assertSame(app, App.getContext());
        GDTADManager gdt = GDTADManager.getInstance();
        assertSame(app, field(gdt, GDTADManager.class, "context"));
        assertEquals(AD.TencentAppId, field(gdt, GDTADManager.class, "appId"));
        assertEquals(Constants.ChannelId, field(null, GlobalSetting.class, "channel"));
        assertNotNull(field(null, TTAdSdk.class, "config"));
        assertNotNull(TTAdManagerHolder.get());

        // Default data keeps all 19 entries in order and sets AD.isShow; the launcher then asks
        // for 3 permissions under code 200 without a dialog.
        LauncherActivity activity = launch(AdMatrixServer.defaultData());
        assertEquals(19, AD.AdMatrixList.size());
        assertEquals("reserved_0", AD.AdMatrixList.get(0).getAdname());
        assertEquals("show_switch", AD.AdMatrixList.get(18).getAdname());
        assertTrue(AD.isShow);
        assertNull(ShadowDialog.getLatestDialog());
        PermissionsRequest request = request(activity);
        assertEquals(200, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        activity.onRequestPermissionsResult(200, request.requestedPermissions,
                new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        // Granting all starts MainActivity exactly 3 seconds later: nothing has started after 2900
        // ms, and the intent appears after 100 ms more.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newerVersionAsksToUpdateFirst() throws Exception {
        // Renaming the version entry and setting the first astatus from 1 to 0 brings up
        // UpdatetDialog instead of the permission request.
        String data = AdMatrixServer.defaultData().replace("\"version_1\"", "\"version_2\"")
                .replaceFirst("\"astatus\": 1", "\"astatus\": 0");
        LauncherActivity activity = launch(data);
        assertFalse(AD.isShow);
        assertNull(request(activity));
        UpdatetDialog dialog = (UpdatetDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://download.example/app-release.apk", view.getDataString());
        assertFalse(dialog.isShowing());
        assertNull(request(activity));

        // The second launch reuses the server; No falls through to the permission request and
        // starts nothing.
        activity = launch(data);
        dialog = (UpdatetDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_no).performClick();
        assertEquals(200, request(activity).requestCode);
        assertNull(next());
    }

    @Test
    public void noDataToastsAndARefusedPermissionOpensSettings() throws Exception {
        // An APPID with no data on the server toasts and leaves the list empty, but permissions
        // are still requested.
        Urls.APPID = "another";
        LauncherActivity activity = launch(AdMatrixServer.defaultData());
        assertEquals("服务器资源更新中，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertEquals(200, request(activity).requestCode);
        assertTrue(AD.AdMatrixList.isEmpty());

        Urls.APPID = "YOUR_APP_ID";
        ShadowToast.reset();
        activity = launch(AdMatrixServer.defaultData());
        PermissionsRequest request = request(activity);
        // Refusing the second permission opens this package's app details settings and finishes;
        // the 4-second idle then shows that no MainActivity start is left pending.
        activity.onRequestPermissionsResult(200, request.requestedPermissions,
                new int[]{PERMISSION_GRANTED, PERMISSION_DENIED, PERMISSION_GRANTED});
        Intent settings = next();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.brisatia.spxj", settings.getDataString());
        assertTrue(activity.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        for (Intent next; (next = next()) != null; ) {
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        }
    }

    @Test
    public void shortListFailedRequestOrLeavingDuringTheDelayStillReachMain() throws Exception {
        // Seventeen entries, two short of the default nineteen, are rejected the same way as
        // missing data.
        LauncherActivity activity = launch("[" + String.join(",", Collections.nCopies(17, "{\"adname\": \"version_1\"}")) + "]");
        assertEquals("服务器资源更新中，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(AD.AdMatrixList.isEmpty());
        assertEquals(200, request(activity).requestCode);

        // The field stays non-null after stop, so launch reuses the stopped server and the request
        // fails; unlike rejected data, this shows no toast.
        server.stop();
        ShadowToast.reset();
        activity = launch(null);
        assertNull(ShadowToast.getTextOfLatestToast());
        PermissionsRequest request = request(activity);
        activity.onRequestPermissionsResult(200, request.requestedPermissions,
                new int[]{PERMISSION_GRANTED, PERMISSION_GRANTED, PERMISSION_GRANTED});
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Stopping the launcher 1 second into the 3-second delay holds the start back through 4
        // more seconds; after restart it arrives within 3.
        controller.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(next());
        controller.restart().resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }
}
