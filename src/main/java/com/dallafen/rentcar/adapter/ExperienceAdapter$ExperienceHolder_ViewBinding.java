/*
 * Connects an ExperienceAdapter.ExperienceHolder to its row layout. The constructor looks up ten
 * views by id and stores each on the matching holder field, and unbind drops them again.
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
import com.zhy.autolayout.AutoLinearLayout;

public class ExperienceAdapter$ExperienceHolder_ViewBinding implements Unbinder {
  private ExperienceAdapter.ExperienceHolder target;

  @UiThread
  public ExperienceAdapter$ExperienceHolder_ViewBinding(ExperienceAdapter.ExperienceHolder target,
      View source) {
    // The holder is kept only so unbind can reach the same fields later.
    this.target = target;

    // Each lookup requires the view to exist with the given type. If one is absent or of another
    // kind, the call fails with an exception whose message uses the quoted field description, so
    // the layout must contain every id here.
    target.ivCar = Utils.findRequiredViewAsType(source, R.id.iv_car, "field 'ivCar'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivZan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
    target.llZan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'llZan'", AutoLinearLayout.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.llShare = Utils.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking and clearing target before touching the fields makes a repeated unbind throw. Nulling
    // the fields afterwards leaves the holder with no references to the views.
    ExperienceAdapter.ExperienceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCar = null;
    target.tvTitle = null;
    target.tvCarType = null;
    target.tvTime = null;
    target.ivZan = null;
    target.tvZan = null;
    target.llZan = null;
    target.ivShare = null;
    target.tvShare = null;
    target.llShare = null;
  }
}
