/*
 * Looks up the tv text view of a CarServiceCenterAdapter row and stores it in the holder,
 * following ButterKnife's Unbinder contract. unbind clears the holder field and its own target,
 * and throws if called a second time.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class CarServiceCenterAdapter$CarServiceCenterHolder_ViewBinding implements Unbinder {
  private CarServiceCenterAdapter.CarServiceCenterHolder target;

  @UiThread
  public CarServiceCenterAdapter$CarServiceCenterHolder_ViewBinding(
      CarServiceCenterAdapter.CarServiceCenterHolder target, View source) {
    this.target = target;

    // Both row layouts this holder is used with must contain this id, or construction throws.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarServiceCenterAdapter.CarServiceCenterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
