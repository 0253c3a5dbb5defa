/*
 * Shows a list of insurance records followed by a single load-more footer. getItemCount adds one
 * extra position after the records, getItemViewType gives that last position type 2, and
 * onCreateViewHolder uses the type to build either a footer holder or a record holder. Record rows
 * load the car image with Glide, show name, number, time and a state label, and report the record
 * id to an optional listener on tap. The footer shows either a loading spinner or a finished
 * message, chosen by the public loadFinished flag.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class InsuranceRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference; footer logic depends on its current size each time it is queried.
     */
    private List<Map<String,Object>> items;

    public InsuranceRecordListAdapter(Context context,List<Map<String,Object>> items){
        this.context=context;
        this.items=items;
    }

    /**
     * item点击监听
     */
    private OnItemClickListener itemClickListener;
    /**
     * 点击回调
     */
    public interface OnItemClickListener{

        void onItemClick(String id);

    }

    /**
     * 设置回调监听
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener=listener;
    }

    /**
     * Read only when the footer is bound, so after changing it the caller must get the footer
     * rebound before the change appears.
     */
    public boolean loadFinished=false;


    @Override
    public int getItemCount() {
        // An empty list gives 0 rows and no footer; 3 records give 4 rows, with the footer at
        // position 3.
        return items.size()==0? 0:items.size()+1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 records, positions 0 to 2 return type 1 and position 3 returns type 2.
        return position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position){
        // The holder's class decides the row's role, so the footer position never reaches
        // items.get, which would be out of range there.
        if (holder instanceof ViewHolder) {
            final Map<String,Object> item=items.get(position);
            //图片
            Glide.with(context).load(item.get("carimage")+"").apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(((ViewHolder)holder).imageView);
            ((ViewHolder)holder).nameText.setText(item.get("carname")+"");
            ((ViewHolder)holder).numberText.setText(item.get("carnumber")+"");
            ((ViewHolder)holder).timeText.setText(item.get("addtime")+"");
            // The state is compared as text, so only the exact string 4 selects the black label
            // and every other value, including null, selects the red one.
            if((item.get("state")+"").equals("4")){
                ((ViewHolder)holder).stateText.setText("已结案");
                ((ViewHolder)holder).stateText.setTextColor(context.getResources().getColor(R.color.black));
            }
            else{
                ((ViewHolder)holder).stateText.setText("进行中");
                ((ViewHolder)holder).stateText.setTextColor(context.getResources().getColor(R.color.red));
            }
            ((ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemClickListener!=null){
                        // Uses the id of the map captured at bind time; a missing id key sends the
                        // string null.
                        itemClickListener.onItemClick(item.get("id")+"");
                    }
                }
            });
        }
        else{
            // Shows exactly one of the loading layout and the finished text, so the footer never
            // displays both at once.
            if(loadFinished){
                ((LoadMoreViewHolder)holder).loadingLayout.setVisibility(View.GONE);
                ((LoadMoreViewHolder)holder).finishText.setVisibility(View.VISIBLE);
            }
            else{
                ((LoadMoreViewHolder)holder).loadingLayout.setVisibility(View.VISIBLE);
                ((LoadMoreViewHolder)holder).finishText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Type 2 matches the value that getItemViewType returns for the last position.
        if (viewType == 2) {
            // The footer inflates with the parent's context, while record rows use the stored
            // context.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_load_more, parent, false);
            viewHolder = new LoadMoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_insurance_record_list_item, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Holds the footer views; both visibility states are set on every bind.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;
        private LinearLayout loadingLayout;
        private TextView finishText;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);

            progressBar=(ProgressBar)itemView.findViewById(R.id.item_loading);
            loadingLayout=(LinearLayout)itemView.findViewById(R.id.item_loading_layout);
            finishText=(TextView)itemView.findViewById(R.id.item_finish_load);
        }
    }

    /**
     * Holds the views of one record row, looked up once when the holder is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView nameText;
        private TextView numberText;
        private TextView timeText;
        private TextView stateText;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.insurance_record_list_item_img);
            nameText = (TextView) itemView.findViewById(R.id.insurance_record_list_item_name);
            numberText = (TextView) itemView.findViewById(R.id.insurance_record_list_item_number);
            timeText = (TextView) itemView.findViewById(R.id.insurance_record_list_item_time);
            stateText = (TextView) itemView.findViewById(R.id.insurance_record_list_item_state);
        }
    }
}
