/*
 * Shows one approved car's details for its owner and lets them turn its rent, shuttle and
 * chartered services on or off. onCreate reads "carId" and creates the api in initData. onResume
 * then calls loadDetail, which fills the text, the service states and the banner pages. The three
 * state fields are shared between loadDetail, which sets them from the server, and toggleService,
 * which flips one after the server confirms. Tapping a service row opens that service's settings
 * page with the same "carId", and the share button sends a web page link to WeChat.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.http.ResultSubscriber;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆管理详情：车主已审核通过的车辆。车辆照片、车名、车牌、交车地点、收藏数、成交量、收入，以及租车、接送、
 * 包车三项服务的开通状态；点服务一行进入该服务的设置页，点开关开通或关闭该服务。需要 "carId"。
 */
public class CarManageDetailActivity extends AppCompatActivity {

    // 服务类型，SetupCar 的 type
    private static final String TYPE_RENT = "1";
    /**
     * These strings are sent as the type argument of setupCar and also choose which state field
     * and row toggleService updates.
     */
    private static final String TYPE_SHUTTLE = "2";
    private static final String TYPE_CHARTERED = "3";

    @BindView(R.id.car_manage_detail_banner)
    ConvenientBanner mBanner;
    @BindView(R.id.car_manage_detail_name)
    TextView mName;
    @BindView(R.id.car_manage_detail_top_layout)
    RelativeLayout mTopLayout;
    @BindView(R.id.car_manage_detail_number)
    TextView mNumber;
    @BindView(R.id.car_manage_detail_location)
    TextView mLocation;
    @BindView(R.id.car_manage_detail_collect)
    TextView mCollect;
    @BindView(R.id.car_manage_detail_vol)
    TextView mVol;
    @BindView(R.id.car_manage_detail_money)
    TextView mMoney;
    @BindView(R.id.car_manage_detail_rent_server_img)
    ImageView mRentServerImg;
    @BindView(R.id.car_manage_detail_rent_server_name)
    TextView mRentServerName;
    @BindView(R.id.car_manage_detail_rent_server_content)
    TextView mRentServerContent;
    @BindView(R.id.car_manage_detail_rent_server_arrow)
    ImageView mRentServerArrow;
    @BindView(R.id.car_manage_detail_rent_server_line)
    View mRentServerLine;
    @BindView(R.id.car_manage_detail_rent_server_layout)
    LinearLayout mRentServerLayout;
    @BindView(R.id.car_manage_detail_rent_server_open)
    ImageView mRentServerOpen;
    @BindView(R.id.car_manage_detail_shuttle_server_img)
    ImageView mShuttleServerImg;
    @BindView(R.id.car_manage_detail_shuttle_server_name)
    TextView mShuttleServerName;
    @BindView(R.id.car_manage_detail_shuttle_server_content)
    TextView mShuttleServerContent;
    @BindView(R.id.car_manage_detail_shuttle_server_arrow)
    ImageView mShuttleServerArrow;
    @BindView(R.id.car_manage_detail_shuttle_server_line)
    View mShuttleServerLine;
    @BindView(R.id.car_manage_detail_shuttle_server_layout)
    LinearLayout mShuttleServerLayout;
    @BindView(R.id.car_manage_detail_shuttle_server_open)
    ImageView mShuttleServerOpen;
    @BindView(R.id.car_manage_detail_chartered_server_img)
    ImageView mCharteredServerImg;
    @BindView(R.id.car_manage_detail_chartered_server_name)
    TextView mCharteredServerName;
    @BindView(R.id.car_manage_detail_chartered_server_content)
    TextView mCharteredServerContent;
    @BindView(R.id.car_manage_detail_chartered_server_arrow)
    ImageView mCharteredServerArrow;
    @BindView(R.id.car_manage_detail_chartered_server_line)
    View mCharteredServerLine;
    @BindView(R.id.car_manage_detail_chartered_server_layout)
    LinearLayout mCharteredServerLayout;
    @BindView(R.id.car_manage_detail_chartered_server_open)
    ImageView mCharteredServerOpen;

