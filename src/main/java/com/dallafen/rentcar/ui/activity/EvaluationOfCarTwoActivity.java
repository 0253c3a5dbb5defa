/*
 * Shows the second, read-only step of a car evaluation and then sends it. onCreate binds the views
 * and fills them from the launching intent: the reviewer's text, an average score, the chosen
 * rating tags in a three-column grid, and the other party's avatar, name and car number. Pressing
 * confirm posts the values stored in the intent's "saveMap" to the comment endpoint. On a
 * "success" reply it posts an event on the shared event bus and finishes. The activity registers
 * with that bus in onCreate and unregisters in onDestroy.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.EvaluationOfCarListAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.CallUtils;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EvaluationOfCarTwoActivity extends BaseActivity {

    @BindView(R.id.evaluation_of_car_img)
    CircleImageView mImg;
    @BindView(R.id.evaluation_of_car_name)
    TextView mName;
    @BindView(R.id.evaluation_of_car_number)
    TextView mNumber;
    @BindView(R.id.evaluation_of_car_score_rating_bar)
    MaterialRatingBar mScoreRatingBar;
    @BindView(R.id.evaluation_of_car_score)
    TextView mScore;
    @BindView(R.id.evaluation_of_car_list)
    RecyclerView mList;
    @BindView(R.id.evaluation_of_car_content)
    TextView mContent;

    /**
     * Tags chosen on the previous screen, shown as they are; a missing extra becomes an empty
     * list.
     */
    private List<Map<String, Object>> ratingItems;
    private EvaluationOfCarListAdapter adapter;
    /**
     * The other party's details, read for the keys userimage, username and carnumber.
     */
    private Map<String, Object> infoMap;
    /**
     * Request values prepared by the previous screen; every submitted field except the literal
     * type, the nulls and the user id comes from here.
     */
    private Map<String, Object> savedMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_evaluation_of_car_two);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.red));

        loadIntentData();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    private void loadIntentData() {
        infoMap = (Map<String, Object>) getIntent().getSerializableExtra("map");
        savedMap = (Map<String, Object>) getIntent().getSerializableExtra("saveMap");
        String contents = getIntent().getStringExtra("contents");
        mContent.setText(contents);

        float lastcount = getIntent().getFloatExtra("lastcount", 0);
        // Shown with one decimal place, so an average of 4.5f reads "4.5", and the bar gets the
        // same value; a missing extra gives 0.
        mScore.setText(String.format("%.1f", lastcount));
        mScoreRatingBar.setRating(lastcount);

        ratingItems = (List<Map<String, Object>>) getIntent().getSerializableExtra("list");
        if (ratingItems == null) {
            ratingItems = new ArrayList<>();
        }
        adapter = new EvaluationOfCarListAdapter(this, ratingItems, 0);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(adapter);
        mList.setNestedScrollingEnabled(false);

        // 加载头像
        String avatarUrl = infoMap.get("userimage")+"";
        Glide.with(this).load(avatarUrl)
            .apply(new RequestOptions().placeholder(R.drawable.icon_head_default)
                .centerCrop()
            )
            .into(mImg);
        mName.setText(""+infoMap.get("username"));
        mNumber.setText(""+infoMap.get("carnumber"));
    }

    @OnClick({R.id.evaluation_of_car_back, R.id.evaluation_of_car_call, R.id.evaluation_of_car_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evaluation_of_car_back:
                finish();
                break;
            case R.id.evaluation_of_car_confirm:
                // 发送评价，成功就退出
                submitEvaluation();
                break;
            case R.id.evaluation_of_car_call:
                CallUtils.showCallDialog(this);
                break;
            default:
                break;
        }
    }

    // 提交评价
    private void submitEvaluation() {
        // The literal "car" selects the comment type and the four nulls leave those fields unset;
        // the user id comes from shared preferences with an empty default, and the other values
        // come from savedMap.
        addSubscription(BillApi.insertOrderComment("car",
                ""+ SpUtils.get(this, "user_id", ""),
                ""+savedMap.get("orderId"),
                "" + savedMap.get("contents"),
                null,
                null,
                null,
                null,
                ""+savedMap.get("ratingFriendly"),
                ""+savedMap.get("ratingCherish"),
                ""+savedMap.get("lastcount"),
                ""+savedMap.get("value")), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                loadIntentData();
            }

            @Override
            public void onNext(Object o) {
                // The reply is read as a list whose first map carries msg and describe; describe
                // is shown as a toast whatever the outcome.
                List<Map<String, Object>> list = (List<Map<String, Object>>) o;
                Map<String, Object> map = list.get(0);
                String msg = "" + map.get("msg");
                String describe = "" + map.get("describe");
                ToastUtils.show(EvaluationOfCarTwoActivity.this, describe);
                switch (msg) {
                    case "success":
                        // The event is the canonical class name of the first riders screen, sent
                        // as a string; the screen closes only on "success" and otherwise stays
                        // open.
                        EventBusHelper.getInstance().post(EvaluationOfRidersOneActivity.class.getCanonicalName());
                        EvaluationOfCarTwoActivity.this.finish();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
