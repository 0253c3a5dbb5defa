/*
 * Attaches the five views of a long-term car row to a UseCarLongtimeHolder and detaches them on
 * unbind. The constructor finds each view by resource ID inside source and requires it to be
 * present with the stated class. unbind releases its own reference to the holder and then nulls
 * the fields.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class UseCarLongtimeAdapter$UseCarLongtimeHolder_ViewBinding implements Unbinder {
  private UseCarLongtimeAdapter.UseCarLongtimeHolder target;

  @UiThread
  public UseCarLongtimeAdapter$UseCarLongtimeHolder_ViewBinding(
      UseCarLongtimeAdapter.UseCarLongtimeHolder target, View source) {
    this.target = target;

    // These lookups are required, so a layout missing any of these IDs fails here when the holder
    // is created rather than later during binding.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCarYears = Utils.findRequiredViewAsType(source, R.id.tv_car_years, "field 'tvCarYears'", TextView.class);
    target.tvDriveDistance = Utils.findRequiredViewAsType(source, R.id.tv_drive_distance, "field 'tvDriveDistance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseCarLongtimeAdapter.UseCarLongtimeHolder target = this.target;
    // A repeated unbind is rejected because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCar = null;
    target.tvCarName = null;
    target.tvPrice = null;
    target.tvCarYears = null;
    target.tvDriveDistance = null;
  }
}
