/*
 * Shows a separate empty view in place of the list whenever the adapter has no items. An observer
 * registered on the current adapter reruns updateEmptyState on whole-data changes, insertions and
 * removals. setAdapter and setEmptyView also rerun it, so the two can be set in either order.
 */
package com.dallafen.rentcar.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.dallafen.rentcar.adapter.BaseRecyclerAdapter;
import com.dallafen.rentcar.utils.LogUtils;

public class EmptyRecyclerView extends RecyclerView {
    private View emptyView;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Registered on whichever adapter setAdapter last received.
     */
    final private AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            LogUtils.log("sampleuser", "onItemRangeInserted" + itemCount);
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    private void updateEmptyState() {
        // Does nothing until both an empty view and an adapter are set.
        if (emptyView != null && getAdapter() != null) {
            boolean emptyViewVisible;
            if (getAdapter() instanceof BaseRecyclerAdapter) {
                // 有底部视图时，只剩底部视图即视为空
                if (((BaseRecyclerAdapter) getAdapter()).getFooterView() != null) {
                    // The footer counts as an item, so a count of 1 means only the footer is left.
                    emptyViewVisible = getAdapter().getItemCount() == 1;
                } else {
                    emptyViewVisible = getAdapter().getItemCount() == 0;
                }
            } else {
                emptyViewVisible = getAdapter().getItemCount() == 0;

            }
            // The two visibilities are always opposite: one is VISIBLE and the other GONE.
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistering first stops the replaced adapter from still toggling visibility.
            oldAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }

        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

}
