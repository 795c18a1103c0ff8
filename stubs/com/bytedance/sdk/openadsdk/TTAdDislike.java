// Stand-in for the Pangolin ad SDK (not rebuilt): the dislike callback type. Not the real SDK.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onCancel();
    }
}
