/*
 * Connects StrokeInvoicePaperActivity's annotated fields and its onViewClicked handler to the
 * inflated layout. The constructor resolves every required view by id and casts it to the field's
 * type. It also attaches a debouncing click listener to the pay-select, back, area, commit and
 * description views. ButterKnife.bind in the activity creates this object. unbind clears the
 * fields and detaches the listeners so the views no longer reach the activity through target.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class StrokeInvoicePaperActivity_ViewBinding implements Unbinder {
    private StrokeInvoicePaperActivity target;

    /**
     * Held only so unbind can remove their click listeners. Of these views, only the pay-select
     * view also has a field on the activity.
     */
    private View backView;
    private View areaLayoutView;
    private View commitView;
    private View descriptionView;
    private View paySelectView;

    @UiThread
    public StrokeInvoicePaperActivity_ViewBinding(final StrokeInvoicePaperActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws with a message naming the field if the id is absent or the view has
        // another type, so layout changes show up as soon as the activity binds.
        target.mCompany = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_paper_company, "field 'mCompany'", EditText.class);
        target.mMoney = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_paper_money, "field 'mMoney'", TextView.class);
        target.mReceiveName = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_paper_receive_name, "field 'mReceiveName'", EditText.class);
        target.mMobile = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_paper_mobile, "field 'mMobile'", EditText.class);
        target.mProvince = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_paper_province, "field 'mProvince'", TextView.class);
        target.mCity = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_paper_city, "field 'mCity'", TextView.class);
        target.mDistrict = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_paper_district, "field 'mDistrict'", TextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_paper_address, "field 'mAddress'", EditText.class);
        // This view is both a field and a click source, so it is found once and then cast rather
        // than looked up twice.
        view = Utils.findRequiredView(source, R.id.stroke_invoice_paper_pay_select, "field 'mPaySelect' and method 'onViewClicked'");
        target.mPaySelect = Utils.castView(view, R.id.stroke_invoice_paper_pay_select, "field 'mPaySelect'", ImageView.class);
        paySelectView = view;
        // Every listener forwards to the same onViewClicked, which tells the views apart by id.
        // The debouncing base class ignores further clicks until the next frame, so a quick double
        // tap on commit triggers one pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mNotWorthLayout = Utils.findRequiredViewAsType(source, R.id.stroke_invoice_paper_not_worth_layout, "field 'mNotWorthLayout'", LinearLayout.class);
        // The remaining click-only views have no activity field and are kept in this object solely
        // for unbind.
        view = Utils.findRequiredView(source, R.id.stroke_invoice_paper_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stroke_invoice_paper_area_layout, "method 'onViewClicked'");
        areaLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stroke_invoice_paper_commit, "method 'onViewClicked'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.stroke_invoice_paper_description, "method 'onViewClicked'");
        descriptionView = view;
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
        StrokeInvoicePaperActivity target = this.target;
        // Calling unbind a second time throws, because the first call nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views, which would otherwise
        // outlive the layout.
        target.mCompany = null;
        target.mMoney = null;
        target.mReceiveName = null;
        target.mMobile = null;
        target.mProvince = null;
        target.mCity = null;
        target.mDistrict = null;
        target.mAddress = null;
        target.mPaySelect = null;
        target.mNotWorthLayout = null;

        // The listeners hold the target captured by the constructor, so removing them breaks the
        // last links from the views back to the activity.
        paySelectView.setOnClickListener(null);
        paySelectView = null;
        backView.setOnClickListener(null);
        backView = null;
        areaLayoutView.setOnClickListener(null);
        areaLayoutView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        descriptionView.setOnClickListener(null);
        descriptionView = null;
    }
}
