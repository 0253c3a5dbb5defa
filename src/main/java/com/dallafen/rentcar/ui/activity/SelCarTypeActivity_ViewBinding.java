/*
 * Binds SelCarTypeActivity's back row, title and two lists to views in its layout and routes
 * back-row clicks to onViewClicked. The constructor performs the lookups. unbind nulls the fields
 * and removes the click listener from llBackView, the one view the binding keeps. unbind may run
 * only once, since target is cleared on the first call and a second call throws.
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

public class SelCarTypeActivity_ViewBinding implements Unbinder {
  private SelCarTypeActivity target;

  private View llBackView;

  @UiThread
  public SelCarTypeActivity_ViewBinding(final SelCarTypeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming the field and the method if ll_back is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    // A repeat click arriving before the previous one has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelCarTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first marks the bindings as cleared for any later call.
    this.target = null;
target.llBack = null;
    target.tvTitle = null;
    target.recycler1 = null;
    target.recycler2 = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
