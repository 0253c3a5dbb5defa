/*
 * Wires AccountBalanceActivity to its layout for ButterKnife. The constructor fills the two amount
 * TextViews from the source view. It then finds six clickable views and gives each a debouncing
 * listener that calls target.onViewClicked with the tapped view. unbind clears both fields and all
 * six listeners, and it throws if it is called again after the bindings are cleared.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class AccountBalanceActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a later unbind checks this to detect a repeated release.
   */
  private AccountBalanceActivity target;

  /**
   * The six view fields keep the clickable views only so unbind can detach their listeners.
   */
  private View view2131755221;

  private View view2131755222;

  private View view2131755224;

  private View view2131755226;

  private View view2131755228;

  private View view2131755225;

  @UiThread
  public AccountBalanceActivity_ViewBinding(final AccountBalanceActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes this throw, with "field 'mMoney'" used in the error
    // message.
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.account_balance_money, "field 'mMoney'", TextView.class);
    target.mFreezeMoney = Utils.findRequiredViewAsType(source, R.id.account_balance_freeze_money, "field 'mFreezeMoney'", TextView.class);
    // The "method 'onViewClicked'" text is only used to describe the failure if the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.account_balance_back, "method 'onViewClicked'");
    view2131755221 = view;
    // Every listener forwards to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_balance_detail, "method 'onViewClicked'");
    view2131755222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_balance_withdraw, "method 'onViewClicked'");
    view2131755224 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_balance_freeze_money_layout, "method 'onViewClicked'");
    view2131755226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_balance_invoice_layout, "method 'onViewClicked'");
    view2131755228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The top-up view is bound like the others, so its taps also reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.account_balance_top_up_layout, "method 'onViewClicked'");
    view2131755225 = view;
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
    AccountBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the state already counts as released when the
    // clean-up starts.
    this.target = null;

    target.mMoney = null;
    target.mFreezeMoney = null;

    // Removing each listener drops the captured activity reference, and nulling the field drops
    // the view.
    view2131755221.setOnClickListener(null);
    view2131755221 = null;
    view2131755222.setOnClickListener(null);
    view2131755222 = null;
    view2131755224.setOnClickListener(null);
    view2131755224 = null;
    view2131755226.setOnClickListener(null);
    view2131755226 = null;
    view2131755228.setOnClickListener(null);
    view2131755228 = null;
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
  }
}
