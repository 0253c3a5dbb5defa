/*
 * Connects the two view fields of a SortAdapter.SortHolder to the views with ids tv_screen and
 * iv_screen inside a row. The constructor does the lookups at once, and unbind later clears both
 * fields and drops the holder reference.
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

public class SortAdapter$SortHolder_ViewBinding implements Unbinder {
  private SortAdapter.SortHolder target;

  @UiThread
  public SortAdapter$SortHolder_ViewBinding(SortAdapter.SortHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // requested class, and the quoted field name is used in that error message.
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    target.ivScreen = Utils.findRequiredViewAsType(source, R.id.iv_screen, "field 'ivScreen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortAdapter.SortHolder target = this.target;
    // A second call to unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvScreen = null;
    target.ivScreen = null;
  }
}
