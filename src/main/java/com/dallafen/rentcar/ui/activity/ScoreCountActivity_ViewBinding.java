/*
 * Binds ScoreCountActivity's list field from the given root and attaches click listeners to both
 * the list and the back view. Each listener forwards the clicked view to onViewClicked. unbind
 * clears the field and both listeners, and throws if run twice.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class ScoreCountActivity_ViewBinding implements Unbinder {
    private ScoreCountActivity target;

    private View viewList;
    private View viewBack;

    @UiThread
    public ScoreCountActivity_ViewBinding(final ScoreCountActivity target, View source) {
        this.target = target;

        View view;
        // The list view is both cast into mList and given a click listener, so the same reference
        // is kept in viewList for unbind.
        view = Utils.findRequiredView(source, R.id.score_count_list, "field 'mList' and method 'onViewClicked'");
        target.mList = Utils.castView(view, R.id.score_count_list, "field 'mList'", RecyclerView.class);
        viewList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back view has no field; it is kept only in viewBack so unbind can remove its
        // listener.
        view = Utils.findRequiredView(source, R.id.score_count_back, "method 'onViewClicked'");
        viewBack = view;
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
        ScoreCountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;

        // Both listeners are removed so neither view keeps a reference to the activity.
        viewList.setOnClickListener(null);
        viewList = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
