/*
 * Shows a list of strings on BaseRecyclerAdapter and highlights at most one of them. The row whose
 * bound position equals selectedPosition gets a background image and red text, while the others
 * get no background and light gray text. Changing the selection rebinds every row, so the old and
 * the new row both restyle.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.LogUtils;

public class ScreenAdapter extends BaseRecyclerAdapter<String> {

    private Context context;

    /**
     * Starts at -1, and getSelectedPosition returns that value until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ScreenHolder(LayoutInflater.from(context).inflate(R.layout.item_screen,parent,false));
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        // A full refresh instead of two item updates, so the previously selected row also loses
        // its highlight.
        notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, String str) {
        if (holder instanceof ScreenHolder) {
            ScreenHolder screenHolder = (ScreenHolder) holder;
            screenHolder.tvScreen.setText(str);
            LogUtils.log("TAG", "" + selectedPosition);
            // Compared with the position passed in by the base adapter, so the stored value must
            // use the same numbering.
            screenHolder.tvScreen.setBackground(position == selectedPosition ? ContextCompat.getDrawable(context,R.mipmap
                    .ljzc_xz) : null);
            screenHolder.tvScreen.setTextColor(position == selectedPosition ? ContextCompat.getColor(context,R.color
                    .text_red) : ContextCompat.getColor(context,R.color.text_light_gray));

        }
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }

    class ScreenHolder extends HeaderFooterHolder {
        @BindView(R.id.tv_screen)
        TextView tvScreen;

        public ScreenHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
