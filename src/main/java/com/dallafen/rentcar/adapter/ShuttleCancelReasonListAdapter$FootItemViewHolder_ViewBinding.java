/*
 * Connects a FootItemViewHolder to its footer layout. The constructor finds the required
 * LinearLayout by id and stores it in mLayout, and unbind sets it back to null. A second unbind
 * finds the target already cleared and throws IllegalStateException.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class ShuttleCancelReasonListAdapter$FootItemViewHolder_ViewBinding implements Unbinder {
  private ShuttleCancelReasonListAdapter.FootItemViewHolder target;

  @UiThread
  public ShuttleCancelReasonListAdapter$FootItemViewHolder_ViewBinding(
      ShuttleCancelReasonListAdapter.FootItemViewHolder target, View source) {
    this.target = target;

    // The quoted description names the field in the error raised if the layout lacks this view or
    // the view is not a LinearLayout.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.shuttle_cancel_reason_list_more_item_layout, "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuttleCancelReasonListAdapter.FootItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
  }
}
