// Stand-in for the AMap navigation SDK (closed, native): a type the navigation listener names; the stand-in never sends one.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
