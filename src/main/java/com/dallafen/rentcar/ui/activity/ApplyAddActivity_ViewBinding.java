/*
 * Connects ApplyAddActivity's annotated fields to views found under a source view, and routes
 * clicks on the back row, city row and submit button to its onViewClicked. The constructor fills
 * every field and installs the three click listeners. unbind later clears the same fields and
 * listeners, and it may be called only once.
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

public class ApplyAddActivity_ViewBinding implements Unbinder {
    private ApplyAddActivity target;

    /**
     * These view references are kept so that unbind detaches listeners from exactly the views that
     * received them.
     */
    private View llBackView;
    private View llCityView;
    private View btnSubmitView;

    @UiThread
    public ApplyAddActivity_ViewBinding(final ApplyAddActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method for the error raised when source has
        // no view with this id.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
        llBackView = view;
        // A debouncing listener ignores clicks that arrive in quick succession, then forwards the
        // tapped view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Title, city label, phone, tip and content views are only looked up and cast, with no
        // listener attached.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
        target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", AutoLinearLayout.class);
        llCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyAddActivity target = this.target;
        // A second call finds target already null and throws, so the bindings are released only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.llBack = null;
        target.tvTitle = null;
        target.tvCity = null;
        target.llCity = null;
        target.etPhone = null;
        target.tvTip = null;
        target.btnSubmit = null;
        target.mContent = null;
        // Removing the listeners stops these views from holding references back to the activity
        // through the anonymous classes.
        llBackView.setOnClickListener(null);
        llBackView = null;
        llCityView.setOnClickListener(null);
        llCityView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
