/*
 * Declares the HTTP calls for car listings, rental orders, driver-service orders, members,
 * invoices and payments as a Retrofit interface. The implementation is generated at run time by a
 * Retrofit instance that has an RxJava 1 call adapter and a converter able to build maps. Each
 * method picks its server action through the fixed book query parameter in its path. Its arguments
 * are added as further query parameters, form fields or multipart parts. Nothing is sent until the
 * returned Observable is subscribed, replies come back as loose string-keyed maps that callers
 * read by key, and the methods share no state.
 */
package com.dallafen.rentcar.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Paths that start with a slash resolve against the host root of the base URL and replace any path
 * it carries, while paths without one are appended to the base URL's own path. Both forms are
 * mixed below, so /WebJson.aspx and WebJson.aspx reach the same resource only while the base URL
 * ends at the host root. Moving the base URL under a sub-path would split them.
 */
public interface RentCarApi2 {

    @GET("/ATweb.aspx?book=Updatepaystate")
    Observable<List<Map<String, Object>>> updatePayState(@Query("atid") String atid);

    @GET("/WebJson.aspx?book=UpdateAutomaticForAt")
    Observable<List<Map<String, Object>>> updateAutomaticForAt(@Query("carid") String carid, @Query("state") String state);

    @GET("/WebJson.aspx?book=CarSetUpSingle")
    Observable<List<Map<String, Object>>> getCarSetup(@Query("carid") String carid);

    @GET("/Webjson.aspx?book=GetTicket")
    Observable<List<Map<String, Object>>> getTicket(@Query("uid") String uid, @Query("state") String state);

    @GET("/WebJson.aspx?book=CarserviceSingle")
    Observable<List<Map<String, Object>>> getCarService(@Query("carid") String carid);

    /**
     * Both orderid and type travel in the query string, and the accepted values of type are not
     * expressed or checked by this signature.
     */
    @GET("/WebJson.aspx?book=Changeorderstate")
    Observable<List<Map<String, Object>>> changeOrderState(@Query("orderid") String orderid, @Query("type") String type);

    @GET("/WebJson.aspx?book=CharteredserviceSingle")
    Observable<List<Map<String, Object>>> getCharteredService(@Query("carid") String carid);

    @GET("/ATweb.aspx?book=GetGrabSingle")
    Observable<List<Map<String, Object>>> getGrabSingle(@Query("uid") String uid, @Query("oid") String oid);

    @GET("/WebJson.aspx?book=CancelOrderNew")
    Observable<List<Map<String, Object>>> cancelOrderNew(@Query("newoid") String newoid);

    /**
     * agreeOrder and refuseOrder take the same carid and newoid pair and differ only in the book
     * action, so swapping the two calls compiles and changes which action the server receives.
     */
    @GET("/WebJson.aspx?book=AgreeOrder")
    Observable<List<Map<String, Object>>> agreeOrder(@Query("carid") String carid, @Query("newoid") String newoid);

    @GET("/ATweb.aspx?book=SelectCarListnew")
    Observable<List<Map<String, Object>>> selectCarList(@Query("type") String type);

    @GET("/WebJson.aspx?book=RefuseOrder")
    Observable<List<Map<String, Object>>> refuseOrder(@Query("carid") String carid, @Query("newoid") String newoid);

    /**
     * Unlike most methods here, the reply type is a single map, so the body must decode as one
     * object. A reply that decodes as a list makes the converter fail, and the Observable then
     * ends with onError instead of onNext.
     */
    @GET("/WebJson.aspx?book=GetCarBrandForSearch")
    Observable<Map<String, Object>> searchCarBrand(@Query("brand") String brand);

    /**
     * Declared with the concrete ArrayList and HashMap types, so callers receive those classes
     * rather than only the List and Map interfaces.
     */
    @GET("/WebJson.aspx?book=Checkcarphoto")
    Observable<ArrayList<HashMap<String, Object>>> checkCarPhoto(@Query("carid") String carid);

    /**
     * Takes no arguments, so the request is only the book pair in the path and every call uses the
     * same URL.
     */
    @GET("/ATweb.aspx?book=GetRuleSingle")
    Observable<List<Map<String, Object>>> getRuleSingle();

    @POST("WebJson.aspx?book=User_LoginForTel")
    Observable<List<Map<String, Object>>> loginByTel(@Query("tel") String tel);

    /**
     * page is a primitive int, so it is always sent and can never be dropped as null; Retrofit
     * turns it into text, so page 2 becomes page=2. The uppercase names X and Y are sent exactly
     * as written.
     */
    @GET("/WebJson.aspx?book=SelectCollection_List1")
    Observable<List<Map<String, Object>>> selectCollectionList(@Query("uid") String uid, @Query("page") int page, @Query("X") String x, @Query("Y") String y);

    @POST("WebJson.aspx?book=Sendsms")
    Observable<List<Map<String, Object>>> sendSms(@Query("code") String code, @Query("tel") String tel);

