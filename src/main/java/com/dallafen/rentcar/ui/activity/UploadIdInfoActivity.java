/*
 * Collects a rider's identity and driving-licence details, checks them locally, confirms with a
 * popup, submits them to the server, then caches the returned approval details and closes.
 * onCreate binds the views, then initData fills name and ID number from preferences and creates
 * the api client, and only then does loadRiderInfo run, because it needs that client and userId.
 * The two pickers write their choices straight into the bound TextViews, and submission reads
 * every value back from those views rather than from the String fields. Both confirmation popups
 * dim the window while they are shown and restore it when dismissed.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.validate.IdCardValidator;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

/**
 * 上传身份信息Activity
 */
public class UploadIdInfoActivity extends BaseActivity {
	@BindView(R.id.ll_back)
	AutoLinearLayout llBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.et_name)
	TextView etName;
	@BindView(R.id.et_id_card)
	TextView etIdCard;
	@BindView(R.id.tv_get_drive_card_time)
	TextView tvGetDriveCardTime;
	@BindView(R.id.tv_allow_drive)
	TextView tvAllowDrive;
	@BindView(R.id.et_drive_card)
	EditText etDriveCard;
	@BindView(R.id.btn_submit)
	Button btnSubmit;
	@BindView(R.id.ll_get_drive_card_time)
	AutoLinearLayout llGetDriveCardTime;
	@BindView(R.id.ll_allow_drive)
	AutoLinearLayout llAllowDrive;

	/**
	 * Filled from preferences in initData; submission later reads the on-screen text instead, so a
	 * server value loaded afterwards overrides this.
	 */
	private String userName = "";
	private String userIdNumber = "";
	private String driveCardNumber = "";
	/**
	 * Set by the type picker but not read when submitting, which sends tvAllowDrive's text.
	 */
	private String allowDriveType = "";
	private String riderNumber = "";
	private RentCarApi api;
	/**
	 * Read from preferences as a string; it is the key passed with every api request.
	 */
	private String userId = "";
	private OptionsPickerView optionsPicker;
	private List<String> driveTypes;
	private TimePickerView timePicker;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_id_info);
		ButterKnife.bind(this);

		initData();
		loadRiderInfo();
	}

	/**
	 * Fills the form with the rider's saved approval data; server values overwrite the name and ID
	 * number that initData just set from preferences.
	 */
	private void loadRiderInfo() {
		api.fetchRiderApproval(new Subscriber<Map<String, Object>>() {
			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(Map<String, Object> stringObjectMap) {
				// Concatenating with an empty string turns a missing "msg" into the text "null",
				// which matches no case, so the form keeps its current values.
				switch (stringObjectMap.get("msg") + "") {
					case "success":
						etName.setText(stringObjectMap.get("name") + "");
						etIdCard.setText(stringObjectMap.get("idno") + "");
						tvGetDriveCardTime.setText(stringObjectMap.get("starttime") + "");
						tvAllowDrive.setText(stringObjectMap.get("Drivertype") + "");
						etDriveCard.setText(stringObjectMap.get("Drivernumber") + "");
						break;
				}
			}

			@Override
			public void onCompleted() {

			}
		}, userId);
	}

	/**
	 * initView runs first so the title and type list exist before anything is shown, and api is
	 * created last, which loadRiderInfo relies on.
	 */
	private void initData() {
		initView();
		userName = SpUtils.get(this, "user_name", "") + "";
		etName.setText(userName);
		userIdNumber = SpUtils.get(this, "user_id_number", "") + "";
		etIdCard.setText(userIdNumber);
		userId = SpUtils.get(this, "user_id", "") + "";
		api = new RentCarApi(this);
	}

	private void initView() {
		tvTitle.setText("提交身份信息");
		StatusBarUtils.initStatusBar(this);
		// Order matters: the picker's selected index maps straight into this list, so index 0 is
		// "A1" and index 7 is "C3".
		driveTypes = new ArrayList<>();
		driveTypes.add("A1");
		driveTypes.add("A2");
		driveTypes.add("A3");
		driveTypes.add("B1");
		driveTypes.add("B2");
		driveTypes.add("C1");
		driveTypes.add("C2");
		driveTypes.add("C3");
	}

	private void showTimePicker() {
		// The placeholder text means no date has been chosen yet, so the picker opens on its
		// default date; otherwise it opens on the date already shown.
		if ((tvGetDriveCardTime.getText() + "").equals("未选择")) {
			timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date, View v) {
					tvGetDriveCardTime.setText(formatDate(date));
				}
			})
					.setType(TimePickerView.Type.YEAR_MONTH_DAY)
					.setSubmitColor(Color.parseColor("#272727"))
					.setCancelColor(Color.parseColor("#272727"))
					.setLabel("", "", "", "", "", "")
					.setSubCalSize(15)
					.setContentSize(14)
					.build();
			timePicker.show();
		} else {
			// 已选过日期时，以当前日期作为初始选中项
			timePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
				@Override
				public void onTimeSelect(Date date, View v) {
					tvGetDriveCardTime.setText(formatDate(date));
				}
			})
					.setType(TimePickerView.Type.YEAR_MONTH_DAY)
					.setSubmitColor(Color.parseColor("#272727"))
					.setCancelColor(Color.parseColor("#272727"))
					.setLabel("", "", "", "", "", "")
					.setSubCalSize(15)
					.setContentSize(14)
					.setDate(DateUtils.parseDate(tvGetDriveCardTime.getText() + ""))
					.build();
			timePicker.show();
		}

	}

	/**
	 * Produces year-month-day text, for example 2015-03-07; this is the string shown and later
	 * submitted.
	 */
	private String formatDate(Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}

	private void showDriveTypePicker() {
		optionsPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				// Only the first wheel is used; choosing the fifth entry gives options1 = 4, which
				// selects "B2".
				allowDriveType = driveTypes.get(options1);
				tvAllowDrive.setText(allowDriveType);
			}
		}).setSubmitColor(Color.parseColor("#272727"))
				.setCancelColor(Color.parseColor("#272727"))
				.setSubCalSize(15)
				.setContentTextSize(14)
				.build();
		optionsPicker.setPicker(driveTypes);
		optionsPicker.show();
	}

	@OnClick({R.id.btn_submit, R.id.ll_back, R.id.ll_get_drive_card_time, R.id.ll_allow_drive})
	public void onViewClicked(View view) {
		// All four clickable views bound through the annotation above come here, distinguished by
		// their view id.
		switch (view.getId()) {
			case R.id.ll_back:
				showCancelPopup();
				break;
			case R.id.ll_get_drive_card_time:
				// 隐藏输入法软键盘
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				// The keyboard is hidden first so the bottom picker is not covered by a focused
				// input field.
				imm.hideSoftInputFromWindow(btnSubmit.getWindowToken(), 0);
				// 显示时间选择弹窗
				showTimePicker();
				break;
			case R.id.ll_allow_drive:
				// 隐藏输入法软键盘
				InputMethodManager inputMan = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				inputMan.hideSoftInputFromWindow(btnSubmit.getWindowToken(), 0);
				// 显示准驾车型选择弹窗
				showDriveTypePicker();
				break;
			// The checks run in a fixed order and only the first failure is reported; for example,
			// an 11-character archive number passes the empty check but stops at the length check
			// below 12.
			case R.id.btn_submit:
				if (tvGetDriveCardTime.getText().toString().equals("未选择")) {
					Snackbar.make(btnSubmit, "请选择驾照初领日期", Snackbar.LENGTH_SHORT).show();
				} else if (tvAllowDrive.getText().toString().equals("未选择")) {
					Snackbar.make(btnSubmit, "请选择准驾车型", Snackbar.LENGTH_SHORT).show();
				} else if (etDriveCard.getText().length() == 0) {
					Snackbar.make(btnSubmit, "驾照档案编号不能为空", Snackbar.LENGTH_SHORT).show();
				} else if (!IdCardValidator.isValid(etIdCard.getText() + "")) {
					Snackbar.make(btnSubmit, "请输入正确的身份证号码", Snackbar.LENGTH_SHORT).show();
				} else if (etDriveCard.getText().length() < 12) {
					Snackbar.make(btnSubmit, "请输入正确的驾照档案编号", Snackbar.LENGTH_SHORT).show();
				} else {
					showSavePopup();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回事件按下，进行拦截，展示 确认取消提交 弹窗
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showCancelPopup();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The commit button leaves the popup open during the request, so the dim stays until
	 * submitInfo or saveApproveDetail dismisses it.
	 */
	private void showSavePopup() {
		// 提示用户悬浮
		View contentView = LayoutInflater.from(this).inflate(R.layout.popup_riders_approve_save, null);
		PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true); // 可响应手机的 back 键关闭菜单
		// A background drawable is set together with focusable so that the popup can close itself
		// on an outside touch as well as the back key.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Every way the popup closes goes through dismiss, so the full window opacity is restored
		// here rather than in each button handler.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1f);
			}
		});
		TextView cancel = (TextView) contentView.findViewById(R.id.rider_approve_save_cancel);
		TextView commit = (TextView) contentView.findViewById(R.id.rider_approve_save_commit);

		// 取消按钮，关闭悬浮
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		// 确认按钮，提交服务端数据
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submitInfo(popupWindow);
			}
		});
		setWindowAlpha(0.5f);
		popupWindow.showAtLocation(btnSubmit, Gravity.CENTER, 0, 0);
	}

	// 提交数据到服务端
	private void submitInfo(final PopupWindow popupWindow) {
		// The values sent are the current texts of the bound views, so edits made after
		// loadRiderInfo filled them are included.
		api.submitRiderInfo(new Subscriber<Map<String, Object>>() {
			@Override
			public void onError(Throwable e) {
				popupWindow.dismiss();
			}

			@Override
			public void onNext(Map<String, Object> stringObjectMap) {
				switch (stringObjectMap.get("msg") + "") {
					case "success":
						// On success the popup stays visible; saveApproveDetail dismisses it and
						// closes the page once the detail list returns.
						saveApproveDetail(popupWindow);
						break;
					default:
						popupWindow.dismiss();
						// The server's "describe" text is shown as the failure reason.
						Snackbar.make(btnSubmit, stringObjectMap.get("describe") + "", Snackbar.LENGTH_SHORT).show();
						break;
				}
			}

			@Override
			public void onCompleted() {

			}
		}, etName.getText() + "", etIdCard.getText() + "", tvGetDriveCardTime.getText() + "",
				tvAllowDrive.getText() + "", etDriveCard.getText() + "", userId);
	}

	// 拉取认证详情并缓存到本地，然后关闭页面
	private void saveApproveDetail(final PopupWindow popupWindow) {
		api.fetchRiderApprovalList(new Subscriber<List<Map<String, Object>>>() {
			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onNext(List<Map<String, Object>> maps) {
				// Only the first map's "msg" decides whether to cache; the whole list is stored as
				// JSON under "riders_approve_detail".
				if ((maps.get(0).get("msg") + "").equals("success")) {
					Gson gson = new Gson();
					SpUtils.put(UploadIdInfoActivity.this, "riders_approve_detail", gson.toJson(maps));
				}
				// Runs whether or not the status is success, so the page closes after any list
				// response.
				popupWindow.dismiss();
				finish();
			}

			@Override
			public void onCompleted() {

			}
		}, userId);
	}

	private void showCancelPopup() {
		// 提示用户悬浮
		View contentView = LayoutInflater.from(this).inflate(R.layout.popup_riders_approve_cancel, null);
		PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true); // 可响应手机的 back 键关闭菜单
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpha(1f);
			}
		});
		TextView cancel = (TextView) contentView.findViewById(R.id.rider_approve_cancel_cancel);
		TextView commit = (TextView) contentView.findViewById(R.id.rider_approve_cancel_commit);

		// 取消按钮，关闭悬浮并关闭当前页面
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				finish();
			}
		});
		// 确认按钮，关闭悬浮
		commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});
		setWindowAlpha(0.5f);
		popupWindow.showAtLocation(btnSubmit, Gravity.CENTER, 0, 0);
	}

	/**
	 * getAttributes returns the window's parameters; the change only takes effect after
	 * setAttributes writes them back.
	 */
	private void setWindowAlpha(float alpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = alpha;
		getWindow().setAttributes(lp);
	}

}
