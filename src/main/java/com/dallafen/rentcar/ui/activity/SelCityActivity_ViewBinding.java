/*
 * Connects SelCityActivity's three view fields and its back button to the inflated layout, and
 * later takes them apart. The constructor finds each view by id, checks its type and stores it in
 * the activity. The back view gets a debouncing click listener that calls onViewClicked. unbind
 * clears those fields and the listener, and may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class SelCityActivity_ViewBinding implements Unbinder {
  private SelCityActivity target;

  private View backView;

  @UiThread
  public SelCityActivity_ViewBinding(final SelCityActivity target, View source) {
    this.target = target;

    View view;
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.select_city_search, "field 'mSearch'", AutoCompleteTextView.class);
    target.mCityList = Utils.findRequiredViewAsType(source, R.id.select_city_city_list, "field 'mCityList'", RecyclerView.class);
    target.mIndexList = Utils.findRequiredViewAsType(source, R.id.select_city_index_list, "field 'mIndexList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_city_back, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelCityActivity target = this.target;
    // A second unbind finds target already null and throws, so the bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mCityList = null;
    target.mIndexList = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
