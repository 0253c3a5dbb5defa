/*
 * Wires the views of an ElseInfoActivity layout into the activity's fields and routes clicks on
 * six of them to its single onViewClicked handler, then undoes that wiring on request. The
 * constructor looks up each view by id inside the given root, casts it to the declared field type
 * and assigns it to the target. unbind later nulls those fields and detaches the listeners. The
 * binding keeps its own references to the clickable views because unbind needs them after the
 * target's fields are cleared. Construction must come before unbind, and unbind may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class ElseInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private ElseInfoActivity target;

    /**
     * Clickable views kept here only so unbind can remove their listeners.
     */
    private View viewLlBack;
    private View viewRlServerCenter;
    private View viewRlProtocolExplanation;
    private View viewRlRegularfeeRule;
    private View viewRlRegulationPart;
    private View viewRlSafety;

    /**
     * Runs on the UI thread. A missing id makes the lookup throw, and the quoted description names
     * the field and method in the message, so every id here must exist in the layout passed as
     * source.
     */
    @UiThread
    public ElseInfoActivity_ViewBinding(final ElseInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
        target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
        viewLlBack = view;
        // Butter Knife's debouncing listener drops a second click that arrives before the first is
        // handled, so a double tap calls onViewClicked once; the handler tells the six views apart
        // by v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title is bound as a plain field with no click handling, so it has no entry among the
        // view fields above.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_server_center, "field 'rlServerCenter' and method 'onViewClicked'");
        target.rlServerCenter = Utils.castView(view, R.id.rl_server_center, "field 'rlServerCenter'", AutoRelativeLayout.class);
        viewRlServerCenter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_protocol_explanation, "field 'rlProtocolExplanation' and method 'onViewClicked'");
        target.rlProtocolExplanation = Utils.castView(view, R.id.rl_protocol_explanation, "field 'rlProtocolExplanation'", AutoRelativeLayout.class);
        viewRlProtocolExplanation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_regularfee_rule, "field 'rlRegularfeeRule' and method 'onViewClicked'");
        target.rlRegularfeeRule = Utils.castView(view, R.id.rl_regularfee_rule, "field 'rlRegularfeeRule'", AutoRelativeLayout.class);
        viewRlRegularfeeRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_regulation_part, "field 'rlRegulationPart' and method 'onViewClicked'");
        target.rlRegulationPart = Utils.castView(view, R.id.rl_regulation_part, "field 'rlRegulationPart'", AutoRelativeLayout.class);
        viewRlRegulationPart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_safety, "field 'rlSafety' and method 'onViewClicked'");
        target.rlSafety = Utils.castView(view, R.id.rl_safety, "field 'rlSafety'", AutoRelativeLayout.class);
        viewRlSafety = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * target is nulled first, so a repeated call fails at the check with IllegalStateException
     * instead of reaching the already nulled view fields below.
     */
    @Override
    @CallSuper
    public void unbind() {
        ElseInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.rlServerCenter = null;
        target.rlProtocolExplanation = null;
        target.rlRegularfeeRule = null;
        target.rlRegulationPart = null;
        target.rlSafety = null;

        // A listener left attached would still reference the activity through the target its
        // anonymous class captured.
        viewLlBack.setOnClickListener(null);
        viewLlBack = null;
        viewRlServerCenter.setOnClickListener(null);
        viewRlServerCenter = null;
        viewRlProtocolExplanation.setOnClickListener(null);
        viewRlProtocolExplanation = null;
        viewRlRegularfeeRule.setOnClickListener(null);
        viewRlRegularfeeRule = null;
        viewRlRegulationPart.setOnClickListener(null);
        viewRlRegulationPart = null;
        viewRlSafety.setOnClickListener(null);
        viewRlSafety = null;
    }
}
