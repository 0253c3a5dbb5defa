/*
 * Shows an incoming shuttle order as a popup that the driver can grab within 20 seconds. onCreate
 * reads the order and car ids from the launching intent, requests the order details for the stored
 * user, and creates the countdown. Once the details arrive, the views are filled and the countdown
 * starts. Tapping grab sends carId and orderId to the server and, on success, opens the order
 * detail screen. A grab reply, the cancel button, the list button or the countdown running out
 * each close this screen, and onDestroy releases the dialog and timer.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.date.DateParser;
import com.dallafen.rentcar.widget.LoadingDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import rx.Subscriber;

/**
 * 拼车抢单弹窗
 */

public class ShuttleOrderNotification extends AppCompatActivity {
    @BindView(R.id.shuttle_order_notification_title)
    TextView mTitle;
    @BindView(R.id.shuttle_order_notification_head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.shuttle_order_notification_name)
    TextView mName;
    @BindView(R.id.shuttle_order_notification_rating_bar)
    MaterialRatingBar mRatingBar;
    @BindView(R.id.shuttle_order_notification_score)
    TextView mScore;
    @BindView(R.id.shuttle_order_notification_time)
    TextView mTime;
    @BindView(R.id.shuttle_order_notification_content)
    TextView mContent;
    @BindView(R.id.shuttle_order_notification_type)
    TextView mType;
    @BindView(R.id.shuttle_order_notification_departure)
    TextView mDeparture;
    @BindView(R.id.shuttle_order_notification_destination)
    TextView mDestination;
    @BindView(R.id.shuttle_order_notification_grab)
    TextView mGrab;

    /**
     * Both start empty and are replaced by the intent extras in initData; carId is overwritten
     * again by the loaded details, and that value is what grabOrder and the list button send.
     */
    private String orderId="",carId="";
    private RentCarApi api;
    private LoadingDialog progressDialog;
    /**
     * Assigned at the end of onCreate, started in onSuccess and cancelled in onDestroy, so its
     * onFinish cannot update or close a destroyed screen.
     */
    private GrabCountDownTimer countDownTimer;

    /**
     * Must run before loadOrder, because the request needs both orderId and api.
     */
    private void initData() {
        orderId = getIntent().getStringExtra("orderId");
        carId = getIntent().getStringExtra("carId");
        progressDialog = new LoadingDialog(ShuttleOrderNotification.this);
        api = new RentCarApi(ShuttleOrderNotification.this);
    }

    private void loadOrder() {
        // Requests the details with the user id saved under user_id (empty text when absent) and
        // orderId; the subscriber fills the popup from the returned map.
        api.getGrabOrderDetail(new ResultSubscriber<Map<String, Object>>(ShuttleOrderNotification.this, null) {
            @Override
            public void onSuccess(Map<String, Object> data) {
                // Each value is turned into text with + "", so a missing key shows as the word
                // null rather than throwing.
                mTitle.setText(data.get("carname")+"");
                carId = data.get("carid")+"";
                // Only an empty URL string selects the default head image. A missing key gives
                // "null", which is four characters long and goes to Glide as a URL, with the
                // placeholder shown until it loads.
                Glide.with(ShuttleOrderNotification.this).load((data.get("usermemberimageurl") + "").length() == 0 ? R.drawable.icon_head_default : data.get("usermemberimageurl") + "").apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop()).into(mHeadImg);
                mName.setText(data.get("username") + "");
                // Float.parseFloat throws if userevaluate is missing (the text "null") or not
                // numeric, and the rating bar is then left as it is.
                try {
                    mRatingBar.setRating(Float.parseFloat(data.get("userevaluate") + ""));
                } catch (NumberFormatException e) {
                    // keep the current rating
                }
                // The raw score text is shown even when parsing it for the rating bar failed.
                mScore.setText(data.get("userevaluate") + "分");
                mContent.setText("预约 " + data.get("cartype"));
                mTime.setText(DateParser.formatDate(data.get("totime") + ""));
                mType.setText(data.get("type") + "");
                mDeparture.setText(data.get("from") + "");
                mDestination.setText(data.get("end") + "");
                // Sets the label to the full 20 seconds before the countdown takes over its text.
                mGrab.setText("抢单(20秒)");

                // Starting the countdown here, not in onCreate, means the 20 seconds are counted
                // only once the order is on screen.
                countDownTimer.start();
            }

            // Nothing to release here; the popup stays open until the user acts or the timer ends.
            @Override
            public void onFinish() {
            }
        }, SpUtils.get(ShuttleOrderNotification.this, "user_id", "") + "", orderId);
    }

    private void grabOrder(){
        // Dismissed in onError; when a reply arrives the screen finishes instead, and onDestroy
        // dismisses the dialog.
        progressDialog.show();

        api.grabShuttleOrder(new Subscriber<Map<String, Object>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                progressDialog.dismiss();
            }

            @Override
            public void onNext(Map<String,Object> info) {
                // Only a msg of exactly success counts as grabbed. Any other value, including a
                // missing one, shows the server's describe text and closes the popup.
                switch (info.get("msg")+""){
                    case "success":
                        //成功
                        Toast.makeText(ShuttleOrderNotification.this, "抢单成功！", Toast.LENGTH_SHORT).show();
                        // Opens the detail screen for the order that was just grabbed; finish
                        // keeps the popup out of the back stack.
                        Intent intent = new Intent(ShuttleOrderNotification.this, OrderCarOwnerShuttleDetailActivity.class);
                        intent.putExtra("orderId", orderId);
                        startActivity(intent);
                        finish();
                        break;
                    default:
                        //失败
                        Toast.makeText(ShuttleOrderNotification.this, info.get("describe")+"", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }
            }
        },carId,orderId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        EventBusHelper.getInstance().register(ShuttleOrderNotification.this);
        setContentView(R.layout.activity_shuttle_order_notification);
        ButterKnife.bind(this);

        // initData must come before loadOrder, because the request uses orderId and api.
        initData();
        loadOrder();

        // 20000 ms in total with a tick every 1000 ms, matching the 20-second label set once the
        // details load.
        countDownTimer = new GrabCountDownTimer(20000, 1000);
    }

    @Override
    protected void onDestroy() {
        // progressDialog is created in initData, so it exists for any instance that got through
        // onCreate.
        progressDialog.dismiss();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        EventBusHelper.getInstance().unregister(ShuttleOrderNotification.this);
        super.onDestroy();
    }

    /**
     * All three buttons share this handler, and the generated binding routes their clicks here.
     */
    @OnClick({R.id.shuttle_order_notification_cancel, R.id.shuttle_order_notification_grab, R.id.shuttle_order_notification_go_to_grab_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shuttle_order_notification_cancel:
                //取消
                finish();
                break;
            case R.id.shuttle_order_notification_grab:
                //抢单
                grabOrder();
                break;
            case R.id.shuttle_order_notification_go_to_grab_list:
                //查看列表
                Intent intent = new Intent(ShuttleOrderNotification.this, ShuttleOrderGrabActivity.class);
                intent.putExtra("carId",carId);
                intent.putExtra("carName",mTitle.getText()+"");
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Drives the grab button label and closes the popup when time runs out.
     */
    private class GrabCountDownTimer extends CountDownTimer {

        public GrabCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            // Shows whole seconds left, rounded down by integer division: with 14500 ms left the
            // label reads 抢单(14秒).
            mGrab.setText("抢单(" + (l / 1000) + "秒)");
        }

        @Override
        public void onFinish() {
            // Finishing here lets an ungrabbed order expire without any server call.
            mGrab.setText("抢单(0秒)");
            finish();
        }
    }
}
