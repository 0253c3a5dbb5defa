/*
 * Connects OrderShuttleMoneyRegularFragment to its inflated card layout. The constructor finds the
 * seven required views by id, casts each one and stores it in the matching fragment field, and
 * unbind sets those fields back to null. No listeners are registered, so unbinding only clears
 * references. A second unbind throws, because the first one clears the target.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.rd.PageIndicatorView;

public class OrderShuttleMoneyRegularFragment_ViewBinding implements Unbinder {

    private OrderShuttleMoneyRegularFragment target;

    /**
     * Each lookup throws if source lacks the id or the view is not of the requested class. The
     * quoted text names the field in that error.
     */
    @UiThread
    public OrderShuttleMoneyRegularFragment_ViewBinding(OrderShuttleMoneyRegularFragment target, View source) {
        this.target = target;

        target.mImg = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_regular_img, "field 'mImg'", ImageView.class);
        target.mType = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_regular_type, "field 'mType'", TextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_regular_name, "field 'mName'", TextView.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_regular_money, "field 'mMoney'", TextView.class);
        target.mKm = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_regular_km, "field 'mKm'", TextView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_regular_price, "field 'mPrice'", TextView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.order_shuttle_money_regular_indicator, "field 'mIndicator'", PageIndicatorView.class);
    }

    /**
     * Clears the fragment's view fields so they don't outlive the layout. Any override must call
     * super.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderShuttleMoneyRegularFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mImg = null;
        target.mType = null;
        target.mName = null;
        target.mMoney = null;
        target.mKm = null;
        target.mPrice = null;
        target.mIndicator = null;
    }
}
