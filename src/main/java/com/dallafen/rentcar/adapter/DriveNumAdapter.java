/*
 * Shows a list of strings, one per row. When built as clickable, it lets the user pick one row,
 * which is drawn white while the others use the bg_color resource. Tapping a row stores its
 * position and rebinds every row, so the highlight moves. getSelectedPosition reports the current
 * choice.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallafen.rentcar.R;

public class DriveNumAdapter extends BaseRecyclerAdapter<String> {
    private Context context;

    /**
     * Starts at 0, so the first row is highlighted before any tap.
     */
    private int selectedPosition = 0;// 选中的位置

    private boolean clickable;//是否能被点击选择

    public DriveNumAdapter(boolean clickable) {
        this.clickable = clickable;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context captured here is read later in bindViewHolder for the background color, so
        // binding relies on a holder having been created first.
        context = parent.getContext();
        return new DriveNumHolder(LayoutInflater.from(context).inflate(R.layout.item_drivenum, parent, false));
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws all rows because both the old and the new selected row need their backgrounds
        // changed.
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, final int position, String bean) {
        if (holder instanceof DriveNumHolder) {
            DriveNumHolder driveNumHolder = (DriveNumHolder) holder;
            driveNumHolder.tv.setText(bean);
            // When not clickable, rows get neither a background color nor a click listener, so the
            // selection stays wherever setSelectedPosition last put it.
            if (clickable) {
                driveNumHolder.tv.setBackgroundColor(position == selectedPosition ? Color.WHITE : ContextCompat.getColor(context, R.color.bg_color));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setSelectedPosition(position);
                    }
                });
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class DriveNumHolder extends HeaderFooterHolder {
        @BindView(R.id.tv)
        TextView tv;

        public DriveNumHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
