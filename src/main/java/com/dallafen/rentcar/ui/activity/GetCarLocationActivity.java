/*
 * Shows a car's position on a Baidu map. The position comes from the "lat" and "lng" string
 * extras; a marker is placed there and the map is centred at zoom 18. The point is
 * reverse-geocoded to fill the place name and street labels. Location permissions are requested in
 * onCreate, and denial closes the screen with a toast. The map view is forwarded onResume, onPause
 * and onDestroy, and each resume redraws the marker and repeats the lookup.
 */
package com.dallafen.rentcar.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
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
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class GetCarLocationActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.mapview)
    MapView mapview;
    @BindView(R.id.iv_sel)
    ImageView ivSel;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_street)
    TextView tvStreet;
    @BindView(R.id.rl_loc)
    AutoRelativeLayout rlLoc;

    /**
     * Taken from mapview in initView; showCarLocation draws on it.
     */
    private BaiduMap baiduMap;
    /**
     * Raw Intent extras; showCarLocation calls length() on them and treats an empty string as 0.
     */
    private String latText, lngText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_car_location);
        ButterKnife.bind(this);
        // Only the denied callback acts, finishing the screen and showing a toast; initView runs
        // right after this request call either way.
        Acp.getInstance(this)
                .request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION
                                        , Manifest.permission.ACCESS_FINE_LOCATION)
                                .build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {


                            }

                            @Override
                            public void onDenied(List<String> permission) {

                                GetCarLocationActivity.this.finish();
                                ToastUtils.show(GetCarLocationActivity.this, "权限拒绝" );
                            }
                        });
        initView();


    }

    private void initView() {
        StatusBarUtils.setLightMode(this);
        tvTitle.setText("取车地点");
        baiduMap = mapview.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);

        // Sets zoom 18 before any point is known; showCarLocation later sets the target at the
        // same zoom.
        baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18f));
        // hide the map's logo or zoom controls
        View child = this.mapview.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        mapview.showScaleControl(false);
        mapview.showZoomControls(false);
        // The keys are "lat" and "lng"; a caller must use exactly these names.
        latText = getIntent().getStringExtra("lat");
        lngText =  getIntent().getStringExtra("lng");
    }
    private void reverseGeocode(LatLng ll) {
        // A new GeoCoder is created per call, and the answer arrives later through the listener.
        GeoCoder mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // Forward geocode results are not requested here, so this callback does nothing.
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result != null
                        && result.error != SearchResult.ERRORNO.NO_ERROR) {
                }
            }

            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null or failed reverse lookup shows a long toast and leaves the labels
                // untouched.
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(GetCarLocationActivity.this, "抱歉，未能找到结果",
                            Toast.LENGTH_LONG).show();
                }else {
                    List<PoiInfo> poiList = result.getPoiList();
                    // Only the first POI is used, for its name and address; the location panel
                    // becomes visible only here, so an empty list keeps it hidden.
                    if(poiList!=null&&poiList.size()>0){
                        rlLoc.setVisibility(View.VISIBLE);
                        PoiInfo poiInfo = poiList.get(0);
                        tvLoc.setText(poiInfo.name);
                        tvStreet.setText(poiInfo.address);
                    }
                }
            }
        };

        mSearch.setOnGetGeoCodeResultListener(listener);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
    }


    private void showCarLocation() {
        // LatLng takes latitude first. Empty extras become "0", so a missing position is drawn at
        // (0, 0).
        LatLng ll = new LatLng(Double.valueOf(latText.length()==0?"0":latText), Double.valueOf(lngText.length()==0?"0":lngText));
        LogUtils.debug("jc", latText+"" );
        LogUtils.debug("jc", lngText+"" );
        reverseGeocode(ll);

        // The marker icon is built by inflating a layout into a bitmap descriptor.
        BitmapDescriptor myLocationDescriptor = BitmapDescriptorFactory
                .fromView(LayoutInflater.from(GetCarLocationActivity.this).inflate(R.layout.circle_blue_image, null, false));

        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions markOptions = new MarkerOptions().position(ll).icon(myLocationDescriptor);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(markOptions);

        // Centres the map on the point at zoom 18 after the marker is added.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(ll)
                .zoom(18)
                .build();
        //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        baiduMap.setMapStatus(mMapStatusUpdate);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Baidu MapView has to be forwarded the activity's lifecycle calls; onDestroy releases
        // it.
        mapview.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapview.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapview.onResume();
        // Runs after mapview.onResume on every resume, so the marker and lookup are redone each
        // time the screen returns.
        showCarLocation();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
