// Stand-in for the analytics SDK (not rebuilt): keeps the page collection mode and sends nothing. Not the real SDK.
package com.umeng.analytics;

public class MobclickAgent {
    private static PageMode pageMode;

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
