/*
 * Hooks the back view of StrokeInvoiceDescriptionActivity to its onViewClicked method through a
 * debounced click listener. No fields are bound, so unbind only detaches that listener, and a
 * second unbind throws IllegalStateException.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class StrokeInvoiceDescriptionActivity_ViewBinding implements Unbinder {
  private StrokeInvoiceDescriptionActivity target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on.
   */
  private View viewBack;

  @UiThread
  public StrokeInvoiceDescriptionActivity_ViewBinding(final StrokeInvoiceDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up but not stored on the activity, which declares no field for it.
    view = Utils.findRequiredView(source, R.id.stroke_invoice_description_back, "method 'onViewClicked'");
    viewBack = view;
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
    StrokeInvoiceDescriptionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
