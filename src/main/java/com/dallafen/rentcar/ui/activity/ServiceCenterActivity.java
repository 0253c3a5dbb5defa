/*
 * Shows service entries in a four-column grid under two tabs, "车友" and "车主". loadServiceCenter
 * fetches the data; on a "success" reply it caches each tab's detail list in userList or ownerList
 * and puts the "车友" list into serviceList, which the adapter shows. switchTab restyles the two tab
 * buttons and copies the chosen tab's cache into serviceList. Tapping an entry that has a
 * non-empty "Seconddetailid" list opens CarServiceCenterActivity with that entry and the current
 * tab.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.ServiceCenterAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.CallUtils;
import com.dallafen.rentcar.utils.SerializableMap;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceCenterActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_owener)
    TextView tvOwener;
    @BindView(R.id.ll_connect_service)
    AutoLinearLayout llConnectService;
    /**
     * Per-tab caches filled by loadServiceCenter; serviceList holds whichever one is currently
     * shown.
     */
    List<Map<String, Object>> userList = new ArrayList<>();
    List<Map<String, Object>> ownerList = new ArrayList<>();
    private ServiceCenterAdapter serviceAdapter;
    private List<Map<String, Object>> serviceList;
    /**
     * Starts as "车友", matching the list shown after loading, and is sent to the detail screen as
     * the "rule" extra.
     */
    private String currentTab = "车友";
    @BindView(R.id.tv_name)
    TextView tvName;

    private void initView() {
        tvTitle.setText("服务中心");
        StatusBarUtils.setTranslucent(this);
        recycler.setLayoutManager(new GridLayoutManager(this, 4));
        serviceList = new ArrayList<>();
        serviceAdapter = new ServiceCenterAdapter();
        serviceAdapter.setItems(serviceList);
        recycler.setAdapter(serviceAdapter);
        serviceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Map<String, Object> map = (Map<String, Object>) item;
                // Entries whose "Seconddetailid" list is missing or empty have nothing to open and
                // only show a toast.
                List<Map<String, Object>> subList = (List<Map<String, Object>>) map.get("Seconddetailid");
                if (subList != null && subList.size() > 0) {
                    // The entry map is wrapped in a SerializableMap so it can travel as an intent
                    // extra.
                    SerializableMap map2 = new SerializableMap();
                    map2.setMap(map);
                    Intent intent = new Intent(ServiceCenterActivity.this, CarServiceCenterActivity.class);
                    intent.putExtra("map", map2);
                    intent.putExtra("rule", currentTab);
                    startActivity(intent);
                } else {
                    ToastUtils.show(ServiceCenterActivity.this, "没有该数据");
                }
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
    }

    /**
     * 加载数据
     */
    private void loadData() {
        loadServiceCenter();
    }

    /**
     * 加载服务中心信息
     */
    private void loadServiceCenter() {
        // The request is tied to the activity through addSubscription with a ProgressSubscriber. A
        // retry runs initView again, which builds a new adapter and serviceList, before repeating
        // the request.
        addSubscription(BillApi.getServiceList("服务中心"), new ProgressSubscriber(ServiceCenterActivity.this) {
            @Override
            public void onRetry() {
                initView();
                loadServiceCenter();
            }

            @Override
            public void onNext(Object o) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) o;
                // Only the first element of the reply is read; any "msg" other than "success" is
                // ignored without feedback.
                Map<String, Object> map = list.get(0);
                switch (map.get("msg") + "") {
                    case "success":
                        List<Map<String, Object>> dateList = (List<Map<String, Object>>) map.get("date");
                        // tag counts how many of the two tabs have been found, and the loop stops
                        // once both are filled. With names [车友, 其他, 车主, …] it stops at index 2,
                        // and later entries are never looked at.
                        int tag = 0;
                        for (int i = 0; i < dateList.size(); i++) {
                            String name = dateList.get(i).get("name") + "";
                            if (name.equals("车友")) {
                                List<Map<String, Object>> detailList = (List<Map<String, Object>>) dateList.get(i).get("detail");
                                // The "车友" detail goes into the cache and also straight into the
                                // displayed list, since that tab is the default.
                                userList.clear();
                                serviceList.clear();
                                userList.addAll(detailList);
                                serviceList.addAll(detailList);
                                serviceAdapter.notifyDataSetChanged();
                                if (++tag == 2) {// 两个都拿到数据,就跳出
                                    break;
                                }
                            }

                            if (name.equals("车主")) {
                                List<Map<String, Object>> detailList = (List<Map<String, Object>>) dateList.get(i).get("detail");
                                ownerList.clear();
                                ownerList.addAll(detailList);
                                if (++tag == 2) {// 两个都拿到数据,就跳出
                                    break;
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * The active tab gets the red background and white text, the other tab white with black text.
     * The displayed list is then replaced by the cached list of the active tab; if that cache has
     * not been loaded yet, the grid is left empty.
     */
    private void switchTab() {
        switch (currentTab) {
            case "车友":
                tvUser.setBackground(ContextCompat.getDrawable(ServiceCenterActivity.this, R.drawable.bg_border_red_left_round_rect));
                tvUser.setTextColor(ContextCompat.getColor(ServiceCenterActivity.this, R.color.white));
                tvOwener.setBackground(ContextCompat.getDrawable(ServiceCenterActivity.this, R.drawable.bg_border_white_right_red_round_rect));
                tvOwener.setTextColor(ContextCompat.getColor(ServiceCenterActivity.this, R.color.text_black));
                serviceList.clear();
                serviceList.addAll(userList);
                serviceAdapter.notifyDataSetChanged();
                break;
            case "车主":
                tvUser.setBackground(ContextCompat.getDrawable(ServiceCenterActivity.this, R.drawable.bg_border_white_left_red_round_rect));
                tvUser.setTextColor(ContextCompat.getColor(ServiceCenterActivity.this, R.color.text_black));
                tvOwener.setBackground(ContextCompat.getDrawable(ServiceCenterActivity.this, R.drawable.bg_border_red_right_round_rect));
                tvOwener.setTextColor(ContextCompat.getColor(ServiceCenterActivity.this, R.color.white));
                serviceList.clear();
                serviceList.addAll(ownerList);
                serviceAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_center);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    @OnClick({R.id.tv_user, R.id.tv_owener, R.id.ll_back, R.id.ll_connect_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user:
                currentTab = "车友";
                switchTab();
                break;
            case R.id.tv_owener:
                currentTab = "车主";
                switchTab();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_connect_service:
                // Opens the call dialog provided by CallUtils; it stays on this screen.
                CallUtils.showCallDialog(ServiceCenterActivity.this);
                break;
        }
    }
}
