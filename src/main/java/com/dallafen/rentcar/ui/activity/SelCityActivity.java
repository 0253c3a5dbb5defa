/*
 * Lets the user pick a city from a sectioned list, an index column or an auto-complete search box,
 * and hands the choice back to the caller. onCreate registers locationReceiver. initViews then
 * seeds cityData with a current-location row and a fixed hot-city section, starts LocationService
 * and wires the three views. loadCities fetches the remaining sections from the server. cityData
 * and indexList grow in step, so position i of the index column scrolls to section i of the city
 * list. An accepted pick writes CityConfig.city and CityConfig.currentCity, puts the name in the
 * launching intent's "city" extra, sets RESULT_OK and finishes.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.CityAdapter;
import com.dallafen.rentcar.adapter.SelectCityIndexListAdapter;
import com.dallafen.rentcar.adapter.StringListAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.service.LocationService;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.TitleItemDecoration;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for picking a city. A pick is written to CityConfig.city and CityConfig.currentCity
 * and returned as the "city" extra on the launching intent, with RESULT_OK.
 */
public class SelCityActivity extends BaseActivity {

    @BindView(R.id.select_city_search)
    AutoCompleteTextView mSearch;
    @BindView(R.id.select_city_city_list)
    RecyclerView mCityList;
    @BindView(R.id.select_city_index_list)
    RecyclerView mIndexList;

    // type 0: only cities already in service may be picked
    private boolean isSelectMode = true;

    /**
     * Sections shown by cityAdapter and TitleItemDecoration: entry 0 is the current-location row,
     * entry 1 the hot cities, then the server sections in arrival order.
     */
    private List<Map<String, Object>> cityData;
    private List<Map<String, Object>> hotCityData;
    /**
     * Labels for the index column, one per cityData entry and in the same order; "↑" and "热" stand
     * for the two local entries.
     */
    private List<String> indexList;
    /**
     * Flat list of the city names from the server sections, used as auto-complete suggestions; the
     * two hot cities are not added here.
     */
    private List<String> searchList;

