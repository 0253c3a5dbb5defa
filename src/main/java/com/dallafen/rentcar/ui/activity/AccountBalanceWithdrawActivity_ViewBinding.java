/*
 * Binding for AccountBalanceWithdrawActivity. The constructor finds each annotated view by id and
 * casts it into the activity's field. For the bank, commit and back views it also installs a
 * debouncing click listener that forwards to onViewClicked. unbind reverses this, nulling the
 * fields and detaching the three listeners.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class AccountBalanceWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private AccountBalanceWithdrawActivity target;

  /**
   * These three are kept only so unbind can detach their listeners; the back view has no field on
   * the activity.
   */
  private View bankView;
  private View commitView;
  private View backView;

  @UiThread
  public AccountBalanceWithdrawActivity_ViewBinding(final AccountBalanceWithdrawActivity target,
      View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.account_balance_withdraw_name, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.account_balance_withdraw_number, "field 'mNumber'", EditText.class);
    // The bank and commit views serve both as fields and as click sources, so their lookup
    // messages name both the field and the method.
    view = Utils.findRequiredView(source, R.id.account_balance_withdraw_bank, "field 'mBank' and method 'onViewClicked'");
    target.mBank = Utils.castView(view, R.id.account_balance_withdraw_bank, "field 'mBank'", TextView.class);
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.account_balance_withdraw_money, "field 'mMoney'", TextView.class);
    target.mWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.account_balance_withdraw_money_2, "field 'mWithdrawMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.account_balance_withdraw_commit, "field 'mCommit' and method 'onViewClicked'");
    target.mCommit = Utils.castView(view, R.id.account_balance_withdraw_commit, "field 'mCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_balance_withdraw_back, "method 'onViewClicked'");
    backView = view;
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
    AccountBalanceWithdrawActivity target = this.target;
    // A second call throws instead of silently doing nothing, because target was nulled by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mNumber = null;
    target.mBank = null;
    target.mMoney = null;
    target.mWithdrawMoney = null;
    target.mCommit = null;

    bankView.setOnClickListener(null);
    bankView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
