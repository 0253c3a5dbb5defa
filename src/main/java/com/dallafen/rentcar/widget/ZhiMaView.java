/*
 * Draws an animated score gauge: a 210-degree track arc, a white progress arc over it, 71 tick
 * marks across the same span, and three centred lines of text (credit level, numeric score and
 * discount hint). setSesameValues maps a score to the two texts and to a target sweep, then
 * startAnimation runs two animators that move sweepAngle and currentScore and request a redraw on
 * each frame. onSizeChanged stores width, height and center, which onDraw reads, so drawing
 * depends on a layout pass having happened. Both the x and y of the gauge centre come from half
 * the width.
 */
package com.dallafen.rentcar.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * [功能描述]：芝麻控件
 */
public class ZhiMaView extends View {
    /**
     * 当前转过的角度
     */
    private float sweepAngle = 0;
    private Paint progressPaint;
    private Paint ringPaint;
    private Paint haloPaint;
    private Paint tickPaint;
    private Paint levelPaint;
    private Paint levelLargePaint;
    private Paint scorePaint;
    private Paint titlePaint;
    private Paint hintPaint;
    private Paint labelPaint;
    /**
     * Distance in dp, turned into px in the constructor, from the top of the canvas (plus left
     * padding) to the inner end of each short tick.
     */
    private int tickInset = 25;
    /**
     * Number shown in the middle; the score animator writes it, and startAnimation reads it as the
     * start value.
     */
    private int currentScore = 0;
    /**
     * Score the next animation ends at, set by setSesameValues.
     */
    private int targetScore = 1000;
    /**
     * Size in dp, converted to px in the constructor, that onMeasure uses for UNSPECIFIED and
     * AT_MOST specs.
     */
    private int maxSize = 250;
    private int height;
    private int width;
    /**
     * Half the width, used as both the x and y of the gauge centre.
     */
    private int center;
    private String creditLevel="信用较差";
    private String creditHint="当前不减免";
    /**
     * Sweep in degrees that the progress arc animates to; 210 is the full track.
     */
    private float maxSweep=210;
    private Paint trackPaint;


    public ZhiMaView(Context context) {
        this(context, null);
    }