    /**
     * A GET that carries the whole comment and title in the URL. Retrofit percent-encodes spaces
     * and reserved characters in each value, so long feedback lengthens the request line.
     */
    @GET("WebJson.aspx?book=Insertfeedback")
    Observable<List<Map<String, Object>>> insertFeedback(@Query("uid") String uid, @Query("comment") String comment, @Query("title") String title);

    @POST("WebJson.aspx?book=User_Register")
    Observable<List<Map<String, Object>>> registerUser(@Query("username") String username, @Query("pwd") String pwd, @Query("tel") String tel, @Query("yqm") String yqm);

    /**
     * Writes a recharge record through a GET; moneys, bank and number are plain strings, and this
     * declaration enforces no numeric format on them.
     */
    @GET("WebJson.aspx?book=InsertRecharge")
    Observable<List<Map<String, Object>>> insertRecharge(@Query("uid") String uid, @Query("moneys") String moneys, @Query("type") String type, @Query("bank") String bank, @Query("number") String number);

    /**
     * The Java parameter names differ from the wire names: sTime goes out as starttime, dType as
     * Drivertype and dNumber as Drivernumber. Only the annotation values reach the server.
     */
    @POST("WebJson.aspx?book=FirstAuthentication")
    Observable<List<Map<String, Object>>> submitFirstAuthentication(@Query("name") String name, @Query("idno") String idno, @Query("starttime") String sTime, @Query("Drivertype") String dType, @Query("Drivernumber") String dNumber, @Query("uid") String uid);

    /**
     * Coordinates are passed as strings, so the caller chooses their decimal format and Retrofit
     * sends it unchanged apart from percent-encoding.
     */
    @GET("WebJson.aspx?book=InsertAtrisk")
    Observable<List<Map<String, Object>>> insertAtrisk(@Query("uid") String uid, @Query("orderid") String orderid, @Query("carid") String carid, @Query("address") String address, @Query("Xcoordinates") String xCoordinates, @Query("Ycoordinates") String yCoordinates, @Query("contents") String contents);

    @GET("WebJson.aspx?book=InsertShareCar")
    Observable<List<Map<String, Object>>> insertShareCar(@Query("uid") String uid, @Query("city") String city, @Query("carnumber") String carNumber, @Query("cartype") String carType, @Query("years") String years, @Query("carcolor") String carColor, @Query("carprice") String carPrice, @Query("tel") String tel);

    /**
     * Shares the Insertkp path with insertInvoiceByEmail further down. This variant sends name,
     * tel, Area and address, while the other sends email in their place, so the two differ only in
     * the parameters they put on the URL.
     */
    @GET("WebJson.aspx?book=Insertkp")
    Observable<List<Map<String, Object>>> insertInvoice(@Query("uid") String uid, @Query("type") String type, @Query("title") String title, @Query("companytitle") String companyTitle, @Query("moneys") String moneys, @Query("oid") String oid, @Query("name") String name, @Query("tel") String tel, @Query("Area") String area, @Query("address") String address);

    @FormUrlEncoded
    @POST("WebJson.aspx?book=Changeordertime")
    Observable<List<Map<String, Object>>> changeOrderTime(@Field("orderid") String orderid, @Field("uid") String uid, @Field("starttime") String startTime, @Field("endtime") String endTime,
                                                   @Field("Deductible") String deductible, @Field("carmoney") String cartMoney, @Field("deposit") String deposit, @Field("guaranteemoney") String guaranteeMoney,
                                                   @Field("Illegalmoney") String illegalMoney, @Field("Allmoney") String allMoney, @Field("dayprice") String dayPrice, @Field("daycount") String dayCount,
                                                   @Field("value") String value, @Field("code") String code);

    /**
     * Fifteen filters go out as separate query parameters, and any passed as null is left off the
     * URL, so callers can send only the filters they use. page is a String here, unlike the int
     * page of selectCollectionList.
     */
    @GET("/WebJson.aspx?book=SearchCar")
    Observable<List<Map<String, Object>>> searchCar(@Query("uid") String uid, @Query("Cars") String cars, @Query("minmoney") String minmoney, @Query("maxmoney") String maxmoney, @Query("Models") String models, @Query("types") String types, @Query("Dnumber") String dnumber, @Query("X") String x, @Query("Y") String y, @Query("orderby") String orderby, @Query("brandnew") String brandnew, @Query("carseries") String carseries, @Query("keys") String keys, @Query("city") String city, @Query("page") String page);

