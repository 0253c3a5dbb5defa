/*
 * Binds CancleHolder's state image and reason text fields to views in a row by id, and clears both
 * in unbind. A second unbind call throws.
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

public class CancleAdapter$CancleHolder_ViewBinding implements Unbinder {
  private CancleAdapter.CancleHolder target;

  @UiThread
  public CancleAdapter$CancleHolder_ViewBinding(CancleAdapter.CancleHolder target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a wrong view type throws when the holder is
    // built.
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleAdapter.CancleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails at the null check.
    this.target = null;

    target.ivState = null;
    target.tvReason = null;
  }
}
