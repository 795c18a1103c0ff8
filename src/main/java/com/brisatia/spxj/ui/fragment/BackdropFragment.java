/*
 * Shows a three-column grid of backdrop images with full-width ad rows, backed by a local
 * database. initData reads every stored backdrop into mBackDropList and seeds the table when it is
 * empty. initWidget binds that list and the shared ad list to BackDropAdapter, opens
 * BackDropActivity on tap, and requests up to three feed ads from the Pangolin SDK. When ads
 * arrive they replace the contents of mAdLists and the adapter is told to redraw; onDestroy
 * destroys every loaded ad.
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
import com.brisatia.spxj.entity.BackDrop;
import com.brisatia.spxj.ui.activity.BackDropActivity;
import com.brisatia.spxj.ui.adapter.BackDropAdapter;
import com.brisatia.spxj.ui.base.BaseFragment;
import com.brisatia.spxj.uitls.Logger;

import java.util.ArrayList;
import java.util.List;

public class BackdropFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private List<BackDrop> mBackDropList = new ArrayList<>();
    private BackDropAdapter mBackDropAdapter;
    private DbController mDbController;
    private String TAG = "BackdropFragment";
    private TTAdNative mTTAdNative;
    /**
     * Filled only by the ad load callback and passed to the adapter, so it is refilled in place
     * and never reassigned.
     */
    private List<TTNativeExpressAd> mAdLists = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.fragment_backdrop;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDbController = DbController.getInstance(getContext());
        List<BackDrop> list = mDbController.searchAllBackDrop();
        // Only a null or empty result triggers seeding, so the defaults are written once and later
        // launches read the stored rows, lock flags included.
        if(list != null && list.size() > 0){
            mBackDropList.addAll(list);
        }else{
            List<BackDrop> backDrops = addBackDrops();
            mBackDropList.addAll(backDrops);
        }

    }

    /**
     * Seeds itemCount plus a quarter more rows so the ads fit; for example, itemCount = 40 gives
     * adCount = 10 and rowCount = 50. Returns what the database holds after the inserts.
     */
    private List<BackDrop> addBackDrops() {
        int itemCount = Constants.BackDrop;
        int adCount = itemCount/4;
        int rowCount = itemCount + adCount;
        for (int i = 0; i < rowCount; i++) {
            BackDrop backDrop = new BackDrop();
            backDrop.setIcon("backdrop" + i);
            Logger.outPut(TAG,"backdrop" + i);
            // Every Constants.B-th row counts as an ad; with B = 4 that is indexes 3, 7, 11. This
            // test must match getSpanSize below.
            if(i != 0 && ( i + 1 ) % Constants.B == 0){ // 表示是广告
                backDrop.setIsAd(true);
            }else{
                backDrop.setIsAd(false);
            }
            // Indexes 0 to 9 start unlocked and every later row starts locked, ad rows included;
            // with B = 4, rows 3 and 7 are among those ten.
            if(i < 10){
                backDrop.setLock(false);
            }else{
                backDrop.setLock(true);
            }
            mDbController.insertOrReplace(backDrop);
        }
        // Rereading from the database instead of returning the built objects keeps this list the
        // same as what later launches load through the same query.
        return mDbController.searchAllBackDrop();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad positions take all 3 spans and sit alone on their row; other items take one
                // span, so up to three backdrops share a row between ads.
                if (position != 0 && ( position + 1 ) % Constants.B == 0) {
                    return 3;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mBackDropAdapter = new BackDropAdapter(getContext(), mBackDropList, mAdLists);
        mRecyclerView.setAdapter(mBackDropAdapter);

        // position indexes mBackDropList, ad rows included; the activity receives the row's icon
        // name and lock flag as extras.
        mBackDropAdapter.setOnLockListener(position -> {
            BackDrop backDrop = mBackDropList.get(position);
            String icon = backDrop.getIcon();
            boolean lock = backDrop.getLock();
            Intent intent = new Intent(getContext(), BackDropActivity.class);
            intent.putExtra("icon",icon);
            intent.putExtra("lock",lock);
            startActivity(intent);
        });

        mTTAdNative = TTAdManagerHolder.get().createAdNative(getContext());
        TTAdManagerHolder.get().requestPermissionIfNecessary(getContext());
        int screenWidth = AD.getScreenWidth(getContext());
        // Screen width in dp, less 10, as the ad's width in dp.
        float expressViewWidth = AD.px2dip(getContext(), screenWidth) - 10;
        float expressViewHeight = 0;
        showPangolinInfoFlow(expressViewWidth, expressViewHeight);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases each ad currently held in mAdLists.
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
        // The image size keeps a 1.78 ratio: a width of 350 dp gives 350 / 1.78 = 196.6, which the
        // int cast truncates to 196.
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
                // A null or empty result leaves the current ads and the grid unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // The list is cleared and refilled instead of replaced because the adapter was
                // built with this same list object; notifyDataSetChanged then makes it rebind
                // every row.
                mAdLists.clear();
                mAdLists.addAll(ads);
                Logger.outPut("debug","mAdLists =" + mAdLists.size());
                mBackDropAdapter.notifyDataSetChanged();
            }
        });

    }
}
