// Stand-in for the Pangolin ad SDK (not rebuilt): an express ad that renders as a plain "Ad" label. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {
    private final Context context;
    private final AdSlot adSlot;
    private ExpressAdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.adSlot = adSlot;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    /** The stand-in ads open no app download. */
    public int getInteractionType() {
        return 0;
    }

    public void render() {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.YELLOW);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        // Succeeds at once with a label and never calls onAdShow or onAdClicked, which the real
        // SDK does.
        listener.onRenderSuccess(view, adSlot.expressViewWidth, adSlot.expressViewHeight);
    }

    /** Drops the listeners, so a destroyed ad calls back no more. */
    public void destroy() {
        listener = null;
        downloadListener = null;
        dislikeCallback = null;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