    /**
     * Form-encoded booking with 25 fields. insertATorderNew1 below posts the same 25 fields plus
     * Longmoney and chosetype to a different book action, so a field added to one method is not
     * carried by the other.
     */
    @FormUrlEncoded
    @POST("/ATweb.aspx?book=InsertATorder")
    Observable<List<Map<String, Object>>> insertATorder(@Field("uid") String uid, @Field("type") String type, @Field("shift") String shift, @Field("fromtime") String fromTime, @Field("totime") String toTime, @Field("todep") String toDep, @Field("tocity") String toCity, @Field("toaddress") String toAddress, @Field("usename") String useName, @Field("usetel") String useTel, @Field("cartype") String carType, @Field("allmoney") String allMoney, @Field("firstmoney") String firstMoney, @Field("ispay1") String ispay1, @Field("remark") String remark, @Field("Estimatedprice") String estimatedPrice, @Field("Estimateddistance") String estimatedDistance, @Field("flightArriveTime") String flightArriveTime, @Field("startlat") String startlat, @Field("startlon") String startlon, @Field("endlat") String endlat, @Field("endlon") String endlon, @Field("payway") String payWay, @Field("Demoney") String demoney, @Field("ticketid") String ticketid);

    @FormUrlEncoded
    @POST("/ATweb.aspx?book=InsertATordernew1")
    Observable<List<Map<String, Object>>> insertATorderNew1(@Field("uid") String uid, @Field("type") String type, @Field("shift") String shift, @Field("fromtime") String fromTime, @Field("totime") String toTime,
                                                     @Field("todep") String toDep, @Field("tocity") String toCity, @Field("toaddress") String toAddress, @Field("usename") String useName,
                                                     @Field("usetel") String useTel, @Field("cartype") String carType, @Field("allmoney") String allMoney, @Field("firstmoney") String firstMoney,
                                                     @Field("ispay1") String ispay1, @Field("remark") String remark, @Field("Estimatedprice") String estimatedPrice, @Field("Estimateddistance") String estimatedDistance,
                                                     @Field("flightArriveTime") String flightArriveTime, @Field("startlat") String startlat, @Field("startlon") String startlon, @Field("endlat") String endlat,
                                                     @Field("endlon") String endlon, @Field("payway") String payWay, @Field("Demoney") String demoney, @Field("ticketid") String ticketid,
                                                     @Field("Longmoney") String longmoney, @Field("chosetype") String chosetype);

    @Multipart
    @POST("/WebJson.aspx?book=InsertAtrisk_Image")
    Observable<List<Map<String, Object>>> uploadAtriskImage(@Part MultipartBody.Part Aid, @Part MultipartBody.Part carpic);

    /**
     * uid is sent as a multipart part too, so the caller must build it as a MultipartBody.Part
     * with its own form name, just like the two image parts.
     */
    @Multipart
    @POST("/WebJson.aspx?book=Certificate")
    Observable<List<Map<String, Object>>> uploadCertificate(@Part MultipartBody.Part front, @Part MultipartBody.Part back, @Part MultipartBody.Part uid);

    /**
     * Any of the five parts may be null; null parts are skipped, so a request can carry any subset
     * of them.
     */
    @Multipart
    @POST("/WebJson.aspx?book=InsertOrderImage")
    Observable<List<Map<String, Object>>> uploadOrderImage(@Part MultipartBody.Part orderid, @Part MultipartBody.Part carpic, @Part MultipartBody.Part licensePlate, @Part MultipartBody.Part carTotal, @Part MultipartBody.Part Clean);

    /**
     * Text values such as uid and birthday travel as parts alongside picpath and iconpath, so
     * everything goes in one multipart body. updateMemberSingle below posts only the first three
     * of these parts to a separate action.
     */
    @Multipart
    @POST("WebJson.aspx?book=UpdateMember")
    Observable<List<Map<String, Object>>> updateMember(@Part MultipartBody.Part picpath, @Part MultipartBody.Part iconpath, @Part MultipartBody.Part uid, @Part MultipartBody.Part nikename, @Part MultipartBody.Part birthday, @Part MultipartBody.Part gerender);

    /**
     * Fifteen parts in one body. Retrofit writes them in parameter order, but the server tells
     * them apart by the form name inside each part, so position matters only for the Java call.
     */
    @Multipart
    @POST("/WebJson.aspx?book=CarAuthentication")
    Observable<List<Map<String, Object>>> uploadCarAuthentication(@Part MultipartBody.Part identity, @Part MultipartBody.Part identityback, @Part MultipartBody.Part Licensefront, @Part MultipartBody.Part driver, @Part MultipartBody.Part Dnumber, @Part MultipartBody.Part Lpnumber,
                                                                 @Part MultipartBody.Part Model, @Part MultipartBody.Part Models, @Part MultipartBody.Part Vin, @Part MultipartBody.Part Equipmodel, @Part MultipartBody.Part Equipnumber, @Part MultipartBody.Part Drivetype,
                                                                 @Part MultipartBody.Part Drivemode, @Part MultipartBody.Part uid, @Part MultipartBody.Part seat);

