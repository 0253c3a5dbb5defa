// Stand-in for the Baidu Map SDK (closed, native): something put on the map (kept, not drawn).
package com.baidu.mapapi.map;

public abstract class Overlay {
}
