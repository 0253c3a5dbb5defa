/*
 * Shows a system-message list screen with a back button. onCreate inflates the layout, binds the
 * views with ButterKnife and styles the status bar. It then calls initView, which creates an empty
 * msgList, hands it to a SystemMsgAdapter with a vertical LinearLayoutManager, and shows the
 * empty-state layout instead of the list. initData has no body, so no messages are loaded.
 * Registration with EventBusHelper in onCreate is paired with unregistration in onDestroy.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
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
import com.dallafen.rentcar.adapter.SystemMsgAdapter;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SystemMsgActivity extends AppCompatActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView mList;
    @BindView(R.id.empty)
    AutoRelativeLayout mEmptyLayout;
    private List<Map<String, Object>> msgList;
    private SystemMsgAdapter adapter;

    /**
     * Relies on the bound views, so it has to run after ButterKnife.bind in onCreate.
     */
    private void initView() {
        tvTitle.setText("系统消息");
        msgList = new ArrayList<>();
        adapter = new SystemMsgAdapter(this, msgList);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.setAdapter(adapter);
        // The list starts with zero entries, so the empty layout is visible and the RecyclerView
        // is GONE. Showing entries later means reversing both visibilities.
        mEmptyLayout.setVisibility(View.VISIBLE);
        mList.setVisibility(View.GONE);
    }

    private void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_system_msg);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }
}
