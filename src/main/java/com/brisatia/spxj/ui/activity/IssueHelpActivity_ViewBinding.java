/*
 * Binder that fills IssueHelpActivity's six view fields from a layout root and routes taps on the
 * back icon and the commit button to onViewClicked. It passes the tapped view so the activity can
 * switch on its id. Lookups fail fast when an id is absent or the view has the wrong type. unbind
 * nulls the fields and detaches both listeners, and a second call throws.
 */
package com.brisatia.spxj.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisatia.spxj.R;

public class IssueHelpActivity_ViewBinding implements Unbinder {
  private IssueHelpActivity target;

  /**
   * Held only so unbind can clear the listener; the same view is also stored in mOnBack, which is
   * nulled separately.
   */
  private View toolbarOnBackView;

  private View btnCommitView;

  @UiThread
  public IssueHelpActivity_ViewBinding(IssueHelpActivity target) {
    // The decor view makes the whole window the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IssueHelpActivity_ViewBinding(final IssueHelpActivity target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View first because the same view is needed both as the mOnBack field and
    // as a click source.
    view = Utils.findRequiredView(source, R.id.toolbar_onBack, "field 'mOnBack' and method 'onViewClicked'");
    target.mOnBack = Utils.castView(view, R.id.toolbar_onBack, "field 'mOnBack'", ImageView.class);
    toolbarOnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitle'", TextView.class);
    target.mEtInputSuggestion = Utils.findRequiredViewAsType(source, R.id.et_input_suggestion, "field 'mEtInputSuggestion'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mEtInputContact = Utils.findRequiredViewAsType(source, R.id.et_input_contact, "field 'mEtInputContact'", EditText.class);
    target.mToolLayout = Utils.findRequiredViewAsType(source, R.id.rl_tool_layout, "field 'mToolLayout'", RelativeLayout.class);
    // btn_commit is bound only for clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
    btnCommitView = view;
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
    IssueHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard above catches any repeat call.
    this.target = null;

    target.mOnBack = null;
    target.mTitle = null;
    target.mEtInputSuggestion = null;
    target.mTvCount = null;
    target.mEtInputContact = null;
    target.mToolLayout = null;

    toolbarOnBackView.setOnClickListener(null);
    toolbarOnBackView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
