// Stand-in for the Pangolin ad SDK (not rebuilt): hands out the ad loader. Not the real SDK.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** The stand-in reads no device state, so it asks for nothing. */
    public void requestPermissionIfNecessary(Context context) {
    }
}
