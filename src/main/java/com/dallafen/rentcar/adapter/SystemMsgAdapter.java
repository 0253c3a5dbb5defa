/*
 * Feeds a RecyclerView with system-message rows in four layouts: single message, activity,
 * car-user order and car-owner order. getItemViewType picks the layout from the row position
 * alone. onCreateViewHolder inflates the matching layout and wraps it in a holder whose annotated
 * fields ButterKnife fills. onBindViewHolder dispatches on the holder class. The list of maps
 * supplies only the row count, and no field of the maps is read here.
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

import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class SystemMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Only its size is used, by getItemCount; no entry is read when binding.
     */
    private List<Map<String, Object>> items;

    /**
     * Type codes shared by getItemViewType and onCreateViewHolder. They are final fields with
     * constant initializers, which lets them serve as case labels in the switch there.
     */
    private final int singleMsgType = 1;
    private final int activityMsgType = 2;
    private final int carUserOrderMsgType = 3;
    private final int carOwnerOrderMsgType = 4;

    public SystemMsgAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list even though the row types do not depend on its contents.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on position: row 0 is a single message, row 1 an activity, row 2 a
        // car-user order, and every row from 3 on a car-owner order, so with five items positions
        // 3 and 4 both use the owner-order layout.
        switch (position) {
            case 0:
                return singleMsgType;
            case 1:
                return activityMsgType;
            case 2:
                return carUserOrderMsgType;
            default:
                return carOwnerOrderMsgType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder's concrete class rather than on the view type; single-message
        // rows get no binding.
        if (holder instanceof SingleMsgHolder) {

        } else if (holder instanceof ActivityMsgHolder) {
            ((ActivityMsgHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (holder instanceof CarUserOrderMsgHolder) {
            ((CarUserOrderMsgHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (holder instanceof CarOwnerOrderMsgHolder) {
            ((CarOwnerOrderMsgHolder) holder).mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each branch inflates with attachToRoot false, so RecyclerView attaches the view itself
        // while the parent's layout params still apply.
        switch (viewType) {
            case singleMsgType:
                View singleMsgView = LayoutInflater.from(context).inflate(R.layout.adapter_system_msg_list_single_msg_item, parent, false);
                return new SingleMsgHolder(singleMsgView);
            case activityMsgType:
                View activityMsgView = LayoutInflater.from(context).inflate(R.layout.adapter_system_msg_list_activity_msg_item, parent, false);
                return new ActivityMsgHolder(activityMsgView);
            case carUserOrderMsgType:
                View carUserOrderMsgView = LayoutInflater.from(context).inflate(R.layout.adapter_system_msg_list_car_user_order_msg_item, parent, false);
                return new CarUserOrderMsgHolder(carUserOrderMsgView);
            // Any code not matched above, including 4, gets the car-owner order layout.
            default:
                View carOwnerOrderMsgView = LayoutInflater.from(context).inflate(R.layout.adapter_system_msg_list_car_owner_order_msg_item, parent, false);
                return new CarOwnerOrderMsgHolder(carOwnerOrderMsgView);
        }
    }

    /**
     * Holds the three views of a single-message row; ButterKnife.bind in the constructor resolves
     * the annotated fields against itemView.
     */
    class SingleMsgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.system_msg_list_single_msg_item_time) TextView mTime;
        @BindView(R.id.system_msg_list_single_msg_item_head) CircleImageView mHead;
        @BindView(R.id.system_msg_list_single_msg_item_content) TextView mContent;
        public SingleMsgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Activity row holder; mLayout is the container that onBindViewHolder gives a click listener.
     */
    class ActivityMsgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.system_msg_list_activity_msg_item_time) TextView mTime;
        @BindView(R.id.system_msg_list_activity_msg_item_img) ImageView mImg;
        @BindView(R.id.system_msg_list_activity_msg_item_layout) AutoLinearLayout mLayout;
        public ActivityMsgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Car-user order row holder with seven bound views; the fields are package-private because the
     * binding class in the same package assigns them directly.
     */
    class CarUserOrderMsgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.system_msg_list_car_user_order_msg_item_time) TextView mTime;
        @BindView(R.id.system_msg_list_car_user_order_msg_item_img) ImageView mImg;
        @BindView(R.id.system_msg_list_car_user_order_msg_item_name) TextView mName;
        @BindView(R.id.system_msg_list_car_user_order_msg_item_number) TextView mNumber;
        @BindView(R.id.system_msg_list_car_user_order_msg_item_stroke_time) TextView mStrokeTime;
        @BindView(R.id.system_msg_list_car_user_order_msg_item_state) TextView mState;
        @BindView(R.id.system_msg_list_car_user_order_msg_item_layout) AutoLinearLayout mLayout;
        public CarUserOrderMsgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Car-owner order holder; unlike the car-user row, its mImg is a CircleImageView.
     */
    class CarOwnerOrderMsgHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.system_msg_list_car_owner_order_msg_item_time) TextView mTime;
        @BindView(R.id.system_msg_list_car_owner_order_msg_item_img) CircleImageView mImg;
        @BindView(R.id.system_msg_list_car_owner_order_msg_item_name) TextView mName;
        @BindView(R.id.system_msg_list_car_owner_order_msg_item_status) TextView mStatus;
        @BindView(R.id.system_msg_list_car_owner_order_msg_item_money) TextView mMoney;
        @BindView(R.id.system_msg_list_car_owner_order_msg_item_start_time) TextView mStartTime;
        @BindView(R.id.system_msg_list_car_owner_order_msg_item_end_time) TextView mEndTime;
        @BindView(R.id.system_msg_list_car_owner_order_msg_item_layout) AutoLinearLayout mLayout;
        public CarOwnerOrderMsgHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
