/*
 * Binds PriceManagerActivity's seven annotated fields to views in source and forwards clicks on
 * back, save and the tip icon to its onViewClicked. Back and save are both fields and click
 * targets; the tip icon is only a click target. Every clicked view is also stored here so unbind
 * can remove its listener. unbind clears the fields and listeners and can run only once.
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
import com.dallafen.rentcar.widget.RulerView;
import com.zhy.autolayout.AutoLinearLayout;

public class PriceManagerActivity_ViewBinding implements Unbinder {
  private PriceManagerActivity target;

  private View backView;

  private View saveView;

  private View tipView;

  @UiThread
  public PriceManagerActivity_ViewBinding(final PriceManagerActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both uses: castView requires the view to be an AutoLinearLayout for the
    // field, and the same object receives the debounced listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView, "field 'rulerView'", RulerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_tip has no field in the activity; the activity reaches the popup through this click
    // alone.
    view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onViewClicked'");
    tipView = view;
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
    PriceManagerActivity target = this.target;
    // target is nulled before the fields, so any second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.rulerView = null;
    target.tvPrice = null;
    target.tvIncome = null;
    target.tvServiceFee = null;
    target.tvSave = null;

    // Listeners are detached before the stored views are dropped, so the views stop holding
    // listeners that capture the activity.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    tipView.setOnClickListener(null);
    tipView = null;
  }
}
