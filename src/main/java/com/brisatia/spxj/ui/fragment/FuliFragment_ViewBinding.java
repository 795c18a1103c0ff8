/*
 * Sets FuliFragment's recyclerView from the inflated view's recycler_view and clears that field on
 * unbind. A second unbind throws.
 */
package com.brisatia.spxj.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisatia.spxj.R;

public class FuliFragment_ViewBinding implements Unbinder {
  private FuliFragment target;

  @UiThread
  public FuliFragment_ViewBinding(FuliFragment target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuliFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
