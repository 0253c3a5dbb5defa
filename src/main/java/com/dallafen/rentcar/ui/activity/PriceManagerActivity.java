/*
 * Lets the owner of one car pick its price on a ruler and save it to the server. onCreate binds
 * the views, reads the car id, creates the API client, builds the info popup, installs the ruler
 * listener and then loads the current price and allowed range. Moving the ruler updates the price
 * and the derived income and sets a modified flag; back then asks before discarding unsaved
 * changes. Saving asks for confirmation, posts the price, and on success reports RESULT_OK,
 * broadcasts a refresh action and closes.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.RulerView;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

public class PriceManagerActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rulerView)
    RulerView rulerView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.tv_save)
    TextView tvSave;
    private View rootView;

    /**
     * Overwritten in initViews by the "carId" intent extra, which is null when the caller passes
     * none; the value is sent as-is to both price requests.
     */
    private String carId = "";
    private float price;
    private float income;
    /**
     * Becomes true on the first ruler change and is never reset here; onBackPressed reads it to
     * decide whether to confirm before leaving.
     */
    private boolean modified;

    private RentCarApi apiClient;

    /**
     * Takes the price already turned into text, e.g. a float 12.5 becomes "12.5", and sends it
     * with the stored user id and carId.
     */
    private void savePrice(String price) {
        apiClient.updateCarPrice(new ResultSubscriber<Map<String, Object>>(this, tvSave) {
            @Override
            public void onSuccess(Map<String, Object> map) {
                // On success, setResult lets a caller that used startActivityForResult see
                // RESULT_OK, and the broadcast action lets any registered receiver reload its data
                // before this screen finishes.
                Toast.makeText(PriceManagerActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK);
                sendBroadcast(new Intent("com.dallafen.carsharerefresh"));
                finish();
            }

            @Override
            public void onFinish() {
            }
        }, SpUtils.get(this, "user_id", "") + "", carId, price);
    }

    private PopupWindow popupWindow;
    private View popupView;
    private TextView popupTitle, popupContent;

    private void setupRuler() {
        rulerView.setOnValueChangeListener(new RulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                modified = true;
                price = value;
                // Income is always the price times 22, formatted to two decimals: a price of 10
                // shows 10.00 and 220.00.
                income = price * 22;
                tvPrice.setText(String.format("%.2f", price));
                tvIncome.setText(String.format("%.2f", income));
            }
        });
    }

    private void initViews() {
        StatusBarUtils.setStatusBar(this);
        tvTitle.setText("价格管理");
        // initViews must run before loadPrice, because loadPrice needs both carId and apiClient,
        // which are set here.
        carId = getIntent().getStringExtra("carId");

        apiClient = new RentCarApi(this);

        // This is the activity's content view on screen. It is used
        // only as the anchor passed to showAtLocation.
        rootView = findViewById(android.R.id.content);
        // The popup layout is inflated once and reused: each tip click only replaces its title and
        // content before showing it again.
        popupView = getLayoutInflater().inflate(R.layout.pop_infos, null, false);
        popupView.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupTitle = (TextView) popupView.findViewById(R.id.tv_title);
        popupContent = (TextView) popupView.findViewById(R.id.tv_content);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // showPopup dims the window to 0.5 alpha, and this listener undoes that on every
        // dismissal, whether it comes from the close button or from the popup being dismissed in
        // another way.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = alpha;
        getWindow().setAttributes(layoutParams);
    }

    private void showPopup() {
        popupWindow.setFocusable(true);
        // A non-null background together with focusability lets the back key and touches outside
        // the popup dismiss it, which then runs the alpha-restoring listener.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
    }

    private void showExitDialog() {
        new AlertDialog.Builder(this)
                .setCancelable(true)
                .setMessage("修改尚未保存，确认退出？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void loadPrice() {
        apiClient.getCarPrice(new ResultSubscriber<Map<String, Object>>(this, tvSave) {
            @Override
            public void onSuccess(Map<String, Object> map) {
                // Each value is turned into text before parsing, so a missing key becomes "null"
                // and parseFloat throws NumberFormatException.
                float min = Float.parseFloat("" + map.get("minmoney")), max = Float.parseFloat("" + map.get("maxmoney"));
                price = Float.parseFloat("" + map.get("moneys"));
                // the ruler extends one allowed range below (not under zero) and above the allowed range
                rulerView.setValue(price, min - (max - min) < 0 ? 0 : min - (max - min), max + (max - min), 1);
                income = price * 22;
                tvPrice.setText(String.format("%.2f", price));
                tvIncome.setText(String.format("%.2f", income));
                // The allowed range is applied only after setValue has set the ruler's value and
                // wider bounds.
                rulerView.setAllowedRange(min, max);
            }

            @Override
            public void onFinish() {

            }
        }, SpUtils.get(this, "user_id", "") + "", carId);
    }

    @Override
    public void onBackPressed() {
        // The ll_back click also routes here, so the toolbar back and the system back share the
        // unsaved-changes guard.
        if (modified) {
            showExitDialog();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, and bind before initViews, setupRuler
        // and loadPrice, because those three use the bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_manager);
        ButterKnife.bind(this);
        initViews();
        setupRuler();
        loadPrice();
    }

    @OnClick({R.id.ll_back, R.id.iv_tip, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.iv_tip:
                popupTitle.setText("平台服务费说明");
                popupContent.setText(R.string.ptfwfsm);
                showPopup();
                break;
            case R.id.tv_save:
                // Saving always goes through this confirmation; passing null as the negative
                // listener still dismisses the dialog and changes nothing.
                new AlertDialog.Builder(this)
                        .setCancelable(true)
                        .setMessage("确认保存修改价格？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Sends the last price set, either by the ruler listener or by
                                // loadPrice.
                                savePrice(price + "");
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
                break;
        }
    }

}
