/*
 * Wires the rental-request row holder to its layout. The constructor finds five views in the row
 * by id and stores each, cast to its expected type, in the holder's fields. unbind later clears
 * those fields and may run only once for each binding.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderCarOwnerRentListItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private OrderCarOwnerRentListItemListAdapter.ViewHolder target;

  @UiThread
  public OrderCarOwnerRentListItemListAdapter$ViewHolder_ViewBinding(
      OrderCarOwnerRentListItemListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the quoted text, if the id is absent
    // from the row or the view is not a CircleImageView.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_list_item_head_img, "field 'mHeadImg'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_list_item_name, "field 'mName'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_list_item_start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_list_item_end_time, "field 'mEndTime'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.order_car_owner_list_item_list_item_state, "field 'mState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCarOwnerRentListItemListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing the fields means any later unbind hits the null check
    // above and throws.
    this.target = null;

    target.mHeadImg = null;
    target.mName = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mState = null;
  }
}
