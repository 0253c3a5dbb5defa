/*
 * Connects a ViewHolder of OrderRiderShuttleDetailEvaluateListAdapter to the name text and the
 * surrounding layout of its row, and releases them in unbind. Each lookup throws, naming the
 * quoted field, if the id is missing or the view has another type. unbind throws if it is called a
 * second time.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class OrderRiderShuttleDetailEvaluateListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderRiderShuttleDetailEvaluateListAdapter.ViewHolder target;

  @UiThread
  public OrderRiderShuttleDetailEvaluateListAdapter$ViewHolder_ViewBinding(
      OrderRiderShuttleDetailEvaluateListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source,
                                                R.id
                                                    .order_rider_shuttle_detail_evaluate_list_item_name,
                                                "field 'mName'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source,
                                                  R.id
                                                      .order_rider_shuttle_detail_evaluate_list_item_layout,
                                                  "field 'mLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRiderShuttleDetailEvaluateListAdapter.ViewHolder target = this.target;
    if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
    // Clearing target first is what makes a later unbind reach the throw above.
    this.target = null;

    target.mName = null;
    target.mLayout = null;
  }
}
