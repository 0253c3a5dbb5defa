/*
 * Binds VouchersExchangeActivity's code input field and sends clicks on its back and confirm views
 * to onViewClicked through debounced listeners. The two clickable views are held here only so
 * unbind can remove their listeners; unbind clears the field and throws if the bindings were
 * already cleared.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class VouchersExchangeActivity_ViewBinding implements Unbinder {
  private VouchersExchangeActivity target;

  private View viewBack;

  private View viewConfirm;

  @UiThread
  public VouchersExchangeActivity_ViewBinding(final VouchersExchangeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such id or the view is not an EditText.
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.vouchers_exchange_number, "field 'mNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.vouchers_exchange_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The confirm view goes to the same handler as back, and onViewClicked tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.vouchers_exchange_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    VouchersExchangeActivity target = this.target;
    // A second unbind call throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNumber = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
