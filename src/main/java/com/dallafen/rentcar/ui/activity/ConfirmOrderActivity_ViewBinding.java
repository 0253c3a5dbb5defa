/*
 * Binds the order-confirmation screen's views to fields on a ConfirmOrderActivity and sends clicks
 * on many of them to its single onViewClicked method. The constructor finds each view in source by
 * resource id, casts it to the field's type and stores it on the target. Clickable views are also
 * kept in private fields here and get a DebouncingOnClickListener that passes on the clicked view.
 * unbind undoes both steps, nulling the target's view fields and detaching every listener, and may
 * be called only once per binding.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so a null value means the binding has
   * already been released.
   */
  private ConfirmOrderActivity target;

  /**
   * Each private View field holds a clickable view only so unbind can detach its listener later;
   * the target's own field, where there is one, is cleared separately.
   */
  private View viewLlBack;

  private View viewLlRegularFee;

  private View viewTvConfirm;

  private View viewLlCarFee;

  private View viewLlOilFee;

  private View viewLlDiscountLayout;

  private View viewTvAgreement;

  /**
   * This field and the other iv_tip_* fields apart from viewIvTipBjmp have no matching field on
   * the target; those views are looked up only to get click listeners.
   */
  private View viewIvTipClsyf;

  private View viewIvTipPtbzf;

  private View viewIvTipZcyj;

  private View viewIvTipBjmp;

  private View viewTvReduce;

  private View viewTvRule;

  private View viewLlBackCarTime;

  private View viewLlUseCar;

  private View viewLlGetCarTime;

  private View viewLlPlatformCoupon;

  private View viewIvTipWzyj;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    this.target = target;

    // Reused for every clickable view, so one instance can be cast into the target field, stored
    // here and given a listener.
    View view;
    // findRequiredViewAsType throws an exception that includes the quoted description if the id is
    // absent from source or the view has another type, so a layout change that drops or retypes a
    // view breaks binding here, at construction.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", MaterialRatingBar.class);
    target.tvOrderRate = Utils.findRequiredViewAsType(source, R.id.tv_order_rate, "field 'tvOrderRate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUseCar = Utils.findRequiredViewAsType(source, R.id.tv_use_car, "field 'tvUseCar'", TextView.class);
    target.tvGetCarTime = Utils.findRequiredViewAsType(source, R.id.tv_get_car_time, "field 'tvGetCarTime'", TextView.class);
    target.tvBackCarTime = Utils.findRequiredViewAsType(source, R.id.tv_back_car_time, "field 'tvBackCarTime'", TextView.class);
    target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", ToggleButton.class);
    target.mPlatformCoupon = Utils.findRequiredViewAsType(source, R.id.tv_platform_coupon, "field 'mPlatformCoupon'", TextView.class);
    // Looked up untyped and then cast, because this one view fills the ivTipBjmp field and also
    // takes clicks; the description names both uses, so a missing-view error shows everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.iv_tip_bjmp, "field 'ivTipBjmp' and method 'onViewClicked'");
    target.ivTipBjmp = Utils.castView(view, R.id.iv_tip_bjmp, "field 'ivTipBjmp'", ImageView.class);
    viewIvTipBjmp = view;
    // The debouncing listener drops rapid repeat clicks before they reach doClick; the anonymous
    // class captures target, which is why unbind must clear the listener to let go of the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same onViewClicked, so the activity must switch on
        // v.getId() to tell them apart; a new click view added here needs a matching case there.
        target.onViewClicked(v);
      }
    });
    target.tvOilFee = Utils.findRequiredViewAsType(source, R.id.tv_oil_fee, "field 'tvOilFee'", TextView.class);
    target.tvCarFee = Utils.findRequiredViewAsType(source, R.id.tv_car_fee, "field 'tvCarFee'", TextView.class);
    target.tvRegularFee = Utils.findRequiredViewAsType(source, R.id.tv_regular_fee, "field 'tvRegularFee'", TextView.class);
    target.tvPaymoney = Utils.findRequiredViewAsType(source, R.id.tv_paymoney, "field 'tvPaymoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_use_car, "field 'llUseCar' and method 'onViewClicked'");
    target.llUseCar = Utils.castView(view, R.id.ll_use_car, "field 'llUseCar'", AutoLinearLayout.class);
    viewLlUseCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_car_time, "field 'llGetCarTime' and method 'onViewClicked'");
    target.llGetCarTime = Utils.castView(view, R.id.ll_get_car_time, "field 'llGetCarTime'", AutoLinearLayout.class);
    viewLlGetCarTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back_car_time, "field 'llBackCarTime' and method 'onViewClicked'");
    target.llBackCarTime = Utils.castView(view, R.id.ll_back_car_time, "field 'llBackCarTime'", AutoLinearLayout.class);
    viewLlBackCarTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSendCar = Utils.findRequiredViewAsType(source, R.id.ll_send_car, "field 'llSendCar'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_platform_coupon, "field 'mPlatformCouponLayout' and method 'onViewClicked'");
    target.mPlatformCouponLayout = Utils.castView(view, R.id.ll_platform_coupon, "field 'mPlatformCouponLayout'", AutoLinearLayout.class);
    viewLlPlatformCoupon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // CheckBox and ToggleButton fields such as this one get no listener in this class; any change
    // handling has to be set up by the activity itself.
    target.cbSafeguard = Utils.findRequiredViewAsType(source, R.id.cb_safeguard, "field 'cbSafeguard'", CheckBox.class);
    target.llSafeguardFee = Utils.findRequiredViewAsType(source, R.id.ll_safeguard_fee, "field 'llSafeguardFee'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_oil_fee, "field 'llOilFee' and method 'onViewClicked'");
    target.llOilFee = Utils.castView(view, R.id.ll_oil_fee, "field 'llOilFee'", AutoLinearLayout.class);
    viewLlOilFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_fee, "field 'llCarFee' and method 'onViewClicked'");
    target.llCarFee = Utils.castView(view, R.id.ll_car_fee, "field 'llCarFee'", AutoLinearLayout.class);
    viewLlCarFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_regular_fee, "field 'llRegularFee' and method 'onViewClicked'");
    target.llRegularFee = Utils.castView(view, R.id.ll_regular_fee, "field 'llRegularFee'", AutoLinearLayout.class);
    viewLlRegularFee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce' and method 'onViewClicked'");
    target.tvReduce = Utils.castView(view, R.id.tv_reduce, "field 'tvReduce'", TextView.class);
    viewTvReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFeeDetail = Utils.findRequiredViewAsType(source, R.id.ll_fee_detail, "field 'llFeeDetail'", AutoLinearLayout.class);
    target.tvUseCarPrice = Utils.findRequiredViewAsType(source, R.id.tv_use_car_price, "field 'tvUseCarPrice'", TextView.class);
    target.tvPlatformFee = Utils.findRequiredViewAsType(source, R.id.tv_platform_fee, "field 'tvPlatformFee'", TextView.class);
    target.tvSafeguard = Utils.findRequiredViewAsType(source, R.id.tv_safeguard, "field 'tvSafeguard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSafeguardLayout = Utils.findRequiredViewAsType(source, R.id.ll_safeguard_layout, "field 'mSafeguardLayout'", AutoLinearLayout.class);
    target.mDiscountText = Utils.findRequiredViewAsType(source, R.id.ll_discount_text, "field 'mDiscountText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discount_layout, "field 'mDiscountLayout' and method 'onViewClicked'");
    target.mDiscountLayout = Utils.castView(view, R.id.ll_discount_layout, "field 'mDiscountLayout'", AutoLinearLayout.class);
    viewLlDiscountLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Click-only view: the description names just the method, and there is no cast or target
    // assignment, so unbind nulls no target field for it.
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
    // Reads target into a local and nulls this.target before any other clearing, so a repeat call
    // is rejected at the null check.
    ConfirmOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each of the 44 fields the constructor set; after this, activity code that still runs
    // must not touch its views, because they read as null.
    target.tvTitle = null;
    target.tvName = null;
    target.tvTel = null;
    target.tvLoc = null;
    target.tvDistance = null;
    target.ivCar = null;
    target.tvCarName = null;
    target.ratingbar = null;
    target.tvOrderRate = null;
    target.tvPrice = null;
    target.tvUseCar = null;
    target.tvGetCarTime = null;
    target.tvBackCarTime = null;
    target.toggle = null;
    target.mPlatformCoupon = null;
    target.ivTipBjmp = null;
    target.tvOilFee = null;
    target.tvCarFee = null;
    target.tvRegularFee = null;
    target.tvPaymoney = null;
    target.tvConfirm = null;
    target.llBack = null;
    target.llInfo = null;
    target.llUseCar = null;
    target.llGetCarTime = null;
    target.llBackCarTime = null;
    target.llSendCar = null;
    target.mPlatformCouponLayout = null;
    target.cbSafeguard = null;
    target.llSafeguardFee = null;
    target.llOilFee = null;
    target.llCarFee = null;
    target.llRegularFee = null;
    target.cbAgree = null;
    target.tvReduce = null;
    target.tvRule = null;
    target.llFeeDetail = null;
    target.tvUseCarPrice = null;
    target.tvPlatformFee = null;
    target.tvSafeguard = null;
    target.tvAgreement = null;
    target.mSafeguardLayout = null;
    target.mDiscountText = null;
    target.mDiscountLayout = null;

    // Removing each listener breaks the chain from view to listener to activity. Nulling the field
    // then stops this object holding the view. There are eighteen, one for each clickable view
    // found in the constructor.
    viewIvTipBjmp.setOnClickListener(null);
    viewIvTipBjmp = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewLlUseCar.setOnClickListener(null);
    viewLlUseCar = null;
    viewLlGetCarTime.setOnClickListener(null);
    viewLlGetCarTime = null;
    viewLlBackCarTime.setOnClickListener(null);
    viewLlBackCarTime = null;
    viewLlPlatformCoupon.setOnClickListener(null);
    viewLlPlatformCoupon = null;
    viewLlOilFee.setOnClickListener(null);
    viewLlOilFee = null;
    viewLlCarFee.setOnClickListener(null);
    viewLlCarFee = null;
    viewLlRegularFee.setOnClickListener(null);
    viewLlRegularFee = null;
    viewTvReduce.setOnClickListener(null);
    viewTvReduce = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewLlDiscountLayout.setOnClickListener(null);
    viewLlDiscountLayout = null;
    viewIvTipClsyf.setOnClickListener(null);
    viewIvTipClsyf = null;
    viewIvTipPtbzf.setOnClickListener(null);
    viewIvTipPtbzf = null;
    viewIvTipZcyj.setOnClickListener(null);
    viewIvTipZcyj = null;
    // These calls assume the constructor completed, because each field is dereferenced without a
    // null check.
    viewIvTipWzyj.setOnClickListener(null);
    viewIvTipWzyj = null;
  }
}
