/*
 * Attaches a NewFindCarBrowserListAdapter.ViewHolder to the image, name and price views of its
 * layout, and clears those three fields again on unbind. The binding can be released only once.
 */
package com.dallafen.rentcar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallafen.rentcar.R;

public class NewFindCarBrowserListAdapter$ViewHolder_ViewBinding implements Unbinder {
	/**
	 * Becomes null after unbind, which is how a repeated unbind is detected.
	 */
	private NewFindCarBrowserListAdapter.ViewHolder target;

	/**
	 * All three ids must resolve under source with the stated types, or the lookup fails and names
	 * the field.
	 */
	@UiThread
	public NewFindCarBrowserListAdapter$ViewHolder_ViewBinding(NewFindCarBrowserListAdapter.ViewHolder target, View source) {
		this.target = target;

		target.mImg = Utils.findRequiredViewAsType(source, R.id.new_find_car_list_item_img, "field 'mImg'", ImageView.class);
		target.mName = Utils.findRequiredViewAsType(source, R.id.new_find_car_list_item_name, "field 'mName'", TextView.class);
		target.mMoney = Utils.findRequiredViewAsType(source, R.id.new_find_car_list_item_money, "field 'mMoney'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NewFindCarBrowserListAdapter.ViewHolder target = this.target;
		// A second unbind throws, because the target has already been cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mImg = null;
		target.mName = null;
		target.mMoney = null;
	}
}
