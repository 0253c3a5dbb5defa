/*
 * Gathers static calls that each fetch the service through service() and forward their arguments
 * unchanged to one RentCarApi3 endpoint, so pages need no service reference of their own. Nothing
 * here subscribes, maps or handles errors, and each result reaches the caller exactly as the
 * endpoint returns it.
 */
package com.dallafen.rentcar.ui.activity;

import com.dallafen.rentcar.application.MyApplication;
import com.dallafen.rentcar.http.RentCarApi3;
import com.dallafen.rentcar.http.ServiceFactory;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 订单、车辆、资讯等请求，返回 RentCarApi3 的 Observable，由页面自己订阅
 */
public class BillApi {

    /**
     * Every call goes through here with the application instance, so none of these methods needs a
     * Context from the caller.
     */
    private static RentCarApi3 service() {
        return ServiceFactory.getService(MyApplication.getInstance());
    }

    //公积金认证
    public static Observable<List<Map<String, Object>>> accumulationCertification(String uid, String numbers, String idno, String password) {
        // The argument order here matches submitAccumulationFund exactly. Reordering one side
        // without the other silently swaps strings such as idno and password.
        return service().submitAccumulationFund(uid, numbers, idno, password);
    }

    //收藏车辆
    public static Observable<List<Map<String, Object>>> collectCar(String carId, String uid) {
        return service().addCollection(carId, uid);
    }

    //身份认证状态
    public static Observable<List<Map<String, Object>>> getIdCardState(String uid) {
        return service().checkFirstA(uid);
    }

    //车辆详情
    public static Observable<List<Map<String, Object>>> getCarDetail(String carId, String x, String y, String uid) {
        // x and y pass through as strings with no parsing, so the caller formats the coordinates.
        return service().getCarSingleById(carId, x, y, uid);
    }

    //服务中心文章列表
    public static Observable<List<Map<String, Object>>> getServiceList(String type, int page, String rule) {
        // This is an overload of getServiceList. The three-argument form calls getNewsListByRule,
        // while the one-argument form below calls getNewsTypes, so the argument count decides
        // which endpoint runs.
        return service().getNewsListByRule(type, page, rule);
    }

    //服务中心分类
    public static Observable<List<Map<String, Object>>> getServiceList(String type) {
        return service().getNewsTypes(type);
    }

    public static Observable<List<Map<String, Object>>> getServiceDetail(String id, String uid) {
        return service().getNewsSingle(id, uid);
    }

    //文章是否有帮助（点赞）
    public static Observable<List<Map<String, Object>>> submitFeedback(String newsId, String uid, String state) {
        // state is forwarded to likeNews without any check.
        return service().likeNews(newsId, uid, state);
    }

    //驾照审核状态
    public static Observable<List<Map<String, Object>>> getDriveCardState(String uid) {
        return service().checkDrivingLicense(uid);
    }

    //提交评价
    public static Observable<List<Map<String, Object>>> insertOrderComment(String type, String uid, String orderId, String contents,
                                                                           String other, String appearance, String drive, String service,
                                                                           String personnel, String cherish, String lastCount, String value) {
        // Twelve string parameters are forwarded in place. Both lists must stay in the same order,
        // because every parameter is a String and the compiler cannot catch a swap.
        return service().insertOrderComment(type, uid, orderId, contents, other, appearance, drive, service, personnel, cherish, lastCount, value);
    }

    //评价标签
    public static Observable<List<Map<String, Object>>> getCommentState(String type) {
        return service().getCommentState(type);
    }

    //车主订单详情
    public static Observable<List<Map<String, Object>>> getOrderDetail(String orderId) {
        return service().getCarOrderSingle(orderId);
    }

    public static Observable<List<Map<String, Object>>> payForOrder(String orderId, String payWay) {
        return service().payOrder(orderId, payWay);
    }

    public static Observable<List<Map<String, Object>>> doneOrder(String orderId, String type, String uid, String moneys, String allMileage, String payWay) {
        return service().finishOrder(orderId, type, uid, moneys, allMileage, payWay);
    }

    /**
     * cancelForUser and cancelForOwner take identical parameters and differ only in calling
     * cancelUserOrder versus cancelCarOrder.
     */
    public static Observable<List<Map<String, Object>>> cancelForUser(String orderId, String uid, String rid, String moneys, String moneys1, String payWay) {
        return service().cancelUserOrder(orderId, uid, rid, moneys, moneys1, payWay);
    }

    public static Observable<List<Map<String, Object>>> cancelForOwner(String orderId, String uid, String rid, String moneys, String moneys1, String payWay) {
        return service().cancelCarOrder(orderId, uid, rid, moneys, moneys1, payWay);
    }

    //追加金额
    public static Observable<List<Map<String, Object>>> changeMoney(String orderId, String type, String uid, String moneys, String contents,
                                                                    String payWay, String lsNumber) {
        return service().changeMoney(orderId, type, uid, moneys, contents, payWay, lsNumber);
    }

    //品牌下的车系
    public static Observable<Map<String, Object>> getCarSeries(String brand) {
        // Unlike most calls here, this method and getCarTypes yield a single Map rather than a
        // list of maps.
        return service().getCarBrandDetail(brand);
    }

    //品牌、车系、地址下的车型
    public static Observable<Map<String, Object>> getCarTypes(String brand, String carSeries, String fromAddress) {
        return service().getBrandYearDetail(brand, carSeries, fromAddress);
    }

    public static Observable<List<Map<String, Object>>> getCityList() {
        return service().getCities();
    }
}
