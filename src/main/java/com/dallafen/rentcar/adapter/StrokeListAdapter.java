/*
 * Adapter for trip rows: it inflates adapter_stroke_list_item and attaches a click handler to each
 * row that notifies an OnStrokeClickListener. The framework calls onCreateViewHolder and
 * onBindViewHolder, and these pass the work to createItemHolder and bindItem. bindItem does not
 * fill the views that ViewHolder looks up; it only sets the click handler. The row count depends
 * on strokeList and is 0 while that list is null.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class StrokeListAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<Map<String,Object>> strokeList;

    /**
     * Clicks check this field for null before calling it.
     */
    private StrokeListAdapter.OnStrokeClickListener listener;//声明接口类

    public ViewHolder createItemHolder(ViewGroup parent, int viewType){
        // It inflates through the parent's context because this adapter keeps no context of its
        // own.
        final View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stroke_list_item, parent,false);
        final ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    /**
     * The listener receives an empty string as the id for every row, and position is not used.
     */
    public void bindItem(final ViewHolder holder, final int position){
        //给每一项添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if(listener!=null)
                    listener.onStrokeSelected("");
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameView;
        private TextView numberView;
        private TextView stateView;

        public ViewHolder(View view) {
            super(view);
            imageView=view.findViewById(R.id.stroke_list_item_img);
            nameView=view.findViewById(R.id.stroke_list_item_name);
            numberView=view.findViewById(R.id.stroke_list_item_number);
            stateView=view.findViewById(R.id.stroke_list_item_state);
        }

    }

    public interface OnStrokeClickListener {
        void onStrokeSelected(String strokeId);
    }

    @Override
    public int getItemCount() {
        // Gives one row more than the list size, so a list of 3 maps gives 4 rows, and a null list
        // gives 0.
        return strokeList==null?0:strokeList.size()+1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder returning only this class's ViewHolder.
        bindItem((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = createItemHolder(parent,viewType);
        return holder;
    }
}
