/*
 * Shows one car of a car owner: it loads the car's details by carId, fills the text views, the
 * pending-order badge and an image banner, and fades the title bar in as the page scrolls. The
 * host first calls updateCar with an id and a hosted state. That call starts loadCarInfo, and
 * loadCarInfo needs apiService, which onCreateView creates, so updateCar has to come after the
 * view exists. The hosted state decides which taps may open the hosting, price and car settings
 * screens. It changes when the hosting screen returns a result, and a price screen result triggers
 * a reload. All requests go through subscribeTo into one CompositeSubscription, which
 * onDestroyView cancels. onAttach requires the host to be MainActivity.
 */
package com.dallafen.rentcar.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.ProgressSubscriber;
import com.dallafen.rentcar.http.ServiceFactory;
import com.dallafen.rentcar.http.RentCarApi3;
import com.dallafen.rentcar.ui.activity.CarDetailActivity;
import com.dallafen.rentcar.ui.activity.CarHostedActivity;
import com.dallafen.rentcar.ui.activity.CarOwnerOrderManagerActivity;
import com.dallafen.rentcar.ui.activity.CarSetActivity;
import com.dallafen.rentcar.ui.activity.ImagePagerActivity;
import com.dallafen.rentcar.ui.activity.MainActivity;
import com.dallafen.rentcar.ui.activity.PriceManagerActivity;
import com.dallafen.rentcar.ui.activity.RidersEvaluationActivity;
import com.dallafen.rentcar.utils.LogUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment for one owner's car: the shared state is carId, carHostedState, imageUrls and the
 * subscription set.
 */
