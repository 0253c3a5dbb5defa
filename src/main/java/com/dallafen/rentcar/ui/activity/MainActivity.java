/*
 * Hosts five bottom tabs (find car, order, car manage, collect, mine) as fragments in one
 * container, switching by hiding every other fragment and showing one, then recoloring each tab's
 * icon and label. Fragments are created on first visit and kept, so a tab's state survives
 * switching. The order tab holds either a rider or an owner fragment, chosen by isRider, which the
 * identity callbacks flip after a two-second loading pause. At start it binds the push alias,
 * polls once a second until the push SDK reports a client id, then uploads it. Back presses close
 * the car info view first, otherwise need a second press within two seconds to exit.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.http.RentCarApi;
import com.dallafen.rentcar.service.LocationService;
import com.dallafen.rentcar.ui.fragment.CarManageFragment;
import com.dallafen.rentcar.ui.fragment.CollectFragment;
import com.dallafen.rentcar.ui.fragment.MineFragment;
import com.dallafen.rentcar.ui.fragment.MyCarInfoFragment;
import com.dallafen.rentcar.ui.fragment.MyCarShareFragment;
import com.dallafen.rentcar.ui.fragment.NewFindCarFragment;
import com.dallafen.rentcar.ui.fragment.OrderCarOwnerFragment;
import com.dallafen.rentcar.ui.fragment.OrderRiderFragment;
import com.dallafen.rentcar.utils.EventBusHelper;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.utils.ToastUtils;
import com.dallafen.rentcar.widget.LoadingDialog;
import com.dallafen.rentcar.widget.SwitchIdentityDialog;
import com.dallafen.rentcar.widget.activity.BaseActivity;
import com.dallafen.rentcar.widget.status.StatusBarUtils;
import com.tencent.bugly.beta.Beta;

import java.util.Map;

import rx.Subscriber;

/**
 * The implemented interfaces let child fragments call back here to swap the car share and car info
 * views and to swap the rider and owner order fragments.
 */
