/*
 * Butter Knife view binding for MyCarShareFragment. The constructor looks up the list, the
 * floating button and the refresh layout in the fragment's view, and wires the button's click to
 * onViewClicked. unbind undoes all of this and may run only once.
 */
package com.dallafen.rentcar.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.widget.pulltorefresh.RefreshLayout;
import com.dallafen.rentcar.R;

public class MyCarShareFragment_ViewBinding implements Unbinder {
  private MyCarShareFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's fab field has been cleared.
   */
  private View viewFab;

  @UiThread
  public MyCarShareFragment_ViewBinding(final MyCarShareFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout, so a renamed view fails at
    // bind time.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", ImageView.class);
    viewFab = view;
    // The debouncing listener drops repeated taps that arrive before the previous click has been
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCarShareFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.fab = null;
    target.refreshLayout = null;

    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
