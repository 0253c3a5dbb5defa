/*
 * Binds the fourteen view fields of the rent list row holder, including the order count badge and
 * its layout, to views found by id inside a row layout, and clears them on unbind. The constructor
 * looks up each view once and stores it on the holder for the adapter's binding code. Unbind nulls
 * the same fields so the holder stops referencing the row views, and a second unbind on the same
 * object throws.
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

public class OrderCarOwnerRentListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, which also marks the binding as cleared.
   */
  private OrderCarOwnerRentListAdapter.ViewHolder target;

  @UiThread
  public OrderCarOwnerRentListAdapter$ViewHolder_ViewBinding(
      OrderCarOwnerRentListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup finds the id within source and casts it to the given class; ButterKnife throws
    // IllegalStateException naming the quoted field if the id is absent, so the rent row layout
    // must contain every id listed.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_img, "field 'mImg'", ImageView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_number, "field 'mNumber'", TextView.class);
    target.mCarName = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_car_name, "field 'mCarName'", TextView.class);
    target.mRequireImg = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_require_img, "field 'mRequireImg'", CircleImageView.class);
    target.mRequireText = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_require_text, "field 'mRequireText'", TextView.class);
    target.mRequireLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_require_layout, "field 'mRequireLayout'", LinearLayout.class);
    target.mRequireOrientation = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_require_orientation, "field 'mRequireOrientation'", ImageView.class);
    target.mRequireList = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_list, "field 'mRequireList'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    target.mMoreLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_more_layout, "field 'mMoreLayout'", LinearLayout.class);
    target.mListLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_list_layout, "field 'mListLayout'", LinearLayout.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_top_layout, "field 'mTopLayout'", RelativeLayout.class);
    // The badge text and its container are looked up separately because the adapter writes the
    // count into mOrderNumber but hides or shows the whole mOrderNumberLayout.
    target.mOrderNumber = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_order_number, "field 'mOrderNumber'", TextView.class);
    target.mOrderNumberLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_order_number_layout, "field 'mOrderNumberLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCarOwnerRentListAdapter.ViewHolder target = this.target;
    // Unbinding twice reaches this check with target already null and fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call is caught by the check above.
    this.target = null;

    // Nulls exactly the fields set in the constructor; a field added there must be added here too,
    // or the holder keeps that view alive.
    target.mImg = null;
    target.mNumber = null;
    target.mCarName = null;
    target.mRequireImg = null;
    target.mRequireText = null;
    target.mRequireLayout = null;
    target.mRequireOrientation = null;
    target.mRequireList = null;
    target.mNoDataLayout = null;
    target.mMoreLayout = null;
    target.mListLayout = null;
    target.mTopLayout = null;
    target.mOrderNumber = null;
    target.mOrderNumberLayout = null;
  }
}
