/*
 * Shows pending orders from string-keyed maps, one row per map, plus one trailing footer that
 * shows loading or finished depending on the public isLoadFinished flag. Each row fills its views
 * from fixed map keys. It draws a star rating from a parsed score, and the type string chooses
 * both the type icon and the label and value of the time line. Only the confirm button is
 * clickable, and it hands the row's map to the optional confirm listener. The caller owns the list
 * and the flag, and must notify the adapter after changing either.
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ShuttleOrderGrabListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Map<String, Object>> data;

    private OnConfirmListener listener;

    /**
     * Read only during binding, so after setting it the caller must refresh the footer for the
     * change to show.
     */
    public boolean isLoadFinished = false;

    public ShuttleOrderGrabListAdapter(Context context, List<Map<String, Object>> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // An empty list gets no footer. Otherwise, for example, 5 maps give 6 positions, with the
        // footer at position 5.
        return data.size() == 0 ? 0 : data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the footer and must match the check in onCreateViewHolder; every other
        // position is type 1.
        return position == getItemCount() - 1 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final Map<String, Object> item = data.get(position);

            // The default head icon shows until the avatar image arrives.
            Glide.with(context).load(""+item.get("imageurl")).apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop()).into(((ViewHolder)holder).mHeadImg);
            ((ViewHolder)holder).mName.setText(""+item.get("name"));
            // The value is parsed as a float, e.g. "4.5" gives 4.5 stars and the text "4.5". A
            // missing, null or unparseable value gives a score of 0.
            float score = 0;
            try {
                score = Float.parseFloat(""+item.get("evaluateForAT"));
            } catch (NumberFormatException e) {
                score = 0;
            }
            ((ViewHolder)holder).mRatingBar.setRating(score);
            ((ViewHolder)holder).mScore.setText(""+score);

            // A missing key becomes the string null, which matches none of setTypeIcon's cases, so
            // no icon is set for it.
            String type = ""+item.get("type");
            setTypeIcon(type, ((ViewHolder)holder).mTypeImg);
            // Only the type that setTypeIcon maps to R.mipmap.jj shows the shift value under its
            // label. Every other type, unknown ones included, shows the Totime value under the
            // other label. Both branches set both views, so a recycled row never keeps the other
            // branch's text.
            if (type.equals("接机")) {
                ((ViewHolder)holder).mTimeText.setText("航班号");
                ((ViewHolder)holder).mTime.setText(""+item.get("shift"));
            }
            else {
                ((ViewHolder) holder).mTimeText.setText("预计出发时间");
                ((ViewHolder) holder).mTime.setText(""+item.get("Totime"));
            }
            ((ViewHolder)holder).mStartAddress.setText(""+item.get("Todep"));
            ((ViewHolder)holder).mEndAddress.setText(""+item.get("Toaddress"));
            ((ViewHolder)holder).mMoney.setText(""+item.get("Estimatedprice"));

            ((ViewHolder)holder).mConfirm.setOnClickListener(new View.OnClickListener() {
                // The listener is read when the button is tapped, so one set after binding still
                // receives taps, and it receives the map captured at bind time.
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConfirm(item);
                    }
                }
            });
        }
        else {
            // The two branches mirror each other, so exactly one of loadingLayout and finishText
            // is visible.
            if (isLoadFinished) {
                ((LoadMoreViewHolder) holder).loadingLayout.setVisibility(View.GONE);
                ((LoadMoreViewHolder) holder).finishText.setVisibility(View.VISIBLE);
            } else {
                ((LoadMoreViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                ((LoadMoreViewHolder) holder).finishText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        if (viewType == 2) {
            // The footer is inflated with the parent's context and the order rows with the stored
            // context.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_item_load_more, viewGroup, false);
            viewHolder = new LoadMoreViewHolder(view);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.adapter_shuttle_order_grab_list_item, viewGroup, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.shuttle_order_grab_list_item_head_img) CircleImageView mHeadImg;
        @BindView(R.id.shuttle_order_grab_list_item_name) TextView mName;
        @BindView(R.id.shuttle_order_grab_list_item_type_img) ImageView mTypeImg;
        @BindView(R.id.shuttle_order_grab_list_item_rating_bar) MaterialRatingBar mRatingBar;
        @BindView(R.id.shuttle_order_grab_list_item_score) TextView mScore;
        @BindView(R.id.shuttle_order_grab_list_item_start_address) TextView mStartAddress;
        @BindView(R.id.shuttle_order_grab_list_item_end_address) TextView mEndAddress;
        @BindView(R.id.shuttle_order_grab_list_item_time_text) TextView mTimeText;
        @BindView(R.id.shuttle_order_grab_list_item_time) TextView mTime;
        @BindView(R.id.shuttle_order_grab_list_item_money) TextView mMoney;
        @BindView(R.id.shuttle_order_grab_list_item_confirm) TextView mConfirm;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }

    }

    class LoadMoreViewHolder extends RecyclerView.ViewHolder {

        private ProgressBar progressBar;
        private LinearLayout loadingLayout;
        private TextView finishText;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);

            progressBar = (ProgressBar) itemView.findViewById(R.id.item_loading);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.item_loading_layout);
            finishText = (TextView) itemView.findViewById(R.id.item_finish_load);
        }

    }

    private void setTypeIcon(String type, ImageView imageView) {
        // A switch on a String compares with equals, so only exact text matches. A value that
        // matches no case leaves the image view unchanged.
        switch (type) {
            case "接机":
                imageView.setImageResource(R.mipmap.jj);
                break;
            case "送机":
                imageView.setImageResource(R.mipmap.sj);
                break;
            case "接站":
                imageView.setImageResource(R.mipmap.jz);
                break;
            case "送站":
                imageView.setImageResource(R.mipmap.sz);
                break;
            case "预约":
                imageView.setImageResource(R.mipmap.icon_shuttle_order);
                break;
        }
    }

    public interface OnConfirmListener {
        void onConfirm(Map<String, Object> item);
    }

    /**
     * Replaces any earlier listener; passing null stops confirm taps from being reported.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

}
