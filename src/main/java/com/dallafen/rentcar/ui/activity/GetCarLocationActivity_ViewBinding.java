/*
 * ButterKnife view binding for GetCarLocationActivity. It finds seven views, casts each to its
 * field type and stores it in the activity. The back layout's click goes to onViewClicked through
 * a debouncing listener. unbind nulls those fields and detaches that listener, and throws if it is
 * called a second time.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class GetCarLocationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private GetCarLocationActivity target;

  private View backView;

  @UiThread
  public GetCarLocationActivity_ViewBinding(final GetCarLocationActivity target, View source) {
    this.target = target;

    View view;
    // The back layout is both a field and the only click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The bound method takes no View, so the click is forwarded without arguments.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mapview = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapview'", MapView.class);
    target.ivSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'ivSel'", ImageView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.tvStreet = Utils.findRequiredViewAsType(source, R.id.tv_street, "field 'tvStreet'", TextView.class);
    target.rlLoc = Utils.findRequiredViewAsType(source, R.id.rl_loc, "field 'rlLoc'", AutoRelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCarLocationActivity target = this.target;
    // Throws on a second unbind, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.mapview = null;
    target.ivSel = null;
    target.tvLoc = null;
    target.tvStreet = null;
    target.rlLoc = null;

    // Detaching the listener stops later back clicks from reaching the unbound activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
