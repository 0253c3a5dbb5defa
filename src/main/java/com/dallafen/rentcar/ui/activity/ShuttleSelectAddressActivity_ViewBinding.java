/*
 * Binds ShuttleSelectAddressActivity's view fields by id and routes its back, city-picker and
 * cancel views to onViewClicked. unbind undoes this.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class ShuttleSelectAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ShuttleSelectAddressActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View viewBack;

  private View viewCityLayout;

  private View viewCancel;

  @UiThread
  public ShuttleSelectAddressActivity_ViewBinding(final ShuttleSelectAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or has another type;
    // the message names the field.
    target.mTittle = Utils.findRequiredViewAsType(source, R.id.shuttle_address_tittle, "field 'mTittle'", TextView.class);
    target.mCity = Utils.findRequiredViewAsType(source, R.id.shuttle_address_city, "field 'mCity'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.shuttle_address_city_address, "field 'mAddress'", EditText.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.shuttle_address_progress, "field 'mProgress'", ProgressBar.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.shuttle_address_list, "field 'mList'", RecyclerView.class);
    target.mNoResult = Utils.findRequiredViewAsType(source, R.id.shuttle_address_no_result, "field 'mNoResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shuttle_address_back, "method 'onViewClicked'");
    viewBack = view;
    // DebouncingOnClickListener drops clicks that come in rapid succession, so a double tap does
    // not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_address_city_layout, "method 'onViewClicked'");
    viewCityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shuttle_address_city_cancel, "method 'onViewClicked'");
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
    ShuttleSelectAddressActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be collected after unbinding.
    target.mTittle = null;
    target.mCity = null;
    target.mAddress = null;
    target.mProgress = null;
    target.mList = null;
    target.mNoResult = null;

    // Detaching the listeners stops the views from holding a reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCityLayout.setOnClickListener(null);
    viewCityLayout = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
