/*
 * Binds the seven text views of a violation row into the RegulationZoneHolder's fields from the
 * row's root view, and sets them back to null on unbind. It is created once per holder, and unbind
 * may be called only once.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class RegulationZoneAdapter$RegulationZoneHolder_ViewBinding implements Unbinder {
  private RegulationZoneAdapter.RegulationZoneHolder target;

  @UiThread
  public RegulationZoneAdapter$RegulationZoneHolder_ViewBinding(
      RegulationZoneAdapter.RegulationZoneHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing from the
    // layout or the view is not a TextView.
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tv_car_name, "field 'tvCarName'", TextView.class);
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegulationZoneAdapter.RegulationZoneHolder target = this.target;
    // Calling unbind again throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a failure partway through still counts as unbound.
    this.target = null;

    target.tvCarName = null;
    target.tvCarNum = null;
    target.tvAddress = null;
    target.tvReason = null;
    target.tvMoney = null;
    target.tvPoint = null;
    target.tvState = null;
  }
}
