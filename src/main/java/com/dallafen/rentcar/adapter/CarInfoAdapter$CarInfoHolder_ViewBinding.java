/*
 * Looks up the state image and state text views inside a CarInfoHolder row and stores them in the
 * holder's fields, then nulls those fields again when unbind() runs.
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

public class CarInfoAdapter$CarInfoHolder_ViewBinding implements Unbinder {
  private CarInfoAdapter.CarInfoHolder target;

  @UiThread
  public CarInfoAdapter$CarInfoHolder_ViewBinding(CarInfoAdapter.CarInfoHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if item_car_info lacks the id or the view is not of the requested class.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoAdapter.CarInfoHolder target = this.target;
    // Calling unbind() twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivState = null;
    target.tvState = null;
  }
}
