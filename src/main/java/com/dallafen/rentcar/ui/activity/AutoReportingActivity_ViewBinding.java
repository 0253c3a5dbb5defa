/*
 * Connects AutoReportingActivity's annotated fields to views found under a source view, and routes
 * clicks on the back row, location row and submit button to its onViewClicked. The constructor
 * fills every field and installs the three listeners. unbind clears the same fields and listeners,
 * and it may be called only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class AutoReportingActivity_ViewBinding implements Unbinder {
    private AutoReportingActivity target;

    /**
     * These view references are kept so that unbind detaches listeners from exactly the views that
     * received them.
     */
    private View llBackView;
    private View llLocView;
    private View btnSubmitView;

    @UiThread
    public AutoReportingActivity_ViewBinding(final AutoReportingActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error raised when source has
        // no view with this id.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // The phone row, like the title, phone and location labels, is bound without a listener;
        // only back, location and submit react to clicks.
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", AutoLinearLayout.class);
        target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_loc, "field 'llLoc' and method 'onViewClicked'");
        target.llLoc = Utils.castView(view, R.id.ll_loc, "field 'llLoc'", AutoLinearLayout.class);
        llLocView = view;
        // The debouncing listener drops rapid repeat clicks and forwards the tapped view to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AutoReportingActivity target = this.target;
        // A second call finds target already null and throws, so the bindings are released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llBack = null;
        target.tvTitle = null;
        target.etPhone = null;
        target.llPhone = null;
        target.tvLoc = null;
        target.llLoc = null;
        target.btnSubmit = null;
        // Removing the listeners stops these views from keeping the activity reachable after
        // unbinding.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llLocView.setOnClickListener(null);
        llLocView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
