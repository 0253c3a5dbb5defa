/*
 * Renders service-centre entries as rows with a caption and an image, where each entry is a map.
 * createItemViewHolder inflates the row and records the parent's context. bindViewHolder then sets
 * the caption from the "detailname" entry and uses Glide to load the "imagerl" entry, choosing a
 * placeholder icon by row position. Item storage, positions and the header/footer holder base come
 * from BaseRecyclerAdapter.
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

import java.util.Map;

public class ServiceCenterAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    /**
     * Set when a holder is created and used by bindViewHolder for Glide. This works because
     * RecyclerView always creates a holder before it binds one.
     */
    private Context context;
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ServiceCenterHolder(LayoutInflater.from(context).inflate(R.layout.item_service_center, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        // Holders of other types from the base adapter are left untouched.
        if (holder instanceof ServiceCenterHolder) {
            ServiceCenterHolder myHolder = (ServiceCenterHolder) holder;
            // Appending "" turns a missing entry into the text "null" instead of failing.
            myHolder.tv.setText(item.get("detailname") + "");
            // Positions 0 to 7 each get their own placeholder, which shows while the image loads.
            // Positions past 7 match no case, so no image request is made for them. centerCrop
            // fills the view and trims whatever overflows.
            switch (position) {
                case 0:
                    Glide.with(context).load(item.get("imagerl") + "").apply(new RequestOptions().placeholder(R.mipmap.fwzx_yclc).centerCrop()).into(myHolder.iv);
                    break;
                case 1:
                    Glide.with(context).load(item.get("imagerl") + "").apply(new RequestOptions().placeholder(R.mipmap.fwzx_ycyj).centerCrop()).into(myHolder.iv);
                    break;
                case 2:
                    Glide.with(context).load(item.get("imagerl") + "").apply(new RequestOptions().placeholder(R.mipmap.fwzx_zysh).centerCrop()).into(myHolder.iv);
                    break;
                case 3:
                    Glide.with(context).load(item.get("imagerl") + "").apply(new RequestOptions().placeholder(R.mipmap.fwzx_ptbz).centerCrop()).into(myHolder.iv);
                    break;
                case 4:
                    Glide.with(context).load(item.get("imagerl") + "").apply(new RequestOptions().placeholder(R.mipmap.fwzx_wzcl).centerCrop()).into(myHolder.iv);
                    break;
                case 5:
                    Glide.with(context).load(item.get("imagerl") + "").apply(new RequestOptions().placeholder(R.mipmap.fwzx_zhxx).centerCrop()).into(myHolder.iv);
                    break;
                case 6:
                    Glide.with(context).load(item.get("imagerl") + "").apply(new RequestOptions().placeholder(R.mipmap.fwzx_czzd).centerCrop()).into(myHolder.iv);
                    break;
                case 7:
                    Glide.with(context).load(item.get("imagerl") + "").apply(new RequestOptions().placeholder(R.mipmap.fwzx_jfcl).centerCrop()).into(myHolder.iv);
                    break;
            }
        }
    }

    class ServiceCenterHolder extends BaseRecyclerAdapter<Map<String, Object>>.HeaderFooterHolder {

        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tv)
        TextView tv;
        public ServiceCenterHolder(View itemView) {
            super(itemView);
            // Fills iv and tv from the layout through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