    /**
     * Read once in initData and sent with every request, navigation and share link.
     */
    private String carId = "";
    /**
     * Created in initData during onCreate, so it exists before onResume first calls loadDetail.
     */
    private RentCarApi api;
    private String carName = "";
    /**
     * Reused across loads and handed to the banner as its page data.
     */
    private final List<String> imageUrls = new ArrayList<>();
    // 各项服务的开通状态，"1" 为已开通
    private String rentState = "0";
    private String shuttleState = "0";
    private String charteredState = "0";

    /**
     * Must run before loadDetail; the activity lifecycle runs onCreate before onResume, which
     * keeps that order.
     */
    private void initData() {
        carId = getIntent().getStringExtra("carId");
        api = new RentCarApi(this);
    }

    /**
     * 车辆信息和服务状态；每次回到本页都重新读取
     */
    private void loadDetail() {
        // Fetches the car's settings for carId. onFinish is left empty, so nothing extra happens
        // when the call ends.
        api.getCarSetup(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                carName = data.get("carname") + "";
                mName.setText(carName);
                // Lpnumber and Drivernumber are joined with no separator, so "X" and "123" show as
                // "X123".
                mNumber.setText(data.get("Lpnumber") + "" + data.get("Drivernumber"));
                mLocation.setText(data.get("address") + "");
                mCollect.setText(data.get("Collectioncount") + "");
                mVol.setText(data.get("volume") + "");
                mMoney.setText(data.get("Grossincome") + "");

                // Kept as text so toggleService can flip them later. Any value other than "1",
                // including "null" for a missing key, shows as not opened.
                rentState = data.get("Rentstate") + "";
                shuttleState = data.get("Shuttlestate") + "";
                charteredState = data.get("Charteredstate") + "";
                showState(mRentServerOpen, mRentServerContent, rentState);
                showState(mShuttleServerOpen, mShuttleServerContent, shuttleState);
                showState(mCharteredServerOpen, mCharteredServerContent, charteredState);

                // 没有照片列表时只显示封面图
                imageUrls.clear();
                List<Map<String, Object>> images = (List<Map<String, Object>>) data.get("imagelist");
                if (images != null && images.size() > 0) {
                    for (Map<String, Object> image : images) {
                        imageUrls.add(image.get("imageurl") + "");
                    }
                } else {
                    // With no image list, or an empty one, the banner gets a single page holding
                    // the cover image URL.
                    imageUrls.add(data.get("imageurl") + "");
                }
                mBanner.setPageIndicator(new int[]{R.drawable.indicator_white, R.drawable.indicator_red})
                        .setPages(new CBViewHolderCreator() {
                            @Override
                            public Object createHolder() {
                                return new ImageHolder();
                            }
                        }, imageUrls);
                // Looping is on only when there are two or more pages, so a single photo does not
                // cycle to itself.
                mBanner.setCanLoop(imageUrls.size() > 1);
            }
        }, carId);
    }

    /**
     * The icon and text depend only on whether state equals "1": xz and "已开通" for "1", mr and
     * "未开通" for anything else.
     */
    private void showState(ImageView open, TextView content, String state) {
        if (state.equals("1")) {
            open.setImageResource(R.mipmap.xz);
            content.setText("已开通");
        } else {
            open.setImageResource(R.mipmap.mr);
            content.setText("未开通");
        }
    }

    /**
     * 开通或关闭一项服务；服务器确认后才改变显示
     */
    private void toggleService(final String type, String state) {
        // The value sent is the opposite of the current state. "1" sends "0", and any other state,
        // such as "0" or "null", sends "1".
        final String value = state.equals("1") ? "0" : "1";
        api.setupCar(new ResultSubscriber<Map<String, Object>>(this, null) {
            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(Map<String, Object> data) {
                // The state field and its row change only in onSuccess. If the request fails, the
                // page keeps showing the old state, and the next tap sends the same value again.
                switch (type) {
                    case TYPE_RENT:
                        rentState = value;
                        showState(mRentServerOpen, mRentServerContent, rentState);
                        break;
                    case TYPE_SHUTTLE:
                        shuttleState = value;
                        showState(mShuttleServerOpen, mShuttleServerContent, shuttleState);
                        break;
                    case TYPE_CHARTERED:
                        charteredState = value;
                        showState(mCharteredServerOpen, mCharteredServerContent, charteredState);
                        break;
                }
                // The toast is chosen from the value just sent, not from anything in the reply.
                Toast.makeText(CarManageDetailActivity.this, value.equals("1") ? "服务已开通" : "服务已关闭", Toast.LENGTH_SHORT).show();
            }
        }, carId, type, value);
    }

    /**
     * 分享车辆到微信好友
     */
    private void shareCar() {
        // Builds a web page share. The link is the base_url string resource plus the share page
        // path, with carId as the carid query parameter.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle("我的爱车“" + carName + "”在畅途出行出租啦");
        sp.setText("最实惠的用车平台，租客用车省钱，车主出租赚钱，省心又便捷！");
        sp.setUrl(getResources().getString(R.string.base_url) + "UserRegister/shareCar.html?carid=" + carId);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform weChat = ShareSDK.getPlatform(this, Wechat.NAME);
        // Stops before setting the listener or sharing when WeChat is not installed, and shows a
        // toast instead.
        if (!weChat.isClientValid()) {
            Toast.makeText(this, "没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each result of the share (done, error or cancelled) only shows a toast; nothing on this
        // page changes.
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(CarManageDetailActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(CarManageDetailActivity.this, "分享出错", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(CarManageDetailActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        weChat.share(sp);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so the activity stays
        // registered for its whole life.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_car_manage_detail);
        ButterKnife.bind(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.red));
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on the settings pages opened from this
        // screen.
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.car_manage_detail_location, R.id.car_manage_detail_rent_server_layout, R.id.car_manage_detail_rent_server_open,
            R.id.car_manage_detail_shuttle_server_layout, R.id.car_manage_detail_shuttle_server_open,
            R.id.car_manage_detail_chartered_server_layout, R.id.car_manage_detail_chartered_server_open,
            R.id.car_manage_detail_back, R.id.car_manage_detail_share})
    public void onViewClicked(View view) {
        // Every page opened from here gets the same carId under the "carId" key.
        Intent intent;
        switch (view.getId()) {
            case R.id.car_manage_detail_back:
                finish();
                break;
            case R.id.car_manage_detail_share:
                shareCar();
                break;
            case R.id.car_manage_detail_location:
                // 交车地点
                intent = new Intent(this, GetCarAddressActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
            case R.id.car_manage_detail_rent_server_layout:
                intent = new Intent(this, CarRentServerDetailActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
            case R.id.car_manage_detail_shuttle_server_layout:
                intent = new Intent(this, CarShuttleServerDetailActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
            case R.id.car_manage_detail_chartered_server_layout:
                intent = new Intent(this, CarCharteredServerDetailActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
            // Each switch passes the state currently shown, and toggleService sends the opposite
            // value.
            case R.id.car_manage_detail_rent_server_open:
                toggleService(TYPE_RENT, rentState);
                break;
            case R.id.car_manage_detail_shuttle_server_open:
                toggleService(TYPE_SHUTTLE, shuttleState);
                break;
            case R.id.car_manage_detail_chartered_server_open:
                toggleService(TYPE_CHARTERED, charteredState);
                break;
        }
    }

    /**
     * One holder per banner page. createView makes a centre-cropped ImageView and keeps it in a
     * field, and UpdateUI later loads that page's URL into the same view with a placeholder.
     */
    public class ImageHolder implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String url) {
            Glide.with(CarManageDetailActivity.this)
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                    .into(imageView);
        }
    }
}
