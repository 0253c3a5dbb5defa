/*
 * Fills the tvLoc, tvStreet and ivSel fields of a SuggestSearchAdapter.SearchHolder from the row
 * view by id when constructed. unbind sets those fields back to null and drops the holder, so the
 * binding can be cleared only once.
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

public class SuggestSearchAdapter$SearchHolder_ViewBinding implements Unbinder {
  private SuggestSearchAdapter.SearchHolder target;

  @UiThread
  public SuggestSearchAdapter$SearchHolder_ViewBinding(SuggestSearchAdapter.SearchHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or has the wrong view class, so the row
    // layout must contain tv_loc, tv_street and iv_sel.
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
    target.ivSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'ivSel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestSearchAdapter.SearchHolder target = this.target;
    // After the first unbind, target is null, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoc = null;
    target.tvStreet = null;
    target.ivSel = null;
  }
}
