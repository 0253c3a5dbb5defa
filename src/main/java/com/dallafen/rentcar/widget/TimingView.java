/*
 * Draws a pulsing timer badge: a solid red center circle with text, two translucent red circles
 * that grow outward while fading, and a 120-degree gradient arc that circles the disc.
 * onSizeChanged derives every radius from the view width and then rebuilds the animator sets, so
 * the animations always start from the current size. onDraw paints the shapes from fields that the
 * animators keep updating. On the first draw after the sets are built, it starts the main set, and
 * the halo set follows one second later. setText only swaps the string and requests a redraw.
 */
package com.dallafen.rentcar.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.dallafen.rentcar.utils.DensityUtil;

public class TimingView extends View {
    private Context context;
    /**
     * Set only in onSizeChanged; onDraw uses half of each to move the origin to the center.
     */
    private int width;
    private int height;
    //绘图
    private Paint circlePaint;//画中心的大圆
    private Paint arcPaint;//画外围的小圆弧
    private Paint ringPaint;//中间的实心环
    private Paint haloPaint;//中间外围的渐变环
    private Paint textPaint;//中心的文字
    //尺寸
    private float baseRadius;//大圆半径
    private float ringRadius;//内环半径
    private float haloRadius;//外圈的半径
    private float arcRadius;//小圆弧弧的半径
    /**
     * Canvas angles run clockwise from 3 o'clock, so -90 puts the start of the arc at 12 o'clock.
     */
    private float arcStartAngle = -90;//弧形的起始角度
    /**
     * Alpha is on the 0-255 scale, so 90 is about 35% opacity; the animators lower it to 0 as the
     * circle grows.
     */
    private int ringAlpha = 90;//环的透明度
    private int haloAlpha = 90;//环的透明度
    //渐变范围
    private float gradientStart = 0;
    private float gradientMiddle = -1;
    private float gradientEnd = 1;
    //动画集合
    private AnimatorSet mainAnimatorSet;
    private AnimatorSet timerAnimatorSet;
    //显示的时间
    private String timeText = "00:00";

    public TimingView(Context context) {
        this(context, null);
    }

