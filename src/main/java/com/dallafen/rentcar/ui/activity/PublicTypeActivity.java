/*
 * Shows a list of types handed in by the caller and opens a detail screen for the one the user
 * picks. onCreate registers with the event bus, binds views and styles the status bar. It then
 * calls initData, which reads the "name" and "list" extras, fills the adapter and sets the pick
 * handler. That handler starts PublicTypeDetailActivity with the chosen type in the "type" extra.
 * onDestroy unregisters from the bus.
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
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类型列表,点击某一类型进入详情
 */
public class PublicTypeActivity extends AppCompatActivity{

    @BindView(R.id.public_type_title)
    TextView mTitle;
    @BindView(R.id.public_type_list)
    RecyclerView mList;

    private String typeName = "";
    private PublicTypeListAdapter adapter;
    private List<Map<String,Object>> dataList;
    private RentCarApi api;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the activity leaves the bus
        // when it is destroyed.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_public_type);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(PublicTypeActivity.this,-1);
        StatusBarUtils.setLightMode(PublicTypeActivity.this);
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    private void initData(){
        // getStringExtra returns null when "name" is missing, which replaces the "" default, and
        // setText(null) then shows an empty title.
        typeName = getIntent().getStringExtra("name");
        mTitle.setText(typeName);

        // A missing "list" extra gives an empty list, so the adapter never receives null and the
        // screen just shows no rows; otherwise the caller must pass a serializable List of maps
        // for the cast below.
        if (getIntent().getSerializableExtra("list") == null) {
            dataList = new ArrayList<>();
        } else {
            dataList = (List)getIntent().getSerializableExtra("list");
        }
        adapter = new PublicTypeListAdapter(this,dataList);
        // The listener receives only the selected type string, which becomes the only extra the
        // detail screen needs.
        adapter.setOnTypeSelectedListener(new PublicTypeListAdapter.OnTypeSelectedListener() {
            @Override
            public void onTypeSelected(String publicType) {
                Intent intent = new Intent(PublicTypeActivity.this,PublicTypeDetailActivity.class);
                intent.putExtra("type",publicType);
                startActivity(intent);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mList.setLayoutManager(manager);
        mList.setAdapter(adapter);

        api = new RentCarApi(this);
    }

    /**
     * Only the back button is bound, and finish() returns to whatever started this screen.
     */
    @OnClick({R.id.public_type_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.public_type_back:
                this.finish();
                break;
        }
    }
}
