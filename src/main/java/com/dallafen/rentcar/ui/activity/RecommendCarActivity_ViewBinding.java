/*
 * Binds RecommendCarActivity to its layout. The constructor finds the back button, the list, the
 * refresh layout, and the empty-state image, text and container by id, and stores them into the
 * activity's fields. It sends debounced clicks on the back button to the no-argument
 * onViewClicked(). unbind() nulls each of those fields and removes the back button's listener, and
 * it throws IllegalStateException if called again after the target was cleared.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.EmptyRecyclerView;
import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class RecommendCarActivity_ViewBinding implements Unbinder {
  private RecommendCarActivity target;

  /**
   * Kept apart from target.llBack because unbind() nulls the activity's field before it removes
   * the listener from this stored view.
   */
  private View llBackView;

  @UiThread
  public RecommendCarActivity_ViewBinding(final RecommendCarActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method because this one view fills llBack and
    // also receives the click handler.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no view, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
    // These views get no listener here; the activity itself attaches the adapter, the scroll and
    // refresh listeners and the empty view to them after binding.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", EmptyRecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendCarActivity target = this.target;
    // A null target means unbind() already ran, so a second call fails instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.empty = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
