package com.brisatia.spxj.ui.activity;

import com.brisatia.spxj.R;

/**
 * WebActivity for ad pages; its ViewBinding binds no web view, so it is found here.
 */
public class WebTBSActivity extends WebActivity {

    @Override
    protected void initWidget() {
        // The view is set before super.initWidget() runs, so it is already assigned when the
        // parent sets up.
        webView = findViewById(R.id.webView);
        super.initWidget();
    }
}
