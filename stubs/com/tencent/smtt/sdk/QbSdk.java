// Stand-in for the X5 browser engine (not rebuilt): reports that no X5 core is present, so pages use the framework web view. Not the real SDK.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    /**
     * Both callbacks run before this returns, unlike X5, which initializes in the background.
     */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        callback.onCoreInitFinished();
        callback.onViewInitFinished(false);
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean finished);
    }
}
