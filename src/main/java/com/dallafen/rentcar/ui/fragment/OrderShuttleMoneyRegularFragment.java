/*
 * Shows one vehicle's shuttle pricing card. newInstance packs the item map, page count and
 * location type into the arguments, and onCreate reads them back. onCreateView inflates the layout
 * and binds the views, then onViewCreated fills them through bindData. The location type decides
 * whether the map's airport fields or its train station fields are shown, and the page indicator
 * shows indicatorCount pages.
 */
package com.dallafen.rentcar.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.rd.PageIndicatorView;

import java.io.Serializable;
import java.util.Map;

public class OrderShuttleMoneyRegularFragment extends Fragment {

    @BindView(R.id.order_shuttle_money_regular_img)
    ImageView mImg;
    @BindView(R.id.order_shuttle_money_regular_type)
    TextView mType;
    @BindView(R.id.order_shuttle_money_regular_name)
    TextView mName;
    @BindView(R.id.order_shuttle_money_regular_money)
    TextView mMoney;
    @BindView(R.id.order_shuttle_money_regular_km)
    TextView mKm;
    @BindView(R.id.order_shuttle_money_regular_price)
    TextView mPrice;
    @BindView(R.id.order_shuttle_money_regular_indicator)
    PageIndicatorView mIndicator;
    Unbinder unbinder;

    /**
     * Vehicle entry, read by the string keys used in bindData. It must be Serializable, because
     * newInstance casts it to store it in the Bundle.
     */
    private Map<String, Object> itemData;

    private int indicatorCount;

    /**
     * "1" selects airport prices; any other value selects train station prices.
     */
    private String locationType = "1";

    /**
     * itemData must implement Serializable, or the cast throws ClassCastException. The argument
     * keys used here must match those read back in onCreate.
     */
    public static OrderShuttleMoneyRegularFragment newInstance(Map<String, Object> itemData, int indicatorCount, String locationType) {
        OrderShuttleMoneyRegularFragment fragment = new OrderShuttleMoneyRegularFragment();
        Bundle args = new Bundle();
        args.putSerializable("map", (Serializable) itemData);
        args.putInt("size", indicatorCount);
        args.putString("type", locationType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs from onViewCreated, after ButterKnife has set the view fields, so every bound view is
     * non-null here.
     */
    private void bindData() {
        // Glide ties the load to the activity's lifecycle. The placeholder shows until the image
        // arrives, and the image is center-cropped into mImg.
        Glide.with(getActivity())
                .load(itemData.get("imageurl") + "")
                .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                .into(mImg);
        // Appending "" turns any value into text, so a missing key shows as the text null.
        mName.setText(itemData.get("name") + "");
        String money;
        String km;
        String detailMoney;
        // Example: with locationType "1", Airportmoney 120, Airportkilometre 30 and
        // Airportdetailmoney 4, the card shows 120元, 30公里 and 4元/公里.
        if (locationType.equals("1")) {
            money = itemData.get("Airportmoney") + "";
            km = itemData.get("Airportkilometre") + "";
            detailMoney = itemData.get("Airportdetailmoney") + "";
        } else {
            money = itemData.get("Trainstationmoney") + "";
            km = itemData.get("Trainstationkilometre") + "";
            detailMoney = itemData.get("Trainstationdetailmoney") + "";
        }
        mMoney.setText(money + "元");
        mKm.setText(km + "公里");
        mPrice.setText(detailMoney + "元/公里");
        mIndicator.setCount(indicatorCount);
        // Tapping the type label moves the indicator's selection to index 2, the third dot.
        mType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIndicator.setSelection(2);
            }
        });
    }

    /**
     * Arguments are null only when the fragment was built without newInstance. In that case the
     * fields keep their defaults.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            itemData = (Map<String, Object>) getArguments().getSerializable("map");
            indicatorCount = getArguments().getInt("size");
            locationType = getArguments().getString("type");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_shuttle_money_regular, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Clears the bound view fields, because the fragment can outlive its view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindData();
    }
}
