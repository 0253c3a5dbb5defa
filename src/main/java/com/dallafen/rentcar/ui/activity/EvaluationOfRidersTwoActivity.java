/*
 * Shows a summary of an evaluation for a car rental: the car image, name, number and rental
 * period, a score, the text, and a three-column image grid. All of it comes from intent extras.
 * When the user confirms, it submits the values stored in the "saveMap" extra to the order-comment
 * endpoint. onCreate binds the views before bindData fills them and registers with the event bus,
 * which onDestroy undoes. A success reply posts EvaluationOfCarOneActivity's canonical name on the
 * bus and closes the screen.
 */
package com.dallafen.rentcar.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.EvaluationOfCarListAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluationOfRidersTwoActivity extends BaseActivity{

    @BindView(R.id.evaluation_of_riders_img)
    ImageView mImg;
    @BindView(R.id.evaluation_of_riders_name)
    TextView mName;
    @BindView(R.id.evaluation_of_riders_time)
    TextView mTime;
    @BindView(R.id.evaluation_of_riders_number)
    TextView mNumber;
    @BindView(R.id.evaluation_of_riders_score_rating_bar)
    MaterialRatingBar mScoreRatingBar;
    @BindView(R.id.evaluation_of_riders_score)
    TextView mScore;
    @BindView(R.id.evaluation_of_riders_list)
    RecyclerView mList;
    @BindView(R.id.evaluation_of_riders_content)
    TextView mContent;
    /**
     * Car details from the "map" extra; its carimage, carname, carnumber, timestart and timeend
     * entries fill the header views.
     */
    private Map<String, Object> carInfo;
    private List<Map<String, Object>> imageList;
    private EvaluationOfCarListAdapter adapter;
    /**
     * Evaluation values from the "saveMap" extra; only submitEvaluation reads them, key by key, as
     * the request fields.
     */
    private Map<String, Object> evaluationData;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, which runs before super.onDestroy.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_evaluation_of_riders_two);
        // Views must be bound before bindData, which writes into them.
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        StatusBarUtils.setTranslucent(this);
        bindData();
    }
    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.evaluation_of_riders_back, R.id.evaluation_of_riders_confirm})
    public void onViewClicked(View view) {
        // Back closes the screen without submitting; confirm sends the evaluation, and the screen
        // stays open until a success reply arrives.
        switch (view.getId()) {
            case R.id.evaluation_of_riders_back:
                this.finish();
                break;
            case R.id.evaluation_of_riders_confirm:
                submitEvaluation();
                break;
        }
    }

    private void bindData() {
        // A missing extra yields null here; carInfo is dereferenced below without a check, so
        // callers must pass "map".
        carInfo = (Map<String, Object>) getIntent().getSerializableExtra("map");
        evaluationData = (Map<String, Object>) getIntent().getSerializableExtra("saveMap");

String contents=getIntent().getStringExtra("contents");
        mContent.setText(contents);

        // The score defaults to 0 when absent and drives both the label and the stars; for example
        // 4.5 shows as "4.5" and 4 as "4.0".
        float lastcount = getIntent().getFloatExtra("lastcount", 0);
        mScore.setText(String.format("%.1f", lastcount));
        mScoreRatingBar.setRating(lastcount);
        imageList = (List<Map<String, Object>>) getIntent().getSerializableExtra("list");
        // An absent "list" extra falls back to an empty list, so the adapter always receives a
        // non-null list.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }

        adapter = new EvaluationOfCarListAdapter(this, imageList, 0);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mList.setLayoutManager(manager);
        mList.setAdapter(adapter);
        // The grid takes no part in nested scrolling, so it moves with its parent.
        mList.setNestedScrollingEnabled(false);

        Glide.with(this).load(carInfo.get("carimage") + "").apply(new RequestOptions().placeholder(R.drawable.jzt)
                .centerCrop()).into(mImg);
        // Concatenating with "" turns a missing value into the text "null" rather than throwing.
        mName.setText(carInfo.get("carname") + "");
        mNumber.setText(carInfo.get("carnumber") + "");
        String time1 = carInfo.get("timestart") + "";
        String time2 = carInfo.get("timeend") + "";
        mTime.setText(time1 + " 至 " + time2);
    }

    private void submitEvaluation() {
        // The user id comes from shared preferences with an empty default; each evaluation value
        // is turned into a string the same way, and the two nulls are passed unchanged.
        addSubscription(httpClient.insertOrderComment("user", SpUtils.get(this, "user_id", "")
                        + "", evaluationData.get("orderId") + "",
                evaluationData.get("contents") + "", evaluationData.get("ratingPlatformService") + "",
                evaluationData.get("ratingCarOutward") + "", evaluationData.get("ratingDrivingExperience") + "",

                evaluationData.get("ratingCarOwner") + "", null, null,
                evaluationData.get("lastcount") + "", evaluationData.get("value") + ""),
            new ProgressSubscriber(this) {
                @Override
                public void onRetry() {
                    // A retry only restores the content view; it does not resend the evaluation.
                    showContent();
                }

                @Override
                public void onNext(Object o) {
                    // Only the first map of the reply is read, and its describe text is shown
                    // whatever msg says.
                    Map<String, Object> map = ((List<Map<String, Object>>) o).get(0);
                    String msg = "" + map.get("msg");
                    String describe = "" + map.get("describe");
                    ToastUtils.show(EvaluationOfRidersTwoActivity.this, describe);
                    switch (msg) {
                        case "success":
                            // On success the bus receives EvaluationOfCarOneActivity's canonical
                            // name before this screen finishes; any other msg leaves the screen
                            // open for another attempt.
                            EventBusHelper.getInstance().post(EvaluationOfCarOneActivity.class.getCanonicalName());
                            EvaluationOfRidersTwoActivity.this.finish();
                            break;
                    }
                }
            });
    }
}
