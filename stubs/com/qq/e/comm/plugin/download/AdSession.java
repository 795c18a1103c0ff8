// Stand-in for the ad SDK's download plug-in: an ad session; its AdContext carries the clicked ad. Not the real SDK.
package com.qq.e.comm.plugin.download;

import com.qq.e.comm.plugin.model.AdInfo;

public class AdSession {

    public static class AdContext {
        private final AdInfo adInfo;

        public AdContext(AdInfo adInfo) {
            this.adInfo = adInfo;
        }

        public AdInfo getAdInfo() {
            return adInfo;
        }
    }
}
