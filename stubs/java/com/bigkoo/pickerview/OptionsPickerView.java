// Stand-in for Android-PickerView 3.2 (not served by Maven Central): only what the app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers one list of options on a wheel and answers the chosen index (one level: options2 and
 * options3 are always 0).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mWheel;
    private List<T> mOptions = new ArrayList<>();

    OptionsPickerView(Builder builder) {
        super(builder.mContext, builder.mSubmitColor, builder.mCancelColor, builder.mSubCalSize,
                builder.mContentTextSize);
        mListener = builder.mListener;
        mWheel = addWheel(0, 0, 0, true);
        mWheel.setWrapSelectorWheel(false);
        mWheel.setDisplayedValues(new String[]{""});
    }

    public void setPicker(List<T> options) {
        mOptions = options != null ? options : new ArrayList<T>();
        String[] labels = new String[Math.max(1, mOptions.size())];
        labels[0] = "";
        for (int i = 0; i < mOptions.size(); i++) {
            labels[i] = String.valueOf(mOptions.get(i));
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(labels.length - 1);
        mWheel.setDisplayedValues(labels);
        mWheel.setValue(0);
        mWheel.setWrapSelectorWheel(false);
    }

    @Override
    void returnData() {
        if (mListener != null && !mOptions.isEmpty()) {
            // The view argument is always null in this stub; the library passes the view given to
            // show(View).
            mListener.onOptionsSelect(mWheel.getValue(), 0, 0, null);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {

        private final Context mContext;
        private final OnOptionsSelectListener mListener;
        private int mSubmitColor = DEFAULT_BUTTON_COLOR;
        private int mCancelColor = DEFAULT_BUTTON_COLOR;
        private int mSubCalSize = 17;
        private int mContentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setSubmitColor(int color) {
            mSubmitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            mCancelColor = color;
            return this;
        }

        /** Text size (sp) of the cancel / confirm buttons. */
        public Builder setSubCalSize(int size) {
            mSubCalSize = size;
            return this;
        }

        /** Text size (sp) of the options. */
        public Builder setContentTextSize(int size) {
            mContentTextSize = size;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