public class MainActivity extends BaseActivity implements MyCarInfoFragment.BackListener, MyCarShareFragment.CarUpdateListener,
        OrderCarOwnerFragment.IdentitySwitchListener, OrderRiderFragment.IdentitySwitchListener {

    /**
     * Bound by ButterKnife.bind in onCreate, which runs after setContentView and before init;
     * every show*Tab method rewrites all ten of these views.
     */
    @BindView(R.id.main_find_car_img)
    ImageView mFindCarImg;
    @BindView(R.id.main_find_car_flag)
    TextView mFindCarFlag;
    @BindView(R.id.main_order_img)
    ImageView mOrderImg;
    @BindView(R.id.main_order_flag)
    TextView mOrderFlag;
    @BindView(R.id.main_car_manage_img)
    ImageView mCarManageImg;
    @BindView(R.id.main_car_manage_flag)
    TextView mCarManageFlag;
    @BindView(R.id.main_collect_img)
    ImageView mCollectImg;
    @BindView(R.id.main_collect_flag)
    TextView mCollectFlag;
    @BindView(R.id.main_mine_img)
    ImageView mMineImg;
    @BindView(R.id.main_mine_flag)
    TextView mMineFlag;

    /**
     * Each stays null until its tab or callback first needs it; once set it has been added to
     * main_content_layout, so later visits only hide or show it.
     */
    private NewFindCarFragment findCarFragment;
    private OrderRiderFragment riderOrderFragment;
    private OrderCarOwnerFragment ownerOrderFragment;
    private CarManageFragment carManageFragment;
    private CollectFragment collectFragment;
    private MineFragment mineFragment;
    private MyCarShareFragment carShareFragment;
    private MyCarInfoFragment carInfoFragment;
    private FragmentManager fragmentManager;
    /**
     * Reassigned with a fresh beginTransaction before every change, since one transaction can be
     * committed only once.
     */
    private FragmentTransaction transaction;

    /**
     * Set by onNewIntent and consumed by onResume, which then returns to the find car tab.
     */
    private Intent pendingIntent;
    private RentCarApi httpApi;
    /**
     * True for 2000 ms after a first back press; a second press inside that window finishes the
     * activity.
     */
    private boolean backPressedOnce;
    private Handler backHandler;
    private LoadingDialog loadingDialog;
    private SwitchIdentityDialog tipDialog;
    private String pendingMessage = "";

    /**
     * True while carInfoFragment stands in for carShareFragment; onBackPressed then swaps back
     * instead of starting the exit sequence.
     */
    private boolean infoShowing;
    /**
     * Guards every tab switch except showOrderTab.
     */
    private boolean tabsEnabled = true;
    /**
     * Picks which order fragment the order tab shows and which one the other tabs hide; only the
     * two identity callbacks change it.
     */
    private boolean isRider = true;
    private boolean hasCar;
    private boolean resumed = true;
    private String intentType = "";

    private void init() {
        // getStringExtra gives null when the extra is absent; it is normalized to "" so the equals
        // call in onWindowFocusChanged is never made on null.
        intentType = getIntent().getStringExtra("type");
        if(intentType == null){
            intentType = "";
        }
        loadingDialog = new LoadingDialog(this);
        tipDialog = new SwitchIdentityDialog(this);
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        httpApi = new RentCarApi(this);
        // The "" + concatenation turns whatever SpUtils returns into a String for the alias.
        PushManager.getInstance().bindAlias(this, "" + SpUtils.get(this, "user_id", ""));
        // The client id may not exist yet right after start: message 2 polls again after 1000 ms,
        // message 1 uploads at once.
        if (PushManager.getInstance().getClientid(this) == null) {
            messageHandler.sendEmptyMessageDelayed(2, 1000);
        } else {
            messageHandler.sendEmptyMessage(1);
        }
        // Besides selecting the first tab, this hides the loading dialog opened in onCreate.
        showFindCarTab();
        Beta.checkUpgrade(false, false);

    }

    /**
     * The hide calls before show keep at most one known fragment visible; on the first call only
     * findCarFragment exists, so it is added and shown alone.
     */
    private void showFindCarTab() {
        if (tabsEnabled) {
            transaction = fragmentManager.beginTransaction();
            if (findCarFragment == null) {
                findCarFragment = new NewFindCarFragment();
                transaction.add(R.id.main_content_layout, findCarFragment);
            }
            // Only the current identity's order fragment is hidden; the identity callbacks hide
            // the other one whenever they swap them.
            if (isRider) {
                if (riderOrderFragment != null) {
                    transaction.hide(riderOrderFragment);
                }
            } else {
                if (ownerOrderFragment != null) {
                    transaction.hide(ownerOrderFragment);
                }
            }
            if (carManageFragment != null) {
                transaction.hide(carManageFragment);
            }
            if (collectFragment != null) {
                transaction.hide(collectFragment);
            }
            if (mineFragment != null) {
                transaction.hide(mineFragment);
            }
            transaction.show(findCarFragment);
            // commitAllowingStateLoss lets this run from onResume or from delayed runnables even
            // after state has been saved, at the cost of the change being dropped if the activity
            // is later restored.
            transaction.commitAllowingStateLoss();
            mFindCarImg.setImageResource(R.mipmap.sy1);
            mOrderImg.setImageResource(R.mipmap.dd);
            mCarManageImg.setImageResource(R.mipmap.cz2);
            mCollectImg.setImageResource(R.mipmap.sc);
            mMineImg.setImageResource(R.mipmap.wd2);
            mFindCarFlag.setTextColor(getResources().getColor(R.color.red));
            mOrderFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            mCarManageFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            mCollectFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            mMineFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            hideLoading();
        }
    }

    /**
     * Not gated by tabsEnabled; creates the rider or owner order fragment on first use according
     * to isRider.
     */
    private void showOrderTab() {
        transaction = fragmentManager.beginTransaction();
        if (findCarFragment != null) {
            transaction.hide(findCarFragment);
        }
        if (carManageFragment != null) {
            transaction.hide(carManageFragment);
        }
        if (collectFragment != null) {
            transaction.hide(collectFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
        if (isRider) {
            if (riderOrderFragment == null) {
                riderOrderFragment = new OrderRiderFragment();
                transaction.add(R.id.main_content_layout, riderOrderFragment);
            }
            transaction.show(riderOrderFragment);
        } else {
            if (ownerOrderFragment == null) {
                ownerOrderFragment = new OrderCarOwnerFragment();
                transaction.add(R.id.main_content_layout, ownerOrderFragment);
            }
            transaction.show(ownerOrderFragment);
        }
        transaction.commitAllowingStateLoss();
        mFindCarImg.setImageResource(R.mipmap.sy);
        mOrderImg.setImageResource(R.mipmap.dd1);
        mCarManageImg.setImageResource(R.mipmap.cz2);
        mCollectImg.setImageResource(R.mipmap.sc);
        mMineImg.setImageResource(R.mipmap.wd2);
        mFindCarFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
        mOrderFlag.setTextColor(getResources().getColor(R.color.red));
        mCarManageFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
        mCollectFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
        mMineFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
    }

    private void showCarManageTab() {
        if (tabsEnabled) {
            // The "" + prefix makes a missing value compare as text; hasCar becomes true only for
            // "1", "2" or "3", so "0" or an empty value gives false.
            String carState = "" + SpUtils.get(this, "user_car_state", "");
            hasCar = carState.equals("1") || carState.equals("3") || carState.equals("2");
            transaction = fragmentManager.beginTransaction();
            if (findCarFragment != null) {
                transaction.hide(findCarFragment);
            }
            if (isRider) {
                if (riderOrderFragment != null) {
                    transaction.hide(riderOrderFragment);
                }
            } else {
                if (ownerOrderFragment != null) {
                    transaction.hide(ownerOrderFragment);
                }
            }
            if (mineFragment != null) {
                transaction.hide(mineFragment);
            }
            if (carManageFragment == null) {
                carManageFragment = new CarManageFragment();
                transaction.add(R.id.main_content_layout, carManageFragment);
            }
            if (collectFragment != null) {
                transaction.hide(collectFragment);
            }
            transaction.show(carManageFragment);
            transaction.commitAllowingStateLoss();
            mFindCarImg.setImageResource(R.mipmap.sy);
            mOrderImg.setImageResource(R.mipmap.dd);
            mCarManageImg.setImageResource(R.mipmap.cz1);
            mCollectImg.setImageResource(R.mipmap.sc);
            mMineImg.setImageResource(R.mipmap.wd2);
            mFindCarFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            mOrderFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            mCarManageFlag.setTextColor(getResources().getColor(R.color.red));
            mCollectFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            mMineFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
        }
    }

    /**
     * Same pattern as the other tabs: hide every known fragment, create collectFragment on first
     * visit, show it, then mark only the collect tab red.
     */
    private void showCollectTab() {
        if (tabsEnabled) {
            transaction = fragmentManager.beginTransaction();
            if (findCarFragment != null) {
                transaction.hide(findCarFragment);
            }
            if (isRider) {
                if (riderOrderFragment != null) {
                    transaction.hide(riderOrderFragment);
                }
            } else {
                if (ownerOrderFragment != null) {
                    transaction.hide(ownerOrderFragment);
                }
            }
            if (carManageFragment != null) {
                transaction.hide(carManageFragment);
            }
            if (mineFragment != null) {
                transaction.hide(mineFragment);
            }
            if (collectFragment == null) {
                collectFragment = new CollectFragment();
                transaction.add(R.id.main_content_layout, collectFragment);
            }
            transaction.show(collectFragment);
            transaction.commitAllowingStateLoss();

            mFindCarImg.setImageResource(R.mipmap.sy);
            mOrderImg.setImageResource(R.mipmap.dd);
            mCarManageImg.setImageResource(R.mipmap.cz2);
            mCollectImg.setImageResource(R.mipmap.sc1);
            mMineImg.setImageResource(R.mipmap.wd2);
            mFindCarFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            mOrderFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            mCarManageFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            mCollectFlag.setTextColor(getResources().getColor(R.color.red));
            mMineFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
        }
    }

    /**
     * Creates mineFragment on first visit; like the other gated tabs it does nothing while
     * tabsEnabled is false.
     */
    private void showMineTab() {
        if (tabsEnabled) {
            transaction = fragmentManager.beginTransaction();
            if (findCarFragment != null) {
                transaction.hide(findCarFragment);
            }
            if (isRider) {
                if (riderOrderFragment != null) {
                    transaction.hide(riderOrderFragment);
                }
            } else {
                if (ownerOrderFragment != null) {
                    transaction.hide(ownerOrderFragment);
                }
            }
            if (carManageFragment != null) {
                transaction.hide(carManageFragment);
            }
            if (collectFragment != null) {
                transaction.hide(collectFragment);
            }
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                transaction.add(R.id.main_content_layout, mineFragment);
            }
            transaction.show(mineFragment);
            transaction.commitAllowingStateLoss();

            mFindCarImg.setImageResource(R.mipmap.sy);
            mOrderImg.setImageResource(R.mipmap.dd);
            mCarManageImg.setImageResource(R.mipmap.cz2);
            mCollectImg.setImageResource(R.mipmap.sc);
            mMineImg.setImageResource(R.mipmap.wd1);
            mFindCarFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            mOrderFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            mCarManageFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            mCollectFlag.setTextColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            mMineFlag.setTextColor(getResources().getColor(R.color.red));
        }
    }

    // 1: upload the push client id; 2: wait until the push SDK has a client id
    private Handler messageHandler = new Handler() {
        // Case 2 keeps re-posting itself every 1000 ms with no limit until a client id appears;
        // onDestroy clears the queue so the loop stops with the activity.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    uploadClientId();
                    break;
                case 2:
                    if (PushManager.getInstance().getClientid(MainActivity.this) == null) {
                        messageHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        messageHandler.sendEmptyMessage(1);
                    }
                    break;
            }
        }
    };

    /**
     * Sends the stored user id and the current push client id; only the onNext path reacts, so an
     * error ends the attempt silently.
     */
    private void uploadClientId() {
        String cid = PushManager.getInstance().getClientid(MainActivity.this);
        httpApi.uploadPushClientId(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Object o) {
                // The unchecked cast assumes the API emits a Map; another type would throw a
                // ClassCastException here.
                handleResult((Map<String, Object>) o);
            }

            private void handleResult(Map<String, Object> response) {
                // A reply without "msg" yields the text "null" through the concatenation, which
                // takes the default branch and schedules another upload.
                String msg = "" + response.get("msg");
                switch (msg) {
                    case "success":
                        // On success the stored "user_getui_client_id" entry is overwritten with
                        // an empty string.
                        SpUtils.put(MainActivity.this, "user_getui_client_id", "");
                        break;
                    default:
                        // Any reply other than "success" re-sends the request after 1000 ms, with
                        // no attempt limit. A call that ends in onError is not retried.
                        messageHandler.sendEmptyMessageDelayed(1, 1000);
                        break;
                }
            }

        }, "" + SpUtils.get(this, "user_id", ""), cid);
    }

    @Override
    public void onReload() {
    }

    @Override
    public void onCarUpdate(String id, String state) {
        // Swaps the car share view for car info; pendingRefresh is zeroed while the share view is
        // hidden.
        transaction = fragmentManager.beginTransaction();
        infoShowing = true;
        carShareFragment.pendingRefresh = 0;
        transaction.hide(carShareFragment);
        // updateCar runs before show so the info fragment already holds the id and state when it
        // becomes visible.
        carInfoFragment.updateCar(id, state);
        transaction.show(carInfoFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBack() {
        // Reverse of onCarUpdate: hands carInfoFragment.stateChanged to
        // carShareFragment.pendingRefresh so the share view learns whether the car changed.
        transaction = fragmentManager.beginTransaction();
        infoShowing = false;
        carShareFragment.pendingRefresh = carInfoFragment.stateChanged;
        transaction.hide(carInfoFragment);
        transaction.show(carShareFragment).commitAllowingStateLoss();
    }

    @Override
    public void switchIdentity() {
        // After 2000 ms of loading, turns the order tab into owner mode; riderOrderFragment must
        // already exist, because it is hidden without a null check.
        showLoading();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isRider = false;
                transaction = fragmentManager.beginTransaction();
                if (ownerOrderFragment == null) {
                    ownerOrderFragment = new OrderCarOwnerFragment();
                    transaction.add(R.id.main_content_layout, ownerOrderFragment);
                }
                transaction.hide(riderOrderFragment);
                transaction.show(ownerOrderFragment).commitAllowingStateLoss();
                hideLoading();
            }
        }, 2000);
    }

    @Override
    public void onIdentityChanged() {
        showLoading();
        // Mirror of switchIdentity: after 2000 ms it restores rider mode and expects
        // ownerOrderFragment to exist already.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isRider = true;
                transaction = fragmentManager.beginTransaction();
                if (riderOrderFragment == null) {
                    riderOrderFragment = new OrderRiderFragment();
                    transaction.add(R.id.main_content_layout, riderOrderFragment);
                }
                transaction.hide(ownerOrderFragment);
                transaction.show(riderOrderFragment).commitAllowingStateLoss();
                hideLoading();
            }
        }, 2000);
    }

    @Override
    public void onBackPressed() {
        // Checks isHidden as well as the flag, so the swap back happens only while the info
        // fragment is actually on screen.
        if (infoShowing && !carInfoFragment.isHidden()) {
            transaction = fragmentManager.beginTransaction();
            infoShowing = false;
            carShareFragment.pendingRefresh = carInfoFragment.stateChanged;
            transaction.hide(carInfoFragment);
            transaction.show(carShareFragment).commitAllowingStateLoss();
        } else {
            // Example: a press at 0 ms shows the toast, a press at 1500 ms finishes, while a press
            // at 2500 ms would find the flag reset and show the toast again.
            if (backPressedOnce) {
                finish();
            } else {
                backPressedOnce = true;
                ToastUtils.show(this, "再按一次退出键退出");
                backHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backPressedOnce = false;
                    }
                }, 2000);
            }
        }
    }

    /**
     * Full-screen popup whose confirm button opens CouponActivity; both confirm and cancel dismiss
     * it.
     */
    private void showNoviceSpree() {
        View layout = LayoutInflater.from(this).inflate(R.layout.popup_novice_spree, null);
        final PopupWindow pop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        TextView confirm = (TextView) layout.findViewById(R.id.novice_spree_confirm);
        ImageView cancel = (ImageView) layout.findViewById(R.id.novice_spree_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, CouponActivity.class));
                pop.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // mFindCarImg only supplies the window to attach to; the popup is centered.
        pop.showAtLocation(mFindCarImg, Gravity.CENTER, 0, 0);
        // Clearing intentType keeps the popup from reappearing when the window regains focus, such
        // as after returning from CouponActivity.
        intentType = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before ButterKnife.bind, and binding must precede
        // init because init's first tab switch writes to the bound views.
        super.onCreate(savedInstanceState);
        EventBusHelper.getInstance().register(this);
        startService(new Intent(this, LocationService.class));
        setContentView(R.layout.activity_main);
        // Shown before init so the dialog covers start-up; showFindCarTab inside init hides it.
        showLoading();
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#111111"));
        init();
        // Created after init; only onBackPressed uses it, to reset backPressedOnce.
        backHandler = new Handler();
    }

    @Override
    protected void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        // Drops pending 1 and 2 messages so the polling and retry loops do not outlive the
        // activity.
        messageHandler.removeCallbacksAndMessages(null);
        tipDialog.dismiss();
        loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent still returns the launching intent; only the tab
        // reset in onResume reacts.
        pendingIntent = intent;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        // A new intent delivered while running sends the user back to the find car tab on the next
        // resume.
        if (pendingIntent != null) {
            showFindCarTab();
            pendingIntent = null;
        }
        resumed = true;
        super.onResume();
    }

    /**
     * One handler for all five tab layouts; each case calls the matching show method, which
     * applies its own tabsEnabled check.
     */
    @OnClick({R.id.main_find_car_layout, R.id.main_order_layout,
            R.id.main_car_manage_layout, R.id.main_collect_layout, R.id.main_mine_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.main_find_car_layout:
                showFindCarTab();
                break;
            case R.id.main_order_layout:
                showOrderTab();
                break;
            case R.id.main_car_manage_layout:
                showCarManageTab();
                break;
            case R.id.main_collect_layout:
                showCollectTab();
                break;
            case R.id.main_mine_layout:
                showMineTab();
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Waiting for focus instead of showing the popup in onCreate means the activity window is
        // attached, which showAtLocation needs.
        if(hasFocus){
            Log.e("register", "----------------1" + intentType);
            if(intentType.equals("register")){
                showNoviceSpree();
            }
        }
    }
}
