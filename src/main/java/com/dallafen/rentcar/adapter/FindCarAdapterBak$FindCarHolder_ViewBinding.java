/*
 * Connects a FindCarAdapterBak.FindCarHolder to the car row layout. It assigns the same eight view
 * fields from the same ids as the FindCarAdapter binding, and unbind clears them.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class FindCarAdapterBak$FindCarHolder_ViewBinding implements Unbinder {
  private FindCarAdapterBak.FindCarHolder target;

  @UiThread
  public FindCarAdapterBak$FindCarHolder_ViewBinding(FindCarAdapterBak.FindCarHolder target,
      View source) {
    // The holder is kept so unbind can clear the same fields later.
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw an exception whose message
    // names the field, so the layout must hold all eight.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvRentDay = Utils.findRequiredViewAsType(source, R.id.tv_rent_day, "field 'tvRentDay'", TextView.class);
    target.tvCarDistance = Utils.findRequiredViewAsType(source, R.id.tv_car_distance, "field 'tvCarDistance'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.tvOrderRate = Utils.findRequiredViewAsType(source, R.id.tv_order_rate, "field 'tvOrderRate'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first means a second unbind throws. The nulls after it drop the holder's
    // references to its views.
    FindCarAdapterBak.FindCarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCar = null;
    target.tvCarName = null;
    target.tvRentDay = null;
    target.tvCarDistance = null;
    target.ratingbar = null;
    target.tvOrderRate = null;
    target.tvLocation = null;
    target.tvPrice = null;
  }
}
