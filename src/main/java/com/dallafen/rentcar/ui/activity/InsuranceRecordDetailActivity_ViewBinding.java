/*
 * Attaches InsuranceRecordDetailActivity to its layout. Nine display views are fetched by id and
 * assigned, typed, into the activity's fields. The back, phone and photo views get listeners that
 * call the activity's onViewClicked with the tapped view. unbind undoes all of it exactly once,
 * after which those fields are null.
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

public class InsuranceRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind relies on it to reject a repeated call.
   */
  private InsuranceRecordDetailActivity target;

  private View backView;

  private View phoneLayoutView;

  private View photoLayoutView;

  @UiThread
  public InsuranceRecordDetailActivity_ViewBinding(final InsuranceRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class fails here at once, and the quoted text names the
    // field in the message.
    target.mId = Utils.findRequiredViewAsType(source, R.id.insurance_record_detail_id, "field 'mId'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.insurance_record_detail_img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.insurance_record_detail_name, "field 'mName'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.insurance_record_detail_number, "field 'mNumber'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.insurance_record_detail_time, "field 'mTime'", TextView.class);
    target.mState = Utils.findRequiredViewAsType(source, R.id.insurance_record_detail_state, "field 'mState'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.insurance_record_detail_list, "field 'mList'", RecyclerView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.insurance_record_detail_money, "field 'mMoney'", TextView.class);
    target.mList2 = Utils.findRequiredViewAsType(source, R.id.insurance_record_detail_list_2, "field 'mList2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.insurance_record_detail_back, "method 'onViewClicked'");
    backView = view;
    // Debounced, so taps arriving before the first is handled produce a single call; the phone and
    // photo views below follow the same pattern.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_record_detail_phone_layout, "method 'onViewClicked'");
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.insurance_record_detail_photo_layout, "method 'onViewClicked'");
    photoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call stops at the check above.
    this.target = null;

    target.mId = null;
    target.mImg = null;
    target.mName = null;
    target.mNumber = null;
    target.mTime = null;
    target.mState = null;
    target.mList = null;
    target.mMoney = null;
    target.mList2 = null;

    // Each listener is removed before its view reference is dropped, so the views no longer reach
    // the activity through the listeners.
    backView.setOnClickListener(null);
    backView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;
    photoLayoutView.setOnClickListener(null);
    photoLayoutView = null;
  }
}
