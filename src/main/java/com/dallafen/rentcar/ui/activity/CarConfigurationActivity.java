/*
 * Lets the user view and change which configuration items a car has. onCreate binds views, builds
 * the adapter and the selected map, then loads the car's configurations. Items whose state reads
 * "true" start out selected, and toggles reported by the adapter add or remove ids. Saving, after
 * a confirm dialog, joins the selected ids into one comma-terminated string and sends it with the
 * car id; on success it shows a toast and closes.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.graphics.Color;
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
import com.dallafen.rentcar.adapter.PublicCarSetList2Adapter;
import com.dallafen.rentcar.adapter.PublicCarSetList2Adapter.OnItemCheckedListener;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CarConfigurationActivity extends AppCompatActivity {
    @BindView(R.id.car_configuration_list)
    RecyclerView mList;
    @BindView(R.id.car_configuration_save)
    TextView mSave;

    private PublicCarSetList2Adapter adapter;
    /**
     * Rows shown by the adapter, refilled in place by loadConfig.
     */
    private List<Map<String, Object>> configs;

    /**
     * Selected config ids, stored as both key and value so a repeated id is kept once; the values
     * make up the saved string.
     */
    private Map<String, String> selected;

    private RentCarApi api;
    private String carId = "";

    private void initViews() {
        // carId from the Intent identifies the car for both loading and saving.
        carId = getIntent().getStringExtra("carId");

        configs = new ArrayList<>();
        adapter = new PublicCarSetList2Adapter(this, configs);
        adapter.setOnItemCheckedListener(new OnItemCheckedListener() {
            @Override
            public void onItemChecked(String configId, boolean checked) {
                // selected is created a few lines below; this listener uses it only when the
                // adapter reports a toggle.
                if(checked) {
                    selected.put(configId, configId);
                } else {
                    selected.remove(configId);
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mList.setLayoutManager(manager);
        mList.setAdapter(adapter);

        selected = new HashMap<>();
        api = new RentCarApi(this);
    }

    /**
     * Sends the joined ids for carId; on success it shows a toast and finishes. onFinish does
     * nothing.
     */
    private void saveConfig(String ids) {
        api.saveCarConfig(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> res) {
                Toast.makeText(CarConfigurationActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                CarConfigurationActivity.this.finish();
            }
        }, carId, ids);
    }

    /**
     * Fetches the car's configurations and fills selected before the rows are shown, from items
     * whose state reads "true" as text, so a Boolean true or the string true both count.
     */
    private void loadConfig() {
        api.getCarConfig(new ResultSubscriber<Map<String, Object>>(this, mSave) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> res) {
                List<Map<String, Object>> data = (List<Map<String, Object>>) res.get("data");
                for (Map<String, Object> item : data) {
                    if(("" + item.get("state")).equals("true")) {
                        selected.put("" + item.get("id"), "" + item.get("id"));
                    }
                }
                // The list given to the adapter's constructor is refilled rather than reassigned
                // before notifyDataSetChanged.
                configs.clear();
                configs.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }, carId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusHelper.getInstance().register(this);

        setContentView(R.layout.activity_car_configuration);
        ButterKnife.bind(this);

        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        initViews();

        loadConfig();
    }

    @Override
    protected void onDestroy() {

        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.car_configuration_back, R.id.car_configuration_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.car_configuration_back:
                finish();
                break;
            case R.id.car_configuration_save:

                new AlertDialog.Builder(this)
                        .setCancelable(true)
                        .setMessage("确认保存修改后车辆配置？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // Each value gets a trailing comma: ids 3 and 7 give "3,7," or
                                // "7,3," since HashMap order is not fixed, and no selection sends
                                // an empty string.
                                String ids = "";
                                Iterator entries = selected.entrySet().iterator();
                                while (entries.hasNext()) {
                                    Map.Entry entry = (Map.Entry) entries.next();
                                    String value = (String) entry.getValue();

                                    ids += value + ",";
                                }

                                saveConfig(ids);
                            }
                        })
                        .setNegativeButton("取消", null).create().show();
                break;
        }
    }
}
