/*
 * Connects CancleOrderActivity's fields to views in the given layout and sends clicks on the back
 * area and the cancel button to onViewClicked. The constructor finds each required view by id and
 * casts it to its field's type. unbind undoes this by clearing the fields and both click
 * listeners, and refuses a second call.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class CancleOrderActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; set to null once unbound.
   */
  private CancleOrderActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View viewLlBack;

  private View viewBtnCancle;

  @UiThread
  public CancleOrderActivity_ViewBinding(final CancleOrderActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerReason = Utils.findRequiredViewAsType(source, R.id.recycler_reason, "field 'recyclerReason'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_cancle, "field 'btnCancle' and method 'onViewClicked'");
    target.btnCancle = Utils.castView(view, R.id.btn_cancle, "field 'btnCancle'", Button.class);
    viewBtnCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLeftTime = Utils.findRequiredViewAsType(source, R.id.tv_left_time, "field 'tvLeftTime'", TextView.class);
    target.llLeftTime = Utils.findRequiredViewAsType(source, R.id.ll_left_time, "field 'llLeftTime'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleOrderActivity target = this.target;
    // A null target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.recyclerReason = null;
    target.btnCancle = null;
    target.tvLeftTime = null;
    target.llLeftTime = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewBtnCancle.setOnClickListener(null);
    viewBtnCancle = null;
  }
}
