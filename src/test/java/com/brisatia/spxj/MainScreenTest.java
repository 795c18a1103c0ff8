/*
 * Exercises MainActivity and MatrixAD with the ad matrix list filled directly from
 * AdMatrixServer's default JSON rather than through the launcher. matrix parses the data into
 * AD.AdMatrixList, and main builds the activity and runs its posted work. click and next then read
 * the resulting fragments, dialogs and started intents. The IS_FIRST_START preference decides
 * whether the user policy dialog appears, and the matrix entries decide the floating icon and
 * popup.
 */
package com.brisatia.spxj;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import admatrix.AdMatrixServer;
import com.brisatia.spxj.ad.matrix.MadsListEntity;
import com.brisatia.spxj.ad.matrix.MatrixAD;
import com.brisatia.spxj.ad.util.AD;
import com.brisatia.spxj.ad.util.Constants;
import com.brisatia.spxj.ad.util.SharedPreUtils;
import com.brisatia.spxj.db.DbController;
import com.brisatia.spxj.ui.activity.IssueHelpActivity;
import com.brisatia.spxj.ui.activity.MianZeActivity;
import com.brisatia.spxj.ui.activity.WebActivity;
import com.brisatia.spxj.ui.activity.WebTBSActivity;
import com.brisatia.spxj.ui.dialog.TanchuangDialog;
import com.brisatia.spxj.ui.dialog.UserPolicyDialog;
import com.brisatia.spxj.ui.fragment.BackdropFragment;
import com.brisatia.spxj.ui.fragment.FuliFragment;
import com.brisatia.spxj.ui.fragment.HeadFragment;
import com.brisatia.spxj.ui.fragment.WallpaperFragment;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clearing the static dbController field keeps an instance built in an earlier test out of
     * this one.
     */
    @Before
    public void setUp() throws Exception {
        Field db = DbController.class.getDeclaredField("dbController");
        db.setAccessible(true);
        db.set(null, null);
    }

    /**
     * AD.AdMatrixList and AD.isShow are static and read by the screens, so each test starts from
     * an empty list with isShow off.
     */
    @After
    public void tearDown() {
        AD.AdMatrixList.clear();
        AD.isShow = false;
    }

    /**
     * Wraps the JSON array as the data field so Gson can parse it into MadsListEntity. It then
     * reverses the list, so the screens' index-based lookups see the entries back to front from
     * the raw array.
     */
    private static void matrix(String data) {
        AD.AdMatrixList.clear();
        AD.AdMatrixList.addAll(new Gson().fromJson("{\"data\":" + data + "}", MadsListEntity.class).getData());
        Collections.reverse(AD.AdMatrixList);
    }

    /**
     * Idling after setup runs the work the activity posts before the test inspects it.
     */
    private static MainActivity main() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    private Intent next(Class<?> screen) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static Object shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.fl_content);
    }

    @Test
    public void tabsFloatAdAndEntries() {
        matrix(AdMatrixServer.defaultData());
        // With IS_FIRST_START already true no dialog appears at all, and with AD.isShow false the
        // tv_fuli tab is hidden.
        SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
        MainActivity activity = main();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_fuli).getVisibility());
        assertTrue(shown(activity) instanceof WallpaperFragment);
        click(activity.findViewById(R.id.tv_head));
        assertTrue(shown(activity) instanceof HeadFragment);
        click(activity.findViewById(R.id.tv_backdrop));
        assertTrue(shown(activity) instanceof BackdropFragment);
        click(activity.findViewById(R.id.tv_issue_help));
        next(IssueHelpActivity.class);
        click(activity.findViewById(R.id.tv_mian_ze));
        next(MianZeActivity.class);

        // The floating icon opens WebTBSActivity with flg 3 and its URL, then hides itself as
        // INVISIBLE, not GONE.
        ImageView icon = activity.findViewById(R.id.iv_float);
        assertEquals(View.VISIBLE, icon.getVisibility());
        click(icon);
        Intent web = next(WebTBSActivity.class);
        assertEquals(3, web.getIntExtra("flg", 0));
        assertEquals("http://welfare.example/float", web.getStringExtra("url"));
        assertEquals(View.INVISIBLE, icon.getVisibility());

        // A new MainActivity built with isShow on makes the tv_fuli tab usable and shows
        // FuliFragment.
        AD.isShow = true;
        activity = main();
        click(activity.findViewById(R.id.tv_fuli));
        assertTrue(shown(activity) instanceof FuliFragment);
    }

    @Test
    public void userPolicyUntilAgreedThenMatrixPopup() {
        matrix(AdMatrixServer.defaultData());
        // Fresh preferences leave IS_FIRST_START unset, so the policy dialog appears; its two
        // links open WebActivity with flg 2 and 1.
        main();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof UserPolicyDialog);
        click(policy.findViewById(R.id.tv_yonghu));
        assertEquals(2, next(WebActivity.class).getIntExtra("flg", 0));
        click(policy.findViewById(R.id.tv_yinsi));
        assertEquals(1, next(WebActivity.class).getIntExtra("flg", 0));
        // Disagreeing closes the dialog without storing consent and still shows the
        // TanchuangDialog popup. The popup's image opens the popup URL, and its close button
        // dismisses it.
        click(policy.findViewById(R.id.tv_dialog_disagree));
        assertFalse(policy.isShowing());
        assertFalse(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof TanchuangDialog);
        click(popup.findViewById(R.id.iv_tanchuang));
        Intent web = next(WebTBSActivity.class);
        assertEquals(3, web.getIntExtra("flg", 0));
        assertEquals("http://welfare.example/popup", web.getStringExtra("url"));
        click(popup.findViewById(R.id.iv_close));
        assertFalse(popup.isShowing());

        // Preferences persist within the test, so the next MainActivity asks again. Agreeing
        // stores the flag and shows the popup. A third build shows no new dialog, since the latest
        // one is still that popup.
        main();
        policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof UserPolicyDialog);
        click(policy.findViewById(R.id.tv_dialog_agree));
        assertTrue(SharedPreUtils.getInstance().getBoolean(Constants.IS_FIRST_START, false));
        popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof TanchuangDialog && popup.isShowing());
        main();
        assertSame(popup, ShadowDialog.getLatestDialog());
    }

    @Test
    public void matrixShowsNothingOrIgnoresTapsByStatusAndType() {
        // A bare Activity and a detached ImageView let MatrixAD be called directly at the
        // positions passed in.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView icon = new ImageView(activity);
        // With every astatus changed from 1 to 2, neither the float nor the popup is shown.
        matrix(AdMatrixServer.defaultData().replace("\"astatus\": 1", "\"astatus\": 2"));
        MatrixAD.showFloat(activity, icon, 16);
        assertEquals(View.INVISIBLE, icon.getVisibility());
        MatrixAD.showScreen(activity, 15);
        assertNull(ShadowDialog.getLatestDialog());

        // With every jtype changed from 0 to 1 both are shown, but taps neither hide the icon,
        // close the popup nor start any activity.
        matrix(AdMatrixServer.defaultData().replace("\"jtype\": 0", "\"jtype\": 1"));
        MatrixAD.showFloat(activity, icon, 16);
        click(icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        MatrixAD.showScreen(activity, 15);
        Dialog popup = ShadowDialog.getLatestDialog();
        click(popup.findViewById(R.id.iv_tanchuang));
        assertTrue(popup.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
