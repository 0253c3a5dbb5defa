/*
 * Shows the driving-age-limit options for one car and lets the user save one of them as the car's
 * setting. onCreate registers with EventBusHelper, binds the views, builds the adapter and API
 * client, and then loads the options. The loaded list fixes the selectedId to start with. The
 * adapter's selection callback updates it afterwards, and a confirmation dialog sends the current
 * selectedId through submitAgeLimit, closing the screen on success.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.PublicCarSetListAdapter;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DrivingAgeLimitActivity extends AppCompatActivity{

    /**
     * Read from the "carId" intent extra in initViews. It is sent with both the load request and
     * the save request.
     */
    private String carId = "";

    @BindView(R.id.driving_age_limit_list)
    RecyclerView mList;
    @BindView(R.id.driving_age_limit_save)
    TextView mSave;

    private PublicCarSetListAdapter ageLimitAdapter;
    /**
     * This same list object is handed to the adapter, so loads refill it in place rather than
     * replacing it.
     */
    private List<Map<String, Object>> ageLimitList;
    /**
     * Set by the loaded data and by the adapter callback, whichever comes last. The save dialog
     * sends its value at that moment.
     */
    private String selectedId = "";
    private RentCarApi api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_driving_age_limit);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, 0xFFFFFFFF);
        StatusBarUtils.setLightMode(this);

        // initViews must run first because it creates api and reads carId, and loadAgeLimits needs
        // both.
        initViews();
        loadAgeLimits();
    }

    private void initViews() {
        carId = getIntent().getStringExtra("carId");

        ageLimitList = new ArrayList<>();
        ageLimitAdapter = new PublicCarSetListAdapter(this, ageLimitList);
        ageLimitAdapter.setOnItemSelectedListener(new PublicCarSetListAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String id) {
                selectedId = id;
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(ageLimitAdapter);
        api = new RentCarApi(this);
    }

    /**
     * On success the activity shows a toast and closes. onFinish is left empty, so no other
     * cleanup happens after the request.
     */
    private void saveAgeLimit(String id) {
        api.submitAgeLimit(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> map) {
                Toast.makeText(DrivingAgeLimitActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }, carId, id);
    }

    /**
     * Reads the "data" list and takes the last entry whose state is "true" as the selection. For
     * example, states false, true, true with ids a, b, c give selectedId c. If no entry is marked,
     * the first entry is flagged and chosen, and an empty list leaves selectedId unchanged.
     */
    private void loadAgeLimits() {
        api.fetchAgeLimits(new ResultSubscriber<Map<String, Object>>(this, mSave) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> map) {
                List<Map<String, Object>> list = (List<Map<String, Object>>)map.get("data");
                boolean isNone = false;
                for (Map<String, Object> m : list) {
                    // Comparing as a string accepts both a Boolean true and the text "true".
                    boolean status = (m.get("state") + "").equals("true");
                    if (status) {
                        isNone = true;
                        selectedId = m.get("id") + "";
                    }
                }
                // Nothing selected yet: preselect the first option
                if (!isNone && !list.isEmpty()) {
                    // The flag is written as the string "true", the same form the loop above
                    // checks for.
                    list.get(0).put("state", "true");
                    selectedId = list.get(0).get("id") + "";
                }

                // clear and addAll keep the list object the adapter was given, then
                // notifyDataSetChanged redraws it.
                ageLimitList.clear();
                ageLimitList.addAll(list);
                ageLimitAdapter.notifyDataSetChanged();
            }
        }, carId);
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate, so the activity is no longer held by the event
        // bus after it is destroyed.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.driving_age_limit_save, R.id.driving_age_limit_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.driving_age_limit_save:
                // Saving always goes through this dialog. Only the positive button sends
                // selectedId, and the negative button just dismisses.
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setCancelable(true)
                        .setMessage("确认保存修改后驾龄限制？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveAgeLimit(selectedId);
                            }
                        })
                        .setNegativeButton("取消", null).create();
                dialog.show();
                break;
            case R.id.driving_age_limit_back:
                finish();
                break;
        }
    }
}
