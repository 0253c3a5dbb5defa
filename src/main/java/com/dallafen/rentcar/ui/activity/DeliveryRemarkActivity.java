/*
 * Loads a car's delivery remark into an edit box and saves the edited text back to the server. The
 * car id comes from the "carId" intent extra and is used for both requests. The activity registers
 * with EventBusHelper in onCreate and unregisters in onDestroy. Saving rejects empty text, and a
 * successful save shows a toast and closes the page.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.Map;

/**
 * 交车备注页面
 */
public class DeliveryRemarkActivity extends AppCompatActivity {

	@BindView(R.id.delivery_remark_content)
	EditText mContent;
	@BindView(R.id.delivery_remark_save)
	Button mSave;

	private RentCarApi apiService;
	private String carId = "";

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBusHelper.getInstance().register(this);
		setContentView(R.layout.activity_delivery_remark);
		ButterKnife.bind(this);
		StatusBarUtils.setColor(this, Color.WHITE);
		StatusBarUtils.setLightMode(this);
		initData();
		// Must run after initData because the request needs apiService and carId.
		loadRemark();
	}

	@Override
	protected void onDestroy() {
		EventBusHelper.getInstance().unregister(this);
		super.onDestroy();
	}

	private void initData() {
		// getStringExtra returns null when the extra is absent, and that null is then sent as the
		// car id.
		carId = getIntent().getStringExtra("carId");
		apiService = new RentCarApi(this);
	}

	/**
	 * 加载备注信息
	 */
	private void loadRemark() {
		apiService.getDeliveryRemark(new ResultSubscriber<Map<String, Object>>(this, mSave) {
			@Override
			public void onSuccess(Map<String, Object> resultMap) {
				// A missing "contents" key fills the box with the text "null".
				mContent.setText(resultMap.get("contents") + "");
			}

			@Override
			public void onFinish() {

			}
		}, carId);
	}

	/**
	 * 保存备注
	 */
	private void saveRemark(String content) {
		apiService.saveDeliveryRemark(new ResultSubscriber<Map<String, Object>>(this, null) {
			@Override
			public void onSuccess(Map<String, Object> resultMap) {
				Toast.makeText(DeliveryRemarkActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
				finish();
			}

			@Override
			public void onFinish() {

			}
		}, carId, content);
	}

	@OnClick({R.id.delivery_remark_back, R.id.delivery_remark_save})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.delivery_remark_back:
				finish();
				break;
			case R.id.delivery_remark_save:
				// Only zero-length input is rejected; text made only of spaces is still saved.
				if (mContent.getText().length() == 0) {
					Toast.makeText(DeliveryRemarkActivity.this, "交车备注不能为空", Toast.LENGTH_SHORT).show();
				} else {
					saveRemark(mContent.getText() + "");
				}
				break;
		}
	}
}
