/*
 * Base adapter that places an optional header view before the data items and an optional footer
 * view after them. getItemCount, getItemViewType and getDataPosition share one layout: position 0
 * is the header when there is one, the footer comes after the last item, and data positions are
 * shifted by one when a header exists. Header and footer rows get passive holders and are never
 * bound. Data rows are created and bound by subclasses through createItemViewHolder and
 * bindViewHolder, and click listeners are attached while binding. On grid and staggered-grid
 * layouts, header and footer rows are made to span the full width.
 */
package com.dallafen.rentcar.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Public and replaceable. setItems swaps the list and refreshes everything, while changing it
     * directly needs the caller to send notifications itself.
     */
    public List<T> items = new ArrayList<>();
    private OnItemClickListener listener;
    private View headerView ;
    private View footerView;

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, final int position, final T item);

    public View getFooterView() {
        return footerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
        // This announces an insert at 0 even if a header was already set, in which case the row
        // count does not actually grow.
        notifyItemInserted(0);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The footer's position is after the header, if any, and all items. For example, 4 items
        // with a header put it at position 5.
        if(headerView==null)
            notifyItemInserted(items.size());
        else
            notifyItemInserted(items.size() + 1);
    }

    @Override
    public int getItemCount() {
        // The count is items plus one for each extra view present, from items.size() up to
        // items.size() + 2.
        if(headerView==null) {
            if(footerView==null) {
                return items.size();
            }else {
                return items.size() + 1;
            }
        }else {
            if(footerView==null) {
                return items.size() + 1;
            }else {
                return items.size() + 2;
            }
        }
    }

    // 0: header, 1: footer, 2: data item
    @Override
    public int getItemViewType(int position) {
        // Worked example with a header, a footer and 3 items: position 0 gives 0, position 4
        // (items.size()+1) gives 1, and positions 1 to 3 give 2.
        int type = 2;
        if(headerView==null) {
            if(footerView!=null&&position==items.size()) {
                type = 1;
            }
        }else {
            if(position==0)
                type = 0;
            else if(footerView!=null&&position==items.size()+1)
                type = 1;
        }
        return type;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            // On grids, header and footer rows take every column and data rows take one. This is
            // set only if the layout manager is present when the adapter is attached.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == 0 || getItemViewType(position) == 1)
                            ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Header and footer views are supplied ready-made, so there is nothing to bind.
        if (getItemViewType(position) == 0 || getItemViewType(position) == 1) {
            return;
        }
        // Uses the holder's layout position minus the header offset, not the position argument.
        // The listeners below capture this index and the item as they were at bind time.
        final int dataPosition = getDataPosition(holder);
        final T item = items.get(dataPosition);

        bindViewHolder(holder, dataPosition, item);

        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(dataPosition, item);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onItemLongClick(dataPosition, item);
                    // Returning false leaves the long press unconsumed, so it can be handled
                    // elsewhere.
                    return false;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view-type check is paired with the null check, so a type that has no matching view
        // falls through to the subclass factory.
        if(headerView!=null&&viewType==0){
            return new HeaderFooterHolder(headerView);
        }else if(footerView!=null&&viewType==1) {
            return new HeaderFooterHolder(footerView);
        }else {
            return createItemViewHolder(parent, viewType);
        }
    }

    /**
     * 仅当使用 StaggeredGridLayoutManager 的时候才生效。
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            // Header and footer rows span every column of a staggered grid, and the row type is
            // looked up from the holder's current layout position.
            p.setFullSpan(getItemViewType(holder.getLayoutPosition()) == 0||getItemViewType(holder.getLayoutPosition()) == 1);
        }
    }
    class HeaderFooterHolder extends RecyclerView.ViewHolder {
        public HeaderFooterHolder(View itemView) {
            super(itemView);
            // Header and footer views, and any subclass holder that extends this class, are passed
            // to AutoUtils.auto when built.
            com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        }
    }

    /**
     * For example, with a header, layout position 3 maps to items index 2. Without one, the
     * position is returned unchanged.
     */
    private int getDataPosition(RecyclerView.ViewHolder holder) {
        int dataPosition = holder.getLayoutPosition();
        if (headerView != null) {
            dataPosition = dataPosition - 1;
        }
        return dataPosition;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T t);
        void onItemLongClick(int position, T t);
    }

}
