/*
 * Connects the owner's order-row holder to its layout. The constructor finds twelve views in the
 * row by id and assigns each, cast to its expected type, to the holder's fields. These are the car
 * image, plate and car name, the first request's avatar and text, the arrow and header, the nested
 * request list, and the empty, more and list containers. unbind nulls all twelve fields and may be
 * called only once.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderCarOwnerShuttleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private OrderCarOwnerShuttleListAdapter.ViewHolder target;

  @UiThread
  public OrderCarOwnerShuttleListAdapter$ViewHolder_ViewBinding(
      OrderCarOwnerShuttleListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, naming
    // the field from the quoted text.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_img, "field 'mImg'", ImageView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_number, "field 'mNumber'", TextView.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_car_name, "field 'mCarName'", TextView.class);
    target.mRequireImg = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_require_img, "field 'mRequireImg'", CircleImageView.class);
    target.mRequireText = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_require_text, "field 'mRequireText'", TextView.class);
    target.mRequireLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_require_layout, "field 'mRequireLayout'", LinearLayout.class);
    target.mRequireOrientation = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_require_orientation, "field 'mRequireOrientation'", ImageView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    // Only the nested RecyclerView itself is assigned here; its layout manager and adapter are set
    // later, on each bind.
    target.mRequireList = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_list, "field 'mRequireList'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_more_layout, "field 'mMoreLayout'", LinearLayout.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_list_layout, "field 'mListLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCarOwnerShuttleListAdapter.ViewHolder target = this.target;
    // A second call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mNumber = null;
    target.mCarName = null;
    target.mRequireImg = null;
    target.mRequireText = null;
    target.mRequireLayout = null;
    target.mRequireOrientation = null;
    target.mTopLayout = null;
    target.mRequireList = null;
    target.mNoDataLayout = null;
    target.mMoreLayout = null;
    target.mListLayout = null;
  }
}
