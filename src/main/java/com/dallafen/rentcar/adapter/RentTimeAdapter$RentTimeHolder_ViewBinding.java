/*
 * Fills the three text views of a RentTimeAdapter.RentTimeHolder by resource id and nulls them on
 * unbind, which may be called only once.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class RentTimeAdapter$RentTimeHolder_ViewBinding implements Unbinder {
  private RentTimeAdapter.RentTimeHolder target;

  @UiThread
  public RentTimeAdapter$RentTimeHolder_ViewBinding(RentTimeAdapter.RentTimeHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks one of these ids or the view found there is not a TextView.
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentTimeAdapter.RentTimeHolder target = this.target;
    // The cleared target marks this binding as used, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
    target.tvMonth = null;
    target.tvPrice = null;
  }
}
