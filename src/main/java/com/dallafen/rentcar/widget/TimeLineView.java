/*
 * Draws a vertical timeline of entries, each 50dp tall, showing a date, a dot, a score and a
 * description of up to two lines. Dots are joined by lines. Each entry is a map read with the keys
 * "day", "score" and "content". onMeasure sizes the height from the entry count, onSizeChanged
 * stores the final size, and onDraw lays every row out from fixed dp offsets.
 */
package com.dallafen.rentcar.widget;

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

public class TimeLineView extends View{

    private Paint backgroundPaint;//背景画笔
    private Paint dotPaint;       //圆点画笔
    private Paint textPaint;      //文字画笔
    private Paint linePaint;       //连线画笔

    /**
     * Each map supplies "day", "score" and "content"; values are turned into text by string
     * concatenation.
     */
    private List<Map<String,Object>> timeItems;

    private int viewWidth;
    private int viewHeight;

    public TimeLineView(Context context) {
        this(context,null);
    }

    public TimeLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initData();
    }

    /**
     * Fills the list with sample data and creates the paints once, so onDraw only changes text
     * size and colour.
     */
    private void initData() {
        timeItems=new ArrayList<>();

        Map<String,Object> item=new HashMap<>();

        item.put("day","04.23");
        item.put("score","-50");
        item.put("content","因拒绝了1次车友订单请求，被扣了5积分");

        timeItems.add(item);
        // The same map object is added twice, so both rows show identical text.
        timeItems.add(item);

        backgroundPaint =new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);
        backgroundPaint.setStyle(Paint.Style.FILL);

        dotPaint =new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(Color.BLACK);
        dotPaint.setStrokeWidth(20);
        dotPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(2);
        linePaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The white background is painted only when there is at least one entry.
        if(timeItems.size()>0){
            canvas.drawRect(0,0,viewWidth,viewHeight,backgroundPaint);
        }
        for(int i=0;i<timeItems.size();i++){
            Map<String,Object> item=timeItems.get(i);
            //时间
            textPaint.setTextSize(DensityUtil.dp2px(getContext(),12));
            textPaint.setColor(getResources().getColor(R.color.mine_text_color_gray_light_2));
            // top is the distance from the baseline up to the font's top, so adding it places the
            // top of the date text 25dp below the start of row i.
            float top=Math.abs(textPaint.getFontMetrics().top);
            canvas.drawText(""+item.get("day"),
                    DensityUtil.dp2px(getContext(),10),
                    top+DensityUtil.dp2px(getContext(),25)+DensityUtil.dp2px(getContext(),50)*i,textPaint);

            //圆点
            canvas.drawCircle(
                    DensityUtil.dp2px(getContext(),50),
                    top/2+DensityUtil.dp2px(getContext(),26)+DensityUtil.dp2px(getContext(),50)*i,
                    DensityUtil.dp2px(getContext(),4),
                    dotPaint);

            //分数
            textPaint.setTextSize(DensityUtil.dp2px(getContext(),14));
            textPaint.setColor(getResources().getColor(R.color.red));
            float scoreTop=Math.abs(textPaint.getFontMetrics().top);
            canvas.drawText(""+item.get("score"),
                    DensityUtil.dp2px(getContext(),60),
                    scoreTop+DensityUtil.dp2px(getContext(),15)+DensityUtil.dp2px(getContext(),50)*i,textPaint);

            //描述
            textPaint.setTextSize(DensityUtil.dp2px(getContext(),14));
            textPaint.setColor(getResources().getColor(R.color.black));
            float contentTop=Math.abs(textPaint.getFontMetrics().top);
            // Text wider than the width minus the 60dp left offset and a 10dp margin is split
            // across two lines.
            if(textPaint.measureText(""+item.get("content"))>viewWidth-DensityUtil.dp2px(getContext(),70)){
                float show=0;
                String firstTxt="";
                String secondTxt="";
                // Splitting on the empty pattern yields single characters, whose widths are summed
                // until they pass the limit.
                String[] splitStr=(""+item.get("content")).split("");
                for (int j=0;j<splitStr.length;j++){
                    // show is a float, so the running sum keeps each added width without
                    // truncation.
                    show+=textPaint.measureText(splitStr[j]);

                    if(show>viewWidth-DensityUtil.dp2px(getContext(),70)){
                        firstTxt=(""+item.get("content")).substring(0,j);
                        secondTxt=(""+item.get("content")).substring(j,(""+item.get("content")).length());
                        break;
                    }
                }

                // The second line starts 15dp lower and is not wrapped again, however long it is.
                canvas.drawText(firstTxt,
                        DensityUtil.dp2px(getContext(),60),
                        contentTop+DensityUtil.dp2px(getContext(),30)+DensityUtil.dp2px(getContext(),50)*i,textPaint);

                canvas.drawText(secondTxt,
                        DensityUtil.dp2px(getContext(),60),
                        contentTop+DensityUtil.dp2px(getContext(),45)+DensityUtil.dp2px(getContext(),50)*i,textPaint);
            }else{
                canvas.drawText(""+item.get("content"),
                        DensityUtil.dp2px(getContext(),60),
                        contentTop+DensityUtil.dp2px(getContext(),30)+DensityUtil.dp2px(getContext(),50)*i,textPaint);
            }


            //线
            //开始X坐标,开始Y坐标,结束X坐标,结束y坐标，画笔
            if(i>0){
                // Joins the dot of row i - 1 to the dot of row i at x = 50dp, so n entries give n
                // - 1 segments.
                canvas.drawLine(
                        DensityUtil.dp2px(getContext(),50),
                        contentTop/2+DensityUtil.dp2px(getContext(),26)+DensityUtil.dp2px(getContext(),50)*(i-1),
                        DensityUtil.dp2px(getContext(),50),
                        contentTop/2+DensityUtil.dp2px(getContext(),26)+DensityUtil.dp2px(getContext(),50)*i,linePaint);
            }

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(timeItems.size()>0){
            // Each entry takes 50dp plus 15dp at the bottom: two entries give 115dp, whatever
            // height the parent offered.
            int measuredHeight = timeItems.size()*DensityUtil.dp2px(getContext(), 50)+DensityUtil.dp2px(getContext(), 15);
            int height = MeasureSpec.getSize(measuredHeight);
            int heightModel = MeasureSpec.getMode(heightMeasureSpec);
            // The width is taken from the parent's spec, whatever its mode.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, height);
        }else {
            // With no entries the default View measuring is used.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // onDraw needs these for the background rectangle and the wrap limit.
        super.onSizeChanged(w, h, oldw, oldh);
        //宽高
        viewWidth = w;
        viewHeight = h;
    }
}