    /**
     * Eighteen parts. extraPart and lastPart have no fixed form name in this declaration, so
     * whatever name the caller gives those parts is what the server receives.
     */
    @Multipart
    @POST("/WebJson.aspx?book=OrderNew")
    Observable<List<Map<String, Object>>> uploadNewOrder(@Part MultipartBody.Part uid, @Part MultipartBody.Part orderid, @Part MultipartBody.Part carpic, @Part MultipartBody.Part licensePlate, @Part MultipartBody.Part carTotal, @Part MultipartBody.Part Clean, @Part MultipartBody.Part oilType,
                                                        @Part MultipartBody.Part reductionpic, @Part MultipartBody.Part cheekReducPic, @Part MultipartBody.Part cheekreducpic2, @Part MultipartBody.Part homepic, @Part MultipartBody.Part facepic,
                                                        @Part MultipartBody.Part drivematerialpic, @Part MultipartBody.Part identitypic, @Part MultipartBody.Part drivingpic, @Part MultipartBody.Part fileimg,
                                                        @Part MultipartBody.Part extraPart, @Part MultipartBody.Part lastPart);

    /**
     * Posts a multipart body to the same InsertOrder action that insertOrder near the end sends as
     * a form body with a different set of fields. The two are not interchangeable even though the
     * URL is the same.
     */
    @Multipart
    @POST("WebJson.aspx?book=InsertOrder")
    Observable<List<Map<String, Object>>> uploadOrder(@Part MultipartBody.Part uid, @Part MultipartBody.Part carid, @Part MultipartBody.Part allmoney, @Part MultipartBody.Part days, @Part MultipartBody.Part addpayment, @Part MultipartBody.Part deposit, @Part MultipartBody.Part guaranteepay,
                                               @Part MultipartBody.Part discount, @Part MultipartBody.Part Deductible, @Part MultipartBody.Part token, @Part MultipartBody.Part xcoordinates, @Part MultipartBody.Part ycoordinates, @Part MultipartBody.Part drivingno,
                                               @Part MultipartBody.Part photo, @Part MultipartBody.Part Licenseid, @Part MultipartBody.Part Licensedate, @Part MultipartBody.Part r1, @Part MultipartBody.Part r2, @Part MultipartBody.Part r3, @Part MultipartBody.Part oilcount, @Part MultipartBody.Part DeliveryXcoordinates);

    /**
     * Like searchCarBrand and matchCarBrand, the reply is decoded as one map, not a list.
     */
    @GET("/WebJson.aspx?book=GetCarBrand")
    Observable<Map<String, Object>> getCarBrand();

    /**
     * A POST whose only value is in the query string, so the body is empty.
     */
    @POST("WebJson.aspx?book=GetFirstA")
    Observable<List<Map<String, Object>>> getFirstAuthentication(@Query("uid") String uid);

    /**
     * Both tel and pwd are query parameters on a POST, so they appear in the request URL and the
     * body stays empty.
     */
    @POST("WebJson.aspx?book=User_Login")
    Observable<List<Map<String, Object>>> login(@Query("tel") String tel, @Query("pwd") String pwd);

    // Third-party bank card verification service
    @GET("verifybankcard3/query?key=YOUR_JUHE_API_KEY")
    Observable<Map<String, Object>> verifyBankCard(@Query("idcard") String idcard, @Query("realname") String realname, @Query("bankcard") String bankcard);

    @GET("WebJson.aspx?book=UpdateTimes")
    Observable<List<Map<String, Object>>> updateTimes(@Query("carid") String carid, @Query("minhour") String minHour, @Query("maxhour") String maxHour, @Query("Isorder") String isOrder);

    /**
     * The working-day and weekend flags are strings, so the caller decides how they are written;
     * null flags are omitted from the URL.
     */
    @GET("WebJson.aspx?book=UpdateDelivery")
    Observable<List<Map<String, Object>>> updateDelivery(@Query("carid") String carid, @Query("DeliveryStart") String deliveryStart, @Query("DeliveryEnd") String deliveryEnd, @Query("IsWorkingDay") String isWorkingDay, @Query("IsWeekend") String isWeekend);

    /**
     * Same path as insertInvoice; this variant carries email and leaves out name, tel, Area and
     * address.
     */
    @GET("WebJson.aspx?book=Insertkp")
    Observable<List<Map<String, Object>>> insertInvoiceByEmail(@Query("uid") String uid, @Query("type") String type, @Query("title") String title, @Query("companytitle") String companyTitle, @Query("moneys") String moneys, @Query("oid") String oid, @Query("email") String email);

    /**
     * Written without a leading slash, so it resolves under the base URL's own path, unlike the
     * slash-prefixed ATweb.aspx calls around it.
     */
    @GET("ATweb.aspx?book=InsertOrderComment")
    Observable<List<Map<String, Object>>> insertOrderComment(@Query("uid") String uid, @Query("type") String type, @Query("orderid") String orderid, @Query("contents") String contents, @Query("other") String other, @Query("personnel") String personnel, @Query("lastcount") String lastCount, @Query("value") String value);