public class MyCarInfoFragment extends Fragment {
    @BindView(R.id.scroller)
    NestedScrollView scroller;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.tv_car_name)
    TextView tvCarName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_jdl)
    TextView tvJdl;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.ll_mycar_loc)
    AutoLinearLayout llMycarLoc;
    @BindView(R.id.tv_preview)
    TextView tvPreview;
    @BindView(R.id.rl_evaluate)
    AutoRelativeLayout rlEvaluate;
    @BindView(R.id.rl_car_set)
    AutoRelativeLayout rlCarSet;
    @BindView(R.id.rl_price_manage)
    AutoRelativeLayout rlPriceManage;
    @BindView(R.id.ll_host_car)
    AutoLinearLayout llHostCar;
    @BindView(R.id.ll_order_manage)
    AutoLinearLayout llOrderManage;
    @BindView(R.id.ll_back)
    AutoLinearLayout llBack;
    @BindView(R.id.rl_title)
    AutoRelativeLayout rlTopbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.rl_order_number_layout)
    AutoRelativeLayout mRlOrderNumberLayout;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;

    private RentCarApi3 apiService;
    /**
     * Reset to 0 by updateCar and set to 1 when the hosting screen returns a state that differs
     * from the one held; public so that other code can read it.
     */
    public int stateChanged = 0;
    /**
     * The same list object is handed to the banner and to the image pager, and each successful
     * load clears and refills it.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Stays empty until updateCar supplies an id, so a request before that is sent with an empty
     * id.
     */
    private String carId = "";

    //托管状态（1：已托管,3：托管审核中）
    private String carHostedState = "0";
    /**
     * 异步回调处理
     */
    private CompositeSubscription subscriptions;
    private static String defaultState = "0";
    /**
     * The host activity, cast in onAttach; ll_back forwards to it.
     */
    private BackListener listener;
    /**
     * 0 until the banner's first layout pass; the scroll listener reads it to scale the title bar
     * fade.
     */
    private int bannerHeight;

    /**
     * A negative request code starts the pager without expecting a result, so onActivityResult
     * never sees it.
     */
    private void showImagePager(int position, ArrayList<String> images) {
        Intent intent = new Intent(getActivity(), ImagePagerActivity.class);
        intent.putExtra("image_urls", images);
        intent.putExtra("image_index", position);
        startActivityForResult(intent, -1);
    }

    private void setupListeners(){
        convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                showImagePager(position, imageUrls);
            }
        });
        // The listener is never removed, so the height is re-read on every layout pass and follows
        // later size changes.
        convenientBanner.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                bannerHeight = convenientBanner.getHeight();
            }
        });
        // The title bar starts fully transparent to match a page that has not been scrolled yet.
        rlTopbar.setBackgroundColor(Color.argb(0, 235, 235, 235));
        scroller.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Alpha grows linearly over the banner height: with bannerHeight 600 and scrollY
                // 300, scale is 0.5 and alpha is 127. While bannerHeight is still 0, any positive
                // scroll skips the middle branch, so there is no division by zero and the bar
                // turns opaque at once.
                if (scrollY <= 0) {
                    rlTopbar.setBackgroundColor(Color.argb(0, 235, 235, 235));
                } else if (scrollY > 0 && scrollY <= bannerHeight) {
                    float scale = (float) scrollY / bannerHeight;
                    rlTopbar.setBackgroundColor(Color.argb((int) (scale * 255), 235, 235, 235));
                } else {
                    rlTopbar.setBackgroundColor(Color.argb((int) 255, 235, 235, 235));
                }
            }
        });
    }

    /**
     * Requests the car's details and, only when the first map in the returned list has msg
     * "success", updates the views; any other msg leaves the screen unchanged.
     */
    private void loadCarInfo() {
        subscribeTo(apiService.getCarOwnerDetail(carId),
                new ProgressSubscriber(getActivity()) {
                    @Override
                    public void onRetry() {
                        // A retry subscribes a new subscriber through a fresh call to this method
                        // instead of reusing the old one.
                        prepareRetry();
                        loadCarInfo();
                    }

                    @Override
                    public void onNext(Object subject) {
                        // The response is expected to be a list whose first element is a map of
                        // string keys; an empty list makes get(0) throw.
                        List list = (List) subject;
                        Map map = (Map) list.get(0);
                        // Concatenating with "" turns a missing key into the string "null" instead
                        // of throwing.
                        String msg = "" + map.get("msg");
                        String describe = "" + map.get("describe");
                        switch (msg) {
                            case "success":
                                String carname = "" + map.get("carname");
                                String carprice = "" + map.get("carprice");
                                String percentage = "" + map.get("Percentage");
                                String lpnumber = "" + map.get("Lpnumber");
                                String drivernumber = "" + map.get("Drivernumber");
                                String carimage = "" + map.get("carimage");

                                List<Map> imagelist = (List<Map>) map.get("imagelist");
                                tvCarName.setText(carname);
                                tvPrice.setText(carprice);
                                tvJdl.setText("接单率" + percentage);
                                // Plate number and driver number are joined with no separator.
                                tvCarNum.setText(lpnumber + drivernumber);
                                String noDealOrderNumber = "" + map.get("Untreated");
                                String inUseOrderNumber = "" + map.get("ForIn");
                                // A missing count arrives here as "null", and parseInt throws on
                                // it.
                                int noDealOrderNum = Integer.parseInt(noDealOrderNumber);
                                int inUseOrderNum = Integer.parseInt(inUseOrderNumber);
                                // The badge shows the sum of untreated and in-use orders:
                                // Untreated 2 and ForIn 1 give "3", while 0 and 0 hide the badge.
                                if (noDealOrderNum + inUseOrderNum == 0) {
                                    mRlOrderNumberLayout.setVisibility(View.GONE);
                                } else {
                                    mTvOrderNumber.setText("" + (noDealOrderNum + inUseOrderNum));
                                    mRlOrderNumberLayout.setVisibility(View.VISIBLE);
                                }

                                // With images, the banner loops and turns every 3000 ms. Without
                                // them, the single carimage URL is shown with looping and turning
                                // off.
                                if (imagelist != null && imagelist.size() > 0) {
                                    imageUrls.clear();
                                    for (int i = 0; i < imagelist.size(); i++) {
                                        Map imageUrl = imagelist.get(i);
                                        imageUrls.add("" + imageUrl.get("imageurl"));
                                    }
                                    convenientBanner.setCanLoop(true);
                                    convenientBanner.startTurning(3000L);
                                } else {
                                    imageUrls.clear();
                                    imageUrls.add(carimage);
                                    convenientBanner.setCanLoop(false);
                                    convenientBanner.stopTurning();
                                }
                                // Pages are set only after imageUrls is refilled, and the banner
                                // creates one ImageHolder per page.
                                convenientBanner.setPageIndicator(new int[]{R.drawable.indicator_white, R.drawable.indicator_red})
                                        .setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                                            @Override
                                            public Object createHolder() {
                                                return new ImageHolder();
                                            }
                                        }, imageUrls);
                                break;
                        }
                    }
                });

    }

    /**
     * Cancels all pending requests and drops the set; subscribeTo then builds a new one, because
     * an RxJava composite that is unsubscribed also cancels anything added to it later. An empty
     * set is kept as it is.
     */
    public void unsubscribe() {
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    /**
     * Switches the fragment to another car and reloads; apiService must already exist, so this may
     * only run after onCreateView.
     */
    public void updateCar(String id, String state) {
        stateChanged = 0;
        carId = id;
        carHostedState = state;
        loadCarInfo();
    }

    /**
     * The request runs on the IO scheduler and the subscriber is called on the main thread, which
     * lets onNext touch views directly.
     */
    public void subscribeTo(Observable apiCall, Subscriber rxSubscriber) {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        Subscription subs = apiCall.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxSubscriber);
        subscriptions.add(subs);
    }

    /**
     * Request code 1 comes from the hosting screen, and result code 2 carries the new hosted state
     * in the extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == 2) {
                if (data != null) {
                    //上一个托管状态
                    String last = carHostedState;
                    //将要改变的状态
                    String next = data.getStringExtra("carHostedState");
                    if (!last.equals(next)){
                        stateChanged = 1;
                    }
                    carHostedState = data.getStringExtra("carHostedState");
                }
            }
        }
        /**
         * 创建/编辑价格设置
         */
        if (requestCode == 0) {
            // Request code 0 comes from the price screen; -1 equals Activity.RESULT_OK, which
            // triggers a reload so the new price appears.
            if (resultCode == -1) {
                loadCarInfo();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that is not MainActivity fails here with a ClassCastException.
        listener = (MainActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycar_info, container, false);
        // Binding has to come before setupListeners, which uses the bound banner, scroller and
        // title bar.
        unbinder = ButterKnife.bind(this, view);
        setupListeners();
        apiService = ServiceFactory.getService(getActivity());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views and then cancels any request still pending for this view.
        unbinder.unbind();
        unsubscribe();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Turning stops while the fragment is paused; onResume does not restart it, and only the
        // next load with images turns it on again.
        convenientBanner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("jc", "carResume");
    }

    /**
     * One handler serves all eight clickable views, and it branches on the clicked view's id.
     */
    @OnClick({R.id.ll_back,R.id.ll_order_manage, R.id.ll_mycar_loc, R.id.ll_host_car, R.id.rl_price_manage, R.id.rl_car_set, R.id.rl_evaluate, R.id.tv_preview})
    public void onViewClicked(View view) {
        Intent intent;
        AlertDialog dialog = null;
        switch (view.getId()) {
            case R.id.ll_back:
                listener.onBack();
                break;
            case R.id.ll_order_manage:
                intent = new Intent(getActivity(), CarOwnerOrderManagerActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
            case R.id.ll_mycar_loc:
                dialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle)
                        .setTitle("提示")
                        .setMessage("车辆未安装定位盒子")
                        .setNegativeButton("知道了", null)
                        .create();
                dialog.show();
                break;
            case R.id.ll_host_car:
                // Hosted state "3" blocks the hosting screen with a dialog and returns before any
                // intent is built.
                if (carHostedState.equals("3")) {
                    dialog = new AlertDialog.Builder(getActivity(), R.style.MyAlertDialogStyle)
                            .setTitle("提示")
                            .setMessage("车辆托管审核中....")
                            .setNegativeButton("知道了", null)
                            .create();
                    dialog.show();
                    return;
                }
                intent = new Intent(getActivity(), CarHostedActivity.class);
                intent.putExtra("carId", carId);
                intent.putExtra("carHostedState", carHostedState);
                // Request code 1 makes the chosen hosted state come back through onActivityResult.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_price_manage:
                // Hosted state "1" or "3" blocks the price screen with a toast, and any other
                // state opens it; the car settings screen below follows the same rule.
                if (carHostedState.equals("1")) {
                    Toast.makeText(getActivity(), "您的车辆已经托管，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
                } else if (carHostedState.equals("3")) {
                    Toast.makeText(getActivity(), "车辆托管审核中，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(getActivity(), PriceManagerActivity.class);
                    intent.putExtra("carId", carId);
                    // Request code 0 makes a saved price trigger a reload in onActivityResult.
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.rl_car_set:
                if (carHostedState.equals("1")) {
                    Toast.makeText(getActivity(), "您的车辆已经托管，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
                } else if (carHostedState.equals("3")) {
                    Toast.makeText(getActivity(), "车辆托管审核中，暂时不能进行车辆设置", Toast.LENGTH_SHORT).show();
                } else {
                    intent = new Intent(getActivity(), CarSetActivity.class);
                    intent.putExtra("carId", carId);
                    startActivity(intent);
                }
                break;
            case R.id.rl_evaluate:
                intent = new Intent(getActivity(), RidersEvaluationActivity.class);
                intent.putExtra("carId", carId);
                startActivity(intent);
                break;
            case R.id.tv_preview:
                intent = new Intent(getActivity(), CarDetailActivity.class);
                // The detail screen receives the id under the key "id" instead of "carId",
                // together with a preview flag.
                intent.putExtra("id", carId);
                intent.putExtra("isPreview", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Banner page holder: createView makes one center-cropped ImageView, and UpdateUI loads that
     * page's URL into it.
     */
    public class ImageHolder implements com.bigkoo.convenientbanner.holder.Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String url) {
            // Glide is tied to the fragment's activity instead of the context parameter; drawable
            // jzt is shown while the image loads.
            Glide.with(getActivity())
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                    .into(imageView);

        }
    }

    /**
     * Implemented by the host activity, which ll_back calls to go back.
     */
    public interface BackListener {
        void onBack();
    }
}
