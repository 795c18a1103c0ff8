// Stand-in for the X5 browser engine (not rebuilt): wraps the framework's WebResourceRequest. Not the real SDK.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceRequest {
    private final android.webkit.WebResourceRequest request;

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        this.request = request;
    }
}
