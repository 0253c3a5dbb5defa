/*
 * Lets the user set, edit or remove a car's delivery window: the hours it covers and whether it
 * applies on weekdays, the weekend or both. The screen switches between three states by
 * visibility: an add button when no window exists, a summary row for an existing window, and an
 * edit panel with start and end hour fields and two toggle images. init loads the car ID and any
 * saved window from the starting intent. The hour pickers write the chosen indexes into
 * startTimeIndex and endTimeIndex, and saving copies everything into timeInfo and sends it through
 * RentCarApi. Leaving through Save hands timeInfo back to the caller as the activity result.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.WheelView;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 设置交车时间
 */
public class SetDeliveryTimeActivity extends AppCompatActivity {
    /**
     * ButterKnife.bind fills these fields in onCreate, so they must not be used before it runs.
     */
    @BindView(R.id.set_delivery_time_add_time)
    TextView mAddTime;
    @BindView(R.id.set_delivery_time_delete_layout)
    LinearLayout mDeleteLayout;
    @BindView(R.id.set_delivery_time_delete_text)
    TextView mDeleteText;
    @BindView(R.id.set_delivery_time_set_start_time)
    TextView mSetStartTime;
    @BindView(R.id.set_delivery_time_set_end_time)
    TextView mSetEndTime;
    @BindView(R.id.set_delivery_time_set_text)
    TextView mSetText;
    @BindView(R.id.set_delivery_time_set_work_img)
    ImageView mSetWorkImg;
    @BindView(R.id.set_delivery_time_set_week_img)
    ImageView mSetWeekImg;
    @BindView(R.id.set_delivery_time_set_layout)
    LinearLayout mSetLayout;

    private RentCarApi deliveryTimeApi;
    /**
     * Saved delivery window. The keys are startTimeIndex, startTime, endTimeIndex, endTime and
     * timeText, plus isWeekDay and isWorkDay. Values are read back through + "", so
     * strings are expected. An empty map means no window is set.
     */
    private Map<String, Object> timeInfo = new HashMap<>();
    /**
     * Labels for the hour wheel. Index i holds i as a two-digit hour, so index 8 is "08:00" and
     * index 24 is "24:00", giving 25 entries.
     */
    private ArrayList<String> hourOptions = new ArrayList<>();
    /**
     * Indexes into hourOptions for the current start and end, and the defaults 0 and 24 span the
     * whole day. A window is accepted only while start is strictly less than end.
     */
    private int startTimeIndex = 0;
    private int endTimeIndex = 24;
    private String carId = "";
    /**
     * Day-category flags sent to the server: "1" when the category is included and "0" when it is
     * not. refreshTimeLabel derives them from the toggle tags.
     */
    private String isWorkDay = "0";
    private String isWeekDay = "0";


