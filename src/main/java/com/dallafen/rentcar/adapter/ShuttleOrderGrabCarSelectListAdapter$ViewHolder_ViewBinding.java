/*
 * Connects the four views of one car-choice row to
 * ShuttleOrderGrabCarSelectListAdapter.ViewHolder, and can later clear them. The constructor looks
 * up each view by id in source and throws, naming the field, if one is missing or of another
 * class. unbind nulls the target first, so calling it a second time throws IllegalStateException.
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

public class ShuttleOrderGrabCarSelectListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShuttleOrderGrabCarSelectListAdapter.ViewHolder target;

  @UiThread
  public ShuttleOrderGrabCarSelectListAdapter$ViewHolder_ViewBinding(
      ShuttleOrderGrabCarSelectListAdapter.ViewHolder target, View source) {
    // The target is kept so that unbind can reach the same holder, and it also serves as the flag
    // that the bindings are still active.
    this.target = target;

    target.mImg = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_car_select_list_item_img, "field 'mImg'", ImageView.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_car_select_list_item_car_name, "field 'mCarName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_car_select_list_item_number, "field 'mNumber'", TextView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_car_select_list_item_select, "field 'mSelect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuttleOrderGrabCarSelectListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mCarName = null;
    target.mNumber = null;
    target.mSelect = null;
  }
}