    public ZhiMaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZhiMaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Converted before the first measure or draw, which both read these fields as px.
        maxSize = dp2px(maxSize);
        tickInset = dp2px(tickInset);
        //底部轨道的画笔
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.parseColor("#FF64CCB9"));
        trackPaint.setAlpha(255);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeWidth(5);

        // Stroke widths and the level and label text sizes here are raw pixels, while the title,
        // score and hint sizes go through dp2px.
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(20);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setAlpha(50);
        ringPaint.setStyle(Paint.Style.STROKE);
        // onDraw reads only this paint's stroke width, which sets the short-tick length of 25 px.
        ringPaint.setStrokeWidth(25);

        haloPaint = new Paint();
        haloPaint.setAntiAlias(true);
        haloPaint.setColor(Color.WHITE);
        haloPaint.setAlpha(80);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(3);
        tickPaint.setColor(Color.WHITE);


        levelPaint = new Paint();
        levelPaint.setAntiAlias(true);
        levelPaint.setColor(Color.WHITE);
        levelPaint.setTextSize(25);
        levelPaint.setAlpha(100);


        levelLargePaint = new Paint();
        levelLargePaint.setAntiAlias(true);
        levelLargePaint.setColor(Color.WHITE);
        levelLargePaint.setTextSize(30);
        levelLargePaint.setAlpha(100);


        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(dp2px(16));


        scorePaint = new Paint();
        scorePaint.setAntiAlias(true);
        scorePaint.setColor(Color.WHITE);
        scorePaint.setTextSize(dp2px(40));


        hintPaint = new Paint();
        hintPaint.setAntiAlias(true);
        hintPaint.setColor(Color.WHITE);
        hintPaint.setTextSize(dp2px(14));


        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(30);
        labelPaint.setAlpha(100);

    }


    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds to the
     * nearest pixel for positive input: 25 dp at density 2.75 gives 68.75 + 0.5, so 69 px.
     */
    public int dp2px(int dp) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    public void startAnimation() {
        // Duration peaks at 3000 ms when the score moves by exactly 1000 and falls with the square
        // of the distance from 1000. Moving 0 to 700 gives (700 − 1000)² / 400 = 225, so 2775 ms.
        // No change gives 3000 − 2500 = 500 ms, and a change of 2096 or more gives 0 ms.
        int delta = targetScore - currentScore;
        //基础时间
        int time = Math.max(0, 3000 - (Math.abs(delta) - 1000) * (Math.abs(delta) - 1000) / 400);

        // The arc eases in and out from its current angle to maxSweep, while the number moves
        // linearly over the same duration, so both finish together but are not in step midway.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(sweepAngle, maxSweep);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setDuration(time);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                //刷新绘制
                postInvalidate();
            }
        });
        valueAnimator.start();


        ValueAnimator scoreAnimator = ValueAnimator.ofInt(currentScore, targetScore);
        scoreAnimator.setDuration(time);
        scoreAnimator.setInterpolator(new LinearInterpolator());
        scoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentScore = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        scoreAnimator.start();

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // The bounding square starts 10 dp in from the left and top and ends 10 dp short of the
        // width on both right and bottom, so the width alone sizes the circle. Android angles grow
        // clockwise from 3 o'clock, so the track starts at −195° (just below the left horizontal)
        // and sweeps 210° over the top to 15°.
        RectF mRectF = new RectF(dp2px(10), dp2px(10), width - dp2px(10), width - dp2px(10));
        //绘制底部轨道
        canvas.drawArc(mRectF,-195,210,false,trackPaint);


        canvas.save();
        // Rotating −90° and then starting at −105° places the progress arc's start at −195°, the
        // same point as the track, so a sweepAngle of 0 is empty and 210 fills it.
        canvas.rotate(-90, center, center);
        //绘制芝麻评分进度
        canvas.drawArc(mRectF, -105,sweepAngle, false, progressPaint);
        canvas.restore();


        canvas.save();


        // Turning the canvas by −105° makes the vertical line drawn at x = center point toward
        // −195°, the track's start. The 71 ticks step 3° each to span the same 210°.
        canvas.rotate(-105, center, center);

        int tickStart = this.getPaddingLeft() + tickInset;
        // Short ticks are as long as ringPaint's stroke width (25 px), and long ticks add half of
        // that, 12 px, at each end.
        int tickEnd = (int) (tickStart + ringPaint.getStrokeWidth());


        int Longdistance=(tickEnd - tickStart) /2;
        int BigtickStart=tickStart-Longdistance;
        int BigtickEnd=tickEnd+Longdistance;
        for (int i = 0; i <= 70; i++) {
            // 3i − 195 is a multiple of 45 only for i = 5, 20, 35, 50 and 65. That gives five long
            // ticks at −180°, −135°, −90°, −45° and 0°: left, upper left, top, upper right and
            // right.
            if (((i * 3) - 195) % 45 == 0) {
                //画长刻度
                canvas.drawLine(center, BigtickStart, center, BigtickEnd, tickPaint);
            } else {
                //画短刻度
                canvas.drawLine(center, tickStart, center, tickEnd, tickPaint);
            }
            //旋转画布
            canvas.rotate(3, center, center);
        }
        canvas.restore();


        canvas.save();
        canvas.rotate(-105, center, center);

        canvas.restore();


        float wedigetHeight = this.height * 3 / 20;


        //绘制信用等级
        Rect r3 = new Rect();
        titlePaint.getTextBounds(creditLevel, 0, creditLevel.length(), r3);
        float widthstr = titlePaint.measureText("" + creditLevel);
        // The text is centred by subtracting half its measured width, and its baseline sits one
        // text height below a quarter of the width.
        canvas.drawText(creditLevel, center - widthstr / 2, (center/2)+r3.height(), titlePaint);

        //绘制评分
        Rect r5 = new Rect();
        // The height comes from the fixed string "111" rather than the animated digits, so the
        // score's baseline stays put as the number changes.
        scorePaint.getTextBounds("111", 0, "111".length(), r5);
        float scorewidthstr = scorePaint.measureText("" + currentScore);
        // (height/5)*3 uses integer division first: a height of 500 gives 300, plus the text
        // height.
        canvas.drawText("" + currentScore, center - scorewidthstr / 2,(height/5)*3+r5.height(), scorePaint);

        Rect r6 = new Rect();
        hintPaint.getTextBounds(creditHint, 0, creditHint.length(), r6);
        float hintstr = hintPaint.measureText(creditHint);
        // The hint's baseline sits 10 dp above the bottom edge.
        canvas.drawText(creditHint, center - hintstr / 2,height- dp2px(10), hintPaint);

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size chosen by super.onMeasure is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);

        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        int realW = 0;
        int realH = 0;

        // AT_MOST takes the smaller of the spec size and maxSize. UNSPECIFIED sets no bound, so it
        // takes maxSize (its size may be 0).
        if (wMode == MeasureSpec.UNSPECIFIED) {
            realW = maxSize;
        } else if (wMode != MeasureSpec.EXACTLY) {
            realW = Math.min(wSize, maxSize);
        } else {
            // EXACTLY keeps the given size even when it exceeds maxSize.
            realW = wSize;
        }

        if (hMode == MeasureSpec.UNSPECIFIED) {
            realH = maxSize;
        } else if (hMode != MeasureSpec.EXACTLY) {
            realH = Math.min(hSize, maxSize);
        } else {
            realH = hSize;
        }

        setMeasuredDimension(realW, realH);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        // Only the width sets the centre; onDraw uses it for x and y alike.
        center = w / 2;
    }




    /**
     * 设置芝麻数据
     *
     * @param score 芝麻分
     */
    public void setSesameValues(int score) {

        // The level bands are up to 550, 551–600, 601–650, 651–700 and above 700, so every int
        // lands in one branch.
        if (score<=550) {
            creditLevel="信用较差";
        } else if (score>550&&score<=600) {
            creditLevel="信用中等";
        } else if (score>600&&score<=650) {
            creditLevel="信用良好";
        } else if (score>650&&score<=700) {
            creditLevel="信用优秀";
        } else if (score>700) {
            creditLevel="信用极好";
        }


        // The hint bands are: below 650 no reduction, then 50%, 75% and 85% for 650–699, 700–749
        // and 750–799. Scores of 800 and up reach the last branch and get 95%.
        if (score<650) {
            creditHint="当前不减免";
        } else if (score>=650&&score<700) {
            creditHint="当前已减免50%";
        } else if (score>=700&&score<750) {
            creditHint="当前已减免75%";
        } else if (score>=750&&score<800) {
            creditHint="当前已减免85%";
        } else if (score>=700) {
            creditHint="当前已减免95%";
        }
        // score/10 is integer division, so the last digit is dropped before scaling to the 210°
        // track: 735 becomes 73, then 0.73 × 210 = 153.3°. A score of 1000 fills the track.
        maxSweep=score/10/100f*210;



        // The animation starts from the current sweepAngle and currentScore, so a second call
        // continues from the previous result rather than from zero.
        targetScore = score;
        //开始动画
        startAnimation();
    }
}
