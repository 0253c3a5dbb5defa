/*
 * Wires SettingActivity's views. The constructor looks up the two text fields and the five
 * clickable views in the source view, and each lookup must succeed. Every click is sent to
 * target.onViewClicked through a debouncing listener. The clickable views are kept so that unbind
 * can detach their listeners and drop both the views and the target.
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

public class SettingActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind; unbind uses null to detect a repeated call.
	 */
	private SettingActivity target;

	private View backView;
	private View improveInfoView;
	private View accountView;
	private View modifyPasswordView;
	private View logoutView;

	@UiThread
	public SettingActivity_ViewBinding(final SettingActivity target, View source) {
		this.target = target;

		View view;
		// Throws if the id is absent or has the wrong type; the quoted text names the field in
		// that error.
		target.mAccount = Utils.findRequiredViewAsType(source, R.id.setting_account, "field 'mAccount'", TextView.class);
		target.mAccountContent = Utils.findRequiredViewAsType(source, R.id.setting_account_content, "field 'mAccountContent'", TextView.class);
		view = Utils.findRequiredView(source, R.id.setting_back, "method 'onViewClicked'");
		backView = view;
		// Drops clicks that arrive in quick succession, so a double tap does not run the handler
		// twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.setting_improve_info_layout, "method 'onViewClicked'");
		improveInfoView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.setting_account_layout, "method 'onViewClicked'");
		accountView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.setting_modify_password_layout, "method 'onViewClicked'");
		modifyPasswordView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.setting_logout, "method 'onViewClicked'");
		logoutView = view;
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
		SettingActivity target = this.target;
		// A second unbind throws instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared first so that the guard above trips on any later call.
		this.target = null;

		target.mAccount = null;
		target.mAccountContent = null;

		// Removing each listener stops the views from holding the activity through the anonymous
		// classes that capture target.
		backView.setOnClickListener(null);
		backView = null;
		improveInfoView.setOnClickListener(null);
		improveInfoView = null;
		accountView.setOnClickListener(null);
		accountView = null;
		modifyPasswordView.setOnClickListener(null);
		modifyPasswordView = null;
		logoutView.setOnClickListener(null);
		logoutView = null;
	}
}
