/*
 * Connects a cancel-reason ViewHolder to its row layout. The constructor finds the text, the
 * selection icon and the divider by id and assigns them to mContent, mSelect and mLine, and unbind
 * clears all three. unbind works once; calling it again throws IllegalStateException because the
 * target is already null.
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

public class ShuttleCancelReasonListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ShuttleCancelReasonListAdapter.ViewHolder target;

  @UiThread
  public ShuttleCancelReasonListAdapter$ViewHolder_ViewBinding(
      ShuttleCancelReasonListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mContent = Utils.findRequiredViewAsType(source, R.id.shuttle_cancel_reason_list_item_content, "field 'mContent'", TextView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.shuttle_cancel_reason_list_item_select, "field 'mSelect'", ImageView.class);
    // The divider is found as a plain View, so no type check is made for it.
    target.mLine = Utils.findRequiredView(source, R.id.shuttle_cancel_reason_list_item_line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuttleCancelReasonListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mSelect = null;
    target.mLine = null;
  }
}
