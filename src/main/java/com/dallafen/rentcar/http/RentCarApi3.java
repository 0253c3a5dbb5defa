/*
 * Declares the HTTP calls the app makes to one server script, WebJson.aspx, where the fixed "book"
 * query value in each annotation picks the server action and the method parameters supply its
 * arguments. Retrofit builds the implementation from these annotations, and each call returns an
 * RxJava 1 Observable whose response is typed as a list of string-keyed maps or a single map, so
 * callers read fields by key name rather than through model classes. With Retrofit's RxJava
 * adapter, no request is sent until the returned Observable is subscribed, and each new
 * subscription sends the request again. Paths that begin with a slash resolve against the host
 * root of the base URL, so they drop any path segment the base URL carries. The one path without
 * the slash, in getRecentBrowseList, resolves relative to the base URL's path instead.
 */
package com.dallafen.rentcar.http;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RentCarApi3 {
    //获取城市
    @GET("/WebJson.aspx?book=Select_city")
    Observable<List<Map<String,Object>>> getCities();

    //获取车品牌及对应车系详情
    @GET("/WebJson.aspx?book=GetCarBrandDetail")
    Observable<Map<String,Object>> getCarBrandDetail(@Query("brand")String brand);

    //获取新闻列表
    @GET("/WebJson.aspx?book=SelectNews_List")
    Observable<List<Map<String,Object>>> getNewsList(@Query("type")String type, @Query("page")int page);

    //获取新闻列表
    @GET("/WebJson.aspx?book=SelectNews_List")
    Observable<List<Map<String,Object>>> getNewsListByRule(@Query("type")String type, @Query("page")int page,
                                            @Query("rule")String rule);

    //获取最近浏览信息
    @GET("WebJson.aspx?book=SelectRecentbrowse_List")
    Observable<List<Map<String, Object>>> getRecentBrowseList(@Query("uid")String uid, @Query("city")String type,
                                                       @Query("page") int page);

    //获取某品牌，车系，地址车型信息
    @GET("/WebJson.aspx?book=getbrandyeardetail")
    Observable<Map<String,Object>> getBrandYearDetail(@Query("brand")String brand,@Query("Carseries")String carSeries,
                                               @Query("fromaddress")String fromAddress);

    //获取特殊日期列表
    @GET("/WebJson.aspx?book=SelectSpecialDays_List")
    Observable<List<Map<String,Object>>> getSpecialDays();

    //提交公积金信息（账号、身份证号和密码放在表单里，不进地址）
    @FormUrlEncoded
    @POST("/WebJson.aspx?book=AccumulationFund")
    Observable<List<Map<String,Object>>> submitAccumulationFund(@Field("uid")String uid,
                                                          @Field("numbers")String numbers,
                                                          @Field("idno")String idno,
                                                          @Field("password")String password);

    //取消当前车的订单
    @GET("/WebJson.aspx?book=CancelOrderForCar&type=carcancel")
    Observable<List<Map<String,Object>>> cancelCarOrder(@Query("orderid")String orderid,
                                                  @Query("uid")String uid,
                                                  @Query("rid")String rid,
                                                  @Query("moneys")String moneys,
                                                  @Query("moneys1")String moneys1,
                                                  @Query("payway")String payway);

    //取消当前用户的订单
    @GET("/WebJson.aspx?book=CancelOrderForUser&type=usercancel")
    Observable<List<Map<String,Object>>> cancelUserOrder(@Query("orderid")String orderid,
                                                  @Query("uid")String uid,
                                                  @Query("rid")String rid,
                                                  @Query("moneys")String moneys,
                                                  @Query("moneys1")String moneys1,
                                                  @Query("payway")String payway);

    //获取车的详情
    @GET("/WebJson.aspx?book=GetCarSingleForId")
    Observable<List<Map<String,Object>>> getCarSingleById(@Query("carid")String carid,
                                                    @Query("X")String X,
                                                    @Query("Y")String Y,
                                                    @Query("uid")String uid);

    //获取车主车的详情
    @GET("/WebJson.aspx?book=GetCarSingleForOwner")
    Observable<List<Map<String,Object>>> getCarOwnerDetail(@Query("carid")String carid);

    //获取车的追加金额金额
    @GET("/WebJson.aspx?book=Changemoney")
    Observable<List<Map<String,Object>>> changeMoney(@Query("oid")String oid,
                                                    @Query("type")String type,
                                                    @Query("uid")String uid,
                                                    @Query("moneys")String moneys,
                                                    @Query("contents")String contents,
                                                    @Query("payway")String payway,
                                                    @Query("Lsnumber")String Lsnumber);

    //提交驾照认证信息
    @POST("/WebJson.aspx?book=Drivinglicense")
    Observable<List<Map<String,Object>>> submitDrivingLicense(@Query("Lpnumber")String Lpnumber,
                                                       @Query("Cardtype")String Cardtype,
                                                       @Query("Drivingname")String Drivingname,
                                                       @Query("Dnumber")String Dnumber,
                                                       @Query("Number")String Number,
                                                       @Query("Distinguishnumber")String Distinguishnumber,
                                                       @Query("Enginenumber")String Enginenumber,
                                                       @Query("uid")String uid);

    //提交评论
    @POST("/WebJson.aspx?book=InsertOrderComment")
    Observable<List<Map<String,Object>>> insertOrderComment(@Query("type")String type,
                                                            @Query("uid")String uid,
                                                            @Query("orderid")String orderid,
                                                            @Query("contents")String contents,
                                                            @Query("other")String other,
                                                            @Query("appearance")String appearance,
                                                            @Query("drive")String drive,
                                                            @Query("service")String service,
                                                            @Query("personnel")String personnel,
                                                            @Query("cherish")String cherish,
                                                            @Query("lastcount")String lastcount,
                                                            @Query("value")String value);


    //获取所有车品牌列表
    @GET("/WebJson.aspx?book=GetCarBrand")
    Observable<Map<String,Object>> getCarBrand();

    //驾照审核
    @POST("/WebJson.aspx?book=CheckDrivinglicense")
    Observable<List<Map<String,Object>>> checkDrivingLicense(@Query("uid")String uid);

    //获取评论列表
    @GET("/WebJson.aspx?book=SelectComment_List")
    Observable<List<Map<String,Object>>> getCommentList(@Query("carid")String carid,
                                                        @Query("page")int page);

    //获取用户订单列表
    @GET("/WebJson.aspx?book=SelectOrder_ListForUser")
    Observable<List<Map<String,Object>>> getUserOrderList(@Query("uid")String uid,
                                                   @Query("page")int page,
                                                   @Query("state")String state);

    //添加收藏
    @GET("/WebJson.aspx?book=InsertCollection")
    Observable<List<Map<String,Object>>> addCollection(@Query("carid")String carid,
                                                    @Query("uid")String uid);

    //提交社保信息
    @POST("/WebJson.aspx?book=Socialsecurity")
    Observable<List<Map<String,Object>>> submitSocialSecurity(@Query("uid")String uid,
                                                       @Query("name")String name,
                                                       @Query("idno")String idno);

    //通过车id获取订单列表
    @GET("/WebJson.aspx?book=SelectOrder_ListForCar")
    Observable<List<Map<String,Object>>> getCarOrderList(@Query("carid")String carid,
                                                  @Query("page")int page,
                                                  @Query("state")String state);

    //支付订单
    @GET("/WebJson.aspx?book=PayForOrder")
    Observable<List<Map<String,Object>>> payOrder(@Query("orderid")String orderid, @Query("payway")String payway);

    //点赞
    @GET("/WebJson.aspx?book=InsertZan")
    Observable<List<Map<String,Object>>> likeNews(@Query("newsid")String newsid, @Query("uid")String uid,
                                           @Query("state")String state);


    //获取新闻内容
    @GET("/WebJson.aspx?book=SelectNews_Single")
    Observable<List<Map<String,Object>>> getNewsSingle(@Query("id")String id, @Query("uid")String uid);

    //完成订单
    @GET("/WebJson.aspx?book=DoneOrder")
    Observable<List<Map<String,Object>>> finishOrder(@Query("orderid")String orderid, @Query("type")String type,
                                              @Query("uid")String uid, @Query("moneys")String moneys,
                                              @Query("Allmileage")String Allmileage, @Query("payway")String payway);

    //获取新车列表
    @GET("/WebJson.aspx?book=GetNewCar")
    Observable<List<Map<String,Object>>> getNewCars();

    //获取新闻列表中的分类
    @GET("/WebJson.aspx?book=GetNewstype")
    Observable<List<Map<String,Object>>> getNewsTypes(@Query("type")String type);

    //获取收藏列表
    @GET("/WebJson.aspx?book=SelectCollection_List")
    Observable<List<Map<String,Object>>> getCollectionList(@Query("uid")String uid,
                                                     @Query("page")int page);

    //获取车辆区域
    @GET("/WebJson.aspx?book=GetCarArea")
    Observable<List<Map<String,Object>>> getCarAreas();

    //获取首页图片
    @GET("/WebJson.aspx?book=GetIndexImage")
    Observable<List<Map<String,Object>>> getIndexImages(@Query("type")String type);

    //获取订单图片
    @GET("/WebJson.aspx?book=SelectOrderiamge_List&page=1")
    Observable<List<Map<String,Object>>> getOrderImages(@Query("type")String type, @Query("oid")String oid);

    //获取事故详细页图片
    @GET("/WebJson.aspx?book=GetAtrisk_DetailImage&page=1")
    Observable<List<Map<String,Object>>> getAtriskDetailImages(@Query("Aid")String Aid);

    //获取订单状态
    @GET("/WebJson.aspx?book=GeOrderState")
    Observable<List<Map<String,Object>>> getOrderState(@Query("orderid")String orderid);

    //获取原因
    @GET("/WebJson.aspx?book=GetReason")
    Observable<List<Map<String,Object>>> getReasons(@Query("type")String type);

    //更新订单
    @GET("/WebJson.aspx?book=UpdateOrder")
    Observable<List<Map<String,Object>>> updateOrder(@Query("orderid")String orderid);

    //订单结束
    @GET("/WebJson.aspx?book=OrderEnd")
    Observable<List<Map<String,Object>>> endOrder(@Query("orderid")String orderid);

    /**
     * Sends uid as the only query parameter besides book. Like most calls here, it gives back the
     * response as a list of string-keyed maps, and a null uid drops the parameter from the URL.
     */
    @GET("/WebJson.aspx?book=CheckFirstA")
    Observable<List<Map<String,Object>>> checkFirstA(@Query("uid")String uid);

    //获取评论状态
    @GET("/WebJson.aspx?book=GetCommentState")
    Observable<List<Map<String,Object>>> getCommentState(@Query("type")String type);

    //获取车主订单详情
    @GET("/WebJson.aspx?book=OrderSingleForCar")
    Observable<List<Map<String,Object>>> getCarOrderSingle(@Query("orderid")String orderid);

}
