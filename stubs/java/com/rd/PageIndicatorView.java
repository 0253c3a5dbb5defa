// Stand-in for PageIndicatorView, the app's variant with page numbers (not served by Maven Central): only what the app calls.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows which of {@code count} pages is selected: as a row of dots (the selected one filled
 * white, the others pale), or with setShowPageNumber(true) as "n/count", the selected number in
 * the select colour and "/count" in the unselect colour.
 */
public class PageIndicatorView extends View {

    private static final int DEFAULT_SELECTED_COLOR = Color.WHITE;
    private static final int DEFAULT_UNSELECTED_COLOR = 0x33FFFFFF;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mCount = 3;
    private int mSelection;
    private boolean mShowPageNumber;
    private int mPageNumberSelectColor = DEFAULT_SELECTED_COLOR;
    private int mPageNumberUnSelectColor = DEFAULT_SELECTED_COLOR;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setCount(int count) {
        mCount = Math.max(0, count);
        if (mSelection >= mCount) {
            mSelection = Math.max(0, mCount - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getCount() {
        return mCount;
    }

    public void setSelection(int selection) {
        mSelection = Math.max(0, Math.min(selection, mCount - 1));
        invalidate();
    }

    public void setShowPageNumber(boolean show) {
        mShowPageNumber = show;
        requestLayout();
        invalidate();
    }

    public void setPageNumberSelectColor(int color) {
        mPageNumberSelectColor = color;
        invalidate();
    }

    public void setPageNumberUnSelectColor(int color) {
        mPageNumberUnSelectColor = color;
        invalidate();
    }

    private float radius() {
        return 3 * mDensity;
    }

    private float spacing() {
        return 8 * mDensity;
    }

    private String selectedText() {
        return mCount == 0 ? "0" : String.valueOf(mSelection + 1);
    }

    private String restText() {
        return "/" + mCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width;
        int height;
        if (mShowPageNumber) {
            width = (int) Math.ceil(mPaint.measureText(selectedText() + restText()));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            height = (int) Math.ceil(fm.descent - fm.ascent);
        } else {
            width = (int) Math.ceil(mCount * 2 * radius() + Math.max(0, mCount - 1) * spacing());
            height = (int) Math.ceil(2 * radius());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (mShowPageNumber) {
            String selected = selectedText();
            String rest = restText();
            float x = getPaddingLeft() + (innerWidth - mPaint.measureText(selected + rest)) / 2f;
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            float baseline = centerY - (fm.ascent + fm.descent) / 2f;
            mPaint.setColor(mPageNumberSelectColor);
            canvas.drawText(selected, x, baseline, mPaint);
            mPaint.setColor(mPageNumberUnSelectColor);
            canvas.drawText(rest, x + mPaint.measureText(selected), baseline, mPaint);
            return;
        }
        float r = radius();
        float total = mCount * 2 * r + Math.max(0, mCount - 1) * spacing();
        float x = getPaddingLeft() + (innerWidth - total) / 2f + r;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelection ? DEFAULT_SELECTED_COLOR : DEFAULT_UNSELECTED_COLOR);
            canvas.drawCircle(x, centerY, r, mPaint);
            x += 2 * r + spacing();
        }
    }
}
