/*
 * Connects ReletOrderTimeActivity's annotated fields and its click handler to the views under a
 * given root. The constructor looks up each view by id and casts it to the field's type. It then
 * attaches listeners to the back, pick-up time, return time and submit views that forward to
 * onViewClicked, and keeps those four views so unbind can detach them. unbind clears every field
 * and listener and may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class ReletOrderTimeActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the bindings as already
   * cleared.
   */
  private ReletOrderTimeActivity target;

  private View getCarTimeLayoutView;

  private View rentCarTimeLayoutView;

  private View submitView;

  private View backView;

  @UiThread
  public ReletOrderTimeActivity_ViewBinding(final ReletOrderTimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has a different
    // type, and the quoted text names the field in that error, so a layout mismatch fails at bind
    // time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'mTitle'", TextView.class);
    target.mGetCarTime = Utils.findRequiredViewAsType(source, R.id.relet_order_time_get_car_time, "field 'mGetCarTime'", TextView.class);
    target.mRentCarTime = Utils.findRequiredViewAsType(source, R.id.relet_order_time_rent_car_time, "field 'mRentCarTime'", TextView.class);
    target.mUseTime = Utils.findRequiredViewAsType(source, R.id.relet_order_time_use_time, "field 'mUseTime'", TextView.class);
    target.mCarUseMoney = Utils.findRequiredViewAsType(source, R.id.relet_order_time_car_use_money, "field 'mCarUseMoney'", TextView.class);
    target.mPlatformMoney = Utils.findRequiredViewAsType(source, R.id.relet_order_time_platform_money, "field 'mPlatformMoney'", TextView.class);
    target.mIndemnityMoney = Utils.findRequiredViewAsType(source, R.id.relet_order_time_indemnity_money, "field 'mIndemnityMoney'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.relet_order_time_total_money, "field 'mTotalMoney'", TextView.class);
    // The submit button is both a bound field and a click source, so it is fetched once, cast for
    // the field, and kept in submitView for unbind.
    view = Utils.findRequiredView(source, R.id.relet_order_time_submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.relet_order_time_submit, "field 'mSubmit'", Button.class);
    submitView = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // runs, so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.relet_order_time_after_layout, "field 'mLayout'", LinearLayout.class);
    // The back view has no field; it is stored only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.app_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relet_order_time_get_car_time_layout, "method 'onViewClicked'");
    getCarTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relet_order_time_rent_car_time_layout, "method 'onViewClicked'");
    rentCarTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReletOrderTimeActivity target = this.target;
    // A second call throws rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mGetCarTime = null;
    target.mRentCarTime = null;
    target.mUseTime = null;
    target.mCarUseMoney = null;
    target.mPlatformMoney = null;
    target.mIndemnityMoney = null;
    target.mTotalMoney = null;
    target.mSubmit = null;
    target.mLayout = null;

    // Removing the listeners drops the views' references to the captured activity.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
    getCarTimeLayoutView.setOnClickListener(null);
    getCarTimeLayoutView = null;
    rentCarTimeLayoutView.setOnClickListener(null);
    rentCarTimeLayoutView = null;
  }
}
