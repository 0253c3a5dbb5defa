/*
 * Binds a CarUserOrderMsgHolder to its seven row views by resource ID and releases them on unbind.
 * The constructor runs on the UI thread with a source view that must contain every listed ID.
 * unbind nulls the same seven fields and refuses a second call.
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
import com.zhy.autolayout.AutoLinearLayout;

public class SystemMsgAdapter$CarUserOrderMsgHolder_ViewBinding implements Unbinder {
  private SystemMsgAdapter.CarUserOrderMsgHolder target;

  @UiThread
  public SystemMsgAdapter$CarUserOrderMsgHolder_ViewBinding(
      SystemMsgAdapter.CarUserOrderMsgHolder target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_user_order_msg_item_time, "field 'mTime'", TextView.class);
    // mImg is looked up as a plain ImageView, so the holder field must be declared with a
    // compatible type or the cast in this lookup fails.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_user_order_msg_item_img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_user_order_msg_item_name, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_user_order_msg_item_number, "field 'mNumber'", TextView.class);
    target.mStrokeTime = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_user_order_msg_item_stroke_time, "field 'mStrokeTime'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_user_order_msg_item_state, "field 'mState'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.system_msg_list_car_user_order_msg_item_layout, "field 'mLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgAdapter.CarUserOrderMsgHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check catches a repeated unbind instead of writing
    // nulls into the holder twice.
    this.target = null;

    target.mTime = null;
    target.mImg = null;
    target.mName = null;
    target.mNumber = null;
    target.mStrokeTime = null;
    target.mState = null;
    target.mLayout = null;
  }
}
