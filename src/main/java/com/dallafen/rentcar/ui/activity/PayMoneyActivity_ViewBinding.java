/*
 * Binds the payment screen's views to PayMoneyActivity and releases them again. The constructor
 * copies seven display views into the activity's fields: the amount text, the three payment icons,
 * and the balance text, tip and icon. It then wires six clickable areas (back, the three payment
 * rows, submit and the balance row) so that every click reaches the single target.onViewClicked,
 * which tells them apart by view id. Each clickable view is also kept in a private field so unbind
 * can detach its listener, and unbind may run only once.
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

public class PayMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind; a null here is how a repeated unbind
   * call is detected.
   */
  private PayMoneyActivity target;

  private View backView;

  private View zfbView;

  private View weixinView;

  private View yinlianView;

  private View submitView;

  private View balanceLayoutView;

  @UiThread
  public PayMoneyActivity_ViewBinding(final PayMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field in its message, when source has no
    // view with this id or the view is of another type, so the layout must contain every id bound
    // here.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.ivZfb = Utils.findRequiredViewAsType(source, R.id.iv_zfb, "field 'ivZfb'", ImageView.class);
    target.ivWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'ivWeixin'", ImageView.class);
    target.ivYinlian = Utils.findRequiredViewAsType(source, R.id.iv_yinlian, "field 'ivYinlian'", ImageView.class);
    target.mBalanceMoney = Utils.findRequiredViewAsType(source, R.id.pay_balance_money, "field 'mBalanceMoney'", TextView.class);
    target.mBalanceTip = Utils.findRequiredViewAsType(source, R.id.pay_balance_tip, "field 'mBalanceTip'", TextView.class);
      target.mBalanceImg = Utils.findRequiredViewAsType(source, R.id.pay_balance_img, "field 'mBalanceImg'", ImageView.class);
    // Only the listener matters for these six views, so the activity gets no field for them; the
    // private field exists solely so unbind can reach the view again.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run once after a
    // handled click, so a fast double tap on a row reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zfb, "method 'onViewClicked'");
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'onViewClicked'");
    weixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yinlian, "method 'onViewClicked'");
    yinlianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_balance_layout, "method 'onViewClicked'");
    balanceLayoutView = view;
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
    PayMoneyActivity target = this.target;
    // Because this.target is cleared before anything else, a second call fails here instead of
    // nulling already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.ivZfb = null;
    target.ivWeixin = null;
    target.ivYinlian = null;
      target.mBalanceMoney = null;
      target.mBalanceTip = null;
      target.mBalanceImg = null;

    // Each listener is removed before the reference is dropped, so the view no longer holds an
    // anonymous listener that captures the activity.
    backView.setOnClickListener(null);
    backView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    weixinView.setOnClickListener(null);
    weixinView = null;
    yinlianView.setOnClickListener(null);
    yinlianView = null;
    submitView.setOnClickListener(null);
    submitView = null;
      balanceLayoutView.setOnClickListener(null);
      balanceLayoutView = null;
  }
}
