/*
 * Connects SelCarSeriesActivity's back row, title and two lists to views in its layout and sends
 * back-row clicks to onViewClicked. The constructor binds, and unbind clears the fields and the
 * click listener. llBackView is held only so that the listener can be removed. A second unbind
 * throws because target is already null.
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
import com.zhy.autolayout.AutoLinearLayout;

public class SelCarSeriesActivity_ViewBinding implements Unbinder {
  private SelCarSeriesActivity target;

  private View llBackView;

  @UiThread
  public SelCarSeriesActivity_ViewBinding(final SelCarSeriesActivity target, View source) {
    this.target = target;

    View view;
    // A missing ll_back id fails here with a message naming both the field and the click method.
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
    // Each remaining lookup also checks that the view has the declared type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelCarSeriesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
target.llBack = null;
    target.tvTitle = null;
    target.recycler1 = null;
    target.recycler2 = null;

    // Removing the listener drops the reference from the view back to the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
