/*
 * Binds and releases CityHolder's text view field against a row's view tree. The constructor fills
 * the field, and unbind clears it once.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class BrandAdapter$CityHolder_ViewBinding implements Unbinder {
  private BrandAdapter.CityHolder target;

  @UiThread
  public BrandAdapter$CityHolder_ViewBinding(BrandAdapter.CityHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and checks the type. The text is used only in its
    // failure message.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandAdapter.CityHolder target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
  }
}
