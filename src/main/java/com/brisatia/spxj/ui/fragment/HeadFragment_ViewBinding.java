/*
 * Sets HeadFragment's mRecyclerView from the inflated view's recycler_view and clears it on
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

public class HeadFragment_ViewBinding implements Unbinder {
  private HeadFragment target;

  @UiThread
  public HeadFragment_ViewBinding(HeadFragment target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
