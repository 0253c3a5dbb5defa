/*
 * Binds the views under a given root view to fields of a CarFriendBillDetailActivity and routes
 * clicks on the back row and five tip icons to that activity's onViewClicked. The constructor does
 * all lookups and listener wiring at once, and unbind later undoes it. The stored target and the
 * six clickable views are the state that links the two. unbind must be called at most once, after
 * construction.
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
import com.zhy.autolayout.AutoLinearLayout;

public class CarFriendBillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity so unbind can clear its fields; unbind sets this to null, which marks the
   * bindings as cleared.
   */
  private CarFriendBillDetailActivity target;

  /**
   * Each clickable view is kept here so unbind can detach its listener, even when the activity has
   * no field for it.
   */
  private View viewLlBack;

  private View viewIvTipClsyf;

  private View viewIvTipPtbzf;

  private View viewIvTipBjmp;

  private View viewIvTipZcyj;

  private View viewIvTipWzyj;

  @UiThread
  public CarFriendBillDetailActivity_ViewBinding(final CarFriendBillDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if ll_back is absent under source. The quoted description is what
    // appears in that error message.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewLlBack = view;
    // The debouncing listener drops a click that arrives before an earlier debounced click has
    // finished being handled, so a fast double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six clickable views share this one handler, so the activity must tell them apart by
        // the id of v.
        target.onViewClicked(v);
      }
    });
    // Each lookup both finds and casts the view. A missing id or a view of another class fails
    // here, during construction, rather than later in the activity.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'tvGetCarTime'", TextView.class);
    target.tvRealGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_real_get_car_time, "field 'tvRealGetCarTime'", TextView.class);
    target.tvReturnCarTime = Utils.findRequiredViewAsType(source, R.id.tv_return_car_time, "field 'tvReturnCarTime'", TextView.class);
    target.tvRealReturnCarTime = Utils.findRequiredViewAsType(source, R.id.tv_real_return_car_time, "field 'tvRealReturnCarTime'", TextView.class);
    target.tvDriveDistance = Utils.findRequiredViewAsType(source, R.id.tv_drive_distance, "field 'tvDriveDistance'", TextView.class);
    target.mTvUseCarPriceText = Utils.findRequiredViewAsType(source, R.id.tv_use_car_price_text, "field 'mTvUseCarPriceText'", TextView.class);
    target.mTvUseCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_use_car_price, "field 'mTvUseCarPrice'", TextView.class);
    target.mTvPlatformFee = Utils.findRequiredViewAsType(source, R.id.tv_platform_fee, "field 'mTvPlatformFee'", TextView.class);
    target.mTvSafeguard = Utils.findRequiredViewAsType(source, R.id.tv_safeguard, "field 'mTvSafeguard'", TextView.class);
    target.mTvCarFee = Utils.findRequiredViewAsType(source, R.id.tv_car_fee, "field 'mTvCarFee'", TextView.class);
    target.mTvRegularFee = Utils.findRequiredViewAsType(source, R.id.tv_regular_fee, "field 'mTvRegularFee'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    // The tip icons are only given click listeners. The activity gets no field for them, so the
    // only references to them are the fields on this binder.
    view = Utils.findRequiredView(source, R.id.iv_tip_clsyf, "method 'onViewClicked'");
    viewIvTipClsyf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_ptbzf, "method 'onViewClicked'");
    viewIvTipPtbzf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_bjmp, "method 'onViewClicked'");
    viewIvTipBjmp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_zcyj, "method 'onViewClicked'");
    viewIvTipZcyj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_wzyj, "method 'onViewClicked'");
    viewIvTipWzyj = view;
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
    // Reads the target into a local so the field can be nulled before the activity's fields are
    // cleared.
    CarFriendBillDetailActivity target = this.target;
    // A second unbind call reaches this check with a null target and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.ivCar = null;
    target.tvCarName = null;
    target.tvRentTime = null;
    target.tvCarNum = null;
    target.tvGetCarTime = null;
    target.tvRealGetCarTime = null;
    target.tvReturnCarTime = null;
    target.tvRealReturnCarTime = null;
    target.tvDriveDistance = null;
    target.mTvUseCarPriceText = null;
    target.mTvUseCarPrice = null;
    target.mTvPlatformFee = null;
    target.mTvSafeguard = null;
    target.mTvCarFee = null;
    target.mTvRegularFee = null;
    target.mTvTotalMoney = null;

    // Removing each listener drops the anonymous listeners that capture the activity, so the view
    // tree stops referencing it. Nulling the stored view then releases the view itself.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewIvTipClsyf.setOnClickListener(null);
    viewIvTipClsyf = null;
    viewIvTipPtbzf.setOnClickListener(null);
    viewIvTipPtbzf = null;
    viewIvTipBjmp.setOnClickListener(null);
    viewIvTipBjmp = null;
    viewIvTipZcyj.setOnClickListener(null);
    viewIvTipZcyj = null;
    viewIvTipWzyj.setOnClickListener(null);
    viewIvTipWzyj = null;
  }
}
