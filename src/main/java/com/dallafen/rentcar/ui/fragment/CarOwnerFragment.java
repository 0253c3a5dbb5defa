/*
 * Shows three image buttons and a banner image. Only a tap on iv_order does anything: it checks
 * the stored ID verification state and opens either the ID certification screen or AddCarActivity.
 * Glide loads the banner from a drawable each time onResume runs. onHiddenChanged calls onResume
 * when the fragment is shown again, so showing it also reloads the banner.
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

import com.bumptech.glide.Glide;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.ui.activity.AddCarActivity;
import com.dallafen.rentcar.ui.activity.IDCardCertificationThreeActivity;
import com.dallafen.rentcar.utils.SpUtils;

public class CarOwnerFragment extends Fragment {
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.iv_custom)
    ImageView ivCustom;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_order)
    ImageView ivOrder;
    Unbinder unbinder;

    private boolean viewCreated = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_owner, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.iv_order, R.id.iv_custom, R.id.iv_service})
    public void onViewClicked(View view) {
        // Taps on iv_custom and iv_service also arrive here, but no case matches their ids.
        switch (view.getId()) {
            case R.id.iv_order:
                String state = SpUtils.get(getActivity(), "user_id_number_state", "") + "";
                // "0", "2" or an empty stored state leads to certification; any other value leads
                // to adding a car.
                if (state.equals("0") || state.equals("2") || state.equals("")) {
                    Intent i = new Intent(getActivity(), IDCardCertificationThreeActivity.class);
                    startActivity(i);
                } else {
                    startActivity(new Intent(getActivity(), AddCarActivity.class));
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not trigger onResume on its own, so it is called here to
        // reload the banner.
        if(!hidden){
            onResume();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        loadBanner();
    }

    private void loadBanner() {
        // Uses this fragment as the Glide context and passes the drawable id boxed as an Integer.
        Glide.with(this).load(Integer.valueOf(R.drawable.bitmap)).into(ivImg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
