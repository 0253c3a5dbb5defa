/*
 * Lets the user choose a minimum and maximum rental duration for one car on a drag range control,
 * plus an on/off toggle, and saves them through RentCarApi. onCreate binds the views, initViews
 * wires the listeners, reads carId from the launching intent and creates the API client, and
 * loadTimeSettings then fetches the stored values and shows them. minHour and maxHour hold the
 * range as hour counts in strings; both the drag listener and the load callback write them, and
 * saveTimeSettings sends them with the toggle state. Each toggle change or finished drag sets
 * modified, which makes leaving ask for confirmation.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.widget.TimeATDragView;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

public class RentTimeSetActivity extends BaseActivity {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.toggle)
    ToggleButton toggle;
    @BindView(R.id.atdragview)
    TimeATDragView atdragview;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.ll_not_order_time)
    AutoLinearLayout llNotOrderTime;

    /**
     * Set by the toggle and drag listeners and never cleared; only onBackPressed reads it.
     */
    private boolean modified = false;//是否修改，默认为否

    /**
     * getStringExtra returns null when the caller supplies no "carId" extra, replacing this empty
     * default.
     */
    private String carId = "";
    /**
     * Hour counts as decimal strings, e.g. "3" for 3小时 or "48" for 2天, sent unchanged by
     * saveTimeSettings.
     */
    private String minHour = "";
    private String maxHour = "";

    private RentCarApi carRentApi;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renttime_setting);
        ButterKnife.bind(this);
        // initViews must run before loadTimeSettings because it assigns carId and carRentApi,
        // which the load request uses.
        initViews();
        loadTimeSettings();
    }

    @OnClick({R.id.ll_back, R.id.ll_not_order_time, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            // Saving happens only after the user confirms; cancelling leaves the chosen values
            // unsaved and modified unchanged.
            case R.id.tv_save:
                new AlertDialog.Builder(this)
                        .setCancelable(true)
                        .setMessage("确认保存修改后用车时长？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveTimeSettings();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
                break;
            case R.id.ll_not_order_time:
                // carId is forwarded so the opened screen works on the same car.
                Intent intent = new Intent(this, SetNotOrderTimeActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
        }
    }

    private void initViews() {
        StatusBarUtils.setStatusBar(this);
        // 监听开关状态变化
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs on every change of the checked state.
                modified = true;//标记修改标志
            }
        });
        atdragview.setDragFinishedListener(new TimeATDragView.DragFinishedListener() {
            @Override
            public void onDragFinished(String startText, String endText) {
                modified = true;//标记修改标志
                // Each label is parsed by its suffix: "N小时" keeps N as hours, "N天以上" becomes
                // (N+1)*24 and "N天" becomes N*24, so "3天" gives "72"; the remaining text must
                // parse as an int.
                if (startText.contains("小时")) {
                    minHour = startText.replace("小时", "");
                } else if (startText.contains("以上")) {
                    // 将天数转换为小时
                    // "45天以上" 即 46 天（1104 小时），读取时按 1104 还原
                    minHour = ((Integer.parseInt(startText.replace("天以上", "")) + 1) * 24) + "";
                } else {
                    // 将天数转换为小时
                    minHour = (Integer.parseInt(startText.replace("天", "")) * 24) + "";
                }
                if (endText.contains("小时")) {
                    maxHour = endText.replace("小时", "");
                } else if (endText.contains("以上")) {
                    maxHour = ((Integer.parseInt(endText.replace("天以上", "")) + 1) * 24) + "";
                } else {
                    maxHour = (Integer.parseInt(endText.replace("天", "")) * 24) + "";
                }
                // The summary shows the raw labels, e.g. "3天-5天".
                tvTime.setText(startText + "-" + endText);
            }
        });
        // Default range shown until the load callback replaces it.
        atdragview.setSelectedRange("1小时", "2小时");
        tvTime.setText("1小时-2小时");

        carId = getIntent().getStringExtra("carId");
        carRentApi = new RentCarApi(this);
    }

    /**
     * 弹出窗口确认退出
     */
    private void showExitConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true)
                .setMessage("修改尚未保存，是否确认退出?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void loadTimeSettings() {
        // The reply is read as a map whose "data" entry is a list; only its first element is used,
        // through its "minhour", "maxhour" and "Isorder" keys.
        carRentApi.getRentTimeSetting(new ResultSubscriber<Map<String, Object>>(this, tvSave) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> context) {
                List<Object> dataList = (List<Object>) context.get("data");
                Map<String, Object> dataMap = (Map<String, Object>) dataList.get(0);
                minHour = dataMap.get("minhour") + "";
                maxHour = dataMap.get("maxhour") + "";
                //恢复拖动控件选中的时间
                String strMinTime, strMaxTime;
                // Reverses the drag conversion: 48 hours or more show as whole days by integer
                // division, so 50 gives "2天", except 1104, which shows as "45天以上"; below 48 shows
                // as hours, e.g. 47 gives "47小时".
                if (Integer.parseInt(minHour) >= 48) {
                    if (Integer.parseInt(minHour) == 1104) {
                        strMinTime = "45天以上";
                    } else {
                        int days = Integer.parseInt(minHour) / 24;
                        strMinTime = days + "天";
                    }
                } else {
                    strMinTime = minHour + "小时";
                }
                if (Integer.parseInt(maxHour) >= 48) {
                    if (Integer.parseInt(maxHour) == 1104) {
                        strMaxTime = "45天以上";
                    } else {
                        int days = Integer.parseInt(maxHour) / 24;
                        strMaxTime = days + "天";
                    }
                } else {
                    strMaxTime = maxHour + "小时";
                }

                tvTime.setText(strMinTime + "-" + strMaxTime);
                atdragview.setSelectedRange(strMinTime, strMaxTime);

                // Isorder is compared by its string form, so only a value printing as "0" unchecks
                // the toggle; anything else, including "null" for a missing key, checks it.
                if (("" + dataMap.get("Isorder")).equals("0")) {
                    toggle.setChecked(false);
                } else {
                    toggle.setChecked(true);
                }
            }
        }, carId);
    }

    private void saveTimeSettings() {
        // Sends carId, the two hour strings and "1" or "0" from the toggle; on success it shows a
        // toast and closes the screen without the exit prompt.
        carRentApi.saveRentTimeSetting(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> context) {
                Toast.makeText(RentTimeSetActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                RentTimeSetActivity.this.finish();
            }
        }, carId, minHour, maxHour, toggle.isChecked() ? "1" : "0");
    }

    @Override
    public void onBackPressed() {
        // With no changes the screen closes at once; otherwise the dialog decides, and its cancel
        // keeps the screen open.
        if (modified) {
            showExitConfirmDialog();
        } else {
            finish();
        }
    }
}
