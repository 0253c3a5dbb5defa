/*
 * Connects IWantToShareActivity's annotated fields to views found under the given source view and
 * routes clicks on the back, city, brand, submit and plate-prefix views to its onViewClicked. The
 * constructor assigns every field and listener, and unbind undoes both. The clickable views are
 * also kept in this object's own fields, so unbind can detach their listeners after the activity's
 * fields are cleared.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

public class IWantToShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here means the bindings are already cleared.
   */
  private IWantToShareActivity target;

  /**
   * References to the clickable views, held only so unbind can remove their listeners.
   */
  private View llBackView;
  private View llCityView;
  private View llCarBrandView;
  private View btnSubmitView;
  private View tvNumberView;

  /**
   * The description strings name the field and method involved; Utils uses them in the error it
   * raises when a view with that id is absent or has the wrong type.
   */
  @UiThread
  public IWantToShareActivity_ViewBinding(IWantToShareActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views are looked up with findRequiredView and then cast, because the same View
    // object is needed for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener drops taps that arrive while an earlier click is still being
    // handled, so a quick double tap on a view does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that only need a field are found and type-checked in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", AutoLinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCarSize = Utils.findRequiredViewAsType(source, R.id.tv_car_size, "field 'tvCarSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_car_brand, "field 'llCarBrand' and method 'onViewClicked'");
    target.llCarBrand = Utils.castView(view, R.id.ll_car_brand, "field 'llCarBrand'", AutoLinearLayout.class);
    llCarBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etBuyYear = Utils.findRequiredViewAsType(source, R.id.et_buy_year, "field 'etBuyYear'", EditText.class);
    target.llBuyYear = Utils.findRequiredViewAsType(source, R.id.ll_buy_year, "field 'llBuyYear'", AutoLinearLayout.class);
    target.etCarColor = Utils.findRequiredViewAsType(source, R.id.et_car_color, "field 'etCarColor'", EditText.class);
    target.llCarColor = Utils.findRequiredViewAsType(source, R.id.ll_car_color, "field 'llCarColor'", AutoLinearLayout.class);
    target.etCarPrice = Utils.findRequiredViewAsType(source, R.id.et_car_price, "field 'etCarPrice'", EditText.class);
    target.llCarPrice = Utils.findRequiredViewAsType(source, R.id.ll_car_price, "field 'llCarPrice'", AutoLinearLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
        // The plate-prefix label is both a field and a click target, which opens the prefix
        // picker.
        view = Utils.findRequiredView(source, R.id.tv_number, "field 'mTvNumber' and method 'onViewClicked'");
        target.mTvNumber = Utils.castView(view, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        tvNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mEtNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'mEtNumber'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IWantToShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.llBack = null;
    target.tvTitle = null;
    target.tvCity = null;
    target.llCity = null;
    target.tvCarSize = null;
    target.llCarBrand = null;
    target.etBuyYear = null;
    target.llBuyYear = null;
    target.etCarColor = null;
    target.llCarColor = null;
    target.etCarPrice = null;
    target.llCarPrice = null;
    target.etPhone = null;
    target.btnSubmit = null;
      target.mTvNumber = null;
      target.mEtNumber = null;

    // Removing listeners stops the views from holding anonymous listeners that reference the old
    // target.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llCarBrandView.setOnClickListener(null);
    llCarBrandView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
      tvNumberView.setOnClickListener(null);
      tvNumberView = null;
  }
}
