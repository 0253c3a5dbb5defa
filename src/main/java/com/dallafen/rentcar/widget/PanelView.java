/*
 * Draws a circular gauge over a 210-degree arc with a coloured progress arc, tick marks, a logo,
 * the current number and a title, and animates it from its current state to a new score.
 * setSesameValues turns the score into a target angle and a target number and calls
 * startAnimation, whose two animators update currentAngle and currentValue and request redraws;
 * onDraw reads both. onMeasure makes the view square, and onSizeChanged stores the size and
 * center, which is the pivot for every rotation and both the x and y of the dial centre.
 */
package com.dallafen.rentcar.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.dallafen.rentcar.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PanelView extends View {
    private int viewHeight;
    private int viewWidth;
    private Paint arcPaint;
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint glowPaint;
    private Paint tickPaint;
    private Paint valuePaint;
    private Paint unitPaint;
    private Paint titlePaint;
    private Paint datePaint;
    private Paint dotPaint;
    private float[] pointBuffer;
    private int center;
    /**
     * Given in dp and converted to pixels once in the constructor; the inset of the arcs' bounding
     * rectangle from the padding.
     */
    private int padding = 25;
    /**
     * Size cap, in dp until the constructor converts it, applied to non-exact measure specs.
     */
    private int maxSize = 250;
    String[] labels = {"350", "较差", "550", "中等", "600", "良好", "650", "优秀", "700", "极好", "950"};
    /**
     * Sweep of the progress arc in degrees, 0 to 210; animated towards targetAngle.
     */
    private float currentAngle = 0;
    private int currentValue = 0;
    private int targetValue = 1000;
    /**
     * Progress colours from a low to a high score; onDraw uses red alone for the first third.
     */
    private static final int[] gradientColors = new int[]{Color.RED, Color.YELLOW, Color.GREEN};
    private String title = "信用分";
    private float targetAngle = 210;
    private String dateText = "2016.09.23";

    /**
     * Decoded once per instance by the field initialiser, which runs before the constructor body.
     */
    private Bitmap logo = BitmapFactory.decodeResource(getResources(),
            R.drawable.gslogo);

    public PanelView(Context context) {
        this(context, null);
    }

    public PanelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // These fields start in dp and are converted here, so each conversion must run only once.
        maxSize = dpToPx(maxSize);
        padding = dpToPx(padding);
        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(Color.BLACK);
        arcPaint.setAlpha(255);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(10);


        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(20);


        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(Color.WHITE);
        trackPaint.setAlpha(50);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(25);

        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setColor(Color.WHITE);
        glowPaint.setAlpha(80);

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(3);
        tickPaint.setColor(Color.WHITE);

        valuePaint = new Paint();
        valuePaint.setAntiAlias(true);
        valuePaint.setColor(Color.WHITE);
        valuePaint.setTextSize(25);
        valuePaint.setAlpha(100);

        unitPaint = new Paint();
        unitPaint.setAntiAlias(true);
        unitPaint.setColor(Color.WHITE);
        unitPaint.setTextSize(30);
        unitPaint.setAlpha(100);

        bigTextPaint = new Paint();
        bigTextPaint.setAntiAlias(true);
        bigTextPaint.setColor(Color.WHITE);
        bigTextPaint.setTextSize(140);

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(65);


        datePaint = new Paint();
        datePaint.setAntiAlias(true);
        datePaint.setColor(Color.WHITE);
        datePaint.setTextSize(30);
        datePaint.setAlpha(100);

        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.WHITE);
        dotPaint.setAntiAlias(true);
        pointBuffer = new float[2];
    }

    public int dpToPx(int dp) {
        // Rounds to the nearest pixel: density 2.75 and 25dp give 68.75 + 0.5 = 69.25, cast to 69.
        return (int) (getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    private Paint bigTextPaint;

    public void startAnimation() {
        // 动画时长随数值变化量而变
        int delta = Math.abs(targetValue - currentValue);
        // The duration peaks at 3000 ms for a change of 1000 and falls off on both sides: a change
        // of 0 or 2000 gives 3000 - 1000000 / 400 = 500 ms.
        final int duration = 3000 - (delta - 1000) * (delta - 1000) / 400;
        Log.e("dsds", "" + duration);
        // Angle and number are animated separately with the same duration; the angle eases in and
        // out while the number moves linearly.
        ValueAnimator valueAngle = ValueAnimator.ofFloat(currentAngle, targetAngle);
        valueAngle.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAngle.setDuration(duration);
        valueAngle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentAngle = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueAngle.start();
        ValueAnimator valueTask = ValueAnimator.ofInt(currentValue, targetValue);
        valueTask.setDuration(duration);
        valueTask.setInterpolator(new LinearInterpolator());
        valueTask.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (int) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        valueTask.start();

    }


    public String getCurrentTime() {
        // Formats today's date as year.month.day separated by dots.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = new RectF(getPaddingLeft() + padding,
                getPaddingTop() + padding,
                viewWidth - (getPaddingRight() + padding),
                viewHeight - (getPaddingBottom() + padding));
        RectF rectF1 = new RectF(getPaddingLeft(),
                getPaddingTop(),
                getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        // In Android arc angles, 0 is three o'clock and positive runs clockwise, so this base arc
        // spans from -195 to 15 and is open at the bottom.
        canvas.drawArc(rectF, -195, 210, false, arcPaint);
        canvas.save();
        // Rotating by -90 makes the progress arc's start angle of -105 land at -195, the base
        // arc's start.
        canvas.rotate(-90, center, center);
        // Fraction of the full arc; e.g. currentAngle 105 gives 0.5.
        float progress = currentAngle / 210;
        // Up to one third of the arc the paint is plain red, or transparent at zero so nothing
        // shows; beyond that a linear gradient shader is set.
        if (progress <= 1f / 3) {
            if (progress != 0)
                progressPaint.setColor(gradientColors[0]);
            else
                progressPaint.setColor(Color.TRANSPARENT);
        } else {
            int colorCount = progress <= 2f / 3 ? 2 : 3;
            int[] gradientColorsNew = new int[colorCount];
            System.arraycopy(gradientColors, 0, gradientColorsNew, 0, colorCount);
            float[] position = new float[gradientColorsNew.length];
            if (gradientColorsNew.length == 2) {
                position[0] = (0);
                position[1] = (1 - position[0]);
            } else {
                position[0] = (0);
                position[1] = (70f / currentAngle);
                position[2] = (1 - position[0] * 2);
            }
            position[position.length - 1] = (1);
            // The gradient runs from near the top-left corner to a point whose x scales with
            // progress, and is mirrored beyond it.
            LinearGradient shader = new LinearGradient(3, 3, (viewWidth - 3) * progress, viewHeight - 3, gradientColors, null, Shader.TileMode.MIRROR);

            progressPaint.setShader(shader);
        }
        canvas.drawArc(rectF, -105, progress * 210, false, progressPaint);
        canvas.restore();
        canvas.save();
        // The ticks start at the top of the circle turned 105 degrees anticlockwise, which is -195
        // and matches the arc's start.
        canvas.rotate(-105, center, center);
        int startX = (int) getPaddingLeft();
        // Each tick is a radial line at x = center, from the left padding down by the track stroke
        // width; long ticks extend half that length further at both ends.
        int endX = (int) (startX + trackPaint.getStrokeWidth());
        int startX1 = (int) (startX - (endX - startX) / 2);
        int endX1 = endX + (endX - startX) / 2;
        // 71 ticks 3 degrees apart cover the 210-degree arc; i = 5, 20, 35, 50 and 65 pass the
        // test (e.g. 5 * 3 - 195 = -180), giving five long ticks 45 degrees apart.
        for (int i = 0; i <= 70; i++) {
            if ((i * 3 - 195) % 45 == 0) {
                canvas.drawLine(center, startX1, center, endX1, tickPaint);
            } else {
                canvas.drawLine(center, startX, center, endX, tickPaint);
            }
            canvas.rotate(3, center, center);
        }
        canvas.restore();
        canvas.save();
        canvas.rotate(-105, center, center); // 逆时针旋转105度
        canvas.restore();
        float logoHeight = viewHeight * 3 / 20;
        // The logo is scaled into the middle quarter of the width and into the band from 1/5 to
        // 7/20 of the height; logoHeight is that 3/20 span.
        canvas.drawBitmap(logo, null, new RectF(viewWidth * 3 / 8, viewHeight / 5, viewWidth * 5 / 8, viewHeight * 7 / 20), new Paint());
        Rect bigRect = new Rect();
        String bigText = "111";
        // Measuring a fixed "111" gives a text height that does not depend on the digits shown, so
        // the title below does not move as the number animates.
        bigTextPaint.getTextBounds(bigText, 0, bigText.length(), bigRect);
        float bigTextWidth = bigTextPaint.measureText("" + currentValue);
        // Centred horizontally by subtracting half the measured width of the current number.
        canvas.drawText("" + currentValue, center - bigTextWidth / 2, center / 2 + logoHeight + bigRect.height(), bigTextPaint);

        Rect titleRect = new Rect();
        titlePaint.getTextBounds(title, 0, title.length(), titleRect);
        float titleTextWidth = titlePaint.measureText(title);
        // Placed under the number, offset by both text heights plus a 20px gap.
        canvas.drawText(title, center - titleTextWidth / 2, logoHeight + center / 2 + titleRect.height() + bigRect.height() + 20, titlePaint);


    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Only non-exact modes are capped at maxSize.
        if (widthMode == MeasureSpec.EXACTLY) {

        } else {
            //wrap_content
            widthSize = Math.min(widthSize, maxSize);

        }
        if (heightMode == MeasureSpec.EXACTLY) {

        } else {
            //wrap_content
            heightSize = Math.min(heightSize, maxSize);

        }

        // 设置测量后的宽高
        setMeasuredDimension(widthSize, widthSize);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        center = w / 2;
    }

    public void setSesameValues(int sesame) {
        // A score of 50 gives 105 degrees and a target number of 500; a score of 100 fills the
        // whole 210 degrees.
        targetAngle = sesame / 100f * 210;
        targetValue = sesame * 10;
        // The animation starts from whatever angle and number are current.
        startAnimation();
    }

}
