/*
 * Fills a CarSeriesAdapter row holder's text field from the row view and clears it again,
 * following ButterKnife's Unbinder contract. unbind may run only once after construction; a second
 * call throws IllegalStateException.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class CarSeriesAdapter$CarSeriesHolder_ViewBinding implements Unbinder {
  private CarSeriesAdapter.CarSeriesHolder target;

  @UiThread
  public CarSeriesAdapter$CarSeriesHolder_ViewBinding(CarSeriesAdapter.CarSeriesHolder target,
      View source) {
    this.target = target;

    // Throws if no view has that id or the view is not a TextView, and names the field in the
    // message.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarSeriesAdapter.CarSeriesHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
