/*
 * Draws a pill-shaped slide-to-confirm control whose red thumb grows from a resting width toward
 * the right edge as the user drags. dispatchTouchEvent accepts a press only on the thumb's left
 * end while idle and moves the thumb's right edge with the finger. On release it either fires
 * onSlideComplete and locks in the done state, or fires onSlideCancel and starts animHandler
 * shrinking the thumb back. onDraw paints the track, dashed guide, icons, thumb and text, and
 * rebuilds the hit region from the thumb's current shape. resetSlider reopens a done control by
 * running the same retract animation.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.DensityUtil;
import com.dallafen.rentcar.utils.FileUtils;

public class SlideButton extends View {
    /**
     * IDLE accepts a new press on the thumb. DRAGGING starts on the first move of an accepted
     * press and lasts until the retract animation ends. DONE follows a completed slide and blocks
     * presses until resetSlider.
     */
    private final int STATE_DRAGGING = 1;       //拖动中
    private final int STATE_IDLE = 2;           //进入就是空闲状态
    private final int STATE_DONE = 3;           //拖动结束
    private int state = STATE_IDLE;             //状态

    private Paint backgroundPaint, thumbPaint, textPaint, dashPaint;
    private float downX, downY;               //触摸开始X，Y
    /**
     * Resting thumb width (40dp), also the width of the pressable slice, the lower clamp and the
     * basis of the retract step.
     */
    private float minSlideOffset;               //最小位移偏移量
    /**
     * Right edge x of the thumb in pixels; the thumb spans 0..slideOffset.
     */
    private float slideOffset;                  //拖动偏移量
    private boolean dragging;                   //正在拖动
    private String text = "到达上车地点";
    /**
     * Rebuilt on every onDraw, so a press is only tested after the view has drawn at least once.
     */
    private Region touchRegion;                 //触摸区域
    private int viewWidth, viewHeight;          //View 宽高

    private Bitmap thumbIcon;
    private Bitmap startIcon;
    private Bitmap endIcon;

    private OnSlideCompleteListener listener;

    public interface OnSlideCompleteListener {
        void onSlideComplete();

        void onSlideCancel();

    }
    public SlideButton(Context context) {
        this(context, null);
    }

    public SlideButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    private void initPaints(Context context) {
        //小图标，滑动背景图片
        startIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.slide_img_1);
        startIcon = FileUtils.scaleBitmap(startIcon, DensityUtil.dp2px(context, 20f), DensityUtil.dp2px(context, 20f));
        thumbIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.slide_img_2);
        thumbIcon = FileUtils.scaleBitmap(thumbIcon, DensityUtil.dp2px(context, 24f), DensityUtil.dp2px(context, 24f));
        endIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.slide_img_3);
        endIcon = FileUtils.scaleBitmap(endIcon, DensityUtil.dp2px(context, 24f), DensityUtil.dp2px(context, 24f));

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.parseColor("#eeeeee"));
        backgroundPaint.setStyle(Paint.Style.FILL);
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setColor(Color.RED);
        thumbPaint.setStyle(Paint.Style.FILL);
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(Color.parseColor("#dbdbdb"));
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(5);
        // Dashes 10dp long with 5dp gaps, phase 2.
        PathEffect effects = new DashPathEffect(new float[]{DensityUtil.dp2px(context, 10f),
                DensityUtil.dp2px(context, 5f)}, 2);
        dashPaint.setPathEffect(effects);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(DensityUtil.dp2px(context, 14f));
        textPaint.setStyle(Paint.Style.FILL);
        // The thumb starts at its resting width.
        slideOffset = DensityUtil.dp2px(context, 40f);
        minSlideOffset = slideOffset;
    }

    /**
     * 重置滑块位置
     */
    public void resetSlider() {
        // IDLE is set before the animation runs, so presses are accepted while the thumb is still
        // shrinking back in 20dp steps.
        state = STATE_IDLE;
        animHandler.sendEmptyMessageDelayed(0, 10);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returns true for every event, so this view stays the gesture target and receives MOVE
        // and UP even when the press missed the thumb.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (state == STATE_IDLE) {
                    downX = event.getX();
                    downY = event.getY();
                    // The region is the thumb clipped to its first minSlideOffset pixels, so only
                    // a press on the left end starts a drag; the parent is then told not to
                    // intercept the horizontal drag.
                    if (touchRegion.contains((int) downX, (int) downY)) {
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                dragging = false;
                if (state == STATE_DRAGGING) {
                    dragging = false;
                    // The threshold is 50 raw pixels, not dp: with a 1000px width, releasing at
                    // 960 completes and releasing at 940 retracts.
                    if (slideOffset < viewWidth - 50) {
                        animHandler.sendEmptyMessageDelayed(0, 10);
                        if (null != listener) {
                            listener.onSlideCancel();
                        }
                    } else {
                        // The thumb stays fully extended and presses are ignored until
                        // resetSlider.
                        state = STATE_DONE;
                        if (null != listener) {
                            listener.onSlideComplete();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    state = STATE_DRAGGING;
                    float x = event.getX();
                    float y = event.getY();
                    state = STATE_DRAGGING;
                    //偏移量大于0
                    //当前X大于最小偏移量
                    //当前X小于等于视图宽度
                    if (x - downX > 0 && x > minSlideOffset && x <= viewWidth) {
                        slideOffset = x;
                        postInvalidate();
                    }
                }
                break;
        }
        return true;
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //背景
        canvas.drawRoundRect(new RectF(0, 0, viewWidth, viewHeight), DensityUtil.dp2px(getContext(), 30f), DensityUtil.dp2px(getContext(), 30f), backgroundPaint);
        RectF thumbRect = new RectF(0, 0, slideOffset, viewHeight);
        Path path = new Path();
        // The 60px corner radius is used only for the hit-test path; the visible thumb uses 30dp.
        path.addRoundRect(thumbRect, 60, 60, Path.Direction.CW);
        Region region = new Region();
        region.set(0, 0, (int) minSlideOffset, viewHeight);
        touchRegion = new Region();
        touchRegion.setPath(path, region);

        //结束虚线
        canvas.drawLine(DensityUtil.dp2px(getContext(), 10f), viewHeight / 2, viewWidth - DensityUtil.dp2px(getContext(), 10f) - endIcon.getWidth(), viewHeight / 2, dashPaint);
        // Centers the end icon in the last 40dp: a 24dp icon gets x = W - 24 - 8 = W - 32dp,
        // spanning W-32..W-8.
        canvas.drawBitmap(endIcon, viewWidth - endIcon.getWidth() - (DensityUtil.dp2px(getContext(), 40f) - endIcon.getWidth()) / 2, (viewHeight - endIcon.getHeight()) / 2, backgroundPaint);
        //thumb
        canvas.drawRoundRect(thumbRect, DensityUtil.dp2px(getContext(), 30f), DensityUtil.dp2px(getContext(), 30f), thumbPaint);
        //文字
        final float textWidth = textPaint.measureText(text);
        //文字高度
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Adding a quarter of the text height to mid-height lowers the baseline roughly to
        // vertical center; both halvings use int division.
        final int textHeight = (int) (Math.ceil(fontMetrics.descent - fontMetrics.ascent) + 2);
        canvas.drawText(text, viewWidth / 2 - textWidth / 2, viewHeight / 2 + textHeight / 4, textPaint);
        // Drawn after the thumb, so the start icon stays visible on top of it.
        canvas.drawBitmap(startIcon, DensityUtil.dp2px(getContext(), 10f), (viewHeight - startIcon.getHeight()) / 2, backgroundPaint);
        // Centers the thumb icon in the thumb's rightmost 40dp (offset - 24 - 8 = offset - 32dp
        // for a 24dp icon), so it travels with the finger.
        canvas.drawBitmap(thumbIcon, slideOffset - thumbIcon.getWidth() - (minSlideOffset - thumbIcon.getWidth()) / 2, (viewHeight - thumbIcon.getHeight()) / 2, backgroundPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for onDraw and for the release threshold.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the view. Message 0
     * is one retract step.
     */
    Handler animHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (slideOffset > minSlideOffset) {
                    // Each 10ms step removes half the resting width: with 40dp, going from 280dp
                    // to 40dp takes 12 steps.
                    slideOffset -= minSlideOffset * 1f / 2;
                    if (slideOffset <= minSlideOffset) {
                        slideOffset = minSlideOffset;
                    }
                        postInvalidate();
                    animHandler.sendEmptyMessageDelayed(0, 10);
                } else {
                    //停止动画
                    animHandler.removeCallbacksAndMessages(null);
                    state = STATE_IDLE;
                }
            }
        }
    };


    public void setOnSlideComplete(OnSlideCompleteListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
        // Redraws; the new text is measured and centered in onDraw.
        postInvalidate();
    }
}
