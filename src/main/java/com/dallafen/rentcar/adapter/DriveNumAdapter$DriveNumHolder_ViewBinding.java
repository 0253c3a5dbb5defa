/*
 * Connects a DriveNumAdapter.DriveNumHolder to its row layout. The constructor finds the text view
 * by id and stores it on the holder, and unbind releases it again.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class DriveNumAdapter$DriveNumHolder_ViewBinding implements Unbinder {
  private DriveNumAdapter.DriveNumHolder target;

  @UiThread
  public DriveNumAdapter$DriveNumHolder_ViewBinding(DriveNumAdapter.DriveNumHolder target,
      View source) {
    this.target = target;

    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before nulling the field means any later unbind call hits the
    // null check and throws.
    DriveNumAdapter.DriveNumHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
