/*
 * Feeds a RecyclerView grid of Head entries in which some positions are given over to
 * TTNativeExpressAd ads. getItemViewType marks each position p other than 0 where p + 1 is a
 * multiple of Constants.H as an ad slot, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder either fills an icon cell or takes ad number (p + 1) / Constants.H - 1 from
 * adList, wires its callbacks through bindAdListener and bindDislike, and calls render. The
 * rendered view arrives later in onRenderSuccess, which puts it into the slot's FrameLayout.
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
import com.brisatia.spxj.entity.Head;
import com.brisatia.spxj.uitls.Logger;
import com.brisatia.spxj.uitls.Util;

import java.util.List;

public class HeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context ctx;
    private final List<Head> headList;
    /**
     * May be null or empty, in which case ad slots stay as inflated; otherwise it must hold at
     * least as many ads as there are ad slots within the item count, since the k-th slot reads
     * adList.get(k).
     */
    private List<TTNativeExpressAd> adList;
    private static final String TAG = "HeadAdapter";
    /**
     * Null until setOnLockListener is called; icon taps are ignored while it is null.
     */
    private HeadAdapter.OnClickListener listener;
    /**
     * View types returned by getItemViewType; onCreateViewHolder treats any value other than
     * ONE_ITEM as an ad row.
     */
    public static final int ONE_ITEM = 1;
    public static final int TWO_ITEM = 2;

    public HeadAdapter(Context ctx, List<Head> headList, List<TTNativeExpressAd> adList) {

        this.ctx = ctx;
        this.headList = headList;
        this.adList = adList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(ctx);
        if (ONE_ITEM == viewType) {
            view = layoutInflater.inflate(R.layout.item_head, parent, false);
            holder = new OneViewHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.item_head_ad, parent, false);
            holder = new TwoViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Logger.outPut("onBindViewHolder", "onBindViewHolder");
        if (holder instanceof OneViewHolder) {
            // Ad positions never reach this branch, so the Head stored at an ad position is never
            // displayed even though it is counted.
            Head head = headList.get(position);
            OneViewHolder oneViewHolder = (OneViewHolder) holder;

            // Every icon cell shows the same fixed text, whatever the Head holds.
            oneViewHolder.mTvFire.setText(
                    "14w"
            );

            // The Head's icon name is turned into a drawable resource id on each bind through
            // Util.getResourceId.
            oneViewHolder.mIvIcon.setImageResource(Util.getResourceId(ctx, head.getIcon()));

            // The lambda captures the position passed to this bind, so the listener gets the
            // position the cell had when it was last bound.
            oneViewHolder.mIvIcon.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(position);
                }
            });

        } else {
            Logger.outPut(TAG, "adList != null&& adList.size() > 0 = " + (null != adList && adList.size() > 0));
            // With no ads available the ad cell keeps the empty container inflated from
            // item_head_ad.
            if (null != adList && adList.size() > 0) {
                // When Tool.isDatePass returns false the slot is left empty and no ad is bound or
                // rendered.
                if (!Tool.isDatePass()) {
                    return;
                }
                // Holds for every ad row, since getItemViewType returns TWO_ITEM only for these
                // positions.
                if ((position + 1) % Constants.H == 0) {
                    // Maps the slot to its ad: if Constants.H were 5, position 4 gives (4 + 1) / 5
                    // - 1 = 0 and position 9 gives 10 / 5 - 1 = 1.
                    int index = (position + 1) / Constants.H - 1;
                    Logger.outPut(TAG, "adIndex = " + index);
                    TTNativeExpressAd mttAd = adList.get(index);

                    // The context is cast to Activity for the dislike setup, so with ads present
                    // this adapter must be built with an Activity; any other Context throws
                    // ClassCastException here.
                    bindAdListener(mttAd, ((TwoViewHolder) holder).mFrameAdLayout, (Activity) ctx);

                    // render runs on each bind of the slot, after the listeners are in place so
                    // onRenderSuccess can place the result.
                    mttAd.render();
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded outright, so the first cell is an icon cell whatever Constants.H
        // is.
        if (position != 0 && (position + 1) % Constants.H == 0) {
            return TWO_ITEM;
        }
        return ONE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Ad slots take places within headList's size instead of being added to it.
        return headList.size();
    }

    /**
     * Only stores the tap listener used by icon cells; passing null turns taps off.
     */
    public void setOnLockListener(HeadAdapter.OnClickListener lockListener) {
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
            // Cells are square, each side half of the screen width after 20dp is taken off: if the
            // screen is 1080px wide and 20dp is 60px, (1080 - 60) / 2 = 510px.
            int imageWidth = (AD.getScreenWidth(ctx) - Tool.dip2px(ctx, 20.0F)) / 2;
            // New RelativeLayout params replace the size and rules the layout file gave the image.
            mIvIcon.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
        }
    }

    class TwoViewHolder extends RecyclerView.ViewHolder {
        private final FrameLayout mFrameAdLayout;

        public TwoViewHolder(@NonNull View itemView) {
            super(itemView);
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
        // The interaction listener is set again on each bind, so the latest call decides which
        // adLayout the next successful render fills.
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

                // Clearing first keeps a single ad view in the container when the same slot
                // renders more than once.
                adLayout.removeAllViews();
                adLayout.addView(view);
                // Visibility is set back here because a dislike selection hides the container.
                adLayout.setVisibility(View.VISIBLE);
            }
        });
        //dislike设置
        if (activity != null) {
            bindDislike(ad, activity, adLayout);
        }
        // Only ads whose interaction type is download get a download listener; others stop here.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                // The flag is one adapter field shared by every ad bound here, so it turns true on
                // the first active download of any ad and stays true.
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
                // GONE removes the slot's space in the grid until a later successful render makes
                // it VISIBLE again.
                adLayout.setVisibility(View.GONE);

            }

            // Cancelling leaves the ad as it is.
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Written only by the download listener in bindAdListener; one flag covers all ads in this
     * adapter.
     */
    private boolean mExpressHasShowDownloadActive = false;
}
