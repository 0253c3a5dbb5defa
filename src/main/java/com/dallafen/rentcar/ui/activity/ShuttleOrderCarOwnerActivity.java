/*
 * Shows a titled list screen of car-owner shuttle orders in a RecyclerView, using a
 * LinearLayoutManager and ShuttleOrderCarOwnerListAdapter. onCreate binds the views, styles the
 * status bar and builds the list over an empty order list. The title back button closes the
 * screen, and the EventBus registration made in onCreate is released in onDestroy.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.ShuttleOrderCarOwnerListAdapter;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShuttleOrderCarOwnerActivity extends AppCompatActivity {

    @BindView(R.id.title_name)
    TextView mTitle;
    @BindView(R.id.shuttle_order_car_owner_list)
    RecyclerView mList;
    private ShuttleOrderCarOwnerListAdapter orderAdapter;
    /**
     * Starts empty in initView and is handed to the adapter as its data.
     */
    private List<Map<String, Object>> orderList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_shuttle_order_car_owner);
        // Must run before initView, which uses mTitle and mList.
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        initView();
    }

    private void initView() {
        mTitle.setText("订单");
        orderList = new ArrayList<>();
        orderAdapter = new ShuttleOrderCarOwnerListAdapter(this, orderList);
        orderAdapter.setOnItemClickListener(new ShuttleOrderCarOwnerListAdapter.OnItemClickListener() {
        });
        // The default LinearLayoutManager stacks the items vertically.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.mList.setLayoutManager(layoutManager);
        this.mList.setAdapter(orderAdapter);//适配器
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.title_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                this.finish();
                break;
        }
    }
}
