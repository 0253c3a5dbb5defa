/*
 * Lets the user pick a mileage limit for one car and save it. onCreate reads the carId extra, sets
 * up a RecyclerView over carList and requests the options, and the response decides the initial
 * choice. Both the adapter's selection callback and the load write selectedLimit. After a
 * confirmation dialog, the save button sends selectedLimit with carId through updateMileageLimit
 * and finishes the activity on success.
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
import com.dallafen.rentcar.adapter.PublicCarSetListAdapter;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MileageSetActivity extends AppCompatActivity {
    @BindView(R.id.mileage_set_save)
    TextView mSave;
    @BindView(R.id.mileage_set_list)
    RecyclerView mList;

    /**
     * Created in initView, so loadCarList must run after initView, as onCreate does.
     */
    private RentCarApi carRequestApi;
    /**
     * Replaced in initView by the carId intent extra; getStringExtra gives null when the extra is
     * absent.
     */
    private String carId = "";
    /**
     * Id of the chosen option. It is set from the adapter's callback on each pick and from the
     * load result, and read only when saving.
     */
    private String selectedLimit = "";
    /**
     * List given to the adapter; loadCarList clears and refills this same object, then notifies
     * the adapter.
     */
    private List<Map<String, Object>> carList;
    private PublicCarSetListAdapter carSetAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_mileage_set);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        initView();

        loadCarList();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        carId = getIntent().getStringExtra("carId");

        carList = new ArrayList<>();
        carSetAdapter = new PublicCarSetListAdapter(this, carList);
        // Each pick in the list overwrites selectedLimit with that option's id; nothing is sent
        // until save is confirmed.
        carSetAdapter.setOnItemSelectedListener(new PublicCarSetListAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(String id) {
                selectedLimit = id;
            }
        });
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mList.setLayoutManager(linearLayoutManager);
        mList.setAdapter(carSetAdapter);

        carRequestApi = new RentCarApi(this);
    }

    /**
     * 保存里程限制信息
     */
    private void saveMileageLimit(String limit) {
        // Sends carId and the given limit; on success it shows a toast and closes the screen, and
        // onFinish does nothing.
        carRequestApi.updateMileageLimit(
                new ResultSubscriber<Map<String, Object>>(this, null) {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        Toast.makeText(MileageSetActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                        MileageSetActivity.this.finish();
                    }

                    @Override
                    public void onFinish() {

                    }
                }, carId, limit);
    }

    /**
     * 加载里程限制选项(含选中信息)
     */
    private void loadCarList() {
        // Requests the options for carId; the "data" entry of the response is the list of option
        // maps.
        carRequestApi.getMileageLimits(
                new ResultSubscriber<Map<String, Object>>(this, mSave) {
                    @Override
                    public void onSuccess(Map<String, Object> map) {
                        List<Map<String, Object>> result = (List) map.get("data");

                        boolean selected = false;

                        for (Map<String, Object> data : result) {
                            // Concatenating with "" turns a Boolean true and the string "true"
                            // into the same text, so both count as selected. The loop has no
                            // break, so when several entries are selected the last one's id wins.
                            if (("" + data.get("state")).equals("true")) {
                                selected = true;
                                selectedLimit = "" + data.get("id");
                            }
                        }

                        // Falls back to the first option: its state is set to "true" so the list
                        // shows it checked, and its id becomes selectedLimit. Example: options
                        // with ids 5 and 8, both with state false, give "5"; if 8 had state true,
                        // the result would be "8".
                        if (!selected) {
                            result.get(0).put("state", "true");
                            selectedLimit = result.get(0).get("id") + "";
                        }

                        // Replaces the list contents in place, then redraws.
                        carList.clear();
                        carList.addAll(result);
                        carSetAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFinish() {

                    }
                }, carId);
    }

    @OnClick({R.id.mileage_set_save, R.id.mileage_set_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mileage_set_back:
                finish();
                break;
            case R.id.mileage_set_save:

                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setCancelable(true)
                        .setMessage("确认保存修改后里程限制？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                saveMileageLimit(selectedLimit);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                dialog.show();

                break;
        }
    }
}
