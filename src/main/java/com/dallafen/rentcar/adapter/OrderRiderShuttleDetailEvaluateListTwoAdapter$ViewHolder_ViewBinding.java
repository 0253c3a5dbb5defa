/*
 * Binds the two views of an evaluate-list row into the holder's fields by id, failing at once if
 * either id is absent or names a view of another class. unbind sets both fields back to null so
 * the holder stops keeping the views.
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

public class OrderRiderShuttleDetailEvaluateListTwoAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder only between construction and unbind; unbind uses its null state to detect
     * a second call.
     */
    private OrderRiderShuttleDetailEvaluateListTwoAdapter.ViewHolder target;

    @UiThread
    public OrderRiderShuttleDetailEvaluateListTwoAdapter$ViewHolder_ViewBinding(OrderRiderShuttleDetailEvaluateListTwoAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_evaluate_list_item_name, "field 'mName'", TextView.class);
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_detail_evaluate_list_item_layout, "field 'mLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRiderShuttleDetailEvaluateListTwoAdapter.ViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mName = null;
        target.mLayout = null;
    }
}
