/*
 * Wraps the submitDrivingLicense endpoint in one static call that returns the request's Observable
 * untouched.
 */
package com.dallafen.rentcar.ui.activity;

import com.dallafen.rentcar.application.MyApplication;
import com.dallafen.rentcar.http.ServiceFactory;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 认证请求，返回 RentCarApi3 的 Observable，由页面自己订阅
 */
public class ApiRequests {

    //行驶证认证
    public static Observable<List<Map<String, Object>>> driveCardRequest(String lpNumber, String cardType, String drivingName, String dNumber,
                                                                        String number, String distinguishNumber, String engineNumber, String uid) {
        // The service is taken from the application instance, so callers need no Context, and the
        // eight strings reach submitDrivingLicense in the same order.
        return ServiceFactory.getService(MyApplication.getInstance())
                .submitDrivingLicense(lpNumber, cardType, drivingName, dNumber, number, distinguishNumber, engineNumber, uid);
    }
}
