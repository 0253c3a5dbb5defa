/*
 * Lists service-center entries in one of two modes fixed at construction. In list mode each row
 * shows the item's title. In detail mode rows use another layout and show the Seconddetailname
 * value; the row whose bind position equals selectedPosition is painted white, and the others take
 * the bg_color resource. setSelectedPosition moves that highlight by redrawing every row.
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

import java.util.Map;

/**
 * 车辆服务中心
 */

public class CarServiceCenterAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    private Context context;
    /**
     * Chooses both the inflated layout and which map key is shown; it cannot change after
     * construction.
     */
    private boolean detailMode;
    /**
     * Starts at 0, so in detail mode the first row is highlighted until another position is
     * chosen.
     */
    private int selectedPosition = 0;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        if (!detailMode) {
            return new CarServiceCenterHolder(LayoutInflater.from(context).inflate(R.layout.item_cardetail, parent, false));
        } else {
            return new CarServiceCenterHolder(LayoutInflater.from(context).inflate(R.layout.item_drivenum, parent, false));
        }
    }

    public CarServiceCenterAdapter(boolean detailMode) {
        this.detailMode = detailMode;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh makes the old highlighted row lose its white background while the new one
        // gains it.
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        if (holder instanceof CarServiceCenterHolder) {
            CarServiceCenterHolder itemHolder = (CarServiceCenterHolder) holder;
            if (detailMode) {
                itemHolder.tv.setText("" + item.get("Seconddetailname"));
                itemHolder.tv.setBackgroundColor(position == selectedPosition ?
                        Color.WHITE : ContextCompat.getColor(context, R.color.bg_color));
            } else {
                itemHolder.tv.setText("" + item.get("title"));
            }

        }
    }

    class CarServiceCenterHolder extends HeaderFooterHolder {

        @BindView(R.id.tv)
        TextView tv;

        public CarServiceCenterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
