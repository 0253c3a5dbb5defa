/*
 * Wires an OrderRiderFragment to its inflated layout. The constructor finds each required child
 * view by id and stores it in a fragment field. It also gives five views debounced click
 * listeners, and all five forward to the fragment's one onViewClicked handler. The five clickable
 * views are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind undoes all of it: it clears the fragment's view fields, removes the listeners and drops
 * the fragment reference, so a binding can be unbound only once.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class OrderRiderFragment_ViewBinding implements Unbinder {

    /**
     * Fragment being bound. unbind sets this to null, and that is how a second unbind call is
     * detected.
     */
    private OrderRiderFragment target;

    /**
     * The clickable views are held here only so unbind can remove their listeners. The rent,
     * shuttle and charter layouts have no matching fragment field.
     */
    private View identitySwitchView;

    private View riderView;

    private View rentLayoutView;

    private View shuttleLayoutView;

    private View charterLayoutView;

    /**
     * Must run on the UI thread. Each lookup throws if source has no view with the id or the view
     * is not of the requested class. The quoted description names the field or method in that
     * error message.
     */
    @UiThread
    public OrderRiderFragment_ViewBinding(final OrderRiderFragment target, View source) {
        this.target = target;

        // One local is reused for each view that gets both a field and a click listener.
        View view;
        target.mRentText = Utils.findRequiredViewAsType(source, R.id.order_rider_rent_text, "field 'mRentText'", TextView.class);
        target.mRentFlag = Utils.findRequiredView(source, R.id.order_rider_rent_flag, "field 'mRentFlag'");
        target.mCharterText = Utils.findRequiredViewAsType(source, R.id.order_rider_charter_text, "field 'mCharterText'", TextView.class);
        target.mCharterFlag = Utils.findRequiredView(source, R.id.order_rider_charter_flag, "field 'mCharterFlag'");
        target.mShuttleText = Utils.findRequiredViewAsType(source, R.id.order_rider_shuttle_text, "field 'mShuttleText'", TextView.class);
        target.mShuttleFlag = Utils.findRequiredView(source, R.id.order_rider_shuttle_flag, "field 'mShuttleFlag'");
        target.mList = Utils.findRequiredViewAsType(source, R.id.order_rider_list, "field 'mList'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", AutoRelativeLayout.class);
        // The identity switch is stored as a LinearLayout field and is also clickable. So it is
        // found once as a plain View, cast with castView, and then given a listener.
        view = Utils.findRequiredView(source, R.id.order_rider_identity_switch, "field 'mIdentitySwitch' and method 'onViewClicked'");
        target.mIdentitySwitch = Utils.castView(view, R.id.order_rider_identity_switch, "field 'mIdentitySwitch'", LinearLayout.class);
        identitySwitchView = view;
        // The debouncing listener drops clicks that arrive while an earlier click is still being
        // handled, so rapid taps reach onViewClicked once. The fragment tells the views apart by
        // the clicked argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.order_rider_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // mView is typed as a plain View, so this one needs no cast.
        view = Utils.findRequiredView(source, R.id.order_rider_view, "field 'mView' and method 'onViewClicked'");
        target.mView = view;
        riderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The rent, shuttle and charter layouts are bound only for their clicks; the fragment
        // keeps no field for them.
        view = Utils.findRequiredView(source, R.id.order_rider_rent_layout, "method 'onViewClicked'");
        rentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_rider_shuttle_layout, "method 'onViewClicked'");
        shuttleLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_rider_charter_layout, "method 'onViewClicked'");
        charterLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderRiderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views so that a repeated call fails at the check above instead of
        // acting on views that are already null.
        this.target = null;
        target.mRentText = null;
        target.mRentFlag = null;
        target.mCharterText = null;
        target.mCharterFlag = null;
        target.mShuttleText = null;
        target.mShuttleFlag = null;
        target.mList = null;
        target.mEmptyLayout = null;
        target.mIdentitySwitch = null;
        target.mRefreshLayout = null;
        target.mView = null;
        // Each listener is removed so the view no longer holds the anonymous listener, which
        // captures target.
        identitySwitchView.setOnClickListener(null);
        identitySwitchView = null;
        riderView.setOnClickListener(null);
        riderView = null;
        rentLayoutView.setOnClickListener(null);
        rentLayoutView = null;
        shuttleLayoutView.setOnClickListener(null);
        shuttleLayoutView = null;
        charterLayoutView.setOnClickListener(null);
        charterLayoutView = null;
    }
}
