/*
 * Shows evaluation entries, each given as a string-keyed map: the sender's name, the time and the
 * content text, plus the sender's avatar loaded with Glide. The context is captured when a row is
 * created and then reused for each bind.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Map;

public class CarInfoEvaluateAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // bindViewHolder passes this context to Glide, so rows must be created before they are
        // bound.
        context = parent.getContext();
        return new CarInfoEvaluateAdapter.CarInfoEvaluateHolder(LayoutInflater.from(context).inflate(R.layout.item_car_info_evaluate, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof CarInfoEvaluateAdapter.CarInfoEvaluateHolder) {
            ((CarInfoEvaluateHolder) holder).tvName.setText("" + item.get("sendname"));
            ((CarInfoEvaluateHolder) holder).tvTime.setText("" + item.get("addtime"));
            ((CarInfoEvaluateHolder) holder).evaluateContent.setText("" + item.get("contents"));
            String iconname = "" + item.get("sendimage");
            // Logs the raw avatar value at error level for every bound row.
            Log.e("dsds",iconname);
            Glide.with(context)
                    .load(iconname.replace("~", ""))
                    .apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop())
                    .into(((CarInfoEvaluateHolder) holder).ivHead);
        }
    }

    class CarInfoEvaluateHolder extends HeaderFooterHolder {
        @BindView(R.id.iv_head)
        CircleImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.evaluate_content)
        TextView evaluateContent;

        public CarInfoEvaluateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
