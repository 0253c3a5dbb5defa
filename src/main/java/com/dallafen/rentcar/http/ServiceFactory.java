/*
 * Keeps one static RentCarApi3 service, built with Retrofit against the base_url resource using
 * Gson, RxJava adapters and the plain client from HttpClientFactory.createClient. getService
 * builds it on the first call and returns the same service after that.
 */
package com.dallafen.rentcar.http;

import android.content.Context;

import com.dallafen.rentcar.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 2的工厂模式
 */
public class ServiceFactory {
    private static ServiceFactory instance;
    private Retrofit retrofit;
    private RentCarApi3 service;

    /**
     * Only the context's resources are read, for the base URL; the context itself is not stored.
     */
    private ServiceFactory(Context context) {
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getResources().getString(R.string.base_url))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(HttpClientFactory.createClient())
                .build();
        service = retrofit.create(RentCarApi3.class);
    }

    /**
     * Once the instance exists, the context passed on later calls is ignored.
     */
    public static RentCarApi3 getService(Context context) {
        if (instance == null) {
            synchronized (ServiceFactory.class) {
                instance = new ServiceFactory(context);
            }
        }
        return instance.service;
    }
}
