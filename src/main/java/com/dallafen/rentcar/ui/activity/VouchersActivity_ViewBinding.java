/*
 * Binds VouchersActivity's three tab indicators, three tab labels and voucher list, and sends
 * clicks from five views (back, exchange and the three tab layouts) to onViewClicked. The
 * clickable views are not assigned to activity fields; they are kept here only so unbind can
 * detach their listeners. unbind clears the activity's seven view fields and the listeners, and
 * throws if called a second time.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class VouchersActivity_ViewBinding implements Unbinder {
  private VouchersActivity target;

  private View viewBack;

  private View viewExchange;

  private View viewUnusedLayout;

  private View viewUsedLayout;

  private View viewOverdueLayout;

  @UiThread
  public VouchersActivity_ViewBinding(final VouchersActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view is
    // not of the given type.
    target.mUnusedFlag = Utils.findRequiredViewAsType(source, R.id.vouchers_unused_flag, "field 'mUnusedFlag'", TextView.class);
    target.mUsedFlag = Utils.findRequiredViewAsType(source, R.id.vouchers_used_flag, "field 'mUsedFlag'", TextView.class);
    target.mOverdueFlag = Utils.findRequiredViewAsType(source, R.id.vouchers_overdue_flag, "field 'mOverdueFlag'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.vouchers_list, "field 'mList'", RecyclerView.class);
    target.mUnusedText = Utils.findRequiredViewAsType(source, R.id.vouchers_unused_text, "field 'mUnusedText'", TextView.class);
    target.mUsedText = Utils.findRequiredViewAsType(source, R.id.vouchers_used_text, "field 'mUsedText'", TextView.class);
    target.mOverdueText = Utils.findRequiredViewAsType(source, R.id.vouchers_overdue_text, "field 'mOverdueText'", TextView.class);
    // Only the view is looked up here; the description names the method because no field receives
    // the view.
    view = Utils.findRequiredView(source, R.id.vouchers_back, "method 'onViewClicked'");
    viewBack = view;
    // Debounced so a quick repeat click calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vouchers_exchange, "method 'onViewClicked'");
    viewExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vouchers_unused_layout, "method 'onViewClicked'");
    viewUnusedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vouchers_used_layout, "method 'onViewClicked'");
    viewUsedLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vouchers_overdue_layout, "method 'onViewClicked'");
    viewOverdueLayout = view;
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
    VouchersActivity target = this.target;
    // target is null after the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnusedFlag = null;
    target.mUsedFlag = null;
    target.mOverdueFlag = null;
    target.mList = null;
    target.mUnusedText = null;
    target.mUsedText = null;
    target.mOverdueText = null;

    // Detaching the listeners releases their reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewExchange.setOnClickListener(null);
    viewExchange = null;
    viewUnusedLayout.setOnClickListener(null);
    viewUnusedLayout = null;
    viewUsedLayout.setOnClickListener(null);
    viewUsedLayout = null;
    viewOverdueLayout.setOnClickListener(null);
    viewOverdueLayout = null;
  }
}
