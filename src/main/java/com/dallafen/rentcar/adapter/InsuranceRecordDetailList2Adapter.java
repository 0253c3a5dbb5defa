/*
 * Draws a numbered, step-style timeline from a list of maps, styling every row the way the
 * completed state is styled. For each row it shows the number with a trailing .0 removed, puts the
 * title value in contentText and the content value in timeText, and sets the hexagon icon, white
 * number and red connector line. The last row hides its connector line so the timeline ends at
 * that step. The view types come from the same item layout that InsuranceRecordDetailListAdapter
 * uses.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class InsuranceRecordDetailList2Adapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference, so its size decides both the row count and which row counts as last.
     */
    private List<Map<String,Object>> items;

    public InsuranceRecordDetailList2Adapter(Context context,List<Map<String,Object>> items){
        this.context=context;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows, and a null list throws.
        return items.size();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Uses the constructor's context and not the parent's when inflating.
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_insurance_record_detail_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        final Map<String,Object> item=items.get(position);

        // Removes the .0 that a whole-number double prints with, so a value of 3.0 shows as 3;
        // because replace acts on every occurrence, 1.05 would show as 15.
        holder.numberText.setText((item.get("number")+"").replace(".0",""));
        // The title value goes into the view named content, and the content value goes into the
        // view named time.
        holder.contentText.setText(item.get("title")+"");
        holder.timeText.setText(item.get("content")+"");

        //已完成
        holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_hexagon));
        holder.numberText.setTextColor(Color.WHITE);
        // The line color is parsed on each bind; an invalid color string would throw
        // IllegalArgumentException.
        holder.lineView.setBackgroundColor(Color.parseColor("#e84237"));

        //最后一条
        if(position==items.size()-1){
            // With 4 items, only position 3 reaches this branch.
            holder.lineView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns this ViewHolder type.
        bindViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private View lineView;
        private ImageView imageView;
        private TextView numberText;
        private TextView contentText;
        private TextView timeText;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.insurance_record_detail_list_item_img);
            lineView = (View) itemView.findViewById(R.id.insurance_record_detail_list_item_line);
            numberText = (TextView) itemView.findViewById(R.id.insurance_record_detail_list_item_number);
            contentText = (TextView) itemView.findViewById(R.id.insurance_record_detail_list_item_content);
            timeText = (TextView) itemView.findViewById(R.id.insurance_record_detail_list_item_time);

        }
    }
}