    /**
     * Takes a json part and a file part, so structured data and the file travel as separate parts
     * of one body. The reply is declared with concrete ArrayList and HashMap types.
     */
    @Multipart
    @POST("/WebJson.aspx?book=CarAuthenticationnew1")
    Observable<ArrayList<HashMap<String, Object>>> uploadCarAuthenticationNew(@Part MultipartBody.Part json, @Part MultipartBody.Part file);

    @Multipart
    @POST("WebJson.aspx?book=UpdateMember_single")
    Observable<List<Map<String, Object>>> updateMemberSingle(@Part MultipartBody.Part picpath, @Part MultipartBody.Part iconpath, @Part MultipartBody.Part uid);

    /**
     * No parameters, so every call requests the same URL.
     */
    @GET("/WebJson.aspx?book=GetModels")
    Observable<List<Map<String, Object>>> getModels();

    @GET("WebJson.aspx?book=GetuserMoney")
    Observable<List<Map<String, Object>>> getUserMoney(@Query("uid") String uid);

    @POST("WebJson.aspx?book=ChangePassword")
    Observable<List<Map<String, Object>>> changePassword(@Query("tel") String tel, @Query("password") String password);

    /**
     * The Java parameter carId goes out as lowercase carid, the name the other car calls use.
     */
    @GET("WebJson.aspx?book=UpdateTrusteeship")
    Observable<List<Map<String, Object>>> updateTrusteeship(@Query("uid") String uid, @Query("carid") String carId, @Query("Trusteeship") String trusteeship);

    @GET("WebJson.aspx?book=UpdateCaraddress")
    Observable<List<Map<String, Object>>> updateCarAddress(@Query("carid") String carid, @Query("Xcoordinates") String xCoordinates, @Query("Ycoordinates") String yCoordinates, @Query("address") String address);

    /**
     * Paging and position arrive as strings, and a null city is left off the URL.
     */
    @GET("WebJson.aspx?book=SelectRecentbrowse_List")
    Observable<List<Map<String, Object>>> selectRecentBrowse(@Query("uid") String uid, @Query("page") String page, @Query("X") String x, @Query("Y") String y, @Query("city") String city);

    // Third-party bank card lookup service
    @GET("bankcardsilk/query.php?key=YOUR_JUHE_API_KEY")
    Observable<Map<String, Object>> verifyBankCardNum(@Query("num") String num);

    @GET("WebJson.aspx?book=GetRecharge")
    Observable<List<Map<String, Object>>> getRecharge(@Query("uid") String uid, @Query("page") String page);

    /**
     * moneys is sent as text exactly as the caller formats it, so 150 and 150.00 are different
     * strings on the wire.
     */
    @GET("WebJson.aspx?book=UpdateCarPrice")
    Observable<List<Map<String, Object>>> updateCarPrice(@Query("uid") String uid, @Query("carid") String carid, @Query("moneys") String moneys);

    @GET("WebJson.aspx?book=ShareCar_Order")
    Observable<List<Map<String, Object>>> shareCarOrder(@Query("uid") String uid, @Query("sid") String sid, @Query("city") String city, @Query("tel") String tel);

    /**
     * Passes payway and moneys with the cancellation; no amount is computed or checked in this
     * declaration.
     */
    @GET("/ATweb.aspx?book=CancelOrder")
    Observable<List<Map<String, Object>>> cancelAtOrder(@Query("atid") String atid, @Query("uid") String uid, @Query("type") String type, @Query("payway") String payWay, @Query("moneys") String moneys);

    @GET("WebJson.aspx?book=GetNewstype")
    Observable<List<Map<String, Object>>> getNewsType(@Query("type") String type);

    @GET("/WebJson.aspx?book=InsertCollection")
    Observable<List<Map<String, Object>>> insertCollection(@Query("carid") String carid, @Query("uid") String uid);

    @GET("WebJson.aspx?book=InRsa")
    Observable<List<Map<String, Object>>> verifyIdentity(@Query("name") String name, @Query("idno") String idNumber, @Query("uid") String uid);

    /**
     * Takes the same inputs as shareCarOrder except that content replaces sid, and it calls the
     * ShareCar_Order1 action instead.
     */
    @GET("WebJson.aspx?book=ShareCar_Order1")
    Observable<List<Map<String, Object>>> shareCarOrderContent(@Query("uid") String uid, @Query("content") String content, @Query("city") String city, @Query("tel") String tel);

    /**
     * All money and distance values are strings, so any rounding or choice of unit happens before
     * the call.
     */
    @GET("/ATweb.aspx?book=UpdateGrabDoneForcarnew")
    Observable<List<Map<String, Object>>> updateGrabDoneForCar(@Query("atid") String atid, @Query("allmoney") String allMoney, @Query("distance") String distance, @Query("nightmoney") String nightMoney, @Query("longmoney") String longmoney);

