/*
 * RecyclerView asks this decoration about each child, and getItemOffsets reads the child's adapter
 * position and the layout manager's orientation to decide where the gap goes.
 */
package com.dallafen.rentcar.utils;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blank space of the given pixels between the items of a linear list (after each item but the
 * last, right of it in a horizontal list, below it in a vertical one).
 */
public class LinearLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public LinearLayoutItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With space 8 and three items, items 0 and 1 get 8 pixels and item 2 gets none, so no gap
        // trails the list.
        if (position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Only a horizontal LinearLayoutManager or one of its subclasses puts the gap on the
        // right; any other manager gets it below.
        if (manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }
}
