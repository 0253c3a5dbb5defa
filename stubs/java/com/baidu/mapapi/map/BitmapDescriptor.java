// Stand-in for the Baidu Map SDK (closed, native): an icon, kept as the resource or view it was made from.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {

    private final int resourceId;
    private final View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }

    /**
     * This stub frees nothing, while the SDK's recycle releases the icon's bitmap.
     */
    public void recycle() {
    }
}
