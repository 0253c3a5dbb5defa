/*
 * Connects CarOwnerOrderManagerActivity's annotated fields and click handler to the views in its
 * layout; ButterKnife.bind uses it for that activity. The constructor looks up each required view
 * by id and assigns it to the activity's fields. It gives the back button and the five tab layouts
 * click listeners that all forward to onViewClicked. unbind undoes both by clearing the fields and
 * listeners, and it may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CarOwnerOrderManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields. It is set to null by unbind, which is how a
   * second unbind is detected.
   */
  private CarOwnerOrderManagerActivity target;

  /**
   * The click targets are kept only so unbind can remove their listeners; they are not fields of
   * the activity.
   */
  private View backView;
  private View pendingLayout;
  private View processingLayout;
  private View evaluatedLayout;
  private View finishLayout;
  private View cancelLayout;

  /**
   * Runs on the UI thread; source is the view tree searched for every id below.
   */
  @UiThread
  public CarOwnerOrderManagerActivity_ViewBinding(CarOwnerOrderManagerActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view is not of the given class. A layout that drops any of these ids therefore fails at bind
    // time, not later.
    target.mPendingText = Utils.findRequiredViewAsType(source, R.id.car_owner_order_manage_pending_text, "field 'mPendingText'", TextView.class);
    target.mPendingFlag = Utils.findRequiredViewAsType(source, R.id.car_owner_order_manage_pending_flag, "field 'mPendingFlag'", TextView.class);
    target.mProcessingText = Utils.findRequiredViewAsType(source, R.id.car_owner_order_manage_processing_text, "field 'mProcessingText'", TextView.class);
    target.mProcessingFlag = Utils.findRequiredViewAsType(source, R.id.car_owner_order_manage_processing_flag, "field 'mProcessingFlag'", TextView.class);
    target.mEvaluatedText = Utils.findRequiredViewAsType(source, R.id.car_owner_order_manage_evaluated_text, "field 'mEvaluatedText'", TextView.class);
    target.mEvaluatedFlag = Utils.findRequiredViewAsType(source, R.id.car_owner_order_manage_evaluated_flag, "field 'mEvaluatedFlag'", TextView.class);
    target.mFinishText = Utils.findRequiredViewAsType(source, R.id.car_owner_order_manage_finish_text, "field 'mFinishText'", TextView.class);
    target.mFinishFlag = Utils.findRequiredViewAsType(source, R.id.car_owner_order_manage_finish_flag, "field 'mFinishFlag'", TextView.class);
    target.mCancelText = Utils.findRequiredViewAsType(source, R.id.car_owner_order_manage_cancel_text, "field 'mCancelText'", TextView.class);
    target.mCancelFlag = Utils.findRequiredViewAsType(source, R.id.car_owner_order_manage_cancel_flag, "field 'mCancelFlag'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.car_owner_order_manage_list, "field 'mList'", EmptyRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", AutoRelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    View view;
    // The description names the method, so a missing click target is reported against
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.car_owner_order_manage_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks. All six listeners call the same
    // method, and the activity tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_owner_order_manage_pending_layout, "method 'onViewClicked'");
    pendingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_owner_order_manage_processing_layout, "method 'onViewClicked'");
    processingLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_owner_order_manage_evaluated_layout, "method 'onViewClicked'");
    evaluatedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_owner_order_manage_finish_layout, "method 'onViewClicked'");
    finishLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_owner_order_manage_cancel_layout, "method 'onViewClicked'");
    cancelLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOwnerOrderManagerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; activity code that touches them
    // after this gets a NullPointerException.
    target.mPendingText = null;
    target.mPendingFlag = null;
    target.mProcessingText = null;
    target.mProcessingFlag = null;
    target.mEvaluatedText = null;
    target.mEvaluatedFlag = null;
    target.mFinishText = null;
    target.mFinishFlag = null;
    target.mCancelText = null;
    target.mCancelFlag = null;
    target.mList = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.empty = null;
    target.refreshLayout = null;

    // Listeners are detached so the views no longer hold listeners that call into the activity.
    backView.setOnClickListener(null);
    backView = null;
    pendingLayout.setOnClickListener(null);
    pendingLayout = null;
    processingLayout.setOnClickListener(null);
    processingLayout = null;
    evaluatedLayout.setOnClickListener(null);
    evaluatedLayout = null;
    finishLayout.setOnClickListener(null);
    finishLayout = null;
    cancelLayout.setOnClickListener(null);
    cancelLayout = null;
  }
}
