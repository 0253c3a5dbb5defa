/*
 * Shows a fixed list of train stations, parsed from a JSON string resource, and returns the chosen
 * station's address and coordinates to the caller. onCreate builds the list only when
 * CityConfig.currentCity contains 杭州 or 上海, and shows a notice dialog for any other city. Tapping
 * a station parses its lat and lon into a LatLng, sets the result and finishes. The city picker
 * changes only the label; the station list is loaded once and never filtered by it.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.ShuttleSelectTrainStationListAdapter;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.List;
import java.util.Map;

public class ShuttleSelectTrainStationActivity extends AppCompatActivity {

    @BindView(R.id.shuttle_address_city)
    TextView mCity;
    @BindView(R.id.shuttle_select_train_station_list)
    RecyclerView mList;
    private ShuttleSelectTrainStationListAdapter stationAdapter;
    /**
     * Gson-parsed entries; numeric JSON values become Double and text values become String.
     */
    private List<Map<String, Object>> stationList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_shuttle_select_train_station);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        Log.e("-------", "---" + CityConfig.currentCity);
        if (CityConfig.currentCity.contains("杭州") || CityConfig.currentCity.contains("上海")) {
            setupContent();
        } else {
            new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle("提示").setMessage("当前城市未开放").setNegativeButton("确认", null).create().show();
        }
    }

    private void setupContent() {
        // The label starts at 杭州市 regardless of currentCity.
        mCity.setText("杭州市");

        String json = getResources().getString(R.string.shuttle_train_station_list);
        // The TypeToken subclass keeps the full generic type so Gson builds a list of maps.
        stationList = new Gson().fromJson(json, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        stationAdapter = new ShuttleSelectTrainStationListAdapter(ShuttleSelectTrainStationActivity.this, stationList);
        stationAdapter.setItemClickListener(new ShuttleSelectTrainStationListAdapter.OnTrainStationSelectListener() {
            @Override
            public void onTrainStationSelected(Map<String, Object> map) {
                // Stringifying first accepts both number and text JSON values, e.g. 120.2 and
                // "120.2" both give 120.2f. An absent key yields "null", which makes
                // Float.parseFloat throw NumberFormatException.
                float lat = Float.parseFloat("" + map.get("lat"));
                float lon = Float.parseFloat("" + map.get("lon"));
                LatLng pt = new LatLng(lat, lon);
                Intent intent = new Intent();
                // An absent address is returned as the text "null".
                intent.putExtra("address", "" + map.get("address"));
                intent.putExtra("point", pt);
                // Returns the same "address" and "point" extras as the address and airport
                // screens.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(ShuttleSelectTrainStationActivity.this);
        mList.setLayoutManager(llm);
        mList.setAdapter(stationAdapter);
    }

    @OnClick({R.id.shuttle_select_train_station_back, R.id.shuttle_select_train_station_layout, R.id.shuttle_select_train_station_cancel})
    public void onViewClicked(View view) {
        // Back and cancel end the screen with no result set, so the caller sees RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.shuttle_select_train_station_back:
                finish();
                break;
            case R.id.shuttle_select_train_station_layout:
                Intent intent3 = new Intent(this, SelCityActivity.class);
                // Request code 0 matches the check in onActivityResult.
                startActivityForResult(intent3, 0);
                break;
            case R.id.shuttle_select_train_station_cancel:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked city only relabels mCity; the station list stays as loaded.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            String city = data.getStringExtra("city");
            mCity.setText(city);
        }
    }
}
