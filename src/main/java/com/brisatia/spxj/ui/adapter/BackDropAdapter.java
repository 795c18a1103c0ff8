/*
 * Draws one grid cell per backdrop. Where position plus one is a multiple of Constants.B, and
 * position is not 0, it draws an ad cell instead. The item count is the backdrop list's size, so
 * ad cells cover backdrops rather than adding rows. An ad cell takes the preloaded express ad at
 * index (position+1)/B-1, binds listeners and renders it; only onRenderSuccess fills and shows the
 * cell. Ad cells stay empty when the ad list is empty or Tool.isDatePass() is false. A tap on a
 * backdrop image goes to the listener with its position.
 */
package com.brisatia.spxj.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.util.AD;
import com.brisatia.spxj.ad.util.Constants;
import com.brisatia.spxj.ad.util.Tool;
import com.brisatia.spxj.entity.BackDrop;
import com.brisatia.spxj.uitls.Logger;
import com.brisatia.spxj.uitls.Util;

import java.util.List;

/**
 * As HeadAdapter for backdrops: grid items with native express ad rows at every B-th place.
 */
public class BackDropAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate, find resources and size cells, and cast to Activity for the dislike dialog,
     * so it must be an activity context.
     */
    private final Context ctx;
    private final List<BackDrop> backDropList;
    /**
     * Entry k serves the k-th ad cell, so the list needs at least as many ads as ad cells that get
     * bound.
     */
    private List<TTNativeExpressAd> adList;
    private static final String TAG = "BackDropAdapter";
    private BackDropAdapter.OnClickListener listener;
    /**
     * View types: ONE_ITEM is a backdrop cell and TWO_ITEM an ad cell.
     */
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;

    public BackDropAdapter(Context ctx, List<BackDrop> backDropList, List<TTNativeExpressAd> adList) {

        this.ctx = ctx;
        this.backDropList = backDropList;
        this.adList = adList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        // Any view type other than ONE_ITEM gets the ad layout.
        if (ONE_ITEM == viewType) {
            view = layoutInflater.inflate(R.layout.item_backdrop, parent, false);
            holder = new OneViewHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.item_backdrop_ad, parent, false);
            holder = new TwoViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Logger.outPut("onBindViewHolder", "onBindViewHolder");
        // Chooses by holder class, which follows the view type from getItemViewType.
        if (holder instanceof OneViewHolder) {
            // position indexes backdropList directly, so the backdrops at ad positions are skipped
            // rather than shifted.
            BackDrop backDrop = backDropList.get(position);
            OneViewHolder oneViewHolder = (OneViewHolder) holder;

            // The same fixed text on every cell; nothing is read from the backdrop.
            oneViewHolder.mTvFire.setText(
                    "14w"
            );

            oneViewHolder.mIvIcon.setImageResource(Util.getResourceId(ctx, backDrop.getIcon()));

            // The lambda keeps the position given at bind time and passes it to the listener if
            // one is set.
            oneViewHolder.mIvIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(position);
                }
            });

        } else {
            Logger.outPut(TAG, "adList != null&& adList.size() > 0 = " + (null != adList && adList.size() > 0));
            if (null != adList && adList.size() > 0) {
                // Before the date in Constants has passed, ad cells stay empty: nothing is bound
                // or rendered.
                if (!Tool.isDatePass()) {
                    return;
                }
                // Repeats the ad test of getItemViewType, without the position 0 check.
                if ((position + 1) % Constants.B == 0) {
                    // Turns ad positions into 0-based list indexes: with B = 6, position 5 gives 0
                    // and position 11 gives 1.
                    int index = (position + 1) / Constants.B - 1;
                    Logger.outPut(TAG, "adIndex = " + index);
                    TTNativeExpressAd mttAd = adList.get(index);

                    // The cast needs ctx to be an Activity, as noted on ctx.
                    bindAdListener(mttAd, ((TwoViewHolder) holder).mFrameAdLayout, (Activity) ctx);

                    // The result comes back through onRenderSuccess or onRenderFail, set in
                    // bindAdListener.
                    mttAd.render();
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is never an ad, which matters only when B is 1; with B = 4, positions 3, 7
        // and 11 are ads.
        if (position != 0 && (position + 1) % Constants.B == 0) {
            return TWO_ITEM;
        }
        return ONE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Counts only backdrops; ads replace some of them instead of adding rows.
        return backDropList.size();
    }

    /**
     * The listener gets each tap on a backdrop image with its position; with none set, taps do
     * nothing.
     */
    public void setOnLockListener(BackDropAdapter.OnClickListener lockListener) {
        this.listener = lockListener;
    }


    public interface OnClickListener {
        void onClick(int position);
    }

    class OneViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mIvIcon;
        private final TextView mTvFire;


        public OneViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_wallpaper);
            mTvFire = itemView.findViewById(R.id.tv_fire);
            // Three square cells per row: the screen width minus 20 dp, split in three. At 1080 px
            // and density 3 this is (1080 - 60) / 3 = 340 px for both width and height.
            int imageWidth = (AD.getScreenWidth(ctx) - Tool.dip2px(ctx, 20.0F)) / 3;
            mIvIcon.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
        }
    }

    class TwoViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout mFrameAdLayout;

        public TwoViewHolder(@NonNull View itemView) {
            super(itemView);
            // The frame that receives the rendered ad view.
            mFrameAdLayout = itemView.findViewById(R.id.fl_ad);

        }
    }


    /**
     * 绑定ad监听
     * 监听包括{@link TTNativeExpressAd}不喜欢、点击、展示、渲染，
     * 以及只有type为4的情况下才有的app下载监听{@link TTAppDownloadListener}
     *
     * @param ad       广告
     * @param adLayout 广告容器
     * @param activity 用于dislike设置
     */
    private void bindAdListener(TTNativeExpressAd ad, FrameLayout adLayout, Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Log.e(TAG, " pangolin onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e(TAG, " pangolin onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e(TAG, " pangolin onRenderFail : code = " + code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e(TAG, " pangolin onRenderSuccess");

                // Empties this recycled cell of any earlier ad view before adding the new one.
                adLayout.removeAllViews();
                adLayout.addView(view);
                // Shown here and hidden again by the dislike callback.
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        //dislike设置
        if (activity != null) {
            // Without an activity no dislike callback is set, so the ad cannot be removed that
            // way.
            bindDislike(ad, activity, adLayout);
        }
        // Only download-type ads get a download listener; every other kind returns here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                // Flips once, on the first active-download callback of any ad in this adapter, and
                // is never reset.
                if (!mExpressHasShowDownloadActive) {
                    mExpressHasShowDownloadActive = true;

                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * 设置广告的不喜欢
     */
    private void bindDislike(TTNativeExpressAd ad, Activity activity, FrameLayout adLayout) {
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                adLayout.removeAllViews();
                // GONE also frees the cell's space, so no empty frame is left in the grid.
                adLayout.setVisibility(View.GONE);

            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * A single field for the whole adapter, starting false, shared by every ad bound here.
     */
    private boolean mExpressHasShowDownloadActive = false;
}
