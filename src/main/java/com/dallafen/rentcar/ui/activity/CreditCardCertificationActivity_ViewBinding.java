/*
 * Assigns CreditCardCertificationActivity's five annotated fields from views under a given root
 * and sends clicks on the back layout and submit button to onViewClicked. Those two views are kept
 * here so unbind can detach their listeners. unbind clears the fields and the target and can run
 * once.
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

public class CreditCardCertificationActivity_ViewBinding implements Unbinder {
    private CreditCardCertificationActivity target;

    private View backView;
    private View submitView;

    @UiThread
    public CreditCardCertificationActivity_ViewBinding(final CreditCardCertificationActivity target, View source) {
        this.target = target;

        View view;

        // The view is looked up once, cast for the llBack field and reused for the click listener;
        // findRequiredView throws if the id is missing.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);

        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);

        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        submitView = view;
        // As with back, a debouncing listener filters rapid repeat taps and forwards the click to
        // onViewClicked.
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
        CreditCardCertificationActivity target = this.target;
        // Clearing target below means a second call finds null here and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.etName = null;
        target.etCardNum = null;
        target.btnSubmit = null;

        // Listeners are removed before the references are dropped, so the two views stop calling
        // into the activity.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
