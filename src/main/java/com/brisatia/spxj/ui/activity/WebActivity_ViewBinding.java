/*
 * Generated ButterKnife binding for WebActivity. It assigns the toolbar views and the WebView from
 * a source view, and forwards clicks on the toolbar back arrow to onViewClicked. Only that
 * clickable view is stored, so unbind can remove its listener after it nulls the activity's
 * fields.
 */
package com.brisatia.spxj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisatia.spxj.R;
import com.tencent.smtt.sdk.WebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  private View view2131230974;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    // The window's decor view is the lookup root when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // toolbar_onBack is both the mToolbarBack field and the click target, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mToolbarBack' and method 'onViewClicked'");
    target.mToolbarBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mToolbarBack'", ImageView.class);
    view2131230974 = view;
    // Clicks are debounced, and the view argument is not passed on because onViewClicked takes no
    // parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // Binding can be cleared once; clearing target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarBack = null;
    target.mToolbarTitle = null;
    target.mToolLayout = null;
    target.webView = null;

    // Detaching the listener drops the reference the anonymous listener holds to the activity.
    view2131230974.setOnClickListener(null);
    view2131230974 = null;
  }
}
