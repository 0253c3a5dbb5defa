/*
 * Shows the travel screen: three image buttons plus an image that plays a frame animation. The
 * animation controller is built in onViewCreated, started in each onResume and stopped when the
 * fragment is hidden; showing it again calls onResume to restart it. Tapping the order image opens
 * FindCarNowActivity with the current city, and the other two images do nothing.
 */
package com.dallafen.rentcar.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.ui.activity.FindCarNowActivity;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.LoadingAnim.LoadingAnimBuilder;
import com.dallafen.rentcar.utils.LoadingAnim.LoadingAnimBuilder.LoadingAnimController;

public class TravelFragment extends Fragment {
	Unbinder unbinder;

	@BindView(R.id.iv_order)
	ImageView ivOrder;
	@BindView(R.id.iv_service)
	ImageView ivService;
	@BindView(R.id.iv_custom)
	ImageView ivCustom;
	@BindView(R.id.iv_img)
	ImageView ivImg;
	private LoadingAnimController loadingAnim;

	private boolean animating = false;
	private boolean animationStarted = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_travel, container, false);
		unbinder = ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			// Hiding and showing a fragment does not run the lifecycle onResume, so it is called
			// directly here to restart the animation.
			onResume();
		}else {
			loadingAnim.stop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		loadingAnim.start();
	}

	@OnClick({R.id.iv_order, R.id.iv_service, R.id.iv_custom})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_order:
				Intent intent = new Intent(getActivity(), FindCarNowActivity.class);
				// CityConfig.currentCity is read at tap time, so the activity receives whichever
				// city is current then.
				intent.putExtra("city", CityConfig.currentCity);
				startActivity(intent);
				break;
			case R.id.iv_service:
				break;
			case R.id.iv_custom:
				break;
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Built here because ivImg is bound by this point and the onResume that follows needs the
		// controller; setLoop(false) plays the frames once per start.
		loadingAnim = LoadingAnimBuilder.with(getActivity())
				.setFrames(R.array.loading_anim, 58)
				.setLoop(false).into(ivImg);


	}

}
