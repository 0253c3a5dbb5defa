/*
 * Connects a ServiceCenterHolder to its item layout. The constructor finds the image view and text
 * view by id and stores them in the holder's iv and tv fields, and unbind sets both back to null.
 * unbind works once: a second call finds the target already cleared and throws
 * IllegalStateException.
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

public class ServiceCenterAdapter$ServiceCenterHolder_ViewBinding implements Unbinder {
  private ServiceCenterAdapter.ServiceCenterHolder target;

  @UiThread
  public ServiceCenterAdapter$ServiceCenterHolder_ViewBinding(
      ServiceCenterAdapter.ServiceCenterHolder target, View source) {
    this.target = target;

    // The quoted field description names this view in the error raised when the layout lacks it or
    // it has the wrong type.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCenterAdapter.ServiceCenterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
  }
}
