/*
 * Connects a ShuttleCarSelectFragment to its inflated layout: the constructor finds the list and
 * empty-state views by id in the given root and stores them in the fragment's fields, and unbind
 * clears them again. A missing view makes the lookup throw, and a second unbind call throws
 * because target is already null.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class ShuttleCarSelectFragment_ViewBinding implements Unbinder {
  private ShuttleCarSelectFragment target;

  @UiThread
  public ShuttleCarSelectFragment_ViewBinding(ShuttleCarSelectFragment target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.shuttle_car_select_list, "field 'mList'", RecyclerView.class);
    target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuttleCarSelectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mEmptyLayout = null;
  }
}