    public TimingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * 初始化动画
     */
    private void startAnimations() {
        // Builds one animator per animated field, each writing its value back and invalidating,
        // and groups them into two sets that are not started here. The three gradient animators
        // run the same five-point cycle shifted by a quarter, so the gradient line turns 90
        // degrees each half second: (0,-1)->(1,0), then (1,0)->(0,1), and so on.
        ValueAnimator gradientStart = ValueAnimator.ofFloat(0, 1, 0, -1, 0);
        gradientStart.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TimingView.this.gradientStart = (float) animation.getAnimatedValue();
                TimingView.this.invalidate();
            }
        });
        gradientStart.setRepeatCount(ValueAnimator.INFINITE);
        /************************************/
        ValueAnimator gradientMid = ValueAnimator.ofFloat(-1, 0, 1, 0, -1);
        gradientMid.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TimingView.this.gradientMiddle = (float) animation.getAnimatedValue();
                TimingView.this.invalidate();
            }
        });
        gradientMid.setRepeatCount(ValueAnimator.INFINITE);
        /************************************/
        ValueAnimator gradientEnd = ValueAnimator.ofFloat(1, 0, -1, 0, 1);
        gradientEnd.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TimingView.this.gradientEnd = (float) animation.getAnimatedValue();
                TimingView.this.invalidate();
            }
        });
        gradientEnd.setRepeatCount(ValueAnimator.INFINITE);
        /************************************/
        ValueAnimator arcAngle = ValueAnimator.ofFloat(-90, 270);
        arcAngle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TimingView.this.arcStartAngle = (float) animation.getAnimatedValue();
                TimingView.this.invalidate();
            }
        });
        arcAngle.setRepeatCount(ValueAnimator.INFINITE);
        /************************************/
        ValueAnimator point1Ring = ValueAnimator.ofInt(90, 0);
        point1Ring.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TimingView.this.ringAlpha = (int) animation.getAnimatedValue();
                TimingView.this.invalidate();
            }
        });
        point1Ring.setRepeatCount(ValueAnimator.INFINITE);
        /************************************/
        ValueAnimator haloRing = ValueAnimator.ofInt(90, 0);
        haloRing.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TimingView.this.haloAlpha = (int) animation.getAnimatedValue();
                TimingView.this.invalidate();
            }
        });
        haloRing.setRepeatCount(ValueAnimator.INFINITE);
        /************************************/
        ValueAnimator ringRadius = ValueAnimator.ofFloat(baseRadius, baseRadius + DensityUtil.dp2px(context, 20));
        ringRadius.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TimingView.this.ringRadius = (float) animation.getAnimatedValue();
                TimingView.this.invalidate();
            }
        });
        ringRadius.setRepeatCount(ValueAnimator.INFINITE);
        /************************************/
        ValueAnimator haloRadius = ValueAnimator.ofFloat(baseRadius, baseRadius + DensityUtil.dp2px(context, 20));
        haloRadius.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                TimingView.this.haloRadius = (float) animation.getAnimatedValue();
                TimingView.this.invalidate();
            }
        });
        haloRadius.setRepeatCount(ValueAnimator.INFINITE);
        /************************************/
        if (mainAnimatorSet != null) {
            mainAnimatorSet.cancel();
            timerAnimatorSet.cancel();
        }
        mainAnimatorSet = new AnimatorSet();
        mainAnimatorSet.playTogether(arcAngle, point1Ring, ringRadius, gradientStart, gradientMid, gradientEnd);
        // Linear interpolation keeps the rotation speed and the ripple growth constant; the
        // duration set on the AnimatorSet applies to each child animator.
        mainAnimatorSet.setInterpolator(new LinearInterpolator());
        mainAnimatorSet.setDuration(2000);
        //延迟播放的动画集合
        timerAnimatorSet = new AnimatorSet();
        timerAnimatorSet.playTogether(haloRing, haloRadius);
        timerAnimatorSet.setInterpolator(new LinearInterpolator());
        timerAnimatorSet.setDuration(2000);
    }

    /**
     * Creates the paints once per view; per frame, only the arcPaint shader and the ring and halo
     * alphas change, and they are set in onDraw.
     */
    private void initPaints(Context context) {
        this.context = context;
        //中心实心圆
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.RED);
        circlePaint.setStyle(Paint.Style.FILL);
        //外面的小圆弧
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(DensityUtil.dp2px(this.context, 2));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        //中间的实心环
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.RED);
        ringPaint.setStyle(Paint.Style.FILL);
        //中间外围的渐变环
        haloPaint = new Paint();
        haloPaint.setAntiAlias(true);
        haloPaint.setColor(Color.RED);
        haloPaint.setStyle(Paint.Style.FILL);
        //中间的文字
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtil.dp2px(this.context, 16));
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Moves the origin to the view center so every shape below is drawn around (0, 0) and the
        // arc rectangle stays symmetric.
        canvas.translate(width / 2, height / 2);
        //画中间的大实心圆
        canvas.drawCircle(0, 0, baseRadius, circlePaint);
        //画中间的实心环
        ringPaint.setAlpha(ringAlpha);
        canvas.drawCircle(0, 0, ringRadius, ringPaint);
        //画中间外围的渐变环
        haloPaint.setAlpha(haloAlpha);
        canvas.drawCircle(0, 0, haloRadius, haloPaint);
        /**************************************************************************/
        //画弧形渐变圈
        LinearGradient gradient = new LinearGradient(
                arcRadius * gradientStart,      //渐变两端的位置
                arcRadius * gradientMiddle,
                arcRadius * gradientEnd,
                arcRadius * gradientStart,
                new int[]{Color.RED, Color.WHITE},
                new float[]{0, 0.8f},
                Shader.TileMode.MIRROR);
        RectF drawArcRect = new RectF((-arcRadius) + 5, -arcRadius + 5, arcRadius - 5, arcRadius - 5);
        // The gradient is rebuilt each frame from the animated multipliers: red at 0 and white
        // from 0.8 of the line, with MIRROR tiling repeating it back and forth past the end
        // points.
        arcPaint.setShader(gradient);
        // The 5 px inset on each side keeps the 2dp round-capped stroke inside arcRadius.
        canvas.drawArc(drawArcRect, arcStartAngle, 120, false, arcPaint);
        /**************************************************************************/
        //画文字
        float textLength = textPaint.measureText(timeText);
        // x = -textLength/2 centers the string horizontally; y = offY/2 - 10 with offY =
        // ceil(descent - ascent) + 2, so a 21.3 px font height gives offY 24 and a baseline 2 px
        // below the center.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTotalHeight = fontMetrics.descent - fontMetrics.ascent;
        int offY = (int) (Math.ceil(fontTotalHeight) + 2);
        canvas.drawText(timeText, (-textLength) / 2, (offY / 2 - 10), textPaint);
        // Starting from onDraw means the animations begin only once the view is drawn; the
        // isStarted check keeps later frames from restarting a running set.
        if (!this.mainAnimatorSet.isStarted()) {
            this.mainAnimatorSet.start();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The window token check skips starting the halo if the view was detached
                    // during the one-second delay, and isStarted avoids restarting it.
                    if (!TimingView.this.timerAnimatorSet.isStarted() && TimingView.this.getWindowToken() != null) {
                        TimingView.this.timerAnimatorSet.start();
                    }
                }
            }, 1000);//延迟一秒开始播放
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        this.width = w;
        this.height = h;
        // Integer division: a width of 401 gives a baseRadius of 100; the arc sits 1dp outside the
        // center circle.
        baseRadius = this.width / 4;
        ringRadius = baseRadius;
        haloRadius = baseRadius;
        arcRadius = baseRadius + DensityUtil.dp2px(context, 1);
        // Rebuilding here restarts every animation from the new radii on each size change.
        startAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled sets report not started, so the next draw after reattaching starts them again.
        if (mainAnimatorSet != null) {
            mainAnimatorSet.cancel();
            timerAnimatorSet.cancel();
        }
    }

    /**
     * Only replaces the displayed string; it is measured and drawn in the next onDraw, which
     * invalidate triggers.
     */
    public void setText(String text){
        this.timeText = text;
        invalidate();
    }

}
