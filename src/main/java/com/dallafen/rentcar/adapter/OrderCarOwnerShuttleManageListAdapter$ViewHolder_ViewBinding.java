/*
 * Connects a ViewHolder of OrderCarOwnerShuttleManageListAdapter to the ten views of its row
 * layout, and releases them again. The constructor finds each view by id under the row view,
 * checks its type and stores it in the matching holder field. The adapter can therefore write to
 * the fields as soon as the holder exists. unbind drops the holder reference and sets all ten
 * fields back to null, and it may be called only once for each binding.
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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class OrderCarOwnerShuttleManageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which unbind uses to reject a second call.
   */
  private OrderCarOwnerShuttleManageListAdapter.ViewHolder target;

  @UiThread
  public OrderCarOwnerShuttleManageListAdapter$ViewHolder_ViewBinding(
      OrderCarOwnerShuttleManageListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw with the quoted field name.
    // The holder therefore cannot be built with only some of its views filled in.
    target.mHeadImg = Utils.findRequiredViewAsType(source,
                                                   R.id
                                                       .order_car_owner_manage_list_item_head_img,
                                                   "field 'mHeadImg'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source,
                                                R.id.order_car_owner_manage_list_item_name,
                                                "field 'mName'", TextView.class);
    target.mTypeImg = Utils.findRequiredViewAsType(source,
                                                   R.id
                                                       .order_car_owner_manage_list_item_type_img,
                                                   "field 'mTypeImg'", ImageView.class);
    // The rating bar is looked up as a MaterialRatingBar, so the layout must use that view class
    // at this id and not a plain RatingBar.
    target.mRatingBar = Utils.findRequiredViewAsType(source,
                                                     R.id
                                                         .order_car_owner_manage_list_item_rating_bar,
                                                     "field 'mRatingBar'",
                                                     MaterialRatingBar.class);
    target.mScore = Utils.findRequiredViewAsType(source,
                                                 R.id.order_car_owner_manage_list_item_score,
                                                 "field 'mScore'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source,
                                                 R.id.order_car_owner_manage_list_item_state,
                                                 "field 'mState'", TextView.class);
    target.mStartAddress = Utils.findRequiredViewAsType(source,
                                                        R.id
                                                            .order_car_owner_manage_list_item_start_address,
                                                        "field 'mStartAddress'",
                                                        TextView.class);
    target.mEndAddress = Utils.findRequiredViewAsType(source,
                                                      R.id
                                                          .order_car_owner_manage_list_item_end_address,
                                                      "field 'mEndAddress'", TextView.class);
    // The label and the value of the time line are bound to separate fields because the adapter
    // rewrites both for each row type.
    target.mTimeText = Utils.findRequiredViewAsType(source,
                                                    R.id
                                                        .order_car_owner_manage_list_item_time_text,
                                                    "field 'mTimeText'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source,
                                                R.id.order_car_owner_manage_list_item_time,
                                                "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCarOwnerShuttleManageListAdapter.ViewHolder target = this.target;
    // Because this.target is cleared before the fields, the binding is marked as used and any
    // later call reaches this throw.
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the row's views.
    target.mHeadImg = null;
    target.mName = null;
    target.mTypeImg = null;
    target.mRatingBar = null;
    target.mScore = null;
    target.mState = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mTimeText = null;
    target.mTime = null;
  }
}
