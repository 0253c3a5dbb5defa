/*
 * Looks up the eight views of a car-management row: the delete area, image, name, status, plate
 * number, content area, swipe container and arrow. It stores each in the matching ViewHolder
 * field, and unbind() nulls all of them again.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.dallafen.rentcar.R;

public class CarManageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CarManageListAdapter.ViewHolder target;

  @UiThread
  public CarManageListAdapter$ViewHolder_ViewBinding(CarManageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The ViewHolder constructor uses mSwipeLayout and mDeleteLayout right after binding, so both
    // must be found here or the lookup throws first.
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.car_manage_list_item_delete_layout, "field 'mDeleteLayout'", LinearLayout.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.car_manage_list_item_img, "field 'mImg'", ImageView.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.car_manage_list_item_car_name, "field 'mCarName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.car_manage_list_item_status, "field 'mStatus'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.car_manage_list_item_number, "field 'mNumber'", TextView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.car_manage_list_item_content_layout, "field 'mContentLayout'", LinearLayout.class);
    // The swipe container must be a com.daimajia.swipe.SwipeLayout in
    // adapter_car_manage_list_item, or this lookup throws.
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.car_manage_list_item_swipe_layout, "field 'mSwipeLayout'", SwipeLayout.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.car_manage_list_item_arrow, "field 'mArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarManageListAdapter.ViewHolder target = this.target;
    // A repeated unbind() throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDeleteLayout = null;
    target.mImg = null;
    target.mCarName = null;
    target.mStatus = null;
    target.mNumber = null;
    target.mContentLayout = null;
    target.mSwipeLayout = null;
    target.mArrow = null;
  }
}
