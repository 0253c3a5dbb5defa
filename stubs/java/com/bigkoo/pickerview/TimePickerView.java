// Stand-in for Android-PickerView 3.2 (not served by Maven Central): only what the app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Offers a date / time on wheels (which ones: {@link Type}) and answers the chosen Date; the
 * fields without a wheel keep the values of the start date.
 */
public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR_MONTH_DAY_HOUR_MIN
    }

    private static final int START_YEAR = 1900;
    private static final int END_YEAR = 2100;

    private final OnTimeSelectListener mListener;
    private final Calendar mDate;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;
    private final NumberPicker mSecond;

    TimePickerView(Builder builder) {
        super(builder.mContext, builder.mSubmitColor, builder.mCancelColor, builder.mSubCalSize,
                builder.mContentSize);
        mListener = builder.mListener;
        mDate = builder.mDate != null ? (Calendar) builder.mDate.clone() : Calendar.getInstance();
        boolean[] shown = shownWheels(builder.mType);
        String[] labels = builder.mLabels;
        int year = Math.min(END_YEAR, Math.max(START_YEAR, mDate.get(Calendar.YEAR)));
        mYear = wheel(START_YEAR, END_YEAR, year, shown[0], labels[0]);
        mMonth = wheel(1, 12, mDate.get(Calendar.MONTH) + 1, shown[1], labels[1]);
        mDay = wheel(1, mDate.getActualMaximum(Calendar.DAY_OF_MONTH), mDate.get(Calendar.DAY_OF_MONTH), shown[2], labels[2]);
        mHour = wheel(0, 23, mDate.get(Calendar.HOUR_OF_DAY), shown[3], labels[3]);
        mMinute = wheel(0, 59, mDate.get(Calendar.MINUTE), shown[4], labels[4]);
        mSecond = wheel(0, 59, mDate.get(Calendar.SECOND), shown[5], labels[5]);
        NumberPicker.OnValueChangeListener monthLength = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
                mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        mYear.setOnValueChangedListener(monthLength);
        mMonth.setOnValueChangedListener(monthLength);
    }

    private static boolean[] shownWheels(Type type) {
        switch (type) {
            case YEAR_MONTH_DAY:
                return new boolean[]{true, true, true, false, false, false};
            case HOURS_MINS:
                return new boolean[]{false, false, false, true, true, false};
            case MONTH_DAY_HOUR_MIN:
                return new boolean[]{false, true, true, true, true, false};
            case YEAR_MONTH:
                return new boolean[]{true, true, false, false, false, false};
            case YEAR_MONTH_DAY_HOUR_MIN:
                return new boolean[]{true, true, true, true, true, false};
            default:
                return new boolean[]{true, true, true, true, true, true};
        }
    }

    private NumberPicker wheel(int min, int max, int value, boolean shown, final String label) {
        NumberPicker wheel = addWheel(min, max, value, shown);
        wheel.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + (label != null ? label : "");
            }
        });
        return wheel;
    }

    @Override
    void returnData() {
        if (mListener == null) {
            return;
        }
        Calendar c = (Calendar) mDate.clone();
        c.set(mYear.getValue(), mMonth.getValue() - 1, 1, mHour.getValue(), mMinute.getValue(), mSecond.getValue());
        c.set(Calendar.DAY_OF_MONTH, Math.min(mDay.getValue(), c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // The view argument is always null in this stub; the library passes the view given to
        // show(View).
        mListener.onTimeSelect(c.getTime(), null);
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {

        private final Context mContext;
        private final OnTimeSelectListener mListener;
        private Type mType = Type.ALL;
        private int mSubmitColor = DEFAULT_BUTTON_COLOR;
        private int mCancelColor = DEFAULT_BUTTON_COLOR;
        private int mSubCalSize = 17;
        private int mContentSize = 18;
        private String[] mLabels = {"年", "月", "日", "时", "分", "秒"};
        private Calendar mDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            mContext = context;
            mListener = listener;
        }

        public Builder setType(Type type) {
            mType = type;
            return this;
        }

        public Builder setSubmitColor(int color) {
            mSubmitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            mCancelColor = color;
            return this;
        }

        /** Text after the year, month, day, hour, minute and second values. */
        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            mLabels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Text size (sp) of the cancel / confirm buttons. */
        public Builder setSubCalSize(int size) {
            mSubCalSize = size;
            return this;
        }

        /** Text size (sp) of the wheels. */
        public Builder setContentSize(int size) {
            mContentSize = size;
            return this;
        }

        /** The date the wheels start on (default: now). */
        public Builder setDate(Calendar date) {
            mDate = date;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
