/*
 * Wires StrokeInvoiceElectronicActivity to its layout. The company, amount and email views are
 * assigned to the activity's fields. The back, commit and description views each get a debounced
 * click listener that forwards to onViewClicked, where the view id picks the action. unbind nulls
 * the three fields, detaches the three listeners and throws IllegalStateException if run a second
 * time.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class StrokeInvoiceElectronicActivity_ViewBinding implements Unbinder {
  private StrokeInvoiceElectronicActivity target;

  /**
   * The three clickable views are kept only so unbind can clear their listeners.
   */
  private View viewBack;

  private View viewCommit;

  private View viewDescription;

  @UiThread
  public StrokeInvoiceElectronicActivity_ViewBinding(final StrokeInvoiceElectronicActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the named
    // class. mMoney is bound as a plain TextView, matching its display-only use.
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_electronic_company, "field 'mCompany'", EditText.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_electronic_money, "field 'mMoney'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_electronic_email, "field 'mEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.stroke_invoice_electronic_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stroke_invoice_electronic_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stroke_invoice_electronic_description, "method 'onViewClicked'");
    viewDescription = view;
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
    StrokeInvoiceElectronicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail the check above instead of
    // running again.
    this.target = null;

    target.mCompany = null;
    target.mMoney = null;
    target.mEmail = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewDescription.setOnClickListener(null);
    viewDescription = null;
  }
}
