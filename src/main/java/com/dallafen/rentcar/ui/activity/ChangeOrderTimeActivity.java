/*
 * Lets the user change the pickup and return times of an existing rental order and resubmit it.
 * onCreate reads the order map passed under "codeMap" and fills the price rows from it. It also
 * starts two background requests: one sets the deposit-free flag and one stores a credit score in
 * shared preferences. Tapping either time row opens RentCarSelectDateActivity with the car
 * constraints and the current time map. When the picker returns a new map, onActivityResult
 * recomputes each fee, writes it to its text view, and computeTotal sums those views. Submit sends
 * the displayed values and the time map as JSON, then posts a refresh event and closes.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.DateUtils;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.SerializableMap;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import rx.Subscriber;

/**
 * Function:修改订单时间
 */

public class ChangeOrderTimeActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    com.zhy.autolayout.AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_get_car_time)
    TextView tvGetCarTime;    // 取车时间
    @BindView(R.id.ll_get_car_time)
    AutoLinearLayout llGetCarTime;
    @BindView(R.id.tv_back_car_time)
    TextView tvBackCarTime;   // 还车时间
    @BindView(R.id.ll_back_car_time)
    AutoLinearLayout llBackCarTime;
    @BindView(R.id.tv_use_car_price)
    TextView tvUseCarPrice;  // 用车费
    @BindView(R.id.ll_use_car_price)
    AutoLinearLayout llUseCarPrice;
    @BindView(R.id.tv_safeguard_price)
    TextView tvSafeguardPrice;  //保障费
    @BindView(R.id.ll_safeguard_price)
    AutoLinearLayout llSafeguardPrice;
    @BindView(R.id.tv_not_in_free)
    TextView tvNotInFree;   //不计免赔
    @BindView(R.id.ll_not_in_free)
    AutoLinearLayout llNotInFree;
    @BindView(R.id.btn_submit)
    Button btnSubmit;   // 提交
    @BindView(R.id.tv_deposit_price)
    TextView mDepositPrice;
    @BindView(R.id.tv_regular_fee)
    TextView mRegularFee;
    @BindView(R.id.ll_discount_text)
    TextView mDiscountText;
    @BindView(R.id.ll_discount_layout)
    AutoLinearLayout mDiscountLayout;
    /**
     * Order data from the launching intent, read-only here. It supplies the car price, car year,
     * deductible value and order id.
     */
    private Map<String, Object> orderInfo;
    /**
     * Time selection exchanged with the date picker. It is replaced whole on each accepted result
     * and serialized whole into the submit request, including the changeTime flag.
     */
    private Map<String, Object> timeMap;
    /**
     * Car id and the hour and day constraints forwarded to the date picker; built once in initData
     * and never changed afterwards.
     */
    private Map<String, Object> paramMap;
    private RentCarApi api;
    /**
     * Overwritten from shared preferences each time a new time is accepted, not set directly by
     * loadCreditScore.
     */
    private int creditScore = 0;    //默认没有分数
    /**
     * Added to the sum in computeTotal, while the submit request sends whatever mRegularFee
     * displays.
     */
    private int regularFee = 1500;   //常规费,固定值
    /**
     * Starts as the order's "Allmoney" value and is replaced only by computeTotal, so an order
     * whose time was not changed submits its original total.
     */
    private String totalMoney = "";
    /**
     * Stays false until loadDepositState gets a "success" reply, so a time change accepted before
     * then charges a deposit.
     */
    private boolean depositFree;//判断是不是免押金客户

    private void initTitle() {
        tvTitle.setText("修改订单时间");
        StatusBarUtils.setStatusBar(this);
    }

    private void initData() {
        // Assumes the launching intent carried a SerializableMap under "codeMap" whose "code"
        // entry is itself a map; otherwise this throws.
        SerializableMap s = (SerializableMap) getIntent().getSerializableExtra("codeMap");
        orderInfo = s.getMap();
        LogUtils.log("jc", orderInfo.toString());
        timeMap = (Map<String, Object>) orderInfo.get("code");
        // String concatenation turns a missing key into the text "null" rather than throwing, here
        // and in the rows below.
        totalMoney = "" + orderInfo.get("Allmoney");
        tvGetCarTime.setText("" + timeMap.get("getCarTime"));
        tvBackCarTime.setText("" + timeMap.get("rentCarTime"));
        tvUseCarPrice.setText("" + orderInfo.get("carmoney"));
        tvSafeguardPrice.setText("" + orderInfo.get("guaranteemoney"));
        mDepositPrice.setText("" + orderInfo.get("deposit"));
        tvNotInFree.setText("" + orderInfo.get("Deductible"));
        paramMap = new HashMap<>();
        paramMap.put("id", "" + orderInfo.get("carid"));
        paramMap.put("minhour", "" + orderInfo.get("minhour"));
        paramMap.put("maxhour", "" + orderInfo.get("maxhour"));
        paramMap.put("IsWorkingDay", "" + orderInfo.get("IsWorkingDay"));
        paramMap.put("IsWeekend", "" + orderInfo.get("IsWeekend"));
        paramMap.put("DeliveryStart", "" + orderInfo.get("DeliveryStart"));
        paramMap.put("DeliveryEnd", "" + orderInfo.get("DeliveryEnd"));
        double d = Double.parseDouble("" + timeMap.get("hours"));
        // Marks the times as unchanged; onActivityResult sets "true", and the flag travels inside
        // the JSON sent by submitChange.
        timeMap.put("changeTime", "false");
        api = new RentCarApi(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_order_time);
        ButterKnife.bind(this);
        initTitle();
        initData();
        // Both requests run asynchronously, and their results are used only later, in
        // onActivityResult.
        loadDepositState();
        loadCreditScore();
    }

    @OnClick({R.id.ll_back, R.id.ll_get_car_time, R.id.ll_back_car_time, R.id.btn_submit, R.id.ll_use_car_price, R.id.ll_safeguard_price, R.id.ll_not_in_free})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_get_car_time:
            // Both time rows open the same picker. The price-row ids are also routed to this
            // handler but have no case, so clicks on them do nothing.
            case R.id.ll_back_car_time:
                //选择日期
                Intent intent = new Intent(this, RentCarSelectDateActivity.class);
                intent.putExtra("map", (Serializable) paramMap);
                intent.putExtra("saveMap", (Serializable) timeMap);
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_submit:
                //提交
                submitChange();
                break;
        }
    }

    private void submitChange() {
        // Serialized first so the server receives every key of the current time map, not only the
        // fields passed separately.
        String resultMap = new Gson().toJson(timeMap);
        // After the subscriber come the order id, the stored user id, the two times, then the fees
        // exactly as displayed, the total, and the day-price fields from timeMap. The fees are
        // therefore the last recomputed values or the original order values.
        api.changeOrderTime(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Map<String, Object> map) {
                Toast.makeText(ChangeOrderTimeActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                //去请求刷新订单列表
                String classn = OrderSetActivity.class.getCanonicalName();
                // The posted event is just the class-name string of OrderSetActivity.
                EventBusHelper.getInstance().post(classn);
                ChangeOrderTimeActivity.this.finish();
            }
        }, "" + orderInfo.get("id"), "" + SpUtils.get(ChangeOrderTimeActivity.this, "user_id", ""), "" + timeMap.get("getCarTime"),
                "" + timeMap.get("rentCarTime"), "" + tvNotInFree.getText(), "" + tvUseCarPrice.getText(),
                "" + mDepositPrice.getText(), "" + tvSafeguardPrice.getText(), "" + mRegularFee.getText(), totalMoney,
                "" + timeMap.get("dayMoney"), "" + timeMap.get("dayNumber"), "" + timeMap.get("rentDayList") + "",
                resultMap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the picker counts as a changed time; any other result leaves
        // every value as it was.
        if (requestCode == 0 && resultCode == 2) {
            //改变了时间
            timeMap = (Map<String, Object>) data.getSerializableExtra("saveMap");
            timeMap.put("changeTime", "true");
            tvGetCarTime.setText("" + timeMap.get("getCarTime"));
            tvBackCarTime.setText("" + timeMap.get("rentCarTime"));
            // dayMoney, dayNumber and hours must parse as numbers or this throws.
            double money = Double.parseDouble("" + timeMap.get("dayMoney"));
            double day = Double.parseDouble("" + timeMap.get("dayNumber"));
            Double hours = Double.parseDouble("" + timeMap.get("hours"));
            double total = 0.00;
            total += money * day;
            // The product is truncated to a whole number before formatting: 199.5 per day for 3
            // days gives 598.5, shown as "598.00". The variable total keeps the untruncated 598.5
            // for the deposit below.
            tvUseCarPrice.setText(new DecimalFormat("##0.00").format(new Double(total).intValue()));
            double money2 = 20 + money * (double) 0.12;
            // The per-day charge is 20 plus 12% of the day price, times the days, truncated: a day
            // price of 200 over 3 days gives (20 + 24) × 3 = 132, shown as "132.00".
            tvSafeguardPrice.setText(new DecimalFormat("##0.00").format(new Double(money2 * day).intValue()));
            //计算押金
            if(depositFree){
                mDepositPrice.setText("0.00");
            }else {
                // Uses whatever score loadCreditScore last saved, or 0 when none is stored.
                creditScore = Integer.parseInt("" + SpUtils.get(this, "user_credit_score", 0 + ""));
                double price = Double.parseDouble("" + orderInfo.get("Evaluationprice"));
                int years = Integer.parseInt("" + orderInfo.get("caryears"));
                // Cars more than three years old add 4% of Evaluationprice, newer ones 7%. The sum
                // is then cut by the credit score as a percentage: 600 + 100000 × 0.04 = 4600, and
                // at score 50 that gives 2300.
                if (DateUtils.getYear() - years > 3) {
                    total = (total + price * 0.04) * (100 - creditScore) / 100.00;
                } else {
                    total = (total + price * 0.07) * (100 - creditScore) / 100.00;
                }
                // Integer division rounds down to whole hundreds: 2345.9 becomes 2345, then 23,
                // then 2300, shown as "2300.00".
                mDepositPrice.setText(new DecimalFormat("##0.00").format(new Double(total).intValue() / 100 * 100));
            }
            //计算不计免赔
            double noFree = 0.00;
            // Recomputed only when the order's Deductible text is not exactly "0.00"; otherwise
            // the row keeps its original value.
            if (!("" + orderInfo.get("Deductible")).equals("0.00")) {
                //表示购买了不计免赔的
                if (day > 7.00) {
                    noFree += (Integer.parseInt("" + orderInfo.get("Evaluation"))) * 7;
                } else {
                    // A partial day counts as a full one: 2.5 days gives 2 × Evaluation +
                    // Evaluation = 3 × Evaluation. Exactly 7 days falls into this branch and gives
                    // 7 × Evaluation.
                    if (day % 1.00 > 0.00) {
                        int temp = new Double(day).intValue();
                        noFree += temp * (Integer.parseInt("" + orderInfo.get("Evaluation"))) + (Integer.parseInt("" + orderInfo.get("Evaluation")));
                    } else {
                        int temp = new Double(day).intValue();
                        noFree += temp * (Integer.parseInt("" + orderInfo.get("Evaluation")));
                    }
                }
                tvNotInFree.setText(new DecimalFormat("##0.00").format(noFree));
            }
            //总计
            computeTotal();
        }
    }

    /**
     * Sums the four displayed fee texts plus regularFee into totalMoney, and each text must be a
     * plain number or Double.parseDouble throws. Example: 598 + 132 + 2300 + 0 + 1500 = 4530,
     * stored as "4530.00".
     */
    private void computeTotal() {
        double temp = 0.00;
        temp += Double.parseDouble("" + tvUseCarPrice.getText());
        temp += Double.parseDouble("" + tvSafeguardPrice.getText());
        temp += Double.parseDouble("" + mDepositPrice.getText());
        temp += Double.parseDouble("" + tvNotInFree.getText());
        temp += regularFee;
        totalMoney = new DecimalFormat("##0.00").format(temp);
    }

    /**
     * 获取计算好的信用分
     */
    private void loadCreditScore() {
        // The response reports which documents the user supplied, plus a raw score. The derived
        // value, 0 to 95, is stored locally for the deposit calculation.
        api.fetchCreditInfo(new ResultSubscriber<Map<String, Object>>(ChangeOrderTimeActivity.this, null) {
            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(Map<String, Object> map) {
                //获取信用积分
                String zhimaS = ("" + map.get("zhima"));//是否获取到芝麻分
                String shebaoS = ("" + map.get("shebao"));//是否已上传社保
                String gongjijinS = ("" + map.get("gongjijin"));//是否已上传公积金
                String jiashizhengS = ("" + map.get("xingshizheng"));//是否上传行驶证
                String fangchanS = ("" + map.get("fangchanzheng"));//是否上传房产证
                // "score" must parse as an int even when zhima is not "1".
                int scoreInt = Integer.parseInt(("" + map.get("score")));
                int finalScore = 0;
                // The raw score counts only when zhima is "1": 650–699 gives 50, 700–749 gives 75,
                // 750–799 gives 85, 800 and up gives 95, and below 650 gives 0.
                if (zhimaS.equals("1")) {
                    if (scoreInt >= 650 && scoreInt < 700) {
                        finalScore = 50;
                    } else if (scoreInt >= 700 && scoreInt < 750) {
                        finalScore = 75;
                    } else if (scoreInt >= 750 && scoreInt < 800) {
                        finalScore = 85;
                    } else if (scoreInt >= 800) {
                        finalScore = 95;
                    }
                }
                if (shebaoS.equals("1")) {
                    finalScore += 5;
                }
                if (gongjijinS.equals("1")) {
                    finalScore += 5;
                }
                if (jiashizhengS.equals("1")) {
                    finalScore += 10;
                }
                if (fangchanS.equals("1")) {
                    finalScore += 20;
                }
                // The bonuses can push the score past 95, so the cap keeps the deposit reduction
                // at 95% at most. A raw 720 with shebao and fangchanzheng gives 75 + 5 + 20 = 100,
                // stored as 95.
                finalScore = finalScore > 95 ? 95 : finalScore;
                //保存信用积分到本地
                SpUtils.put(ChangeOrderTimeActivity.this, "user_credit_score", "" + finalScore);
            }
        }, "" + SpUtils.get(ChangeOrderTimeActivity.this, "user_id", ""));
    }
    /**
     * 查询免押金客户
     */
    private void loadDepositState() {
        // Raw Subscriber, so onNext receives an Object and casts it to a map.
        api.fetchDepositState(new Subscriber() {
            @Override
            public void onCompleted() {

            }
            // 检查是否是免押金客户
            public void handleDepositState(Map<String, Object> map) {
                // A reply whose msg is not "success" leaves depositFree unchanged.
                switch ("" + map.get("msg")) {
                    case "success":
                        // Any state other than "false", compared case-insensitively, marks the
                        // user deposit-free, including a missing state, which becomes the text
                        // "null".
                        depositFree = ("" + map.get("state")).toLowerCase().equals("false") ? false : true;
                        break;
                }
            }
            @Override
            public void onNext(Object map) {
                handleDepositState((Map<String, Object>) map);
            }
            @Override
            public void onError(Throwable e) {
            }
        }, "" + SpUtils.get(ChangeOrderTimeActivity.this, "user_id", ""));//用户id

    }
}
