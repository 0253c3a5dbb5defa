/*
 * Connects EvaluationOfRidersTwoActivity to its layout. The constructor looks up eight views by id
 * and stores them in the activity's fields. It also gives the back and confirm views debounced
 * click listeners that both forward to onViewClicked, which tells them apart by id. unbind
 * reverses all of this, nulling the fields and detaching the listeners, and may run only once.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluationOfRidersTwoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is also the marker that the bindings were already cleared.
   */
  private EvaluationOfRidersTwoActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it.
   */
  private View backView;

  private View confirmView;

  @UiThread
  public EvaluationOfRidersTwoActivity_ViewBinding(final EvaluationOfRidersTwoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_name, "field 'mName'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_time, "field 'mTime'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_number, "field 'mNumber'", TextView.class);
    target.mScoreRatingBar = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_score_rating_bar, "field 'mScoreRatingBar'", MaterialRatingBar.class);
    target.mScore = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_score, "field 'mScore'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_list, "field 'mList'", RecyclerView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.evaluation_of_riders_content, "field 'mContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.evaluation_of_riders_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops clicks that follow too closely on one already handled, so a
    // quick double tap on confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_of_riders_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    EvaluationOfRidersTwoActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mName = null;
    target.mTime = null;
    target.mNumber = null;
    target.mScoreRatingBar = null;
    target.mScore = null;
    target.mList = null;
    target.mContent = null;

    // Listeners are removed so the views no longer call into the detached activity.
    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
