/*
 * Connects the views of the improve-info screen to fields of SettingImproveInfoActivity and sends
 * clicks on six of them to its onViewClicked method; unbind later undoes both. The constructor
 * finds each view in the given source by resource id, writes ten of them into the activity's
 * fields, and keeps the six clickable ones in this object's own fields so unbind can detach their
 * listeners. The activity fields hold views only between construction and the first unbind, and a
 * second unbind throws.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 完善信息
 */
public class SettingImproveInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, which uses null here as its already-cleared
   * marker.
   */
  private SettingImproveInfoActivity target;

  /**
   * Clickable views are kept here because the back, image, birth and city layouts have no activity
   * field, and unbind needs all six to remove their listeners.
   */
  private View sexLayoutView;
  private View saveView;
  private View backView;
  private View imgLayoutView;
  private View birthLayoutView;
  private View cityLayoutView;

  @UiThread
  public SettingImproveInfoActivity_ViewBinding(SettingImproveInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view has another type, so a mismatched layout fails here instead of
    // leaving a null field.
    target.mImg = Utils.findRequiredViewAsType(source, R.id.improve_info_img, "field 'mImg'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.setting_improve_info_name, "field 'mName'", TextView.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.setting_improve_info_name_layout, "field 'mNameLayout'", LinearLayout.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.setting_improve_info_sex, "field 'mSex'", TextView.class);
    // The sex layout is both a field and a click target, so it is looked up once as a plain View,
    // then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.setting_improve_info_sex_layout, "field 'mSexLayout' and method 'onViewClicked'");
    target.mSexLayout = Utils.castView(view, R.id.setting_improve_info_sex_layout, "field 'mSexLayout'", LinearLayout.class);
    sexLayoutView = view;
    // Each listener passes on the clicked view itself, so onViewClicked has to tell the six
    // sources apart by that view's id; the debouncing listener drops a second tap that lands
    // before its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBirthYear = Utils.findRequiredViewAsType(source, R.id.setting_improve_info_birth_year, "field 'mBirthYear'", TextView.class);
    target.mBirthMonth = Utils.findRequiredViewAsType(source, R.id.setting_improve_info_birth_month, "field 'mBirthMonth'", TextView.class);
    target.mProvinceText = Utils.findRequiredViewAsType(source, R.id.setting_improve_info_province, "field 'mProvinceText'", TextView.class);
    target.mCityText = Utils.findRequiredViewAsType(source, R.id.setting_improve_info_city, "field 'mCityText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.improve_info_save, "field 'mSave' and method 'onViewClicked'");
    target.mSave = Utils.castView(view, R.id.improve_info_save, "field 'mSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back, image, birth and city layouts only take clicks; no activity field receives them,
    // so only this object's fields keep them.
    view = Utils.findRequiredView(source, R.id.improve_info_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.improve_info_img_layout, "method 'onViewClicked'");
    imgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_improve_info_birth_layout, "method 'onViewClicked'");
    birthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_improve_info_city_layout, "method 'onViewClicked'");
    cityLayoutView = view;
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
    // Copying to a local and nulling this.target first makes any later call fail at the check
    // instead of clearing fields again.
    SettingImproveInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they do not outlive the view tree after unbind.
    target.mImg = null;
    target.mName = null;
    target.mNameLayout = null;
    target.mSex = null;
    target.mSexLayout = null;
    target.mBirthYear = null;
    target.mBirthMonth = null;
    target.mProvinceText = null;
    target.mCityText = null;
    target.mSave = null;

    // Listeners are removed too, because each anonymous listener captures target and would
    // otherwise keep the activity reachable from the views.
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    backView.setOnClickListener(null);
    backView = null;
    imgLayoutView.setOnClickListener(null);
    imgLayoutView = null;
    birthLayoutView.setOnClickListener(null);
    birthLayoutView = null;
    cityLayoutView.setOnClickListener(null);
    cityLayoutView = null;
  }
}
