/*
 * Shows a list of rider maps in a RecyclerView, one row per map with the name and the mobile
 * number in parentheses. RecyclerView calls onCreateViewHolder and onBindViewHolder, and these
 * pass the work on to createItemHolder and bindItem. Binding reads the map at the given position
 * and attaches a click handler that hands that row's map to the listener registered through
 * setItemClickListener. The constructor keeps a reference to the caller's list, and the same list
 * drives getItemCount.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class ShuttleRiderHistoryListAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<Map<String,Object>> riderList;

    /**
     * Stays null until setItemClickListener is called, and clicks do nothing while it is null.
     */
    private OnRiderSelectListener itemClickListener;//声明接口类

    public ShuttleRiderHistoryListAdapter(Context context, List<Map<String, Object>> riderList){
        this.context=context;
        this.riderList=riderList;
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType){
        // The row is inflated with attachToRoot false because RecyclerView attaches rows itself.
        final View view= LayoutInflater.from(context).inflate(R.layout.adapter_shuttle_rider_history_list_item, parent,false);
        final ViewHolder holder=new ViewHolder(view);
        return holder;
    }

    public void bindItem(final ViewHolder holder, final int position){
        Map<String,Object> rider=riderList.get(position);
        // Joining with an empty string turns a missing key or a null value into the text "null"
        // instead of throwing.
        holder.nameView.setText(rider.get("name")+"");
        // For example, a mobile value of 123 is shown as "(123)".
        holder.mobileView.setText("("+rider.get("mobile")+")");
        //给每一项添加点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The map is looked up again at click time by the captured position, so the
                // listener gets whatever the list holds at that index when the row is tapped.
                if(itemClickListener!=null)
                    itemClickListener.onRiderSelected(riderList.get(position));
            }
        });
    }

    public void setItemClickListener(OnRiderSelectListener listener){
        this.itemClickListener=listener;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private TextView mobileView;

        public ViewHolder(View view) {
            super(view);
            nameView=view.findViewById(R.id.shuttle_rider_history_list_item_name);
            mobileView=view.findViewById(R.id.shuttle_rider_history_list_item_mobile);
        }

    }

    public interface OnRiderSelectListener {
        void onRiderSelected(Map<String, Object> riderMap);
    }

    @Override
    public int getItemCount() {
        return riderList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast works because onCreateViewHolder only creates this adapter's ViewHolder type.
        bindItem((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RecyclerView.ViewHolder holder = createItemHolder(parent,viewType);
        return holder;
    }
}
