/*
 * Common base for the app's screens. On creation it locks portrait orientation, registers the
 * activity with AppManager and obtains an API client; on destruction it deregisters the activity
 * and cancels its outstanding requests. Subclasses start requests through addSubscription, which
 * runs them on the IO scheduler and delivers results on the main thread. Every setContentView
 * overload binds views, records the activity reference and colours the status bar white.
 */
package com.dallafen.rentcar.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dallafen.rentcar.http.RentCarApi3;
import com.dallafen.rentcar.http.ServiceFactory;
import com.dallafen.rentcar.utils.AppManager;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {


    protected RentCarApi3 httpClient;
    private boolean active     = true;
    /**
     * Created on the first addSubscription call; it holds every request started through that
     * method so they can all be cancelled together.
     */
    private CompositeSubscription subscriptions;
    public  Activity activity;

    /**
     * 清除所有订阅
     */
    public void clearSubscriptions() {
        if (subscriptions != null && subscriptions.hasSubscriptions()) {
            // Once unsubscribed, this composite cancels anything added to it later, so no new
            // request can run after the activity is destroyed.
            subscriptions.unsubscribe();
        }
    }

    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        // Because callbacks arrive on the Android main thread, subscribers can update views
        // directly.
        subscriptions.add(observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置activity页面为竖屏

        AppManager.getInstance().addActivity(this);
        // httpClient is assigned inside super.onCreate, so a subclass can use it as soon as its
        // own call to super returns.
        httpClient = ServiceFactory.getService(this);
    }

    //活动结束
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getInstance().finishActivity((Activity) this);
        // Cancelling here keeps pending replies from reaching the views of a destroyed activity.
        clearSubscriptions();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        // Binding must follow super.setContentView, because the views have to exist before the
        // fields can be filled.
        ButterKnife.bind(this);
        activity = this;
        StatusBarUtils.setColor(this, Color.WHITE);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
        activity = this;
        StatusBarUtils.setColor(this, Color.WHITE);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        ButterKnife.bind(this);
        activity = this;
        StatusBarUtils.setColor(this, Color.WHITE);
    }

}
