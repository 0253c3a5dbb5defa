/*
 * Draws a horizontal scale with one tick per step from minValue to maxValue, spaced tickSpacing
 * pixels apart and shifted so the current value sits under a red middle mark. setValue sets the
 * scale and the value, and setAllowedRange narrows what a drag can reach; ticks inside that range
 * are dark grey and the rest light grey. During a drag a float dragValue follows the finger
 * exactly, while value holds its snapped and clamped copy. The listener is called only when value
 * changes. Every tenth tick counted from minValue is long and labelled with its value cast to int.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal ruler for picking a value: the scale moves under a fixed middle mark. Values snap to
 * the step and stay inside the allowed range, which is drawn in the accent colour; the rest of the
 * scale is grey.
 */
public class RulerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private float value;
    private float minValue;
    private float maxValue = 100;
    private int step = 1;
    /**
     * Open by default, so until setAllowedRange is called only minValue and maxValue bound a drag.
     */
    private float allowedMin = -Float.MAX_VALUE;
    private float allowedMax = Float.MAX_VALUE;
    private OnValueChangeListener listener;

    /**
     * 10 dp between neighbouring ticks, so one step of value takes 10 dp of finger movement.
     */
    private final float tickSpacing;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX;
    /**
     * Value under the middle mark while dragging, before snapping.
     */
    private float dragValue;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 10 * density;
        tickPaint.setStrokeWidth(density);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.GRAY);
        markPaint.setColor(Color.RED);
        markPaint.setStrokeWidth(2 * density);
    }

    /**
     * The selected value, the ends of the scale, and the step between ticks.
     */
    public void setValue(float value, float minValue, float maxValue, int step) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.step = step;
        // value is stored as given: it is neither snapped nor clamped, and the listener is not
        // called.
        this.value = value;
        invalidate();
    }

    /**
     * Values that may be picked by dragging.
     */
    public void setAllowedRange(float min, float max) {
        allowedMin = min;
        allowedMax = max;
        invalidate();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Clamps to the overlap of the scale and the allowed range: with scale 0..100 and allowed
     * 20..80, 95 becomes 80. If the two ranges do not overlap, low exceeds high and the result is
     * always low.
     */
    private float limit(float v) {
        float low = Math.max(minValue, allowedMin);
        float high = Math.min(maxValue, allowedMax);
        return Math.max(low, Math.min(high, v));
    }

    /**
     * Rounds to the nearest whole number of steps counted from minValue: with minValue 3 and step
     * 5, 10.4 gives round(1.48) = 1, so the result is 8.
     */
    private float snap(float v) {
        return Math.round((v - minValue) / step) * step + minValue;
    }

    private void notifyValue() {
        if (listener != null) {
            listener.onValueChange(value);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred height is six tick spacings; the width takes whatever the parent offers.
        int wanted = (int) (tickSpacing * 6);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getWidth() / 2f;
        int height = getHeight();
        // Number of whole steps in the scale; a remainder shorter than one step gets no tick.
        int ticks = (int) ((maxValue - minValue) / step);
        for (int i = 0; i <= ticks; i++) {
            float tickValue = minValue + i * step;
            // Distance from the middle in steps, times tickSpacing: with step 1 and value 50, the
            // tick for 53 lands 3 spacings right of centre.
            float x = center + (tickValue - value) / step * tickSpacing;
            // Ticks more than one spacing off screen are skipped; that margin lets a label near an
            // edge still draw in part.
            if (x < -tickSpacing || x > getWidth() + tickSpacing) {
                continue;
            }
            boolean allowed = tickValue >= allowedMin && tickValue <= allowedMax;
            tickPaint.setColor(allowed ? Color.DKGRAY : Color.LTGRAY);
            // Major ticks are counted from minValue, not from multiples of 10: with minValue 5 and
            // step 1, the ticks for 5, 15 and 25 are labelled.
            boolean major = i % 10 == 0;
            canvas.drawLine(x, 0, x, major ? height / 2f : height / 4f, tickPaint);
            if (major) {
                canvas.drawText(String.valueOf((int) tickValue), x, height * 0.8f, textPaint);
            }
        }
        canvas.drawLine(center, 0, center, height * 0.6f, markPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                dragValue = value;
                // Stops parents such as scroll views from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float x = event.getX();
                // dragging the scale left moves to higher values
                dragValue = limit(dragValue - (x - lastX) / tickSpacing * step);
                lastX = x;
                // Snapping uses the grid from minValue, not allowedMin, so it can land past a
                // limit and is clamped again. dragValue keeps the unsnapped value, so small moves
                // add up over several events instead of being rounded away.
                float snapped = limit(snap(dragValue));
                if (snapped != value) {
                    value = snapped;
                    notifyValue();
                }
                invalidate();
                return true;
            }
            // UP and other actions are consumed with no further work, because value already holds
            // the last snapped result.
            default:
                return true;
        }
    }
}
