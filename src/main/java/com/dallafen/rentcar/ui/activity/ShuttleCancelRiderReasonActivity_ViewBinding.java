/*
 * Connects the rider-side cancel-reason screen's title, list and commit button to fields of its
 * activity and sends clicks on commit and back to its onViewClicked method. Both clickable views
 * are kept here so unbind can clear the fields and detach the listeners, and a second unbind
 * throws.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

/**
 * 接送单取消原因（乘客版）
 */
public class ShuttleCancelRiderReasonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind, which uses null as its already-cleared marker.
   */
  private ShuttleCancelRiderReasonActivity target;

  private View commitView;
  private View backView;

  @UiThread
  public ShuttleCancelRiderReasonActivity_ViewBinding(ShuttleCancelRiderReasonActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.shuttle_cancel_list, "field 'mList'", RecyclerView.class);
    // One lookup serves both the mCommit field and the click listener.
    view = Utils.findRequiredView(source, R.id.shuttle_cancel_commit, "field 'mCommit' and method 'onViewClicked'");
    target.mCommit = Utils.castView(view, R.id.shuttle_cancel_commit, "field 'mCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back has no activity field, so only backView holds it for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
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
    ShuttleCancelRiderReasonActivity target = this.target;
    // Clearing this.target before the fields makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mList = null;
    target.mCommit = null;

    // The listeners capture target, so removing them keeps the views from holding on to the
    // activity.
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
