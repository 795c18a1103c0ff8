// Stand-in for the X5 browser engine (not rebuilt): the chrome client type, a framework android.webkit.WebChromeClient. Not the real SDK.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
