/*
 * Robolectric tests for the two web screens, driven only by the intent extras they read. `start`
 * runs an activity through its full lifecycle. `frame` digs out the real WebView that the screen
 * wraps inside its `webView` container. `link` feeds a URL straight to the WebViewClient the
 * activity installed, so URL routing is checked without any network. The shadow WebView records
 * the loaded URLs, the `goBack` calls and the `destroy` calls that the asserts read.
 */
package com.brisatia.spxj.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.matrix.MatrixAD;
import com.brisatia.spxj.ui.activity.WebActivity;
import com.brisatia.spxj.ui.activity.WebTBSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private static final String URL = "http://127.0.0.1/page";

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // `setup` runs create, start, postCreate, resume and visible, so the views and web client
        // exist on return.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static WebActivity web(int flg) {
        return start(WebActivity.class, new Intent().putExtra("flg", flg).putExtra("title", "T").putExtra("url", URL));
    }

    private static WebView frame(Activity activity) {
        // The container holds the actual WebView as its first child; the screens load into that
        // inner view.
        return (WebView) ((ViewGroup) activity.findViewById(R.id.webView)).getChildAt(0);
    }

    private static boolean link(Activity activity, String url) {
        // True means the activity took the URL itself instead of letting the WebView load it.
        return shadowOf(frame(activity)).getWebViewClient().shouldOverrideUrlLoading(frame(activity), url);
    }

    private static void backKeyGoesBackAndToolbarFinishes(Activity activity) {
        // With history available, the back key must step back once and keep the screen open. The
        // toolbar button still finishes regardless of history.
        shadowOf(frame(activity)).setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(frame(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.toolbar_onBack).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webActivityLoadsPagesFollowsLinksAndGoesBack() {
        // Flag 1 ignores the url extra and always loads its own fixed page.
        assertEquals("https://galaxy.9yuntu.cn/doc/RRhaoS85ofX4P9RReXIiDM?rand=o4SZ/x.php/CtcAy/840",
                shadowOf(frame(web(1))).getLastLoadedUrl());
        WebActivity agreement = web(2);
        assertEquals("https://server.9yuntu.com/doc/RRhaojCWvdNOUD1rSdAKmP", shadowOf(frame(agreement)).getLastLoadedUrl());
        // A key other than back is not consumed for closing; back finishes here because this
        // WebView reports no history.
        agreement.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(agreement.isFinishing());
        agreement.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(agreement.isFinishing());

        WebActivity page = web(3);
        assertEquals(URL, shadowOf(frame(page)).getLastLoadedUrl());
        assertEquals("T", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        // An http link is loaded into the same WebView and reported as handled.
        assertTrue(link(page, "http://127.0.0.1/next"));
        assertEquals("http://127.0.0.1/next", shadowOf(frame(page)).getLastLoadedUrl());
        // A non-http scheme such as tel: is handed to the system as an ACTION_VIEW intent, and the
        // screen stays open.
        assertTrue(link(page, "tel:10086"));
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("tel:10086", view.getDataString());
        assertFalse(page.isFinishing());
        backKeyGoesBackAndToolbarFinishes(page);

        WebActivity bad = web(3);
        // A URL with no scheme is not handled and closes the screen.
        assertFalse(link(bad, "no-scheme"));
        assertTrue(bad.isFinishing());

        // References are taken before `destroy`, because afterwards the container is detached and
        // the inner WebView has been destroyed.
        ActivityController<WebActivity> closed = Robolectric.buildActivity(WebActivity.class, new Intent().putExtra("flg", 3)).setup();
        ViewGroup x5 = closed.get().findViewById(R.id.webView);
        WebView inner = frame(closed.get());
        closed.destroy();
        assertNull(x5.getParent());
        assertTrue(shadowOf(inner).wasDestroyCalled());
    }

    @Test
    public void webTbsActivityOpenedByMatrixAdLoadsAndGoesBack() {
        // The intent `openWebAd` starts from the application context is reused to build the
        // activity, so this checks that the extras it sets are the ones the activity reads.
        MatrixAD.openWebAd(RuntimeEnvironment.getApplication(), "Ad", URL);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebTBSActivity activity = start(WebTBSActivity.class, intent);
        assertEquals(URL, shadowOf(frame(activity)).getLastLoadedUrl());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        backKeyGoesBackAndToolbarFinishes(activity);
    }
}
