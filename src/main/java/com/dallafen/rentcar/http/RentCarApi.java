/*
 * Puts every server request behind one method per screen action. The constructor builds a Retrofit
 * client from the base_url resource with Gson decoding and RxJava call adaptation, then creates
 * the RentCarApi2 and RentCarApi3 services on it. Each public method calls one service method and
 * passes the resulting Observable either to first, which keeps only the first element of a list
 * reply, or to send, which passes the reply through unchanged. Both run the request on the IO
 * scheduler and deliver callbacks on the Android main thread. Several public methods send the
 * identical request under different names.
 */
package com.dallafen.rentcar.http;

import android.content.Context;

import com.dallafen.rentcar.R;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络请求：回调在前，参数在后；列表回复取第一项交给回调
 */
public class RentCarApi {

    private RentCarApi2 apiService;
    private RentCarApi3 apiService3;
    private Retrofit retrofit;
    private Context context;//上下文

    /**
     * Each instance builds its own Retrofit and HTTP client, so constructing one per screen
     * repeats this setup. The base URL comes from resources, so the context must be usable when
     * the constructor runs.
     */
    public RentCarApi(Context context) {
        this.context = context;
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getResources().getString(R.string.base_url))
                .client(HttpClientFactory.createProgressClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        // Both services share this Retrofit, so they share one client and base URL. Their methods
        // return Observables that start the HTTP call only when subscribed, and that happens in
        // send.
        apiService = retrofit.create(RentCarApi2.class);
        apiService3 = retrofit.create(RentCarApi3.class);
    }

    /**
     * 列表回复只把第一项交给回调
     */
    private <T> void first(Observable<? extends List<T>> observable, Subscriber subscriber) {
        // Turns a list reply into its first element, so a subscriber typed for the element
        // receives one object, not a List. For example, a reply of [a, b] gives onNext(a).
        send(observable.map(new Func1<List<T>, T>() {
            @Override
            public T call(List<T> response) {
                // An empty list makes get(0) throw IndexOutOfBoundsException, and a null list
                // throws NullPointerException. RxJava's map passes either one to the subscriber's
                // onError, not to onNext.
                return response.get(0);
            }
        }), subscriber);
    }

