/*
 * Wires CreditScoreActivity's view fields to views found under the given source view and routes
 * clicks from the eight tappable rows to target.onViewClicked. Each required lookup throws if the
 * id is missing or has the wrong type, and the quoted field description appears in the message.
 * Clickable views are also kept in this class's own fields so that unbind can detach their
 * listeners. unbind nulls every bound field and listener, and calling it a second time throws
 * IllegalStateException.
 */
package com.dallafen.rentcar.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.widget.PanelView;
import com.zhy.autolayout.AutoLinearLayout;

public class CreditScoreActivity_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared by unbind; null marks the bindings as already cleared.
	 */
	private CreditScoreActivity target;

	/**
	 * These views are kept only so unbind can remove the click listeners it attached.
	 */
	private View viewCreditCard;
	private View viewHouse;
	private View viewDriveCard;
	private View viewAccumulation;
	private View viewSesame;
	private View viewSocialSafety;
	private View viewBack;
	private View viewConnectService;

	@UiThread
	public CreditScoreActivity_ViewBinding(final CreditScoreActivity target, View source) {
		this.target = target;

		View view;
		target.panelView = Utils.findRequiredViewAsType(source, R.id.panel_view, "field 'panelView'", PanelView.class);
		// Lookup and cast are split so the same view object serves as both the field value and the
		// listener host.
		view = Utils.findRequiredView(source, R.id.ll_credit_card, "field 'llCreditCard' and method 'onViewClicked'");
		target.llCreditCard = Utils.castView(view, R.id.ll_credit_card, "field 'llCreditCard'", AutoLinearLayout.class);
		viewCreditCard = view;
		// ButterKnife's debouncing listener ignores a click that arrives while a previous click is
		// still being dispatched, so a quick double tap does not open two screens.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_house, "field 'llHouse' and method 'onViewClicked'");
		target.llHouse = Utils.castView(view, R.id.ll_house, "field 'llHouse'", AutoLinearLayout.class);
		viewHouse = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_drive_card, "field 'llDriveCard' and method 'onViewClicked'");
		target.llDriveCard = Utils.castView(view, R.id.ll_drive_card, "field 'llDriveCard'", AutoLinearLayout.class);
		viewDriveCard = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_accumulation, "field 'llAccumulation' and method 'onViewClicked'");
		target.llAccumulation = Utils.castView(view, R.id.ll_accumulation, "field 'llAccumulation'", AutoLinearLayout.class);
		viewAccumulation = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Views without click handlers are found and cast in one call.
		target.tvSesame = Utils.findRequiredViewAsType(source, R.id.tv_sesame, "field 'tvSesame'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_sesame, "field 'llSesame' and method 'onViewClicked'");
		target.llSesame = Utils.castView(view, R.id.ll_sesame, "field 'llSesame'", AutoLinearLayout.class);
		viewSesame = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvSocial = Utils.findRequiredViewAsType(source, R.id.tv_social, "field 'tvSocial'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_social_safety, "field 'llSocialSafety' and method 'onViewClicked'");
		target.llSocialSafety = Utils.castView(view, R.id.ll_social_safety, "field 'llSocialSafety'", AutoLinearLayout.class);
		viewSocialSafety = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
		target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", AutoLinearLayout.class);
		viewBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.tvSchedule = Utils.findRequiredViewAsType(source, R.id.tv_schedule, "field 'tvSchedule'", TextView.class);
		target.tvAccumulation = Utils.findRequiredViewAsType(source, R.id.tv_accumulation, "field 'tvAccumulation'", TextView.class);
		target.tvDriveCard = Utils.findRequiredViewAsType(source, R.id.tv_drive_card, "field 'tvDriveCard'", TextView.class);
		target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
		target.tvCreditCard = Utils.findRequiredViewAsType(source, R.id.tv_credit_card, "field 'tvCreditCard'", TextView.class);
		view = Utils.findRequiredView(source, R.id.ll_connect_service, "field 'llConnectService' and method 'onViewClicked'");
		target.llConnectService = Utils.castView(view, R.id.ll_connect_service, "field 'llConnectService'", AutoLinearLayout.class);
		viewConnectService = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		CreditScoreActivity target = this.target;
		// Guards against a double unbind, which would otherwise hit the null view fields below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first so that the guard above trips on any later call.
		this.target = null;

		target.panelView = null;
		target.llCreditCard = null;
		target.llHouse = null;
		target.llDriveCard = null;
		target.llAccumulation = null;
		target.tvSesame = null;
		target.llSesame = null;
		target.tvSocial = null;
		target.llSocialSafety = null;
		target.llBack = null;
		target.tvSchedule = null;
		target.tvAccumulation = null;
		target.tvDriveCard = null;
		target.tvHouse = null;
		target.tvCreditCard = null;
		target.llConnectService = null;

		// Removing the listeners drops the anonymous classes that hold target, so the views no
		// longer keep the activity alive.
		viewCreditCard.setOnClickListener(null);
		viewCreditCard = null;
		viewHouse.setOnClickListener(null);
		viewHouse = null;
		viewDriveCard.setOnClickListener(null);
		viewDriveCard = null;
		viewAccumulation.setOnClickListener(null);
		viewAccumulation = null;
		viewSesame.setOnClickListener(null);
		viewSesame = null;
		viewSocialSafety.setOnClickListener(null);
		viewSocialSafety = null;
		viewBack.setOnClickListener(null);
		viewBack = null;
		viewConnectService.setOnClickListener(null);
		viewConnectService = null;
	}
}
