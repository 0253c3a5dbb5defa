/*
 * Draws a vertical timeline of rows, each row a map with string keys. Each row gets a dot, a
 * content line, a score centred near the right edge and a smaller state line below it, plus a
 * connector to the next dot. init seeds five identical rows and setData replaces them. onMeasure
 * sets the height from the row count, onSizeChanged caches the final size, and onDraw uses that
 * cached size for the background and the score position.
 */
package com.dallafen.rentcar.widget.status;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ZhiMaLineView extends View {

    /**
     * Set only by onSizeChanged; onDraw uses these values for the background rectangle and the
     * score's x position.
     */
    private int viewWidth, viewHeight;

    /**
     * Each row reads the keys content, score, state and check. Values are turned into text with ""
     * +, so a missing key draws as "null" instead of throwing.
     */
    private List<Map<String, Object>> items;

    private Paint fillPaint;
    private Paint dotPaint;
    private Paint linePaint;
    private Paint textPaint;

    public ZhiMaLineView(Context context) {
        this(context, null);
    }

    public ZhiMaLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        items = new ArrayList<>();
        Map<String, Object> tempMap = new HashMap<>();
        tempMap.put("content", "800以上减免车辆押金");
        tempMap.put("score", "95%");
        tempMap.put("state", "未认证");
        tempMap.put("check", "true");

        // The same map instance is added five times, so changing one entry changes every row.
        items.add(tempMap);
        items.add(tempMap);
        items.add(tempMap);
        items.add(tempMap);
        items.add(tempMap);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStrokeWidth(20);
        dotPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The white background is drawn only when there is at least one row.
        if (items.size() > 0) {
            canvas.drawRect(0, 0, viewWidth, viewHeight, fillPaint);
        }

        for(int i=0; i<items.size(); i++) {

            Map<String, Object> item = items.get(i);

            // The size and colour are set again on each pass because the state line below leaves
            // the paint at 12dp and a fixed colour.
            textPaint.setTextSize(DensityUtil.dp2px(getContext(), 14));
            textPaint.setColor(getResources().getColor(R.color.mine_text_color_gray_light_2));

            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // fontMetrics.top is negative, measured up from the baseline, so its absolute value
            // serves as the line height used to place the baselines and the dot centres.
            float fontHeight = Math.abs(fontMetrics.top);

            // Rows whose state equals init's sample state draw the dot, line and text in one muted
            // colour. Other rows colour the dot and line with the accent colour and use it for the
            // text only when check is "true".
            if (("" + item.get("state")).equals("未认证")) {
                dotPaint.setColor(Color.parseColor("#dddddd"));
                linePaint.setColor(Color.parseColor("#dddddd"));
                textPaint.setColor(Color.parseColor("#dddddd"));
            } else {
                dotPaint.setColor(Color.parseColor("#00b575"));
                linePaint.setColor(Color.parseColor("#00b575"));

                if (("" + item.get("check")).equals("true")) {
                    textPaint.setColor(Color.parseColor("#00b575"));
                }else{
                    textPaint.setColor(Color.parseColor("#414345"));
                }
            }

            //画圆形
            canvas.drawCircle(
                    DensityUtil.dp2px(getContext(), 20+2),
                    DensityUtil.dp2px(getContext(), 20) + fontHeight/2 + DensityUtil.dp2px(getContext(), 45) * i,
                    DensityUtil.dp2px(getContext(), 3),
                    dotPaint);

            // Row i's baseline is 20dp − 10px + fontHeight + 45dp·i, so rows are 45dp apart; the
            // dot at 20dp + fontHeight/2 + 45dp·i sits near the middle of the text.
            canvas.drawText("" + item.get("content"), DensityUtil.dp2px(getContext(), 40), DensityUtil.dp2px(getContext(), 20) - 10 + fontHeight + DensityUtil.dp2px(getContext(), 45) * i, textPaint);

            float scoreWidth = textPaint.measureText("" + item.get("score"));
            // Starting at width − 40dp − w/2 for text of width w centres the score on a point 40dp
            // from the right edge.
            canvas.drawText("" + item.get("score"), viewWidth - DensityUtil.dp2px(getContext(), 40) - scoreWidth/2, DensityUtil.dp2px(getContext(), 20) - 10 + fontHeight + DensityUtil.dp2px(getContext(), 45) * i, textPaint);

            textPaint.setTextSize(DensityUtil.dp2px(getContext(), 12));
            textPaint.setColor(Color.parseColor("#dddddd"));
            // The state line sits 14dp below the content baseline, using the 12dp size and the
            // fixed colour set just above.
            canvas.drawText("" + item.get("state"), DensityUtil.dp2px(getContext(), 40), DensityUtil.dp2px(getContext(), 34) - 10 + fontHeight + DensityUtil.dp2px(getContext(), 45) * i, textPaint);

            // A connector runs from dot i to dot i+1 only for rows 0 to 3. With the five seeded
            // rows, this links every dot to the next one.
            if (i<4) {
                canvas.drawLine(DensityUtil.dp2px(getContext(), 20+2),
                        DensityUtil.dp2px(getContext(), 20) + fontHeight/2 + DensityUtil.dp2px(getContext(), 45) * i,
                        DensityUtil.dp2px(getContext(), 20+2),
                        DensityUtil.dp2px(getContext(), 20) + fontHeight/2 + DensityUtil.dp2px(getContext(), 45) * (i+1),
                        linePaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (items.size() > 0) {
            // The height grows by 50dp per row plus 15dp; for example, five rows give 5·50 + 15 =
            // 265dp in pixels. The width is taken from the parent's spec.
            int mHeight = items.size() * DensityUtil.dp2px(getContext(), 50) + DensityUtil.dp2px(getContext(), 15);
            int height = MeasureSpec.getSize(mHeight);
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        } else {
            // With no rows, the default View measurement applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setData(List<Map<String, Object>> arrs) {
        // Copies into a fresh list, so later changes to the caller's list do not change what is
        // drawn.
        items = new ArrayList<>();
        items.addAll(arrs);
        // onMeasure sizes the view by the row count, so a new count needs a new layout.
        requestLayout();
        invalidate();
    }


}
