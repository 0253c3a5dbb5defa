/*
 * Binds RentTimeSetActivity's six annotated view fields to the layout under source and sends
 * clicks on the back, no-order-time and save views to its onViewClicked, the same ids listed in
 * that method's @OnClick. The constructor finds and casts each view, adding debouncing listeners
 * to the three clickable ones; unbind, allowed once, clears the fields and removes those
 * listeners.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.TimeATDragView;
import com.zhy.autolayout.AutoLinearLayout;

public class RentTimeSetActivity_ViewBinding implements Unbinder {
    private RentTimeSetActivity target;

    /**
     * Views that carry listeners, kept only so unbind can detach them.
     */
    private View backView;
    private View notOrderTimeView;
    private View saveView;

    @UiThread
    public RentTimeSetActivity_ViewBinding(final RentTimeSetActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or one of the wrong type in castView, throws IllegalStateException here
        // during binding, with this description in the message.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
        backView = view;
        // The anonymous listener captures the final target, keeping the activity referenced until
        // unbind.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toggle = Utils.findRequiredViewAsType(source, R.id.toggle, "field 'toggle'", ToggleButton.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.atdragview = Utils.findRequiredViewAsType(source, R.id.atdragview, "field 'atdragview'", TimeATDragView.class);
        view = Utils.findRequiredView(source, R.id.ll_not_order_time, "field 'llNotOrderTime' and method 'onViewClicked'");
        target.llNotOrderTime = Utils.castView(view, R.id.ll_not_order_time, "field 'llNotOrderTime'", AutoLinearLayout.class);
        notOrderTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RentTimeSetActivity target = this.target;
        // A second call throws because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.toggle = null;
        target.tvTime = null;
        target.atdragview = null;
        target.llNotOrderTime = null;
        target.tvSave = null;

        // Removing each listener releases the activity reference its anonymous class holds.
        backView.setOnClickListener(null);
        backView = null;
        notOrderTimeView.setOnClickListener(null);
        notOrderTimeView = null;
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
