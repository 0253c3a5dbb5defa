/*
 * Draws a level bar: a popup bitmap with a label beside it, placed at the fraction level /
 * maxLevel across the width, above a gray rounded bar whose red fill has the same fraction. update
 * replaces all three values and requests a redraw, and onSizeChanged supplies the width that
 * onDraw scales by.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.DensityUtil;

public class LevelProgressView extends View {


    private int viewWidth;
    private int viewHeight;
    private Paint redPaint;
    private Paint grayPaint;
    private float level = 0;
    /**
     * Divisor for every position; because these are floats, a maxLevel of 0 gives Infinity or NaN
     * positions rather than an exception.
     */
    private float maxLevel = 50;
    private String label = "VIP1 ↑";

    public LevelProgressView(Context context) {
        this(context, null);
    }

    public LevelProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        grayPaint = new Paint();
        grayPaint.setAntiAlias(true);
        grayPaint.setStyle(Paint.Style.FILL);

        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setStyle(Paint.Style.FILL);
    }

    public void update(float level, float maxLevel, String label) {
        this.level = level;
        this.maxLevel = maxLevel;
        this.label = label;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap levelPopUpBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_popup);
        // x = level / maxLevel * viewWidth; e.g. level 25, maxLevel 50 and width 600 put the
        // popup's left edge at 300.
        canvas.drawBitmap(levelPopUpBitmap, level / maxLevel * viewWidth, DensityUtil.dp2px(getContext(), 5), new Paint());
        redPaint.setTextSize(DensityUtil.dp2px(getContext(), 10));
        redPaint.setColor(getResources().getColor(R.color.red));
        // The top metric is negative, so adding its absolute value puts the text's top edge 5dp
        // down, level with the bitmap.
        float y = Math.abs(redPaint.getFontMetrics().top);
        canvas.drawText(label, level / maxLevel * viewWidth + DensityUtil.dp2px(getContext(), 5), y + DensityUtil.dp2px(getContext(), 5), redPaint);
        //绘制整个level形状
        RectF rectF = new RectF(levelPopUpBitmap.getWidth() / 2, DensityUtil.dp2px(getContext(), 30)
                , viewWidth - levelPopUpBitmap.getWidth() / 2, DensityUtil.dp2px(getContext(), 36));
        grayPaint.setColor(getResources().getColor(R.color.mine_bg_color_gray));
        canvas.drawRoundRect(rectF, 10, 10, grayPaint);
        //绘制当前等级进度所覆盖的区域
        RectF rectF1 = new RectF(levelPopUpBitmap.getWidth() / 2, DensityUtil.dp2px(getContext(), 30), levelPopUpBitmap.getWidth() / 2 + level / maxLevel * viewWidth
                , DensityUtil.dp2px(getContext(), 36));
        // grayPaint is recoloured between the two draws, so its colour must be set before each
        // drawRoundRect.
        grayPaint.setColor(getResources().getColor(R.color.red));
        canvas.drawRoundRect(rectF1, 10, 10, grayPaint);

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }
}
