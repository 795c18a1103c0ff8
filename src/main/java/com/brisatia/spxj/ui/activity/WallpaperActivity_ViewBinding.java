/*
 * Generated ButterKnife binding for WallpaperActivity. It finds the annotated views under a source
 * view, assigns them to the activity's fields, and attaches click listeners that forward to
 * onViewClicked for the lock icon, the set button and the download button. findRequiredView throws
 * if the layout lacks an id. The three View fields keep the clickable views so unbind can detach
 * their listeners.
 */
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

public class WallpaperActivity_ViewBinding implements Unbinder {
  private WallpaperActivity target;

  private View view2131230848;

  private View view2131230776;

  private View view2131230772;

  @UiThread
  public WallpaperActivity_ViewBinding(WallpaperActivity target) {
    // With no source view given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WallpaperActivity_ViewBinding(final WallpaperActivity target, View source) {
    this.target = target;

    View view;
    target.mIvWallpaper = Utils.findRequiredViewAsType(source, R.id.iv_wallpaper, "field 'mIvWallpaper'", ImageView.class);
    // iv_lock is both a bound field and a click target, so it is looked up once, cast for the
    // field, and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'mIvLock' and method 'onViewClicked'");
    target.mIvLock = Utils.castView(view, R.id.iv_lock, "field 'mIvLock'", ImageView.class);
    view2131230848 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLock = Utils.findRequiredViewAsType(source, R.id.tv_lock, "field 'mTvLock'", TextView.class);
    target.mllLock = Utils.findRequiredViewAsType(source, R.id.ll_lock, "field 'mllLock'", LinearLayout.class);
    target.mBannerContainer = Utils.findRequiredViewAsType(source, R.id.banner_container, "field 'mBannerContainer'", FrameLayout.class);
    // btn_set and btn_down have only a click method and no field, so only the raw view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onViewClicked'");
    view2131230776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_down, "method 'onViewClicked'");
    view2131230772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperActivity target = this.target;
    // A second unbind throws; clearing target on the next line is what makes a repeated call
    // detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWallpaper = null;
    target.mIvLock = null;
    target.mTvLock = null;
    target.mllLock = null;
    target.mBannerContainer = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    view2131230848.setOnClickListener(null);
    view2131230848 = null;
    view2131230776.setOnClickListener(null);
    view2131230776 = null;
    view2131230772.setOnClickListener(null);
    view2131230772 = null;
  }
}
