/*
 * Sends bank-card lookups to the server named by the third_party_url resource, through a
 * RentCarApi2 service built with Gson, RxJava adapters and HttpClientFactory's plain client. Each
 * query method starts its request on the io scheduler and delivers the Map reply to the caller's
 * subscriber on the Android main thread. The subscriber's callbacks can therefore update views
 * directly.
 */
package com.dallafen.rentcar.http;

import android.content.Context;

import com.dallafen.rentcar.R;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 关于第三方网络请求
 */
public class ThirdPartyClient {

    RentCarApi2 apiService;
    private Retrofit retrofit;
    private Context context;//上下文

    public ThirdPartyClient(Context context) {
        this.context = context;
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getResources().getString(R.string.third_party_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(HttpClientFactory.createClient())
                .build();
        apiService = retrofit.create(RentCarApi2.class);
    }

    /**
     * Subscribes immediately and keeps no Subscription, so the caller stops the request through
     * its own subscriber.
     */
    public void query(Subscriber<Map<String, Object>> subscriber, String cardBin) {
        // subscribeOn runs the network call on an io thread, and observeOn hands each emission
        // back to the main thread before the subscriber sees it.
        apiService.verifyBankCardNum(cardBin)
                .map(new Func1<Map<String, Object>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> call(Map<String, Object> response) {
                        return response;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Works like query, but passes lat and log along with cardBin to verifyBankCard; the reply
     * reaches the subscriber on the main thread in the same way.
     */
    public void queryWithParams(Subscriber<Map<String, Object>> subscriber, String cardBin, String lat, String log) {
        apiService.verifyBankCard(cardBin, lat, log)
                .map(new Func1<Map<String, Object>, Map<String, Object>>() {
                    @Override
                    public Map<String, Object> call(Map<String, Object> response) {
                        return response;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
