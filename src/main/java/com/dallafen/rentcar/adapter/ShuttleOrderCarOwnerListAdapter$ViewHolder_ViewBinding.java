/*
 * Connects the views of one car-owner row to the fields of
 * ShuttleOrderCarOwnerListAdapter.ViewHolder, and can later disconnect them. ButterKnife.bind in
 * that holder's constructor creates an instance, and this constructor looks up every view in the
 * row by id. unbind clears each field again. The target reference is the only state and acts as
 * the bound flag: it is non-null from construction until the first unbind.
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

public class ShuttleOrderCarOwnerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShuttleOrderCarOwnerListAdapter.ViewHolder target;

  @UiThread
  public ShuttleOrderCarOwnerListAdapter$ViewHolder_ViewBinding(
      ShuttleOrderCarOwnerListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception if the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into the message. So the row layout must contain
    // all nine ids.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.shuttle_order_car_owner_list_item_head_img, "field 'mHeadImg'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.shuttle_order_car_owner_list_item_name, "field 'mName'", TextView.class);
    target.mTypeImg = Utils.findRequiredViewAsType(source, R.id.shuttle_order_car_owner_list_item_type_img, "field 'mTypeImg'", ImageView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.shuttle_order_car_owner_list_item_rating_bar, "field 'mRatingBar'", MaterialRatingBar.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.shuttle_order_car_owner_list_item_score, "field 'mScore'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.shuttle_order_car_owner_list_item_state, "field 'mState'", TextView.class);
    target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.shuttle_order_car_owner_list_item_start_address, "field 'mStartAddress'", TextView.class);
    target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.shuttle_order_car_owner_list_item_end_address, "field 'mEndAddress'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.shuttle_order_car_owner_list_item_time, "field 'mTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuttleOrderCarOwnerListAdapter.ViewHolder target = this.target;
    // Because the first call nulled target, a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImg = null;
    target.mName = null;
    target.mTypeImg = null;
    target.mRatingBar = null;
    target.mScore = null;
    target.mState = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mTime = null;
  }
}
