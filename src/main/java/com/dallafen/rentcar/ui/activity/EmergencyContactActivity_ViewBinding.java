/*
 * Connects EmergencyContactActivity's annotated fields to views in its layout and sends clicks
 * from four views to its onViewClicked method. The check-code button is both a field and a click
 * source, while back, add and modify are click sources only, so their views are held solely in
 * this binding. unbind nulls the six fields and detaches the four listeners, and may be called
 * once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class EmergencyContactActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private EmergencyContactActivity target;

    /**
     * Views whose listeners unbind must clear; only viewGetCheckCode is also exposed as a field on
     * the activity.
     */
    private View viewGetCheckCode;
    private View viewBack;
    private View viewAdd;
    private View viewModify;

    /**
     * Each lookup throws if the id is absent from source, naming the field or method in the
     * message. castView also fails if the view is not of the declared class, for example a
     * non-TextView under emergency_contact_get_check_code.
     */
    @UiThread
    public EmergencyContactActivity_ViewBinding(final EmergencyContactActivity target, View source) {
        this.target = target;

        View view;
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.emergency_contact_mobile, "field 'mMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.emergency_contact_get_check_code, "field 'mGetCheckCode' and method 'onViewClicked'");
        target.mGetCheckCode = Utils.castView(view, R.id.emergency_contact_get_check_code, "field 'mGetCheckCode'", TextView.class);
        viewGetCheckCode = view;
        // Every listener forwards to the same handler, which switches on the view id; the
        // debouncing base drops a repeat click that arrives before the first is processed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCheckCode = Utils.findRequiredViewAsType(source, R.id.emergency_contact_check_code, "field 'mCheckCode'", EditText.class);
        target.mAddLayout = Utils.findRequiredViewAsType(source, R.id.emergency_contact_add_layout, "field 'mAddLayout'", LinearLayout.class);
        target.mMobile2 = Utils.findRequiredViewAsType(source, R.id.emergency_contact_mobile_2, "field 'mMobile2'", TextView.class);
        target.mModifyLayout = Utils.findRequiredViewAsType(source, R.id.emergency_contact_modify_layout, "field 'mModifyLayout'", LinearLayout.class);
        // The activity has no field for back, add or modify, so the binding keeps the view only to
        // detach its listener later.
        view = Utils.findRequiredView(source, R.id.emergency_contact_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.emergency_contact_add, "method 'onViewClicked'");
        viewAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.emergency_contact_modify, "method 'onViewClicked'");
        viewModify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * A second call throws IllegalStateException instead of failing on the already nulled view
     * fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        EmergencyContactActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mMobile = null;
        target.mGetCheckCode = null;
        target.mCheckCode = null;
        target.mAddLayout = null;
        target.mMobile2 = null;
        target.mModifyLayout = null;

        // Detaching removes the reference to the activity that each listener captured.
        viewGetCheckCode.setOnClickListener(null);
        viewGetCheckCode = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAdd.setOnClickListener(null);
        viewAdd = null;
        viewModify.setOnClickListener(null);
        viewModify = null;
    }
}
