/*
 * Connects the second evaluation screen's views to its activity. The constructor finds the avatar,
 * name, car number, score bar, score label, tag list and content label under the root view and
 * assigns them to the target's fields. The back, call and confirm buttons each get a listener that
 * forwards to the target's onViewClicked, where the view id picks the action. unbind reverses this
 * once, clearing those fields and removing the three listeners.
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

import de.hdodenhof.circleimageview.CircleImageView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluationOfCarTwoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on that.
   */
  private EvaluationOfCarTwoActivity target;

  private View backView;

  private View callView;

  private View confirmView;

  @UiThread
  public EvaluationOfCarTwoActivity_ViewBinding(EvaluationOfCarTwoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view type throws at bind time with a message naming the field,
    // so after a successful construction every listed field holds a view.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_img, "field 'mImg'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_name, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_number, "field 'mNumber'", TextView.class);
    target.mScoreRatingBar = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_score_rating_bar, "field 'mScoreRatingBar'", MaterialRatingBar.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_score, "field 'mScore'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_list, "field 'mList'", RecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.evaluation_of_car_content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.evaluation_of_car_back, "method 'onViewClicked'");
    backView = view;
    // Debounced, so a fast double tap on a button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_of_car_call, "method 'onViewClicked'");
    callView = view;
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
    EvaluationOfCarTwoActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mName = null;
    target.mNumber = null;
    target.mScoreRatingBar = null;
    target.mScore = null;
    target.mList = null;
    target.mContent = null;

    backView.setOnClickListener(null);
    backView = null;
    callView.setOnClickListener(null);
    callView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
