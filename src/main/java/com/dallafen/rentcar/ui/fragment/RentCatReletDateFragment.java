/*
 * Drives a calendar screen for extending a car rental: a seven-column grid of days, then a popup
 * with hour and minute wheels to pick the pickup and return times. State is shared through static
 * fields of RentCarReletDateActivity and through the mutable day maps in dayList, which
 * updateDayStates rewrites. A tap on a day reaches onPeriodChanged, which records the unbookable
 * window, and onRentDaySelected, which opens showTimePopup. There the wheel listeners tag the
 * confirm button as allowed or blocked; confirm validates the time, writes the statics, restyles
 * the summary views and calls onDatesUpdated. The duration bar finally hands both times to
 * onDatesConfirmed.
 */
package com.dallafen.rentcar.ui.fragment;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.ReletCarDateDayListAdapter;
import com.dallafen.rentcar.ui.activity.RentCarReletDateActivity;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.widget.WheelView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 用车时间选择页面
 */

public class RentCatReletDateFragment extends Fragment {

	/**
	 * Host activity, set in onAttach; receives onDatesUpdated after each accepted pick and
	 * onDatesConfirmed from the duration bar.
	 */
	private DateSelectCallback callback;
	private ReletCarDateDayListAdapter dayAdapter;
	/**
	 * Released in onDestroyView; it holds the ButterKnife binding that fills mList.
	 */
	Unbinder unbinder;
	@BindView(R.id.rent_car_date_day_list)
	//按天显示
	RecyclerView mList;
	/**
	 * One map per month, holding "month" and a "dayList" of day maps; each day map carries "day",
	 * "type", "getCar", "repayCar" and "duringDate", which updateDayStates rewrites in place.
	 */
	private List<Map<String, Object>> dayList;
	/**
	 * Passed to the grid adapter as its data; it comes from the "list" argument.
	 */
	private List<Map<String, Object>> reservedList;
	/**
	 * Copy of the ranges last reported by onPeriodChanged with mark "3"; the popup itself uses the
	 * list passed to showTimePopup instead.
	 */
	private List<Map<String, Object>> selectedRanges;
	/**
	 * Filled in bindViews: 24 two-digit hours and 4 quarter-hour minutes, fed to the wheels.
	 */
	private ArrayList<String> hours;
	private ArrayList<String> minutes;

	// 取车时间
	TextView getCarTimeText;
	/**
	 * The summary views are looked up in the activity's layout, not in this fragment's view, so
	 * they exist only after bindViews has run.
	 */
	LinearLayout getCarLayout;

	// 还车时间
	TextView repayCarTimeText;
	LinearLayout repayCarLayout;
	//用车时长
	TextView rentDurationText;
	/**
	 * Its tag is "1" while no duration is shown and "2" once both times are set; only "2" lets a
	 * click confirm the dates.
	 */
	LinearLayout rentDurationLayout;

	/**
	 * Both stay empty when the fragment is created without arguments; they are passed to the
	 * adapter unchanged.
	 */
	private String year = "";
	private String month = "";
	/**
	 * Read from the "state" argument; when true, onActivityCreated re-applies the pickup day's
	 * marks to dayList.
	 */
	private boolean stateFlag;
	/**
	 * 0 while picking the pickup time, 1 while picking the return time; set by the adapter's
	 * day-tap callback and read by every popup listener.
	 */
	private int pickMode;
	private int selectedMonth;
	private int selectedDay;

	/**
	 * Stores both lists as Serializable, so each passed list must implement Serializable or the
	 * cast throws ClassCastException. No "state" key is put, so stateFlag reads as false later.
	 */
	public static RentCatReletDateFragment newInstance(List<Map<String, Object>> list, String year, String month, List<Map<String, Object>> dayList) {
		RentCatReletDateFragment fragment = new RentCatReletDateFragment();
		Bundle args = new Bundle();
		args.putString("year", year);
		args.putString("month", month);
		args.putSerializable("list", (Serializable) list);
		args.putSerializable("dayList", (Serializable) dayList);
		fragment.setArguments(args);
		return fragment;

	}

	/**
	 * Same as the four-argument factory, but also stores stateFlag under "state" so
	 * onActivityCreated can restore the pickup marks.
	 */
	public static RentCatReletDateFragment newInstance(List<Map<String, Object>> list, String year, String month, List<Map<String, Object>> dayList, boolean
			stateFlag) {
		RentCatReletDateFragment fragment = new RentCatReletDateFragment();
		Bundle args = new Bundle();
		args.putString("year", year);
		args.putString("month", month);
		args.putBoolean("state", stateFlag);
		args.putSerializable("list", (Serializable) list);
		args.putSerializable("dayList", (Serializable) dayList);
		fragment.setArguments(args);
		return fragment;
	}

	//设置阴影
	private void setWindowAlpha(float alpha) {
		// Dims the whole activity window behind the popup: 0.5 when it opens, 1.0 again from the
		// dismiss listener.
		WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
		lp.alpha = alpha;
		getActivity().getWindow().setAttributes(lp);
	}

