/*
 * Lists cancellation reasons as single-choice rows, with a "more" footer row while collapsed. In
 * the collapsed state every reason is shown, followed by a footer of view type 2. Tapping the
 * footer marks the adapter expanded, and from then on only the reasons are counted. Binding shows
 * a filled icon on the row at selectedPosition and hides the divider under the last reason.
 * Tapping a row reports its text and redraws all rows so that only one stays filled.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class ShuttleCancelReasonListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context                 context;
    private List<Map<String, Object>> reasons;
    /**
     * False at first. A footer tap sets it to true, and nothing here resets it.
     */
    private boolean expanded;
    /**
     * -1 means no reason has been chosen yet, so no row matches it.
     */
    private int selectedPosition = -1;

    public ShuttleCancelReasonListAdapter(Context context, List<Map<String, Object>> reasons) {
        this.context = context;
        this.reasons = reasons;
    }

    private OnCancelReasonListener listener;
    public interface OnCancelReasonListener {
        void onReasonSelected(String reason);
        void onMoreClick();
    }

    public void setListener(OnCancelReasonListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (expanded) {
            return reasons.size();
        } else{
            // An empty list shows nothing, not even the footer.
            if(reasons.size() == 0){
                return 0;
            }
            // For example, 3 reasons while collapsed give a count of 4: positions 0 to 2 are
            // reasons and position 3 is the footer.
            return reasons.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 is the footer. Reason rows are type 1, and onCreateViewHolder inflates a reason
        // row for any type other than 2.
        if (!expanded && position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // position is a valid index into reasons here, because the footer is the only extra
            // row, it is always last, and it is never a ViewHolder.
            final Map<String, Object> reason = reasons.get(position);
            ((ViewHolder) holder).mContent.setText(reason.get("content") + "");

            // Compared against the position stored by the last tap, so the filled icon follows the
            // position rather than the reason map.
            if (selectedPosition == position) {
                ((ViewHolder) holder).mSelect.setImageResource(R.mipmap.oval1);
            } else {
                ((ViewHolder) holder).mSelect.setImageResource(R.mipmap.oval);
            }

            // The divider is hidden under the last reason row. With 3 reasons that is position 2
            // in both modes: count 3 minus 1 when expanded, and count 4 minus 2 when collapsed.
            if (expanded) {
                if (position == getItemCount() - 1) {
                    ((ViewHolder) holder).mLine.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).mLine.setVisibility(View.VISIBLE);
                }
            }else{
                if (position == getItemCount() - 2) {
                    ((ViewHolder) holder).mLine.setVisibility(View.GONE);
                } else {
                    ((ViewHolder) holder).mLine.setVisibility(View.VISIBLE);
                }
            }
            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onReasonSelected(reason.get("content") + "");
                    }
                    selectedPosition = position;
                    // A full refresh, so the row that was selected before loses its filled icon.
                    notifyDataSetChanged();
                }
            });
        } else {
            ((FootItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No change is signalled here, so the count and the footer change only after a
                    // data-set change is signalled.
                    expanded = true;
                    if(listener != null){
                        listener.onMoreClick();
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            View footView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_shuttle_cancel_reason_list_more_item, parent, false);
            holder = new FootItemViewHolder(footView);
        } else {
            View holderView = LayoutInflater.from(context).inflate(R.layout.adapter_shuttle_cancel_reason_list_item, parent, false);
            holder = new ViewHolder(holderView);
        }
        return holder;
    }

    class FootItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.shuttle_cancel_reason_list_more_item_layout)
        LinearLayout mLayout;

        public FootItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.shuttle_cancel_reason_list_item_content)
        TextView                mContent;

        @BindView(R.id.shuttle_cancel_reason_list_item_line)
        View                    mLine;

        @BindView(R.id.shuttle_cancel_reason_list_item_select)
        ImageView               mSelect;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
