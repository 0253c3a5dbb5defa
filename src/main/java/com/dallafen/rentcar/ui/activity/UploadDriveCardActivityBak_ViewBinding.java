/*
 * Connects the UploadDriveCardActivityBak views of an inflated layout to the activity's fields and
 * click handler, and later removes those connections. The constructor looks up each id in source
 * and assigns the typed view to the matching field. For the five clickable ids it routes clicks
 * through a DebouncingOnClickListener to onViewClicked and keeps the view, so unbind can detach
 * the listener. unbind clears the activity's fields and this object's references, and may run only
 * once per binding.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class UploadDriveCardActivityBak_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already released.
     */
    private UploadDriveCardActivityBak target;

    /**
     * These clickable views are kept only so unbind can remove the listeners set on them.
     */
    private View viewLlBack;
    private View viewLlSelPhoto;
    private View viewIvPhoto;
    private View viewBtn;
    private View viewLlTel;

    @UiThread
    public UploadDriveCardActivityBak_ViewBinding(final UploadDriveCardActivityBak target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        // castView fails with the field name when the view found is not an AutoLinearLayout.
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
        viewLlBack = view;
        // The debouncing listener suppresses clicks that follow one another too quickly, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_title and ll_tip get no listener, so no reference to them is kept for unbind.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_sel_photo, "field 'llSelPhoto' and method 'onViewClicked'");
        target.llSelPhoto = Utils.castView(view, R.id.ll_sel_photo, "field 'llSelPhoto'", AutoLinearLayout.class);
        viewLlSelPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto' and method 'onViewClicked'");
        target.ivPhoto = Utils.castView(view, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        viewIvPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
        viewBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'llTip'", AutoLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_tel, "field 'llTel' and method 'onViewClicked'");
        target.llTel = Utils.castView(view, R.id.ll_tel, "field 'llTel'", AutoLinearLayout.class);
        viewLlTel = view;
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
        UploadDriveCardActivityBak target = this.target;
        // A second unbind fails here instead of working on references that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.llSelPhoto = null;
        target.ivPhoto = null;
        target.btn = null;
        target.llTip = null;
        target.llTel = null;

        // Each listener is removed before its view reference is dropped, so the views stop holding
        // anonymous listeners that capture the activity.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewLlSelPhoto.setOnClickListener(null);
        viewLlSelPhoto = null;
        viewIvPhoto.setOnClickListener(null);
        viewIvPhoto = null;
        viewBtn.setOnClickListener(null);
        viewBtn = null;
        viewLlTel.setOnClickListener(null);
        viewLlTel = null;
    }
}
