/*
 * Lets the user enter a flight number and choose its date from four options, yesterday through the
 * day after tomorrow, then returns both to the caller. prepareTimeOptions fills two parallel
 * lists, display labels and date values, and selectedTimeIndex picks the same entry from each.
 * Recent numbers are stored through SpUtils under "shuttle_flight_history" as a JSON array, newest
 * first. Tapping a history entry or pressing Done opens a bottom wheel popup. Confirming it
 * updates the history, builds the result map and finishes.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.ShuttleFlightHistoryListAdapter;
import com.dallafen.rentcar.utils.date.DateParser;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.MaskTransformation;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.WheelView;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShuttleFlightActivity extends AppCompatActivity {

    @BindView(R.id.shuttle_flight_no)
    EditText mNumber;
    @BindView(R.id.shuttle_flight_time)
    TextView mTime;
    @BindView(R.id.shuttle_flight_history_list)
    RecyclerView mHistoryList;
    @BindView(R.id.shuttle_flight_time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.shuttle_flight_history_layout)
    LinearLayout mHistoryLayout;
    /**
     * Index 0 to 3 means yesterday, today, tomorrow and the day after. dateValues holds the
     * matching date strings at the same indexes.
     */
    private ArrayList<String> timeLabels;
    private List<String> historyItems;
    private List<String> dateValues;
    private ShuttleFlightHistoryListAdapter historyAdapter;
    /**
     * Defaults to 1, which is today, but initViews replaces it with the caller's "index" extra.
     */
    private int selectedTimeIndex = 1;
    private String flightNo = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_shuttle_flight_info);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);
        // Must run before initViews, which reads timeLabels to show a preselected date.
        prepareTimeOptions();
        initViews();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Clears the lists when they already exist, so repeated calls always leave exactly four
     * entries in each.
     */
    private void prepareTimeOptions() {
        if (timeLabels == null) {
            timeLabels = new ArrayList<>();
            dateValues = new ArrayList<>();
        } else {
            timeLabels.clear();
            dateValues.clear();
        }
        // Each label is a two-character day word, a space and the formatted date. The confirm
        // handler's substring(3) depends on this prefix length.
        timeLabels.add("昨天 " + DateUtils.formatDateOffset(-1));
        timeLabels.add("今天 " + DateUtils.formatDateOffset(0));
        timeLabels.add("明天 " + DateUtils.formatDateOffset(1));
        timeLabels.add("后天 " + DateUtils.formatDateOffset(2));

        dateValues.add(DateParser.toDateString(DateUtils.getMillisAfterDays(-1)));
        dateValues.add(DateParser.toDate(DateUtils.getMillisAfterDays(0)));
        dateValues.add(DateParser.toDate(DateUtils.getMillisAfterDays(1)));
        dateValues.add(DateParser.toDate(DateUtils.getMillisAfterDays(2)));
    }

    private void initViews() {

        flightNo = getIntent().getStringExtra("flightNo");
        // The "index" extra arrives as a string and is used directly as an index into timeLabels,
        // so it must be 0 to 3.
        selectedTimeIndex = Integer.parseInt(getIntent().getStringExtra("index"));
        // A non-empty flight number means the caller is editing an earlier entry, so the number
        // and its date label are shown prefilled.
        if (flightNo.length() > 0) {
            mTimeLayout.setVisibility(View.VISIBLE);
            mNumber.setText(flightNo);
            mTime.setTextColor(getResources().getColor(R.color.black));
            mTime.setText(timeLabels.get(selectedTimeIndex));
        } else {
            mTimeLayout.setVisibility(View.GONE);
        }
        // The "[]" default makes Gson return an empty list rather than null when nothing is stored
        // yet.
        String temp = "" + SpUtils.get(this, "shuttle_flight_history", "[]");
        historyItems = new Gson().fromJson(temp, new TypeToken<List<String>>() {
        }.getType());
        if (historyItems.size() == 0)
            mHistoryLayout.setVisibility(View.GONE);
        else
            mHistoryLayout.setVisibility(View.VISIBLE);
        historyAdapter = new ShuttleFlightHistoryListAdapter(this, historyItems);
        historyAdapter.setOnItemClickListener(new ShuttleFlightHistoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String number) {
                mNumber.setText(number);
                mTimeLayout.setVisibility(View.VISIBLE);
                showTimePicker();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mHistoryList.setLayoutManager(layoutManager);
        mHistoryList.setAdapter(historyAdapter);
        mNumber.setTransformationMethod(new MaskTransformation());
        // Rejects a chunk of input by returning "" and accepts it unchanged by returning null.
        // Only the first character of the chunk is checked, and it must be a letter or digit.
        mNumber.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Pattern pattern = Pattern.compile("^[\u4e00-\u9fa5]+$");
                Matcher matcher = pattern.matcher(source.toString());
                // A chunk made only of characters in the pattern's CJK range counts as letters but
                // is rejected. So "CA12" passes, while a Chinese character or a space is dropped.
                if (source.length() <= 0 || (Character.isLetterOrDigit(source.charAt(start)) && !matcher.matches())) {
                    return null;
                }
                return "";
            }
        }, new InputFilter.LengthFilter(6)});

        mNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    handled = true;
                    if (mNumber.getText().length() == 0) {
                        finish();
                    } else {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(mNumber.getWindowToken(), 0);
                        mTimeLayout.setVisibility(View.VISIBLE);
                        showTimePicker();
                    }
                }
                // Returning true for Done stops the keyboard's default action; other actions fall
                // through unhandled.
                return handled;
            }
        });
    }


    @OnClick({R.id.shuttle_flight_back, R.id.shuttle_flight_time_layout, R.id.shuttle_flight_clear_history})
    public void onViewClicked(View view) {
        // The three ids are bound by the view binding class, which passes the clicked view so this
        // switch can tell them apart.
        switch (view.getId()) {
            case R.id.shuttle_flight_back:
                finish();
                break;
            case R.id.shuttle_flight_time_layout:
                showTimePicker();
                break;
            case R.id.shuttle_flight_clear_history:
                // Overwrites the stored history with an empty array and empties the in-memory list
                // the adapter shows, then hides the section.
                SpUtils.put(this, "shuttle_flight_history", "[]");
                historyItems.clear();
                mHistoryLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Changing the window alpha dims the whole activity behind the popup; the dismiss listener
     * restores it to 1.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    private void showTimePicker() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(mNumber.getWindowToken(), 0);
        View view = LayoutInflater.from(this).inflate(R.layout.popup_shuttle_flight_select_time, null);
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        // A background drawable, together with setFocusable, lets a touch outside the popup or the
        // back key dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        TextView cancel = (TextView) view.findViewById(R.id.shuttle_flight_select_time_cancel);
        TextView confirm = (TextView) view.findViewById(R.id.shuttle_flight_select_time_confirm);
        final WheelView wheelView = (WheelView) view.findViewById(R.id.shuttle_flight_select_time_wheel);
        // Rebuilt on every opening, so the labels follow the current date even if the screen
        // stayed open past midnight.
        prepareTimeOptions();
        wheelView.setData(timeLabels);
        wheelView.setDefault(selectedTimeIndex);
        //取消按钮点击
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTime.setTextColor(getResources().getColor(R.color.black));
                mTime.setText(wheelView.getSelectedText());
                selectedTimeIndex = wheelView.getSelected();
                // Drops an earlier copy of the same upper-cased number, so each number appears
                // once and moves to the front.
                for (int i = 0; i < historyItems.size(); i++) {
                    if (("" + mNumber.getText()).toUpperCase().equals(historyItems.get(i))) {
                        historyItems.remove(i);
                        break;
                    }
                }
                // Keeps at most ten entries. At ten, the oldest at index 9 is removed before the
                // new number goes in at index 0, so the size stays ten.
                if (historyItems.size() == 10) {
                    historyItems.remove(9);
                    historyItems.add(0, ("" + mNumber.getText()).toUpperCase());
                } else {
                    historyItems.add(0, ("" + mNumber.getText()).toUpperCase());
                }
                String temp = new Gson().toJson(historyItems);
                SpUtils.put(ShuttleFlightActivity.this, "shuttle_flight_history", temp);
                popupWindow.dismiss();
                Intent intent = new Intent();
                Map<String, String> map = new HashMap<>();
                map.put("index", "" + selectedTimeIndex);
                // Skips the two-character day word and its space; for "今天 " followed by a date,
                // only the date text is kept.
                map.put("time", wheelView.getSelectedText().substring(3));
                map.put("no", ("" + mNumber.getText()).toUpperCase());
                // Uses the same index as the label, so "date" and "time" always describe the same
                // day.
                map.put("date", dateValues.get(selectedTimeIndex));
                intent.putExtra("map", (Serializable) map);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        setWindowAlpha(.5f);
        // mTime only provides a window token; Gravity.BOTTOM places the popup at the bottom of the
        // screen.
        popupWindow.showAtLocation(mTime, Gravity.BOTTOM, 0, 0);
    }
}
