/*
 * Binds UseCarLongtimeActivity's view fields from the given root view and routes clicks on its
 * four top-bar views to onViewClicked. Each required lookup fails with an exception naming the
 * field if the id is missing or the view has the wrong type. The four clickable views are kept in
 * fields so unbind can remove their listeners after clearing the activity's fields, and unbind can
 * succeed only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class UseCarLongtimeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null here marks the bindings as already released.
   */
  private UseCarLongtimeActivity target;

  private View viewBack;

  private View viewWantShare;

  private View viewAdd;

  private View viewRules;

  @UiThread
  public UseCarLongtimeActivity_ViewBinding(final UseCarLongtimeActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw, with the quoted description in the message, if the id is absent from
    // the source view.
    target.mList = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewBack = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_want_share, "field 'llWantShare' and method 'onViewClicked'");
    target.llWantShare = Utils.castView(view, R.id.ll_want_share, "field 'llWantShare'", AutoLinearLayout.class);
    viewWantShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", AutoLinearLayout.class);
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rules, "field 'llRules' and method 'onViewClicked'");
    target.llRules = Utils.castView(view, R.id.ll_rules, "field 'llRules'", AutoLinearLayout.class);
    viewRules = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", AutoRelativeLayout.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", AutoRelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.use_long_time_scroll_view, "field 'mScrollView'", NestedScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    UseCarLongtimeActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.llBack = null;
    target.tvTitle = null;
    target.llWantShare = null;
    target.llAdd = null;
    target.llRules = null;
    target.topbar = null;
    target.mEmptyLayout = null;
    target.mScrollView = null;

    // Listeners are removed from the kept views so they no longer reference the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewWantShare.setOnClickListener(null);
    viewWantShare = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewRules.setOnClickListener(null);
    viewRules = null;
  }
}
