/*
 * Connects a ViewHolder of OrderCarOwnerShuttleListItemListAdapter to the five views of its row
 * layout, and later releases them. The constructor looks up each view by id under the given row
 * view and stores it in the matching holder field. unbind clears the stored holder and those
 * fields. The constructor must run on the UI thread before the holder's fields are read, and
 * unbind may be called only once for each binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class OrderCarOwnerShuttleListItemListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It becomes null after unbind, which is how a second unbind
   * is detected.
   */
  private OrderCarOwnerShuttleListItemListAdapter.ViewHolder target;

  @UiThread
  public OrderCarOwnerShuttleListItemListAdapter$ViewHolder_ViewBinding(
      OrderCarOwnerShuttleListItemListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the quoted field if the id is missing from the
    // row or the view has another type. A layout change therefore shows up when the row is
    // created, not when it is bound.
    target.mHeadImg = Utils.findRequiredViewAsType(source,
                                                   R.id
                                                       .order_car_owner_list_item_list_item_head_img,
                                                   "field 'mHeadImg'", CircleImageView.class);
    target.mHeadType = Utils.findRequiredViewAsType(source,
                                                    R.id
                                                        .order_car_owner_list_item_list_item_head_type,
                                                    "field 'mHeadType'", TextView.class);
    target.mTypeImg = Utils.findRequiredViewAsType(source,
                                                   R.id
                                                       .order_car_owner_list_item_list_item_type_img,
                                                   "field 'mTypeImg'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source,
                                                   R.id
                                                       .order_car_owner_list_item_list_item_content,
                                                   "field 'mContent'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source,
                                                 R.id.order_car_owner_list_item_list_item_state,
                                                 "field 'mState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCarOwnerShuttleListItemListAdapter.ViewHolder target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    target.mHeadImg = null;
    target.mHeadType = null;
    target.mTypeImg = null;
    target.mContent = null;
    target.mState = null;
  }
}
