/*
 * Binds ShuttleSelectAirportActivity's city label and list by id and sends its back, city-picker
 * and cancel clicks to onViewClicked. unbind reverses it.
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

public class ShuttleSelectAirportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind to mark the bindings as cleared.
   */
  private ShuttleSelectAirportActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View viewBack;

  private View viewCityLayout;

  private View viewCancel;

  @UiThread
  public ShuttleSelectAirportActivity_ViewBinding(final ShuttleSelectAirportActivity target,
      View source) {
    this.target = target;

    View view;
    // The city label uses the same id as on the address screen, so both layouts must declare it; a
    // missing id throws here.
    target.mCity = Utils.findRequiredViewAsType(source, R.id.shuttle_address_city, "field 'mCity'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.shuttle_select_airport_list, "field 'mList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shuttle_select_airport_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_select_airport_layout, "method 'onViewClicked'");
    viewCityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_select_airport_cancel, "method 'onViewClicked'");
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
    ShuttleSelectAirportActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCity = null;
    target.mList = null;

    // Removing the listeners releases the views' reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCityLayout.setOnClickListener(null);
    viewCityLayout = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
