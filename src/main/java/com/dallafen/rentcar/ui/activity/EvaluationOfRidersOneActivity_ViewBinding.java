/*
 * Links the first rider-evaluation screen's views to its activity: the tag list, the text box, the
 * cherish-car and friendly-chat rating bars with their score labels, and the back and confirm
 * buttons found under the given root view. Both buttons forward their clicks to the target's
 * onViewClicked. unbind can be called once; it clears those fields and detaches both listeners.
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

public class EvaluationOfRidersOneActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks a finished binding.
   */
  private EvaluationOfRidersOneActivity target;

  private View backView;

  private View confirmView;

  @UiThread
  public EvaluationOfRidersOneActivity_ViewBinding(EvaluationOfRidersOneActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent or the view has another type, and the message names
    // the field.
    target.mList = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_list, "field 'mList'", RecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_content, "field 'mContent'", EditText.class);
    target.mCherishCarRatingBar = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_cherish_car_rating_bar, "field 'mCherishCarRatingBar'", MaterialRatingBar.class);
    target.mCherishCarScore = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_cherish_car_score, "field 'mCherishCarScore'", TextView.class);
    target.mFriendlyChatRatingBar = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_friendly_chat_rating_bar, "field 'mFriendlyChatRatingBar'", MaterialRatingBar.class);
    target.mFriendlyChatScore = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_friendly_chat_score, "field 'mFriendlyChatScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.evaluation_of_riders_back, "method 'onViewClicked'");
    backView = view;
    // Debounced, so rapid repeat taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_of_riders_confirm, "method 'onViewClicked'");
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
    EvaluationOfRidersOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mContent = null;
    target.mCherishCarRatingBar = null;
    target.mCherishCarScore = null;
    target.mFriendlyChatRatingBar = null;
    target.mFriendlyChatScore = null;

    // The listeners are removed as well as the references dropped, so the buttons no longer call
    // into the released activity.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