    /**
     * Reads the starting intent and puts the screen in its first state. It uses the bound views,
     * so it must run after ButterKnife.bind.
     */
    private void init() {
        carId = getIntent().getStringExtra("carId");
        // The "time" extra replaces the default empty map and is dereferenced right away, so the
        // starter has to pass a map, empty when no window exists.
        timeInfo = (Map<String, Object>) getIntent().getSerializableExtra("time");
        if (timeInfo.size() == 0) {
            mAddTime.setVisibility(View.VISIBLE);
            mDeleteLayout.setVisibility(View.GONE);
            mSetLayout.setVisibility(View.GONE);
        } else {
            mAddTime.setVisibility(View.GONE);
            mDeleteLayout.setVisibility(View.VISIBLE);
            mSetLayout.setVisibility(View.GONE);
            mDeleteText.setText(timeInfo.get("timeText") + "");
            // Indexes come back as strings such as "8", matching what the save branch stores. They
            // are parsed so the pickers can reopen on them.
            startTimeIndex = Integer.parseInt(timeInfo.get("startTimeIndex") + "");
            endTimeIndex = Integer.parseInt(timeInfo.get("endTimeIndex") + "");
            mSetStartTime.setText(timeInfo.get("startTime") + "");
            mSetEndTime.setText(timeInfo.get("endTime") + "");
            isWeekDay = timeInfo.get("isWeekDay") + "";
            isWorkDay = timeInfo.get("isWorkDay") + "";
            // A toggle image's tag is its state: "2" marks the category as selected and "1" as
            // not. A stored flag of "0" maps to tag "1", and any other value maps to tag "2".
            if (isWeekDay.equals("0")) {
                mSetWeekImg.setTag("1");
                mSetWeekImg.setImageDrawable(getResources().getDrawable(R.mipmap.zc_dxkmr));
            } else {
                mSetWeekImg.setTag("2");
                mSetWeekImg.setImageDrawable(getResources().getDrawable(R.mipmap.rzcg));
            }
            if (isWorkDay.equals("0")) {
                mSetWorkImg.setTag("1");
                mSetWorkImg.setImageDrawable(getResources().getDrawable(R.mipmap.zc_dxkmr));
            } else {
                mSetWorkImg.setTag("2");
                mSetWorkImg.setImageDrawable(getResources().getDrawable(R.mipmap.rzcg));
            }
            // Rebuilds the category label and flags from the tags just set, so the edit panel
            // matches the stored window.
            refreshTimeLabel();
        }
        hourOptions.add("00:00");
        hourOptions.add("01:00");
        hourOptions.add("02:00");
        hourOptions.add("03:00");
        hourOptions.add("04:00");
        hourOptions.add("05:00");
        hourOptions.add("06:00");
        hourOptions.add("07:00");
        hourOptions.add("08:00");
        hourOptions.add("09:00");
        hourOptions.add("10:00");
        hourOptions.add("11:00");
        hourOptions.add("12:00");
        hourOptions.add("13:00");
        hourOptions.add("14:00");
        hourOptions.add("15:00");
        hourOptions.add("16:00");
        hourOptions.add("17:00");
        hourOptions.add("18:00");
        hourOptions.add("19:00");
        hourOptions.add("20:00");
        hourOptions.add("21:00");
        hourOptions.add("22:00");
        hourOptions.add("23:00");
        hourOptions.add("24:00");
        deliveryTimeApi = new RentCarApi(this);//new出Api对象
    }

