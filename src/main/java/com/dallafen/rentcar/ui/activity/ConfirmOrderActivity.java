/*
 * Shows a rental order for one car and turns a chosen rental period into the fees the user pays,
 * then submits the order. initData fills the header from the car map passed in the launching
 * Intent. The pickup and return rows open a date screen, and its result in onActivityResult
 * computes rent, coupon, platform fee, safeguard and deposit into TextViews. updateTotalPrice sums
 * those TextViews, and submitOrder sends their displayed strings to the server, so the text shown
 * is the data. Credit state and score load asynchronously at start: the state lives in creditFree
 * and the score is stored in SpUtils, both for later fee calculations.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.SerializableMap;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import rx.Subscriber;

/**
 * Registered on EventBusHelper in onCreate and unregistered in onDestroy, so that pair must stay
 * balanced.
 */
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.toggle)
    ToggleButton toggle;
    @BindView(R.id.ll_info)
    AutoLinearLayout llInfo;
    @BindView(R.id.tv_get_car_time)
    TextView tvGetCarTime;
    @BindView(R.id.tv_back_car_time)
    TextView tvBackCarTime;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.ll_get_car_time)
    AutoLinearLayout llGetCarTime;
    @BindView(R.id.ll_back_car_time)
    AutoLinearLayout llBackCarTime;
    @BindView(R.id.iv_car)
    ImageView ivCar;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_order_rate)
    TextView tvOrderRate;
    @BindView(R.id.ratingbar)
    MaterialRatingBar ratingbar;
    @BindView(R.id.ll_send_car)
    AutoLinearLayout llSendCar;
    @BindView(R.id.tv_platform_fee)
    TextView tvPlatformFee;

    /**
     * Taken from the "id" entry of the car map and sent as the car identifier when the order is
     * created.
     */
    private String carId = "";
    private String carYears = "";
    /**
     * A single full-screen popup that is reused for every explanation; only its title and content
     * text change between uses.
     */
    private PopupWindow popupWindow;
    private View popView, mainView;
    private TextView popTitle, popContent;
    /**
     * The car map received under the "map" extra; it is also passed on to the date picker so that
     * screen knows which car is being rented.
     */
    private SerializableMap orderMap;
    @BindView(R.id.tv_regular_fee)
    TextView tvRegularFee;

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_reduce)
    TextView tvReduce;
    @BindView(R.id.iv_tip_bjmp)
    ImageView ivTipBjmp;
    @BindView(R.id.cb_safeguard)
    CheckBox cbSafeguard;
    @BindView(R.id.ll_safeguard_fee)
    AutoLinearLayout llSafeguardFee;
    @BindView(R.id.ll_car_fee)
    AutoLinearLayout llCarFee;
    @BindView(R.id.ll_oil_fee)
    AutoLinearLayout llOilFee;
    @BindView(R.id.ll_regular_fee)
    AutoLinearLayout llRegularFee;
    /**
     * Empty until the date screen returns; afterwards it holds dayMoney, dayNumber, hours,
     * getCarTime, rentCarTime and rentDayList. Its size decides whether the confirm button can be
     * enabled.
     */
    private Map<String, Object> rentInfo;
    @BindView(R.id.tv_use_car)
    TextView tvUseCar;
    @BindView(R.id.tv_use_car_price)
    TextView tvUseCarPrice;
    @BindView(R.id.tv_oil_fee)
    TextView tvOilFee;
    @BindView(R.id.tv_paymoney)
    TextView tvPaymoney;
    @BindView(R.id.tv_safeguard)
    TextView tvSafeguard;
    @BindView(R.id.tv_car_fee)
    TextView tvCarFee;
    @BindView(R.id.ll_use_car)
    AutoLinearLayout llUseCar;
    @BindView(R.id.ll_safeguard_layout)
    AutoLinearLayout mSafeguardLayout;

    /**
     * A reduction percentage (0 to 95) read from SpUtils each time the deposit is computed. With
     * 50, the deposit base is halved.
     */
    private int creditScore = 0;
    private Map<String, Object> carInfo;
    /**
     * Set by loadCreditState. When true, the deposit fee is shown as 0.00 instead of being
     * computed.
     */
    private boolean creditFree;
    private RentCarApi orderApi;

    @BindView(R.id.ll_platform_coupon)
    AutoLinearLayout mPlatformCouponLayout;
    @BindView(R.id.ll_discount_layout)
    AutoLinearLayout mDiscountLayout;
    @BindView(R.id.tv_platform_coupon)
    TextView mPlatformCoupon;
    @BindView(R.id.ll_discount_text)
    TextView mDiscountText;
    @BindView(R.id.ll_fee_detail)
    AutoLinearLayout llFeeDetail;
    /**
     * A fixed amount added to every total in updateTotalPrice, on top of the four fee fields.
     */
    private int depositAmount = 1500;


    /**
     * One handler for all clickable rows. Info icons fill the shared popup, and other rows start
     * screens whose results come back through onActivityResult with request codes 0, 11 or 22.
     */
    @OnClick({R.id.ll_back, R.id.ll_regular_fee, R.id.iv_tip_bjmp, R.id.iv_tip_wzyj,
            R.id.ll_discount_layout, R.id.tv_reduce, R.id.tv_rule, R.id.tv_agreement, R.id.tv_confirm,
            R.id.ll_car_fee, R.id.iv_tip_zcyj, R.id.iv_tip_ptbzf, R.id.iv_tip_clsyf,
            R.id.ll_get_car_time, R.id.ll_back_car_time})
    public void onViewClicked(final View view) {
        // Built before the switch so it carries the car map and the current rentInfo. Only the
        // pickup and return time rows launch it, both with request code 0 so either leads to the
        // same recalculation.
        Intent intent = new Intent(ConfirmOrderActivity.this, RentCarSelectDateActivity.class);
        intent.putExtra("map", (Serializable) orderMap.getMap());
        intent.putExtra("saveMap", (Serializable) rentInfo);
        switch (view.getId()) {
            case R.id.ll_back://关闭
                finish();
                break;
            case R.id.iv_tip_clsyf:
                popTitle.setText("车辆使用费说明");
                popContent.setText(R.string.use_car_fee_sm);
                showPopup();
                break;
            case R.id.iv_tip_ptbzf:
                popTitle.setText("平台保障费说明");
                popContent.setText(R.string.safe_plan);
                showPopup();
                break;
            case R.id.iv_tip_bjmp ://不计免赔说明
                popTitle.setText("不计免赔说明");
                popContent.setText(R.string.bjmpsm);
                showPopup();
                break;
            case R.id.iv_tip_zcyj://租车押金说明
                popTitle.setText("租车押金说明");
                popContent.setText(R.string.zcyjsm);
                showPopup();
                break;
            case R.id.iv_tip_wzyj://违章押金说明
                popTitle.setText("违章押金说明");
                popContent.setText(R.string.wzyjsm);
                showPopup();
                break;
            case R.id.ll_get_car_time://取车
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_back_car_time://还车
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_discount_layout: //优惠券
                Intent intent3 = new Intent(this, CanUseCouponActivity.class);
                intent3.putExtra("type", "租车");//订单类型
                intent3.putExtra("days", rentInfo.get("dayNumber") + "");//天数
                // Sends the pre-coupon rent as daily price times days. For example, 300 times 2.5
                // gives "750.00", so the coupon screen can judge which coupons apply.
                intent3.putExtra("money", new DecimalFormat("##0.00").format(Double.parseDouble(rentInfo.get("dayMoney") + "") * Double.parseDouble(rentInfo.get("dayNumber") + "")));//车辆价格
                // Passes the id of the coupon already chosen, or an empty string when couponMap is
                // empty.
                intent3.putExtra("id", couponMap.get("id") == null ? "" : couponMap.get("id") + "");
                startActivityForResult(intent3, 22);
                break;
            case R.id.tv_reduce://阶梯规则
                Intent intent2 = new Intent(this, CreditScoreActivity.class);
                startActivityForResult(intent2, 11);
                break;
            case R.id.tv_rule://费用规则
                Intent intent1 = new Intent(this, WenanActivity.class);
                intent1.putExtra("state", "违约金规则");
                startActivity(intent1);
                break;
            case R.id.tv_agreement://协议
                popTitle.setText("晨星用车服务协议");
                popContent.setText(R.string.hetong);
                showPopup();
                break;
            case R.id.tv_confirm://确定
                // The tag acts as the button state: "2" is set only when the agreement box is
                // checked and a rental period exists, and any other value makes the click do
                // nothing.
                if (("" + tvConfirm.getTag()).equals("2")) {
                    //commit order
                    submitOrder();
                }
                break;
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        StatusBarUtils.setColor(this, Color.parseColor("#111111"));
        tvTitle.setText("确认订单");
        tvReduce.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The decor view is the anchor for showAtLocation, so the popup is centered on the whole
        // window.
        mainView = getWindow().getDecorView();
        popView = getLayoutInflater().inflate(R.layout.pop_infos, null, false);

        popView.findViewById(R.id.ll_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popTitle = (TextView) popView.findViewById(R.id.tv_title);
        popContent = (TextView) popView.findViewById(R.id.tv_content);

        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Any dismissal, including the close row, restores full window opacity after showPopup
        // dimmed it to 0.5.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * 设置页面数据
     */
    private void initData() {
        // Required input: every field below reads from this map, and rentInfo, couponMap and
        // orderApi are also created in this method.
        orderMap = (SerializableMap) getIntent().getSerializableExtra("map");
        carId = orderMap.getMap().get("id") + "";
        carInfo = orderMap.getMap();
        carYears = carInfo.get("caryears") + "";
        couponMap = new HashMap<>();
        Log.e("dsdsd", carYears + "");
        Map<String, Object> map = orderMap.getMap();
        tvName.setText(map.get("username") + "");
        tvLoc.setText(map.get("address") + "");
        // A missing distance becomes "0", so the row shows "0.0km". Otherwise meters are divided
        // by 1000 with one decimal, so 2345 shows as "2.3km".
        String meter0 = map.get("distance") == null ? "0" : map.get("distance") + "";
        tvDistance.setText(String.format("%.1f", Double.valueOf(meter0) / 1000) + "km");
        tvCarName.setText(map.get("carname") + "");
        tvOrderRate.setText("接单率" + map.get("Percentage"));
        ratingbar.setRating(Float.valueOf(map.get("evaluate") + ""));
        // Drops a trailing ".00" so whole prices display without decimals, for example "128.00"
        // becomes "128".
        tvPrice.setText((map.get("carprice") + "").replace(".00", ""));

        String imgUrl = map.get("carimage") + "";
        Glide.with(ConfirmOrderActivity.this)
                .load(imgUrl)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.jzt)
                        .centerCrop())
                .into(ivCar);
        // Only "0" and "1" are handled. "0" hides the delivery row and unchecks the toggle, "1"
        // shows and checks it, and the toggle state is later sent as the delivery flag.
        String sendCar = map.get("Issendcar") + "";
        if (sendCar.equals("0")) {
            llSendCar.setVisibility(View.GONE);
            toggle.setChecked(false);
        } else if (sendCar.equals("1")) {
            llSendCar.setVisibility(View.VISIBLE);
            toggle.setChecked(true);
        }
        tvTel.setText(map.get("usertel") + "");
        // Evaluation is the safeguard price per day; it is used as the daily rate in both
        // safeguard calculations.
        cbSafeguard.setText(carInfo.get("Evaluation")+"元/天");



        cbSafeguard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Ignored until the fee details are visible, which happens only after a rental
                // period was chosen, so rentInfo holds dayNumber here.
                if(llFeeDetail.getVisibility()==View.VISIBLE){
                    if (b) {
                        if(rentInfo.size()!=0){
                            //总租期天数
                            double dayNumberAll = Double.parseDouble(rentInfo.get("dayNumber") + "");
                            double safeguardCost = 0;
                            //租期超过7天按照7天收费
                            if (dayNumberAll > 7) {
                                safeguardCost += 7 * Integer.parseInt(carInfo.get("Evaluation") + "");
                            } else {
                                //租期不足天 取整数部分
                                if (dayNumberAll % 1 > 0) {
                                    //不足天 补齐一天
                                    safeguardCost += (new Double(dayNumberAll).intValue()) * Integer.parseInt(carInfo.get("Evaluation") + "") + Integer.parseInt(carInfo.get("Evaluation") + "");
                                } else {
                                    safeguardCost += (new Double(dayNumberAll).intValue()) * Integer.parseInt(carInfo.get("Evaluation") + "");
                                }
                            }
                            tvSafeguard.setText(new DecimalFormat("##0.00").format(safeguardCost));
                            updateTotalPrice();
                        }
                        mSafeguardLayout.setVisibility(View.VISIBLE);
                    } else {
                        // Unchecking zeroes the fee instead of hiding it only, because
                        // updateTotalPrice parses this text into the total.
                        tvSafeguard.setText("0.00");
                        updateTotalPrice();
                        mSafeguardLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        //是否同意协议
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Agreement alone is not enough: without a chosen period rentInfo is empty and the
                // button stays gray with tag "1".
                if (b && rentInfo.size() != 0) {
                    tvConfirm.setTag("2");
                    tvConfirm.setBackgroundColor(getResources().getColor(R.color.red));
                } else {
                    tvConfirm.setTag("1");
                    tvConfirm.setBackgroundColor(getResources().getColor(R.color.mine_text_color_gray_light));
                }
            }
        });

        // Created after the listeners are attached; the listeners read it only when the user acts,
        // by which time it exists.
        rentInfo = new HashMap<>();
        orderApi = new RentCarApi(this);


    }

    /**
     * 展示弹出框
     */
    private void showPopup() {
        popupWindow.setFocusable(true);
        // A background drawable together with focusable lets the popup react to touches outside it
        // and to the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popupAnimation);
        popupWindow.showAtLocation(mainView, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0为选择租期
        if (requestCode == 0 && resultCode == 2) {
            //重新获取数据
            rentInfo = (Map<String, Object>) data.getSerializableExtra("saveMap");
            tvGetCarTime.setText(rentInfo.get("getCarTime") + "");
            tvBackCarTime.setText(rentInfo.get("rentCarTime") + "");
            double dayMoney = Double.parseDouble(rentInfo.get("dayMoney") + "");
            double dayNumber = Double.parseDouble(rentInfo.get("dayNumber") + "");
            tvPrice.setText(new DecimalFormat("#0.00").format(dayMoney));
            double hours = Double.parseDouble(rentInfo.get("hours") + "");
            //使租车优惠券变为可见
            mDiscountLayout.setVisibility(View.VISIBLE);

            double totalRentFee = 0;
            //计算租金
            double rentMoney = dayMoney * dayNumber;
            // An empty couponMap means no coupon. Otherwise the coupon amount, with ".00" removed,
            // is subtracted before truncating. For example, 300 times 2 minus 20 shows "580.00".
            if (couponMap.size() != 0) {
                rentMoney -= Integer.parseInt((couponMap.get("moneys") + "").replace(".00", ""));
            }
            //租金只取整数部分
            totalRentFee += new Double(rentMoney).intValue();
            tvUseCarPrice.setText(new DecimalFormat("##0.00").format(totalRentFee));
            //保障费
            if(cbSafeguard.isChecked()){
                double safeguardCost = 0;
                //租期超过7天按照7天收费
                if (dayNumber > 7) {
                    safeguardCost += 7 * Integer.parseInt(carInfo.get("Evaluation") + "");
                } else {
                    //租期不足天 取整数部分
                    if (dayNumber % 1 > 0) {
                        safeguardCost += (new Double(dayNumber).intValue()) * Integer.parseInt(carInfo.get("Evaluation") + "") + Integer.parseInt(carInfo.get("Evaluation") + "");
                    } else {
                        safeguardCost += (new Double(dayNumber).intValue()) * Integer.parseInt(carInfo.get("Evaluation") + "");
                    }
                }
                tvSafeguard.setText(new DecimalFormat("##0.00").format(safeguardCost));
            }
            Log.e("dsds", dayMoney + "");
            // A flat 20 plus 12 percent of the daily price, per day, truncated to whole units. For
            // example, 300 per day for 2 days gives (20 + 36) times 2, which is "112.00".
            tvPlatformFee.setText(new DecimalFormat("##0.00").format(new Double((20 + dayMoney * 0.12) * dayNumber).intValue()));
            if (creditFree) {
                //免押金
                tvCarFee.setText("0.00");
            } else {
                //不免押金
                creditScore = Integer.parseInt(SpUtils.get(this, "user_credit_score", "0") + "");
                double evaluationPrice = Double.parseDouble(carInfo.get("Evaluationprice") + "");
                int caryears = Integer.parseInt(carInfo.get("caryears") + "");
                double carFee=0.0;
                    //车龄超过3年按车辆估值的4%计算, 否则按7%, 再按信用分减免
                    if(DateUtils.getYear()-caryears>3){
                        carFee = (dayMoney * dayNumber + evaluationPrice * 0.04) * (100 - creditScore) / 100.0;
                    }else{
                        carFee = (dayMoney * dayNumber + evaluationPrice * 0.07) * (100 - creditScore) / 100.0;
                    }
                // Integer division rounds down to whole hundreds. For example, 600 plus 4 percent
                // of 100000 is 4600; with score 50 it becomes 2300, and 2345.7 would become 2300.
                tvCarFee.setText(new DecimalFormat("##0.00").format(new Double(carFee).intValue()/100*100));
            }
            // Re-enables the confirm button if the user agreed before any period existed, since
            // the agreement listener did not enable it then.
            if (cbAgree.isChecked()) {
                tvConfirm.setTag("2");
                tvConfirm.setBackgroundColor(getResources().getColor(R.color.red));
            }
            updateTotalPrice();
            llFeeDetail.setVisibility(View.VISIBLE);
            tvRule.setVisibility(View.VISIBLE);
            tvReduce.setVisibility(View.VISIBLE);
        }

        //芝麻信用 阶梯选择
        if (requestCode == 11 && resultCode == 2) {
            if (creditFree) {
                //免押金
                tvCarFee.setText("0.00");
            } else {
                //不免押金
                double dayMoney = Double.parseDouble(rentInfo.get("dayMoney") + "");
                double dayNumber = Double.parseDouble(rentInfo.get("dayNumber") + "");
                creditScore = Integer.parseInt(SpUtils.get(this, "user_credit_score", "0") + "");
                double evaluationPrice = Double.parseDouble(carInfo.get("Evaluationprice") + "");
                int caryears = Integer.parseInt(carInfo.get("caryears") + "");
                    //车龄超过3年按车辆估值的4%计算, 否则按7%, 再按信用分减免
                double carFee=0.0;
                    if(DateUtils.getYear()-caryears>3){
                        carFee = (dayMoney * dayNumber + evaluationPrice * 0.04) * (100 - creditScore) / 100.0;
                    }else{
                        carFee = (dayMoney * dayNumber + evaluationPrice * 0.07) * (100 - creditScore) / 100.0;
                    }
                tvCarFee.setText(new DecimalFormat("##0.00").format(new Double(carFee).intValue()/100*100));
            }
            updateTotalPrice();
        }

        //优惠券选择
        if (requestCode == 22 && resultCode == 2) {
            // An empty map returned here clears the coupon; the same couponMap is later read by
            // the period calculation and by submitOrder.
            couponMap = (Map<String, Object>) data.getSerializableExtra("map");
            int moneyCharacter = 0;
            //判断是否选中了优惠券
            if (couponMap.size() == 0) {
                mDiscountText.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
                mDiscountText.setText("未使用优惠券");
            } else {
                mDiscountText.setTextColor(getResources().getColor(R.color.red));
                //拿到优惠券的金额
                String string = couponMap.get("moneys") + "";
                String replace = string.replace(".00", "");
                moneyCharacter = Integer.parseInt(replace);
                mDiscountText.setText("- ￥" + moneyCharacter);
            }
            double dayMoney = Double.parseDouble(rentInfo.get("dayMoney") + "");
            double dayNumber = Double.parseDouble(rentInfo.get("dayNumber") + "");
            //租赁金额
            double rentFee = dayMoney * dayNumber;
            //计算合计
            double totalmoney = 0;
            // Recomputes rent from rentInfo instead of adjusting the shown value, so choosing
            // another coupon never subtracts twice. For example, 600 minus 20 shows "580.00".
            totalmoney += rentFee - moneyCharacter;
            tvUseCarPrice.setText(new DecimalFormat("##0.00").format(new Double(totalmoney).intValue()));

            //计算合计费用
            updateTotalPrice();
        }

    }


    /**
     * 更新总费用
     */
    private void updateTotalPrice() {
        //计算合计费用
        double totalFee = 0.0;
        // Every component is parsed back from the screen, so each of these TextViews must hold a
        // plain number. For example, 580 plus 112 plus 150 plus 2300 plus 1500 gives "4642.00".
        totalFee += (Double.parseDouble("" + tvUseCarPrice.getText())
                + Double.parseDouble("" + tvPlatformFee.getText())
                + Double.parseDouble("" + tvSafeguard.getText())
                + Double.parseDouble("" + tvCarFee.getText())
                + depositAmount);
        tvPaymoney.setText(new DecimalFormat("##0.00").format(totalFee));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: views are bound before initView and initData touch them, and initData
        // creates orderApi before the two credit loaders use it.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);
        initView();
        initData();
        loadCreditState();
        loadCreditScore();
    }

    /**
     * 加载免押金状态
     */
    private void loadCreditState() {
        // Errors and completion are ignored, so on failure creditFree keeps its default of false.
        orderApi.getCreditFreeState(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                //处理信息
                Map<String, Object> result = (Map<String, Object>) o;
                String msg = result.get("msg") + "";
                switch (msg) {
                    case "success": {
                        String state = result.get("state") + "";
                        state = state.toLowerCase();
                        // Only the exact text "false", compared case-insensitively, keeps the
                        // deposit; any other state, including a missing one read as "null", waives
                        // it.
                        creditFree = !state.equals("false");
                        break;
                    }
                }
            }
        }, SpUtils.get(this, "user_id", "") + "");
    }



    //加载用户信用信息
    private void loadCreditScore() {
        orderApi.getCreditInfo(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> result) {
                // Flags are compared as strings, so a missing key becomes "null" and matches
                // neither "1" nor "0".
                String state = result.get("zhima") + "";
                String shebao = result.get("shebao") + "";
                String gongjijin = result.get("gongjijin") + "";
                String xingshizheng = result.get("xingshizheng") + "";
                String fangchanzheng = result.get("fangchanzheng") + "";
                int fen = Integer.parseInt(result.get("score") + "");
                int score = 0;
                if (state.equals("1")) {
                    //650-700 50分  700-750 75分  750-800  85分  800以上  95分
                    if (fen >= 650 && fen < 700) {
                        score += 50;
                    }
                    if (fen >= 700 && fen < 750) {
                        score += 75;
                    }
                    if (fen >= 750 && fen < 800) {
                        score += 85;
                    }
                    if (fen >= 800) {
                        score += 95;
                    }
                }
                if (shebao.equals("1")) {
                    score += 5;
                }
                if (gongjijin.equals("1")) {
                    score += 5;
                }
                if (xingshizheng.equals("1")) {
                    score += 10;
                }
                if (fangchanzheng.equals("1")) {
                    score += 20;
                }

                if (score > 95) {
                    score = 95;
                }
                // Only an explicit "0" prompts the user to verify; the dialog opens the credit
                // screen without a request code, so no result recalculates fees.
                if (state.equals("0")) {
                    new AlertDialog.Builder(ConfirmOrderActivity.this, R.style.MyAlertDialogStyle)
                            .setTitle("提示")
                            .setMessage("芝麻信用分没有认证")
                            .setPositiveButton("去认证", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivity(new Intent(ConfirmOrderActivity.this, CreditScoreActivity.class));

                                }
                            })
                            .setNegativeButton("不认证", null)
                            .create()
                            .show();
                }

                // Stored rather than applied directly: the deposit formulas read this value when
                // they next run.
                SpUtils.put(ConfirmOrderActivity.this, "user_is_zhima_credit", "" + state);
                SpUtils.put(ConfirmOrderActivity.this, "user_credit_score", score + "");
            }

            @Override
            public void onFinish() {
            }
        }, SpUtils.get(this, "user_id", "") + "");
    }

    /**
     * 提交订单
     */
    private void submitOrder() {
        // The full rental map is sent as JSON in addition to the individual fields taken from it.
        String rentDate = new Gson().toJson(rentInfo);
        orderApi.createOrder(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onSuccess(Map<String, Object> result) {
                // After success the detail screen opens with the returned order id. The broadcast
                // and the two EventBus posts carry class names so those screens can refresh, and
                // then this screen closes.
                Intent intent = new Intent(new Intent(ConfirmOrderActivity.this, CarFriendOrderDetailActivity.class));
                intent.putExtra("id", result.get("orderid") + "");
                startActivity(intent);
                sendBroadcast(new Intent("com.dallafen.cancleuserorder"));
                EventBusHelper.getInstance().post(FindCarNowActivity.class.getCanonicalName());
                EventBusHelper.getInstance().post(CarDetailActivity.class.getCanonicalName());
                finish();
            }

            @Override
            public void onFinish() {
            }
        }, carId, SpUtils.get(ConfirmOrderActivity.this, "user_id", "") + "", carInfo.get("automatic") + "", rentInfo.get("getCarTime") + "", rentInfo.get("rentCarTime") + "", toggle.isChecked() ? "1" : "0",
                tvSafeguard.getText() + "", tvOilFee.getText() + "", tvUseCarPrice.getText() + "", tvCarFee.getText() + "", tvPlatformFee.getText() + "", tvRegularFee.getText() + "", tvPaymoney.getText() + "", carInfo.get("Trusteeship") + "",
                rentInfo.get("rentDayList") + "", rentInfo.get("dayMoney") + "", rentInfo.get("dayNumber") + "", rentDate
                , couponMap.get("moneys") == null ? "" : couponMap.get("moneys") + "", couponMap.get("id") == null ? "" : couponMap.get("id") + "");
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }
    private Map<String, Object> couponMap;

    /**
     * Changes the alpha of the whole window. showPopup calls it with 0.5, and the popup's dismiss
     * listener resets it to 1.0.
     */
    private void setWindowAlpha(float val) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = val;
        getWindow().setAttributes(params);
    }
}
