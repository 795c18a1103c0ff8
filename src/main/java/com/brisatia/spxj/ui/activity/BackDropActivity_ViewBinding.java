package com.brisatia.spxj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisatia.spxj.R;

/**
 * Binds BackDropActivity's views. The constructor finds each required view in source and assigns
 * it to the activity's fields. Clicks on the lock icon and the download button go to onViewClicked
 * through debouncing listeners. unbind reverses this by nulling the fields and removing both
 * listeners; it may run only once, since a second call finds target null and throws.
 */
public class BackDropActivity_ViewBinding implements Unbinder {
  private BackDropActivity target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for btnDownView.
   */
  private View ivLockView;

  private View btnDownView;

  @UiThread
  public BackDropActivity_ViewBinding(BackDropActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackDropActivity_ViewBinding(final BackDropActivity target, View source) {
    this.target = target;

    View view;
    target.mIvWallpaper = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper, "field 'mIvWallpaper'", ImageView.class);
    // The description names the field and the method; it appears in the exception raised when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'mIvLock' and method 'onViewClicked'");
    target.mIvLock = Utils.castView(view, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    ivLockView = view;
    // The debouncing listener ignores a second click in the same frame, so a double tap starts the
    // reward screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'mTvLock'", TextView.class);
    target.mllLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'mllLock'", LinearLayout.class);
    target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'bannerContainer'", FrameLayout.class);
    // btn_down has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.btn_down, "method 'onViewClicked'");
    btnDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackDropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views are touched, so any later unbind throws at once.
    this.target = null;

    target.mIvWallpaper = null;
    target.mIvLock = null;
    target.mTvLock = null;
    target.mllLock = null;
    target.bannerContainer = null;

    ivLockView.setOnClickListener(null);
    ivLockView = null;
    btnDownView.setOnClickListener(null);
    btnDownView = null;
  }
}
