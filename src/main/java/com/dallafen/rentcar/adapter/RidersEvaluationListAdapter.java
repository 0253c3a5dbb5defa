/*
 * Shows rider evaluations from maps: a name, a time, the text, a label, an avatar loaded with
 * Glide and a star rating. The context used to load the avatar is stored when a holder is created,
 * so binding relies on createItemViewHolder having run at least once.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class RidersEvaluationListAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View  view = LayoutInflater.from(context).inflate(R.layout.adapter_riders_evaluation_list_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> map) {
        if (holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            // Each value is turned into text by concatenation, so a missing key shows the word
            // "null" instead of failing.
            viewHolder.nameText.setText(map.get("sendname") + "");
            viewHolder.timeText.setText(map.get("addtime") + "");
            viewHolder.contentText.setText(map.get("contents") + "");
            String imgUrl = map.get("sendimage") + "";
            // The default head icon is the placeholder shown until the avatar URL loads, and the
            // image is center-cropped into the circular view.
            Glide.with(context).load(imgUrl).apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop()).into(viewHolder.avatar);
            // The count must parse as a float: "4" gives 4.0 stars and "3.5" gives 3.5. A missing
            // key becomes "null", and Float.valueOf then throws NumberFormatException.
            viewHolder.ratingBar.setRating(Float.valueOf(map.get("lastcount") + ""));
            viewHolder.labelText.setText(map.get("typename") + "");
        }
    }

    public class ViewHolder extends BaseRecyclerAdapter<Map<String, Object>>.HeaderFooterHolder {
        private CircleImageView avatar;
        private TextView        nameText;
        private TextView        timeText;
        private TextView        contentText;
        private TextView        labelText;
        private MaterialRatingBar ratingBar;

        /**
         * Views are found by id and cast directly, so a view of another type at one of these ids
         * throws ClassCastException here.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            avatar      = (CircleImageView) itemView.findViewById(R.id.riders_evaluation_list_item_img);
            nameText    = (TextView) itemView.findViewById(R.id.riders_evaluation_list_item_name);
            timeText    = (TextView)itemView.findViewById(R.id.riders_evaluation_list_item_time);
            contentText = (TextView) itemView.findViewById(R.id.riders_evaluation_list_item_content);
            labelText   = (TextView) itemView.findViewById(R.id.riders_evaluation_list_item_label);
            ratingBar   = (MaterialRatingBar) itemView.findViewById(R.id.riders_evaluation_list_item_rating_bar);
        }
    }
}
