/*
 * Binds the three views of a search result row into the SearchHolder's fields from the row's root
 * view, and clears those fields again on unbind. Binding happens once in the constructor, and
 * unbind may run only once after it.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class PoiInfoSearchAdapter$SearchHolder_ViewBinding implements Unbinder {
  private PoiInfoSearchAdapter.SearchHolder target;

  @UiThread
  public PoiInfoSearchAdapter$SearchHolder_ViewBinding(PoiInfoSearchAdapter.SearchHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the layout lacks the id or the
    // view has a different type.
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
    target.ivSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'ivSel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PoiInfoSearchAdapter.SearchHolder target = this.target;
    // A second unbind call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoc = null;
    target.tvStreet = null;
    target.ivSel = null;
  }
}
