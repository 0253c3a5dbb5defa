/*
 * Connects CodeLoginActivity's annotated fields and its click handler to views found under a
 * source view. The constructor looks up each required view by id and casts it into the matching
 * field. For the six clickable views it also keeps a private reference and installs a
 * DebouncingOnClickListener that forwards to target.onViewClicked. unbind reverses all of this,
 * clearing the target's fields and detaching every stored listener, and may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.ClearEditText;
import com.zhy.autolayout.AutoLinearLayout;

public class CodeLoginActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private CodeLoginActivity target;

    /**
     * These references are kept apart from the target's fields so unbind can still reach the views
     * to remove listeners after it has nulled those fields.
     */
    private View llRegisterView;
    private View tvGetCodeView;
    private View btnLoginView;
    private View llForgetView;
    private View tvCodeLoginView;
    private View llBackView;

    @UiThread
    public CodeLoginActivity_ViewBinding(CodeLoginActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the method, so a missing id or a wrong
        // view type is reported against both.
        view = Utils.findRequiredView(source, R.id.ll_register, "field 'llRegister' and method 'onViewClicked'");
        target.llRegister = Utils.castView(view, R.id.ll_register, "field 'llRegister'", AutoLinearLayout.class);
        llRegisterView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, and the six
        // views share that gate, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_forget, "field 'llForget' and method 'onViewClicked'");
        target.llForget = Utils.castView(view, R.id.ll_forget, "field 'llForget'", AutoLinearLayout.class);
        llForgetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_login, "field 'tvCodeLogin' and method 'onViewClicked'");
        target.tvCodeLogin = Utils.castView(view, R.id.tv_code_login, "field 'tvCodeLogin'", TextView.class);
        tvCodeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
        llBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two text fields have no listener, so they need only a typed lookup and no stored
        // view reference.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", ClearEditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CodeLoginActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before anything else so the guard above trips on any later call.
        this.target = null;

        target.llRegister = null;
        target.tvGetCode = null;
        target.btnLogin = null;
        target.llForget = null;
        target.tvCodeLogin = null;
        target.llBack = null;
        target.etPhone = null;
        target.etCode = null;

        // Each listener is removed so the view no longer forwards clicks into the activity once
        // its fields are gone.
        llRegisterView.setOnClickListener(null);
        llRegisterView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        llForgetView.setOnClickListener(null);
        llForgetView = null;
        tvCodeLoginView.setOnClickListener(null);
        tvCodeLoginView = null;
        llBackView.setOnClickListener(null);
        llBackView = null;
    }
}
