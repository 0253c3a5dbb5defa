/*
 * Binds CarConfigurationActivity's list and save button and routes clicks on save and back to
 * onViewClicked. unbind undoes this once.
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

public class CarConfigurationActivity_ViewBinding implements Unbinder {
  private CarConfigurationActivity target;

  private View viewCarConfigurationBack;

  private View viewCarConfigurationSave;

  @UiThread
  public CarConfigurationActivity_ViewBinding(final CarConfigurationActivity target, View source) {
    this.target = target;

    View view;
    // mList is only looked up and gets no listener, so unbind just nulls it.
    target.mList = Utils.findRequiredViewAsType(source, R.id.car_configuration_list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.car_configuration_save, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.car_configuration_save, "field 'mSave'", TextView.class);
    viewCarConfigurationSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view gets no field, only a listener, so the binding reaches it solely through
    // viewCarConfigurationBack until unbind.
    view = Utils.findRequiredView(source, R.id.car_configuration_back, "method 'onViewClicked'");
    viewCarConfigurationBack = view;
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
    CarConfigurationActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mSave = null;

    // Both listeners capture target, so they are detached to stop the views from keeping the
    // activity reachable.
    viewCarConfigurationBack.setOnClickListener(null);
    viewCarConfigurationBack = null;
    viewCarConfigurationSave.setOnClickListener(null);
    viewCarConfigurationSave = null;
  }
}
