/*
 * Fills the eight view fields of a CarOwnerOrderMsgHolder from an inflated row and clears them
 * again on unbind. The constructor looks up each view by resource ID under the source view and
 * fails if any view is absent or of another type. It keeps the holder so that unbind can null the
 * same fields.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class SystemMsgAdapter$CarOwnerOrderMsgHolder_ViewBinding implements Unbinder {
  private SystemMsgAdapter.CarOwnerOrderMsgHolder target;

  @UiThread
  public SystemMsgAdapter$CarOwnerOrderMsgHolder_ViewBinding(
      SystemMsgAdapter.CarOwnerOrderMsgHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing ID or a view of a different class stops construction, and
    // the quoted field name identifies which binding failed.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_owner_order_msg_item_time, "field 'mTime'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_owner_order_msg_item_img, "field 'mImg'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_owner_order_msg_item_name, "field 'mName'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_owner_order_msg_item_status, "field 'mStatus'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_owner_order_msg_item_money, "field 'mMoney'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_owner_order_msg_item_start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_owner_order_msg_item_end_time, "field 'mEndTime'", TextView.class);
    // mLayout is the row container that SystemMsgAdapter attaches a click listener to when
    // binding.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_owner_order_msg_item_layout, "field 'mLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgAdapter.CarOwnerOrderMsgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is dropped before its fields are cleared, so any later unbind call hits
    // the guard above.
    this.target = null;

    target.mTime = null;
    target.mImg = null;
    target.mName = null;
    target.mStatus = null;
    target.mMoney = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mLayout = null;
  }
}