    @GET("WebJson.aspx?book=GetCarBrandMatching")
    Observable<Map<String, Object>> matchCarBrand(@Query("brand") String brand);

    @GET("WebJson.aspx?book=SelectNews_List")
    Observable<List<Map<String, Object>>> selectNewsList(@Query("type") String type, @Query("page") String page);

    /**
     * param and sign are passed through as given; this declaration neither computes nor checks
     * them.
     */
    @GET("WebJson.aspx?book=getResult")
    Observable<List<Map<String, Object>>> getResult(@Query("param") String param, @Query("sign") String sign, @Query("uid") String uid);

    @GET("WebJson.aspx?book=GetAtriskList")
    Observable<List<Map<String, Object>>> getAtriskList(@Query("uid") String uid, @Query("state") String state, @Query("page") String page, @Query("type") String type);

    /**
     * paymoney is sent as given, and this declaration does not relate it to any stored order
     * amount.
     */
    @GET("/ATweb.aspx?book=PayOrder")
    Observable<List<Map<String, Object>>> payAtOrder(@Query("atid") String atid, @Query("uid") String uid, @Query("paymoney") String payMoney, @Query("payway") String payWay, @Query("ticketid") String ticketid);

    @GET("WebJson.aspx?book=GetTimes")
    Observable<List<Map<String, Object>>> getTimes(@Query("carid") String carid);

    @GET("WebJson.aspx?book=MyCar")
    Observable<List<Map<String, Object>>> getMyCar(@Query("uid") String uid, @Query("page") String page);

    @GET("WebJson.aspx?book=Initialization")
    Observable<List<Map<String, Object>>> initialize(@Query("uid") String uid, @Query("name") String name, @Query("idno") String idno);

    @GET("WebJson.aspx?book=GetIllegalList")
    Observable<List<Map<String, Object>>> getIllegalList(@Query("uid") String uid, @Query("carid") String carid, @Query("page") String page, @Query("state") String state);

    @GET("WebJson.aspx?book=GetUseTime")
    Observable<List<Map<String, Object>>> getUseTime(@Query("carid") String carid);

    @GET("WebJson.aspx?book=MyCarNew")
    Observable<List<Map<String, Object>>> getMyCarNew(@Query("uid") String uid, @Query("page") String page);

    @GET("WebJson.aspx?book=CheckSearch")
    Observable<List<Map<String, Object>>> checkSearch(@Query("uid") String uid, @Query("name") String name, @Query("idno") String idno);

    /**
     * page comes first in the parameter list, so a call that swaps page and carname compiles but
     * sends each value under the other's name.
     */
    @GET("/ATweb.aspx?book=GrabListnew1")
    Observable<List<Map<String, Object>>> getGrabList(@Query("page") String page, @Query("carname") String carname, @Query("carid") String carid, @Query("uid") String uid);

    @GET("WebJson.aspx?book=GetLimit")
    Observable<List<Map<String, Object>>> getLimit(@Query("carid") String carid);

    @GET("WebJson.aspx?book=GetCarPrice")
    Observable<List<Map<String, Object>>> getCarPrice(@Query("uid") String uid, @Query("carid") String carid);

    @GET("/ATweb.aspx?book=Getcarlist")
    Observable<List<Map<String, Object>>> getAtCarList(@Query("page") String page, @Query("type") String type, @Query("uid") String uid);

    @GET("/Webjson.aspx?book=GetCanuseTicket")
    Observable<List<Map<String, Object>>> getUsableTickets(@Query("uid") String uid, @Query("categorytype") String categoryType, @Query("days") String days, @Query("allmoney") String allMoney);

    @GET("WebJson.aspx?book=GetMileage")
    Observable<List<Map<String, Object>>> getMileage(@Query("carid") String carid);

    /**
     * Form-encoded, so carid and value go in the request body rather than the URL, unlike the GET
     * calls getUseTime and updateTimes.
     */
    @FormUrlEncoded
    @POST("WebJson.aspx?book=InsertUseTime")
    Observable<List<Map<String, Object>>> insertUseTime(@Field("carid") String carid, @Field("value") String value);

    /**
     * waitmoney and waittime travel as strings in the query.
     */
    @GET("/ATweb.aspx?book=UpdateGrabonroad")
    Observable<List<Map<String, Object>>> updateGrabOnRoad(@Query("atid") String atid, @Query("waitmoney") String waitMoney, @Query("waittime") String waitTime);

    /**
     * The X and Y coordinates and city are query strings, and any passed as null is omitted.
     */
    @GET("/WebJson.aspx?book=IndexNew")
    Observable<List<Map<String, Object>>> getIndex(@Query("uid") String uid, @Query("X") String x, @Query("Y") String y, @Query("city") String city);

    @GET("WebJson.aspx?book=GetConfiguration")
    Observable<List<Map<String, Object>>> getConfiguration(@Query("carid") String carid);

