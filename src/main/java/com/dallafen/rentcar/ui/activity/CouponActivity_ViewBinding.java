/*
 * Connects CouponActivity's annotated fields to the views under a given root and routes clicks on
 * five views to the activity's onViewClicked. The constructor looks up each view by id and assigns
 * the fields. For each clickable view it keeps a reference and attaches a debouncing listener, and
 * unbind reverses all of this. The kept references let unbind detach listeners from the back
 * button and the three tab layouts, which have no field on the activity.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CouponActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value here marks the bindings as cleared and makes a second unbind
     * throw.
     */
    private CouponActivity target;

    private View instructionView;
    private View backView;
    private View noUseLayout;
    private View alreadyUseLayout;
    private View overdueLayout;

    @UiThread
    public CouponActivity_ViewBinding(final CouponActivity target, View source) {
        this.target = target;

        View view;

        // Each findRequired call throws if the id is absent or the view has the wrong type, and
        // the quoted description names the field or method in the message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);

        target.mNoUseLine = Utils.findRequiredView(source, R.id.coupon_no_use_line, "field 'mNoUseLine'");

        target.mAlreadyUseLine = Utils.findRequiredView(source, R.id.coupon_already_use_line, "field 'mAlreadyUseLine'");

        target.mOverdueLine = Utils.findRequiredView(source, R.id.coupon_overdue_line, "field 'mOverdueLine'");

        target.mList = Utils.findRequiredViewAsType(source, R.id.coupon_list, "field 'mList'", RecyclerView.class);

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.coupon_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);

        // The instruction view is both a field and a click target, so it is looked up once, cast
        // for the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.coupon_instruction, "field 'mInstruction' and method 'onViewClicked'");
        target.mInstruction = Utils.castView(view, R.id.coupon_instruction, "field 'mInstruction'", TextView.class);
        instructionView = view;
        // The debouncing listener filters out taps that arrive in quick succession before
        // forwarding a click to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.coupon_scroll_view, "field 'mScrollView'", NestedScrollView.class);

        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", AutoRelativeLayout.class);

        // The back button and the tab layouts bind only to the method, so their views are held
        // only in this class.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.coupon_no_use_layout, "method 'onViewClicked'");
        noUseLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.coupon_already_use_layout, "method 'onViewClicked'");
        alreadyUseLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.coupon_overdue_layout, "method 'onViewClicked'");
        overdueLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        CouponActivity target = this.target;
        // Because target is cleared below, a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // The fields are nulled so the activity no longer references its views after unbinding.
        target.mTitle = null;
        target.mNoUseLine = null;
        target.mAlreadyUseLine = null;
        target.mOverdueLine = null;
        target.mList = null;
        target.mRefreshLayout = null;
        target.mInstruction = null;
        target.mScrollView = null;
        target.mEmptyLayout = null;

        // Listeners are detached before the references are dropped, so the views stop calling into
        // the activity.
        instructionView.setOnClickListener(null);
        instructionView = null;
        backView.setOnClickListener(null);
        backView = null;
        noUseLayout.setOnClickListener(null);
        noUseLayout = null;
        alreadyUseLayout.setOnClickListener(null);
        alreadyUseLayout = null;
        overdueLayout.setOnClickListener(null);
        overdueLayout = null;
    }
}
