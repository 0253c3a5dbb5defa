/*
 * Connects StrokeInvoiceOneActivity's annotated fields and its click handler to the inflated
 * layout. The constructor looks up each required view, casts it to the field's type and routes
 * clicks on the back, all-select and next views to onViewClicked. ButterKnife.bind in the activity
 * creates this object. unbind reverses every field assignment and listener so the views no longer
 * reach the activity.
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

public class StrokeInvoiceOneActivity_ViewBinding implements Unbinder {
    private StrokeInvoiceOneActivity target;

    /**
     * Kept only so unbind can detach the click listeners from these three views.
     */
    private View allSelectView;
    private View backView;
    private View nextView;

    @UiThread
    public StrokeInvoiceOneActivity_ViewBinding(final StrokeInvoiceOneActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws with a message naming the field when the id is missing from the
        // layout or has another type, so a renamed id surfaces at bind time.
        target.mList = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_list, "field 'mList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.stroke_invoice_all_select, "field 'mAllSelect' and method 'onViewClicked'");
        target.mAllSelect = Utils.castView(view, R.id.stroke_invoice_all_select, "field 'mAllSelect'", ImageView.class);
        allSelectView = view;
        // The debouncing listener ignores further clicks until the next frame, so a quick double
        // tap runs onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTotalMoney = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_total_money, "field 'mTotalMoney'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLayout'", AutoRelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.stroke_invoice_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stroke_invoice_next, "method 'onViewClicked'");
        nextView = view;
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
        StrokeInvoiceOneActivity target = this.target;
        // A second unbind throws instead of quietly clearing an already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first means the field and listener teardown below runs at most once.
        this.target = null;

        target.mList = null;
        target.mAllSelect = null;
        target.mTotalMoney = null;
        target.mEmptyLayout = null;

        allSelectView.setOnClickListener(null);
        allSelectView = null;
        backView.setOnClickListener(null);
        backView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
