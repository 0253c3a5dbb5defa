/*
 * Binds the fare-detail layout to OrderShuttleMoneyDetailActivity. The constructor finds every
 * display view in the source view and stores it, typed, in the activity's fields. It then attaches
 * click listeners to the back button and the regular-fee row, both routed to onViewClicked. Those
 * two views have no field in the activity, so only this object keeps them, for unbind to detach.
 * unbind clears the activity's fields and listeners once, using the target field as the flag that
 * it has not yet run.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class OrderShuttleMoneyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects this and throws.
   */
  private OrderShuttleMoneyDetailActivity target;

  /**
   * The only handle to the back view, which the activity does not store.
   */
  private View backView;

  /**
   * The same holds for the regular-fee row: it is held only so unbind can remove its listener.
   */
  private View regularLayoutView;

  /**
   * Each lookup throws if its id is missing from the layout or the found view is not of the
   * requested class, and the message names the field.
   */
  @UiThread
  public OrderShuttleMoneyDetailActivity_ViewBinding(final OrderShuttleMoneyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // These are typed lookups only: none of these display views gets a listener, so none is kept
    // here.
    target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_total_money, "field 'mTotalMoney'", TextView.class);
    target.mStartingKM = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_starting_km, "field 'mStartingKM'", TextView.class);
    target.mStartingFareMoney = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_starting_fare_money, "field 'mStartingFareMoney'", TextView.class);
    target.mMileage = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_mileage, "field 'mMileage'", TextView.class);
    target.mMileageMoney = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_mileage_money, "field 'mMileageMoney'", TextView.class);
    target.mMinute = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_minute, "field 'mMinute'", TextView.class);
    target.mMinuteLayout = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_minute_layout, "field 'mMinuteLayout'", LinearLayout.class);
    target.mCancelMoney = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_cancel_money, "field 'mCancelMoney'", TextView.class);
    target.mCancelMoneyLayout = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_cancel_money_layout, "field 'mCancelMoneyLayout'", LinearLayout.class);
    target.mWaitMoney = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_wait_money, "field 'mWaitMoney'", TextView.class);
    target.mWaitMoneyLayout = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_wait_money_layout, "field 'mWaitMoneyLayout'", LinearLayout.class);
    target.mPlatformMoney = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_platform_money, "field 'mPlatformMoney'", TextView.class);
    target.mPlatformMoneyLayout = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_platform_money_layout, "field 'mPlatformMoneyLayout'", LinearLayout.class);
    target.mCouponMoney = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_coupon_money, "field 'mCouponMoney'", TextView.class);
    target.mCouponLayout = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_coupon_layout, "field 'mCouponLayout'", LinearLayout.class);
    target.mEarnings = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_earnings, "field 'mEarnings'", TextView.class);
    target.mEarningsLayout = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_earnings_layout, "field 'mEarningsLayout'", LinearLayout.class);
    target.mAlreadyPayMoney = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_already_pay_money, "field 'mAlreadyPayMoney'", TextView.class);
    target.mAlreadyPayLayout = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_already_pay_layout, "field 'mAlreadyPayLayout'", LinearLayout.class);
    target.mRemoteMoney = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_remote_money, "field 'mRemoteMoney'", TextView.class);
    target.mNightMoney = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_night_money, "field 'mNightMoney'", TextView.class);
    target.mNightMoneyLayout = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_detail_night_money_layout, "field 'mNightMoneyLayout'", LinearLayout.class);
    // The description names only the method because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.order_shuttle_money_detail_back, "method 'onViewClicked'");
    backView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while a previous one is still
    // pending, so a double tap on back calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_shuttle_money_detail_regular_layout, "method 'onViewClicked'");
    regularLayoutView = view;
    // The same debouncing keeps a double tap on the regular-fee row from starting the next screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses overriding this must call through so the fields and both listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderShuttleMoneyDetailActivity target = this.target;
    // Guards against a second call, when the listener views below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to every bound view so they are not held after unbinding.
    target.mTotalMoney = null;
    target.mStartingKM = null;
    target.mStartingFareMoney = null;
    target.mMileage = null;
    target.mMileageMoney = null;
    target.mMinute = null;
    target.mMinuteLayout = null;
    target.mCancelMoney = null;
    target.mCancelMoneyLayout = null;
    target.mWaitMoney = null;
    target.mWaitMoneyLayout = null;
    target.mPlatformMoney = null;
    target.mPlatformMoneyLayout = null;
    target.mCouponMoney = null;
    target.mCouponLayout = null;
    target.mEarnings = null;
    target.mEarningsLayout = null;
    target.mAlreadyPayMoney = null;
    target.mAlreadyPayLayout = null;
    target.mRemoteMoney = null;
    target.mNightMoney = null;
    target.mNightMoneyLayout = null;

    // Removing each listener also drops the anonymous class that captured the activity as target.
    backView.setOnClickListener(null);
    backView = null;
    regularLayoutView.setOnClickListener(null);
    regularLayoutView = null;
  }
}
