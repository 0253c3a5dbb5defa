/*
 * Looks up the avatar, name, time and content views inside a CarInfoEvaluateHolder row and stores
 * them in the holder's fields. unbind() clears all four fields, and it may run only once per
 * binding object.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CarInfoEvaluateAdapter$CarInfoEvaluateHolder_ViewBinding implements Unbinder {
  private CarInfoEvaluateAdapter.CarInfoEvaluateHolder target;

  @UiThread
  public CarInfoEvaluateAdapter$CarInfoEvaluateHolder_ViewBinding(
      CarInfoEvaluateAdapter.CarInfoEvaluateHolder target, View source) {
    this.target = target;

    // The avatar must be a CircleImageView in the layout, since the lookup checks the view's class
    // and throws on a mismatch, as it does for a missing id.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.evaluateContent = Utils.findRequiredViewAsType(source, R.id.evaluate_content, "field 'evaluateContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoEvaluateAdapter.CarInfoEvaluateHolder target = this.target;
    // Guards against a second unbind(), since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.evaluateContent = null;
  }
}
