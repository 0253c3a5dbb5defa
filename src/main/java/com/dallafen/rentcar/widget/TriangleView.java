/*
 * Draws a filled right triangle spanning the whole view, with the right angle in the bottom-left
 * corner when direction is 0 and in the bottom-right corner otherwise. The constructor reads
 * direction and color from styled attributes, onSizeChanged records the size, and onDraw builds
 * the path from that size.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dallafen.rentcar.R;

/**
 * 三角形绘制view
 */

public class TriangleView extends View {
    private Context context;
    private Paint paint;
    private int color;//颜色值

    private int direction;//方向

    private int width;//宽度
    private int height;//高度

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TriangleView);

        // Read by index within the TriangleView styleable array: direction defaults to 0, and
        // color defaults to 0xA9000000 when the attribute is absent.
        direction = typedArray.getInt(0, 0);
        color = typedArray.getColor(1, 0xA9000000);

        initPaint(context);
    }

    private void initPaint(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        // The color is copied into the paint once, so it reflects only the attribute value read at
        // construction.
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path path = new Path();
        // Direction 0 gives vertices top-left, bottom-right, bottom-left; any other value gives
        // top-right, bottom-right, bottom-left.
        if (direction == 0) {
            path.moveTo(0, 0);
            path.lineTo(width, height);
            path.lineTo(0, height);
            path.close();
        } else {
            path.moveTo(width, 0);
            path.lineTo(width, height);
            path.lineTo(0, height);
            path.close();
        }

        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // onDraw uses these as the triangle's far corner, so the shape always fills the current
        // bounds.
        height = h;
        width = w;
    }
}
