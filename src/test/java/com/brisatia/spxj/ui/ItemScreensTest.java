/*
 * Tests the wallpaper, head and backdrop detail screens and RewardVideoActivity: setting a
 * wallpaper, saving to DCIM/wallpaper, and unlocking a row after a reward video. Each flow starts
 * a screen with an icon extra and confirms a dialog. It then plays the RewardVideoActivity intent,
 * started with a pos extra, and idles the looper so the result reaches the screen. Tests change
 * static Constants and register on EventBus, so these are saved at construction and restored in
 * tearDown, where each started controller is also destroyed.
 */
package com.brisatia.spxj.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.util.Constants;
import com.brisatia.spxj.db.DbController;
import com.brisatia.spxj.enevt.LockWallpaperEvent;
import com.brisatia.spxj.enevt.LookWallpaperEvent;
import com.brisatia.spxj.entity.BackDrop;
import com.brisatia.spxj.entity.Head;
import com.brisatia.spxj.entity.Wallpaper;
import com.brisatia.spxj.ui.activity.BackDropActivity;
import com.brisatia.spxj.ui.activity.HeadActivity;
import com.brisatia.spxj.ui.activity.RewardVideoActivity;
import com.brisatia.spxj.ui.activity.WallpaperActivity;
import com.brisatia.spxj.ui.dialog.DownLoadingDialog;
import com.brisatia.spxj.ui.dialog.DownSuccessDialog;
import com.brisatia.spxj.ui.dialog.DownWallpaperDialog;
import com.brisatia.spxj.ui.dialog.LockWallpaperDialog;
import com.brisatia.spxj.ui.dialog.SetSuccessDialog;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ItemScreensTest {
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Every event posted on the default EventBus while this test is registered, in order.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Original static values, captured when the test instance is built, so tearDown can put back
     * what rewardVideoBranches changes.
     */
    private final String ymd = Constants.YMD, videoId = Constants.PANGOLIN_VIDEO_ID;
    private final int showType = Constants.AD_SHOW_TYPE;
    private DbController db;

    @Before
    public void setUp() throws Exception {
        Field f = DbController.class.getDeclaredField("dbController");
        f.setAccessible(true);
        f.set(null, null);
        // ButterKnife's debounced click listeners share a static enabled flag that a click clears
        // until a later main-thread post. Forcing it on makes sure the first click in this test is
        // not dropped.
        f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
        db = DbController.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        started.forEach(ActivityController::destroy);
        EventBus.getDefault().unregister(this);
        Constants.YMD = ymd;
        Constants.PANGOLIN_VIDEO_ID = videoId;
        Constants.AD_SHOW_TYPE = showType;
    }

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Test
    public void wallpaperSetsUnlocksAndDownloads() throws Exception {
        // wallpaper0 starts unlocked and wallpaper10 locked.
        db.insertOrReplace(new Wallpaper(null, "wallpaper0", false, false));
        db.insertOrReplace(new Wallpaper(null, "wallpaper10", false, true));
        WallpaperActivity open = start(WallpaperActivity.class, "wallpaper0");
        assertEquals(R.drawable.wallpaper0, shadowOf(((ImageView) open.findViewById(R.id.iv_wallpaper)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, open.findViewById(R.id.ll_lock).getVisibility());
        assertEquals("Ad", ((TextView) ((ViewGroup) open.findViewById(R.id.banner_container)).getChildAt(0)).getText());
        // Set writes the system wallpaper bitmap directly and confirms with SetSuccessDialog, with
        // no video involved.
        click(open, R.id.btn_set);
        assertNotNull(shadowOf(WallpaperManager.getInstance(open)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(ShadowDialog.getLatestDialog() instanceof SetSuccessDialog);

        // Download first plays the video with pos 1, then shows DownLoadingDialog. The loop waits
        // up to 200 rounds of 20 ms real time plus 1500 ms of looper time for DownSuccessDialog.
        play(confirm(open, R.id.btn_down, DownWallpaperDialog.class), 1);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof DownLoadingDialog && loading.isShowing());
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().getClass() != DownSuccessDialog.class; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
        assertEquals(DownSuccessDialog.class, ShadowDialog.getLatestDialog().getClass());
        assertFalse(loading.isShowing());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "DCIM/wallpaper/wallpaper0.png").length() > 0);
        // Replacing the DCIM/wallpaper directory with a plain file of the same name makes the next
        // save fail, which closes the dialog and toasts the failure.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/wallpaper");
        for (File file : dir.listFiles()) file.delete();
        assertTrue(dir.delete() && dir.createNewFile());
        play(confirm(open, R.id.btn_down, DownWallpaperDialog.class), 1);
        Dialog failing = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 200 && failing.isShowing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(failing.isShowing());
        assertEquals("下载失败，请稍后再试", ShadowToast.getTextOfLatestToast());

        // A locked row shows the overlay. Set then asks through LockWallpaperDialog and a pos 2
        // video, after which the row is unlocked in the database, the overlay is hidden and the
        // screen stays open.
        WallpaperActivity locked = start(WallpaperActivity.class, "wallpaper10");
        View overlay = locked.findViewById(R.id.ll_lock);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("请解锁", ((TextView) locked.findViewById(R.id.tv_lock)).getText());
        play(confirm(locked, R.id.btn_set, LockWallpaperDialog.class), 2);
        assertFalse(db.searchWallpaper("wallpaper10").getLock());
        assertEquals(View.GONE, overlay.getVisibility());
        assertFalse(locked.isFinishing());
    }

    @Test
    public void headAndBackdropUnlockAndSaveThroughRewardVideo() throws Exception {
        db.insertOrReplace(new Head(null, "head12", false, true));
        db.insertOrReplace(new BackDrop(null, "backdrop12", false, true));
        // Heads use pos 3 and backdrops pos 4.
        unlock(HeadActivity.class, "head12", 3);
        assertFalse(db.searchHead("head12").getLock());
        unlock(BackDropActivity.class, "backdrop12", 4);
        assertFalse(db.searchBackDrop("backdrop12").getLock());
    }

    @Test
    public void rewardVideoBranches() {
        EventBus.getDefault().register(this);
        // With Constants.YMD changed, pos 1 finishes at once and posts LookWallpaperEvent with no
        // toast.
        Constants.YMD = "01/01/2999";
        assertTrue(video(1).isFinishing());
        assertTrue(events.remove(0) instanceof LookWallpaperEvent);
        assertNull(ShadowToast.getTextOfLatestToast());
        Constants.YMD = ymd;

        // With TENCENT as the show type, pos 2 finishes and posts LockWallpaperEvent, again with
        // no toast.
        Constants.AD_SHOW_TYPE = Constants.TENCENT;
        assertTrue(video(2).isFinishing());
        assertTrue(events.remove(0) instanceof LockWallpaperEvent);
        assertNull(ShadowToast.getTextOfLatestToast());
        Constants.AD_SHOW_TYPE = Constants.PANGOLIN;

        // Clearing the video id makes pos 3 finish with the load-failure toast and post nothing.
        // An empty events list also confirms that each earlier case posted exactly one event.
        Constants.PANGOLIN_VIDEO_ID = "";
        assertTrue(video(3).isFinishing());
        assertEquals("视频加载失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());
    }

    /**
     * btn_down starts the video with pos, which is only checked here. Tapping the lock icon starts
     * it again, and that one is played. Afterwards the overlay is gone, and the png is polled for
     * up to 200 × 20 ms, about 4 seconds, until it has content.
     */
    private void unlock(Class<? extends Activity> screen, String icon, int pos) throws Exception {
        Activity activity = start(screen, icon);
        int id = R.drawable.class.getField(icon).getInt(null);
        assertEquals(id, shadowOf(((ImageView) activity.findViewById(R.id.iv_wallpaper)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_lock).getVisibility());
        assertEquals("Ad", ((TextView) ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0)).getText());
        click(activity, R.id.btn_down);
        assertEquals(pos, shadowOf(activity).getNextStartedActivity().getIntExtra("pos", 0));
        click(activity, R.id.iv_lock);
        play(shadowOf(activity).getNextStartedActivity(), pos);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_lock).getVisibility());
        File png = new File(Environment.getExternalStorageDirectory(), "DCIM/wallpaper/" + icon + ".png");
        for (int i = 0; i < 200 && png.length() == 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(png.length() > 0);
    }

    /**
     * Launches screen with the icon extra and records the controller for tearDown.
     */
    private <T extends Activity> T start(Class<T> screen, String icon) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent().putExtra("icon", icon)).setup();
        started.add(controller);
        return controller.get();
    }

    /**
     * Requires the exact dialog class, not a subclass, then taps its yes button and returns
     * whatever activity that started.
     */
    private Intent confirm(Activity activity, int button, Class<? extends Dialog> dialog) {
        click(activity, button);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals(dialog, shown.getClass());
        click(shown.findViewById(R.id.btn_yes));
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The video screen must finish during setup; idling afterwards lets the screen that started it
     * handle the outcome before the test checks.
     */
    private void play(Intent intent, int pos) {
        assertEquals(RewardVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(pos, intent.getIntExtra("pos", 0));
        assertTrue(Robolectric.buildActivity(RewardVideoActivity.class, intent).setup().get().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds the video screen with only a pos extra, since rewardVideoBranches has no calling
     * screen.
     */
    private RewardVideoActivity video(int pos) {
        return Robolectric.buildActivity(RewardVideoActivity.class, new Intent().putExtra("pos", pos)).setup().get();
    }

    private void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Every click idles the main looper, so the dialogs and started intents it causes exist before
     * the next assertion.
     */
    private void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
