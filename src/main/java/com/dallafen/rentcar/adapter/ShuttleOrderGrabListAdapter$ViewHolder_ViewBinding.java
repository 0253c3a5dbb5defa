/*
 * Connects the eleven views of one order row to ShuttleOrderGrabListAdapter.ViewHolder, and can
 * later disconnect them. ButterKnife.bind in the holder's constructor creates an instance, and
 * this constructor looks up each view by id in the inflated row. unbind nulls the same eleven
 * fields. The target reference is the only state and shows whether the bindings are still live.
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

public class ShuttleOrderGrabListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShuttleOrderGrabListAdapter.ViewHolder target;

  @UiThread
  public ShuttleOrderGrabListAdapter$ViewHolder_ViewBinding(
      ShuttleOrderGrabListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from source or names a view of another
    // class, and the quoted field text goes into the error message. So a layout that drops any of
    // these ids fails when the row is created, not later when the field is used.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_list_item_head_img, "field 'mHeadImg'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_list_item_name, "field 'mName'", TextView.class);
    target.mTypeImg = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_list_item_type_img, "field 'mTypeImg'", ImageView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_list_item_rating_bar, "field 'mRatingBar'", MaterialRatingBar.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_list_item_score, "field 'mScore'", TextView.class);
    target.mStartAddress = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_list_item_start_address, "field 'mStartAddress'", TextView.class);
    target.mEndAddress = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_list_item_end_address, "field 'mEndAddress'", TextView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_list_item_time_text, "field 'mTimeText'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_list_item_time, "field 'mTime'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_list_item_money, "field 'mMoney'", TextView.class);
    target.mConfirm = Utils.findRequiredViewAsType(source, R.id.shuttle_order_grab_list_item_confirm, "field 'mConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuttleOrderGrabListAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadImg = null;
    target.mName = null;
    target.mTypeImg = null;
    target.mRatingBar = null;
    target.mScore = null;
    target.mStartAddress = null;
    target.mEndAddress = null;
    target.mTimeText = null;
    target.mTime = null;
    target.mMoney = null;
    target.mConfirm = null;
  }
}