    /**
     * 回复原样交给回调
     */
    private void send(Observable<?> observable, Subscriber subscriber) {
        // subscribeOn moves the blocking HTTP call onto the IO scheduler, and observeOn posts
        // onNext, onError and onCompleted to the main thread, so subscribers can update views
        // directly. The returned Subscription is dropped; a caller stops delivery by unsubscribing
        // its own subscriber, which is itself a Subscription.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    // 表单部件自带字段名，服务器按这里的名字读取
    private static MultipartBody.Part part(String name, String value) {
        // The name is sent exactly as given, including case, as in Lpnumber or Aid. Changing any
        // spelling sends a different field key.
        return MultipartBody.Part.createFormData(name, value);
    }

    // ---------------- 账号 ----------------

    /** 发送验证码：验证码在手机上生成，服务器只负责发送 */
    public void sendSmsCode(Subscriber subscriber, String tel, String code) {
        // sendSms takes the code first and the phone number second, the reverse of this method's
        // parameters. Keep that order when editing.
        first(apiService.sendSms(code, tel), subscriber);
    }

    /** 注册：只有手机号和邀请码，用户名和密码为空 */
    public void register(Subscriber subscriber, String tel, String invite) {
        first(apiService.registerUser("", "", tel, invite), subscriber);
    }

    /** 密码登录 */
    public void login(Subscriber subscriber, String tel, String pwd) {
        first(apiService.login(tel, pwd), subscriber);
    }

    /** 手机号登录（验证码在手机上已核对） */
    public void loginByTel(Subscriber subscriber, String tel) {
        first(apiService.loginByTel(tel), subscriber);
    }

    /** 用户信息 */
    public void getUserInfo(Subscriber subscriber, String tel) {
        // Sends the same loginByTel request as loginByTel, and the subscriber receives the first
        // element of that reply.
        first(apiService.loginByTel(tel), subscriber);
    }

    /** 设置密码 */
    public void changePassword(Subscriber subscriber, String tel, String password) {
        first(apiService.changePassword(tel, password), subscriber);
    }

    /** 重置密码 */
    public void resetPassword(Subscriber subscriber, String tel, String password) {
        // Sends the identical changePassword request as changePassword; only the method name
        // differs.
        first(apiService.changePassword(tel, password), subscriber);
    }

    /** 修改会员的单项资料，如紧急联系人 */
    public void updateMemberField(Subscriber subscriber, String uid, String type, String value) {
        // uid, type and value pass through unchanged. Which field changes depends entirely on the
        // type string the caller supplies.
        first(apiService.updateMemberType(uid, type, value), subscriber);
    }

    /**
     * Sent as multipart text parts, not plain parameters. image is a String, so it goes out as a
     * text field named picpath, not as a file body.
     */
    public void submitProfileUpdate(Subscriber subscriber, String uid, String image, String province, String city, String birthday, String sex) {
        first(apiService.updateMember(part("picpath", image), part("province", province), part("uid", uid),
                part("city", city), part("brithday", birthday), part("sex", sex)), subscriber);
    }

    public void addFeedback(Subscriber subscriber, String uid, String content) {
        // The third argument to insertFeedback is always an empty string from this method.
        first(apiService.insertFeedback(uid, content, ""), subscriber);
    }

    /** 推送 cid */
    public void uploadPushClientId(Subscriber subscriber, String uid, String cid) {
        first(apiService.insertTask(uid, cid), subscriber);
    }

    // ---------------- 认证与信用 ----------------

    public void fetchRiderApproval(Subscriber subscriber, String uid) {
        first(apiService.getFirstAuthentication(uid), subscriber);
    }

    /** 回调要整张列表 */
    public void fetchRiderApprovalList(Subscriber subscriber, String uid) {
        // Uses send instead of first, so onNext receives the whole decoded List from
        // getFirstAuthentication, while fetchRiderApproval receives only its first element.
        // Subscribers must be typed to match.
        send(apiService.getFirstAuthentication(uid), subscriber);
    }

    public void submitRiderInfo(Subscriber subscriber, String name, String idno, String startTime, String driveType, String driveNumber, String uid) {
        first(apiService.submitFirstAuthentication(name, idno, startTime, driveType, driveNumber, uid), subscriber);
    }

    public void requestAlipayCertification(Subscriber subscriber, String uid, String name, String idno) {
        first(apiService.initialize(uid, name, idno), subscriber);
    }

    /**
     * Takes the same three values as requestAlipayCertification but sends checkSearch instead of
     * initialize.
     */
    public void queryAlipayCertification(Subscriber subscriber, String uid, String name, String idno) {
        first(apiService.checkSearch(uid, name, idno), subscriber);
    }

    public void getZhimaAuthParams(Subscriber subscriber, String name, String idno, String uid) {
        // The service receives name, idno and uid in that order, matching this method's
        // parameters.
        first(apiService.verifyIdentity(name, idno, uid), subscriber);
    }

    /**
     * param and sign are forwarded exactly as received; no encoding or checking happens here.
     */
    public void submitZhimaAuth(Subscriber subscriber, String param, String sign, String uid) {
        first(apiService.getResult(param, sign, uid), subscriber);
    }

    /** 各项认证状态（芝麻、社保、公积金、行驶证、房产证） */
    public void getCreditStatus(Subscriber subscriber, String uid) {
        first(apiService.getAuthentication(uid), subscriber);
    }

    public void getCreditInfo(Subscriber subscriber, String uid) {
        // getCreditStatus, getCreditInfo and fetchCreditInfo all send getAuthentication(uid) and
        // deliver its first element.
        first(apiService.getAuthentication(uid), subscriber);
    }

    public void fetchCreditInfo(Subscriber subscriber, String uid) {
        first(apiService.getAuthentication(uid), subscriber);
    }

    /** 是否免押金客户 */
    public void getCreditFreeState(Subscriber subscriber, String uid) {
        first(apiService.checkFreeDeposit(uid), subscriber);
    }

    public void fetchDepositState(Subscriber subscriber, String uid) {
        // Sends the same checkFreeDeposit request as getCreditFreeState.
        first(apiService.checkFreeDeposit(uid), subscriber);
    }

    /** 房产证 */
    public void uploadHouseCertificate(Subscriber subscriber, String uid, String front, String back) {
        // front and back go out as text form fields, not files. The parts are written in the order
        // front, back, uid.
        first(apiService.uploadCertificate(part("front", front), part("back", back), part("uid", uid)), subscriber);
    }

    // ---------------- 钱包与优惠券 ----------------

    public void getBalance(Subscriber subscriber, String uid) {
        first(apiService.getUserMoney(uid), subscriber);
    }

    public void getUserBalance(Subscriber subscriber, String uid) {
        // getBalance, getUserBalance and fetchBalance can be swapped for one another: each sends
        // getUserMoney(uid) and yields the first element.
        first(apiService.getUserMoney(uid), subscriber);
    }

    public void fetchBalance(Subscriber subscriber, String uid) {
        first(apiService.getUserMoney(uid), subscriber);
    }

    public void getAccountDetails(Subscriber subscriber, String uid, String page) {
        // page is sent as text; the paging base is whatever the caller passes.
        first(apiService.getRecharge(uid, page), subscriber);
    }

    /** 提现 */
    public void withdraw(Subscriber subscriber, String uid, String moneys, String type, String bank, String number) {
        // moneys goes out as text exactly as entered. Nothing here parses it or checks that it is
        // positive or within the balance.
        first(apiService.insertRecharge(uid, moneys, type, bank, number), subscriber);
    }

    public void getCoupons(Subscriber subscriber, String uid, String state) {
        first(apiService.getTicket(uid, state), subscriber);
    }

    public void getUsableCoupons(Subscriber subscriber, String uid, String categoryType, String days, String allMoney) {
        // All four values pass through as given. Nothing here checks that days or allMoney are
        // numeric.
        first(apiService.getUsableTickets(uid, categoryType, days, allMoney), subscriber);
    }

    // ---------------- 发票 ----------------

    /** 可开票的行程 */
    public void getInvoiceTripList(Subscriber subscriber, String uid, String page) {
        first(apiService.selectInvoiceList(uid, page), subscriber);
    }

    public void submitInvoiceForm(Subscriber subscriber, String uid, String company, String moneys, String orderIds,
                                  String name, String tel, String area, String address) {
        // Fixes the invoice type to the paper label 纸质发票 and sends an empty string as the third
        // argument. The caller supplies the postal fields name, tel, area and address.
        first(apiService.insertInvoice(uid, "纸质发票", "", company, moneys, orderIds, name, tel, area, address), subscriber);
    }

    public void submitInvoiceRequest(Subscriber subscriber, String uid, String company, String moneys, String orderIds, String email) {
        // Same shape as submitInvoiceForm, but with the electronic label 电子发票 and a single email
        // in place of the postal fields.
        first(apiService.insertInvoiceByEmail(uid, "电子发票", "", company, moneys, orderIds, email), subscriber);
    }

    // ---------------- 资讯 ----------------

    public void getPublicTypeList(Subscriber subscriber, String type) {
        first(apiService.getNewsType(type), subscriber);
    }

    public void getNewsType(Subscriber subscriber, String type) {
        // getPublicTypeList, getNewsType and fetchPublicType all send getNewsType(type) and
        // deliver its first element.
        first(apiService.getNewsType(type), subscriber);
    }

    public void fetchPublicType(Subscriber subscriber, String type) {
        first(apiService.getNewsType(type), subscriber);
    }

    public void getTypeDetail(Subscriber subscriber, String type, String page) {
        // Sends type and page in that order; only the first element of the reply reaches the
        // subscriber.
        first(apiService.selectNewsList(type, page), subscriber);
    }

    // ---------------- 找车 ----------------

    public void getIndex(Subscriber subscriber, String uid, String x, String y, String city) {
        // Coordinates travel as text; nothing here converts or validates x and y.
        first(apiService.getIndex(uid, x, y, city), subscriber);
    }

    public void getRecentBrowseList(Subscriber subscriber, String uid, String page, String x, String y, String city) {
        first(apiService.selectRecentBrowse(uid, page, x, y, city), subscriber);
    }

    /** 车型 */
    public void getCarModels(Subscriber subscriber) {
        first(apiService.getModels(), subscriber);
    }

    /** 品牌 */
    public void getCarBrands(Subscriber subscriber) {
        // Uses send, so the subscriber gets the reply as decoded, not its first element.
        send(apiService.getCarBrand(), subscriber);
    }

    /** 品牌下的车系 */
    public void getCarBrandDetail(Subscriber subscriber, String brand) {
        // The only request sent through apiService3. It also uses send, so the full reply is
        // delivered.
        send(apiService3.getCarBrandDetail(brand), subscriber);
    }

    public void searchMatches(Subscriber subscriber, String brand) {
        // Also uses send; brand is sent as the match text unchanged.
        send(apiService.matchCarBrand(brand), subscriber);
    }

    public void fetchFilteredList(Subscriber subscriber, String uid, String cars, String minMoney, String maxMoney, String models,
                                  String types, String dNumber, String x, String y, String orderBy, String brandNew,
                                  String carSeries, String keys, String city, String page) {
        // Fifteen filter values go through by position. Every one is a String, so arguments in the
        // wrong order still compile; keep the order identical to searchCar.
        first(apiService.searchCar(uid, cars, minMoney, maxMoney, models, types, dNumber, x, y, orderBy, brandNew,
                carSeries, keys, city, page), subscriber);
    }

    /** 收藏（已收藏则取消） */
    public void toggleCollect(Subscriber subscriber, String uid, String carId) {
        // insertCollection takes carId before uid, the reverse of this method's parameters.
        first(apiService.insertCollection(carId, uid), subscriber);
    }

    public void getCollectionList(Subscriber subscriber, String uid, int page, String x, String y) {
        // page is an int here, while the other list calls take it as a String.
        first(apiService.selectCollectionList(uid, page, x, y), subscriber);
    }

    // ---------------- 租车订单（租客） ----------------

    public void createOrder(Subscriber subscriber, String carId, String uid, String automatic, String startTime, String endTime,
                            String deductible, String guaranteeMoney, String oilMoney, String carMoney, String deposit,
                            String platformMoney, String illegalMoney, String allMoney, String trusteeship, String value,
                            String dayPrice, String dayCount, String code, String deMoney, String ticketId) {
        // Every price and flag is computed by the caller and sent as a String in this fixed order.
        // Nothing here adds up the parts or compares them with allMoney.
        first(apiService.insertOrder(carId, uid, automatic, startTime, endTime, deductible, guaranteeMoney, oilMoney, carMoney,
                deposit, platformMoney, illegalMoney, allMoney, trusteeship, value, dayPrice, dayCount, code, deMoney, ticketId), subscriber);
    }

    /** 修改订单时间 */
    public void changeOrderTime(Subscriber subscriber, String orderId, String uid, String startTime, String endTime,
                                String deductible, String carMoney, String deposit, String guaranteeMoney,
                                String illegalMoney, String allMoney, String dayPrice, String dayCount,
                                String value, String code) {
        // Argument order differs from createOrder. Here carMoney and deposit come before
        // guaranteeMoney, while createOrder sends guaranteeMoney first and has oilMoney between
        // them.
        first(apiService.changeOrderTime(orderId, uid, startTime, endTime, deductible, carMoney, deposit, guaranteeMoney,
                illegalMoney, allMoney, dayPrice, dayCount, value, code), subscriber);
    }

    /** 续租申请 */
    public void submitReletOrder(Subscriber subscriber, String orderId, String value, String carId, String uid, String trusteeship,
                                 String startTime, String endTime, String guaranteeMoney, String carMoney, String platformMoney,
                                 String allMoney, String dayPrice, String dayCount, String code, String code1) {
        // Identifies the rental by the original orderId. payRelet, cancelReletOrder,
        // agreeReletOrder and refuseReletOrder identify the renewal by newOrderId instead.
        first(apiService.insertNewOrder(orderId, value, carId, uid, trusteeship, startTime, endTime, guaranteeMoney, carMoney,
                platformMoney, allMoney, dayPrice, dayCount, code, code1), subscriber);
    }

    public void payRelet(Subscriber subscriber, String newOrderId, String payWay, String payMoney) {
        first(apiService.payNewOrder(newOrderId, payWay, payMoney), subscriber);
    }

    public void cancelReletOrder(Subscriber subscriber, String newOrderId) {
        first(apiService.cancelOrderNew(newOrderId), subscriber);
    }

    public void agreeReletOrder(Subscriber subscriber, String carId, String newOrderId) {
        // agreeReletOrder and refuseReletOrder both send carId together with newOrderId, in that
        // order.
        first(apiService.agreeOrder(carId, newOrderId), subscriber);
    }

    public void refuseReletOrder(Subscriber subscriber, String carId, String newOrderId) {
        first(apiService.refuseOrder(carId, newOrderId), subscriber);
    }

    public void getRiderOrderDetail(Subscriber subscriber, String orderId) {
        // Sends getOrderForUser for the orderId and delivers the first element.
        first(apiService.getOrderForUser(orderId), subscriber);
    }

    public void fetchOrderDetail(Subscriber subscriber, String orderId) {
        // Takes the same orderId but requests getOrderForCar, where getRiderOrderDetail requests
        // getOrderForUser.
        first(apiService.getOrderForCar(orderId), subscriber);
    }

    public void getRiderOrderList(Subscriber subscriber, String uid, String page) {
        first(apiService.selectOrderListForUser(uid, page), subscriber);
    }

    public void getCarOwnerOrderList(Subscriber subscriber, String uid, String page) {
        // Takes the same uid and page as getRiderOrderList but requests selectOrderListForCar.
        first(apiService.selectOrderListForCar(uid, page), subscriber);
    }

    /** 平台介入 */
    public void changeOrderState(Subscriber subscriber, String orderId, String type) {
        first(apiService.changeOrderState(orderId, type), subscriber);
    }

    public void changeOilType(Subscriber subscriber, String orderId, String oilType) {
        // orderId and oilType pass straight through; no value check happens here.
        first(apiService.changeOilType(orderId, oilType), subscriber);
    }

    /** 订单照片 */
    public void uploadOrderPhotos(Subscriber subscriber, String orderId, String contents, String images, String uid, String type) {
        // images is a single String, so a set of photos reaches this method already combined into
        // one value.
        first(apiService.insertOrderImages(orderId, contents, images, uid, type), subscriber);
    }

    // ---------------- 出险 ----------------

    public void autoReport(Subscriber subscriber, String uid, String orderId, String carId, String address, String x, String y) {
        // The seventh argument to insertAtrisk is always an empty string; the location goes
        // through address, x and y.
        first(apiService.insertAtrisk(uid, orderId, carId, address, x, y, ""), subscriber);
    }

    public void uploadInsurancePhotos(Subscriber subscriber, String aid, String images) {
        // Only two multipart fields, Aid and carpic; images is sent as text under carpic.
        first(apiService.uploadAtriskImage(part("Aid", aid), part("carpic", images)), subscriber);
    }

    public void getInsuranceRecordList(Subscriber subscriber, String uid, String page, String state) {
        // getAtriskList takes state before page, the reverse of this method's parameters, plus a
        // trailing empty string.
        first(apiService.getAtriskList(uid, state, page, ""), subscriber);
    }

    public void getInsuranceRecordDetail(Subscriber subscriber, String aid) {
        first(apiService.getAtriskSingle(aid), subscriber);
    }

    public void getViolationList(Subscriber subscriber, String uid, String carId, String page, String state) {
        // Parameters go through in the same order: uid, carId, page, state.
        first(apiService.getIllegalList(uid, carId, page, state), subscriber);
    }

    // ---------------- 车主的车 ----------------

    public void checkPlateNumber(Subscriber subscriber, String lpNumber, String driverNumber) {
        first(apiService.checkCar(lpNumber, driverNumber), subscriber);
    }

    /** 分步上传车辆资料 */
    public void uploadStepFiles(Subscriber subscriber, String step, String json) {
        // Parts are written json first, then step, the reverse of the parameter order.
        first(apiService.uploadCarAuthenticationNew(part("json", json), part("step", step)), subscriber);
    }

    /** 一次提交车辆认证 */
    public void uploadCarAuthentication(Subscriber subscriber, String lpNumber, String cardType, String drivingName, String dNumber,
                                        String driverNumber, String x, String y, String address, String uid, String image,
                                        String imageData, String carId, String distinguishNumber, String engineNumber, String city) {
        // Fifteen multipart text fields whose keys mix capitalised names such as Lpnumber and
        // Xcoordinates with lower-case ones such as uid, imagedata and carid. Each key must stay
        // exactly as written. x and y go out as Xcoordinates and Ycoordinates.
        first(apiService.uploadCarAuthentication(part("Lpnumber", lpNumber), part("Cardtype", cardType), part("Drivingname", drivingName),
                part("Dnumber", dNumber), part("Drivernumber", driverNumber), part("Xcoordinates", x), part("Ycoordinates", y),
                part("Address", address), part("uid", uid), part("image", image), part("imagedata", imageData), part("carid", carId),
                part("Distinguishnumber", distinguishNumber), part("Enginenumber", engineNumber), part("city", city)), subscriber);
    }

    public void checkCarPhoto(Subscriber subscriber, String carId) {
        first(apiService.checkCarPhoto(carId), subscriber);
    }

    public void getCarList(Subscriber subscriber, String uid, String page) {
        first(apiService.getMyCar(uid, page), subscriber);
    }

    public void getMyCarListNew(Subscriber subscriber, String uid, String page) {
        // Requests getMyCarNew rather than getMyCar; both take uid and page.
        first(apiService.getMyCarNew(uid, page), subscriber);
    }

    public void deleteCar(Subscriber subscriber, String carId) {
        first(apiService.deleteCar(carId), subscriber);
    }

    public void updateAutomatic(Subscriber subscriber, String carId, String state) {
        first(apiService.updateAutomatic(carId, state), subscriber);
    }

    public void setAutoReceive(Subscriber subscriber, String carId, String state) {
        // Sends the same updateAutomatic request as updateAutomatic.
        first(apiService.updateAutomatic(carId, state), subscriber);
    }

    public void getRentServiceDetail(Subscriber subscriber, String carId) {
        first(apiService.getCarService(carId), subscriber);
    }

    /** 车辆管理详情：车辆信息和各项服务的开通状态 */
    public void getCarSetup(Subscriber subscriber, String carId) {
        first(apiService.getCarSetup(carId), subscriber);
    }

    /** 开通或关闭车辆的一项服务 */
    public void setupCar(Subscriber subscriber, String carId, String type, String value) {
        first(apiService.setupCar(carId, type, value), subscriber);
    }

    public void setCarHosted(Subscriber subscriber, String uid, String carId, String trusteeship) {
        // The argument order uid, carId, trusteeship matches updateTrusteeship.
        first(apiService.updateTrusteeship(uid, carId, trusteeship), subscriber);
    }

    public void getCarPrice(Subscriber subscriber, String uid, String carId) {
        first(apiService.getCarPrice(uid, carId), subscriber);
    }

    public void updateCarPrice(Subscriber subscriber, String uid, String carId, String price) {
        // price is sent as text; no conversion or range check happens here.
        first(apiService.updateCarPrice(uid, carId, price), subscriber);
    }

    public void getCarConfig(Subscriber subscriber, String carId) {
        first(apiService.getConfiguration(carId), subscriber);
    }

    public void saveCarConfig(Subscriber subscriber, String carId, String cid) {
        first(apiService.insertConfiguration(carId, cid), subscriber);
    }

    public void fetchAgeLimits(Subscriber subscriber, String carId) {
        first(apiService.getLimit(carId), subscriber);
    }

    public void submitAgeLimit(Subscriber subscriber, String carId, String lid) {
        first(apiService.insertMyLimit(carId, lid), subscriber);
    }

    public void getMileageLimits(Subscriber subscriber, String carId) {
        first(apiService.getMileage(carId), subscriber);
    }

    public void updateMileageLimit(Subscriber subscriber, String carId, String mid) {
        first(apiService.insertMileage(carId, mid), subscriber);
    }

    public void getRentTimeSetting(Subscriber subscriber, String carId) {
        first(apiService.getTimes(carId), subscriber);
    }

    public void saveRentTimeSetting(Subscriber subscriber, String carId, String minHour, String maxHour, String isOrder) {
        // minHour, maxHour and isOrder travel as text. Nothing here checks that minHour is below
        // maxHour.
        first(apiService.updateTimes(carId, minHour, maxHour, isOrder), subscriber);
    }

    public void getDeliveryRemark(Subscriber subscriber, String carId) {
        first(apiService.getContents(carId), subscriber);
    }

    public void saveDeliveryRemark(Subscriber subscriber, String carId, String contents) {
        first(apiService.updateContents(carId, contents), subscriber);
    }

    public void getDeliverySetting(Subscriber subscriber, String carId) {
        first(apiService.getCarAddress(carId), subscriber);
    }

    public void updateCarAddress(Subscriber subscriber, String carId, String x, String y, String address) {
        // The argument order carId, x, y, address matches updateCarAddress.
        first(apiService.updateCarAddress(carId, x, y, address), subscriber);
    }

    public void updateDeliveryTime(Subscriber subscriber, String carId, String start, String end, String isWorkingDay, String isWeekend) {
        // start and end are sent with the two day-type flags exactly as given.
        first(apiService.updateDelivery(carId, start, end, isWorkingDay, isWeekend), subscriber);
    }

    /** 送车上门 */
    public void getSendCarState(Subscriber subscriber, String carId) {
        first(apiService.getSeal(carId), subscriber);
    }

    public void setSendCarState(Subscriber subscriber, String carId, String state) {
        first(apiService.updateSeal(carId, state), subscriber);
    }

    /** 可租日历 */
    public void getCarCalendar(Subscriber subscriber, String carId) {
        first(apiService.getUseTime(carId), subscriber);
    }

    public void getCarUseTime(Subscriber subscriber, String carId) {
        first(apiService.getUseTime(carId), subscriber);
    }

    public void getNotOrderTime(Subscriber subscriber, String carId) {
        // getCarCalendar, getCarUseTime and getNotOrderTime all send getUseTime(carId).
        // updateNotOrderTime writes back through insertUseTime.
        first(apiService.getUseTime(carId), subscriber);
    }

    public void updateNotOrderTime(Subscriber subscriber, String carId, String value) {
        // value carries the whole setting as one String, in whatever format the caller builds.
        first(apiService.insertUseTime(carId, value), subscriber);
    }

    // ---------------- 共享与长租 ----------------

    public void submitShareCar(Subscriber subscriber, String uid, String city, String carNumber, String carType, String years,
                               String carColor, String carPrice, String tel) {
        first(apiService.insertShareCar(uid, city, carNumber, carType, years, carColor, carPrice, tel), subscriber);
    }

    public void getShareCarList(Subscriber subscriber, String page) {
        first(apiService.selectShareCarList(page), subscriber);
    }

    public void orderShareCar(Subscriber subscriber, String uid, String sid, String city, String tel) {
        // Sends uid, sid, city and tel in parameter order.
        first(apiService.shareCarOrder(uid, sid, city, tel), subscriber);
    }

    public void applyAdd(Subscriber subscriber, String uid, String content, String city, String tel) {
        // Sends shareCarOrderContent, passing content instead of a sid.
        first(apiService.shareCarOrderContent(uid, content, city, tel), subscriber);
    }

    // ---------------- 接送机（乘客） ----------------

    public void getShuttleCarList(Subscriber subscriber, String carType) {
        first(apiService.selectCarList(carType), subscriber);
    }

    /** 接送机/站各车型的计价规则 */
    public void getShuttleFareRules(Subscriber subscriber) {
        // Takes no arguments; callers receive the first element of the reply.
        first(apiService.getRuleSingle(), subscriber);
    }

    public void addShuttleOrder(Subscriber subscriber, String uid, String type, String shift, String fromTime, String toTime,
                                String toDep, String toCity, String toAddress, String useName, String useTel, String carType,
                                String allMoney, String firstMoney, String ispay1, String remark, String estimatedPrice,
                                String estimatedDistance, String flightArriveTime, String startLat, String startLon,
                                String endLat, String endLon, String payWay, String deMoney, String ticketId,
                                String longMoney, String choseType) {
        // Same as submitInsertOrder but sent through insertATorderNew1, with two extra trailing
        // values, longMoney and choseType. The other twenty-five arguments keep the same order, so
        // a change to a shared field affects both methods.
        first(apiService.insertATorderNew1(uid, type, shift, fromTime, toTime, toDep, toCity, toAddress, useName, useTel, carType,
                allMoney, firstMoney, ispay1, remark, estimatedPrice, estimatedDistance, flightArriveTime, startLat, startLon,
                endLat, endLon, payWay, deMoney, ticketId, longMoney, choseType), subscriber);
    }

    public void submitInsertOrder(Subscriber subscriber, String uid, String type, String shift, String fromTime, String toTime,
                                  String toDep, String toCity, String toAddress, String useName, String useTel, String carType,
                                  String allMoney, String firstMoney, String ispay1, String remark, String estimatedPrice,
                                  String estimatedDistance, String flightArriveTime, String startLat, String startLon,
                                  String endLat, String endLon, String payWay, String deMoney, String ticketId) {
        first(apiService.insertATorder(uid, type, shift, fromTime, toTime, toDep, toCity, toAddress, useName, useTel, carType,
                allMoney, firstMoney, ispay1, remark, estimatedPrice, estimatedDistance, flightArriveTime, startLat, startLon,
                endLat, endLon, payWay, deMoney, ticketId), subscriber);
    }

    public void submitPayOrder(Subscriber subscriber, String atid, String uid, String payMoney, String payWay, String ticketId) {
        // payMoney and ticketId are sent as given; no arithmetic between them happens here.
        first(apiService.payAtOrder(atid, uid, payMoney, payWay, ticketId), subscriber);
    }

    public void submitFinishOrder(Subscriber subscriber, String atid, String payWay, String payMoney) {
        // Rider-side completion through updateGrabDoneForUser. The owner-side calls at the end of
        // this class use updateGrabDoneForCar.
        first(apiService.updateGrabDoneForUser(atid, payWay, payMoney), subscriber);
    }

    public void cancelShuttleOrder(Subscriber subscriber, String atid, String uid, String type, String payWay, String moneys) {
        first(apiService.cancelAtOrder(atid, uid, type, payWay, moneys), subscriber);
    }

    public void submitCancelOrder(Subscriber subscriber, String atid, String uid, String type, String payWay, String moneys) {
        // Identical to cancelShuttleOrder.
        first(apiService.cancelAtOrder(atid, uid, type, payWay, moneys), subscriber);
    }

    public void checkCancelShuttleOrder(Subscriber subscriber, String atid) {
        first(apiService.checkState(atid), subscriber);
    }

    public void queryShuttleOrderState(Subscriber subscriber, String atid) {
        // checkCancelShuttleOrder and queryShuttleOrderState both send checkState(atid).
        first(apiService.checkState(atid), subscriber);
    }

    public void getShuttleOrderDetail(Subscriber subscriber, String atid) {
        first(apiService.getOrderSingle(atid), subscriber);
    }

    public void getShuttleOrder(Subscriber subscriber, String atid) {
        // getShuttleOrderDetail and getShuttleOrder both send getOrderSingle(atid).
        first(apiService.getOrderSingle(atid), subscriber);
    }

    public void getRiderShuttleOrderList(Subscriber subscriber, String page, String uid) {
        // page comes before uid here, matching getOrderListForUser, unlike the rental order lists,
        // which take uid first.
        first(apiService.getOrderListForUser(page, uid), subscriber);
    }

    public void submitCancelReason(Subscriber subscriber, String uid, String oid, String name) {
        first(apiService.insertCancelReason(uid, oid, name), subscriber);
    }

    public void getEvaluateTags(Subscriber subscriber, String type) {
        first(apiService.getCommentState(type), subscriber);
    }

    public void addEvaluate(Subscriber subscriber, String uid, String type, String orderId, String contents, String other,
                            String personnel, String lastCount, String value) {
        first(apiService.insertOrderComment(uid, type, orderId, contents, other, personnel, lastCount, value), subscriber);
    }

    public void evaluateShuttleOrder(Subscriber subscriber, String uid, String type, String orderId, String contents, String other,
                                     String personnel, String lastCount, String value) {
        // Sends the same insertOrderComment request as addEvaluate.
        first(apiService.insertOrderComment(uid, type, orderId, contents, other, personnel, lastCount, value), subscriber);
    }

    // ---------------- 接送机（车主） ----------------

    public void getShuttleServiceDetail(Subscriber subscriber, String carId) {
        first(apiService.getCharteredService(carId), subscriber);
    }

    public void setShuttleAutoReceive(Subscriber subscriber, String carId, String state) {
        // Requests updateAutomaticForAt, where setAutoReceive requests updateAutomatic.
        first(apiService.updateAutomaticForAt(carId, state), subscriber);
    }

    public void getShuttleGrabCars(Subscriber subscriber, String page, String uid, String type) {
        // getAtCarList takes type before uid, the reverse of this method's parameters.
        first(apiService.getAtCarList(page, type, uid), subscriber);
    }

    public void getShuttleGrabOrders(Subscriber subscriber, String page, String uid, String carName, String carId) {
        // getGrabList takes carName and carId before uid, while this method takes uid second.
        first(apiService.getGrabList(page, carName, carId, uid), subscriber);
    }

    public void grabShuttleOrder(Subscriber subscriber, String carId, String atid) {
        // Only carId and atid are sent; no uid goes with this request.
        first(apiService.insertGrab(carId, atid), subscriber);
    }

    public void getGrabOrderDetail(Subscriber subscriber, String uid, String oid) {
        first(apiService.getGrabSingle(uid, oid), subscriber);
    }

    public void getCarOwnerShuttleOrderList(Subscriber subscriber, String page, String uid) {
        first(apiService.getOrderListForCar(page, uid), subscriber);
    }

    public void getCarShuttleOrderList(Subscriber subscriber, String page, String carId) {
        // Lists by carId, where getCarOwnerShuttleOrderList lists by uid.
        first(apiService.getMoreOrderListForCar(page, carId), subscriber);
    }

    /** 确认出发 */
    public void shuttleDepart(Subscriber subscriber, String atid) {
        // This and the following shuttle calls each send atid plus that step's values. Nothing in
        // this class enforces that departure, arrival, start and finish happen in that order.
        first(apiService.updateAtOrderNew(atid), subscriber);
    }

    /** 确认到达 */
    public void arrivePickupPoint(Subscriber subscriber, String atid) {
        first(apiService.updateGrabStandby(atid), subscriber);
    }

    /** 开始行程 */
    public void startShuttleTrip(Subscriber subscriber, String atid, String waitMoney, String waitTime) {
        // waitMoney and waitTime are worked out by the caller and sent as text.
        first(apiService.updateGrabOnRoad(atid, waitMoney, waitTime), subscriber);
    }

    public void submitRouteTrack(Subscriber subscriber, String atid, String kilometre, String time) {
        // kilometre and time pass through as text; no unit conversion happens here.
        first(apiService.updateKilometre(atid, kilometre, time), subscriber);
    }

    public void finishOrder(Subscriber subscriber, String atid, String allMoney, String distance, String nightMoney, String longMoney) {
        first(apiService.updateGrabDoneForCar(atid, allMoney, distance, nightMoney, longMoney), subscriber);
    }

    public void finishShuttleTrip(Subscriber subscriber, String atid, String allMoney, String distance, String nightMoney, String longMoney) {
        first(apiService.updateGrabDoneForCar(atid, allMoney, distance, nightMoney, longMoney), subscriber);
    }

    public void endShuttleTrip(Subscriber subscriber, String atid, String allMoney, String distance, String nightMoney, String longMoney) {
        // finishOrder, finishShuttleTrip and endShuttleTrip send the identical
        // updateGrabDoneForCar request. allMoney, nightMoney and longMoney are computed by the
        // caller.
        first(apiService.updateGrabDoneForCar(atid, allMoney, distance, nightMoney, longMoney), subscriber);
    }
}
