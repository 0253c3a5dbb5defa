/*
 * Binds the single RecyclerView of FindCarVpFragment by id and clears it on unbind. The lookup
 * throws if the layout has no vp_recycler RecyclerView.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class FindCarVpFragment_ViewBinding implements Unbinder {
  private FindCarVpFragment target;

  @UiThread
  public FindCarVpFragment_ViewBinding(FindCarVpFragment target, View source) {
    this.target = target;

    target.vpRecycler = Utils.findRequiredViewAsType(source, R.id.vp_recycler, "field 'vpRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCarVpFragment target = this.target;
    // A second unbind throws here, because target is set to null before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpRecycler = null;
  }
}
