/*
 * Collects the first step of a rider's car evaluation: rating tags, two star ratings and free
 * text. onCreate binds the views, reads the user id, the order id and the other party's details,
 * then asks the server for the tag list that fills the three-column grid. On confirm it checks the
 * selected tags and the text, joins the tag ids, and packs everything into an intent that starts
 * the second screen, which does the actual submission. The two scores live in fields updated by
 * the rating-bar listeners, so at confirm time they hold the user's last choice or the default of
 * 5.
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

public class EvaluationOfRidersOneActivity extends BaseActivity {

    @BindView(R.id.evaluation_of_riders_list)
    RecyclerView mList;
    @BindView(R.id.evaluation_of_riders_cherish_car_rating_bar)
    MaterialRatingBar mCherishCarRatingBar;
    @BindView(R.id.evaluation_of_riders_cherish_car_score)
    TextView mCherishCarScore;
    @BindView(R.id.evaluation_of_riders_friendly_chat_rating_bar)
    MaterialRatingBar mFriendlyChatRatingBar;
    @BindView(R.id.evaluation_of_riders_friendly_chat_score)
    TextView mFriendlyChatScore;
    @BindView(R.id.evaluation_of_riders_content)
    EditText mContent;

    private String userId = "";
    private String orderId = "";
    /**
     * Backing list shared with the adapter; it is filled in place so the adapter keeps seeing the
     * same instance.
     */
    private List<Map<String, Object>> ratingItems;
    private EvaluationOfCarListAdapter adapter;
    /**
     * Rebuilt on each confirm press from the tags flagged "true", then passed on to the second
     * screen.
     */
    private List<Map<String, Object>> selectedItems;
    private Map<String, Object> infoMap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_evaluation_of_riders_one);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, Color.WHITE);
        StatusBarUtils.setLightMode(this);

        initViews();
        loadRatingItems();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        userId = "" + SpUtils.get(this, "user_id", "");
        orderId = getIntent().getStringExtra("orderId");
        infoMap = (Map<String, Object>)getIntent().getSerializableExtra("map");

        // 评价列表
        ratingItems = new ArrayList<>();
        adapter = new EvaluationOfCarListAdapter(this, ratingItems, 0);
        adapter.setOnItemClickListener(new EvaluationOfCarListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Map<String, Object> itemInfo) {

            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mList.setLayoutManager(layoutManager);
        mList.setAdapter(adapter);
        mList.setNestedScrollingEnabled(false);

        // 喜爱车辆评分
        mCherishCarRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar materialRatingBar, float v) {
                cherishScore = v;
                String strSocre = String.format("%.1f", v);
                mCherishCarScore.setText(strSocre + "分");
            }
        });

        // 友好沟通评分
        mFriendlyChatRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar materialRatingBar, float v) {
                friendlyScore = v;
                String strSocre = String.format("%.1f", v);
                mFriendlyChatScore.setText(strSocre + "分");
            }
        });
    }

    /**
     * Both scores default to 5, so if neither bar is touched the average is 5.0.
     */
    private float friendlyScore = 5f;
    private float cherishScore = 5f;

    private void loadRatingItems() {
        addSubscription(BillApi.getCommentState("car"), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                // A retry reruns initViews first, which replaces ratingItems and the adapter with
                // new ones, and then fetches the tags again.
                initViews();
                loadRatingItems();
            }

            @Override
            public void onNext(Object o) {
                List<Map<String, Object>> list = (List<Map<String, Object>>) o;
                Map<String, Object> map = list.get(0);
                String msg = "" + map.get("msg");
                String describe = "" + map.get("describe");
                switch (msg) {
                    case "success":
                        List<Map<String, Object>> infoList = (List<Map<String, Object>>) map.get("data");
                        // Each loaded tag starts unselected with select set to the string "false";
                        // selection is later read by comparing that string with "true".
                        for (int i = 0; i < infoList.size(); i++) {
                            Map<String, Object> infoMap = infoList.get(i);
                            infoMap.put("select", "false");
                        }
                        // Clearing and refilling the existing list, instead of assigning a new
                        // one, keeps the adapter's reference valid before notifyDataSetChanged.
                        ratingItems.clear();
                        ratingItems.addAll(infoList);
                        adapter.notifyDataSetChanged();
                        break;
                    default:
                        // For any other msg only the server's describe text is shown, and the grid
                        // keeps its previous contents.
                        ToastUtils.show(EvaluationOfRidersOneActivity.this, describe);
                        break;
                }
            }
        });
    }

    @OnClick({R.id.evaluation_of_riders_back, R.id.evaluation_of_riders_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.evaluation_of_riders_back:
                finish();
                break;
            case R.id.evaluation_of_riders_confirm:
                // 判断是否选择了标签以及内容，跟换页面
                String contents = mContent.getText().toString();
                // Tags are collected in display order; the tag check comes before the text check,
                // so when neither is given only the tag message appears.
                selectedItems = new ArrayList<>();
                for (Map<String, Object> map : ratingItems) {
                    if (("" + map.get("select")).equals("true")) {
                        selectedItems.add(map);
                    }
                }
                if (selectedItems.size() == 0) {
                    ToastUtils.show(this, "请至少选择一个评价类型");
                } else if (TextUtils.isEmpty(contents)) {
                    ToastUtils.show(this, "请输入评价内容");
                } else {
                    // Each id is prefixed with a comma and the first character is then removed, so
                    // ids 3 and 7 give ",3,7" and then "3,7"; this branch needs at least one
                    // selected tag, so there is always a first character to delete.
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < selectedItems.size(); i++) {
                        builder.append(","+selectedItems.get(i).get("id"));
                    }
                    builder.deleteCharAt(0);
                    submitRating(builder.toString(), contents);
                }
                break;
        }
    }

    private void submitRating(String numbers, String contents) {
        // The score strings are read from the labels as displayed, so after a rating change they
        // carry the 分 suffix; the floats below are used for the average.
        String ratingFriendly = mFriendlyChatScore.getText().toString();
        String ratingCherish = mCherishCarScore.getText().toString();
        // Average of the two ratings, so 4.0 and 5.0 give 4.5f; the float goes to the next screen
        // for display, and a one-decimal string goes into saveMap.
        float lastcount = (cherishScore + friendlyScore) / 2;

        // These keys are the ones the second screen reads when it submits.
        Map<String, Object> saveMap = new HashMap<>();
        saveMap.put("orderId", orderId);
        saveMap.put("contents", contents);
        saveMap.put("ratingFriendly", ratingFriendly);
        saveMap.put("ratingCherish", ratingCherish);
        saveMap.put("lastcount", String.format("%.1f", lastcount));
        saveMap.put("value", numbers);

        Intent intent = new Intent(this, EvaluationOfCarTwoActivity.class);
        intent.putExtra("list", (Serializable) selectedItems);
        intent.putExtra("lastcount", lastcount);
        intent.putExtra("contents", contents);
        intent.putExtra("map", (Serializable) infoMap);
        intent.putExtra("saveMap", (Serializable) saveMap);

        // The result is set with the launching intent, but this activity stays open beneath the
        // second screen.
        setResult(RESULT_OK, getIntent());
        startActivity(intent);
    }
}
