/*
 * Shows collected items as swipeable rows: each row's SwipeLayout reveals a delete area from its
 * right edge, and tapping that area opens a confirmation dialog. Confirming removes the matching
 * entry from the list passed to the constructor and notifies the adapter so the row animates out.
 * Because the adapter keeps the caller's list reference, a removal also changes the caller's data.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class MineCollectListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list passed in, not a copy, so removals made here change the caller's list.
     */
    private List<Map<String,Object>> items;

    public MineCollectListAdapter(Context context, List<Map<String,Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The row count is always two more than the number of entries, so an empty list still
        // shows 2 rows.
        return items.size()+2;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_mine_collect_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        // Each callback is empty, so attaching this listener has no effect on the row.
        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
            }

            @Override
            public void onOpen(SwipeLayout swipeLayout) {

            }

            @Override
            public void onStartClose(SwipeLayout swipeLayout) {

            }

            @Override
            public void onClose(SwipeLayout swipeLayout) {

            }
        });
        // Replaces the previous click listener on each bind, so a recycled row shows only one
        // dialog per tap.
        holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //弹出删除提示框
                new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                        .setTitle("提示")
                        .setMessage("是否删除该收藏")
                        .setNegativeButton("否",null)
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The position is re-read when the dialog is confirmed.
                                int current = holder.getAdapterPosition();
                                // Rejects NO_POSITION (-1) and the two positions past the entries:
                                // with 3 entries there are 5 rows, so confirming on row 3 or 4
                                // removes nothing.
                                if (current >= 0 && current < items.size()) {
                                    items.remove(current);
                                    // Reports only the removed position, so the rows after it
                                    // shift up without a full rebind.
                                    notifyItemRemoved(current);
                                }
                                // Dismisses whether or not anything was removed.
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();

            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameText;
        private TextView addressText;
        private TextView moneyText;
        private SwipeLayout swipeLayout;
        private LinearLayout deleteLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.mine_collect_list_item_img);
            nameText = (TextView) itemView.findViewById(R.id.mine_collect_list_item_name);
            addressText = (TextView) itemView.findViewById(R.id.mine_collect_list_item_address);
            moneyText = (TextView) itemView.findViewById(R.id.mine_collect_list_item_money);
            deleteLayout = (LinearLayout) itemView.findViewById(R.id.mine_collect_list_item_delete_layout);

            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.mine_collect_list_item_swipe_layout);
            // Swiping the row toward the left drags the delete area in from the right edge.
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right,deleteLayout);
            //点击关闭
            swipeLayout.setClickToClose(true);
        }
    }
}
