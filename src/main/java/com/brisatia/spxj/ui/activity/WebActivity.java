/*
 * Shows a web page in the com.tencent.smtt WebView under a white-on-base-color toolbar, taking the
 * title, a mode flag and a URL from intent extras. Flag 1 and flag 2 each load a fixed document
 * address, flag 3 loads the "url" extra, and any other value loads nothing. Links with an http or
 * https scheme load in the same view, and other schemes are handed to the system through
 * ACTION_VIEW. The back key steps back through page history before it leaves, and onDestroy clears
 * cookies and tears the view down.
 */
package com.brisatia.spxj.ui.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brisatia.spxj.R;
import com.brisatia.spxj.ui.base.BaseActivity;
import com.brisatia.spxj.uitls.Logger;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.toolbar_onBack)
    ImageView mToolbarBack;
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.rl_tool_layout)
    RelativeLayout mToolLayout;
    private String mTitle;
    /**
     * Defaults to 0 when the "flg" extra is absent, and 0 matches none of the load branches.
     */
    private int mFlg;
    private String url;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mTitle = getIntent().getStringExtra("title");
        mFlg = getIntent().getIntExtra("flg", 0);
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mToolLayout.setBackgroundResource(R.color.baseColor);
        mToolbarTitle.setText(mTitle);
        mToolbarTitle.setTextColor(Color.WHITE);
        mToolbarBack.setImageResource(R.drawable.icon_back_white);
        // initView both configures the WebView and starts the load, so it must run after the views
        // are bound.
        initView();
    }

    private void initView() {
        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is turned on only when the app is built
            // debuggable.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        settings.setJavaScriptEnabled(true);//启用Js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过js打开新窗口
        settings.setUseWideViewPort(true);//使用webview推荐的窗口
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setDisplayZoomControls(false); //设置缩放按钮不显示
        settings.setJavaScriptEnabled(true);//启用Js
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
        settings.setLoadWithOverviewMode(true);

        DisplayMetrics metrics = new DisplayMetrics();
        //默认适应
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Exact equality checks on densityDpi: for example, DENSITY_XHIGH (320) maps to FAR and
        // DENSITY_LOW maps to CLOSE. Any value not listed, such as 480, falls through to MEDIUM.
        int density = metrics.densityDpi;
        if (density == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        else if (density == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        }
        else if(density == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        else if (density == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        }
        else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        // This later call replaces the SINGLE_COLUMN layout set above, so NARROW_COLUMNS is the
        // one in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDomStorageEnabled(true);

        settings.setAllowFileAccess(true);// 设置允许访问文件数据
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // The application cache lives in the app's private cache directory.
        String appCacheDir = this.getApplication().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCacheDir);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);
        // Separate ifs rather than else-if, but the values are mutually exclusive, so at most one
        // load starts.
        if (mFlg == 1) {
            Logger.outPut("debug", "webView.loadUrl(Constants.Url_YinSi);");
            webView.loadUrl("https://galaxy.9yuntu.cn/doc/RRhaoS85ofX4P9RReXIiDM?rand=o4SZ/x.php/CtcAy/840");
        }
        if (mFlg == 2) {
            Logger.outPut("debug", "webView.loadUrl(Constants.Url_User_XieYi);");
            webView.loadUrl("https://server.9yuntu.com/doc/RRhaojCWvdNOUD1rSdAKmP");
        }
        if (mFlg == 3) {
            webView.loadUrl(url);
        }
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    if (scheme.contains("http")) {
                        view.loadUrl(url);
                    }
                    else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // CookieSyncManager.createInstance must run before getInstance. All cookies are removed
        // each time this screen is destroyed.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // The view is detached from its parent and its clients are cleared before destroy().
        // clearCache(true) also removes disk cache files. super.onDestroy runs only after this
        // teardown.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With history, back navigates the page and the key is consumed. Without history,
        // onBackPressed leaves the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  //表示按返回键 时的操作
            webView.goBack();   //后退
            return true;    //已处理
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.toolbar_onBack)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_web;
    }
}
