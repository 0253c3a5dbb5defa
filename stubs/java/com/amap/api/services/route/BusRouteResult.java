// Stand-in for the AMap search SDK (closed, network): a type the route listener names; the app asks only for drive routes.
package com.amap.api.services.route;

public class BusRouteResult {
}
