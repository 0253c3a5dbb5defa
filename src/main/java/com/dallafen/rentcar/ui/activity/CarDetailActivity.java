/*
 * Shows one rental car's detail page and lets the user collect, share, locate and reserve it.
 * onCreate binds the views and calls initViews, which wires the banner, the popups, the
 * scroll-linked top bar and three RecyclerViews. It then calls readIntentData, which takes the
 * user id from SpUtils and the car id from the launching Intent and calls loadCarDetail. That
 * response fills every view and several fields (carInfoMap, ownerUserId, carName, price,
 * coordinates), and the click handlers later read those fields, so collecting, sharing, opening
 * the map and reserving all depend on a successful load. Reserving first checks the cached
 * verification state, then asks the server, and only then passes carInfoMap to
 * ConfirmOrderActivity.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.adapter.CarInfoAdapter;
import com.dallafen.rentcar.adapter.CarInfoEvaluateAdapter;
import com.dallafen.rentcar.adapter.RentTimeAdapter;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.utils.CallUtils;
import com.dallafen.rentcar.utils.CityConfig;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.LogUtils;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.SerializableMap;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 车辆详情
 *
 */
public class CarDetailActivity extends BaseActivity {


    /**
     * Height of the banner in pixels, re-read on every global layout pass. It is the scroll
     * distance over which the top bar fades from transparent to opaque, and it stays 0 until the
     * first layout.
     */
    private int bannerHeight;
    /**
     * The same list instance is given to the banner pages and to the image preview. Refilling it
     * in place in loadCarDetail therefore changes what a later banner tap opens.
     */
    private ArrayList<String> bannerImageUrls;
    private RentTimeAdapter rentTimeAdapter;
    private List<Map<String, Object>> rentTimeList;
    private CarInfoAdapter carInfoAdapter;
    /**
     * Handed to carInfoAdapter once in initViews. loadCarDetail clears and refills this same
     * instance and then notifies, so assigning a new list here would leave the adapter showing the
     * old one.
     */
    private List<Map<String, Object>> carInfoList;
    private CarInfoEvaluateAdapter carInfoEvaluateAdapter;
    /**
     * Holds at most one comment, the first one from the detail response. Like carInfoList, it is
     * shared by reference with its adapter.
     */
    private List<Map<String, Object>> evaluateList;
    /**
     * Footer under the comment list. Its text changes from the empty-state message to a "view
     * more" prompt once a comment is loaded, and its click only navigates while evaluateList is
     * non-empty.
     */
    private TextView evaluateFooter;

    /**
     * Decor view of the window, used as the anchor when the coupon popup is shown centered on
     * screen.
     */
    private View rootView;
    private View infoPopupView;
    /**
     * Full-screen coupon popup, built once in initViews and reshown by showPopupWindow. Its
     * dismiss listener restores the window alpha to 1.0.
     */
    private PopupWindow infoPopup;

