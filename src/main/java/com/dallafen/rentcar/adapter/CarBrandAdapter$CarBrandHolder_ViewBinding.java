/*
 * Looks up the brand image and brand text views inside a CarBrandHolder row and stores them in the
 * holder's fields, then sets those fields back to null when unbind() is called.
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

public class CarBrandAdapter$CarBrandHolder_ViewBinding implements Unbinder {
  private CarBrandAdapter.CarBrandHolder target;

  @UiThread
  public CarBrandAdapter$CarBrandHolder_ViewBinding(CarBrandAdapter.CarBrandHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the inflated row lacks this id or the view has another
    // type, so item_car_brand must contain both ids.
    target.ivBrand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'ivBrand'", ImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandAdapter.CarBrandHolder target = this.target;
    // A second unbind() throws here, because the first call already set target to null before
    // clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBrand = null;
    target.tvBrand = null;
  }
}
