/*
 * Connects ReletOrderTimeDetailActivity's annotated fields and its onViewClicked handler to the
 * views under a given root. The constructor fills sixteen view fields by id and type. It then
 * hooks the back, cancel and pay views, none of which has a field, to onViewClicked and stores
 * them for unbind. unbind reverses both steps once, and a second call throws.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class ReletOrderTimeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which unbind uses to reject a repeat call.
   */
  private ReletOrderTimeDetailActivity target;

  /**
   * These click-only views are kept solely so unbind can remove their listeners.
   */
  private View cancelView;

  private View toPayView;

  private View backView;

  @UiThread
  public ReletOrderTimeDetailActivity_ViewBinding(final ReletOrderTimeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing under source or the view is not the field's type,
    // naming the field in the message, so an absent view fails at bind time rather than on first
    // use.
    target.mNoAgreeLayout = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_no_agree_layout, "field 'mNoAgreeLayout'", LinearLayout.class);
    target.mCountDownText = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_count_down_text, "field 'mCountDownText'", TextView.class);
    target.mCountDownTime = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_count_down_time, "field 'mCountDownTime'", TextView.class);
    target.mCountDownLayout = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_count_down_layout, "field 'mCountDownLayout'", LinearLayout.class);
    target.mCarImg = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_car_img, "field 'mCarImg'", ImageView.class);
    target.mCarNumber = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_car_number, "field 'mCarNumber'", TextView.class);
    target.mOldGetCarTime = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_old_get_car_time, "field 'mOldGetCarTime'", TextView.class);
    target.mNewGetCarTime = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_new_get_car_time, "field 'mNewGetCarTime'", TextView.class);
    target.mOldRentCarTime = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_old_rent_car_time, "field 'mOldRentCarTime'", TextView.class);
    target.mNewRentCarTime = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_new_rent_car_time, "field 'mNewRentCarTime'", TextView.class);
    target.mCarUseMoney = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_car_use_money, "field 'mCarUseMoney'", TextView.class);
    target.mPlatformMoney = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_platform_money, "field 'mPlatformMoney'", TextView.class);
    target.mIndemnityMoney = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_indemnity_money, "field 'mIndemnityMoney'", TextView.class);
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_total_money, "field 'mTotalMoney'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.app_title, "field 'mTitle'", TextView.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.relet_order_time_detail_state_layout, "field 'mStateLayout'", LinearLayout.class);
    // Each listener forwards the clicked view, so onViewClicked tells the three apart by id.
    view = Utils.findRequiredView(source, R.id.app_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener ignores further clicks until a re-enable posted to the main thread
    // runs, so a double tap on cancel or pay acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relet_order_time_detail_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relet_order_time_detail_to_pay, "method 'onViewClicked'");
    toPayView = view;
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
    ReletOrderTimeDetailActivity target = this.target;
    // Fails fast on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbinding.
    target.mNoAgreeLayout = null;
    target.mCountDownText = null;
    target.mCountDownTime = null;
    target.mCountDownLayout = null;
    target.mCarImg = null;
    target.mCarNumber = null;
    target.mOldGetCarTime = null;
    target.mNewGetCarTime = null;
    target.mOldRentCarTime = null;
    target.mNewRentCarTime = null;
    target.mCarUseMoney = null;
    target.mPlatformMoney = null;
    target.mIndemnityMoney = null;
    target.mTotalMoney = null;
    target.mTitle = null;
    target.mStateLayout = null;

    // Removing the listeners drops the views' references to the captured activity.
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    toPayView.setOnClickListener(null);
    toPayView = null;
  }
}
