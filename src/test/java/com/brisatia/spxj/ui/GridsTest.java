/*
 * Checks the three image grids that MainActivity's tabs show. Each is seeded into the database,
 * laid out with full-width ad rows among image rows, and opens the matching detail screen. grid
 * opens a tab twice and compares the adapter, the stored rows and every view holder against the
 * expected count and ad positions. The second test checks the width requested from the ad SDK and
 * that adapters bind ad slots with no ads loaded.
 */
package com.brisatia.spxj.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisatia.spxj.MainActivity;
import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.util.AD;
import com.brisatia.spxj.db.DbController;
import com.brisatia.spxj.ui.activity.BackDropActivity;
import com.brisatia.spxj.ui.activity.HeadActivity;
import com.brisatia.spxj.ui.activity.WallpaperActivity;
import com.brisatia.spxj.ui.adapter.BackDropAdapter;
import com.brisatia.spxj.ui.adapter.HeadAdapter;
import com.brisatia.spxj.ui.adapter.WallpaperAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The 2000dp tall screen lets the RecyclerView lay out every row, so
 * findViewHolderForAdapterPosition returns a holder for each of up to 15 positions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class GridsTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Field f = DbController.class.getDeclaredField("dbController");
        f.setAccessible(true);
        f.set(null, null);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void gridsSeedOnceRenderAdsAndOpenItems() throws Exception {
        DbController db = DbController.getInstance(main);
        grid(R.id.tv_wallpaper, "wallpaper", 3, db::searchAllWallpaper, WallpaperActivity.class, 11, 3, 7);
        grid(R.id.tv_head, "head", 2, db::searchAllHead, HeadActivity.class, 15, 4, 9, 14);
        grid(R.id.tv_backdrop, "backdrop", 3, db::searchAllBackDrop, BackDropActivity.class, 15, 3, 7, 11);
    }

    private void grid(int tab, String prefix, int columns, Supplier<List<?>> rows, Class<?> screen, int count,
            int... ads) throws Exception {
        RecyclerView rv = null;
        // Opening the tab a second time must find the same count, so reopening does not seed the
        // rows again.
        for (int start = 0; start < 2; start++) {
            rv = open(tab);
            assertEquals(count, rv.getAdapter().getItemCount());
            List<?> list = rows.get();
            assertEquals(count, list.size());
            GridLayoutManager lm = (GridLayoutManager) rv.getLayoutManager();
            assertEquals(columns, lm.getSpanCount());
            for (int i = 0; i < count; i++) {
                Object row = list.get(i);
                int index = i;
                // Row i is an ad exactly when i is among ads. An ad row spans all columns and
                // holds the ad view; any other row takes one column and shows the drawable named
                // prefix plus i.
                boolean ad = Arrays.stream(ads).anyMatch(a -> a == index);
                assertEquals(prefix + i, row.getClass().getMethod("getIcon").invoke(row));
                assertEquals(ad, row.getClass().getMethod("getIsAd").invoke(row));
                assertEquals(ad ? columns : 1, lm.getSpanSizeLookup().getSpanSize(i));
                View item = rv.findViewHolderForAdapterPosition(i).itemView;
                if (ad) {
                    assertEquals("Ad", ((TextView) ((ViewGroup) item.findViewById(R.id.fl_ad)).getChildAt(0)).getText());
                } else {
                    ImageView icon = item.findViewById(R.id.iv_wallpaper);
                    assertEquals(R.drawable.class.getField(prefix + i).getInt(null), shadowOf(icon.getDrawable()).getCreatedFromResId());
                }
            }
        }
        // Taps the image row right after the first ad, position 4 for wallpaper, and expects the
        // detail screen with icon wallpaper4.
        rv.findViewHolderForAdapterPosition(ads[0] + 1).itemView.findViewById(R.id.iv_wallpaper).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        assertEquals(prefix + (ads[0] + 1), started.getStringExtra("icon"));
    }

    @Test
    @Config(qualifiers = "+xxhdpi")
    public void adsAskForTheScreenWidthInDpAndAdapterWithoutAdsBindsAdSlots() throws Exception {
        // The screen width in pixels, converted to dp; each tab's first ad request must ask for
        // that width minus 10.
        int screenDp = AD.px2dip(main, AD.getScreenWidth(main));
        for (int tab : new int[]{R.id.tv_wallpaper, R.id.tv_head, R.id.tv_backdrop}) {
            open(tab);
            Fragment fragment = main.getFragmentManager().findFragmentById(R.id.fl_content);
            Object ad = ((List<?>) field(fragment, "mAdLists")).get(0);
            assertEquals(screenDp - 10, (float) field(field(ad, "adSlot"), "expressViewWidth"), 0);
        }
        RecyclerView rv = main.findViewById(R.id.recycler_view);
        // Fresh adapters with empty lists and a null third argument are bound at positions 3, 4
        // and 3, the first ad positions of the grids. This passes only if binding an ad slot with
        // no ad loaded does not throw.
        List<RecyclerView.Adapter<RecyclerView.ViewHolder>> adapters = Arrays.asList(new WallpaperAdapter(main, new ArrayList<>(), null),
                new HeadAdapter(main, new ArrayList<>(), null), new BackDropAdapter(main, new ArrayList<>(), null));
        int[] adSlots = {3, 4, 3};
        for (int i = 0; i < adSlots.length; i++) {
            RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = adapters.get(i);
            adapter.onBindViewHolder(adapter.onCreateViewHolder(rv, adapter.getItemViewType(adSlots[i])), adSlots[i]);
        }
    }

    /**
     * Looks only at fields declared on owner's runtime class, not on its superclasses.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * Returns the shared recycler_view after the tab click's fragment work has run.
     */
    private RecyclerView open(int tab) {
        main.findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.recycler_view);
    }
}
