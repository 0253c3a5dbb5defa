/*
 * Wires SelCarBrandActivity's fields to views in its layout and routes clicks on the back row to
 * onViewClicked. The constructor does the binding and unbind undoes it. The clicked view is kept
 * in llBackView so that unbind can detach its listener. unbind must run at most once, because a
 * second call finds target already cleared and throws.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.IndexBarView.IndexBar;
import com.zhy.autolayout.AutoLinearLayout;

public class SelCarBrandActivity_ViewBinding implements Unbinder {
  private SelCarBrandActivity target;

  private View llBackView;

  @UiThread
  public SelCarBrandActivity_ViewBinding(final SelCarBrandActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the field and the method when the layout lacks
    // ll_back, so a missing id shows up at bind time rather than as a later null.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.actv = Utils.findRequiredViewAsType(source, R.id.actv, "field 'actv'", AutoCompleteTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelCarBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    this.target = null;
target.llBack = null;
    target.recycler = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.actv = null;

    // Detaching the listener stops the kept view from holding on to the activity after unbinding.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