    @GET("WebJson.aspx?book=InsertMyLimit")
    Observable<List<Map<String, Object>>> insertMyLimit(@Query("carid") String carid, @Query("Lid") String lid);

    @GET("/ATweb.aspx?book=UpdateGrabDoneForuser")
    Observable<List<Map<String, Object>>> updateGrabDoneForUser(@Query("atid") String atid, @Query("payway") String payWay, @Query("paymoney") String payMoney);

    @GET("WebJson.aspx?book=GetCaraddress")
    Observable<List<Map<String, Object>>> getCarAddress(@Query("carid") String carid);

    @GET("WebJson.aspx?book=InsertMileage")
    Observable<List<Map<String, Object>>> insertMileage(@Query("carid") String carid, @Query("Mid") String mid);

    /**
     * kilometre and time are passed as strings; this declaration does no unit handling.
     */
    @GET("/ATweb.aspx?book=Updatekilometre")
    Observable<List<Map<String, Object>>> updateKilometre(@Query("atid") String atid, @Query("kilometre") String kilometre, @Query("time") String time);

    @GET("WebJson.aspx?book=GetSeal")
    Observable<List<Map<String, Object>>> getSeal(@Query("carid") String carid);

    @GET("WebJson.aspx?book=InsertGetConfiguration")
    Observable<List<Map<String, Object>>> insertConfiguration(@Query("carid") String carid, @Query("Cid") String cid);

    /**
     * Sends carid, type and value as query parameters; which values type accepts is not expressed
     * in this signature.
     */
    @GET("/WebJson.aspx?book=SetupCar")
    Observable<List<Map<String, Object>>> setupCar(@Query("carid") String carid, @Query("type") String type, @Query("value") String value);

    @GET("WebJson.aspx?book=GetContents")
    Observable<List<Map<String, Object>>> getContents(@Query("carid") String carid);

    @GET("WebJson.aspx?book=UpdateSeal")
    Observable<List<Map<String, Object>>> updateSeal(@Query("carid") String carid, @Query("state") String state);

    @GET("/WebJson.aspx?book=PayNewOrder")
    Observable<List<Map<String, Object>>> payNewOrder(@Query("newoid") String newoid, @Query("payway") String payWay, @Query("paymoney") String paymoney);

    @GET("WebJson.aspx?book=SelectShareCar_List")
    Observable<List<Map<String, Object>>> selectShareCarList(@Query("page") String page);

    @GET("WebJson.aspx?book=UpdateContents")
    Observable<List<Map<String, Object>>> updateContents(@Query("carid") String carid, @Query("contents") String contents);

    @GET("/ATweb.aspx?book=InsertCancelReson")
    Observable<List<Map<String, Object>>> insertCancelReason(@Query("uid") String uid, @Query("oid") String oid, @Query("name") String name);

    /**
     * The Java argument aid is sent as Aid with a capital A.
     */
    @GET("WebJson.aspx?book=GetAtriskSingle")
    Observable<List<Map<String, Object>>> getAtriskSingle(@Query("Aid") String aid);

    /**
     * Form-encoded POST, so orderid and oiltype go in the body, not the URL.
     */
    @FormUrlEncoded
    @POST("WebJson.aspx?book=Changeoiltype")
    Observable<List<Map<String, Object>>> changeOilType(@Field("orderid") String orderid, @Field("oiltype") String oiltype);

    @GET("WebJson.aspx?book=DeleteCar")
    Observable<List<Map<String, Object>>> deleteCar(@Query("carid") String carid);

    @GET("WebJson.aspx?book=UpdateAutomatic")
    Observable<List<Map<String, Object>>> updateAutomatic(@Query("carid") String carid, @Query("state") String state);

    @GET("WebJson.aspx?book=SelectAuthentication")
    Observable<List<Map<String, Object>>> getAuthentication(@Query("uid") String uid);

    @GET("WebJson.aspx?book=Selectkp_List")
    Observable<List<Map<String, Object>>> selectInvoiceList(@Query("uid") String uid, @Query("page") String page);

    @GET("WebJson.aspx?book=CheckTrusteeship")
    Observable<List<Map<String, Object>>> checkTrusteeship(@Query("uid") String uid);

    @GET("WebJson.aspx?book=InsertTask")
    Observable<List<Map<String, Object>>> insertTask(@Query("uid") String uid, @Query("cid") String cid);

    /**
     * getOrderForUser and getOrderForCar send the same orderid and differ only in the book action
     * they call.
     */
    @GET("/WebJson.aspx?book=OrderSingleForUser")
    Observable<List<Map<String, Object>>> getOrderForUser(@Query("orderid") String orderid);

    @GET("/WebJson.aspx?book=SelectOrder_ListForUser1")
    Observable<List<Map<String, Object>>> selectOrderListForUser(@Query("uid") String uid, @Query("page") String page);

    @GET("/WebJson.aspx?book=OrderSingleForCar")
    Observable<List<Map<String, Object>>> getOrderForCar(@Query("orderid") String orderid);

