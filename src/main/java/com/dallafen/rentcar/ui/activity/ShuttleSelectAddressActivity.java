/*
 * Lets the user search for a pickup or drop-off address in a chosen city with the Baidu PoiSearch
 * API, and returns the chosen place's name and location to the caller. onCreate builds the screen
 * only when CityConfig.currentCity contains 杭州 or 上海; any other city gets a notice dialog, and the
 * views are bound but have no adapter or search. setupContent wires the result list, a text
 * watcher that starts a city search on each edit, and a first search with
 * CityConfig.defaultKeyword. Results arrive in onGetPoiResult, which refills the poiResults list
 * that the adapter displays. The mCity label sets both the search city and the result filter, and
 * the SelCityActivity result changes it.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.ShuttleAddressListAdapter;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ShuttleSelectAddressActivity extends AppCompatActivity implements OnGetPoiSearchResultListener {


    @BindView(R.id.shuttle_address_tittle)
    TextView mTittle;
    @BindView(R.id.shuttle_address_city_address)
    EditText mAddress;
    @BindView(R.id.shuttle_address_progress)
    ProgressBar mProgress;
    @BindView(R.id.shuttle_address_no_result)
    TextView mNoResult;
    @BindView(R.id.shuttle_address_list)
    RecyclerView mList;
    @BindView(R.id.shuttle_address_city)
    TextView mCity;
    private ShuttleAddressListAdapter addressAdapter;
    /**
     * The adapter is built over this same list, so onGetPoiResult edits it in place and then calls
     * notifyDataSetChanged instead of replacing it.
     */
    private List<PoiInfo> poiResults;
    /**
     * Created in setupContent. It stays null when the city check in onCreate fails, which is why
     * onDestroy checks it before calling destroy.
     */
    private PoiSearch poiSearch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_shuttle_select_address);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        // Substring test, so any name containing either city passes, e.g. "杭州市".
        if (CityConfig.currentCity.contains("杭州") || CityConfig.currentCity.contains("上海")) {
            setupContent();
        } else {
            new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle("提示").setMessage("当前城市未开放").setNegativeButton("确认", null).create().show();
        }
    }

    private void setupContent() {
        mTittle.setText(getIntent().getStringExtra("title"));
        // The label starts at 杭州市 whatever currentCity holds, so the first search runs in that
        // city until the user picks another.
        mCity.setText("杭州市");
        poiResults = new ArrayList<>();
        addressAdapter = new ShuttleAddressListAdapter(this, poiResults);
        addressAdapter.setListener(new ShuttleAddressListAdapter.OnAddressSelectListener() {
            @Override
            public void onAddressSelected(PoiInfo poiInfo) {
                // A selection is returned only while the label still names one of the two cities;
                // after the user picks another city, a tap shows a dialog and the screen stays
                // open.
                if (mCity.getText().toString().contains("杭州") || mCity.getText().toString().contains("上海")) {
                    Intent intent = new Intent();
                    // The caller reads "address" as the POI name and "point" as its LatLng.
                    intent.putExtra("address", poiInfo.name);
                    intent.putExtra("point", poiInfo.location);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    AlertDialog dialog = new AlertDialog.Builder(ShuttleSelectAddressActivity.this, R.style.MyAlertDialogStyle).setTitle("提示").setMessage("暂只有杭州和上海开放接送机/站功能,敬请期待").setNegativeButton("确认", null).create();
                    dialog.show();
                }
            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mList.setLayoutManager(llm);
        mList.setAdapter(addressAdapter);

        mAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // "选择城市" is the label that means no city is chosen; in that case the typed text is
                // cleared and a toast asks for a city first.
                if (mCity.getText().toString().equals("选择城市")) {
                    mAddress.setText("");
                    Toast.makeText(ShuttleSelectAddressActivity.this, "请先选择城市", Toast.LENGTH_SHORT).show();
                } else {
                    // Shows the spinner and hides both result views until onGetPoiResult answers.
                    mProgress.setVisibility(View.VISIBLE);
                    mList.setVisibility(View.GONE);
                    mNoResult.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!mCity.getText().toString().equals("选择城市")) {
                    //开始搜索
                    if (mAddress.getText().length() == 0) {
                        poiSearch.searchInCity(new PoiCitySearchOption().city("" + mCity.getText()).keyword(CityConfig.defaultKeyword));
                    } else {
                        poiSearch.searchInCity(new PoiCitySearchOption().city("" + mCity.getText()).keyword("" + s));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //创建POI检索模块实例对象
        poiSearch = PoiSearch.newInstance();
        //设置检索回调监听者：
        poiSearch.setOnGetPoiSearchResultListener(this);
        poiSearch.searchInCity(new PoiCitySearchOption().city("" + mCity.getText()).keyword(CityConfig.defaultKeyword));
    }

    @OnClick({R.id.shuttle_address_back, R.id.shuttle_address_city_layout, R.id.shuttle_address_city_cancel})
    public void onViewClicked(View view) {
        // Back and cancel both finish without calling setResult, so the caller gets
        // RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.shuttle_address_back:
                finish();
                break;
            case R.id.shuttle_address_city_layout:
                Intent intent3 = new Intent(this, SelCityActivity.class);
                // Request code 0 is the one onActivityResult checks for.
                startActivityForResult(intent3, 0);
                break;
            case R.id.shuttle_address_city_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // The spinner is hidden on every answer, including empty ones.
        mProgress.setVisibility(View.GONE);
        // A null or empty POI list shows the no-result text and leaves the old entries in
        // poiResults, only hidden.
        if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() != 0) {
            poiResults.clear();
            for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                PoiInfo poiInfo = poiResult.getAllPoi().get(i);
                Log.e("dsd", poiInfo.city + "," + mCity.getText());
                // Exact string match against the label, so a POI whose city text differs in any
                // way, such as a missing suffix, is dropped.
                if (poiInfo.city.equals("" + mCity.getText())) {
                    poiResults.add(poiInfo);
                }
            }
            addressAdapter.notifyDataSetChanged();
            // If the filter removes every POI, the no-result text is shown as for an empty answer.
            if (poiResults.size() == 0) {
                mNoResult.setVisibility(View.VISIBLE);
                mList.setVisibility(View.GONE);
            } else {
                mNoResult.setVisibility(View.GONE);
                mList.setVisibility(View.VISIBLE);
            }
        } else {
            mNoResult.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the city picker's OK result with data updates the label. No new search starts here;
        // the new city takes effect on the next edit and in the selection check.
        if (requestCode == 0 && resultCode == RESULT_OK && data != null) {
            String city = data.getStringExtra("city");
            mCity.setText(city);
        }
    }
}
