/*
 * Shows a fixed list of airports, parsed from a JSON string resource, and returns the chosen
 * airport's address and coordinates to the caller. As on the address screen, onCreate builds the
 * list only when CityConfig.currentCity contains 杭州 or 上海, and shows a notice dialog otherwise.
 * Tapping an item parses its lat and lon into a LatLng, sets the result and finishes. The city
 * picker only changes the label; the airport list does not depend on it.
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
import com.dallafen.rentcar.adapter.ShuttleSelectAirportListAdapter;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.List;
import java.util.Map;

public class ShuttleSelectAirportActivity extends AppCompatActivity {


    @BindView(R.id.shuttle_address_city)
    TextView mCity;
    @BindView(R.id.shuttle_select_airport_list)
    RecyclerView mList;
    private ShuttleSelectAirportListAdapter airportAdapter;
    /**
     * Each entry is a Gson-parsed map; numeric JSON values arrive as Double, and text values
     * arrive as String.
     */
    private List<Map<String,Object>> airportList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_shuttle_select_airport);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        Log.e("-------","---"+CityConfig.currentCity);
        if (CityConfig.currentCity.contains("杭州") || CityConfig.currentCity.contains("上海")) {
            setupContent();
        } else {
            new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle("提示").setMessage("当前城市未开放").setNegativeButton("确认", null).create().show();
        }
    }

    private void setupContent() {
        // The label is fixed to 杭州市 whatever currentCity holds.
        mCity.setText("杭州市");

        String json = getResources().getString(R.string.shuttle_airport_list);
        // The anonymous TypeToken subclass keeps the generic List<Map<String,Object>> type for
        // Gson.
        airportList = new Gson().fromJson(json,new TypeToken<List<Map<String,Object>>>(){}.getType());
        airportAdapter = new ShuttleSelectAirportListAdapter(ShuttleSelectAirportActivity.this,airportList);
        airportAdapter.setItemClickListener(new ShuttleSelectAirportListAdapter.OnAirportSelectListener() {
            @Override
            public void onAirportSelected(Map<String, Object> map) {
                // The value is turned into text first, so a JSON number 30.5 (Double) and a string
                // "30.5" both parse to 30.5f. A missing key becomes "null", which Float.parseFloat
                // rejects with NumberFormatException.
                float lat = Float.parseFloat(""+map.get("lat"));
                float lon = Float.parseFloat(""+map.get("lon"));
                LatLng pt = new LatLng(lat,lon);
                Intent intent = new Intent();
                // Concatenation turns a missing address into the text "null".
                intent.putExtra("address", ""+map.get("address"));
                intent.putExtra("point", pt);
                // Uses the same "address" and "point" extras as the address screen, so callers can
                // handle both alike.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(ShuttleSelectAirportActivity.this);
        mList.setLayoutManager(llm);
        mList.setAdapter(airportAdapter);
    }

    @OnClick({R.id.shuttle_select_airport_back, R.id.shuttle_select_airport_layout, R.id.shuttle_select_airport_cancel})
    public void onViewClicked(View view) {
        // Back and cancel finish without a result, so the caller gets RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.shuttle_select_airport_back:
                finish();
                break;
            case R.id.shuttle_select_airport_layout:
                Intent intent3 = new Intent(this, SelCityActivity.class);
                startActivityForResult(intent3, 0);
                break;
            case R.id.shuttle_select_airport_cancel:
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
        // Only request 0 with RESULT_OK and data updates the label; the list is not reloaded.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            String city = data.getStringExtra("city");
            mCity.setText(city);
        }
    }
}
