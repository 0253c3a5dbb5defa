/*
 * Wires an ActivityMsgHolder to the views of one inflated message row and later detaches them. The
 * constructor resolves three required views from the source view by resource ID and stores them in
 * the holder's fields. unbind clears those fields and may run only once.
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

public class SystemMsgAdapter$ActivityMsgHolder_ViewBinding implements Unbinder {
  private SystemMsgAdapter.ActivityMsgHolder target;

  @UiThread
  public SystemMsgAdapter$ActivityMsgHolder_ViewBinding(SystemMsgAdapter.ActivityMsgHolder target,
      View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.system_msg_list_activity_msg_item_time, "field 'mTime'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.system_msg_list_activity_msg_item_img, "field 'mImg'", ImageView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.system_msg_list_activity_msg_item_layout, "field 'mLayout'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgAdapter.ActivityMsgHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mImg = null;
    target.mLayout = null;
  }
}
