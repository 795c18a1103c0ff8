// Stand-in for the X5 browser engine (not rebuilt): wraps the framework's WebResourceError. Not the real SDK.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceError {
    private final android.webkit.WebResourceError error;

    public WebResourceError(android.webkit.WebResourceError error) {
        this.error = error;
    }
}
