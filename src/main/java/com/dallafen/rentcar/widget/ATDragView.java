/*
 * Custom view that draws a horizontal track, a filled range between two ball bitmaps, and the data
 * labels spaced evenly below it. Ball positions are x coordinates in pixels, kept between padding
 * and width minus padding, with the left ball never past the right. Touch moves whichever ball was
 * grabbed; on release both balls snap to the nearest label step and the listener gets the two
 * labels. Positions set before layout wait in pending fields until onSizeChanged applies them, and
 * onSizeChanged also derives padding from the ball width and text size.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dallafen.rentcar.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-ball range slider over a list of values (e.g. prices). The values sit at equal steps along
 * the track; a ball snaps to the nearest step when let go, and the listener then gets the values
 * under the left and the right ball.
 */
public class ATDragView extends View {

    public interface OnDragFinishListener {
        void onDragFinish(String min, String max);
    }

    /**
     * One label per step; the first sits at padding and the last at width minus padding.
     */
    private List<String> data = new ArrayList<>();
    private OnDragFinishListener listener;

    private int bgColor;
    private int accentColor;
    private int textColor;
    private int textSize;
    private final Bitmap ballBitmap;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Inset of both track ends, set in onSizeChanged; 0 until the view has a size.
     */
    private int padding;
    private int leftSeekBallX;
    private int rightSeekBallX;
    /**
     * Positions given before the view had its size; applied in onSizeChanged.
     */
    private int pendingLeftX = -1;
    private int pendingRightX = -1;
    /**
     * 0 none, 1 the left ball, 2 the right ball.
     */
    private int moving;

    public ATDragView(Context context) {
        this(context, null);
    }

