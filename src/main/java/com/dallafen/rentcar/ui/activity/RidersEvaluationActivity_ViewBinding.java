/*
 * Assigns the activity's annotated view fields from the given root and routes clicks on the back
 * view to onViewClicked. unbind reverses this by clearing the fields and the listener; it may run
 * only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class RidersEvaluationActivity_ViewBinding implements Unbinder {
    private RidersEvaluationActivity target;

    private View viewBack;
    @UiThread
    public RidersEvaluationActivity_ViewBinding(final RidersEvaluationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails if the id is missing or has the wrong type; the description string
        // names the field in that error.
        target.mList = Utils.findRequiredViewAsType(source, R.id.riders_evaluation_list, "field 'mList'", RecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.riders_evaluation_back, "method 'onViewClicked'");
        viewBack = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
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
        RidersEvaluationActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.empty = null;

        // Removing the listener drops the view's reference to the activity held by the anonymous
        // class.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
