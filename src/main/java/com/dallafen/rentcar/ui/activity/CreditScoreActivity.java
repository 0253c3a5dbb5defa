/*
 * Shows a credit gauge and sends taps on each certification row to the matching verification flow.
 * Each certification-row tap first rereads the stored ID-card state from SpUtils, and the row only
 * goes on once the ID counts as verified. On every resume, loadCreditScore fetches all
 * certification states from the server, sums a capped score, and writes it back to SpUtils so that
 * initData can show it on the next launch before the fetch returns. The sesame flow chains
 * requestZhimaAuth, authenticate, creditListener.onComplete and submitCreditInfo, which then
 * reloads the score.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.moblie.zmxy.antgroup.creditsdk.app.CreditApp;
import com.android.moblie.zmxy.antgroup.creditsdk.app.ICreditListener;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.CallUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.PanelView;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditScoreActivity extends BaseActivity {

	@BindView(R.id.panel_view)
	PanelView panelView;
	@BindView(R.id.ll_credit_card)
	AutoLinearLayout llCreditCard;
	@BindView(R.id.ll_house)
	AutoLinearLayout llHouse;
	@BindView(R.id.ll_drive_card)
	AutoLinearLayout llDriveCard;
	@BindView(R.id.ll_accumulation)
	AutoLinearLayout llAccumulation;
	@BindView(R.id.tv_sesame)
	TextView tvSesame;
	@BindView(R.id.ll_sesame)
	AutoLinearLayout llSesame;
	@BindView(R.id.tv_social)
	TextView tvSocial;
	@BindView(R.id.ll_social_safety)
	AutoLinearLayout llSocialSafety;
	@BindView(R.id.ll_back)
	AutoLinearLayout llBack;
	@BindView(R.id.tv_schedule)
	TextView tvSchedule;
	@BindView(R.id.tv_accumulation)
	TextView tvAccumulation;
	@BindView(R.id.tv_drive_card)
	TextView tvDriveCard;
	@BindView(R.id.tv_house)
	TextView tvHouse;
	@BindView(R.id.tv_credit_card)
	TextView tvCreditCard;
	@BindView(R.id.ll_connect_service)
	AutoLinearLayout llConnectService;

	/**
	 * Read once in initData and used by checkDriveCardState as the request parameter.
	 */
	private String userId = "";

	private CreditApp creditApp;
	private RentCarApi apiService;

	private final int[] scoreColors = {-3403952, -2134994, -13386202, -14174767};
	private String id_number_state = "0";// 0------身份证未认证   1------身份证已认证     3------身份证认证中
	/**
	 * Set by creditListener.onComplete and read by submitCreditInfo, so they carry the SDK result
	 * from the callback to the upload.
	 */
	private String strParams = "";
	private String strSign = "";
	/**
	 * These states stay "0" until the first loadCreditScore response overwrites them, so a tap
	 * before that response treats the item as uncertified.
	 */
	private String is_zhima_credit = "0";// 0------未认证   1------已认证
	private String is_social_safety = "0";// 0------未认证   1------已认证  3为认证中
	private String is_accumulation = "0";// 0------未认证   1------已认证  3为认证中
	private String is_drive_card = "0";// 0------未认证   1------已认证  3为认证中
	private String is_house_property = "0";// 0------未认证   1------已认证  3为认证中
	/**
	 * Raw sesame score from the server; it is mapped to gauge points in loadCreditScore and passed
	 * unchanged to ZhiMaActivity.
	 */
	private int user_credit_score = 0;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credit_score);
		ButterKnife.bind(this);
		initData();
	}

	private void initData() {
		StatusBarUtils.setColor(this, Color.parseColor("#111111"));
		userId = String.valueOf(SpUtils.get(this, "user_id", ""));
		id_number_state = String.valueOf(SpUtils.get(this, "user_id_number_state", ""));
		// 读取本地保存的信用分
		int sesameLevel = Integer.parseInt(String.valueOf(SpUtils.get(this, "user_credit_score", "0")));
		// Integer.parseInt throws if the stored value is not an integer; loadCreditScore only
		// stores String.valueOf(int), and the default "0" covers a first launch.
		panelView.setSesameValues(sesameLevel);

		// 初始化芝麻信用SDK
		creditApp = CreditApp.getOrCreateInstance(this);
		apiService = new RentCarApi(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Refetching on every resume makes results from certification screens started here visible
		// when the user comes back.
		loadCreditScore();
	}

	@OnClick({R.id.ll_credit_card, R.id.ll_house, R.id.ll_drive_card, R.id.ll_accumulation, R.id.ll_sesame,
			R.id.ll_social_safety, R.id.ll_back, R.id.ll_connect_service})
	public void onViewClicked(View view) {
		Intent intent;
		// In each certification case, an ID state of "", "0" or "2" opens ID-card certification,
		// "3" shows a pending toast, and any other value counts as verified.
		switch (view.getId()) {
			case R.id.ll_credit_card:
				id_number_state = String.valueOf(SpUtils.get(this, "user_id_number_state", ""));
				// 判断身份证认证状态
				if (id_number_state.equals("0") || id_number_state.equals("2") || id_number_state.equals("")) {// 身份证未认证
					startActivity(new Intent(CreditScoreActivity.this, IDCardCertificationThreeActivity.class));
				} else if (id_number_state.equals("3")) {// 身份证待审批
					Toast.makeText(CreditScoreActivity.this, "身份证认证中", Toast.LENGTH_SHORT).show();
				} else {// 身份证已认证
					startActivity(new Intent(CreditScoreActivity.this, CreditCardCertificationActivity.class));
				}
				break;
			case R.id.ll_house:
				id_number_state = String.valueOf(SpUtils.get(this, "user_id_number_state", ""));
				// 判断身份证认证状态
				if (id_number_state.equals("0") || id_number_state.equals("2") || id_number_state.equals("")) {// 身份证未认证
					startActivity(new Intent(CreditScoreActivity.this, IDCardCertificationThreeActivity.class));
				} else if (id_number_state.equals("3")) {// 身份证待审批
					Toast.makeText(CreditScoreActivity.this, "身份证认证中", Toast.LENGTH_SHORT).show();
				} else {// 身份证已认证
					// 判断房产认证状态
					if (is_house_property.equals("0") || is_house_property.equals("2")) {// 房产未认证
						startActivity(new Intent(CreditScoreActivity.this, HousePropertyCertificationActivity.class));
					}
				}
				break;
			case R.id.ll_drive_card:
				id_number_state = String.valueOf(SpUtils.get(this, "user_id_number_state", ""));
				// 判断身份证认证状态
				if (id_number_state.equals("0") || id_number_state.equals("2") || id_number_state.equals("")) {// 身份证未认证
					startActivity(new Intent(CreditScoreActivity.this, IDCardCertificationThreeActivity.class));
				} else if (id_number_state.equals("3")) {// 身份证待审批
					Toast.makeText(CreditScoreActivity.this, "身份证认证中", Toast.LENGTH_SHORT).show();
				} else {// 身份证已认证
					// 判断驾驶证认证状态
					checkDriveCardState();
				}
				break;
			case R.id.ll_accumulation:
				id_number_state = String.valueOf(SpUtils.get(this, "user_id_number_state", ""));
				// 判断身份证认证状态
				if (id_number_state.equals("0") || id_number_state.equals("2") || id_number_state.equals("")) {// 身份证未认证
					startActivity(new Intent(CreditScoreActivity.this, IDCardCertificationThreeActivity.class));
				} else if (id_number_state.equals("3")) {// 身份证待审批
					Toast.makeText(CreditScoreActivity.this, "身份证认证中", Toast.LENGTH_SHORT).show();
				} else {// 身份证已认证
					// 判断公积金认证状态
					if (is_accumulation.equals("0") || is_accumulation.equals("2")) {// 公积金未认证
						startActivity(new Intent(CreditScoreActivity.this, AccumulationCertificationActivity.class));
					}
				}
				break;
			case R.id.ll_sesame:
				id_number_state = String.valueOf(SpUtils.get(this, "user_id_number_state", ""));

				// 判断身份证认证状态
				if (id_number_state.equals("0") || id_number_state.equals("2") || id_number_state.equals("")) {// 身份证未认证
					startActivity(new Intent(CreditScoreActivity.this, IDCardCertificationThreeActivity.class));
				} else if (id_number_state.equals("3")) {// 身份证待审批
					Toast.makeText(CreditScoreActivity.this, "身份证认证中", Toast.LENGTH_SHORT).show();
				} else {// 身份证已认证
					// 判断芝麻信用认证状态
					if (is_zhima_credit.equals("0") || is_zhima_credit.equals("2")) {// 芝麻信用未认证
						requestZhimaAuth();
					}
					if (is_zhima_credit.equals("1")) {
						intent = new Intent(this, ZhiMaActivity.class);
						intent.putExtra("score", String.valueOf(user_credit_score));
						startActivity(intent);
					}
				}
				break;
			case R.id.ll_social_safety:
				id_number_state = String.valueOf(SpUtils.get(this, "user_id_number_state", ""));
				// 判断身份证认证状态
				if (id_number_state.equals("0") || id_number_state.equals("2") || id_number_state.equals("")) {// 身份证未认证
					startActivity(new Intent(CreditScoreActivity.this, IDCardCertificationThreeActivity.class));
				} else if (id_number_state.equals("3")) {// 身份证待审批
					Toast.makeText(CreditScoreActivity.this, "身份证认证中", Toast.LENGTH_SHORT).show();
				} else {// 身份证已认证
					// 判断社保认证状态
					if (is_social_safety.equals("0") || is_social_safety.equals("2")) {// 社保未认证
						startActivity(new Intent(CreditScoreActivity.this, SocialSafetyCertificationActivity.class));
					}
				}
				break;
			case R.id.ll_back:
				// Both this button and onBackPressed return result code 2 to the caller.
				setResult(2);
				finish();
				break;
			case R.id.ll_connect_service:
				CallUtils.showCallDialog(CreditScoreActivity.this);
				break;
		}
	}

	@Override
	public void onBackPressed() {
		setResult(2);
		finish();
	}

	/**
	 * 驾驶证认证状态
	 */
	private void checkDriveCardState() {
		addSubscription(BillApi.getDriveCardState(userId),
				new ProgressSubscriber(this) {
					@Override
					public void onNext(Object object) {
						// Assumes the response is a List whose first element is a Map; an empty
						// list makes get(0) throw.
						List<?> datas = (List<?>) object;
						Map<?, ?> data = (Map<?, ?>) datas.get(0);
						String msg = data.get("msg") + "";
						String describe = data.get("describe") + "";
						String state = data.get("state") + "";
						// Only states "0" and "2" open the drive-card screen; "3" and "1" leave
						// the user on this page.
						switch (state) {
							case "0":// 未认证
							case "2":
								startActivity(new Intent(CreditScoreActivity.this, DriveCardCertificationActivity.class));
								break;
							case "3":// 待审核
								break;
							case "1":// 已认证
								break;
						}
					}

					@Override
					public void onRetry() {
						// Resets retry state first and then issues the same request again.
						prepareRetry();
						checkDriveCardState();
					}
				});
	}

	/**
	 * 芝麻认证第一步,获取芝麻认证参数和密文sign
	 */
	private void requestZhimaAuth() {
		// 获取芝麻认证参数和密文sign
		String username = String.valueOf(SpUtils.get(this, "user_name", ""));
		String identity_id = String.valueOf(SpUtils.get(this, "user_id_number", ""));
		String user_id = String.valueOf(SpUtils.get(this, "user_id", ""));
		// The server returns the param and sign the SDK needs; concatenating with "" turns a
		// missing key into the text "null".
		apiService.getZhimaAuthParams(new ResultSubscriber<Map<String, Object>>(this, null) {
			@Override
			public void onSuccess(Map<String, Object> resultMap) {
				String param = resultMap.get("param") + "";
				String sign = resultMap.get("sign") + "";
				authenticate(param, sign);
			}

			@Override
			public void onFinish() {
			}
		}, username, identity_id, user_id);
	}

	/**
	 * 芝麻认证第二步,提交认证请求
	 */
	private void authenticate(String pamram, String sign) {
		Map<String, String> contextMap = new HashMap<>();
		try {
			// Passes the server's param and sign with an empty context map; an exception thrown
			// here is only logged, so the screen stays as it was.
			creditApp.authenticate(this, "YOUR_ZHIMA_APP_ID", null, pamram, sign,
					contextMap, creditListener);
		} catch (Exception e) {
			Log.e("error", e.toString());
		}
	}

	/**
	 * 芝麻信用认证回调
	 */
	ICreditListener creditListener = new ICreditListener() {
		@Override
		public void onComplete(Bundle bundle) {
			if (bundle != null) {
				bundle.keySet();
				strParams = bundle.getString("params");
				strSign = bundle.getString("sign");

				// 将返回的params和sign提交到服务端
				submitCreditInfo();
			}
		}

		@Override
		public void onError(Bundle bundle) {
		}

		@Override
		public void onCancel() {
		}
	};

	/**
	 * 提交芝麻授权信息
	 */

	private void submitCreditInfo() {
		// A successful upload calls loadCreditScore, so the gauge and row labels reflect the new
		// sesame state at once.
		apiService.submitZhimaAuth(new ResultSubscriber<Map<String, Object>>(this, null) {
			@Override
			public void onSuccess(Map<String, Object> resultMap) {
				loadCreditScore();
			}

			@Override
			public void onFinish() {
			}
		}, strParams, strSign, String.valueOf(SpUtils.get(this, "user_id", "")));
	}

	/**
	 * 获取各项认证状态并计算信用分
	 */
	private void loadCreditScore() {
		apiService.getCreditStatus(new ResultSubscriber<Map<String, Object>>(this, null) {
			@Override
			public void onSuccess(Map<String, Object> resultMap) {
				// Points: sesame 650–699 gives 50, 700–749 gives 75, 750–799 gives 85, 800 and
				// above gives 95, and below 650 gives 0. Social security and housing fund add 5
				// each, the driving licence adds 10 and the house deed adds 20. Example: a sesame
				// score of 720 plus house and licence gives 75+20+10=105, which the cap lowers to
				// 95.
				int score = 0;
				int finished = 0;
				is_zhima_credit = resultMap.get("zhima") + "";
				is_social_safety = resultMap.get("shebao") + "";
				is_accumulation = resultMap.get("gongjijin") + "";
				is_drive_card = resultMap.get("xingshizheng") + "";
				is_house_property = resultMap.get("fangchanzheng") + "";
				// Integer.parseInt throws if "score" is absent (the text becomes "null") or is not
				// an integer.
				user_credit_score = Integer.parseInt(resultMap.get("score") + "");
				SpUtils.put(CreditScoreActivity.this, "user_is_zhima_credit", is_zhima_credit);
				//芝麻信用
				if (is_zhima_credit.equals("1")) {
					finished += 1;
					tvSesame.setText("认证说明");
					if (user_credit_score >= 650 && user_credit_score < 700) {
						score = 50;
					} else if (user_credit_score >= 700 && user_credit_score < 750) {
						score = 75;
					} else if (user_credit_score >= 750 && user_credit_score < 800) {
						score = 85;
					} else if (user_credit_score >= 800) {
						score = 95;
					}

				}
				//社保
				if (is_social_safety.equals("1")) {
					score += 5;
					finished += 1;
					tvSocial.setText("已认证");
				} else if (is_social_safety.equals("3")) {
					tvSocial.setText("认证中");
				}
				//公积金
				if (is_accumulation.equals("1")) {
					finished += 1;
					score += 5;
					tvAccumulation.setText("已认证");
				} else if (is_accumulation.equals("3")) {
					tvAccumulation.setText("认证中");
				}
				//驾驶证
				if (is_drive_card.equals("1")) {
					finished += 1;
					score += 10;
					tvDriveCard.setText("已认证");
				} else if (is_drive_card.equals("3")) {
					tvDriveCard.setText("认证中");
				}
				//房产证
				if (is_house_property.equals("1")) {
					finished += 1;
					score += 20;
					tvHouse.setText("已认证");
				} else if (is_house_property.equals("3")) {
					tvHouse.setText("认证中");
				}
				// 信用分最高为95
				if (score > 95) {
					score = 95;
				}
				// finished counts the items in state "1", out of the five checked here.
				tvSchedule.setText("当前已完成认证" + finished + "/5项");
				panelView.setSesameValues(score);
				// Stored as a string so initData can parse it on the next launch.
				SpUtils.put(CreditScoreActivity.this, "user_credit_score", String.valueOf(score));

			}

			@Override
			public void onFinish() {
			}
		}, String.valueOf(SpUtils.get(this, "user_id", "")));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards every activity result to the credit SDK's static handler after the normal
		// dispatch.
		CreditApp.onActivityResult(requestCode, resultCode, data);
	}
}
