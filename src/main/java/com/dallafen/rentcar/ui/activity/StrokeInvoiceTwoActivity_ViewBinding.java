/*
 * Connects the three clickable views of StrokeInvoiceTwoActivity's layout to its onViewClicked
 * handler and detaches them again. The constructor looks up each id in source and installs a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. Each listener forwards the clicked
 * view, so the activity's switch can tell the views apart. The views are kept in fields only so
 * unbind can clear their listeners, and unbind may run just once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class StrokeInvoiceTwoActivity_ViewBinding implements Unbinder {
    private StrokeInvoiceTwoActivity target;

    /**
     * These are held only for unbind. The activity has no bound fields, so unbind clears listeners
     * but never touches members of target.
     */
    private View backView;
    private View electronicLayoutView;
    private View paperLayoutView;

    @UiThread
    public StrokeInvoiceTwoActivity_ViewBinding(final StrokeInvoiceTwoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.stroke_invoice_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stroke_invoice_electronic_layout, "method 'onViewClicked'");
        electronicLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stroke_invoice_paper_layout, "method 'onViewClicked'");
        paperLayoutView = view;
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
        // A null target marks the bindings as already cleared, so a second unbind throws instead
        // of dereferencing the nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        backView.setOnClickListener(null);
        backView = null;
        electronicLayoutView.setOnClickListener(null);
        electronicLayoutView = null;
        paperLayoutView.setOnClickListener(null);
        paperLayoutView = null;
    }
}
