/*
 * Fills a three-column grid with wallpaper rows read from the local database, seeding the table
 * first when it is empty, and opens WallpaperActivity for a tapped row. Rows marked as ads take
 * the full width. mAdLists, shared with WallpaperAdapter, is filled with express ads from the ad
 * SDK, and the adapter is then redrawn. BaseFragment calls initData before initWidget, which is
 * the order needed here, since the adapter is built on mWallpaperList. The loaded ads are
 * destroyed with the fragment.
 */
package com.brisatia.spxj.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.config.TTAdManagerHolder;
import com.brisatia.spxj.ad.util.AD;
import com.brisatia.spxj.ad.util.Constants;
import com.brisatia.spxj.db.DbController;
import com.brisatia.spxj.entity.Wallpaper;
import com.brisatia.spxj.ui.activity.WallpaperActivity;
import com.brisatia.spxj.ui.adapter.WallpaperAdapter;
import com.brisatia.spxj.ui.base.BaseFragment;
import com.brisatia.spxj.uitls.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * As HeadFragment for wallpapers, in three columns.
 */
public class WallpaperFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The adapter holds this same list, so rows must be added before the adapter is built or
     * followed by a notify call.
     */
    private List<Wallpaper> mWallpaperList = new ArrayList<>();
    private WallpaperAdapter mWallpaperAdapter;
    private DbController mDbController;
    private String TAG = "WallpaperFragment";
    private TTAdNative mTTAdNative;
    /**
     * The same list object is given to the adapter, and onNativeExpressAdLoad refills it in place.
     */
    private List<TTNativeExpressAd> mAdLists = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.fragment_wallpaper;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDbController = DbController.getInstance(getContext());
        List<Wallpaper> list = mDbController.searchAllWallpaper();
        // Seeding runs only when the table is empty or the query gives null, so later starts reuse
        // the stored rows, including their lock state.
        if(list != null && list.size() > 0){
            mWallpaperList.addAll(list);
        }else{
            List<Wallpaper> wallpapers = addWallpapers();
            mWallpaperList.addAll(wallpapers);
        }

    }

    /**
     * Writes one row for each wallpaper and ad slot, then reads the table back, so the result
     * comes in the order the database returns.
     */
    private List<Wallpaper> addWallpapers() {
        int itemCount = Constants.Wallpaper;
        int adCount = itemCount/4;
        // One ad row is added for every four wallpapers, rounded down. For example, 40 wallpapers
        // give 10 ads and 50 rows.
        int rowCount = itemCount + adCount;
        for (int i = 0; i < rowCount; i++) {
            Wallpaper wallpaper = new Wallpaper();
            // Ad rows use up a number too, so the names count every row, not only the wallpapers.
            wallpaper.setIcon("wallpaper" + i);
            Logger.outPut(TAG,"wallpaper" + i);
            // Every row whose 1-based number is a multiple of Constants.W is an ad. For example,
            // with W = 5 the indices 4, 9 and 14 are ads. This uses the same test as getSpanSize.
            if(i != 0 && ( i + 1 ) % Constants.W == 0){ // 表示是广告
                wallpaper.setIsAd(true);
            }else{
                wallpaper.setIsAd(false);
            }
            // Indices 0 to 9 start unlocked and all later rows start locked, whether or not they
            // are ads.
            if(i < 10){
                wallpaper.setLock(false);
            }else{
                wallpaper.setLock(true);
            }
            mDbController.insertOrReplace(wallpaper);
        }
        return mDbController.searchAllWallpaper();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This must match the ad test in addWallpapers, so that ad rows fill all three
                // columns and wallpapers take one column each.
                if (position != 0 && ( position + 1 ) % Constants.W == 0) {
                    return 3;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mWallpaperAdapter = new WallpaperAdapter(getContext(), mWallpaperList, mAdLists);
        mRecyclerView.setAdapter(mWallpaperAdapter);

        // Passes the row's icon name and lock flag to WallpaperActivity, using the position the
        // adapter reports.
        mWallpaperAdapter.setOnLockListener(position -> {
            Wallpaper wallpaper = mWallpaperList.get(position);
            String icon = wallpaper.getIcon();
            boolean lock = wallpaper.getLock();
            Intent intent = new Intent(getContext(), WallpaperActivity.class);
            intent.putExtra("icon",icon);
            intent.putExtra("lock",lock);
            startActivity(intent);
        });

        mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
        int screenWidth = AD.getScreenWidth(getContext());
        // Converts the screen width from pixels to dp and subtracts 10 dp, giving the requested ad
        // width.
        float expressViewWidth = AD.px2dip(getContext(), screenWidth) - 10;
        // A height of 0 is passed as the accepted height, together with the width above.
        float expressViewHeight = 0;
        showPangolinInfoFlow(expressViewWidth, expressViewHeight);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each loaded ad is released when the fragment is destroyed.
        for (TTNativeExpressAd ad : mAdLists) {
            ad.destroy();
        }
    }

    /**
     * 信息流广告
     * @param expressViewWidth
     * @param expressViewHeight
     */
    public void showPangolinInfoFlow(float expressViewWidth, float expressViewHeight) {
        // Asks for up to three express ads, with the image size at a 1:1.78 height-to-width ratio
        // of the ad width.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_INFO_FLOW_ID)
                .setSupportDeepLink(true)
                .setAdCount(3) // 请求广告数量为1到3条
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) // 期望模板广告view的size,单位dp
                .setImageAcceptedSize((int) expressViewWidth, (int) (expressViewWidth / 1.78)) // 这个参数设置即可，不影响模板广告的size
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "onError ： code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty or missing result leaves any ads already shown in place.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Replaces the ads in place, because the adapter holds this list object.
                mAdLists.clear();
                mAdLists.addAll(ads);
                Logger.outPut("debug","mAdLists =" + mAdLists.size());
                // Redraws the whole list, since the ads may change what the ad rows show.
                mWallpaperAdapter.notifyDataSetChanged();
            }
        });

    }
}
