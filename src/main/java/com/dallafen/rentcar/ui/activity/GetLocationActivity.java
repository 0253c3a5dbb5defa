/*
 * Shows a Baidu map that follows the device location and lets the user search for place
 * suggestions in the located city. onResume turns on the map's location layer and starts
 * LocationService. locationReceiver listens for the "com.dallafen.location" broadcast and copies
 * the coordinates held in CityConfig onto the map. Pressing Enter sends a suggestion request
 * limited to CityConfig.city, and the results that have a point fill the list. Tapping a row
 * centres the map on that point at zoom 18. The receiver is registered in onCreate after initView
 * and unregistered in onDestroy, which also releases the map view and the search object.
 */
package com.dallafen.rentcar.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.SuggestSearchAdapter;
import com.dallafen.rentcar.service.LocationService;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.DividerItemDecoration;
import com.dallafen.rentcar.utils.KeyboardUtils;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class GetLocationActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private BaiduMap baiduMap;
    /**
     * The list handed to the adapter in initView. The code clears and refills this same list and
     * then calls notifyDataSetChanged, instead of giving the adapter a new list.
     */
    private List<SuggestionResult.SuggestionInfo> suggestions;
    private SuggestSearchAdapter suggestAdapter;
    private SuggestionSearch suggestionSearch;

    /**
     * Replaces the list with the suggestions that carry a point. For example, 5 suggestions of
     * which 2 have a null pt give 3 rows. Rows without a point are dropped because a row click
     * centres the map on info.pt. A null result or a null suggestion list shows a toast and leaves
     * the current rows as they are.
     */
    OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult suggestionResult) {
            LogUtils.log("jc", "searchresult");
            if (suggestionResult != null && suggestionResult.getAllSuggestions() != null) {
                LogUtils.log("jc", "" + suggestionResult.getAllSuggestions().size());
                suggestions.clear();
                for (SuggestionResult.SuggestionInfo suggestionInfo : suggestionResult.getAllSuggestions()) {
                    if (suggestionInfo.pt != null) {
                        suggestions.add(suggestionInfo);
                        suggestAdapter.notifyDataSetChanged();
                    }
                }
                // Also needed when nothing was added, since the list was cleared above and the old
                // rows must disappear.
                suggestAdapter.notifyDataSetChanged();
            } else {
                ToastUtils.show(GetLocationActivity.this, "未找到相关结果");
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_location);
        ButterKnife.bind(this);

        // The request runs asynchronously, and onCreate goes on to set up the map without waiting
        // for it. A grant does nothing extra. A denial closes the activity.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION
                                , Manifest.permission.ACCESS_FINE_LOCATION
                        ).build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> deniedList) {
                        // 被拒绝的权限
                        finish();
                        ToastUtils.show(GetLocationActivity.this, "权限拒绝");
                    }
                });

        initView();
        // Listens for "com.dallafen.location" and is unregistered in onDestroy. The receiver uses
        // baiduMap, so it has to be registered after initView assigns it.
        registerReceiver(locationReceiver, new IntentFilter("com.dallafen.location"));
    }

    /**
     * Sets up the suggestion list, the map and the search client. The row click listener is
     * attached before baiduMap is assigned, but it only reads baiduMap when a row is tapped, by
     * which point the assignment further down has run.
     */
    private void initView() {
        StatusBarUtils.setLightMode(this);
        tvTitle.setText("获取地址");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        suggestions = new ArrayList<>();
        suggestAdapter = new SuggestSearchAdapter();
        suggestAdapter.setItems(suggestions);
        recycler.setAdapter(suggestAdapter);
        suggestAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, Object item) {
                suggestAdapter.setSelectedPosition(position);
                SuggestionResult.SuggestionInfo info = (SuggestionResult.SuggestionInfo) item;
                // info.pt is non-null here because the listener only adds suggestions that have a
                // point.
                MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                        .target(info.pt)
                        .zoom(18)
                        .build());
                baiduMap.setMapStatus(u);
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });

        baiduMap = mapview.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Sets the starting zoom before any location has arrived, so the first fix is shown at
        // street level.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18);
        baiduMap.setMapStatus(msu);
        //去掉右下角百度地图logo
        View child = mapview.getChildAt(1);
        // Hides the view only if child 1 is an ImageView or ZoomControls. If the map view's
        // children are in another order, nothing is hidden.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //去掉右下角百度地图比例尺
        mapview.showScaleControl(false);
        //去掉地图缩放按钮
        mapview.showZoomControls(false);

        // dispatchKeyEvent uses this on Enter, and onDestroy calls destroy on it.
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromView(LayoutInflater.from(this).inflate(R.layout.circle_blue_image, null, false));
        // FOLLOWING keeps the map centred on each new location, true turns on the direction
        // display, and the marker is drawn from the inflated circle_blue_image layout.
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, bitmapDescriptor);
        baiduMap.setMyLocationConfigeration(configuration);

    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Handles Enter for the whole activity, not only for the search box, and consumes it by
     * returning true. Every other key goes to the normal dispatch. An empty box clears the list.
     * With no city yet, no search is sent and LocationService is started again, so the user has to
     * press Enter again once a city is known.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        boolean result = true;
        // "!= ACTION_UP" matches ACTION_DOWN and key repeats, so holding Enter can send the search
        // more than once.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            KeyboardUtils.hideSoftInput(this);
            String s = etQuestion.getText().toString();
            if (!TextUtils.isEmpty(s)) {
                if (TextUtils.isEmpty(CityConfig.city)) {
                    ToastUtils.show(this, "暂未获取到定位城市");
                    startService(new Intent(this, LocationService.class));
                } else {
                    // Old rows are removed at once, so stale results don't stay on screen while
                    // the new request is running.
                    suggestions.clear();
                    suggestAdapter.notifyDataSetChanged();
                    suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword(s)
                            .city(CityConfig.city));
                }

            } else {
                suggestions.clear();
                suggestAdapter.notifyDataSetChanged();
            }
        } else {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    /**
     * Ignores the intent's extras and reads direction, latitude and longitude from CityConfig when
     * the broadcast arrives. The map therefore shows whatever values CityConfig holds at that
     * moment.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyLocationData locationData = new MyLocationData.Builder()
                    .direction(CityConfig.direction)
                    .latitude(CityConfig.latitude)
                    .longitude(CityConfig.longitude)
                    .build();
            baiduMap.setMyLocationData(locationData);
        }
    };

    /**
     * Releases the map view and the search client, turns off the location layer and unregisters
     * the receiver that onCreate registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // activity 销毁时同时销毁地图控件
        mapview.onDestroy();
        suggestionSearch.destroy();
        baiduMap.setMyLocationEnabled(false);
        unregisterReceiver(locationReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // activity 暂停时同时暂停地图控件
        mapview.onPause();
    }

    /**
     * Each resume turns the location layer back on and starts LocationService again. onPause
     * pauses only the map view and does not stop the service.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // activity 恢复时同时恢复地图控件
        mapview.onResume();
        baiduMap.setMyLocationEnabled(true);
        startService(new Intent(this, LocationService.class));
    }
}