	/**
	 * type 0 marks a new pickup day and cuts off days it cannot reach, type 1 marks a return day
	 * and fills the span between, type 2 refills the span without moving either end. It only edits
	 * the maps; the grid redraws through refreshDays or the activity after onDatesUpdated.
	 */
	private void updateDayStates(int type, int selectedMonth, int selectedDay) {
		switch (type) {
			// 选择取车时间
			case 0:
				// Set at the first day after the pickup that ends the reachable span; from then on
				// every later day gets duringDate "2" and repayCar "false".
				boolean flag = false;
				for (int i = 0; i < dayList.size(); i++) {
					Map<String, Object> map = dayList.get(i);
					// The month map's value is parsed from its string form, so a missing or
					// non-numeric "month" throws NumberFormatException.
					int month = Integer.parseInt("" + map.get("month"));
					List<Map<String, Object>> monthList = (List<Map<String, Object>>) map.get("dayList");
					for (int j = 0; j < monthList.size(); j++) {
						Map<String, Object> dayMap = monthList.get(j);
						// Day maps without a "day" value are skipped and keep their current state.
						if (dayMap.get("day") != null) {
							int day = Integer.parseInt("" + dayMap.get("day"));
							// Days before the chosen pickup, in an earlier month or earlier in the
							// same month, get duringDate "2" and can no longer be a return day.
							if (month < selectedMonth) {
								dayMap.put("duringDate", "2");
								dayMap.put("repayCar", "false");
							}
							if (month == selectedMonth && day < selectedDay) {
								dayMap.put("duringDate", "2");
								dayMap.put("repayCar", "false");
							}
							//如果是选择天
							if (month == selectedMonth && day == selectedDay) {
								dayMap.put("getCar", "true");
							} else {
								dayMap.put("getCar", "false");
								// Only days after the cut-off lose their return flag here; the day
								// that sets the flag is handled further down.
								if (flag) {
									dayMap.put("repayCar", "false");
								}
							}


							// On the pickup day itself, a type "3" day whose unbookable window
							// starts after the chosen pickup time ends the span right there.
							// Example: pickup 09:00 with the window from 14:00 sets the flag, so
							// every later day is cut off. The continue skips the check below for
							// that day.
							if (month == selectedMonth && day == selectedDay) {
								long repayCarDate = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, RentCarReletDateActivity.reservedMonth,
										RentCarReletDateActivity.reservedDay, RentCarReletDateActivity.reservedStartHour,
										RentCarReletDateActivity.reservedStartMinute);
								long getCarDate;
								getCarDate = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, selectedMonth, selectedDay,
										RentCarReletDateActivity.getCarHour, Integer.parseInt(RentCarReletDateActivity.getCarMinuteText));
								if (("" + dayMap.get("type")).equals("3")) {
									if (!flag && getCarDate < repayCarDate) {
										flag = true;
										// A return day already chosen beyond the new cut-off is
										// cleared: the statics go back to -1 and the return text
										// shows the placeholder again.
										if (!("" + repayCarTimeText.getText()).equals("请选择还车时间") &&
												DateUtils.getDayValue(RentCarReletDateActivity.currentYear, month, day)
														< DateUtils.getDayValue(RentCarReletDateActivity.currentYear,
														RentCarReletDateActivity.repayCarMonth, RentCarReletDateActivity.repayCarDay)) {
											RentCarReletDateActivity.repayCarSelected = false;
											RentCarReletDateActivity.repayCarMonth = -1;
											RentCarReletDateActivity.repayCarDay = -1;
											repayCarTimeText.setText("请选择还车时间");
										}
										continue;
									}
								}
							}

							// The first day after the pickup whose type is not "1" sets the
							// cut-off. A type "3" day keeps its duringDate; any other type gets
							// "2". Example: pickup on day 10, day 11 type "1", day 12 type "2":
							// day 12 and all later days get "2".
							if (((month == selectedMonth && day > selectedDay) || month > selectedMonth)
									&& !("" + dayMap.get("type")).equals("1") && !flag) {
								flag = true;
								if (!("" + dayMap.get("type")).equals("3")) {
									dayMap.put("duringDate", "2");
								}
								if (!("" + repayCarTimeText.getText()).equals("请选择还车时间") &&
										DateUtils.getDayValue(RentCarReletDateActivity.currentYear, month, day)
												< DateUtils.getDayValue(RentCarReletDateActivity.currentYear,
												RentCarReletDateActivity.repayCarMonth, RentCarReletDateActivity.repayCarDay)) {
									RentCarReletDateActivity.repayCarSelected = false;
									RentCarReletDateActivity.repayCarMonth = -1;
									RentCarReletDateActivity.repayCarDay = -1;
									repayCarTimeText.setText("请选择还车时间");
								}
							} else if (flag) {
								dayMap.put("duringDate", "2");
							}
						}
					}
				}
				break;
			// 仅选择还车时间，更新中间时间段的状态
			case 1:
				// getFlag is set once the pickup day is passed and repayFlag once the return day
				// is passed; together they split the grid into before, inside and after the span.
				boolean getFlag = false;
				boolean repayFlag = false;
				for (int i = 0; i < dayList.size(); i++) {
					Map<String, Object> map = dayList.get(i);
					int month = Integer.parseInt("" + map.get("month"));
					List<Map<String, Object>> monthList = (List<Map<String, Object>>) map.get("dayList");
					for (int j = 0; j < monthList.size(); j++) {
						Map<String, Object> dayMap = monthList.get(j);
						if (dayMap.get("day") != null) {
							int day = Integer.parseInt("" + dayMap.get("day"));
							// The tapped day becomes the only return day. If it is also the pickup
							// day, repayFlag is set at once, so no day gets the in-between mark
							// "1".
							if (month == selectedMonth && day == selectedDay) {
								dayMap.put("repayCar", "true");
								if (("" + dayMap.get("getCar")).equals("true") && ("" + dayMap.get("repayCar")).equals("true")) {
									repayFlag = true;
								}
							} else {
								dayMap.put("repayCar", "false");
							}
							// Example with pickup on the 10th and return on the 12th: the 10th
							// gets "0", the 11th gets "1", the 12th gets "0", and later days get
							// "0" unless they already hold "2". Days before the pickup are left as
							// they are.
							if (("" + dayMap.get("getCar")).equals("true") && !getFlag) {
								getFlag = true;
								dayMap.put("duringDate", "0");
							} else {
								if (("" + dayMap.get("repayCar")).equals("true") && !repayFlag) {
									repayFlag = true;
									dayMap.put("duringDate", "0");
								}
								if (getFlag && !repayFlag) {
									dayMap.put("duringDate", "1");
								}
								if (getFlag && repayFlag) {
									// Keeps the cut-off mark "2" set by type 0 on days after the
									// return day.
									if (!("" + dayMap.get("duringDate")).equals("2")) {
										dayMap.put("duringDate", "0");
									}
								}
							}
						}
					}
				}
				break;
			// 仅选择取车时间（还车时间选择后，重新选择取车时间）
			case 2:
				// Same walk as type 1, but it keeps the existing getCar and repayCar marks and
				// ignores the month and day arguments.
				boolean getFlag2 = false;
				boolean repayFlag2 = false;
				for (int i = 0; i < dayList.size(); i++) {
					Map<String, Object> map = dayList.get(i);
					List<Map<String, Object>> monthList = (List<Map<String, Object>>) map.get("dayList");
					for (int j = 0; j < monthList.size(); j++) {
						Map<String, Object> dayMap = monthList.get(j);
						if (dayMap.get("day") != null) {
							//状态中间的为1，两端的为0
							if (("" + dayMap.get("getCar")).equals("true") && !getFlag2) {
								getFlag2 = true;
								dayMap.put("duringDate", "0");
							} else {
								if (("" + dayMap.get("repayCar")).equals("true") && !repayFlag2) {
									repayFlag2 = true;
									dayMap.put("duringDate", "0");
								}
								if (getFlag2 && !repayFlag2) {
									dayMap.put("duringDate", "1");
								}
								if (getFlag2 && repayFlag2) {
									if (!("" + dayMap.get("duringDate")).equals("2")) {
										dayMap.put("duringDate", "0");
									}
								}
							}
						}
					}
				}
				break;
		}
	}

	// 每天可选时间列表
	private void showTimePopup(final List<Map<String, Object>> selectedRanges) {
		// Builds and shows a new popup on each day tap. The listeners below share state only
		// through the activity's statics, confirmText's tag and the captured wheels.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_rent_car_select_time_layout, null);
		final PopupWindow timePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		timePopup.setFocusable(true);//可获得焦点
		// A background drawable lets a focusable PopupWindow close on outside taps and the back
		// key; the dismiss listener then restores full window brightness.
		timePopup.setBackgroundDrawable(new BitmapDrawable());
		timePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1.0f);
			}
		});

		TextView selectedTimeText = (TextView) view.findViewById(R.id.rent_car_select_time_text);
		final TextView confirmText = (TextView) view.findViewById(R.id.rent_car_select_time_confirm);
		TextView cancelText = (TextView) view.findViewById(R.id.rent_car_select_time_cancel);
		//不可预订时段提示
		TextView statusText = (TextView) view.findViewById(R.id.rent_car_select_time_status_text);
		final WheelView hourWheel = (WheelView) view.findViewById(R.id.rent_car_select_time_hour_wheel);
		final WheelView minuteWheel = (WheelView) view.findViewById(R.id.rent_car_select_time_minute_wheel);

		selectedTimeText.setText(RentCarReletDateActivity.currentYear + "年" + selectedMonth + "月" + selectedDay + "日");
		// Joins every range as "start-end," and drops the final comma. Example: ranges 10:00-12:00
		// and 15:00-16:00 give "10:00-12:00,15:00-16:00" inside the warning text.
		if (selectedRanges.size() > 0) {
			statusText.setVisibility(View.VISIBLE);
			String reservedText = "";
			for (Map<String, Object> map : selectedRanges) {
				reservedText += map.get("start") + "-" + map.get("end") + ",";
			}
			statusText.setText("该天" + reservedText.substring(0, reservedText.lastIndexOf(",")) + "不可预订");
		} else {
			statusText.setVisibility(View.GONE);
		}
		// Hour values "00".."23" sit at matching indices, so setDefault(hour) and getSelected()
		// treat an index as the hour itself.
		hourWheel.setData(hours);
		minuteWheel.setData(minutes);
		// 设置每天时间段初始指针位置
		int currentHour = DateUtils.getCurrentHour();
		int currentMinute = DateUtils.getCurrentMinute();
		switch (pickMode) {
			// 选择取车时间
			case 0:
				// Picking a pickup time for today starts the hour wheel 2 hours ahead (3 after
				// minute 45), wrapping past midnight. Example: 22:10 gives hour 0, 21:50 gives
				// hour 0. For any other day it starts at the current hour, or one hour later after
				// minute 45.
				if (currentMinute <= 45) {
					if (selectedMonth == DateUtils.getCurrentMonth() && selectedDay == DateUtils.getCurrentDay()) {
						if (currentHour < 22)
							hourWheel.setDefault(currentHour + 2);
						else {
							switch (currentHour) {
								case 22:
									hourWheel.setDefault(0);
									break;
								case 23:
									hourWheel.setDefault(1);
									break;
								default:
									break;
							}
						}
					} else {
						hourWheel.setDefault(currentHour);
					}
				} else {
					if (selectedMonth == DateUtils.getCurrentMonth() && selectedDay == DateUtils.getCurrentDay()) {
						if (currentHour < 21)
							hourWheel.setDefault(currentHour + 3);
						else {
							switch (currentHour) {
								case 21:
									hourWheel.setDefault(0);
									break;
								case 22:
									hourWheel.setDefault(1);
									break;
								case 23:
									hourWheel.setDefault(2);
									break;
								default:
									break;
							}
						}
					} else {
						if (currentHour == 23) {
							hourWheel.setDefault(0);
						} else {
							hourWheel.setDefault(currentHour + 1);
						}
					}
				}

				//	setDefault  index
				if (currentMinute >= 0 && currentMinute < 15)
					minuteWheel.setDefault(1);
				else if (currentMinute >= 15 && currentMinute < 30)
					minuteWheel.setDefault(2);
				else if (currentMinute >= 30 && currentMinute < 45)
					minuteWheel.setDefault(3);
				else
					minuteWheel.setDefault(0);
				break;
			// 选择还车时间
			case 1:
				// For a return day other than the pickup day, the wheels start at the pickup hour
				// and pickup minute index.
				if (selectedMonth != RentCarReletDateActivity.getCarMonth || selectedDay != RentCarReletDateActivity.getCarDay) {
					hourWheel.setDefault(RentCarReletDateActivity.getCarHour);
					minuteWheel.setDefault(RentCarReletDateActivity.getCarMinute);
				} else {
					// On the pickup day itself the hour starts 4 hours ahead, or 5 after minute
					// 45, wrapping past midnight. Example: 18:50 gives 23, 19:50 gives 0.
					if (currentMinute > 45) {
						if (selectedMonth == RentCarReletDateActivity.getCarMonth && selectedDay == RentCarReletDateActivity.getCarDay) {
							if (currentHour < 19) {
								hourWheel.setDefault(currentHour + 5);
							} else {
								switch (currentHour) {
									case 19:
										hourWheel.setDefault(0);
										break;
									case 20:
										hourWheel.setDefault(1);
										break;
									case 21:
										hourWheel.setDefault(2);
										break;
									case 22:
										hourWheel.setDefault(3);
										break;
									case 23:
										hourWheel.setDefault(4);
										break;
									default:
										break;
								}
							}
						} else {
							hourWheel.setDefault(currentHour + 1);
						}
					} else {
						if (selectedMonth == RentCarReletDateActivity.getCarMonth && selectedDay == RentCarReletDateActivity.getCarDay) {
							if (currentHour < 20) {
								hourWheel.setDefault(currentHour + 4);
							} else {
								switch (currentHour) {
									case 20:
										hourWheel.setDefault(0);
										break;
									case 21:
										hourWheel.setDefault(1);
										break;
									case 22:
										hourWheel.setDefault(2);
										break;
									case 23:
										hourWheel.setDefault(3);
										break;
									default:
										break;
								}
							}
						} else {
							hourWheel.setDefault(currentHour);
						}
					}
					// The minute wheel starts at the next quarter: minute 20 gives index 2 ("30"),
					// minute 50 gives index 0 ("00").
					if (currentMinute >= 0 && currentMinute < 15)
						minuteWheel.setDefault(1);
					else if (currentMinute >= 15 && currentMinute < 30)
						minuteWheel.setDefault(2);
					else if (currentMinute >= 30 && currentMinute < 45)
						minuteWheel.setDefault(3);
					else
						minuteWheel.setDefault(0);
				}
				break;
		}

		// After 200 ms the wheels' defaults are copied into the activity's statics, since
		// onSelected may not fire for the starting position. If ranges exist and the default falls
		// inside the unbookable window, confirm is greyed with tag "2".
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				switch (pickMode) {
					case 0:
						RentCarReletDateActivity.getCarHour = hourWheel.getSelected();
						RentCarReletDateActivity.getCarHourText = hourWheel.getSelectedText();
						RentCarReletDateActivity.getCarMinute = minuteWheel.getSelected();
						RentCarReletDateActivity.getCarMinuteText = minuteWheel.getSelectedText();

						if (selectedRanges.size() != 0) {
							// Blocked when the hour lies strictly inside the window, or equals an
							// edge hour with the minute on the blocked side. Example, window
							// 10:30-13:15: 11:00 and 10:45 are blocked, 10:15 and 13:30 are not.
							if (RentCarReletDateActivity.getCarHour > RentCarReletDateActivity.reservedStartHour
									&& RentCarReletDateActivity.getCarHour < RentCarReletDateActivity.reservedEndHour) {
								confirmText.setTag("2");
								confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
							} else {
								if (RentCarReletDateActivity.getCarHour == RentCarReletDateActivity.reservedStartHour
										&& Double.parseDouble(RentCarReletDateActivity.getCarMinuteText) >= RentCarReletDateActivity.reservedStartMinute) {
									confirmText.setTag("2");
									confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
								}
								if (RentCarReletDateActivity.getCarHour == RentCarReletDateActivity.reservedEndHour
										&& Double.parseDouble(RentCarReletDateActivity.getCarMinuteText) <= RentCarReletDateActivity.reservedEndMinute) {
									confirmText.setTag("2");
									confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
								}
							}
						}
						break;
					case 1:
						RentCarReletDateActivity.repayCarHour = hourWheel.getSelected();
						RentCarReletDateActivity.repayCarHourText = hourWheel.getSelectedText();
						RentCarReletDateActivity.repayCarMinuteIndex = minuteWheel.getSelected();
						RentCarReletDateActivity.repayCarMinuteText = minuteWheel.getSelectedText();
						if (selectedRanges.size() != 0) {
							if (RentCarReletDateActivity.repayCarHour > RentCarReletDateActivity.reservedStartHour
									&& RentCarReletDateActivity.repayCarHour < RentCarReletDateActivity.reservedEndHour) {
								confirmText.setTag("2");
								confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
							} else {
								if (RentCarReletDateActivity.repayCarHour == RentCarReletDateActivity.reservedStartHour
										&& Double.parseDouble(RentCarReletDateActivity.repayCarMinuteText) >= RentCarReletDateActivity.reservedStartMinute) {
									confirmText.setTag("2");
									confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
								}
								if (RentCarReletDateActivity.repayCarHour == RentCarReletDateActivity.reservedEndHour
										&& Double.parseDouble(RentCarReletDateActivity.repayCarMinuteText) <= RentCarReletDateActivity.reservedEndMinute) {
									confirmText.setTag("2");
									confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
								}
							}
						}
						break;
				}
			}
		}, 200);

		// 小时滚轮选择监听；标记 1 表示可确认，2 表示不可选
		hourWheel.setOnSelectListener(new WheelView.OnWheelSelectListener() {
			@Override
			public void onSelected(int hour, String hourText) {
				switch (pickMode) {
					case 0:
						RentCarReletDateActivity.getCarHour = hour;
						RentCarReletDateActivity.getCarHourText = hourText;
						break;
					case 1:
						RentCarReletDateActivity.repayCarHour = hour;
						RentCarReletDateActivity.repayCarHourText = hourText;
						break;
				}
				// When the unbookable window is on today, the check uses millisecond timestamps.
				// If now is before the window, a time after now and before the window, or after
				// the window, is allowed. If now is inside it, only times after its end are
				// allowed. If now is past it, any later time is allowed. When now equals the
				// window end exactly, no branch runs and the tag stays as before.
				if (RentCarReletDateActivity.reservedMonth == DateUtils.getCurrentMonth()
						&& RentCarReletDateActivity.reservedDay == DateUtils.getCurrentDay()) {
					long currentDate = DateUtils.getTimeMillis(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay(),
							DateUtils.getCurrentHour(), DateUtils.getCurrentMinute());
					long min = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, RentCarReletDateActivity.reservedMonth,
							RentCarReletDateActivity.reservedDay, RentCarReletDateActivity.reservedStartHour, RentCarReletDateActivity.reservedStartMinute);
					long max = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, RentCarReletDateActivity.reservedMonth,
							RentCarReletDateActivity.reservedDay, RentCarReletDateActivity.reservedEndHour, RentCarReletDateActivity.reservedEndMinute);
					long selectedDate = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, selectedMonth, selectedDay, hour,
							Integer.parseInt(minuteWheel.getSelectedText()));
					if (currentDate <= min) {
						if (selectedDate > currentDate && selectedDate < min || selectedDate > max) {
							confirmText.setTag("1");
							confirmText.setTextColor(getResources().getColor(R.color.text_red));
						} else {
							confirmText.setTag("2");
							confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
						}
					} else if (currentDate > min && currentDate < max) {
						if (selectedDate > max) {
							confirmText.setTag("1");
							confirmText.setTextColor(getResources().getColor(R.color.text_red));
						} else {
							confirmText.setTag("2");
							confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
						}
					} else if (currentDate > max) {
						if (selectedDate > currentDate) {
							confirmText.setTag("1");
							confirmText.setTextColor(getResources().getColor(R.color.text_red));
						} else {
							confirmText.setTag("2");
							confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
						}
					}
				} else {
					// On the unbookable day itself, the same hour and edge-minute test as the
					// delayed check decides between tag "1" and "2".
					if (selectedMonth == RentCarReletDateActivity.reservedMonth && selectedDay == RentCarReletDateActivity.reservedDay) {
						if (hour > RentCarReletDateActivity.reservedStartHour && hour < RentCarReletDateActivity.reservedEndHour) {
							confirmText.setTag("2");
							confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
						} else {
							confirmText.setTag("1");
							confirmText.setTextColor(getResources().getColor(R.color.text_red));
							if (hour == RentCarReletDateActivity.reservedStartHour
									&& Double.parseDouble(minuteWheel.getSelectedText()) >= RentCarReletDateActivity.reservedStartMinute) {
								confirmText.setTag("2");
								confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
							}
							if (hour == RentCarReletDateActivity.reservedEndHour
									&& Double.parseDouble(minuteWheel.getSelectedText()) <= RentCarReletDateActivity.reservedEndMinute) {
								confirmText.setTag("2");
								confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
							}
						}
					}
					// On today, this second test overrides the one above. A pickup must not be
					// earlier than now. A return must not be earlier than the stored pickup hour
					// and minute.
					if (selectedMonth == DateUtils.getCurrentMonth() && selectedDay == DateUtils.getCurrentDay()) {
						switch (pickMode) {
							// 取车时间
							case 0:
								if (hour < DateUtils.getCurrentHour()) {
									confirmText.setTag("2");
									confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
								} else if (hour == DateUtils.getCurrentHour()) {
									if (Double.parseDouble(RentCarReletDateActivity.getCarMinuteText) < DateUtils.getCurrentMinute()) {
										confirmText.setTag("2");
										confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
									} else {
										confirmText.setTag("1");
										confirmText.setTextColor(getResources().getColor(R.color.text_red));
									}
								} else {
									confirmText.setTag("1");
									confirmText.setTextColor(getResources().getColor(R.color.text_red));
								}
								break;
							// 还车时间
							case 1:
								if (hour < RentCarReletDateActivity.getCarHour) {
									confirmText.setTag("2");
									confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
								} else if (hour == RentCarReletDateActivity.getCarHour) {
									// repayCarMinuteText is the stored minute, so it must already
									// hold a number; a null or blank value would make parseDouble
									// throw.
									if (Double.parseDouble(RentCarReletDateActivity.repayCarMinuteText)
											< Double.parseDouble(RentCarReletDateActivity.getCarMinuteText)) {
										confirmText.setTag("2");
										confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
									} else {
										confirmText.setTag("1");
										confirmText.setTextColor(getResources().getColor(R.color.text_red));
									}
								} else {
									confirmText.setTag("1");
									confirmText.setTextColor(getResources().getColor(R.color.text_red));
								}
								break;
						}
					}
				}
			}

			@Override
			public void onSelecting(int index, String text) {

			}
		});

		// 分钟滚轮选择监听
		minuteWheel.setOnSelectListener(new WheelView.OnWheelSelectListener() {
			@Override
			public void onSelected(int index, String minuteText) {
				// The minute index and text are stored first, so the checks below read the new
				// minute from minuteText together with the hour kept in the statics.
				switch (pickMode) {
					case 0:
						RentCarReletDateActivity.getCarMinute = index;
						RentCarReletDateActivity.getCarMinuteText = minuteText;
						break;
					case 1:
						RentCarReletDateActivity.repayCarMinuteIndex = index;
						RentCarReletDateActivity.repayCarMinuteText = minuteText;
						break;
				}

				// Same timestamp windows as the hour listener, but with the hour wheel's current
				// index and the new minute.
				if (RentCarReletDateActivity.reservedMonth == DateUtils.getCurrentMonth()
						&& RentCarReletDateActivity.reservedDay == DateUtils.getCurrentDay()) {
					long currentDate = DateUtils.getTimeMillis(DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay(),
							DateUtils.getCurrentHour(), DateUtils.getCurrentMinute());
					long min = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, RentCarReletDateActivity.reservedMonth,
							RentCarReletDateActivity.reservedDay, RentCarReletDateActivity.reservedStartHour, RentCarReletDateActivity.reservedStartMinute);
					long max = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, RentCarReletDateActivity.reservedMonth,
							RentCarReletDateActivity.reservedDay, RentCarReletDateActivity.reservedEndHour, RentCarReletDateActivity.reservedEndMinute);
					long selectedDate = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, selectedMonth, selectedDay,
							hourWheel.getSelected(), Integer.parseInt(minuteText));
					if (currentDate <= min) {
						if (selectedDate > currentDate && selectedDate < min || selectedDate > max) {
							confirmText.setTag("1");
							confirmText.setTextColor(getResources().getColor(R.color.text_red));
						} else {
							confirmText.setTag("2");
							confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
						}
					} else if (currentDate > min && currentDate < max) {
						if (selectedDate > max) {
							confirmText.setTag("1");
							confirmText.setTextColor(getResources().getColor(R.color.text_red));
						} else {
							confirmText.setTag("2");
							confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
						}
					} else if (currentDate > max) {
						if (selectedDate > currentDate) {
							confirmText.setTag("1");
							confirmText.setTextColor(getResources().getColor(R.color.text_red));
						} else {
							confirmText.setTag("2");
							confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
						}
					}
				} else {
					// Same edge test as the hour listener, but using the stored pickup or return
					// hour for the active mode.
					if (selectedMonth == RentCarReletDateActivity.reservedMonth && selectedDay == RentCarReletDateActivity.reservedDay) {
						switch (pickMode) {
							case 0:
								if (RentCarReletDateActivity.getCarHour > RentCarReletDateActivity.reservedStartHour
										&& RentCarReletDateActivity.getCarHour < RentCarReletDateActivity.reservedEndHour) {
									confirmText.setTag("2");
									confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
								} else {
									confirmText.setTag("1");
									confirmText.setTextColor(getResources().getColor(R.color.text_red));
									if (RentCarReletDateActivity.getCarHour == RentCarReletDateActivity.reservedStartHour
											&& Double.parseDouble(minuteText) >= RentCarReletDateActivity.reservedStartMinute) {
										confirmText.setTag("2");
										confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
									}
									if (RentCarReletDateActivity.getCarHour == RentCarReletDateActivity.reservedEndHour
											&& Double.parseDouble(minuteText) <= RentCarReletDateActivity.reservedEndMinute) {
										confirmText.setTag("2");
										confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
									}
								}
								break;
							case 1:
								if (RentCarReletDateActivity.repayCarHour > RentCarReletDateActivity.reservedStartHour
										&& RentCarReletDateActivity.repayCarHour < RentCarReletDateActivity.reservedEndHour) {
									confirmText.setTag("2");
									confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
								} else {
									confirmText.setTag("1");
									confirmText.setTextColor(getResources().getColor(R.color.text_red));
									if (RentCarReletDateActivity.repayCarHour == RentCarReletDateActivity.reservedStartHour
											&& Double.parseDouble(minuteText) >= RentCarReletDateActivity.reservedStartMinute) {
										confirmText.setTag("2");
										confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
									}
									if (RentCarReletDateActivity.repayCarHour == RentCarReletDateActivity.reservedEndHour
											&& Double.parseDouble(minuteText) <= RentCarReletDateActivity.reservedEndMinute) {
										confirmText.setTag("2");
										confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
									}
								}
								break;
						}
					}

					// Same today rules as the hour listener; a return's minute is compared only
					// when its hour equals the pickup hour.
					if (selectedMonth == DateUtils.getCurrentMonth() && selectedDay == DateUtils.getCurrentDay()) {
						switch (pickMode) {
							// 取车时间
							case 0:
								if (RentCarReletDateActivity.getCarHour < DateUtils.getCurrentHour()) {
									confirmText.setTag("2");
									confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
								} else if (RentCarReletDateActivity.getCarHour == DateUtils.getCurrentHour()) {
									if (Double.parseDouble(RentCarReletDateActivity.getCarMinuteText) < DateUtils.getCurrentMinute()) {
										confirmText.setTag("2");
										confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
									} else {
										confirmText.setTag("1");
										confirmText.setTextColor(getResources().getColor(R.color.text_red));
									}
								} else {
									confirmText.setTag("1");
									confirmText.setTextColor(getResources().getColor(R.color.text_red));
								}
								break;
							// 还车时间
							case 1:
								if (RentCarReletDateActivity.repayCarHour < RentCarReletDateActivity.getCarHour) {
									confirmText.setTag("2");
									confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
								} else if (RentCarReletDateActivity.repayCarHour == RentCarReletDateActivity.getCarHour) {
									if (Double.parseDouble(minuteText) < Double.parseDouble(RentCarReletDateActivity.getCarMinuteText)) {
										confirmText.setTag("2");
										confirmText.setTextColor(getResources().getColor(R.color.rent_car_date_gray));
									} else {
										confirmText.setTag("1");
										confirmText.setTextColor(getResources().getColor(R.color.text_red));
									}
								} else {
									confirmText.setTag("1");
									confirmText.setTextColor(getResources().getColor(R.color.text_red));
								}
								break;
						}
					}
				}
			}

			@Override
			public void onSelecting(int index, String text) {}
		});
		// 确定键
		confirmText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirm acts only on tag "1". In this code only the two wheel listeners set "1",
				// so a blocked time or an untouched wheel leaves the button inert.
				if (("" + confirmText.getTag()).equals("1")) {
					switch (pickMode) {
						case 0:
							// Example: it is 10:00 and 11:30 is chosen. The time is not in the
							// past, but it is less than 7,200,000 ms (2 h) ahead, so the popup
							// closes with the advance-notice toast.
							long selectDate = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, selectedMonth, selectedDay,
									hourWheel.getSelected(), Integer.parseInt(minuteWheel.getSelectedText()));
							if (selectDate < System.currentTimeMillis()) {
								Toast.makeText(getActivity(), "不能选择过去时间", Toast.LENGTH_SHORT).show();
								timePopup.dismiss();
								return;
							} else if ((selectDate - System.currentTimeMillis()) < 7200000) {
								Toast.makeText(getActivity(), "用车时间需提前2小时", Toast.LENGTH_SHORT).show();
								timePopup.dismiss();
								return;
							} else {
								// A pickup within 2 hours after the end of the unbookable window
								// is also rejected.
								long timeLimit = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, RentCarReletDateActivity.reservedMonth,
										RentCarReletDateActivity.reservedDay, RentCarReletDateActivity.reservedEndHour,
										RentCarReletDateActivity.reservedEndMinute);
								if (0 < selectDate - timeLimit && selectDate - timeLimit < 7200000) {
									Toast.makeText(getActivity(), "用车时间需提前2小时", Toast.LENGTH_SHORT).show();
									timePopup.dismiss();
									return;
								}
							}
							// getCarSelected = 1 is what lets a later tap on the return bar skip
							// re-marking the pickup day.
							RentCarReletDateActivity.getCarMonth = selectedMonth;
							RentCarReletDateActivity.getCarDay = selectedDay;
							RentCarReletDateActivity.getCarSelected = 1;
							getCarLayout.setBackgroundColor(getResources().getColor(R.color.white));
							repayCarLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rent_car_date_select_bottom));
							RentCarReletDateActivity.getCarHour = hourWheel.getSelected();
							RentCarReletDateActivity.getCarHourText = hourWheel.getSelectedText();
							RentCarReletDateActivity.getCarMinute = minuteWheel.getSelected();
							RentCarReletDateActivity.getCarMinuteText = minuteWheel.getSelectedText();
							// Re-marks the grid for the new pickup; this may also clear the return
							// time if the new cut-off falls before it.
							updateDayStates(0, selectedMonth, selectedDay);
							getCarTimeText.setText(RentCarReletDateActivity.getCarMonth + "月" + RentCarReletDateActivity.getCarDay + "日 "
									+ RentCarReletDateActivity.getCarHourText + ":" + RentCarReletDateActivity.getCarMinuteText);
							getCarTimeText.setTextColor(getResources().getColor(R.color.gray));
							repayCarTimeText.setTextColor(getResources().getColor(R.color.red));
							if (RentCarReletDateActivity.repayCarMonth == -1 && RentCarReletDateActivity.repayCarDay == -1) {
								repayCarTimeText.setText("请选择还车时间");
							}
							// Clears a return day that now lies before the pickup. An unset return
							// month of -1 is always smaller than the pickup month, so this branch
							// resets it too.
							if (RentCarReletDateActivity.getCarMonth > RentCarReletDateActivity.repayCarMonth) {
								RentCarReletDateActivity.repayCarSelected = false;
								RentCarReletDateActivity.repayCarMonth = -1;
								RentCarReletDateActivity.repayCarDay = -1;
								repayCarTimeText.setText("请选择还车时间");
							}
							if (RentCarReletDateActivity.getCarMonth == RentCarReletDateActivity.repayCarMonth
									&& RentCarReletDateActivity.getCarDay > RentCarReletDateActivity.repayCarDay) {
								RentCarReletDateActivity.repayCarSelected = false;
								RentCarReletDateActivity.repayCarMonth = -1;
								RentCarReletDateActivity.repayCarDay = -1;
								repayCarTimeText.setText("请选择还车时间");
							}
							// When a return time was already set and the tap was not the first
							// pick, the span between the two days is drawn again.
							if (RentCarReletDateActivity.repayCarSelected && !RentCarReletDateActivity.getCarChosen) {
								updateDayStates(2, selectedMonth, selectedDay);
							}
							RentCarReletDateActivity.getCarYear = RentCarReletDateActivity.currentYear;
							// Without a return time the duration bar is hidden and set to tag "1".
							// Otherwise both times are read back from the summary texts: "5月10日
							// 14:30" gives "14" and "30" after the first space.
							if (("" + repayCarTimeText.getText()).equals("请选择还车时间")) {
								rentDurationText.setText("(00天00小时00分)");
								rentDurationText.setVisibility(View.GONE);
								rentDurationLayout.setTag("1");
								rentDurationLayout.setBackgroundColor(getResources().getColor(R.color.rent_car_date_gray));
							} else {

								String getCarTime = getCarTimeText.getText().toString().trim();
								String repayCarTime = repayCarTimeText.getText().toString().trim();
								String[] getCarTimes = getCarTime.substring(getCarTime.indexOf(" ") + 1, getCarTime.length()).split(":");
								String[] repayCarTimes = repayCarTime.substring(repayCarTime.indexOf(" ") + 1, repayCarTime.length()).split(":");
								String dateDuration = DateUtils.getDuration(RentCarReletDateActivity.getCarYear, RentCarReletDateActivity.getCarMonth,
										RentCarReletDateActivity.getCarDay, Integer.parseInt(getCarTimes[0]), Integer.parseInt(getCarTimes[1]),
										RentCarReletDateActivity.repayCarYear, RentCarReletDateActivity.repayCarMonth, RentCarReletDateActivity.repayCarDay,
										Integer.parseInt(repayCarTimes[0]), Integer.parseInt(repayCarTimes[1]));

								rentDurationText.setText("(" + dateDuration + ")");
								rentDurationText.setVisibility(View.VISIBLE);
								rentDurationLayout.setTag("2");
								rentDurationLayout.setBackgroundColor(getResources().getColor(R.color.text_red));
							}
							break;
						case 1:
							// The wheel values are stored before the checks, so a rejected return
							// time still leaves them in the statics.
							RentCarReletDateActivity.repayCarHour = hourWheel.getSelected();
							RentCarReletDateActivity.repayCarHourText = hourWheel.getSelectedText();
							RentCarReletDateActivity.repayCarMinuteIndex = minuteWheel.getSelected();
							RentCarReletDateActivity.repayCarMinuteText = minuteWheel.getSelectedText();

							long beginDate = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, RentCarReletDateActivity.getCarMonth,
									RentCarReletDateActivity.getCarDay, RentCarReletDateActivity.getCarHour,
									Integer.parseInt(RentCarReletDateActivity.getCarMinuteText));
							long beginTimeLimit = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, RentCarReletDateActivity.reservedMonth,
									RentCarReletDateActivity.reservedDay, RentCarReletDateActivity.reservedStartHour,
									RentCarReletDateActivity.reservedStartMinute);
							long endTimeLimit = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, RentCarReletDateActivity.reservedMonth,
									RentCarReletDateActivity.reservedDay, RentCarReletDateActivity.reservedEndHour,
									RentCarReletDateActivity.reservedEndMinute);
							long endDate = DateUtils.getTimeMillis(RentCarReletDateActivity.currentYear, selectedMonth, selectedDay,
									RentCarReletDateActivity.repayCarHour, Integer.parseInt(RentCarReletDateActivity.repayCarMinuteText));
							long validReletBeginDate = DateUtils.getTimeMillis(RentCarReletDateActivity.repayCarYear,
									RentCarReletDateActivity.reletMonth, RentCarReletDateActivity.reletDay,
									RentCarReletDateActivity.reletHour, Integer.parseInt(RentCarReletDateActivity.reletMinuteStr));
							// Checks run in order and the first failure closes the popup. Return
							// before the relet start; extension shorter than 28,800,000 ms (8 ×
							// 3,600,000, 8 hours), e.g. relet start 09:00 and return 16:00 the
							// same day; return before pickup; a span that covers the whole
							// unbookable window.
							if (validReletBeginDate > endDate) {
								Toast.makeText(getActivity(), "续租时间不能小于当前还车时间", Toast.LENGTH_SHORT).show();
								timePopup.dismiss();
								return;
							}
							// 最低8小时
							if (endDate - validReletBeginDate < 28800000) {
								Toast.makeText(getActivity(), "续租时间不能小于8小时", Toast.LENGTH_SHORT).show();
								timePopup.dismiss();
								return;
							}
							if (beginDate > endDate) {
								Toast.makeText(getActivity(), "还车时间不能小于取车时间", Toast.LENGTH_SHORT).show();
								timePopup.dismiss();
								return;
							}
							if (beginDate < beginTimeLimit && endDate > endTimeLimit) {
								Toast.makeText(getActivity(), "期间有不可预订时段", Toast.LENGTH_SHORT).show();
								timePopup.dismiss();
								return;
							}

							// The return day is stored before updateDayStates(1), which marks it
							// and fills the span from the pickup day.
							RentCarReletDateActivity.repayCarMonth = selectedMonth;
							RentCarReletDateActivity.repayCarDay = selectedDay;
							updateDayStates(1, selectedMonth, selectedDay);
							RentCarReletDateActivity.repayCarSelected = true;
							repayCarTimeText.setText(RentCarReletDateActivity.repayCarMonth + "月" + RentCarReletDateActivity.repayCarDay + "日 "
									+ RentCarReletDateActivity.repayCarHourText + ":" + RentCarReletDateActivity.repayCarMinuteText);
							RentCarReletDateActivity.repayCarYear = RentCarReletDateActivity.currentYear;
							// The duration is computed from the stored pickup and return values
							// and shown inside parentheses; tag "2" then enables the duration bar.
							String dateDuration = DateUtils.getDuration(RentCarReletDateActivity.getCarYear, RentCarReletDateActivity.getCarMonth,
									RentCarReletDateActivity.getCarDay, RentCarReletDateActivity.getCarHour,
									Integer.parseInt(RentCarReletDateActivity.getCarMinuteText), RentCarReletDateActivity.repayCarYear,
									RentCarReletDateActivity.repayCarMonth, RentCarReletDateActivity.repayCarDay, RentCarReletDateActivity.repayCarHour,
									Integer.parseInt(RentCarReletDateActivity.repayCarMinuteText));
							rentDurationText.setText("(" + dateDuration + ")");
							rentDurationText.setVisibility(View.VISIBLE);
							rentDurationLayout.setTag("2");
							rentDurationLayout.setBackgroundColor(getResources().getColor(R.color.text_red));
							break;
					}
					// Reached only after an accepted pick; the activity is told the grid marks
					// changed, then the popup closes.
					callback.onDatesUpdated();
					timePopup.dismiss();
				}
			}
		});
		// Dismissing through cancel also runs the dismiss listener, so the window brightness is
		// restored.
		cancelText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				timePopup.dismiss();
			}
		});
		// The window is dimmed before showing; the popup is centred over the day grid.
		setWindowAlpha(0.5f);
		// 在mList中央显示
		timePopup.showAtLocation(mList, Gravity.CENTER, 0, 0);
	}

	private void bindViews() {
		// These ids are looked up through the activity, so they must be present in the activity's
		// layout when onCreateView runs.
		getCarTimeText = (TextView) getActivity().findViewById(R.id.rent_car_select_date_get_car_time);
		getCarLayout = (LinearLayout) getActivity().findViewById(R.id.rent_car_select_date_get_car_layout);
		repayCarTimeText = (TextView) getActivity().findViewById(R.id.rent_car_select_date_repay_car_time);
		repayCarLayout = (LinearLayout) getActivity().findViewById(R.id.rent_car_select_date_repay_car_layout);
		rentDurationText = (TextView) getActivity().findViewById(R.id.rent_car_select_date_time);
		rentDurationLayout = (LinearLayout) getActivity().findViewById(R.id.rent_car_select_date_time_layout);
		//列表
		dayAdapter = new ReletCarDateDayListAdapter(getActivity(), reservedList, year, month);
		// selectionEnabled is set on the adapter so taps on days reach the listener below.
		dayAdapter.selectionEnabled = true;
		dayAdapter.setDaySelectListener(new ReletCarDateDayListAdapter.DaySelectListener() {
			@Override
			public void onRentDaySelected(int pickMode, int selectedMonth, int selectedDay, boolean isFirstSelect, final List<Map<String, Object>>
					selectedRanges) {
				// The tap's mode and day are kept in fields, because the popup listeners read them
				// after this call returns.
				RentCatReletDateFragment.this.pickMode = pickMode;
				RentCatReletDateFragment.this.selectedMonth = selectedMonth;
				RentCatReletDateFragment.this.selectedDay = selectedDay;
				// isFirstSelect is stored in the activity's static getCarChosen; the pickup
				// confirm reads it to decide whether to redraw the span.
				RentCarReletDateActivity.getCarChosen = isFirstSelect;
				// The popup opens only when the day has fewer than two unbookable ranges.
				if (selectedRanges.size() < 2)
					showTimePopup(selectedRanges);
			}

			@Override
			public void onPeriodChanged(String reservedMark, List<Map<String, Object>> selectedRanges, int selectedMonth, int selectedDay) {
				// Only mark "3" records an unbookable window. With two or more ranges it runs from
				// the first range's start to the second range's end: 08:00-09:00 and 18:00-20:00
				// become 08:00 to 20:00. An empty list leaves the previous window and day
				// unchanged.
				if (reservedMark.equals("3")) {
					RentCatReletDateFragment.this.selectedRanges = new ArrayList<>();
					RentCatReletDateFragment.this.selectedRanges.addAll(selectedRanges);
					if (selectedRanges.size() != 0) {
						if (selectedRanges.size() > 1) {
							String[] startTime = ("" + selectedRanges.get(0).get("start")).split(":");
							String[] endTime = ("" + selectedRanges.get(1).get("end")).split(":");
							RentCarReletDateActivity.reservedStartHour = Integer.parseInt(startTime[0]);
							RentCarReletDateActivity.reservedStartMinute = Integer.parseInt(startTime[1]);
							RentCarReletDateActivity.reservedEndHour = Integer.parseInt(endTime[0]);
							RentCarReletDateActivity.reservedEndMinute = Integer.parseInt(endTime[1]);
						} else {
							String[] startTime = ("" + selectedRanges.get(0).get("start")).split(":");
							String[] endTime = ("" + selectedRanges.get(0).get("end")).split(":");
							RentCarReletDateActivity.reservedStartHour = Integer.parseInt(startTime[0]);
							RentCarReletDateActivity.reservedStartMinute = Integer.parseInt(startTime[1]);
							RentCarReletDateActivity.reservedEndHour = Integer.parseInt(endTime[0]);
							RentCarReletDateActivity.reservedEndMinute = Integer.parseInt(endTime[1]);
						}
						// The day of the window is stored so the popup can tell whether the picked
						// day or today is the blocked day.
						RentCarReletDateActivity.reservedMonth = selectedMonth;
						RentCarReletDateActivity.reservedDay = selectedDay;
					}
				}
			}
		});
		// Seven columns, so each grid row holds seven day cells.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 7);
		mList.setLayoutManager(gridLayoutManager);
		mList.setAdapter(dayAdapter);
		hours = new ArrayList<>();
		hours.add("00");
		hours.add("01");
		hours.add("02");
		hours.add("03");
		hours.add("04");
		hours.add("05");
		hours.add("06");
		hours.add("07");
		hours.add("08");
		hours.add("09");
		hours.add("10");
		hours.add("11");
		hours.add("12");
		hours.add("13");
		hours.add("14");
		hours.add("15");
		hours.add("16");
		hours.add("17");
		hours.add("18");
		hours.add("19");
		hours.add("20");
		hours.add("21");
		hours.add("22");
		hours.add("23");
		minutes = new ArrayList<>();
		// Quarter-hour steps, indices 0 to 3. The minute defaults and getCarMinute (an index) depend on
		// this order.
		minutes.add("00");
		minutes.add("15");
		minutes.add("30");
		minutes.add("45");
	}

	private void setListeners() {
		// The pickup time is fixed in this screen; a tap only shows a toast.
		getCarLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(getActivity(), "取车时间不可更改", Toast.LENGTH_SHORT).show();
			}
		});
		// Without a pickup time the tap only shows a toast. Otherwise, the first time through it
		// marks the pickup day, notifies the activity and highlights the return bar; later taps
		// change nothing.
		repayCarLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (("" + getCarTimeText.getText()).equals("请选择取车时间")) {
					Toast.makeText(getActivity(), "请选择取车时间", Toast.LENGTH_SHORT).show();
				} else {
					if (RentCarReletDateActivity.getCarSelected != 1) {
						RentCarReletDateActivity.getCarSelected = 1;
						updateDayStates(0, RentCarReletDateActivity.getCarMonth, RentCarReletDateActivity.getCarDay);
						callback.onDatesUpdated();
						getCarTimeText.setTextColor(getResources().getColor(R.color.gray));
						repayCarTimeText.setTextColor(getResources().getColor(R.color.red));
						getCarLayout.setBackgroundColor(getResources().getColor(R.color.white));
						repayCarLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.rent_car_date_select_bottom));
					}
				}
			}
		});
		rentDurationLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only tag "2", set once both times are valid, confirms. The hour and minute are
				// parsed back from the summary texts after the first space and passed with the
				// stored year, month and day of each end.
				if (("" + rentDurationLayout.getTag()).equals("2")) {
					String getCarTime = getCarTimeText.getText().toString().trim();
					String repayCarTime = repayCarTimeText.getText().toString().trim();
					String[] getCarTimes = getCarTime.substring(getCarTime.indexOf(" ") + 1, getCarTime.length()).split(":");
					String[] repayCarTimes = repayCarTime.substring(repayCarTime.indexOf(" ") + 1, repayCarTime.length()).split(":");
					callback.onDatesConfirmed(RentCarReletDateActivity.getCarYear, RentCarReletDateActivity.getCarMonth,
							RentCarReletDateActivity.getCarDay, Integer.parseInt(getCarTimes[0]), Integer.parseInt(getCarTimes[1]),
							RentCarReletDateActivity.repayCarYear, RentCarReletDateActivity.repayCarMonth, RentCarReletDateActivity.repayCarDay,
							Integer.parseInt(repayCarTimes[0]), Integer.parseInt(repayCarTimes[1]));
				}
			}
		});
	}

	/**
	 * updateDayStates only edits the maps; this is how the grid is redrawn from them.
	 */
	public void refreshDays() {
		dayAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so repayCarTimeText, which updateDayStates(0) reads, is already
		// bound. It uses the pickup month and day kept in the activity's statics.
		if (stateFlag) {
			updateDayStates(0, RentCarReletDateActivity.getCarMonth, RentCarReletDateActivity.getCarDay);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a RentCarReletDateActivity, or this cast throws ClassCastException; the
		// assignment also needs that activity to implement DateSelectCallback.
		callback = (RentCarReletDateActivity) activity;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The argument lists are used directly as the fragment's data. Without arguments both
		// lists start empty and year and month stay empty strings.
		if (getArguments() != null) {
			reservedList = (List<Map<String, Object>>) getArguments().getSerializable("list");
			dayList = (List<Map<String, Object>>) getArguments().getSerializable("dayList");
			month = getArguments().getString("month");
			year = getArguments().getString("year");
			stateFlag = getArguments().getBoolean("state");
		} else {
			reservedList = new ArrayList<>();
			dayList = new ArrayList<>();
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_rent_car_date, container, false);
		// Binding must come first because bindViews attaches the layout manager and adapter to
		// mList.
		unbinder = ButterKnife.bind(this, contentView);

		bindViews();
		setListeners();
		return contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the ButterKnife binding made in onCreateView.
		unbinder.unbind();
	}

	/**
	 * Implemented by the host activity. onDatesUpdated follows each accepted time pick and each
	 * first tap on the return bar; onDatesConfirmed carries the pickup as the relet start and the
	 * return as the relet end.
	 */
	public interface DateSelectCallback {
		void onDatesUpdated();

		void onDatesConfirmed(int reletStartYear, int reletStartMonth, int reletStartDay, int reletStartHour, int reletStartMinute, int
				maxReletEndYear, int maxReletEndMonth, int maxReletEndDay, int maxReletEndHour, int maxReletEndMinute);
	}
}
