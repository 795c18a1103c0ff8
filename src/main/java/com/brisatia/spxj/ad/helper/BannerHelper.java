/*
 * Builds a new helper per create call, holding only a context. loadBanner asks for one express
 * banner as wide as the screen. When the banner loads, the first ad gets its listeners and is then
 * rendered. Only onRenderSuccess puts the ad view into the container, replacing what it held. Load
 * errors and render failures are only logged and leave the container unchanged. A dislike choice
 * empties it.
 */
package com.brisatia.spxj.ad.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.brisatia.spxj.ad.config.TTAdManagerHolder;
import com.brisatia.spxj.ad.util.AD;
import com.brisatia.spxj.ad.util.Constants;
import com.brisatia.spxj.uitls.Logger;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Loads one Pangolin express banner and shows it in the given container once it has rendered.
 */
public class BannerHelper {

    private static final String TAG = "BannerHelper";
    /**
     * Used for screen measuring and to create the ad loader; the activity given to loadBanner is
     * used only for the dislike dialog.
     */
    private final Context context;

    private BannerHelper(Context context) {
        this.context = context;
    }

    public static BannerHelper create(Context context) {
        return new BannerHelper(context);
    }

    public void loadBanner(final FrameLayout container, final Activity activity) {
        // Full screen width in dp; height 0 lets the ad choose its own height.
        float expressViewWidth = AD.px2dip(context, AD.getScreenWidth(context));
        // Asks for a single ad, so ads.get(0) below is the only one expected.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.PANGOLIN_BANNER_ID)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, 0)
                .build();
        TTAdManagerHolder.get().createAdNative(context).loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Logger.outPut(TAG, "pangolin banner onError : code = " + code + " message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // With no ad, nothing is bound or rendered and the container keeps its current
                // views.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd ad = ads.get(0);
                // Listeners are set before render so the render callbacks reach them.
                bindAdListener(ad, container, activity);
                ad.render();
            }
        });
    }

    private void bindAdListener(TTNativeExpressAd ad, final FrameLayout container, Activity activity) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Logger.outPut(TAG, "pangolin banner onAdClicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                Logger.outPut(TAG, "pangolin banner onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Logger.outPut(TAG, "pangolin banner onRenderFail : code = " + code + " message = " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Empties the container first, so a repeated load leaves only the newest banner.
                container.removeAllViews();
                container.addView(view);
            }
        });
        // Picking a dislike reason removes the banner.
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                container.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
    }
}
