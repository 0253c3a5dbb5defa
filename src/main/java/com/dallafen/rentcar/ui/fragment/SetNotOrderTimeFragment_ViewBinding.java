/*
 * Binds SetNotOrderTimeFragment's date grid. The constructor finds the required RecyclerView by id
 * and stores it in mList. unbind clears that field and the fragment reference, and a second call
 * throws IllegalStateException.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class SetNotOrderTimeFragment_ViewBinding implements Unbinder {

    private SetNotOrderTimeFragment target;

    @UiThread
    public SetNotOrderTimeFragment_ViewBinding(SetNotOrderTimeFragment target, View source) {
        this.target = target;

        // Throws with an error naming mList if the id is missing from source or the view is not a
        // RecyclerView.
        target.mList = Utils.findRequiredViewAsType(source, R.id.set_not_order_time_list, "field 'mList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetNotOrderTimeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mList = null;
    }
}