    public ATDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Values the layout does not give come from the def_dragview style, then from the default
        // passed to each getter.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ATDragView, 0, R.style.def_dragview);
        bgColor = ta.getColor(R.styleable.ATDragView_atd_0_bg_color, Color.parseColor("#efefef"));
        accentColor = ta.getColor(R.styleable.ATDragView_atd_1_accent_color, Color.RED);
        textColor = ta.getColor(R.styleable.ATDragView_atd_4_text_color, Color.BLACK);
        // The default of 36 is pixels, not sp.
        textSize = ta.getDimensionPixelSize(R.styleable.ATDragView_atd_5_text_size, 36);
        ta.recycle();
        ballBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.hdxzxg);
        bgPaint.setColor(bgColor);
        rangePaint.setColor(accentColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data, OnDragFinishListener listener) {
        // The list is kept as given, and the balls are not snapped to the new steps until the next
        // release.
        this.data = data;
        this.listener = listener;
        invalidate();
    }

    public int getLeftSeekBallX() {
        return leftSeekBallX;
    }

    public int getRightSeekBallX() {
        return rightSeekBallX;
    }

    /**
     * Where the left ball rests after reset: the start of the track.
     */
    public int getResetLeftSeekBallX() {
        // Before layout the width is 0, so 0 and Integer.MAX_VALUE are returned; setSeekBallX
        // stores them, and onSizeChanged clamps them to the two track ends.
        return getWidth() == 0 ? 0 : padding;
    }

    /**
     * Where the right ball rests after reset: the end of the track.
     */
    public int getResetRightSeekBallX() {
        return getWidth() == 0 ? Integer.MAX_VALUE : getWidth() - padding;
    }

    /**
     * Both balls back to the ends of the track.
     */
    public void reset() {
        setSeekBallX(getResetLeftSeekBallX(), getResetRightSeekBallX());
    }

    /**
     * Puts the balls at the given x positions (as read from the getters), kept on the track.
     */
    public void setSeekBallX(int leftX, int rightX) {
        // Without a width, clamp cannot place the balls, so the positions wait in the pending
        // fields.
        if (getWidth() == 0) {
            pendingLeftX = leftX;
            pendingRightX = rightX;
            return;
        }
        leftSeekBallX = clamp(leftX);
        // The right ball is raised to the left one when needed, keeping left ≤ right; e.g. width
        // 1000, padding 60, setSeekBallX(500, 30) gives 500 and 500.
        rightSeekBallX = Math.max(leftSeekBallX, clamp(rightX));
        invalidate();
    }

    private int clamp(int x) {
        return Math.max(padding, Math.min(getWidth() - padding, x));
    }

    private float unit() {
        // Distance between neighbouring steps; e.g. width 1000, padding 60 and 5 labels give (1000
        // - 120) / 4 = 220 px. With fewer than two labels it is 0, and every x maps to step 0.
        return data.size() > 1 ? (getWidth() - padding * 2f) / (data.size() - 1) : 0;
    }

    private int stepOf(int x) {
        float unit = unit();
        // Rounds to the nearest step: with unit 220 and padding 60, x 400 gives 340 / 220 ≈ 1.55,
        // so step 2.
        return unit == 0 ? 0 : Math.round((x - padding) / unit);
    }

    private int xOfStep(int step) {
        return Math.round(padding + step * unit());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the ball height plus room for three text heights; resolveSize keeps it within
        // the parent's limit.
        int wanted = ballBitmap.getHeight() + textSize * 3;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // At least twice the text size, so the end labels, centred on the track ends, have room
        // beside them.
        padding = Math.max(ballBitmap.getWidth(), textSize * 2);
        // Pending positions win over the default ends; only pendingLeftX is tested, so only it is
        // reset.
        if (pendingLeftX >= 0) {
            setSeekBallX(pendingLeftX, pendingRightX);
            pendingLeftX = -1;
        } else {
            leftSeekBallX = padding;
            rightSeekBallX = w - padding;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track runs from a third of the height down by a twelfth of it; labels sit at 85% of
        // the height.
        float trackTop = getHeight() / 3f;
        float trackBottom = trackTop + getHeight() / 12f;
        canvas.drawRoundRect(new RectF(padding, trackTop, getWidth() - padding, trackBottom), 8, 8, bgPaint);
        // The accent rectangle between the two balls marks the chosen range.
        canvas.drawRect(leftSeekBallX, trackTop, rightSeekBallX, trackBottom, rangePaint);
        float textY = getHeight() * 0.85f;
        for (int i = 0; i < data.size(); i++) {
            canvas.drawText(data.get(i), xOfStep(i), textY, textPaint);
        }
        float ballTop = (trackTop + trackBottom) / 2f - ballBitmap.getHeight() / 2f;
        canvas.drawBitmap(ballBitmap, leftSeekBallX - ballBitmap.getWidth() / 2f, ballTop, null);
        canvas.drawBitmap(ballBitmap, rightSeekBallX - ballBitmap.getWidth() / 2f, ballTop, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // the nearer ball; at equal distance the one that can still move that way
                int toLeft = Math.abs(x - leftSeekBallX);
                int toRight = Math.abs(x - rightSeekBallX);
                // When two balls share one x, a touch left of them grabs the left ball and any
                // other touch grabs the right one, so they can still be pulled apart in either
                // direction.
                moving = toLeft < toRight || (toLeft == toRight && x < leftSeekBallX) ? 1 : 2;
                // Stops a scrolling parent from taking over the drag mid-gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (moving == 1) {
                    // Clamped to the track and stopped at the other ball, so the balls never
                    // cross.
                    leftSeekBallX = Math.min(clamp(x), rightSeekBallX);
                } else if (moving == 2) {
                    rightSeekBallX = Math.max(clamp(x), leftSeekBallX);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moving = 0;
                // Without labels there is no step to snap to or report.
                if (data.isEmpty()) {
                    return true;
                }
                // Steps lie between 0 and size - 1 because both balls stay on the track; e.g. with
                // unit 220 and padding 60, balls at 400 and 420 both snap to step 2, at x 500.
                int leftStep = stepOf(leftSeekBallX);
                int rightStep = stepOf(rightSeekBallX);
                // Snapped before the listener runs, so the reported labels match what is drawn.
                leftSeekBallX = xOfStep(leftStep);
                rightSeekBallX = xOfStep(rightStep);
                invalidate();
                if (listener != null) {
                    listener.onDragFinish(data.get(leftStep), data.get(rightStep));
                }
                return true;
            default:
                return true;
        }
    }
}
