/*
 * Shows a two-column grid of head images with full-width ad rows, backed by a local database.
 * initData reads every stored Head row into mHeadList and seeds the table when it is empty.
 * initWidget binds the list and the shared ad list to HeadAdapter, opens HeadActivity on tap, and
 * requests up to three feed ads. Loaded ads replace the contents of mAdLists and trigger a redraw;
 * onDestroy destroys them.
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
import com.brisatia.spxj.entity.Head;
import com.brisatia.spxj.ui.activity.HeadActivity;
import com.brisatia.spxj.ui.adapter.HeadAdapter;
import com.brisatia.spxj.ui.base.BaseFragment;
import com.brisatia.spxj.uitls.Logger;

import java.util.ArrayList;
import java.util.List;

public class HeadFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private List<Head> mHeadList = new ArrayList<>();
    private HeadAdapter mHeadAdapter;
    private DbController mDbController;
    private String TAG = "HeadFragment";
    private TTAdNative mTTAdNative;
    private List<TTNativeExpressAd> mAdLists = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.fragment_head;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mDbController = DbController.getInstance(getContext());
        List<Head> list = mDbController.searchAllHead();
        // Seeding runs only when the query returns null or no rows, so the defaults are written
        // once and kept across launches.
        if(list != null && list.size() > 0){
            mHeadList.addAll(list);
        }else{
            List<Head> heads = addHeads();
            mHeadList.addAll(heads);
        }

    }

    /**
     * Writes itemCount plus a quarter more rows, so with Constants.Head = 40 it writes 50 rows
     * named head0 to head49, then returns every row the database holds.
     */
    private List<Head> addHeads() {
        int itemCount = Constants.Head;
        int adCount = itemCount/4;
        int rowCount = itemCount + adCount;
        for (int i = 0; i < rowCount; i++) {
            Head head = new Head();
            head.setIcon("head" + i);
            Logger.outPut(TAG,"head" + i);
            // Every Constants.H-th row is an ad, and this test must match getSpanSize; if H were
            // 5, indexes 4, 9 and 14 would be ads. The number of added rows is still itemCount/4,
            // whatever H is.
            if(i != 0 && ( i + 1 ) % Constants.H == 0){ // 表示是广告
                head.setIsAd(true);
            }else{
                head.setIsAd(false);
            }
            // Indexes 0 to 9 start unlocked and every later row starts locked, ad rows included.
            if(i < 10){
                head.setLock(false);
            }else{
                head.setLock(true);
            }
            mDbController.insertOrReplace(head);
        }
        return mDbController.searchAllHead();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Ad positions take both spans and fill a row alone; other items take one span, so
                // two heads share each row. This test must agree with the isAd flags written in
                // addHeads.
                if (position != 0 && ( position + 1 ) % Constants.H == 0) {
                    return 2;
                }
                return 1;
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mHeadAdapter = new HeadAdapter(getContext(), mHeadList, mAdLists);
        mRecyclerView.setAdapter(mHeadAdapter);

        // position indexes mHeadList, ad rows included; HeadActivity receives the row's icon name
        // and lock flag as extras.
        mHeadAdapter.setOnLockListener(position -> {
            Head head = mHeadList.get(position);
            String icon = head.getIcon();
            boolean lock = head.getLock();
            Intent intent = new Intent(getContext(), HeadActivity.class);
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
        // Releases each ad held in mAdLists when the fragment is destroyed.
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
        // The image height keeps a 1.78 ratio: a width of 350 dp gives 350 / 1.78 = 196.6, which
        // is truncated to 196.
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
                // A null or empty load keeps any earlier ads and leaves the grid as it is.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Refilled in place because HeadAdapter was constructed with this same list
                // object; notifyDataSetChanged then makes it rebind.
                mAdLists.clear();
                mAdLists.addAll(ads);
                Logger.outPut("debug","mAdLists =" + mAdLists.size());
                mHeadAdapter.notifyDataSetChanged();
            }
        });

    }
}
