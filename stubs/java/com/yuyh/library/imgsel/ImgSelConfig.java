// Stand-in for ImageSelector (com.yuyh.imgsel, not served by Maven Central): only what the app calls.
package com.yuyh.library.imgsel;

import android.content.Context;

/** What ImgSelActivity offers: one picture or several (up to maxNum), shown with the loader. */
public class ImgSelConfig {

    final ImageLoader loader;
    final boolean multiSelect;
    final int maxNum;
    final boolean needCrop;

    private ImgSelConfig(Builder builder) {
        loader = builder.mLoader;
        multiSelect = builder.mMultiSelect;
        maxNum = builder.mMaxNum;
        needCrop = builder.mNeedCrop;
    }

    public static class Builder {

        private final ImageLoader mLoader;
        private boolean mMultiSelect = true;
        private int mMaxNum = 9;
        private boolean mNeedCrop;

        public Builder(Context context, ImageLoader loader) {
            mLoader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            mMultiSelect = multiSelect;
            return this;
        }

        public Builder maxNum(int maxNum) {
            mMaxNum = maxNum;
            return this;
        }

        /** Answers each picture cut to its centre square. */
        public Builder needCrop(boolean needCrop) {
            mNeedCrop = needCrop;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
