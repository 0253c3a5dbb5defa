/*
 * Draws a sticky section header over a RecyclerView that uses a LinearLayoutManager, labelled with
 * the "index" value from the first visible item's map. The header is a 30dp light strip at the top
 * padding edge. When the bottom of the first visible item rises above the strip's height, the
 * canvas is shifted up so the next section appears to push the header away. The items list is
 * indexed by layout position, so it must match the adapter's data.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.dallafen.rentcar.utils.DensityUtil;

import java.util.List;
import java.util.Map;

public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private Paint textPaint;
    private Rect textBounds;
    private int headerHeight;
    private List<Map<String, Object>> items;
    private static int backgroundColor = Color.parseColor("#f6f6f6");
    private static int titleTextColor = Color.parseColor("#FF999999");

    public TitleItemDecoration(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
        textPaint = new Paint();
        textPaint.setTextSize(DensityUtil.dp2px(this.context, 13));
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textBounds = new Rect();
        // 30dp converted to pixels; it is used both as the strip height and as the push-out
        // threshold.
        headerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        //找出第一个可见的item
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        if (items.size()>0) {
            if (firstItemPosition != RecyclerView.NO_POSITION) {
                String title = "" + items.get(firstItemPosition).get("index");
                View itemView = parent.findViewHolderForLayoutPosition(firstItemPosition).itemView;
                boolean flag = false;
                //第一个可见item即将滑出顶部时，需要平移标题栏
                if (firstItemPosition + 1 < items.size() && title != null && (itemView.getHeight() + itemView.getTop() < headerHeight)) {
                    c.save();//保存画布当前的状态
                    flag = true;
                    //画布平移，留出画group的空间（注意这里用的是相对于当前画布的坐标系的坐标）
                    c.translate(0, itemView.getHeight() + itemView.getTop() - headerHeight);
                }
                //画group
                textPaint.setColor(backgroundColor);
                // The same paint first fills the background strip, then is recolored for the text.
                c.drawRect(parent.getPaddingLeft(),
                        parent.getPaddingTop(), parent.getRight() - parent.getPaddingRight(),
                        parent.getPaddingTop() + headerHeight, textPaint);
                //画文字
                textPaint.setColor(Color.BLACK);
                // Baseline = top padding + headerHeight - (headerHeight/2 - textHeight/2) with
                // integer division; a 90 px strip and 27 px text give 90 - (45 - 13) = 58, which
                // centers the letters vertically.
                textPaint.getTextBounds(title, 0, title.length(), textBounds);
                c.drawText(title.toUpperCase(), DensityUtil.dp2px(context, 15),
                        parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2),
                        textPaint);
                // Restores only when save was called, which keeps the save and restore calls
                // balanced.
                if (flag) {
                    c.restore();//恢复画布到之前保存的状态
                }
            }
        }
    }

}
