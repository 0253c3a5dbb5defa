/*
 * Binds the order list screen: it finds the title, list, empty layout and refresh layout by id and
 * sets them on the activity, throwing IllegalStateException if any id is missing or has the wrong
 * type. Debounced clicks on the top-bar back view call onViewClicked(). unbind nulls those fields
 * and detaches the listener, and throws if called a second time.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderCarOwnerShuttleManageActivity_ViewBinding implements Unbinder {
    private OrderCarOwnerShuttleManageActivity target;

    private View backView;

    @UiThread
    public OrderCarOwnerShuttleManageActivity_ViewBinding(final OrderCarOwnerShuttleManageActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_top_title, "field 'mTitle'", TextView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.order_car_owner_manage_list, "field 'mList'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'",
                AutoRelativeLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_car_owner_manage_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
        // The back view gets no field, only a listener, and is kept in backView so unbind can
        // remove that listener. With a single clickable view, the handler takes no View argument.
        view = Utils.findRequiredView(source, R.id.common_top_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderCarOwnerShuttleManageActivity target = this.target;
        // Clearing target just after this check makes any later unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mList = null;
        target.mEmptyLayout = null;
        target.mRefreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
