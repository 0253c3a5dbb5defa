/*
 * Binds the shuttle payment screen to PayMoneyShuttleActivity and releases it in unbind. The
 * constructor fills twelve activity fields with the title, description, amount, balance,
 * payment-method icons, submit button and coupon views. It attaches debounced listeners to seven
 * clickable views (submit, coupon row, back, balance row and the three payment rows), each
 * forwarding to target.onViewClicked. The submit button and coupon row serve both as fields and as
 * click targets. Every view given a listener is also stored privately, so unbind can detach the
 * listener before dropping the reference.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class PayMoneyShuttleActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and the first unbind; unbind uses a null here to reject a second
   * call.
   */
  private PayMoneyShuttleActivity target;

  private View backView;

  private View balanceLayoutView;

  private View apayLayoutView;

  private View wechatLayoutView;

  private View bankLayoutView;

  private View summitView;

  private View couponLayoutView;

  @UiThread
  public PayMoneyShuttleActivity_ViewBinding(final PayMoneyShuttleActivity target, View source) {
    this.target = target;

    View view;
    // This lookup and the back lookup below pass a literal id instead of an R constant; like the
    // others, it must exist in source, or the lookup throws.
    target.mTitle = Utils.findRequiredViewAsType(source, 2131757210, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.pay_shuttle_content, "field 'mContent'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.pay_shuttle_money, "field 'mMoney'", TextView.class);
    target.mBalanceMoney = Utils.findRequiredViewAsType(source, R.id.pay_shuttle_balance_money, "field 'mBalanceMoney'", TextView.class);
    target.mBalanceTip = Utils.findRequiredViewAsType(source, R.id.pay_shuttle_balance_tip, "field 'mBalanceTip'", TextView.class);
    target.mBalanceImg = Utils.findRequiredViewAsType(source, R.id.pay_shuttle_balance_img, "field 'mBalanceImg'", ImageView.class);
    target.mApayImg = Utils.findRequiredViewAsType(source, R.id.pay_shuttle_apay_img, "field 'mApayImg'", ImageView.class);
    target.mWechatImg = Utils.findRequiredViewAsType(source, R.id.pay_shuttle_wechat_img, "field 'mWechatImg'", ImageView.class);
    target.mBankImg = Utils.findRequiredViewAsType(source, R.id.pay_shuttle_bank_img, "field 'mBankImg'", ImageView.class);
    // The view is found once as a plain View, and castView then checks that it is a Button. The
    // same object therefore backs mSummit and receives the listener, which is why the description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.pay_shuttle_summit, "field 'mSummit' and method 'onViewClicked'");
    target.mSummit = Utils.castView(view, R.id.pay_shuttle_summit, "field 'mSummit'", Button.class);
    summitView = view;
    // Submit clicks go through the same onViewClicked as the payment rows, so the activity must
    // dispatch on the clicked view's id to tell submit from a method choice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCouponText = Utils.findRequiredViewAsType(source, R.id.pay_shuttle_coupon_text, "field 'mCouponText'", TextView.class);
    // Same pattern as submit: the coupon row must be a LinearLayout, or castView throws with the
    // quoted field name.
    view = Utils.findRequiredView(source, R.id.pay_shuttle_coupon_layout, "field 'mCouponLayout' and method 'onViewClicked'");
    target.mCouponLayout = Utils.castView(view, R.id.pay_shuttle_coupon_layout, "field 'mCouponLayout'", LinearLayout.class);
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back has no field in the activity; only this binding keeps the view, so it can clear the
    // listener in unbind.
    view = Utils.findRequiredView(source, 2131757209, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_shuttle_balance_layout, "method 'onViewClicked'");
    balanceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_shuttle_apay_layout, "method 'onViewClicked'");
    apayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_shuttle_wechat_layout, "method 'onViewClicked'");
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_shuttle_bank_layout, "method 'onViewClicked'");
    bankLayoutView = view;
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
    PayMoneyShuttleActivity target = this.target;
    // Clearing target first makes unbind one-shot: a repeated call throws IllegalStateException
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mMoney = null;
    target.mBalanceMoney = null;
    target.mBalanceTip = null;
    target.mBalanceImg = null;
    target.mApayImg = null;
    target.mWechatImg = null;
    target.mBankImg = null;
    target.mSummit = null;
    target.mCouponText = null;
    target.mCouponLayout = null;

    // Every stored view has its listener removed before being nulled, so no anonymous listener
    // capturing the activity stays attached to the view tree.
    summitView.setOnClickListener(null);
    summitView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    balanceLayoutView.setOnClickListener(null);
    balanceLayoutView = null;
    apayLayoutView.setOnClickListener(null);
    apayLayoutView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    bankLayoutView.setOnClickListener(null);
    bankLayoutView = null;
  }
}
