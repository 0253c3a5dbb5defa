/*
 * Shows the user's vouchers in a list with three tabs, unused, used and overdue, and a button that
 * opens the voucher exchange screen. onCreate registers with the shared event bus, binds views,
 * styles a white light status bar and builds the list; onDestroy unregisters. Tapping a tab only
 * changes which tab indicator is visible and which label is red; the tab clicks do not touch the
 * list.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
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
import com.dallafen.rentcar.adapter.VouchersListAdapter;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VouchersActivity extends AppCompatActivity {



    @BindView(R.id.vouchers_list)
    RecyclerView mList;
    @BindView(R.id.vouchers_unused_text)
    TextView mUnusedText;
    @BindView(R.id.vouchers_used_text)
    TextView mUsedText;
    @BindView(R.id.vouchers_overdue_text)
    TextView mOverdueText;
    @BindView(R.id.vouchers_unused_flag)
    TextView mUnusedFlag;
    @BindView(R.id.vouchers_used_flag)
    TextView mUsedFlag;
    @BindView(R.id.vouchers_overdue_flag)
    TextView mOverdueFlag;

    /**
     * Created in initList with an empty list as its data source.
     */
    private VouchersListAdapter adapter;
    private List<Map<String, Object>> vouchers;

    /**
     * Needs the bound RecyclerView, so it runs after ButterKnife.bind in onCreate.
     */
    private void initList() {
        vouchers = new ArrayList<>();
        adapter = new VouchersListAdapter(this, vouchers);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        mList.setLayoutManager(llm);
        mList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, tying the registration to this activity's
        // lifetime.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_vouchers);
        ButterKnife.bind(this);
        // Sets a white status bar, then light mode so its icons stay visible against white.
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setStatusBarLightMode(this);


        initList();


    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Back finishes, exchange opens VouchersExchangeActivity, and each tab layout selects its own
     * tab.
     */
    @OnClick({R.id.vouchers_back, R.id.vouchers_exchange, R.id.vouchers_unused_layout, R.id.vouchers_used_layout, R.id.vouchers_overdue_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.vouchers_back:
                finish();
                break;
            case R.id.vouchers_exchange:
                startActivity(new Intent(this, VouchersExchangeActivity.class));
                break;
            // Each tab case shows exactly one indicator and colors exactly one label red and the
            // other two black, so exactly one tab looks selected after any tab click.
            case R.id.vouchers_unused_layout:
                mUnusedFlag.setVisibility(View.VISIBLE);
                mUsedFlag.setVisibility(View.GONE);
                mOverdueFlag.setVisibility(View.GONE);
                mUnusedText.setTextColor(getResources().getColor(R.color.red));
                mUsedText.setTextColor(getResources().getColor(R.color.black));
                mOverdueText.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.vouchers_used_layout:
                mUnusedFlag.setVisibility(View.GONE);
                mUsedFlag.setVisibility(View.VISIBLE);
                mOverdueFlag.setVisibility(View.GONE);
                mUnusedText.setTextColor(getResources().getColor(R.color.black));
                mUsedText.setTextColor(getResources().getColor(R.color.red));
                mOverdueText.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.vouchers_overdue_layout:
                mUnusedFlag.setVisibility(View.GONE);
                mUsedFlag.setVisibility(View.GONE);
                mOverdueFlag.setVisibility(View.VISIBLE);
                mUnusedText.setTextColor(getResources().getColor(R.color.black));
                mUsedText.setTextColor(getResources().getColor(R.color.black));
                mOverdueText.setTextColor(getResources().getColor(R.color.red));
                break;
        }
    }

}
