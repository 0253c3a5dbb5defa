/*
 * Shows CityItem entries as brand rows, each with a name and a Glide-loaded image, and highlights
 * one selected row. The selected index lives in selectedPosition: setSelectedPosition stores it
 * and redraws all rows, and bindViewHolder paints the matching row white and every other row with
 * bg_color. Row creation and binding run as overrides of BaseRecyclerAdapter's hooks, and binding
 * depends on the context captured during creation.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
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
import com.dallafen.rentcar.city.CityItem;

public class CarBrandAdapter extends BaseRecyclerAdapter<CityItem> {
    /**
     * Taken from the parent in createItemViewHolder and used by bindViewHolder for Glide and
     * colors, so it stays null until the first row has been created.
     */
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int selectedPosition = 0;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new CarBrandAdapter.CarBrandHolder(LayoutInflater.from(context).inflate(R.layout.item_car_brand, parent, false));
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding every row repaints both the old and the new selection; otherwise the old row
        // would keep its white background.
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, CityItem Item) {
        if (holder instanceof CarBrandAdapter.CarBrandHolder) {
            ((CarBrandHolder) holder).tvBrand.setText(Item.getName());
            // The image source is the value of getPinyin(), and the jzt drawable shows until the
            // load finishes.
            Glide.with(context)
                    .load(Item.getPinyin())
                    .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                    .into(((CarBrandHolder) holder).ivBrand);
            holder.itemView.setBackgroundColor(selectedPosition == position
                    ? ContextCompat.getColor(context, R.color.white)
                    : ContextCompat.getColor(context, R.color.bg_color));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class CarBrandHolder extends HeaderFooterHolder {
        @BindView(R.id.iv_brand)
        ImageView ivBrand;
        @BindView(R.id.tv_brand)
        TextView tvBrand;

        public CarBrandHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
