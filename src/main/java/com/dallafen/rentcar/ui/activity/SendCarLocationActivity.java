/*
 * Lets the user pick a location from the points of interest found around a map centre. A typed
 * keyword, a location broadcast, the starting coordinates read in onResume and every finished map
 * move each lead to searchPoisAt, which reverse-geocodes a point and refills poiList, the list
 * poiAdapter shows. Tapping a row marks it selected, stores its coordinates, name and city in
 * fields and recentres the map. Save either returns the selected point to the caller as result
 * extras or sends it to the server for carId, depending on needLocation. initView must run before
 * onResume or the receiver, because it creates the map, adapter and search objects they use.
 */
package com.dallafen.rentcar.ui.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.PoiInfoSearchAdapter;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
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
import java.util.Map;

public class SendCarLocationActivity extends BaseActivity {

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
    @BindView(R.id.tv_save)
    TextView tvSave;

    //百度地图对象
    private BaiduMap baiduMap;
    /**
     * Read from the "carId" extra in initView and sent only by saveCarLocation.
     */
    private String carId = "";
    private PoiInfoSearchAdapter poiAdapter;
    private List<PoiInfo> poiList;
    private RentCarApi locationApi;
    /**
     * Coordinates of the chosen point, set by a row tap and also by onResume from the "lat" and
     * "lon" extras.
     */
    private double longitude;
    private double latitude;
    private String poiName = "";
    private String title = "";
    /**
     * Defaults to true unless the "needLocation" extra says otherwise; it decides both the
     * onResume start point and what the save button does.
     */
    private boolean needLocation = true;
    private String city = "";
    // Set when a row tap recentres the map, so that move keeps the selection and list.
    private boolean keepSelectionOnMapMove = false;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Enter is handled on its down event and consumed there; its up event and all other keys
        // fall through to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            //强制隐藏键盘
            KeyboardUtils.hideKeyboard(SendCarLocationActivity.this);
            String content = etQuestion.getText().toString();
            if (!TextUtils.isEmpty(content)) {
                // Suggestion search needs a city. With none known yet, the location service is
                // started so that a later "com.dallafen.location" broadcast can recentre the map.
                if (TextUtils.isEmpty(CityConfig.city)) {
                    ToastUtils.show(this, "暂未获取到定位城市");
                    startService(new Intent(SendCarLocationActivity.this, LocationService.class));
                } else {
                    // The list and selection are cleared before the asynchronous request, so until
                    // new results arrive the save button finds no selection and refuses to save.
                    poiList.clear();
                    poiAdapter.setSelectedPosition(-1);
                    poiAdapter.notifyDataSetChanged();
                    suggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(content).city(CityConfig.city));
                }
            } else {
                // An empty query only empties the list; the selection index is left, but the save
                // check also rejects an empty list.
                poiList.clear();
                poiAdapter.notifyDataSetChanged();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * A new GeoCoder is created per call. On success poiList is emptied and refilled with the POIs
     * near the point, or left empty when the result has none, and the adapter is told to redraw.
     * Any error or null result only shows a toast and leaves the list as it was. The selection
     * index is not touched here, so callers reset it where needed.
     */
    private void searchPoisAt(LatLng point) {
        GeoCoder mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    poiList.clear();
                    if (result.getPoiList() != null) {
                        poiList.addAll(result.getPoiList());
                    }
                    poiAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(SendCarLocationActivity.this, "抱歉，未能找到结果", 1).show();
                }
            }
        });
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }

    private SuggestionSearch suggestionSearch;

    private void initView() {
        // May be null when the extra is absent; it is passed to the server call unchanged.
        carId = getIntent().getStringExtra("carId");
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new DividerItemDecoration(this, 1));
        poiList = new ArrayList<>();
        poiAdapter = new PoiInfoSearchAdapter();
        // poiList is handed to the adapter here and later changed in place with clear and addAll,
        // each time followed by notifyDataSetChanged.
        poiAdapter.setItems(poiList);
        recycler.setAdapter(poiAdapter);
        poiAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                poiAdapter.setSelectedPosition(position);
                PoiInfo poiInfo = (PoiInfo) item;
                longitude = poiInfo.location.longitude;
                latitude = poiInfo.location.latitude;
                // The city is cut at the first "市" if there is one, so "北京市" is stored as "北京"; a
                // name without that character is kept whole.
                int cityEnd = poiInfo.city.indexOf("市");
                city = cityEnd >= 0 ? poiInfo.city.substring(0, cityEnd) : poiInfo.city;
                poiName = poiInfo.name;
                MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().target(poiInfo.location).zoom(18).build()
                );
                // The flag is raised only when the tapped location differs from the current
                // centre. The next onMapStatusChangeFinish consumes it and returns without
                // searching, so the list stays and the tapped row stays selected.
                keepSelectionOnMapMove = !poiInfo.location.equals(baiduMap.getMapStatus().target);
                baiduMap.setMapStatus(status);
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
        //获取地图控件引用
        baiduMap = mapview.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Every recentring in this class also uses zoom level 18.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        //隐藏地图的第二个子控件（图片或缩放控件）
        View child = mapview.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapview.showScaleControl(false);
        mapview.showZoomControls(false);
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(suggestionListener);
        locationApi = new RentCarApi(this);
    }

    /**
     * Handles keyword suggestions. A null result or null suggestion list gives a "not found"
     * toast. Only suggestions that carry coordinates (pt) are kept, and the first of those is
     * used: if the first of three has no pt and the second has one, the second is searched and
     * centred on. The move this causes also ends in onMapStatusChangeFinish, which searches at the
     * new centre.
     */
    OnGetSuggestionResultListener suggestionListener = new OnGetSuggestionResultListener() {
        @Override
        public void onGetSuggestionResult(SuggestionResult result) {
            if (result == null || result.getAllSuggestions() == null) {
                ToastUtils.show(SendCarLocationActivity.this, "未找到相关结果");
                return;
            } else {

                LogUtils.debug("jc", "" + result.getAllSuggestions().size());

                List<SuggestionResult.SuggestionInfo> suggestionInfos = new ArrayList<>();
                for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
                    if (info.pt != null) {
                        suggestionInfos.add(info);
                    }
                }
                if (suggestionInfos.isEmpty()) {
                    ToastUtils.show(SendCarLocationActivity.this, "未找到相关结果");
                    return;
                }
                searchPoisAt(suggestionInfos.get(0).pt);
                MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().target(suggestionInfos.get(0).pt)
                                .zoom(18)
                                .build());
                baiduMap.setMapStatus(status);

            }

        }
    };

    BaiduMap.OnMapStatusChangeListener mapStatusListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        // Runs after drags and after programmatic moves alike. Unless a row tap raised the flag,
        // the selection is cleared and the list is rebuilt around the new centre.
        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            if (keepSelectionOnMapMove) {
                keepSelectionOnMapMove = false;
                return;
            }
            LatLng latLng = baiduMap.getMapStatus().target;
            poiAdapter.setSelectedPosition(-1);
            searchPoisAt(latLng);
        }
    };

    /**
     * 保存车辆交车位置
     */
    private void saveCarLocation() {
        // Sends carId, the coordinates turned into strings by concatenation, and poiName, all
        // taken from the fields that the last row tap set. On success a toast is shown and the
        // screen closes; onFinish does nothing.
        locationApi.updateCarAddress(new ResultSubscriber<Map<String, Object>>(SendCarLocationActivity.this, null) {
            @Override
            public void onSuccess(Map<String, Object> map) {
                Toast.makeText(SendCarLocationActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                SendCarLocationActivity.this.finish();
            }

            @Override
            public void onFinish() {

            }
        }, carId, longitude + "", latitude + "", poiName);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_car_location);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setTranslucent(this);
        // Both location permissions are requested; if any is denied the screen closes with a
        // toast.
        Acp.getInstance(SendCarLocationActivity.this).request(new AcpOptions.Builder()
                .setPermissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied(List<String> permissions) {
                finish();
                ToastUtils.show(SendCarLocationActivity.this, "权限拒绝");
            }
        });
        initView();
        needLocation = getIntent().getBooleanExtra("needLocation", true);
        title = getIntent().getStringExtra("title");
        if (title != null) {
            tvTitle.setText(title);
        }
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the activity.
        registerReceiver(locationReceiver, new IntentFilter("com.dallafen.location"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view and the suggestion search, turns off the my-location layer and
        // stops listening for location broadcasts.
        mapview.onDestroy();
        suggestionSearch.destroy();
        baiduMap.setMyLocationEnabled(false);
        unregisterReceiver(locationReceiver);
    }

    /**
     * Broadcasts that arrive before CityConfig.city is set are ignored. Once it is set, POIs are
     * searched at the CityConfig coordinates and the map is centred there.
     */
    BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(CityConfig.city)) {
                searchPoisAt(new LatLng(CityConfig.latitude, CityConfig.longitude));
                MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().target(new LatLng(CityConfig.latitude, CityConfig.longitude))
                                .zoom(18)
                                .build());
                baiduMap.setMapStatus(status);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    /**
     * Runs on every resume, not just the first, and reparses the "lat" and "lon" extras each time.
     * With needLocation set, both values at 0.0 mean there is no starting point: the my-location
     * layer is enabled and LocationService is started, and its broadcast later recentres the map
     * through locationReceiver. Otherwise, for example with "31.2" and "121.4", POIs are searched
     * at that point and the map is centred there.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
        if (needLocation) {
            latitude = Double.parseDouble(getIntent().getStringExtra("lat"));
            longitude = Double.parseDouble(getIntent().getStringExtra("lon"));
            if (latitude == 0.0 && longitude == 0.0) {
                baiduMap.setMyLocationEnabled(true);
                startService(new Intent(SendCarLocationActivity.this, LocationService.class));
            } else {
                latitude = Double.parseDouble(getIntent().getStringExtra("lat"));
                longitude = Double.parseDouble(getIntent().getStringExtra("lon"));
                searchPoisAt(new LatLng(latitude, longitude));
                MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(
                        new MapStatus.Builder().target(new LatLng(latitude, longitude))
                                .zoom(18)
                                .build());
                baiduMap.setMapStatus(status);
            }
        } else {
            latitude = Double.parseDouble(getIntent().getStringExtra("lat"));
            longitude = Double.parseDouble(getIntent().getStringExtra("lon"));
            searchPoisAt(new LatLng(latitude, longitude));
            MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(new LatLng(latitude, longitude))
                            .zoom(18)
                            .build());
            baiduMap.setMapStatus(status);
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_save:
                // Saving needs a non-empty list and a selected row; both are cleared by searches
                // and map moves.
                if (poiList.size() == 0||poiAdapter.getSelectedPosition()<0) {
                    Toast.makeText(this, "请选择交车地点", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (needLocation) {
                    // The result extras are "lat", "lng" (not "lon"), "loc" for the POI name and
                    // "city" from the last row tap. They are added to the launching intent, which
                    // is returned with RESULT_OK.
                    Bundle bundle = new Bundle();
                    bundle.putDouble("lat", poiList.get(poiAdapter.getSelectedPosition()).location.latitude);
                    bundle.putDouble("lng", poiList.get(poiAdapter.getSelectedPosition()).location.longitude);
                    bundle.putString("loc", poiList.get(poiAdapter.getSelectedPosition()).name);
                    bundle.putString("city", city);
                    getIntent().putExtras(bundle);
                    setResult(RESULT_OK, getIntent());
                    finish();
                } else {
                    saveCarLocation();
                }
                break;
        }
    }
}
