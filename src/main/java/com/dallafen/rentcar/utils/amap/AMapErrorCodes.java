/*
 * Maps the integer route calculation codes that the AMap navigation listener reports to Chinese
 * message texts. The texts are held in a SparseArray that is filled once, when the class loads.
 */
package com.dallafen.rentcar.utils.amap;

import android.util.SparseArray;

/**
 * Texts of the route calculation error codes of the AMap navigation SDK
 * (http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/).
 */
public class AMapErrorCodes {

    private static final SparseArray<String> MESSAGES = new SparseArray<>();

    static {
        // Code 1 holds the success text, while codes 5 and 9 have no entry and fall to the default
        // in getMessage.
        MESSAGES.put(1, "路径计算成功");
        MESSAGES.put(2, "网络超时或网络失败，请检查网络是否通畅");
        MESSAGES.put(3, "起点经纬度不合法，请选择国内的坐标点");
        MESSAGES.put(4, "协议解析错误，请稍后再试");
        MESSAGES.put(6, "终点经纬度不合法，请选择国内的坐标点");
        MESSAGES.put(7, "算路服务端编码失败");
        MESSAGES.put(8, "数据缺失异常");
        MESSAGES.put(10, "起点附近没有找到可行道路，请调整起点");
        MESSAGES.put(11, "终点附近没有找到可行道路，请调整终点");
        MESSAGES.put(12, "途经点附近没有找到可行道路，请调整途经点");
        MESSAGES.put(13, "用户Key非法或过期，请检查Key是否正确");
        MESSAGES.put(14, "请求的服务不存在，请稍后再试");
        MESSAGES.put(15, "请求服务响应错误，请检查网络状况");
        MESSAGES.put(16, "无权限访问此服务，请稍后再试");
        MESSAGES.put(17, "请求超出配额");
        MESSAGES.put(18, "请求参数非法，请检查传入参数");
        MESSAGES.put(19, "未知错误");
    }

    /**
     * The text of an error code; a code the SDK does not document gives "未知错误".
     */
    public static String getMessage(int errorCode) {
        // A code with no entry, such as 5, returns the same text as code 19.
        return MESSAGES.get(errorCode, "未知错误");
    }
}
