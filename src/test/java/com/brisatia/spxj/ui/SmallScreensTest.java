/*
 * Robolectric tests for four small screens: a list fragment fed from the static `AD.AdMatrixList`,
 * a feedback form, a disclaimer page with a toolbar back button, and the file provider under the
 * gdt authority. The `click` helper presses a view and then drains the main looper, so work posted
 * by the click, such as toasts or `finish`, has run before the asserts. The first test fills the
 * shared static list, and `tearDown` empties it after every test so no test sees another's
 * entries.
 */
package com.brisatia.spxj.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.matrix.MadsListEntity;
import com.brisatia.spxj.ad.util.AD;
import com.brisatia.spxj.ui.activity.IssueHelpActivity;
import com.brisatia.spxj.ui.activity.MianZeActivity;
import com.brisatia.spxj.ui.activity.WebActivity;
import com.brisatia.spxj.ui.fragment.FuliFragment;
import com.bumptech.glide.request.Request;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    /**
     * Clicks run listeners at once, but anything they post to the main handler only runs when the
     * looper is idled here.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // `AdMatrixList` is static and outlives a single test, so leftovers would change what the
        // next fragment shows.
        AD.AdMatrixList.clear();
    }

    @Test
    public void fuliShowsEntriesNineToFourteenAndOpensTheirLinks() {
        // Builds a 16-entry JSON array, ad0 to ad15, each linking to its own index; the separating
        // comma is skipped only before entry 0.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 16; i++) {
            json.append(i == 0 ? "" : ",").append("{\"adname\":\"ad").append(i)
                    .append("\",\"links\":\"http://127.0.0.1/").append(i).append("\",\"icon\":\"/i.png\"}");
        }
        // Wraps the array as the `data` field so Gson can parse it into `MadsListEntity`, whose
        // list becomes the fragment's source.
        AD.AdMatrixList.addAll(new Gson().fromJson("{\"data\":" + json + "]}", MadsListEntity.class).getData());
        Activity host = Robolectric.setupActivity(Activity.class);
        // `commitNow` attaches the fragment synchronously; the idle that follows lets the
        // RecyclerView bind and lay out its rows before they are read.
        host.getFragmentManager().beginTransaction().add(android.R.id.content, new FuliFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // From 16 entries the fragment shows only 6, and the names checked below show they are
        // indexes 9 to 14, e.g. row 0 is "ad9" and row 5 is "ad14".
        assertEquals(6, list.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            assertEquals("ad" + (i + 9), ((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
            // Glide keeps its request as the target view's tag, so this shows an icon load was
            // started for each row.
            assertTrue(list.getChildAt(i).findViewById(R.id.iv_icon).getTag() instanceof Request);
        }
        // Row 2 holds entry 9 + 2 = 11, which is why the expected url ends in /11.
        list.getChildAt(2).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // Flag 3 is the web screen's mode that loads the `url` extra under the `title` extra, as
        // `WebPagesTest` shows.
        assertEquals(3, intent.getIntExtra("flg", 0));
        assertEquals("免费领福利", intent.getStringExtra("title"));
        assertEquals("http://127.0.0.1/11", intent.getStringExtra("url"));
    }

    @Test
    public void issueHelpCountsRejectsEmptyAndClearsOnSubmit() {
        IssueHelpActivity activity = Robolectric.setupActivity(IssueHelpActivity.class);
        EditText suggestion = activity.findViewById(R.id.et_input_suggestion);
        EditText contact = activity.findViewById(R.id.et_input_contact);
        TextView count = activity.findViewById(R.id.tv_count);
        // Committing with an empty suggestion must be rejected with a toast and no clearing.
        click(activity, R.id.btn_commit);
        assertEquals("请输入您的建议或遇到的问题", ShadowToast.getTextOfLatestToast());
        suggestion.setText("slow");
        // The counter follows every text change, without a click: "slow" has 4 characters out of a
        // 150 limit.
        assertEquals("4/150", count.getText().toString());
        contact.setText("qq 1");
        // With both fields filled the commit succeeds, clears both fields, and clearing the
        // suggestion resets the counter to 0/150.
        click(activity, R.id.btn_commit);
        assertEquals("问题已反馈，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertEquals("", suggestion.getText().toString());
        assertEquals("", contact.getText().toString());
        assertEquals("0/150", count.getText().toString());
    }

    @Test
    public void mianZeShowsTitleAndBackFinishes() {
        MianZeActivity activity = Robolectric.setupActivity(MianZeActivity.class);
        assertEquals("免责声明", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        ImageView back = activity.findViewById(R.id.toolbar_onBack);
        // Checks the back arrow was inflated from that exact drawable resource, not just that some
        // image is present.
        assertEquals(R.drawable.icon_back_white, shadowOf(back.getDrawable()).getCreatedFromResId());
        click(activity, R.id.toolbar_onBack);
        // `isFinishing` turns true once the click has called `finish`.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gdtProviderServesFilesUnderItsPathsOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Must match the authority the provider is registered under, or `getUriForFile` finds no
        // provider.
        String authority = "com.brisatia.spxj.gdt.fileprovider";
        File file = new File(app.getCacheDir(), "ad.apk");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("apk".getBytes());
        }
        Uri uri = FileProvider.getUriForFile(app, authority, file);
        // The provider's path configuration names the cache directory "cache", so the file maps to
        // cache/ad.apk under the authority.
        assertEquals("content://" + authority + "/cache/ad.apk", uri.toString());
        // Reading through the ContentResolver proves the provider really serves the file: exactly
        // the 3 written bytes, then end of stream.
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertEquals("apk", new String(new byte[]{(byte) in.read(), (byte) in.read(), (byte) in.read()}));
            assertEquals(-1, in.read());
        }
        try {
            // A directory that no configured path covers must make `getUriForFile` throw
            // `IllegalArgumentException`; `fail` runs only if it doesn't.
            FileProvider.getUriForFile(app, authority, new File(app.getDir("other", 0), "x"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
