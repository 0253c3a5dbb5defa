/*
 * Connects the UploadDriveCardActivity views of an inflated layout to the activity's fields and
 * onViewClicked, and undoes that connection on unbind. Each id is looked up in source and cast to
 * its field type. Five views get a DebouncingOnClickListener that forwards to onViewClicked, and
 * each of those views is kept here. tv_title and ll_tip are only assigned. unbind can be called
 * once; it nulls the fields, detaches the listeners and drops every stored reference.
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

public class UploadDriveCardActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private UploadDriveCardActivity target;

    /**
     * Stored solely so their click listeners can be detached in unbind.
     */
    private View viewLlBack;
    private View viewLlSelPhoto;
    private View viewIvPhoto;
    private View viewBtn;
    private View viewLlTel;

    @UiThread
    public UploadDriveCardActivity_ViewBinding(final UploadDriveCardActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw, with the quoted field and method named in the
        // message.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
        viewLlBack = view;
        // The listener ignores clicks that come too close together, so a fast double tap produces
        // one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler are cast and assigned directly, with nothing kept for
        // unbind.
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
        UploadDriveCardActivity target = this.target;
        // Calling unbind twice fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.llSelPhoto = null;
        target.ivPhoto = null;
        target.btn = null;
        target.llTip = null;
        target.llTel = null;

        // Listeners go before the references, so the views no longer keep the activity reachable
        // through them.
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
