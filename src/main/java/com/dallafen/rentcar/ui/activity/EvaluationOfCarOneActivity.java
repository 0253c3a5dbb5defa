/*
 * Collects an evaluation made of four star ratings, a set of evaluation items picked from a server
 * list, and free text, then passes them all to the next evaluation screen. onCreate binds the
 * views, sets up the rating listeners and the grid in initViews, then loads the items, each tagged
 * with a select flag that the confirm handler reads. On confirm, the selection and the text are
 * checked, the selected ids are joined, and submitEvaluation packs everything into a map and
 * intent extras for EvaluationOfRidersTwoActivity. Ratings live in fields that the bar listeners
 * update.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.EvaluationOfCarListAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluationOfCarOneActivity extends BaseActivity {

    @BindView(R.id.evaluation_of_car_car_outward_rating_bar)
    MaterialRatingBar mCarOutwardRatingBar;
    @BindView(R.id.evaluation_of_car_car_outward_score)
    TextView mCarOutwardScore;
    @BindView(R.id.evaluation_of_car_driving_experience_rating_bar)
    MaterialRatingBar mDrivingExperienceRatingBar;
    @BindView(R.id.evaluation_of_car_driving_experience_score)
    TextView mDrivingExperienceScore;
    @BindView(R.id.evaluation_of_car_car_owner_rating_bar)
    MaterialRatingBar mCarOwnerRatingBar;
    @BindView(R.id.evaluation_of_car_car_owner_score)
    TextView mCarOwnerScore;
    @BindView(R.id.evaluation_of_car_platform_service_rating_bar)
    MaterialRatingBar mPlatformServiceRatingBar;
    @BindView(R.id.evaluation_of_car_platform_service_score)
    TextView mPlatformServiceScore;
    @BindView(R.id.evaluation_of_car_list)
    RecyclerView mList;
    @BindView(R.id.evaluation_of_car_content)
    EditText mContent;

    /**
     * Each is overwritten only by its bar's listener, so an untouched bar contributes 5.0 to the
     * submission.
     */
    private float carOutwardRating = 5.0f;
    private float drivingExperienceRating = 5.0f;
    private float carOwnerRating = 5.0f;
    private float platformServiceRating = 5.0f;

    private EvaluationOfCarListAdapter evaluationAdapter;
    /**
     * Items from the server, each carrying a string select flag; refilled in place by
     * loadEvaluationItems.
     */
    private List<Map<String, Object>> dataList;
    /**
     * Rebuilt from dataList on each confirm and forwarded to the next screen.
     */
    private List<Map<String, Object>> selectedList;

    private String userId = "";
    private String orderId = "";
    private Map<String, Object> orderDetail;

    /**
     * value is the comma-joined ids of the selected items. Each rating is formatted to one
     * decimal, and lastCount is their plain mean: ratings 5, 4, 3 and 4 give 16 / 4 = 4.0, stored
     * as "4.0". The map carries the formatted strings, and the intent also carries lastCount as a
     * float, so the next screen gets both forms.
     */
    private void submitEvaluation(String value, String contents) {

        String ratingCarOutward = String.format("%.1f", carOutwardRating);
        String ratingDrivingExperience = String.format("%.1f", drivingExperienceRating);
        String ratingCarOwner = String.format("%.1f", carOwnerRating);
        String ratingPlatformService = String.format("%.1f", platformServiceRating);

        float lastCount = (carOutwardRating + drivingExperienceRating + carOwnerRating + platformServiceRating) / 4;

        //保存信息
        Map<String, Object> saveMap = new HashMap<>();
        saveMap.put("orderId", orderId);
        saveMap.put("contents", contents);
        saveMap.put("ratingCarOutward", ratingCarOutward);
        saveMap.put("ratingDrivingExperience", ratingDrivingExperience);
        saveMap.put("ratingCarOwner", ratingCarOwner);
        saveMap.put("ratingPlatformService", ratingPlatformService);
        saveMap.put("lastcount", String.format("%.1f", lastCount));
        saveMap.put("value", value);

        Intent intent = new Intent(this, EvaluationOfRidersTwoActivity.class);
        intent.putExtra("list", (Serializable) selectedList);
        intent.putExtra("lastcount", lastCount);
        intent.putExtra("contents", contents);
        intent.putExtra("map", (Serializable) orderDetail);
        intent.putExtra("saveMap", (Serializable) saveMap);
        // Sets OK as this activity's result, with its own launch intent, before starting the next
        // screen; the caller receives it only when this activity finishes, which this method does
        // not do.
        setResult(RESULT_OK, getIntent());
        startActivity(intent);
    }

    /**
     * Reads the order id and the order detail map from the launch intent; submitEvaluation
     * forwards both unchanged. Also wires each rating bar so its field and score label stay in
     * step.
     */
    private void initViews() {

        userId = SpUtils.get(this, "user_id", "") + "";
        orderId = getIntent().getStringExtra("orderId");
        orderDetail = (Map) getIntent().getSerializableExtra("map");

        dataList = new ArrayList<>();

        // The adapter gets the same dataList object that loadEvaluationItems refills and the
        // confirm handler scans.
        evaluationAdapter = new EvaluationOfCarListAdapter(this, dataList, 0);
        evaluationAdapter.setOnItemClickListener(new EvaluationOfCarListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Map<String, Object> data) {

            }
        });

        // Three columns; nested scrolling is turned off so the grid moves with its parent instead
        // of scrolling on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mList.setLayoutManager(gridLayoutManager);
        mList.setAdapter(evaluationAdapter);
        mList.setNestedScrollingEnabled(false);

        // Each listener stores the new rating and shows it with one decimal plus a suffix, so 3.5
        // becomes "3.5分".
        mCarOutwardRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                carOutwardRating = rating;
                String score = String.format("%.1f", rating);
                mCarOutwardScore.setText(score + "分");
            }
        });

        mDrivingExperienceRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                drivingExperienceRating = rating;
                String score = String.format("%.1f", rating);
                mDrivingExperienceScore.setText(score + "分");
            }
        });

        mCarOwnerRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                carOwnerRating = rating;
                String score = String.format("%.1f", rating);
                mCarOwnerScore.setText(score + "分");
            }
        });

        mPlatformServiceRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                platformServiceRating = rating;
                String score = String.format("%.1f", rating);
                mPlatformServiceScore.setText(score + "分");
            }
        });
    }

    /**
     * The reply is a list whose first element is a map with msg, describe and data. Only msg
     * "success" replaces the items; any other msg shows describe as a toast and leaves the list
     * unchanged.
     */
    private void loadEvaluationItems() {

        ProgressSubscriber subscriber = new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                // Retry repeats the same request after prepareRetry.
                prepareRetry();
                loadEvaluationItems();
            }

            @Override
            public void onNext(Object data) {

                // Expects a non-empty list; an empty reply would throw at get(0).
                Map<String, Object> map = (Map<String, Object>) ((List) data).get(0);

                String msg = map.get("msg") + "";
                String describe = map.get("describe") + "";
                switch (msg) {

                    case "success":
                        List<Map<String, Object>> list =
                                (List<Map<String, Object>>) map.get("data");

                        // Every fresh item starts unselected, with the flag as the string "false"
                        // to match the string comparison in the confirm handler.
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).put("select", "false");
                        }

                        // Cleared and refilled rather than reassigned, so the list object given to
                        // the adapter stays the one that receives the items.
                        dataList.clear();
                        dataList.addAll(list);
                        evaluationAdapter.notifyDataSetChanged();
                        break;

                    default:
                        ToastUtils.show(EvaluationOfCarOneActivity.this, describe);
                        break;
                }
            }
        };

        // The items are requested with the argument "user" through the base class's client, and
        // the subscription goes to addSubscription.
        addSubscription(httpClient.getCommentState("user"), subscriber);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_evaluation_of_car_one);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        // initViews must run first, because it creates dataList and the adapter that the load
        // callback fills.
        initViews();
        loadEvaluationItems();
    }

    @Override
    protected void onDestroy() {

        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.evaluation_of_car_back, R.id.evaluation_of_car_confirm})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.evaluation_of_car_back:
                finish();
                break;

            case R.id.evaluation_of_car_confirm:

                String contents = mContent.getText().toString();

                selectedList = new ArrayList<>();
                // An item counts as selected only when its select value, converted to a string, is
                // exactly "true".
                for (Map<String, Object> data : dataList) {
                    String select = data.get("select") + "";
                    if (select.equals("true")) {
                        selectedList.add(data);
                    }
                }

                // This check also protects the join below: with at least one item, sb starts with
                // a comma that deleteCharAt(0) can remove.
                if (selectedList.size() == 0) {
                    ToastUtils.show(EvaluationOfCarOneActivity.this, "请至少选择一个评价类型");
                    return;
                }

                if (TextUtils.isEmpty(contents)) {
                    ToastUtils.show(EvaluationOfCarOneActivity.this, "请输入评价内容");
                    return;
                }

                StringBuilder sb = new StringBuilder();

                // Each id is prefixed with a comma and then the first comma is dropped, so ids 3
                // and 7 give ",3,7" and then "3,7".
                for (int i = 0; i < selectedList.size(); i++) {
                    sb.append("," + selectedList.get(i).get("id"));
                }

                submitEvaluation(sb.deleteCharAt(0).toString(), contents);

                break;
        }
    }
}
