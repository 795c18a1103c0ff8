/*
 * Binder for MianZeActivity that looks up its four views from a layout root, failing if any id is
 * missing or has the wrong type. It makes the back icon call onViewClicked and keeps that view so
 * unbind can detach the listener. unbind also nulls the activity's fields and throws if called
 * again.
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

public class MianZeActivity_ViewBinding implements Unbinder {
  private MianZeActivity target;

  /**
   * Held only so unbind can clear the click listener it sets.
   */
  private View toolbarOnBackView;

  @UiThread
  public MianZeActivity_ViewBinding(MianZeActivity target) {
    // The activity's decor view serves as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MianZeActivity_ViewBinding(final MianZeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'toolbarOnBack' and method 'onViewClicked'");
    target.toolbarOnBack = Utils.castView(view, R.id.toolbar_onBack, "field 'toolbarOnBack'", ImageView.class);
    toolbarOnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The target method takes no arguments, so the tapped view is not forwarded.
        target.onViewClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
    target.rlToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'rlToolLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MianZeActivity target = this.target;
    // Guards against unbinding twice: the first call clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarOnBack = null;
    target.toolbarTitle = null;
    target.skip = null;
    target.rlToolLayout = null;

    toolbarOnBackView.setOnClickListener(null);
    toolbarOnBackView = null;
  }
}
