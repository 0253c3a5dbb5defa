/*
 * Shows the installed app version and a list of entries fetched from the server, and opens
 * PublicTypeActivity when an entry's detail is tapped. onCreate shows the loading view and then
 * calls onBack, which builds the list, adapter, version text and RentCarApi. It then calls
 * switchIdentity, which requests the list with the "关于一达" argument and refills mItems in place.
 * onBack must run before switchIdentity, because the request callback uses mApi, mItems and
 * mAdapter. onReload repeats only the request, reusing everything onBack set up.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.AboutListAdapter;
import com.dallafen.rentcar.http.CallbackSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.activity.BaseActivity;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.about_version)
    TextView mVersion;
    @BindView(R.id.about_list)
    RecyclerView mList;

    private AboutListAdapter mAdapter;
    /**
     * Rows as key/value maps; the same instance was given to the adapter, so the request callback
     * refills it instead of assigning a new list.
     */
    private List<Map<String, Object>> mItems;
    private RentCarApi mApi;

    /**
     * Needs the ButterKnife views bound first, since it touches mList and mVersion.
     */
    private void onBack() {
        mItems = new ArrayList<>();

        mAdapter = new AboutListAdapter(this, mItems);
        mAdapter.setOnDetailClickListener(new AboutListAdapter.OnDetailClickListener() {
            @Override
            public void onDetailClick(List<Map<String, Object>> list, String name) {
                Intent intent = new Intent(AboutActivity.this, PublicTypeActivity.class);
                // Intent extras need a Serializable here, so the cast throws ClassCastException if
                // the list's runtime class does not implement it.
                intent.putExtra("list", (Serializable) list);
                intent.putExtra("name", name);

                startActivity(intent);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // 设置layoutManager
        mList.setLayoutManager(manager);
        // 设置adapter
        mList.setAdapter(mAdapter);

        // getPackageInfo with flag 0 asks only for basic info about this app's own package; if
        // NameNotFoundException is thrown, the version TextView keeps its layout text.
        try {
            // 获取包管理者
            PackageManager manager1 = getPackageManager();
            // 获取包信息
            PackageInfo packageInfo = manager1.getPackageInfo(getPackageName(),
                    0);
            mVersion.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Created last; switchIdentity dereferences it, so it must exist before any request or
        // reload.
        mApi = new RentCarApi(this);
    }

    private void switchIdentity() {
        mApi.getPublicTypeList(new CallbackSubscriber<Map<String, Object>>(AboutActivity.this) {
            @Override
            public void onNoNetwork() {
                showNetError();
            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                // The rows are read from the "date" key of the response map, with an unchecked
                // cast to a list of maps.
                List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("date");

                // Clearing and refilling the existing list keeps the adapter's data source;
                // notifyDataSetChanged then makes the RecyclerView rebind every row.
                mItems.clear();
                mItems.addAll(list);

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                showLoadError();
            }

            @Override
            public void onFinish() {
                // Hides the loading view that onCreate showed before the first request.
                hideLoading();
            }
        }, "关于一达");
    }

    /**
     * Re-sends the list request only; the adapter, list and API from onBack are kept.
     */
    @Override
    public void onReload() {
        switchIdentity();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Paired with the unregister in onDestroy, so the activity is not left registered after it
        // is destroyed.
        EventBusHelper.getInstance().register(this);

        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        // 将状态栏设置为白色
        StatusBarUtils.setColor(this, 0xffffffff);
        StatusBarUtils.setLightMode(this);

        // Order matters: loading is shown first, onBack then creates mApi and the adapter, and
        // only then can switchIdentity send the request.
        showLoading();
        onBack();
        switchIdentity();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);

        super.onDestroy();
    }

    /**
     * Five views route here, but only back (finish) and feedback (open FeedbackActivity) have a
     * case; taps on the other three views match no case.
     */
    @OnClick({R.id.about_back, R.id.about_steward, R.id.about_rule, R.id.about_registered, R.id.about_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_back:
                finish();
                break;
            case R.id.about_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
        }
    }
}
