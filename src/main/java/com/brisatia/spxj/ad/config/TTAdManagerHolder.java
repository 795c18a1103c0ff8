/*
 * Guards SDK setup with a static flag, so only the first init call runs TTAdSdk.init with the app
 * id from Constants and the app's name. get returns the SDK's manager without checking the flag.
 */
package com.brisatia.spxj.ad.config;

import android.content.Context;

import com.brisatia.spxj.R;
import com.brisatia.spxj.ad.util.Constants;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangolin SDK once per process and hands out its TTAdManager.
 */
public class TTAdManagerHolder {

    /**
     * Set only after TTAdSdk.init returns, so if init throws the flag stays false and the next
     * call tries again.
     */
    private static boolean sInit;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(Constants.PANGOLIN_APPID)
                    .appName(context.getString(R.string.app_name))
                    .build());
            sInit = true;
        }
    }
}
