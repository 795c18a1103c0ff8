// Stand-in for the ad SDK's ad model: an ad's click link, app launch uri and landing page. Not the real SDK.
package com.qq.e.comm.plugin.model;

public class AdInfo {
    private final String clickLink;
    private final String launchUri;
    private final String landingUrl;

    public AdInfo(String clickLink, String launchUri, String landingUrl) {
        this.clickLink = clickLink;
        this.launchUri = launchUri;
        this.landingUrl = landingUrl;
    }

    public String getClickLink() {
        return clickLink;
    }

    public String getLaunchUri() {
        return launchUri;
    }

    public String getLandingUrl() {
        return landingUrl;
    }
}