    /**
     * Dims the whole activity window: 0.5 is used while the picker is shown and 1 restores it.
     */
    private void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Opens a bottom popup with an hour wheel. pickerType 0 edits the start hour, and any other
     * value edits the end hour.
     */
    private void showTimePicker(final int pickerType) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_set_delivery_time_layout, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // PopupWindow needs a background before an outside touch or Back dismisses it on older
        // platform versions, so an empty drawable is set.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Undoes the dimming however the popup closes, whether by Finish, Back or an outside
        // touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        TextView finishView = (TextView) contentView.findViewById(R.id.set_delivery_time_finish);
        final WheelView hourWheel = (WheelView) contentView.findViewById(R.id.set_delivery_time_hour_wheel);
        hourWheel.setData(hourOptions);
        // The wheel opens on the index currently held, so re-editing starts from the last choice.
        if (pickerType == 0) {
            hourWheel.setDefault(startTimeIndex);
        } else {
            hourWheel.setDefault(endTimeIndex);
        }
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen index is stored even when it breaks the order. For example, picking
                // start 18 while end is 8 shows the warning below but keeps 18, and Save then
                // refuses until the order is corrected.
                if (pickerType == 0) {
                    startTimeIndex = hourWheel.getSelected();
                    mSetStartTime.setText(hourWheel.getSelectedText());
                } else {
                    endTimeIndex = hourWheel.getSelected();
                    mSetEndTime.setText(hourWheel.getSelectedText());
                }
                if (startTimeIndex >= endTimeIndex) {
                    Toast.makeText(SetDeliveryTimeActivity.this, "时间选择错误", Toast.LENGTH_SHORT).show();
                }
                popupWindow.dismiss();
            }
        });
        // Dimming is applied just before showing, so it pairs with the reset in the dismiss
        // listener.
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(mAddTime, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sends the window for carId to the server. Empty times with both flags "0" are used when
     * removing it.
     */
    private void requestSaveTime(String startTime, String endTime, String isWorkDay, String isWeekDay) {
        deliveryTimeApi.updateDeliveryTime(new ResultSubscriber<Map<String ,Object>>(SetDeliveryTimeActivity.this, null) {
            @Override
            public void onSuccess(Map<String ,Object> stringObjectMap) {
                // After a delete, timeInfo is empty, so a successful reply shows the add button
                // again. After a normal save, the panel has already been switched to the summary
                // row.
                if (timeInfo.size() == 0) {
                    mAddTime.setVisibility(View.VISIBLE);
                    mDeleteLayout.setVisibility(View.GONE);
                    mSetLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFinish() {

            }
        },carId,startTime,endTime,isWorkDay,isWeekDay);

    }

    /**
     * Derives the summary label and the two flags from the toggle tags. With work "2" and week
     * "1", the label is "工作日", isWorkDay is "1" and isWeekDay is "0". With both tags "2", the
     * label is "工作日&周末" and both flags are "1". With both tags "1", the label is cleared and the
     * flags keep their previous values.
     */
    private void refreshTimeLabel() {
        if (("" + mSetWorkImg.getTag()).equals("2") && ("" + mSetWeekImg.getTag()).equals("2")) {
            mSetText.setText("工作日&周末");
            isWeekDay = "1";
            isWorkDay = "1";
        } else {
            if (("" + mSetWorkImg.getTag()).equals("2")) {
                mSetText.setText("工作日");
                isWeekDay = "0";
                isWorkDay = "1";
            }
            if (("" + mSetWeekImg.getTag()).equals("2")) {
                mSetText.setText("周末");
                isWeekDay = "1";
                isWorkDay = "0";
            }
            // An empty label is the signal that the click handlers and Save check before demanding
            // a day choice.
            if (("" + mSetWorkImg.getTag()).equals("1") && ("" + mSetWeekImg.getTag()).equals("1")) {
                mSetText.setText("");
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must happen before init
        // reads the views.
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_set_delivery_time);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setLightStatusBar(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate so the bus does not go on holding this activity.
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.set_delivery_time_back, R.id.set_delivery_time_add_time, R.id.set_delivery_time_delete_layout,
            R.id.set_delivery_time_delete, R.id.set_delivery_time_set_start_time, R.id.set_delivery_time_set_end_time,
            R.id.set_delivery_time_set_work_img, R.id.set_delivery_time_set_week_img, R.id.set_delivery_time_set_cancel,
            R.id.set_delivery_time_set_save})

    public void onViewClicked(View view) {
        // One handler serves every clickable view and dispatches on the view ID.
        switch (view.getId()) {
            case R.id.set_delivery_time_back:
                finish();
                break;
            // Starts a new window with defaults: the whole day, 00:00 to 24:00, with both
            // categories selected.
            case R.id.set_delivery_time_add_time:
                mAddTime.setVisibility(View.GONE);
                mDeleteLayout.setVisibility(View.GONE);
                startTimeIndex = 0;
                endTimeIndex = 24;
                isWeekDay = "1";
                isWorkDay = "1";
                mSetStartTime.setText("00:00");
                mSetEndTime.setText("24:00");
                mSetWorkImg.setTag("2");
                mSetWorkImg.setImageDrawable(getResources().getDrawable(R.mipmap.rzcg));
                mSetWeekImg.setTag("2");
                mSetWeekImg.setImageDrawable(getResources().getDrawable(R.mipmap.rzcg));
                mSetText.setText("工作日&周末");
                mSetLayout.setVisibility(View.VISIBLE);
                break;
            // Tapping the summary row opens the editor with the values that were loaded or last
            // saved.
            case R.id.set_delivery_time_delete_layout:
                mAddTime.setVisibility(View.GONE);
                mDeleteLayout.setVisibility(View.GONE);
                mSetLayout.setVisibility(View.VISIBLE);
                break;
            // Deletion asks for confirmation first. Only the positive button clears the summary
            // text and timeInfo and tells the server.
            case R.id.set_delivery_time_delete:
                new AlertDialog.Builder(SetDeliveryTimeActivity.this, R.style.MyAlertDialogStyle)
                        .setTitle("提示").setMessage("删除交车时间")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mDeleteText.setText("");
                                timeInfo.clear();
                                requestSaveTime("", "", "0", "0");
                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.set_delivery_time_set_start_time:
                showTimePicker(0);
                break;
            case R.id.set_delivery_time_set_end_time:
                showTimePicker(1);
                break;
            case R.id.set_delivery_time_set_work_img:
                // Flips the tag between "1" and "2" and swaps the image to match, then recomputes
                // the label and flags.
                if (("" + mSetWorkImg.getTag()).equals("1"))
                    {
                    mSetWorkImg.setTag("2");
                    mSetWorkImg.setImageDrawable(getResources().getDrawable(R.mipmap.rzcg));
                } else {
                    mSetWorkImg.setTag("1");
                    mSetWorkImg.setImageDrawable(getResources().getDrawable(R.mipmap.zc_dxkmr));
                }
                refreshTimeLabel();
                // When both categories end up unselected, the label is empty and the user is
                // prompted to pick one.
                if (mSetText.getText().length() == 0) {
                    Toast.makeText(SetDeliveryTimeActivity.this, "请选择日期", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.set_delivery_time_set_week_img:
                if (("" + mSetWeekImg.getTag()).equals("1")) {
                    mSetWeekImg.setTag("2");
                    mSetWeekImg.setImageDrawable(getResources().getDrawable(R.mipmap.rzcg));
                } else {
                    mSetWeekImg.setTag("1");
                    mSetWeekImg.setImageDrawable(getResources().getDrawable(R.mipmap.zc_dxkmr));
                }
                refreshTimeLabel();
                if (mSetText.getText().length() == 0) {
                    Toast.makeText(SetDeliveryTimeActivity.this, "请选择日期", Toast.LENGTH_SHORT).show();
                }
                break;
            // Inside the editor, Cancel returns to the summary row when a window text exists and
            // to the add button otherwise. Outside the editor, it closes the screen without
            // setting a result.
            case R.id.set_delivery_time_set_cancel:
                if (mSetLayout.getVisibility() == View.VISIBLE) {
                    if (mDeleteText.getText().length() == 0) {
                        mAddTime.setVisibility(View.VISIBLE);
                        mDeleteLayout.setVisibility(View.GONE);
                        mSetLayout.setVisibility(View.GONE);
                    } else {
                        mAddTime.setVisibility(View.GONE);
                        mDeleteLayout.setVisibility(View.VISIBLE);
                        mSetLayout.setVisibility(View.GONE);
                    }
                }
                else if(mDeleteLayout.getVisibility() == View.VISIBLE || mAddTime.getVisibility() == View.VISIBLE){
                    finish();
                }
                break;
            // Inside the editor, Save validates and stores the window. Outside it, Save returns
            // timeInfo to the caller.
            case R.id.set_delivery_time_set_save:
                if (mSetLayout.getVisibility() == View.VISIBLE) {
                    // The order check runs first and the day choice second, and the window is
                    // saved only when both pass.
                    if (startTimeIndex >= endTimeIndex) {
                        Toast.makeText(SetDeliveryTimeActivity.this, "时间选择错误", Toast.LENGTH_SHORT).show();
                    } else if (mSetText.getText().length() == 0) {
                        Toast.makeText(SetDeliveryTimeActivity.this, "请选择日期", Toast.LENGTH_SHORT).show();
                    } else {
                        // Builds the summary text from the label and the two hours. For weekdays
                        // from index 8 to 18, it gives "工作日(08:00-18:00)".
                        mDeleteText.setText(("" + mSetText.getText()).replace("&amp;", "") + "("
                                + mSetStartTime.getText() + "-" + mSetEndTime.getText() + ")");
                        mAddTime.setVisibility(View.GONE);
                        mDeleteLayout.setVisibility(View.VISIBLE);
                        mSetLayout.setVisibility(View.GONE);
                        // Values are stored as strings so init can read them back with + "" and
                        // parseInt when the screen is opened again with this map.
                        timeInfo.put("startTimeIndex", startTimeIndex + "");
                        timeInfo.put("startTime", mSetStartTime.getText() + "");
                        timeInfo.put("endTimeIndex", endTimeIndex + "");
                        timeInfo.put("endTime", mSetEndTime.getText() + "");
                        timeInfo.put("timeText", mDeleteText.getText() + "");
                        timeInfo.put("isWeekDay", isWeekDay);
                        timeInfo.put("isWorkDay", isWorkDay);
                        requestSaveTime(mSetStartTime.getText() + "", mSetEndTime.getText() + "",
                                isWorkDay, isWeekDay);

                    }
                } else if (mDeleteLayout.getVisibility() == View.VISIBLE || mAddTime.getVisibility()==View.VISIBLE) {
                    Intent intent = new Intent();
                    intent.putExtra("time", (Serializable)timeInfo);
                    // The caller receives result code 2 together with the "time" extra. timeInfo
                    // is empty when the window was deleted.
                    setResult(2, intent);
                    finish();
                }
                break;
        }
    }

}
