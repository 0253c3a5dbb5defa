/*
 * Fills the item views of a RentOrderListAdapter.ViewHolder from an inflated row, and clears them
 * again on unbind. The constructor finds each view by resource id, checks it against the field's
 * widget type and stores it directly in the holder. unbind nulls those same fields and can run
 * only once, because it also clears its own reference to the holder.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class RentOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private RentOrderListAdapter.ViewHolder target;

  @UiThread
  public RentOrderListAdapter$ViewHolder_ViewBinding(RentOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the view tree or
    // the view there has another type, so the row layout must contain all eleven ids with these
    // widget types.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.order_rider_rent_list_item_img, "field 'mImg'", ImageView.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.order_rider_rent_list_item_car_name, "field 'mCarName'", TextView.class);
    target.mDirection = Utils.findRequiredViewAsType(source, R.id.order_rider_rent_list_item_direction, "field 'mDirection'", ImageView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_rent_list_item_top_layout, "field 'mTopLayout'", LinearLayout.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.order_rider_rent_list_item_number, "field 'mNumber'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, R.id.order_rider_rent_list_item_order_no, "field 'mOrderNo'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.order_rider_rent_list_item_time, "field 'mTime'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.order_rider_rent_list_item_address, "field 'mAddress'", TextView.class);
    target.mStatusImg = Utils.findRequiredViewAsType(source, R.id.order_rider_rent_list_item_status_img, "field 'mStatusImg'", ImageView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_rent_list_item_content_layout, "field 'mContentLayout'", LinearLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_rent_list_item_layout, "field 'mLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentOrderListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so any later call to unbind fails the
    // check above instead of clearing a holder twice.
    this.target = null;

    target.mImg = null;
    target.mCarName = null;
    target.mDirection = null;
    target.mTopLayout = null;
    target.mNumber = null;
    target.mOrderNo = null;
    target.mTime = null;
    target.mAddress = null;
    target.mStatusImg = null;
    target.mContentLayout = null;
    target.mLayout = null;
  }
}
