/*
 * Binds ShuttleSelectTrainStationActivity's city label and station list by id and sends its back,
 * city-picker and cancel clicks to onViewClicked. unbind undoes the bindings.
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

public class ShuttleSelectTrainStationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a later call can detect that the bindings are already cleared.
   */
  private ShuttleSelectTrainStationActivity target;

  /**
   * Held so unbind can detach the click listeners.
   */
  private View viewBack;

  private View viewCityLayout;

  private View viewCancel;

  @UiThread
  public ShuttleSelectTrainStationActivity_ViewBinding(
      final ShuttleSelectTrainStationActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws, with the field name in the message.
    target.mCity = Utils.findRequiredViewAsType(source, R.id.shuttle_address_city, "field 'mCity'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.shuttle_select_train_station_list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shuttle_select_train_station_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores rapid repeat clicks, so finish or the city picker is not
    // triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_select_train_station_layout, "method 'onViewClicked'");
    viewCityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_select_train_station_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    ShuttleSelectTrainStationActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCity = null;
    target.mList = null;

    // Detaching listeners stops the views from keeping the activity reachable.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCityLayout.setOnClickListener(null);
    viewCityLayout = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
