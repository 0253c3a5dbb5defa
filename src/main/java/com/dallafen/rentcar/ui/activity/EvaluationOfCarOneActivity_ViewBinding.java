/*
 * Wires the car-evaluation screen's views into its activity. The constructor looks up the list,
 * the comment box, four rating bars with their score labels, and the back and confirm buttons
 * under the given root view, and stores each one in a field of the target. Both buttons send their
 * clicks to the target's single onViewClicked, which tells them apart by view id. unbind must run
 * at most once, after construction; it clears every field the constructor set and detaches both
 * click listeners.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluationOfCarOneActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value here marks the bindings as cleared.
   */
  private EvaluationOfCarOneActivity target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View backView;

  private View confirmView;

  @UiThread
  public EvaluationOfCarOneActivity_ViewBinding(EvaluationOfCarOneActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so a layout change shows up at bind time.
    target.mList = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_list, "field 'mList'", RecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_content, "field 'mContent'", EditText.class);
    target.mCarOutwardRatingBar = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_car_outward_rating_bar, "field 'mCarOutwardRatingBar'", MaterialRatingBar.class);
    target.mCarOutwardScore = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_car_outward_score, "field 'mCarOutwardScore'", TextView.class);
    target.mDrivingExperienceRatingBar = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_driving_experience_rating_bar, "field 'mDrivingExperienceRatingBar'", MaterialRatingBar.class);
    target.mDrivingExperienceScore = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_driving_experience_score, "field 'mDrivingExperienceScore'", TextView.class);
    target.mCarOwnerRatingBar = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_car_owner_rating_bar, "field 'mCarOwnerRatingBar'", MaterialRatingBar.class);
    target.mCarOwnerScore = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_car_owner_score, "field 'mCarOwnerScore'", TextView.class);
    target.mPlatformServiceRatingBar = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_platform_service_rating_bar, "field 'mPlatformServiceRatingBar'", MaterialRatingBar.class);
    target.mPlatformServiceScore = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_platform_service_score, "field 'mPlatformServiceScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.evaluation_of_car_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap on
    // confirm yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_of_car_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationOfCarOneActivity target = this.target;
    // A second unbind call fails here instead of clearing an already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mContent = null;
    target.mCarOutwardRatingBar = null;
    target.mCarOutwardScore = null;
    target.mDrivingExperienceRatingBar = null;
    target.mDrivingExperienceScore = null;
    target.mCarOwnerRatingBar = null;
    target.mCarOwnerScore = null;
    target.mPlatformServiceRatingBar = null;
    target.mPlatformServiceScore = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