    @GET("/WebJson.aspx?book=SelectOrder_ListForCar1")
    Observable<List<Map<String, Object>>> selectOrderListForCar(@Query("uid") String uid, @Query("page") String page);

    @GET("/ATweb.aspx?book=UpdateATordernew1")
    Observable<List<Map<String, Object>>> updateAtOrderNew(@Query("atid") String atid);

    /**
     * Lpnumber and Drivernumber keep their capital letters on the wire.
     */
    @GET("/WebJson.aspx?book=CheckCar")
    Observable<List<Map<String, Object>>> checkCar(@Query("Lpnumber") String lpnumber, @Query("Drivernumber") String drivernumber);

    @GET("/ATweb.aspx?book=UpdateGrabstandby")
    Observable<List<Map<String, Object>>> updateGrabStandby(@Query("atid") String atid);

    @GET("/ATweb.aspx?book=InsertGrab")
    Observable<List<Map<String, Object>>> insertGrab(@Query("carid") String carid, @Query("atid") String atid);

    @GET("/ATweb.aspx?book=GetCommentState")
    Observable<List<Map<String, Object>>> getCommentState(@Query("type") String type);

    @GET("/ATweb.aspx?book=GetOrderListForcar")
    Observable<List<Map<String, Object>>> getOrderListForCar(@Query("page") String page, @Query("uid") String uid);

    /**
     * Uses the query name id, not the atid that most ATweb.aspx calls take.
     */
    @GET("/ATweb.aspx?book=GetOrderSingle")
    Observable<List<Map<String, Object>>> getOrderSingle(@Query("id") String id);

    @GET("/ATweb.aspx?book=moreorderlist_car")
    Observable<List<Map<String, Object>>> getMoreOrderListForCar(@Query("page") String page, @Query("carid") String carid);

    @GET("/ATweb.aspx?book=CheckState")
    Observable<List<Map<String, Object>>> checkState(@Query("atid") String atid);

    @GET("/ATweb.aspx?book=GetOrderListForuser")
    Observable<List<Map<String, Object>>> getOrderListForUser(@Query("page") String page, @Query("uid") String uid);

    @GET("WebJson.aspx?book=UpdateMemberType")
    Observable<List<Map<String, Object>>> updateMemberType(@Query("uid") String uid, @Query("type") String type, @Query("value") String value);

    @GET("WebJson.aspx?book=CheckFreedeposit")
    Observable<List<Map<String, Object>>> checkFreeDeposit(@Query("uid") String uid);

    /**
     * Twenty form fields sent in a form body to the InsertOrder action that uploadOrder also uses.
     * With this many String parameters in a row, values passed in swapped positions compile and
     * land in the wrong field.
     */
    @FormUrlEncoded
    @POST("WebJson.aspx?book=InsertOrder")
    Observable<List<Map<String, Object>>> insertOrder(@Field("carid") String carid, @Field("uid") String uid, @Field("automatic") String automatic, @Field("starttime") String startTime, @Field("endtime") String endTime,
                                               @Field("Deductible") String deductible, @Field("guaranteemoney") String guaranteeMoney, @Field("oilmoney") String oilMoney, @Field("carmoney") String carMoney,
                                               @Field("deposit") String deposit, @Field("platformmoney") String platformMoney, @Field("Illegalmoney") String illegalMoney, @Field("Allmoney") String allMoney,
                                               @Field("Trusteeship") String trusteeship, @Field("value") String value, @Field("dayprice") String dayPrice, @Field("daycount") String dayCount,
                                               @Field("code") String code, @Field("Demoney") String demoney, @Field("ticketid") String ticketid);

    /**
     * code and code1 are separate form fields; both are sent, and nothing in this declaration
     * relates them.
     */
    @FormUrlEncoded
    @POST("WebJson.aspx?book=InsertNewOrder")
    Observable<List<Map<String, Object>>> insertNewOrder(@Field("orderid") String orderid, @Field("value") String value, @Field("carid") String carid, @Field("uid") String uid, @Field("Trusteeship") String trusteeship,
                                                  @Field("starttime") String startTime, @Field("endtime") String endTime, @Field("guaranteemoney") String guaranteeMoney, @Field("carmoney") String carMoney,
                                                  @Field("platformmoney") String platformMoney, @Field("Allmoney") String allMoney, @Field("dayprice") String dayPrice, @Field("daycount") String dayCount,
                                                  @Field("code") String code, @Field("code1") String code1);

    /**
     * Sends image as a plain form field, not a multipart part, so any image must already be text
     * when passed. The String type is all this declaration fixes about it.
     */
    @FormUrlEncoded
    @POST("WebJson.aspx?book=InsertOrderiamge")
    Observable<List<Map<String, Object>>> insertOrderImages(@Field("oid") String oid, @Field("contents") String contents, @Field("image") String image, @Field("uid") String uid, @Field("type") String type);

}
