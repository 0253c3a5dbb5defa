/*
 * Connects a SingleMsgHolder to the time, head-image and content views of its row, and clears
 * those three references when unbind is called once.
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

public class SystemMsgAdapter$SingleMsgHolder_ViewBinding implements Unbinder {
  private SystemMsgAdapter.SingleMsgHolder target;

  @UiThread
  public SystemMsgAdapter$SingleMsgHolder_ViewBinding(SystemMsgAdapter.SingleMsgHolder target,
      View source) {
    this.target = target;

    // All three views must exist under source with the given IDs, and the head view must be a
    // CircleImageView to match the holder field.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.system_msg_list_single_msg_item_time, "field 'mTime'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.system_msg_list_single_msg_item_head, "field 'mHead'", CircleImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.system_msg_list_single_msg_item_content, "field 'mContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgAdapter.SingleMsgHolder target = this.target;
    // Guard against a second unbind after target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mHead = null;
    target.mContent = null;
  }
}
