/*
 * Shows the activity_car_chartered_server_detail layout with a red status bar, creates a
 * RentCarApi for this activity, and keeps it registered with EventBusHelper from onCreate until
 * onDestroy.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

public class CarCharteredServerDetailActivity extends AppCompatActivity{

    private RentCarApi api;

    private void initApi() {
        api = new RentCarApi(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister call in onDestroy; the two must stay balanced.
        EventBusHelper.getInstance().register(this);

        setContentView(R.layout.activity_car_chartered_server_detail);
        ButterKnife.bind(this);

        StatusBarUtils.setColor(this, getResources().getColor(R.color.red));

        initApi();
    }

    @Override
    protected void onDestroy() {

        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }
}
