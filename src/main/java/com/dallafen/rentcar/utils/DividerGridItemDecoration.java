/*
 * Draws grid lines as a RecyclerView decoration in two parts. getItemOffsets reserves a gap of
 * size() pixels around each cell by its column and row, and onDraw paints the divider into those
 * gaps beside every visible child.
 */
package com.dallafen.rentcar.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid lines between the cells of a grid list, drawn with the theme's list divider. With
 * drawBorder the outer edge of the grid is lined too.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean drawBorder;

    public DividerGridItemDecoration(Context context, boolean drawBorder) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
        this.drawBorder = drawBorder;
    }

    private int size() {
        if (divider == null) {
            return 0;
        }
        // Only the intrinsic height is used, for both horizontal and vertical lines; drawables
        // without one, such as colours, report -1, which is raised to 1 px.
        return Math.max(divider.getIntrinsicHeight(), 1);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // line under the cell, then line right of it
            divider.setBounds(child.getLeft() - (drawBorder ? size : 0), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            divider.draw(c);
            if (drawBorder) {
                // Top and left lines are drawn for every cell; between neighbours they land in the
                // gap already painted by the cell above or to the left.
                divider.setBounds(child.getLeft() - size, child.getTop() - size, child.getRight() + size, child.getTop());
                divider.draw(c);
                divider.setBounds(child.getLeft() - size, child.getTop(), child.getLeft(), child.getBottom());
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int size = size();
        int spanCount = spanCount(parent);
        int position = parent.getChildAdapterPosition(view);
        // The column is position % spanCount, which assumes each item takes one span: with 3
        // spans, position 5 is column 2, the last, and not in the first row.
        int column = position % spanCount;
        boolean firstRow = position < spanCount;
        if (drawBorder) {
            // Only the first column adds a left gap and only the first row a top gap, so outer
            // lines are not doubled; right and bottom gaps go on every cell.
            outRect.set(column == 0 ? size : 0, firstRow ? size : 0, size, size);
        } else {
            // The last column keeps no right gap, so the grid ends flush with the list's edge;
            // every row, the last included, gets a bottom gap.
            outRect.set(0, 0, column == spanCount - 1 ? 0 : size, size);
        }
    }
}
