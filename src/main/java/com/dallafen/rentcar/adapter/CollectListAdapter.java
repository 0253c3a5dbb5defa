/*
 * Turns a list of car records, each a map keyed by server field names, into a RecyclerView that
 * shows one card per car followed by a single load-more row. getItemCount adds one position to a
 * non-empty list. getItemViewType marks the last position as type 2, and onCreateViewHolder
 * inflates the load-more layout for that position and the card layout for all others.
 * onBindViewHolder fills only cards, and it passes taps on a card or on its collect icon to the
 * OnCollectActionListener together with the record's carid. The adapter itself never changes the
 * list it is given.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class CollectListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both click handlers call this without a null check, so setListener must be called before the
     * user can tap a card.
     */
    private OnCollectActionListener listener;
    private List<Map<String, Object>> items;
    private Context context;
    /**
     * Each LoadMoreHolder sets this when it is created, so it points at the loading layout of the
     * most recently created footer. It is null until a footer exists.
     */
    public LinearLayout loadingLayout;


    public CollectListAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items=items;
    }

    public interface OnCollectActionListener {
        void onItemClick(String carId);
        void onCollectClick(String carId,int position);

    }

    public void setListener(OnCollectActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows, so no footer is shown on its own. Otherwise there is one
        // extra position for the footer: for example, 3 cars give 4 rows at positions 0 to 3.
        return items.size() == 0 ? 0 : items.size() + 1;
    }

    // 2: trailing load-more row, 1: normal item
    @Override
    public int getItemViewType(int position) {
        // With 3 cars the count is 4, so position 3 is type 2 and positions 0 to 2 are type 1.
        return position == getItemCount() - 1 ? 2 : 1;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Footer holders fail this check and stay as inflated. This also keeps items.get from
        // being called with the footer position, which equals items.size().
        if (holder instanceof ViewHolder){
            final Map<String, Object> item = items.get(position);

            // Concatenating with an empty string turns a missing key into the text "null" rather
            // than a null reference. The placeholder drawable shows until Glide has loaded the
            // image.
            Glide.with(context).load(item.get("carimage")+"").apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(((ViewHolder) holder).mImg);
            ((ViewHolder) holder).mMoney.setText((item.get("carprice")+"").replace(".00",""));
            ((ViewHolder) holder).mName.setText(item.get("carname")+"");
            ((ViewHolder) holder).mCarNumber.setText(maskCarNumber(item.get("carnumber")+""));

            // A day count of "0" hides the whole days row. The else branch makes the row visible
            // again, because a recycled holder may still be GONE from an earlier record.
            if ((item.get("orderdays")+"").equals("0")){
                ((ViewHolder) holder).mDayLayout.setVisibility(View.GONE);
            }else {
                ((ViewHolder) holder).mDayLayout.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mDayNumber.setText(item.get("orderdays")+"");
            }



            ((ViewHolder) holder).mCollectNumber.setText(item.get("Collectioncount")+"");

            ((ViewHolder) holder).mDistanceNumber.setText(item.get("distance")+"");

            ((ViewHolder) holder).mCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes carid as text together with the position captured when this card was
                    // bound.
                    listener.onCollectClick(""+item.get("carid"),position);
                }
            });

            ((ViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(""+item.get("carid"));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == 2) {
            // Inflated with the parent's context and not attached, because RecyclerView attaches
            // the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_load_more, parent, false);
            LoadMoreHolder loadMoreHolder = new LoadMoreHolder(view);
            holder = loadMoreHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout
                            .adapter_collect_list_item, parent,
                    false);

            ViewHolder viewHolder = new ViewHolder(view);
            holder = viewHolder;
        }

        return holder;
    }


    /**
     * Footer holder. It finds its views by id without ButterKnife and exposes its loading layout
     * through the adapter's public loadingLayout field.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private TextView finishLoadText;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.item_loading);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.item_loading_layout);
            finishLoadText = (TextView) itemView.findViewById(R.id.item_finish_load);

        }
    }



    /**
     * ButterKnife.bind fills these fields through the matching _ViewBinding class, so field names
     * and types must match the ids in adapter_collect_list_item.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.collect_list_item_img)
        ImageView mImg;
        @BindView(R.id.collect_list_item_collect)
        ImageView mCollect;
        @BindView(R.id.collect_list_item_money)
        TextView mMoney;
        @BindView(R.id.collect_list_item_name)
        TextView mName;
        @BindView(R.id.collect_list_item_car_number)
        TextView mCarNumber;

        @BindView(R.id.collect_list_item_day_number)
        TextView mDayNumber;
        @BindView(R.id.collect_list_item_day_layout)
        LinearLayout mDayLayout;
        @BindView(R.id.collect_list_item_collect_number)
        TextView mCollectNumber;
        @BindView(R.id.collect_list_item_collect_layout)
        LinearLayout mCollectLayout;
        @BindView(R.id.collect_list_item_distance_number)
        TextView mDistanceNumber;
        @BindView(R.id.collect_list_item_distance_layout)
        LinearLayout mDistanceLayout;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }



    /**
     * Keeps the first two and last two characters and puts three asterisks between them. For
     * example, ABCDEFG becomes AB***FG and a missing value "null" becomes nu***ll. A
     * three-character string repeats its middle character (ABC gives AB***BC), and fewer than two
     * characters make substring throw.
     */
    private String maskCarNumber(String carNumber){
        return carNumber.substring(0,2)+"***"+carNumber.substring(carNumber.length()-2,carNumber.length());
    }
}
