/*
 * Shows one service-center article and lets the user mark it helpful or not helpful, or contact
 * the service. loadArgs reads the user id from preferences and the article id from the intent,
 * then loadDetail fetches the title, the HTML body and the user's current rating. loadDetail and
 * the two submit methods set the two marked flags. The flags decide which icon is highlighted and
 * stop onViewClicked from resending the rating the article already has.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.CallUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;
import java.util.Map;

public class CarServiceDetailActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.tv_answer)
    TextView tvAnswer;
    @BindView(R.id.ll_has_help)
    AutoLinearLayout llHasHelp;
    @BindView(R.id.ll_no_help)
    AutoLinearLayout llNoHelp;
    @BindView(R.id.ll_connect_service)
    AutoLinearLayout llConnectService;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;

    /**
     * Taken from the "id" extra set by the list screen. It is sent with both the detail request
     * and every rating.
     */
    private String articleId = "";
    private String userId = "";

    /**
     * At most one of the two flags is true. Both stay false until the server reports a rating or
     * one is submitted.
     */
    private boolean markedHelpful = false;
    private boolean markedUnhelpful = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_service_detail);
        ButterKnife.bind(this);

        initViews();
        loadArgs();
    }

    private void initViews() {
        StatusBarUtils.applyStatusBar(this);
        tvTitle.setText("车服务中心");

        // Single-column layout makes the article HTML wrap to the WebView's width.
        mWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    }

    private void loadArgs() {
        // SpUtils.get returns an object, and + "" makes it a string. "" is the default passed in
        // for a missing "user_id".
        userId = "" + SpUtils.get(this, "user_id", "");
        articleId = getIntent().getStringExtra("id");
        loadDetail();
    }

    private void loadDetail() {
        addSubscription(
                BillApi.getServiceDetail(articleId, userId),
                new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        // The answer is a list whose first map carries "msg", "describe" and, on
                        // success, a "date" list whose first row is the article.
                        Map<String, Object> map0 = (Map<String, Object>) ((List<Map<String, Object>>) o).get(0);
                        String msg = map0.get("msg") + "";
                        String describe = map0.get("describe") + "";

                        switch (msg) {
                            case "success":
                                List<Map<String, Object>> list = (List<Map<String, Object>>) map0.get("date");
                                Map<String, Object> map = list.get(0);
                                tvQuestion.setText("" + map.get("title"));
                                // The body is loaded as UTF-8 HTML with an empty base and history
                                // URL. A missing "contents" value shows as the text "null".
                                mWebview.loadDataWithBaseURL("", "" + map.get("contents"), "text/html", "UTF-8", "");

                                // Values other than "0" and "1", including a missing value (read
                                // as "null"), leave both flags false and both icons unchanged.
                                String zan = "" + map.get("zan");
                                //0表示有用，1表示没用
                                if (zan.equals("0")) { //有用
                                    iv1.setImageResource(R.mipmap.fwzx4);
                                    markedHelpful = true;  //标志已选
                                    markedUnhelpful = false;
                                } else if (zan.equals("1")) { //无用
                                    iv2.setImageResource(R.mipmap.zan2);
                                    markedHelpful = false;
                                    markedUnhelpful = true;
                                }
                                break;
                            default:
                                // On failure, the server's describe text is shown as a toast.
                                ToastUtils.show(CarServiceDetailActivity.this, describe);
                                break;
                        }
                    }

                    @Override
                    public void onRetry() {
                        prepareRetry();
                        loadDetail();
                    }
                }
        );
    }

    @OnClick({R.id.ll_back, R.id.ll_has_help, R.id.ll_no_help, R.id.ll_connect_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_has_help:  //有帮助
                // Each rating is sent only when it is not already the current one, so repeated
                // taps on the chosen option send nothing.
                if (!markedHelpful)
                    submitHelpful();
                break;
            case R.id.ll_no_help: //没帮助
                if (!markedUnhelpful)
                    submitUnhelpful();
                break;
            case R.id.ll_connect_service:
                CallUtils.callService(this);
                break;
        }
    }

    /**
     * Sends rating "0" for this article and user. The icons and flags change only when msg is
     * success and describe equals the expected confirmation text. Any other success text is
     * toasted, and a non-success msg changes nothing visible.
     */
    private void submitHelpful() {
        addSubscription(
                BillApi.submitFeedback(articleId, userId, "0"),
                new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        Map<String, Object> map = (Map<String, Object>) ((List<Map<String, Object>>) o).get(0);
                        String msg = map.get("msg") + "";
                        String describe = map.get("describe") + "";

                        if (msg.equals("success")) {
                            switch (describe) {
                                case "成功!!":
                                    // Unlike loadDetail, both icons are set here, so switching
                                    // from the other rating also resets that rating's icon.
                                    iv1.setImageResource(R.mipmap.fwzx4);
                                    iv2.setImageResource(R.mipmap.fwzx44);
                                    markedHelpful = true;
                                    markedUnhelpful = false;
                                    break;
                                default:
                                    ToastUtils.show(CarServiceDetailActivity.this, describe);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onRetry() {
                        // A retry resends the same rating.
                        prepareRetry();
                        submitHelpful();
                    }
                }
        );
    }

    /**
     * Mirror of submitHelpful with rating "1". It needs the same msg and describe match before
     * flipping the icons and flags.
     */
    private void submitUnhelpful() {
        addSubscription(
                BillApi.submitFeedback(articleId, userId, "1"),
                new ProgressSubscriber<Object>(this) {
                    @Override
                    public void onNext(Object o) {
                        Map<String, Object> map = (Map<String, Object>) ((List<Map<String, Object>>) o).get(0);
                        String msg = map.get("msg") + "";
                        String describe = map.get("describe") + "";

                        if (msg.equals("success")) {
                            switch (describe) {
                                case "成功!!":
                                    iv1.setImageResource(R.mipmap.zan1);
                                    iv2.setImageResource(R.mipmap.zan2);
                                    markedHelpful = false;
                                    markedUnhelpful = true;
                                    break;
                                default:
                                    ToastUtils.show(CarServiceDetailActivity.this, describe);
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onRetry() {
                        prepareRetry();
                        submitUnhelpful();
                    }
                }
        );
    }
}
