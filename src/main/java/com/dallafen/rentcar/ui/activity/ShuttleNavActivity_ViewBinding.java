/*
 * Binds ShuttleNavActivity's navigation view field from an inflated view tree and clears it again
 * on unbind.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;
import com.dallafen.rentcar.R;

public class ShuttleNavActivity_ViewBinding implements Unbinder {
  private ShuttleNavActivity target;

  @UiThread
  public ShuttleNavActivity_ViewBinding(ShuttleNavActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks shuttle_nav_view or that view is not an AMapNaviView.
    target.mNavView = Utils.findRequiredViewAsType(source, R.id.shuttle_nav_view, "field 'mNavView'", AMapNaviView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuttleNavActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavView = null;
  }
}
