// Stand-in for the AMap SDK (closed, native): makes icons from views, rendering nothing.
package com.amap.api.maps.model;

import android.view.View;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromView(View view) {
        return view == null ? null : new BitmapDescriptor(view);
    }
}
