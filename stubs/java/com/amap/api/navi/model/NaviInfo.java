// Stand-in for the AMap navigation SDK (closed, native): a type the navigation listeners name; the stand-in never sends one.
package com.amap.api.navi.model;

public class NaviInfo {
}
