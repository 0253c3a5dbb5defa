/*
 * Connects a CarSpecialAdapter row holder to its image and four text views, following
 * ButterKnife's Unbinder contract. The constructor fills each holder field by id from the row
 * view. unbind nulls each of them along with its own holder reference, so a second unbind throws.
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

public class CarSpecialAdapter$CarSpecialHolder_ViewBinding implements Unbinder {
  private CarSpecialAdapter.CarSpecialHolder target;

  @UiThread
  public CarSpecialAdapter$CarSpecialHolder_ViewBinding(CarSpecialAdapter.CarSpecialHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, and names the field;
    // the first failure stops the remaining lookups.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSpecialAdapter.CarSpecialHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCar = null;
    target.tvName = null;
    target.tvRent = null;
    target.tvNum = null;
    target.tvState = null;
  }
}
