/*
 * Connects the activity's fields and click handling to its layout. The constructor looks up each
 * view by id in source, casts it into the matching field of the target, and gives six of them a
 * listener that forwards to onViewClicked. The title view is bound without a listener. unbind
 * reverses all of this once: it nulls the fields and detaches every listener.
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

public class HousePropertyCertificationActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value marks the bindings as already cleared.
     */
    private HousePropertyCertificationActivity target;

    /**
     * Each clickable view is kept here so that unbind can detach its listener after the target's
     * fields have been nulled.
     */
    private View viewBtnSubmit;
    private View viewLlSelPhoto1;
    private View viewLlSelPhoto2;
    private View viewIvPhoto2;
    private View viewIvPhoto1;
    private View viewLlBack;

    @UiThread
    public HousePropertyCertificationActivity_ViewBinding(final HousePropertyCertificationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the layout lacks the id, and the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
        viewLlBack = view;
        // ButterKnife's debouncing listener drops repeated clicks that arrive close together. All
        // six listeners call the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only bound, with no listener, because tv_title is not in the activity's @OnClick list.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sel_photo1, "field 'llSelPhoto1' and method 'onViewClicked'");
        target.llSelPhoto1 = Utils.castView(view, R.id.ll_sel_photo1, "field 'llSelPhoto1'", AutoLinearLayout.class);
        viewLlSelPhoto1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo1, "field 'ivPhoto1' and method 'onViewClicked'");
        target.ivPhoto1 = Utils.castView(view, R.id.iv_photo1, "field 'ivPhoto1'", ImageView.class);
        viewIvPhoto1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sel_photo2, "field 'llSelPhoto2' and method 'onViewClicked'");
        target.llSelPhoto2 = Utils.castView(view, R.id.ll_sel_photo2, "field 'llSelPhoto2'", AutoLinearLayout.class);
        viewLlSelPhoto2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo2, "field 'ivPhoto2' and method 'onViewClicked'");
        target.ivPhoto2 = Utils.castView(view, R.id.iv_photo2, "field 'ivPhoto2'", ImageView.class);
        viewIvPhoto2 = view;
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
        HousePropertyCertificationActivity target = this.target;
        // A second call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the target's view fields, then removes each kept listener so the views no longer
        // refer back to the activity.
        target.llBack = null;
        target.tvTitle = null;
        target.btnSubmit = null;
        target.llSelPhoto1 = null;
        target.ivPhoto1 = null;
        target.llSelPhoto2 = null;
        target.ivPhoto2 = null;

        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewLlSelPhoto1.setOnClickListener(null);
        viewLlSelPhoto1 = null;
        viewLlSelPhoto2.setOnClickListener(null);
        viewLlSelPhoto2 = null;
        viewIvPhoto2.setOnClickListener(null);
        viewIvPhoto2 = null;
        viewIvPhoto1.setOnClickListener(null);
        viewIvPhoto1 = null;
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
    }
}