    private CityAdapter cityAdapter;
    private SelectCityIndexListAdapter indexAdapter;
    private StringListAdapter searchAdapter;
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_city);
        ButterKnife.bind(this);
        // The receiver is registered before initViews starts LocationService; receivers registered
        // this way run on the main thread, so no broadcast is handled before onCreate has built
        // cityData and cityAdapter.
        registerReceiver(locationReceiver, new IntentFilter("com.dallafen.location"));
        initViews();
        loadCities();
        // Shown after the request is issued; only a "success" reply dismisses it.
        loadingDialog.show();
    }

    @OnClick(R.id.select_city_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so location broadcasts stop reaching this
        // activity once it is destroyed.
        unregisterReceiver(locationReceiver);
    }

    private void initViews() {
        StatusBarUtils.setTransparent(this);
        loadingDialog = new LoadingDialog(this);
        // A missing "type" extra defaults to 0, which turns select mode on.
        isSelectMode = getIntent().getIntExtra("type", 0) == 0;
        cityData = new ArrayList<>();
        Map<String, Object> currentCity = new HashMap<>();
        // Placeholder text ("locating...") until locationReceiver replaces it with the located
        // city or a failure message.
        currentCity.put("location", "定位中...");
        currentCity.put("index", "当前位置");
        cityData.add(currentCity);
        Map<String, Object> hotCityMap = new HashMap<>();
        hotCityData = new ArrayList<>();

        Map<String, Object> city = new HashMap<>();
        city.put("city", "杭州市");
        // Hot cities carry "isOpen" as the string "false", not as a Boolean.
        city.put("isOpen", "false");
        hotCityData.add(city);
        city = new HashMap<>();
        city.put("city", "上海市");
        city.put("isOpen", "false");
        hotCityData.add(city);
        hotCityMap.put("cityList", hotCityData);
        hotCityMap.put("index", "热门城市");
        cityData.add(hotCityMap);

        cityAdapter = new CityAdapter(this, cityData);
        cityAdapter.setListener(new CityAdapter.OnCitySelectListener() {
            @Override
            public void onReset() {
                // Starting LocationService again asks for a fresh location; the result comes back
                // through locationReceiver.
                startService(new Intent(SelCityActivity.this, LocationService.class));
            }

            @Override
            public void onLocationSelected(String selectedCity) {
                // In select mode only 杭州市 and 上海市 are accepted; any other name shows a "city not
                // open" toast and the screen stays open.
                if (isSelectMode) {
                    if (selectedCity.equals("杭州市") || selectedCity.equals("上海市")) {
                        CityConfig.city = selectedCity;
                        CityConfig.currentCity = selectedCity;
                        // The result travels on the same intent that started this activity, so the
                        // caller's own extras come back with it.
                        getIntent().putExtra("city", selectedCity);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    } else {
                        Toast.makeText(SelCityActivity.this, "当前城市未开通", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CityConfig.city = selectedCity;
                    CityConfig.currentCity = selectedCity;
                    getIntent().putExtra("city", selectedCity);
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }

            @Override
            public void onCitySelected(String selectedCity, String index) {
                if (isSelectMode) {
                    if (selectedCity.equals("杭州市") || selectedCity.equals("上海市")) {
                        CityConfig.city = selectedCity;
                        CityConfig.currentCity = selectedCity;
                        getIntent().putExtra("city", selectedCity);
                        setResult(RESULT_OK, getIntent());
                        finish();
                    } else {
                        Toast.makeText(SelCityActivity.this, "当前城市未开通", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CityConfig.city = selectedCity;
                    CityConfig.currentCity = selectedCity;
                    getIntent().putExtra("city", selectedCity);
                    setResult(RESULT_OK, getIntent());
                    finish();
                }
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mCityList.setAdapter(cityAdapter);
        mCityList.addItemDecoration(new TitleItemDecoration(this, cityData));
        mCityList.setLayoutManager(manager);
        // First location request; its result updates row 0 through locationReceiver.
        startService(new Intent(this, LocationService.class));

        indexList = new ArrayList<>();
        indexList.add("↑");
        indexList.add("热");
        indexAdapter = new SelectCityIndexListAdapter(this, indexList);
        indexAdapter.setListener(new SelectCityIndexListAdapter.OnIndexClickListener() {
            @Override
            public void onIndexSelected(int position) {
                // Index position i jumps to position i of the city list, which lines up because
                // indexList and cityData are appended together.
                mCityList.scrollToPosition(position);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mIndexList.setAdapter(indexAdapter);
        mIndexList.setLayoutManager(linearLayoutManager);

        searchList = new ArrayList<>();
        searchAdapter = new StringListAdapter(searchList, this);
        // Suggestions appear after a single typed character.
        mSearch.setThreshold(1);
        mSearch.setAdapter(searchAdapter);
        mSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedCity = (String) ((TextView) view).getText();
                mSearch.setText(selectedCity);
                // The search box applies the two-city check whatever isSelectMode is.
                if (selectedCity.equals("杭州市") || selectedCity.equals("上海市")) {
                    CityConfig.city = selectedCity;
                    CityConfig.currentCity = selectedCity;
                    getIntent().putExtra("city", selectedCity);
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    Toast.makeText(SelCityActivity.this, "当前城市未开通", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadCities() {
        requestCityData();
    }

    private void requestCityData() {
        addSubscription(BillApi.getCityList(), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
            }

            @Override
            public void onNext(Object o) {
                // The reply is read as a list whose first map carries "msg" and, on success, the
                // sections under "date".
                List<Map<String, Object>> objList = (List<Map<String, Object>>) o;
                Map<String, Object> map = objList.get(0);
                // Appending "" turns a missing msg into the text "null" instead of throwing; any
                // value but "success" changes nothing and leaves the loading dialog showing.
                switch (map.get("msg") + "") {
                    case "success":
                        List<Map<String, Object>> date = (List<Map<String, Object>>) map.get("date");
                        for (Map<String, Object> item : date) {
                            // Each server section adds one index label and all its city names; for
                            // example, a section with index "A" and two cities adds "A" to
                            // indexList and two names to searchList.
                            indexList.add(item.get("index") + "");
                            List<Map<String, Object>> list = (List<Map<String, Object>>) item.get("cityList");
                            for (Map<String, Object> city : list) {
                                searchList.add(city.get("city") + "");
                            }
                        }
                        searchAdapter.notifyDataSetChanged();
                        // Appended after the two local entries, which keeps cityData aligned with
                        // indexList.
                        cityData.addAll(date);
                        indexAdapter.notifyDataSetChanged();
                        cityAdapter.notifyDataSetChanged();
                        loadingDialog.dismiss();

                        break;
                }
            }
        });
    }

    // Updates the "current location" row once LocationService broadcasts a result
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The location is read from CityConfig.city, not from the intent; an empty or null
            // value shows the failure text ("location failed").
            if (!TextUtils.isEmpty(CityConfig.city)) {
                cityData.get(0).put("location", CityConfig.city);
            } else {
                cityData.get(0).put("location", "定位失败");
            }
            // Only row 0 is refreshed, since only the current-location entry changed.
            cityAdapter.notifyItemChanged(0);
        }
    };
}
