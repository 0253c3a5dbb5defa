/*
 * Draws a numbered timeline of steps from a list of maps and compares each step number with the
 * row's state to mark it as done or pending. Done steps get the filled hexagon, a white number, a
 * red line, black text and a visible time. Pending steps get the outline hexagon, grey colors and
 * a hidden time. The last row's connector line is made invisible so the timeline stops there.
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

public class InsuranceRecordDetailListAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Each map needs number, content, state and time; number and state must be whole numbers, or
     * binding throws.
     */
    private List<Map<String,Object>> items;

    public InsuranceRecordDetailListAdapter(Context context,List<Map<String,Object>> items){
        this.context=context;
        this.items=items;
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null, and an empty list shows nothing.
        return items.size();
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's.
        final View view = LayoutInflater.from(context).inflate(R.layout.adapter_insurance_record_detail_list_item, parent, false);
        return new ViewHolder(view);
    }

    public void bindViewHolder(final ViewHolder holder, int position) {
        final Map<String,Object> item=items.get(position);

        // Removes the .0 suffix, so 2.0 is shown as 2.
        holder.numberText.setText((item.get("number")+"").replace(".0",""));
        holder.contentText.setText(item.get("content")+"");

        // Integer.parseInt throws NumberFormatException when the key is missing, because the text
        // is then null, and also on a fraction such as 2.5, since only .0 is removed.
        int state=Integer.parseInt((item.get("state")+"").replace(".0",""));
        // Parses the same number value that was shown above, so the display and the comparison
        // agree.
        int number=Integer.parseInt((item.get("number")+"").replace(".0",""));

        holder.timeText.setText(item.get("time")+"");
        //已完成
        if(number<=state+1){
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_hexagon));
            holder.numberText.setTextColor(Color.WHITE);
            holder.lineView.setBackgroundColor(Color.parseColor("#e84237"));
            // The color is read through the context's resources on each bind.
            holder.contentText.setTextColor(context.getResources().getColor(R.color.black));
            //显示时间
            holder.timeText.setVisibility(View.VISIBLE);
        }
        else{
            // The pending style sets each attribute that the done branch sets, so a recycled row
            // does not keep the done look.
            holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_hexagon_2));
            holder.numberText.setTextColor(Color.parseColor("#FFE9E9E9"));
            holder.lineView.setBackgroundColor(Color.parseColor("#FFE9E9E9"));
            holder.contentText.setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
            //隐藏时间
            holder.timeText.setVisibility(View.GONE);
        }

        //最后一条
        if(position==items.size()-1){
            // For a list of 5, only position 4 hides its line.
            holder.lineView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only this ViewHolder.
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
