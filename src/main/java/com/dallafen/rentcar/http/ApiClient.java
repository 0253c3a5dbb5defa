/*
 * Builds a Retrofit instance for the base_url string resource and creates a RentCarApi2 service
 * from it. It uses the client that HttpClientFactory.createProgressClient returns for the given
 * context, Gson for bodies and RxJava call adaptation.
 */
package com.dallafen.rentcar.http;

import android.content.Context;

import com.dallafen.rentcar.R;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    private RentCarApi2 apiService;
    private Retrofit retrofit;
    private Context context;//上下文

    public ApiClient(Context context) {
        this.context = context;
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getResources().getString(R.string.base_url))
                .client(HttpClientFactory.createProgressClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Each ApiClient builds its own Retrofit and service at construction.
        apiService = retrofit.create(RentCarApi2.class);
    }

}
