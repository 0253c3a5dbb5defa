/*
 * Lists cars as rows with a photo, name, price and included kilometres, and keeps a single
 * selection. The choice is stored in each car map under "select" as the text "true" or "false".
 * onBindViewHolder draws the matching icon. A tap clears every map, marks the tapped one, redraws
 * the list and passes that map to the listener.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class ShuttleCarSelectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context                 context;
    /**
     * These maps are written to when a car is selected, so the caller's list always holds the
     * current choice.
     */
    private List<Map<String, Object>> cars;

    public ShuttleCarSelectListAdapter(Context context, List<Map<String, Object>> cars){
        this.context = context;
        this.cars = cars;
    }

    private OnCarSelectListener listener;
    public interface OnCarSelectListener {
        void onCarSelected(Map<String, Object> car);
    }

    public void setListener(OnCarSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The price text drops ".00": "150.00" shows "150", but "150.50" stays as it is. The
        // kilometre text wraps its value, so 200 gives "(含200公里)".
        final Map<String, Object> car = cars.get(position);
        // The placeholder shows while the "imageurl" entry loads, and centerCrop fills the photo
        // view.
        Glide.with(context).load(car.get("imageurl") + "").apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(((ViewHolder)holder).photoView);
        ((ViewHolder)holder).nameView.setText(car.get("carname") + "");
        ((ViewHolder)holder).moneyView.setText((car.get("money") + "").replace(".00", ""));
        ((ViewHolder)holder).kmView.setText("(含" + car.get("kilometre") + "公里)");

        // Compares text, so only the string "true" or Boolean true counts as selected. A missing
        // entry reads as "null" and gets the empty icon.
        if ((car.get("select") + "").equals("true")) {
            ((ViewHolder)holder).selectIcon.setImageResource(R.mipmap.oval1);
        } else {
            ((ViewHolder)holder).selectIcon.setImageResource(R.mipmap.oval);
        }

        ((ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap changes nothing, not even the selection.
                if(listener != null){
                    // Clearing every car first keeps at most one car marked.
                    for (Map<String, Object> c : cars) {
                        c.put("select", "false");
                    }
                    car.put("select", "true");
                    // A full refresh, because any row may have lost its mark.
                    notifyDataSetChanged();

                    listener.onCarSelected(car);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View holderView = LayoutInflater.from(context).inflate(R.layout.adapter_shuttle_car_select_list_item, parent, false);
        ViewHolder holder = new ViewHolder(holderView);
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        private ImageView photoView;
        private ImageView selectIcon;
        private TextView nameView;
        private TextView moneyView;
        private TextView minMoneyView;
        private TextView kmView;

        public ViewHolder(View itemView) {
            super(itemView);
            photoView       = (ImageView) itemView.findViewById(R.id.shuttle_car_select_list_item_img);
            selectIcon      = (ImageView) itemView.findViewById(R.id.shuttle_car_select_list_item_select);
            nameView        = (TextView) itemView.findViewById(R.id.shuttle_car_select_list_item_name);
            moneyView       = (TextView) itemView.findViewById(R.id.shuttle_car_select_list_item_money);
            minMoneyView    = (TextView) itemView.findViewById(R.id.shuttle_car_select_list_item_min_money);
            kmView          = (TextView) itemView.findViewById(R.id.shuttle_car_select_list_item_km);
        }
    }

}
