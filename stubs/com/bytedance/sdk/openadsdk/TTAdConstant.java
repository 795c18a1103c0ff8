// Stand-in for the Pangolin ad SDK (not rebuilt): the interaction type the app checks. Not the real SDK.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    /** The callers' comments name 4 as the download type. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
