/*
 * Shows a list of charter car rows followed by one load-more footer, each row with a header that
 * expands or collapses a nested order list. Row data comes from maps in dataList read by string
 * keys. Each row's "expand" flag lives inside its map, while the shared expandStateManager is told
 * to bind each holder and to toggle it on header taps. Taps on nested order rows and on a row's
 * "more" area go to the CharterActionListener, which must be set through setListener before any
 * such tap.
 */
package com.dallafen.rentcar.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.expand.ExpandViewHolderUtil.ExpandStateManager;
import com.dallafen.rentcar.utils.expand.ExpandViewHolderUtil.Expandable;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class OrderCarOwnerCharterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One manager shared by all row holders; onBindViewHolder calls bind with the holder's
     * position, and a header tap calls toggle on that holder.
     */
    private ExpandStateManager<ViewHolder> expandStateManager = new ExpandStateManager<>();
    private Context context;
    private List<Map<String, Object>> dataList;
    /**
     * Read only when the footer is bound: true hides the footer's loading layout, false shows it.
     * The adapter never changes this flag itself, so the owner must set it and rebind the footer.
     */
    public boolean noMoreData = false;
    /**
     * Called from click handlers without a null check, so setListener must run before the user can
     * tap a nested row or the "more" area.
     */
    private CharterActionListener listener;

    public OrderCarOwnerCharterListAdapter(Context context, List<Map<String, Object>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Turns the arrow from 180 to 360 degrees over 500 ms, the reverse half of expandArrow's 0 to
     * 180; ending at 360 leaves the arrow looking as it did at 0.
     */
    public void collapseArrow(View view) {
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 180f, 360f);
        rotationAnimator.setInterpolator(new DecelerateInterpolator());
        rotationAnimator.setInterpolator(new DecelerateInterpolator());
        rotationAnimator.setDuration(500);
        rotationAnimator.start();
    }

    public void setListener(CharterActionListener mListener) {
        this.listener = mListener;
    }

    /**
     * Callbacks for the two taps a row passes up: a nested order row's map, or the whole car row's
     * map for "more".
     */
    public interface CharterActionListener {
        void onOrderSelected(Map<String, Object> objectMap);

        void onMoreClicked(Map<String, Object> objectMap);
    }

    /**
     * Turns the arrow from 0 to 180 degrees over 500 ms to show the expanded state; collapseArrow
     * takes it on from 180 back to 360.
     */
    public void expandArrow(View view) {
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 0f, 180f);
        rotationAnimator.setInterpolator(new DecelerateInterpolator());
        rotationAnimator.setInterpolator(new DecelerateInterpolator());
        rotationAnimator.setDuration(500);
        rotationAnimator.start();
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even a footer; otherwise one extra position holds the
        // footer. Example: 3 maps give a count of 4, with the footer at position 3.
        return dataList.size() == 0 ? 0 : dataList.size() + 1;
    }

    /**
     * Only the last position is the footer, so with 3 maps position 3 gives type 2 and positions 0
     * to 2 give type 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 2: load-more footer at the last position, 1: regular item
        return position == getItemCount() - 1 ? 2 : 1;
    }

    /**
     * Footer holder; of its three views only loadingLayout is used during binding.
     */
    class CharterLoadMoreViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private TextView finishLoadText;
        private LinearLayout loadingLayout;

        public CharterLoadMoreViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.item_loading);
            loadingLayout = (LinearLayout) view.findViewById(R.id.item_loading_layout);
            finishLoadText = (TextView) view.findViewById(R.id.item_finish_load);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder's class, not the position, picks the branch, which matches getItemViewType
        // because onCreateViewHolder builds a footer holder only for type 2.
        if (holder instanceof ViewHolder) {
            // The position indexes dataList directly; this holds because the footer is always the
            // last position and never reaches this branch.
            final Map<String, Object> item = dataList.get(position);
            // Concatenating with "" turns a missing value into the text "null"; Glide shows the
            // placeholder while it loads and centre-crops the image into mImg.
            Glide.with(context).load(item.get("imageurl") + "").apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(((ViewHolder) holder).mImg);
            ((ViewHolder) holder).mNumber.setText(item.get("Lpnumber") + "" + item.get("Drivernumber"));
            ((ViewHolder) holder).mCarName.setText(item.get("carname") + "");
            // A RecyclerView needs a layout manager of its own, so a new one and a new nested
            // adapter are built on every bind.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            ArrayList<HashMap<String, Object>> list = new ArrayList<>();
            OrderCarOwnerCharterListItemListAdapter adapter = new OrderCarOwnerCharterListItemListAdapter(context, list);
            adapter.setOnCallBack(new OrderCarOwnerCharterListItemListAdapter.OrderCarOwnerCallBack() {
                @Override
                public void onItemClick(@NotNull HashMap<String, Object> objectMap) {
                    // Nested row taps are passed on unchanged as the selected order.
                    listener.onOrderSelected(objectMap);
                }
            });
            ((ViewHolder) holder).mRequireList.setLayoutManager(linearLayoutManager);
            ((ViewHolder) holder).mRequireList.setAdapter(adapter);
            ((ViewHolder) holder).mTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The manager is toggled before the stored flag is flipped; the flag flip
                    // below only chooses which arrow animation plays.
                    expandStateManager.toggle((ViewHolder) holder);
                    // Any value other than the text "false", including a missing key that reads as
                    // "null", counts as expanded. Example: with no "expand" key the tap stores
                    // "false" and plays the collapse animation.
                    if ((item.get("expand") + "").equals("false")) {
                        item.put("expand", "true");
                        expandArrow(((ViewHolder) holder).mRequireOrientation);
                    } else {
                        item.put("expand", "false");
                        collapseArrow(((ViewHolder) holder).mRequireOrientation);
                    }
                    // Clears the first other row marked "true" and stops, changing only that row's
                    // map; its views are not animated or rebound here. Example: tapping row 1
                    // while row 0 is "true" sets row 0 to "false".
                    for (int i = 0; i < dataList.size(); i++) {
                        Map<String, Object> m = dataList.get(i);
                        if ((m.get("expand") + "").equals("true")) {
                            if (position != i) {
                                m.put("expand", "false");
                                break;
                            }
                        }
                    }
                }
            });
            ((ViewHolder) holder).mMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the whole car row map, not a nested order.
                    listener.onMoreClicked(item);
                }
            });
            // Runs after the listeners are set, with the same position used to read dataList.
            expandStateManager.bind((ViewHolder) holder, position);
        } else {
            // Visibility is set both ways because a recycled footer holder keeps whatever state
            // its last bind left.
            if (noMoreData) {
                ((CharterLoadMoreViewHolder) holder).loadingLayout.setVisibility(View.GONE);
            } else {
                ((CharterLoadMoreViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Type 2 inflates the footer layout with the parent's context; every other type inflates a car
     * row with the adapter's context.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_load_more, parent, false);
            viewHolder = new CharterLoadMoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_car_owner_charter_list_item, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Row holder filled by ButterKnife; through Expandable it gives the expand manager the nested
     * list container as the part to show or hide and the orientation image as the arrow.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements Expandable {
        @BindView(R.id.order_car_owner_list_item_img)
        ImageView mImg;
        @BindView(R.id.order_car_owner_list_item_number)
        TextView mNumber;
        @BindView(R.id.order_car_owner_list_item_car_name)
        TextView mCarName;
        @BindView(R.id.order_car_owner_list_item_require_img)
        CircleImageView mRequireImg;
        @BindView(R.id.order_car_owner_list_item_require_text)
        TextView mRequireText;
        @BindView(R.id.order_car_owner_list_item_require_layout)
        LinearLayout mRequireLayout;
        @BindView(R.id.order_car_owner_list_item_require_orientation)
        ImageView mRequireOrientation;
        @BindView(R.id.order_car_owner_list_item_top_layout)
        RelativeLayout mTopLayout;
        @BindView(R.id.order_car_owner_list_item_list)
        RecyclerView mRequireList;
        @BindView(R.id.order_car_owner_list_item_no_data_layout)
        LinearLayout mNoDataLayout;
        @BindView(R.id.order_car_owner_list_item_more_layout)
        LinearLayout mMoreLayout;
        @BindView(R.id.order_car_owner_list_item_list_layout)
        LinearLayout mListLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView through the matching binding class, which
            // throws if any bound id is missing from the row layout.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getExpandView() {
            return mListLayout;
        }

        @Override
        public View getArrowView() {
            return mRequireOrientation;
        }
    }
}
