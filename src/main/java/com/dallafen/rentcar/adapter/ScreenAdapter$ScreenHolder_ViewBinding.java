/*
 * Binds the single text view of a ScreenAdapter.ScreenHolder by id and clears it on unbind, which
 * works only once.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class ScreenAdapter$ScreenHolder_ViewBinding implements Unbinder {
  private ScreenAdapter.ScreenHolder target;

  @UiThread
  public ScreenAdapter$ScreenHolder_ViewBinding(ScreenAdapter.ScreenHolder target, View source) {
    this.target = target;

    // Throws if the layout has no tv_screen view or the view there is not a TextView.
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenAdapter.ScreenHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this reference is what makes a second unbind throw.
    this.target = null;

    target.tvScreen = null;
  }
}
