// Stand-in for ImageSelector (com.yuyh.imgsel, not served by Maven Central): only what the app calls.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

/** How the picker shows a picture: the app brings its own image loading. */
public interface ImageLoader {

    void displayImage(Context context, String path, ImageView imageView);
}
