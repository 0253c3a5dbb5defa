/*
 * Binds experience entries, each a map, into rows showing a cover image, a title, a summary and a
 * time derived from when the entry was added. Views are looked up once per holder through
 * ButterKnife, and each bind fills them from fixed map keys.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.DateUtils;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.Map;

public class ExperienceAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The context kept here is reused by Glide in bindViewHolder, so rows can only be bound
        // after a holder has been created.
        context = parent.getContext();
        return new ExperienceHolder(LayoutInflater.from(context).inflate(R.layout.item_experience, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> bean) {
        // Any holder that is not an ExperienceHolder is left untouched.
        if (holder instanceof ExperienceHolder) {
            ExperienceHolder experienceHolder = (ExperienceHolder) holder;
            // The URL is turned into text first, so a missing key becomes the string "null". The
            // placeholder shows while the image loads, and the image is center-cropped to fill the
            // view.
            Glide.with(context).load("" + bean.get("imageurl")).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(experienceHolder.ivCar);
            experienceHolder.tvTitle.setText("" + bean.get("title"));
            experienceHolder.tvCarType.setText("" + bean.get("summury"));
            // The raw addtime value is handed as text to DateUtils.formatTimeAgo, and its result
            // is shown unchanged. A missing key arrives there as "null".
            String addTime = bean.get("addtime") + "";
            experienceHolder.tvTime.setText(DateUtils.formatTimeAgo(addTime));
        }
    }

    class ExperienceHolder extends HeaderFooterHolder {

        @BindView(R.id.iv_car)
        ImageView ivCar;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_car_type)
        TextView tvCarType;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_zan)
        ImageView ivZan;
        @BindView(R.id.tv_zan)
        TextView tvZan;
        @BindView(R.id.ll_zan)
        AutoLinearLayout llZan;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.tv_share)
        TextView tvShare;
        @BindView(R.id.ll_share)
        AutoLinearLayout llShare;

        public ExperienceHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