    @BindView(R.id.rl_topbar)
    AutoRelativeLayout rlTopbar;
    @BindView(R.id.scroller)
    NestedScrollView scroller;
    @BindView(R.id.iv_map)
    ImageView ivMap;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.recycler_rent_time)
    RecyclerView recyclerRentTime;
    @BindView(R.id.recycler_car_info)
    RecyclerView recyclerCarInfo;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_evaluate_point)
    TextView tvEvaluatePoint;
    @BindView(R.id.tv_points)
    TextView tvPoints;
    @BindView(R.id.ratingbar)
    MaterialRatingBar ratingbar;
    @BindView(R.id.recycler_evaluate)
    RecyclerView recyclerEvaluate;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_content)
    TextView tvContent;
    // 限行
    @BindView(R.id.tv_rent_time)
    TextView tvRentTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    // 车牌号
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    // 里程
    @BindView(R.id.tv_age)
    TextView tvAge;
    // 送车
    @BindView(R.id.tv_send_car)
    TextView tvSendCar;
    @BindView(R.id.ll_use_car)
    AutoLinearLayout llUseCar;
    // 评价数
    @BindView(R.id.tv_evaluate)
    TextView tvEvaluate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    // 预约
    @BindView(R.id.tv_order)
    TextView tvOrder;
    // 距离
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    // 服务说明
    @BindView(R.id.ll_service)
    AutoLinearLayout llService;
    // 车辆代码
    @BindView(R.id.ll_code)
    AutoLinearLayout llCode;
    // 收藏
    @BindView(R.id.ll_collect)
    AutoLinearLayout llCollect;
    // 分享
    @BindView(R.id.ll_share)
    AutoLinearLayout llShare;
    @BindView(R.id.tv_order_rate)
    TextView tvOrderRate;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    // 返回
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    // 热线
    @BindView(R.id.ll_hot_line)
    AutoLinearLayout llHotLine;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    // 点赞
    @BindView(R.id.tv_zan_number)
    TextView mTvZanNumber;
    // 已出租
    @BindView(R.id.tv_ycj_number)
    TextView mTvYcjNumber;
    // 成交率
    @BindView(R.id.tv_cjl_number)
    TextView mTvCjlNumber;
    // 优惠券
    @BindView(R.id.ll_coupon)
    AutoLinearLayout llCoupon;
    // 租车
    @BindView(R.id.ll_rent)
    AutoLinearLayout llRent;

    /**
     * Read from the Intent extra "isPreview" (default false). When true, loadCarDetail skips
     * enabling tvOrder, so the reserve button keeps its layout state.
     */
    private boolean isPreview;

    /**
     * Filled from the response keys "Ycoordinates" and "Xcoordinates" as strings. They stay ""
     * until a load succeeds, so an early map tap sends empty strings to GetCarLocationActivity.
     */
    private String latitude = "";
    private String longitude = "";
    private String address = "";
    /**
     * Daily price with ".00" removed, e.g. "150.00" becomes "150". It is also used in the share
     * title.
     */
    private String price = "";
    private String carName = "";
    /**
     * Longitude first, then latitude, joined by a comma. It is the center parameter of the static
     * map request.
     */
    private String mapCenter = "";


    /**
     * Shown when a WeChat share starts and dismissed only in onResume, that is, once the user
     * comes back from the share client.
     */
    private LoadingDialog loadingDialog;
    /**
     * Replaced by the Intent's "id" extra in readIntentData, which yields null when the extra is
     * absent. It is sent in the detail, collect and share requests.
     */
    private String carId = "";
    /**
     * Read from SpUtils in readIntentData and read again on each reserve tap, because the value
     * can change while verification screens are open.
     */
    private String userIdNumberState = "0";//0没有认证，1认证成功，2认证失败，3认证中
    /**
     * Compared with ownerUserId to stop the user from collecting or renting their own car.
     */
    private String userId = "";
    /**
     * Owner id from the response key "userid". Before a load it is "", so the owner checks only
     * match if userId is also "".
     */
    private String ownerUserId = "";
    /**
     * First element of the detail response, kept whole so it can be wrapped in a SerializableMap
     * for ConfirmOrderActivity. It is null until the response arrives, and reserving then does
     * nothing.
     */
    private Map<String, Object> carInfoMap;


    /**
     * 设置屏幕透明度
     *
     * @param alpha
     */
    private void applyWindowAlpha(float alpha) {
        // Window alpha dims the whole activity while a popup is open. The changed params must be
        // written back with setAttributes to take effect. showPopupWindow passes 0.5 and the
        // popup's dismiss listener passes 1.0.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * Banner图片适配器，自定义实现加载图片方式
     */
    public class BannerImageHolder implements Holder<String> {
        /**
         * One ImageView per holder: createView creates it and UpdateUI loads into it, so UpdateUI
         * relies on createView having run first.
         */
        private ImageView imageView;

        /**
         * CENTER_CROP fills the whole banner page, cropping the image's edges instead of leaving
         * bars.
         */
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // Glide is tied to the activity's lifecycle, and the placeholder drawable shows until
            // the URL finishes loading or when it fails.
            Glide.with(CarDetailActivity.this)
                    .load(data)
                    .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                    .into(imageView);
        }
    }


    /**
     * 打开图片浏览
     *
     * @param position 当前位置
     * @param urls     全部URL
     */
    private void openImagePreview(int position, ArrayList<String> urls) {
        // Passes the full URL list plus the tapped index, so the pager opens on the image the user
        // tapped and can swipe to the others.
        Intent i = new Intent(CarDetailActivity.this, ImagePagerActivity.class);
        i.putExtra("image_urls", urls);
        i.putExtra("image_index", position);
        // A negative request code makes Android return no result, so onActivityResult is not
        // called for this launch.
        startActivityForResult(i, -1);
    }

    /**
     * Focusable plus a non-null background drawable lets an outside touch or the back key close
     * the popup. The popup's dismiss listener, set in initViews, undoes the 0.5 dimming.
     */
    private void showPopupWindow() {
        infoPopup.setFocusable(true);
        infoPopup.setBackgroundDrawable(new BitmapDrawable());
        infoPopup.setAnimationStyle(R.style.popupAnimation);
        infoPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        applyWindowAlpha(0.5f);
    }

    /**
     * 设置屏幕透明度
     *
     * @param alpha
     */
    private void applyWindowDim(float alpha) {
        // Same alpha change as applyWindowAlpha. The share popup uses this method for dimming and
        // restoring.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = alpha;
        getWindow().setAttributes(params);
    }

    /**
     * 加入或移除收藏
     */
    private void toggleCollect() {
        // A single endpoint both adds and removes the favorite. The response's describe text tells
        // which one happened, and the icon and counter follow it.
        addSubscription(BillApi.collectCar(carId, userId), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                // Retry restores the content view and sends the same request again.
                showContent();
                toggleCollect();
            }

            @Override
            public void onNext(Object o) {
                List<Map<String, Object>> listMap = (List<Map<String, Object>>) o;

                // Expects at least one element in the response list; an empty list throws here.
                Map<String, Object> collect = listMap.get(0);

                String result = "" + collect.get("msg");

                String des = "" + collect.get("describe");

                // The UI is updated only when msg is "success". Any other result changes nothing
                // and shows nothing.
                if (result.equals("success")) {

                    ToastUtils.show(CarDetailActivity.this, des);

                    //发广播通知收藏状态已变化
                    Intent intent = new Intent("com.dallafen.rentcar.collectCar");
                    // Broadcasts this action so screens that listen for it can refresh their
                    // favorite lists.
                    sendBroadcast(intent);

                    // Matches the exact describe strings. "Added" sets the filled icon and adds
                    // one to the counter, e.g. "12" becomes "13"; "removed" sets the empty icon
                    // and subtracts one. Any other text leaves the icon and counter as they are.
                    // The counter text must be an integer, as set from Collectioncount in
                    // loadCarDetail.
                    switch (des) {
                        case "收藏成功!!":
                            ivCollect.setImageResource(R.mipmap.ysc);
                            String ninetyNine = mTvZanNumber.getText() + "";
                            int noneNuber = Integer.parseInt(ninetyNine);
                            int ten = noneNuber + 1;
                            String zanNumber = ten + "";
                            mTvZanNumber.setText(zanNumber);
                            break;
                        case "取消收藏成功!!":
                            ivCollect.setImageResource(R.mipmap.wdsc);
                            String pic6Number = mTvZanNumber.getText() + "";
                            int pic6 = Integer.parseInt(pic6Number);
                            int pic = pic6 - 1;
                            String pic6Zero = pic + "";
                            mTvZanNumber.setText(pic6Zero);
                            break;
                    }

                }

            }
        });
    }

    /**
     * 验证身份证并租车
     */
    private void checkIdentityAndRent() {
        // Asks the server for the verification state instead of trusting the cached SpUtils value,
        // and starts the order only when that state is "1".
        addSubscription(BillApi.getIdCardState(userId), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                showContent();
                checkIdentityAndRent();
            }

            @Override
            public void onNext(Object o) {
                List<Map<String, Object>> listMap = (List<Map<String, Object>>) o;

                Map<String, Object> bean = listMap.get(0);

                String result = bean.get("msg") + "";

                String des = bean.get("describe") + "";


                // For any msg other than "success", the server's describe text is shown as a
                // toast.
                switch (result) {
                    case "success":
                        String state = bean.get("state") + "";
                        // The state codes match the comment on userIdNumberState. A value outside
                        // "0" to "3" does nothing.
                        switch (state) {
                            case "1": //1 审核成功
                                // The owner check is repeated here, so even a verified user cannot
                                // order their own car.
                                if (userId.equals(ownerUserId)) {
                                    ToastUtils.show(CarDetailActivity.this, "不能租自己的车辆");
                                } else {
                                    // carInfoMap is null if the detail response has not arrived
                                    // yet; the tap then does nothing.
                                    if (carInfoMap != null) {
                                        SerializableMap myMap = new SerializableMap();
                                        myMap.setMap(carInfoMap);
                                        Intent intent = new Intent(CarDetailActivity.this, ConfirmOrderActivity.class);
                                        intent.putExtra("map", myMap);
                                        startActivity(intent);
                                    }

                                }

                                break;
                            case "0": //0 没有认证
                                ToastUtils.show(CarDetailActivity.this, "请先进行车友认证");
                                startActivity(new Intent(CarDetailActivity.this, UploadIdInfoActivity.class));
                                break;
                            case "2": //2 认证失败
                                ToastUtils.show(CarDetailActivity.this, "车友认证失败，请重新认证");
                                startActivity(new Intent(CarDetailActivity.this, UploadIdInfoActivity.class));
                                break;
                            case "3": //3正在进行审核
                                ToastUtils.show(CarDetailActivity.this, "车友认证进行中,请等待认证通过");
                                break;
                        }
                        break;

                    default:
                        ToastUtils.show(CarDetailActivity.this, des);
                        break;
                }
            }
        });
    }

    /**
     * Must run after ButterKnife.bind, because it uses bound views. It must also run before
     * loadCarDetail, whose response fills the lists, adapters and footer created here.
     */
    private void initViews() {
        StatusBarUtils.setColor(this, Color.parseColor("#111111"));
        rootView = getWindow().getDecorView();
        // Inflated with no parent so the view can become the popup's standalone content.
        infoPopupView = getLayoutInflater().inflate(R.layout.pop_infos, null, false);
        infoPopupView.findViewById(R.id.ll_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                infoPopup.dismiss();
            }
        });
        // MATCH_PARENT in both directions makes the coupon popup cover the whole screen.
        infoPopup = new PopupWindow(infoPopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        infoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                applyWindowAlpha(1.0f);
            }
        });
        // The listener stays registered, so bannerHeight follows every relayout of the banner, not
        // just the first.
        convenientBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerHeight = convenientBanner.getHeight();
            }
        });
        // Fades the top bar in three bands. At scrollY at or below 0 it is transparent. Up to
        // bannerHeight, alpha = 255·scrollY/bannerHeight, e.g. height 600 and scroll 150 give
        // 0.25, which becomes 63 after the int cast. Beyond that it is opaque. While bannerHeight
        // is still 0, any positive scroll fails the middle test and goes straight to opaque, so
        // there is no division by zero.
        scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= 0) {
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.argb(0, 17, 17, 17), Color.argb(0, 75, 75, 75)});
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    rlTopbar.setBackground(gradientDrawable);
                } else if (scrollY > 0 && scrollY <= bannerHeight) {
                    float scale = (float) scrollY / bannerHeight;
                    int alpha = (int) (255 * scale);
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.argb(alpha, 17, 17, 17), Color.argb(alpha, 75, 75, 75)});
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    rlTopbar.setBackground(gradientDrawable);
                } else {
                    GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.argb(255, 17, 17, 17), Color.argb(255, 75, 75, 75)});
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    rlTopbar.setBackground(gradientDrawable);
                }
            }
        });

        //Banner
        bannerImageUrls = new ArrayList<>();
        // Opens the preview with whatever bannerImageUrls holds at tap time.
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //图片浏览
                openImagePreview(position, bannerImageUrls);
            }
        });
        //租期
        recyclerRentTime.setLayoutManager(new GridLayoutManager(this, 7));
        // Seven columns. Nested scrolling is off so this list scrolls with the outer
        // NestedScrollView instead of on its own; the same applies to the other two lists.
        recyclerRentTime.setNestedScrollingEnabled(false);
        rentTimeList = new ArrayList<>();

        rentTimeAdapter = new RentTimeAdapter();
        rentTimeAdapter.setItems(rentTimeList);
        recyclerRentTime.setAdapter(rentTimeAdapter);
        // Any rent-time item opens the date picker screen without passing the position or the car.
        rentTimeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                startActivity(new Intent(CarDetailActivity.this, RentCarDateActivity.class));
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });

        //配置
        recyclerCarInfo.setLayoutManager(new GridLayoutManager(this, 3));
        // Configuration items are laid out in three columns.
        recyclerCarInfo.setNestedScrollingEnabled(false);
        carInfoList = new ArrayList<>();

        carInfoAdapter = new CarInfoAdapter();
        carInfoAdapter.setItems(carInfoList);
        recyclerCarInfo.setAdapter(carInfoAdapter);
        //评价
        recyclerEvaluate.setLayoutManager(new LinearLayoutManager(this));
        recyclerEvaluate.setNestedScrollingEnabled(false);
        evaluateList = new ArrayList<>();

        carInfoEvaluateAdapter = new CarInfoEvaluateAdapter();
        carInfoEvaluateAdapter.setItems(evaluateList);
        // Tapping any comment opens the full comment list for this car.
        carInfoEvaluateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                Intent intent = new Intent(CarDetailActivity.this, RidersEvaluationActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position, Object item) {

            }
        });
        recyclerEvaluate.setAdapter(carInfoEvaluateAdapter);

        // Inflated against recyclerEvaluate so the footer gets RecyclerView layout params, but it
        // is not attached there; setFooterView adds it.
        evaluateFooter = (TextView) LayoutInflater.from(this).inflate(R.layout.footer_history_delete, recyclerEvaluate, false);
        evaluateFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (evaluateList.size() > 0) {
                    Intent intent = new Intent(CarDetailActivity.this, RidersEvaluationActivity.class);
                    intent.putExtra("carId", carId);
                    startActivity(intent);
                }
            }
        });
        // Empty-state text, replaced in loadCarDetail once at least one comment arrives.
        evaluateFooter.setText("暂无车友评价～");
        carInfoEvaluateAdapter.setFooterView(evaluateFooter);

        loadingDialog = new LoadingDialog(this);
    }

    /**
     * Must run after initViews. It reads the cached verification state and user id and the car id
     * and preview flag from the Intent, then starts the detail load.
     */
    private void readIntentData() {
        userIdNumberState = SpUtils.get(this, "user_id_number_state", "") + "";
        userId = SpUtils.get(this, "user_id", "") + "";
        carId = getIntent().getStringExtra("id");
        isPreview = getIntent().getBooleanExtra("isPreview", false);
        loadCarDetail();
    }

    /**
     * 加载车辆信息
     */
    private void loadCarDetail() {
        // Logs the current city, which is compared with the car's city below.
        Log.e("------------", "--" + CityConfig.city);
        // Sends the current coordinates from CityConfig with the car id and user id. The
        // response's "distance" field, in meters, is shown below in km.
        addSubscription(BillApi.getCarDetail(carId, CityConfig.longitude + "", CityConfig.latitude + "",userId), new ProgressSubscriber(this) {
            @Override
            public void onRetry() {
                showContent();
                loadCarDetail();
            }

            @Override
            public void onNext(Object o) {
                List<Map<String, Object>> beanCarInfo = (List<Map<String, Object>>) o;
                // The first list element carries both the status keys and all car fields.
                carInfoMap = beanCarInfo.get(0);
                String result = carInfoMap.get("msg") + "";
                String des = carInfoMap.get("describe") + "";
                switch (result) {
                    case "success":
                        // 非预览时可预约
                        if (!isPreview) {
                            tvOrder.setClickable(true);
                            tvOrder.setBackgroundColor(ContextCompat.getColor(CarDetailActivity.this, R.color.btn_red));
                        }

                        // When the current city name ends in the city suffix, the response city
                        // gets that suffix added before comparing, e.g. current "杭州市" against
                        // response "杭州" becomes "杭州市" and matches. Otherwise the names are
                        // compared as they are. A mismatch greys out and disables reserving.
                        if (CityConfig.city.indexOf("市") > -1) {
                            if (!CityConfig.city.equals(carInfoMap.get("city") + "市")) {
                                tvOrder.setClickable(false);
                                tvOrder.setBackgroundColor(ContextCompat.getColor(CarDetailActivity.this, R.color.gray));
                            }
                        } else {
                            if (!CityConfig.city.equals(carInfoMap.get("city"))) {
                                tvOrder.setClickable(false);
                                tvOrder.setBackgroundColor(ContextCompat.getColor(CarDetailActivity.this, R.color.gray));
                            }
                        }
                        ownerUserId = carInfoMap.get("userid") + "";
                        carName = carInfoMap.get("carname") + "";
                        price = (carInfoMap.get("carprice") + "").replace(".00", "");
                        String percentage = carInfoMap.get("Percentage") + "";//成交率
                        String plateNum = carInfoMap.get("Lpnumber") + "";
                        String carNum = carInfoMap.get("Drivernumber") + "";
                        address = carInfoMap.get("address") + "";
                        latitude = carInfoMap.get("Ycoordinates") + "";
                        longitude = carInfoMap.get("Xcoordinates") + "";
                        String isSendCar = carInfoMap.get("Issendcar") + "";
                        String IsWorkingDay = carInfoMap.get("IsWorkingDay") + "";
                        String IsWeekend = carInfoMap.get("IsWeekend") + "";
                        String DeliveryStart = carInfoMap.get("DeliveryStart") + "";
                        String DeliveryEnd = carInfoMap.get("DeliveryEnd") + "";
                        String IsCollection = carInfoMap.get("IsCollection") + "";
                        String distanceStr = carInfoMap.get("distance") + "";
                        String limitDays = carInfoMap.get("Limit") + "";
                        String volume = carInfoMap.get("Mileage") + "";//里程
                        String caryears = carInfoMap.get("caryears") + "";//年款
                        String evaluate = carInfoMap.get("evaluate") + "";//评分
                        String contents = carInfoMap.get("Contents") + "";
                        String name = carInfoMap.get("username") + "";
                        String head = carInfoMap.get("useriamge") + "";
                        String Commentcount = carInfoMap.get("Commentcount") + "";
                        tvTitle.setText(carName);

                        // These counters come straight from the response. The favorites counter is
                        // later incremented and decremented by toggleCollect.
                        mTvZanNumber.setText(carInfoMap.get("Collectioncount") + "");//赞
                        mTvYcjNumber.setText(carInfoMap.get("Daycount") + "");//已出租
                        mTvCjlNumber.setText(carInfoMap.get("volume") + "");//成交率

                        // Delivery window from two "0"/"1" flags. Both "0" means unrestricted;
                        // otherwise a weekday, weekend or combined prefix is followed by
                        // DeliveryStart-DeliveryEnd. Any other combination leaves tvTime
                        // unchanged.
                        if (IsWorkingDay.equals("0") && IsWeekend.equals("0")) {
                            tvTime.setText("无限制");
                        } else if (IsWorkingDay.equals("0") && IsWeekend.equals("1")) {
                            tvTime.setText("周末 " + DeliveryStart + "-" + DeliveryEnd);
                        } else if (IsWorkingDay.equals("1") && IsWeekend.equals("0")) {
                            tvTime.setText("工作日 " + DeliveryStart + "-" + DeliveryEnd);
                        } else if (IsWorkingDay.equals("1") && IsWeekend.equals("1")) {
                            tvTime.setText("工作日&周末 " + DeliveryStart + "-" + DeliveryEnd);
                        }

                        String imgpath = carInfoMap.get("carimage") + "";
                        // Nested lists inside the response map. Only imagelist is null-checked
                        // below; Commentlist and Configuration are used directly.
                        List<Map<String, Object>> beanSlideShow = (List<Map<String, Object>>) carInfoMap.get("imagelist");
                        List<Map<String, Object>> beanCarImge = (List<Map<String, Object>>) carInfoMap.get("Commentlist");
                        List<Map<String, Object>> beanUseTime = (List<Map<String, Object>>) carInfoMap.get("carusetime");
                        List<Map<String, Object>> beanConfig = (List<Map<String, Object>>) carInfoMap.get("Configuration");
                        tvCarName.setText(carName);
                        tvPrice.setText(price);
                        tvContent.setText(contents);
                        tvOrderRate.setText(percentage);
                        // Masks the driver number by keeping the plate prefix, then "***", then
                        // the characters from index 3 on. For example, plate "浙A" and number
                        // "12345678" show "浙A***45678". The number needs at least three
                        // characters.
                        String last = carNum.substring(3, carNum.length());
                        tvCarNum.setText(plateNum + "***" + last);
                        tvLoc.setText(address);
                        // INVISIBLE hides the delivery tag but keeps its space. Values other than
                        // "0" or "1" keep the current visibility.
                        if (isSendCar.equals("0")) {
                            tvSendCar.setVisibility(View.INVISIBLE);
                        } else if (isSendCar.equals("1")) {
                            tvSendCar.setVisibility(View.VISIBLE);
                        }
                        // Sets the initial favorite icon; toggleCollect switches it later.
                        if (IsCollection.equals("0")) {
                            ivCollect.setImageResource(R.mipmap.wdsc);
                        } else if (IsCollection.equals("1")) {
                            ivCollect.setImageResource(R.mipmap.ysc);
                        }

                        // Converts meters to km with one decimal, e.g. "12600" becomes "12.6km".
                        // distanceStr must parse as a number.
                        tvDistance.setText(String.format("%.1f", Double.valueOf(distanceStr) / 1000) + "km");

                        tvAge.setText(volume);

                        // Reads the first two plate characters. Only plates starting with 浙A get a
                        // weekday rule; all others get the non-local text.
                        char letterIsA = plateNum.charAt(1);//浙A
                        char letterIsZhejiang = plateNum.charAt(0);//浙
                        if (letterIsA == 'A' && letterIsZhejiang == '浙') {
                            tvRentTime.setText("不限行");

                            // 按车架号最后一位数字确定限行日
                            char[] xin = carNum.toCharArray();
                            // Scans the number from the end for its last digit: 1/9 Monday, 2/8
                            // Tuesday, 3/7 Wednesday, 4/6 Thursday, 5/0 Friday. For example
                            // "AB1234C" ends its digits on '4', which gives Thursday. The inner
                            // break leaves the switch, the break after it leaves the loop, and a
                            // number with no digit keeps "不限行".
                            for (int i = xin.length - 1; i > -1; i--) {
                                if (Character.isDigit(xin[i])) {
                                    switch (xin[i]) {
                                        case '1':
                                        case '9':
                                            tvRentTime.setText("周一限行");
                                            break;
                                        case '2':
                                        case '8':
                                            tvRentTime.setText("周二限行");
                                            break;
                                        case '3':
                                        case '7':
                                            tvRentTime.setText("周三限行");
                                            break;
                                        case '4':
                                        case '6':
                                            tvRentTime.setText("周四限行");
                                            break;
                                        case '5':
                                        case '0':
                                            tvRentTime.setText("周五限行");
                                            break;
                                    }
                                    break;
                                }
                            }

                        } else {
                            tvRentTime.setText("外地限行");
                        }

                        // evaluate must parse as a double. It is shown with one decimal here and
                        // also drives the rating bar below.
                        tvEvaluatePoint.setText(String.format("%.1f", Double.parseDouble(evaluate)));
                        tvPoints.setText(caryears + "款");
                        tvName.setText(name);
                        tvEvaluate.setText("车友评价(" + Commentcount + ")");
                        // Only configuration entries whose "state" is "true" are shown.
                        carInfoList.clear();
                        for (int i = 0; i < beanConfig.size(); i++) {
                            if ((beanConfig.get(i).get("state") + "").equals("true")) {
                                carInfoList.add(beanConfig.get(i));
                            }
                        }
                        carInfoAdapter.notifyDataSetChanged();

                        evaluateList.clear();
                        // Only the first comment is previewed; the rest are reached through
                        // RidersEvaluationActivity.
                        if (beanCarImge.size() > 0) {
                            evaluateList.add(beanCarImge.get(0));
                        }
                        carInfoEvaluateAdapter.notifyDataSetChanged();
                        if (evaluateList.size() > 0 && evaluateList != null) {
                            evaluateFooter.setText("查看更多");
                        }
                        // An empty avatar URL loads the default head drawable instead of a blank
                        // request.
                        Glide.with(CarDetailActivity.this)
                                .load(head.length() == 0 ? R.drawable.icon_head_default : head)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.icon_head_default).centerCrop())
                                .into(ivHead);
                        // The single cover image is used and looping is turned off. If imagelist
                        // is non-empty, the next block replaces it, so the slideshow list wins.
                        if (!TextUtils.isEmpty(imgpath)) {
                            bannerImageUrls.clear();
                            bannerImageUrls.add(imgpath);
                            convenientBanner.setCanLoop(false);
                            convenientBanner.stopTurning();
                        }

                        if (beanSlideShow != null && beanSlideShow.size() > 0) {
                            bannerImageUrls.clear();
                            for (int i = 0; i < beanSlideShow.size(); i++) {
                                bannerImageUrls.add(beanSlideShow.get(i).get("imageurl") + "");
                            }
                        }
                        ratingbar.setRating(Float.valueOf(evaluate));

                        // Pages are rebuilt from the current list on each load. Looping is turned
                        // on only when there is more than one image to cycle through.
                        convenientBanner.setPages(new CBViewHolderCreator() {
                            @Override
                            public BannerImageHolder createHolder() {
                                return new BannerImageHolder();
                            }
                        }, bannerImageUrls);
                        if (bannerImageUrls != null && bannerImageUrls.size() > 1) {
                            convenientBanner.setCanLoop(true);
                        }

                        //百度静态地图
                        mapCenter = longitude + "," + latitude;
                        // Builds a fixed 550×150 static map image at zoom level 18 centered on the
                        // car.
                        String uri = "http://api.map.baidu.com/staticimage/v2?ak=YOUR_BAIDU_MAP_AK&mcode=95:5D:DF:46:DB:1B:3F:93:2B:42:5F:25:70:A9:F5:D3:AD:DD:AE:D0;com.dallafen.rentcar&center="+mapCenter+"&width=550&height=150&zoom=18";
                            LogUtils.d("jc",mapCenter);

                        Glide.with(CarDetailActivity.this)
                                .load(uri)
                                .into(ivMap);
                        break;
                    // On a non-success msg the page keeps its layout defaults, and the describe
                    // text is not shown.
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Each call builds a new full-width, wrap-height popup that slides in at the bottom. The
     * window is dimmed while it is open.
     */
    private void showSharePopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_share_layout, null);
        final PopupWindow popWnd = new PopupWindow(contentView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        popWnd.setFocusable(true);//获得焦点
        popWnd.setBackgroundDrawable(new BitmapDrawable());
        popWnd.setAnimationStyle(R.style.mypopwindow_anim_style);//设置动画

        LinearLayout ll1 = (LinearLayout) contentView.findViewById(R.id.share_weixin);
        LinearLayout ll2 = (LinearLayout) contentView.findViewById(R.id.share_friend);
        LinearLayout ll3 = (LinearLayout) contentView.findViewById(R.id.share_qq);
        LinearLayout ll4 = (LinearLayout) contentView.findViewById(R.id.share_weibo);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.share_cancel);
        //点击事件

        ll1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // WeChat Moments share. The title uses carName and price from loadCarDetail and
                // links to the share page for carId as a webpage share. The loading dialog shown
                // here is dismissed in onResume.
                loadingDialog.show();
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle("我在畅途出行上租了辆“" + carName + "”，1天才" + price + "元");
                sp.setText("最实惠的用车平台，租客用车省钱，车主出租赚钱，省心又便捷！");
                //分享图片
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.cztyxq);
                sp.setImageData(bitmap);
                //链接
                String url = getResources().getString(R.string.base_url) + "UserRegister/shareCar.html?carid=" + carId;
                sp.setUrl(url);
                //网页分享
                sp.setShareType(Platform.SHARE_WEBPAGE);


                Platform weChat = ShareSDK.getPlatform(CarDetailActivity.this, WechatMoments.NAME);
                //判断是否安装了这个软件
                if (weChat.isClientValid()) {
                    System.out.println("安装了微信");
                } else {
                    Toast.makeText(CarDetailActivity.this, "没有安装了微信",
                            Toast.LENGTH_SHORT).show();
                }
                // Every outcome closes the popup, which also restores the window alpha, and shows
                // a matching toast.
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        popWnd.dismiss();
                        Toast.makeText(CarDetailActivity.this, "分享成功",
                                Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        popWnd.dismiss();
                        Toast.makeText(CarDetailActivity.this, "分享出错",
                                Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        popWnd.dismiss();
                        Toast.makeText(CarDetailActivity.this, "分享取消",
                                Toast.LENGTH_SHORT).show();

                    }
                });
                // 执行图文分享
                weChat.share(sp);

            }
        });
        ll2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same content as the Moments handler, but sent to WeChat chats via Wechat.NAME.
                loadingDialog.show();
                Platform.ShareParams sp = new Platform.ShareParams();
                sp.setTitle("我在畅途出行上租了辆“" + carName + "”，1天才" + price + "元");
                sp.setText("最实惠的用车平台，租客用车省钱，车主出租赚钱，省心又便捷！");
                //分享图片
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.cztyxq);
                sp.setImageData(bitmap);
                //链接
                String url = getResources().getString(R.string.base_url) + "UserRegister/shareCar.html?carid=" + carId;
                sp.setUrl(url);
                //网页分享
                sp.setShareType(Platform.SHARE_WEBPAGE);


                Platform weChat = ShareSDK.getPlatform(CarDetailActivity.this, Wechat.NAME);
                //判断是否安装了这个软件
                if (weChat.isClientValid()) {
                    System.out.println("安装了微信");
                } else {
                    Toast.makeText(CarDetailActivity.this, "没有安装了微信",
                            Toast.LENGTH_SHORT).show();
                }
                weChat.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        popWnd.dismiss();
                        Toast.makeText(CarDetailActivity.this, "分享成功",
                                Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        popWnd.dismiss();
                        Toast.makeText(CarDetailActivity.this, "分享出错",
                                Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        popWnd.dismiss();
                        Toast.makeText(CarDetailActivity.this, "分享取消",
                                Toast.LENGTH_SHORT).show();

                    }
                });
                // 执行图文分享
                weChat.share(sp);

            }
        });
        ll3.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // The QQ and Weibo handlers set only a text parameter. Unlike the WeChat handlers,
                // they do not show the loading dialog or close the popup.
                QQ.ShareParams sp = new QQ.ShareParams();
                sp.setText("text");
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                qq.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                qq.share(sp);
            }
        });
        ll4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                sp.setText("text");
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {

                    }

                    @Override
                    public void onCancel(Platform platform, int i) {

                    }
                });
                weibo.share(sp);
            }
        });

        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popWnd.dismiss();
            }
        });
        // Any way of closing the popup, including Cancel, outside touch or a share callback,
        // restores full window alpha.
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                applyWindowDim(1f);
            }
        });
        popWnd.showAtLocation(tvOrder,
                Gravity.BOTTOM, 0, 0);

        // Dimming comes after showAtLocation, so it is applied only once the popup is on screen.
        applyWindowDim(0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the layout is set and paired with unregister in onDestroy.
        EventBusHelper.getInstance().register(this);
        setContentView(R.layout.activity_car_detail);
        ButterKnife.bind(this);
        initViews();
        readIntentData();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the banner's automatic paging while the activity is not in the foreground.
        convenientBanner.stopTurning();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the dialog left open by a WeChat share once the user returns.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * One handler for all listed ids. The discount image and the three coupon entries all open the
     * same coupon popup.
     */
    @OnClick({R.id.ll_share, R.id.ll_back, R.id.iv_discount, R.id.ll_collect, R.id.ll_6_1, R.id.ll_discounts1,
            R.id.ll_dicounts2, R.id.ll_rent, R.id.iv_map, R.id.ll_hot_line, R.id.tv_order})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            //分享
            case R.id.ll_share:
                showSharePopup();
                break;
            //返回
            case R.id.ll_back:
                this.finish();
                break;
            case R.id.iv_discount:
                showPopupWindow();
                break;
            //收藏
            case R.id.ll_collect:
                // Before a load, ownerUserId is "", so the check only matches if userId is also
                // empty.
                if (userId.equals(ownerUserId)) {
                    ToastUtils.show(CarDetailActivity.this, "不能收藏自己的车辆");
                } else {
                    toggleCollect();
                }

                break;
            //优惠券 6.1
            case R.id.ll_6_1:
                showPopupWindow();
                break;
            //优惠券 优惠金额1
            case R.id.ll_discounts1:
                showPopupWindow();
                break;
            //优惠券 优惠金额2
            case R.id.ll_dicounts2:
                showPopupWindow();
                break;
            //租车期限
            case R.id.ll_rent:
                startActivity(new Intent(CarDetailActivity.this, RentCarDateActivity.class));
                break;
            //车辆位置
            case R.id.iv_map:
                Intent intent = new Intent(this, GetCarLocationActivity.class);
                intent.putExtra("lat", latitude);
                intent.putExtra("lng", longitude);
                startActivity(intent);
                break;
            //拨打热线
            case R.id.ll_hot_line:
                CallUtils.showCallDialog(this);
                break;
            //预约
            case R.id.tv_order:
                // Reads the cached state again on each tap. "0", "2" or empty opens ID
                // verification, and "3" shows a pending toast. Any other value, such as "1", goes
                // to the server check in checkIdentityAndRent.
                userIdNumberState = SpUtils.get(CarDetailActivity.this, "user_id_number_state", "") + "";
                if (userIdNumberState.equals("0") ||
                        userIdNumberState.equals("2") || userIdNumberState.equals("")) {
                    startActivity(new Intent(CarDetailActivity.this, IDCardCertificationThreeActivity.class));
                } else if (userIdNumberState.equals("3")) {
                    ToastUtils.show(this, "身份证认证中");
                } else {
                    checkIdentityAndRent();
                }
                break;
            default:
                break;
        }
    }


}
