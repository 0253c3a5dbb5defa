/*
 * Connects the service-center screen's layout to its activity. The constructor finds each required
 * view in the source hierarchy by ID, casts it and stores it in a field of the target. It also
 * hooks four of those views to the target's onViewClicked through debouncing listeners. The
 * clickable views are kept in this object's own fields as well, because unbind needs them to
 * detach the listeners after it has cleared the target's fields. The constructor must run on the
 * UI thread once the layout exists, and unbind may be called only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  /**
   * References to the four clickable views, held only so unbind can remove their listeners.
   */
  private View llBackView;

  private View llConnectServiceView;

  private View tvUserView;

  private View tvOwenerView;

  @UiThread
  public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    // All four listeners forward to the same onViewClicked, which must tell the views apart by
    // their ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in one step and keep no reference here, because they
    // have no listener to remove.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_connect_service, "field 'llConnectService' and method 'onViewClicked'");
    target.llConnectService = Utils.castView(view, R.id.ll_connect_service, "field 'llConnectService'", AutoLinearLayout.class);
    llConnectServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tvUser' and method 'onViewClicked'");
    target.tvUser = Utils.castView(view, R.id.tv_user, "field 'tvUser'", TextView.class);
    tvUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_owener, "field 'tvOwener' and method 'onViewClicked'");
    target.tvOwener = Utils.castView(view, R.id.tv_owener, "field 'tvOwener'", TextView.class);
    tvOwenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCenterActivity target = this.target;
    // Nulling target first makes a second unbind fail fast instead of working on fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvNum = null;
    target.llConnectService = null;
    target.recycler = null;
    target.tvUser = null;
    target.tvOwener = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    llConnectServiceView.setOnClickListener(null);
    llConnectServiceView = null;
    tvUserView.setOnClickListener(null);
    tvUserView = null;
    tvOwenerView.setOnClickListener(null);
    tvOwenerView = null;
  }
}
