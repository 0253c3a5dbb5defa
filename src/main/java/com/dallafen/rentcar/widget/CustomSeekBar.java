/*
 * Draws a horizontal track with a draggable thumb bitmap and reports the nearest of segmentCount +
 * 1 step indexes while the thumb is dragged. onSizeChanged derives the step width and the starting
 * thumb position. onDraw paints the track, the filled part up to thumbX and the thumb, and
 * rebuilds thumbRegion from thumbX. onTouchEvent starts a drag only when ACTION_DOWN lands in that
 * region, then moves thumbX with the finger and redraws. The thumb is not snapped to steps; only
 * the reported index is rounded.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.DensityUtil;
import com.dallafen.rentcar.utils.FileUtils;

public class CustomSeekBar extends View {

    /**
     * Receives the rounded step index during a drag, from 0 at the left end of the track to
     * segmentCount at the right end.
     */
    public interface OnSlideChangeListener {
        void onSlide(int index);
    }

    private int viewWidth;
    private int viewHeight;
    /**
     * Track length divided by segmentCount, in pixels; set in onSizeChanged.
     */
    private int stepWidth;//每阶滑动距离
    private Paint trackPaint;//轨道paint
    private Paint progressPaint;
    private Bitmap thumbBitmap;
    private float thumbX;//圆圈球中心点的x坐标
    private int segmentCount = 6;//刻度线数量
    private Region thumbRegion;
    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * Last x accepted during the drag; used to reject jumps of a thumb width or more.
     */
    private float lastX;
    private OnSlideChangeListener slideListener;

    public CustomSeekBar(Context context) {
        this(context, null);
    }

    public CustomSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        thumbBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_seek_button);
        // Scales the thumb to a 40dp square, so its half width equals the 20dp offset used for
        // drawing and for the track inset.
        thumbBitmap = FileUtils.scaleBitmap(thumbBitmap, DensityUtil.dp2px(context, 40), DensityUtil.dp2px(context, 40));
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.parseColor("#232323"));
        trackPaint.setStyle(Paint.Style.FILL);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#ff2740"));
        progressPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制整个seek bar形状
        RectF rectF = new RectF(DensityUtil.dp2px(getContext(), 20), viewHeight / 2 - DensityUtil.dp2px(getContext(), 1)
                , viewWidth - DensityUtil.dp2px(getContext(), 20), viewHeight / 2 + DensityUtil.dp2px(getContext(), 1));

        RectF rectF1 = new RectF(DensityUtil.dp2px(getContext(), 20), viewHeight / 2 - DensityUtil.dp2px(getContext(), 1)
                , thumbX, viewHeight / 2 + DensityUtil.dp2px(getContext(), 1));

        thumbRegion = new Region();
        // Matches the bitmap's drawn rectangle: its left edge is thumbX minus 20dp, so thumbX is
        // the thumb's centre, and its top is 4dp below vertical centring.
        thumbRegion.set((int) (thumbX - DensityUtil.dp2px(getContext(), 20)),
                DensityUtil.dp2px(getContext(), 4) + (viewHeight - thumbBitmap.getHeight()) / 2,
                (int) (thumbX - DensityUtil.dp2px(getContext(), 20) + thumbBitmap.getWidth()),
                DensityUtil.dp2px(getContext(), 4) + (viewHeight - thumbBitmap.getHeight()) / 2 + thumbBitmap.getHeight());

        //绘制轨道形状
        canvas.drawRoundRect(rectF, DensityUtil.dp2px(getContext(), 2), DensityUtil.dp2px(getContext(), 2), trackPaint);
        //绘制滑轮滑动的过程中通过的区域
        canvas.drawRoundRect(rectF1, DensityUtil.dp2px(getContext(), 2), DensityUtil.dp2px(getContext(), 2), progressPaint);
        //绘制滑块
        canvas.drawBitmap(thumbBitmap, thumbX - DensityUtil.dp2px(getContext(), 20), DensityUtil.dp2px(getContext(), 4) + (viewHeight - thumbBitmap.getHeight()) / 2, new Paint());
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // Integer division; e.g. width 1080 with 20dp = 60px gives (1080 - 120) / 6 = 160.
        stepWidth = (viewWidth - DensityUtil.dp2px(getContext(), 40)) / segmentCount;
        viewHeight = h;
        //圆圈刚开始时的x坐标
        thumbX = DensityUtil.dp2px(getContext(), 20) + stepWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                // thumbRegion is built in onDraw, so the hit test uses the thumb as it was last
                // drawn.
                if (thumbRegion.contains((int) downX, (int) downY)) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float moveX = event.getX();
                    float moveY = event.getY();
                    //不是滑动到了两端
                    if (moveX >= DensityUtil.dp2px(getContext(), 20) && moveX <= viewWidth - DensityUtil.dp2px(getContext(), 20)
                            && Math.abs(lastX - moveX) < thumbBitmap.getWidth()) {
                        thumbX = moveX;
                        lastX = moveX;
                        if (slideListener != null) {
                            // The int cast applies before the division. With 20dp = 60px,
                            // stepWidth 160 and thumbX 300: 240 / 160 = 1, and 240 > 80 + 160
                            // fails, so it stays 1.
                            int count = (int) (thumbX - DensityUtil.dp2px(getContext(), 20)) / stepWidth;
                            // Rounds to the nearest step: with offset 250 and stepWidth 160, count
                            // is 1 and 250 > 80 + 160, so it becomes 2.
                            if (thumbX - DensityUtil.dp2px(getContext(), 20) > stepWidth / 2 + stepWidth * count) {
                                count++;
                            }
                            slideListener.onSlide(count);
                        }
                        postInvalidate();
                    }
                }

                break;
        }

        // Returning true for every event keeps MOVE and UP events coming to this view after DOWN.
        return true;
    }

    public void setOnSlideChange(OnSlideChangeListener listener) {
        this.slideListener = listener;
    }

}
