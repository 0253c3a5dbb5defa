/*
 * Shows the list of insurance types fetched with api.fetchPublicType under the category "保险保障",
 * the same text used as the title. Tapping a row opens PublicTypeDetailActivity with that row's
 * type string in the "type" extra. onCreate binds views, styles the status bar, builds the list
 * and then requests data, so the adapter exists before any response arrives. The activity
 * registers with EventBusHelper in onCreate and unregisters in onDestroy.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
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
import com.dallafen.rentcar.adapter.PublicTypeListAdapter;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InsuranceActivity extends AppCompatActivity {

    @BindView(R.id.public_type_title)
    TextView mTitle;
    @BindView(R.id.public_type_list)
    RecyclerView mList;
    private RentCarApi api;
    private PublicTypeListAdapter adapter;
    /**
     * The same list object is held by the adapter, so it is changed in place rather than replaced.
     */
    private List<Map<String, Object>> dataList;

    private void initView() {
        mTitle.setText("保险保障");
        dataList = new ArrayList<>();
        adapter = new PublicTypeListAdapter(this, dataList);
        adapter.setOnTypeSelectedListener(new PublicTypeListAdapter.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(String str) {
                Intent intent=new Intent(InsuranceActivity.this,PublicTypeDetailActivity.class);
                intent.putExtra("type",str);
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mList.setLayoutManager(manager);
        mList.setAdapter(adapter);
        api = new RentCarApi(this);
    }

    private void loadData() {
        api.fetchPublicType(new ResultSubscriber<Map<String, Object>>(this,mList) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                // The response holds a "date" list; the rows are the "detail" list of its first
                // element.
                List<Map<String, Object>> datelist = (List<Map<String, Object>>) stringObjectMap.get("date");
                Map<String, Object> date = datelist.get(0);
                List<Map<String, Object>> detail = (List<Map<String, Object>>) date.get("detail");
                // Clear and refill the shared list, then notify the adapter, so a reload replaces
                // the rows instead of adding to them.
                dataList.clear();
                dataList.addAll(detail);
                adapter.notifyDataSetChanged();
            }
        }, "保险保障");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_public_type);
        ButterKnife.bind(this);
        // -1 is the ARGB value 0xFFFFFFFF, an opaque white status bar, paired with light mode so
        // the status icons stay visible.
        StatusBarUtils.setColor(this, -1);
        StatusBarUtils.setLightMode(this);
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the register call in onCreate.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.public_type_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_type_back:
                finish();
                break;
        }
    }
}
