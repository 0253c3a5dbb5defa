/*
 * Draws the strings of data as rows rowHeight pixels tall, placed around the selected row plus a
 * scroll offset in pixels, with two lines framing the middle row. A drag changes only scroll,
 * which is clamped so neither end row goes past the middle, and reports onSelecting each time the
 * row under the middle changes. On release, selected becomes that row (or, for a short tap, the
 * row tapped), scroll goes back to 0 and onSelected is called. Outside a drag scroll is 0, so
 * selected alone says what the wheel shows.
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

import java.util.ArrayList;

/**
 * Vertical picker wheel of texts. The middle row is the selection; dragging scrolls the rows and
 * on release the wheel settles on the nearest row. The listener hears the row under the middle
 * while scrolling (onSelecting) and the row chosen when it settles (onSelected).
 */
public class WheelView extends View {

    public interface OnWheelSelectListener {
        void onSelected(int position, String text);

        void onSelecting(int position, String text);
    }

    /**
     * Rows the preferred height makes room for: two above the middle row and two below.
     */
    private static final int VISIBLE_ROWS = 5;

    private ArrayList<String> data = new ArrayList<>();
    private int selected;
    /**
     * Scroll in pixels away from the selected row; positive moves the rows down.
     */
    private float scroll;
    private float lastY;
    private float downY;
    /**
     * 2.5 times the 16 sp text size, fixed at construction.
     */
    private int rowHeight;
    private OnWheelSelectListener listener;

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        rowHeight = (int) (textSize * 2.5f);
        selectedPaint.setTextSize(textSize);
        selectedPaint.setColor(Color.BLACK);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize * 0.85f);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
    }

    public void setData(ArrayList<String> data) {
        // The given list itself is kept. The wheel returns to the first row without telling the
        // listener.
        this.data = data;
        selected = 0;
        scroll = 0;
        invalidate();
    }

    /**
     * Selects the row without telling the listener.
     */
    public void setDefault(int index) {
        // Out-of-range indexes are ignored and leave the selection as it was.
        if (index >= 0 && index < data.size()) {
            selected = index;
            scroll = 0;
            invalidate();
        }
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        // Gives empty text when there is no data, since selected stays 0 on an empty list.
        return selected < data.size() ? data.get(selected) : "";
    }

    public void setOnSelectListener(OnWheelSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(rowHeight * VISIBLE_ROWS, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2f, getWidth(), centerY - rowHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + rowHeight / 2f, getWidth(), centerY + rowHeight / 2f, linePaint);
        for (int i = 0; i < data.size(); i++) {
            // Rows stack from the selected row: with rowHeight 100, selected 3 and scroll 40, row
            // 5 is centred 240 px below the middle.
            float rowCenter = centerY + (i - selected) * rowHeight + scroll;
            if (rowCenter < -rowHeight || rowCenter > getHeight() + rowHeight) {
                continue;
            }
            // A row is drawn in the large black paint while its centre is within half a row of the
            // middle, so during a drag the highlight moves before selected changes.
            boolean middle = Math.abs(rowCenter - centerY) < rowHeight / 2f;
            Paint paint = middle ? selectedPaint : textPaint;
            // Shifts the baseline by the midpoint of ascent and descent, so the glyphs are centred
            // vertically on rowCenter.
            float baseline = rowCenter - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(data.get(i), centerX, baseline, paint);
        }
    }

    /**
     * The row under the middle line at the current scroll.
     */
    private int rowAtMiddle() {
        // Positive scroll moves rows down and brings earlier rows under the middle: with rowHeight
        // 100, selected 4 and scroll 160, round(1.6) = 2 gives row 2. The result is then clamped
        // to the list.
        int row = selected - Math.round(scroll / rowHeight);
        return Math.max(0, Math.min(data.size() - 1, row));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no rows the touch is refused, which also keeps data.get away from an empty list.
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                downY = lastY;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                int before = rowAtMiddle();
                scroll += y - lastY;
                lastY = y;
                // no scrolling past the first or the last row
                scroll = Math.max(-(data.size() - 1 - selected) * rowHeight, Math.min(selected * rowHeight, scroll));
                invalidate();
                int now = rowAtMiddle();
                // onSelecting fires only when the middle row changes, not on every move.
                if (now != before && listener != null) {
                    listener.onSelecting(now, data.get(now));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release within a quarter row of the press counts as a tap; ACTION_CANCEL goes
                // through the same choice.
                if (Math.abs(event.getY() - downY) < rowHeight / 4f) {
                    // a tap picks the row tapped
                    int row = selected + Math.round((event.getY() - getHeight() / 2f) / rowHeight);
                    selected = Math.max(0, Math.min(data.size() - 1, row));
                } else {
                    selected = rowAtMiddle();
                }
                scroll = 0;
                invalidate();
                if (listener != null) {
                    // onSelected is called on every release, even when the row did not change.
                    listener.onSelected(selected, data.get(selected));
                }
                return true;
            default:
                return true;
        }
    }
}
