/*
 * Binds CarServiceCenterActivity's annotated view fields to the views under a given root and sends
 * clicks on the back view to onViewClicked. unbind undoes all of this. The constructor needs a
 * root holding every bound id, and unbind may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CarServiceCenterActivity_ViewBinding implements Unbinder {
  private CarServiceCenterActivity target;

  private View viewLlBack;

  @UiThread
  public CarServiceCenterActivity_ViewBinding(final CarServiceCenterActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws, quoting the given description, if the id is absent from source.
    // castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    viewLlBack = view;
    // ButterKnife's debouncing listener ignores a click that follows another too closely, so one
    // tap cannot finish the activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recycler1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recycler1'", RecyclerView.class);
    target.recycler2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recycler2'", EmptyRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarServiceCenterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.recycler1 = null;
    target.recycler2 = null;
    target.tvEmpty = null;
    target.empty = null;

    // The listener is removed through the kept reference, because target.llBack has already been
    // set to null above.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
