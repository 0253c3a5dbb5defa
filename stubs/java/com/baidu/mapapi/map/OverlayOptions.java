// Stand-in for the Baidu Map SDK (closed, native): options of something put on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay createOverlay();
}
