/*
 * ButterKnife view binding for SelPhotoActivity. The constructor looks up each bound view in
 * source, casts it and stores it in the activity's field. It routes clicks on the back and submit
 * views to onViewClicked through DebouncingOnClickListener, which ignores rapid repeat clicks.
 * unbind reverses all of this and may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SelPhotoActivity_ViewBinding implements Unbinder {
    private SelPhotoActivity target;

    /**
     * Kept so unbind can remove the click listeners after the activity fields are cleared.
     */
    private View llBackView;
    private View mSubmitView;

    @UiThread
    public SelPhotoActivity_ViewBinding(final SelPhotoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the layout lacks this id, so a
        // renamed id fails at bind time rather than later.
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
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.tvPssm = Utils.findRequiredViewAsType(source, R.id.tv_pssm, "field 'tvPssm'", TextView.class);
        target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", EditText.class);
        target.tvSm = Utils.findRequiredViewAsType(source, R.id.tv_sm, "field 'tvSm'", TextView.class);
        target.llNotHasPhoto = Utils.findRequiredViewAsType(source, R.id.ll_not_has_photo, "field 'llNotHasPhoto'", AutoLinearLayout.class);
        target.tvMiaoshu = Utils.findRequiredViewAsType(source, R.id.tv_miaoshu, "field 'tvMiaoshu'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmit' and method 'onViewClicked'");
        target.mSubmit = Utils.castView(view, R.id.btn_submit, "field 'mSubmit'", Button.class);
        mSubmitView = view;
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
        SelPhotoActivity target = this.target;
        // A second call finds target already null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.recycler = null;
        target.tvPssm = null;
        target.et = null;
        target.tvSm = null;
        target.llNotHasPhoto = null;
        target.tvMiaoshu = null;
        target.mSubmit = null;

        // Removing the listeners drops their references to the activity held through target.
        llBackView.setOnClickListener(null);
        llBackView = null;
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
    }
}
