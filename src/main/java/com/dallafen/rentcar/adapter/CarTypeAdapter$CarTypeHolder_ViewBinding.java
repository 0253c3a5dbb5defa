/*
 * Attaches a CarTypeAdapter row holder's car image and its name, state and price text views by id,
 * following ButterKnife's Unbinder contract. unbind nulls all four fields, drops the holder
 * reference, and throws IllegalStateException on a second call.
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

public class CarTypeAdapter$CarTypeHolder_ViewBinding implements Unbinder {
  private CarTypeAdapter.CarTypeHolder target;

  @UiThread
  public CarTypeAdapter$CarTypeHolder_ViewBinding(CarTypeAdapter.CarTypeHolder target,
      View source) {
    this.target = target;

    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarTypeAdapter.CarTypeHolder target = this.target;
    // Clearing target first makes unbind one-shot, while the local copy still lets the fields
    // below be reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCar = null;
    target.tvName = null;
    target.tvState = null;
    target.tvPrice = null;
  }
}
