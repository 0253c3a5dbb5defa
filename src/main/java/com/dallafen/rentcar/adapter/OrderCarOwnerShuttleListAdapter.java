/*
 * Lists a car owner's orders, each with a collapsible panel of rental requests, plus a load-more
 * footer after the last order. getItemCount adds one to a non-empty list, and getItemViewType
 * marks that final position as type 2. onCreateViewHolder therefore builds a LoadMoreViewHolder
 * there and an order ViewHolder everywhere else. Binding an order row fills in the car details and
 * summarizes the first unfinished request. It also builds a nested list of at most four requests
 * and hands the holder to ExpandViewHolderUtil's state manager, which reaches the panel and arrow
 * through the Expandable methods. Request and "more" taps reach OnOrderClickListener with the
 * relevant map.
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
import com.dallafen.rentcar.utils.expand.ExpandViewHolderUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 车主的订单列表
 */
public class OrderCarOwnerShuttleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds expand state per holder; bind is called with each order row's position, and toggle is
     * called on each header tap.
     */
    private ExpandViewHolderUtil.ExpandStateManager<OrderCarOwnerShuttleListAdapter.ViewHolder> holderTracker = new ExpandViewHolderUtil.ExpandStateManager<>();
    /**
     * Starts at -1 before any header tap; each tap then stores that row's position.
     */
    private int expandedPosition = -1;

    private OnOrderClickListener itemClickListener;
    private List<Map<String, Object>> orders;
    /**
     * The caller sets this once there are no more pages; the footer reads it on its next bind to
     * hide the loading layout.
     */
    public boolean noMoreData = false;
    private Context context;

    public interface OnOrderClickListener {
        void onItemClick(Map<String, Object> item);

        void onMoreClick(Map<String, Object> item);
    }


    /**
     * Footer holder whose views are found with plain findViewById; binding toggles only the
     * visibility of loadingLayout.
     */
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

    /**
     * Turns the view from 180 to 360 degrees over 500 ms, slowing toward the end, which leaves the
     * arrow facing as it did before animateRotateForward.
     */
    public void animateRotateBack(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 180, 360);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(500); //设置动画时间
        animator.start();
    }

    /**
     * Turns the view from 0 to 180 degrees over 500 ms; it is used when an order's "expand" flag
     * changes to "true".
     */
    public void animateRotateForward(final View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 180);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(500); //设置动画时间
        animator.start();
    }

    public void setOnOrderClickListener(OnOrderClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Order row; it implements Expandable so the state manager can reach the collapsible request
     * list (mListLayout) and its arrow (mRequireOrientation).
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements ExpandViewHolderUtil.Expandable {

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

    public OrderCarOwnerShuttleListAdapter(Context context, List<Map<String, Object>> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0, so the footer never appears alone; otherwise 3 orders, for
        // example, give 4 items, with positions 0–2 as orders and 3 as the footer.
        if (orders.size() == 0) {
            return 0;
        }
        return orders.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is type 2, the footer; with 3 orders, position 3 gives 2 and
        // positions 0–2 give 1.
        return (position == getItemCount() - 1) ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The type check separates order rows from the footer, whose position has no entry in
        // orders.
        if (holder instanceof ViewHolder) {
            final Map<String, Object> order = orders.get(position);

            Glide.with(context).load("" + order.get("imageurl")).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(((ViewHolder) holder).mImg);

            // "Unfinished" holds request maps; only the first one is summarized, with its avatar
            // and 来自<username>的请求, and an empty list hides the summary.
            List<Map<String, Object>> unfinished = (List<Map<String, Object>>) order.get("Unfinished");
            if (unfinished.size() == 0) {
                ((ViewHolder) holder).mRequireLayout.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).mRequireLayout.setVisibility(View.VISIBLE);
                Map<String, Object> first = unfinished.get(0);
                Glide.with(context).load("" + first.get("userimage")).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(((ViewHolder) holder).mRequireImg);
                ((ViewHolder) holder).mRequireText.setText("来自" + first.get("username") + "的请求");
            }

            ((ViewHolder) holder).mNumber.setText("" + order.get("Lpnumber") + order.get("Drivernumber"));
            ((ViewHolder) holder).mCarName.setText("" + order.get("carname"));
            // A new layout manager and nested adapter are built on every bind, so a recycled
            // holder's nested list shows this order's requests.
            LinearLayoutManager layout = new LinearLayoutManager(context);

            List<Map<String, Object>> requires = (List<Map<String, Object>>) order.get("orderdetail");
            List<Map<String, Object>> items = new ArrayList<>();
            // For example, 6 requests show the first four plus the "more" link, 0 shows the empty
            // layout, and 1 to 4 (4 included) show every request with neither.
            if (requires.size() > 4) {
                ((ViewHolder) holder).mMoreLayout.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mNoDataLayout.setVisibility(View.GONE);
                items.add(requires.get(0));
                items.add(requires.get(1));
                items.add(requires.get(2));
                items.add(requires.get(3));
            } else if (requires.size() == 0) {
                ((ViewHolder) holder).mMoreLayout.setVisibility(View.GONE);
                ((ViewHolder) holder).mNoDataLayout.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).mMoreLayout.setVisibility(View.GONE);
                ((ViewHolder) holder).mNoDataLayout.setVisibility(View.GONE);
                items.addAll(requires);
            }

            // Taps on a nested request go to the outer listener's onItemClick with that request's
            // map.
            OrderCarOwnerShuttleListItemListAdapter adapter = new OrderCarOwnerShuttleListItemListAdapter(context, items);
            adapter.setItemClickListener(new OrderCarOwnerShuttleListItemListAdapter.ListItemClickListener() {

                @Override
                public void onItemClick(Map<String, Object> map) {
                    itemClickListener.onItemClick(map);
                }
            });

            ((ViewHolder) holder).mRequireList.setLayoutManager(layout);
            ((ViewHolder) holder).mRequireList.setAdapter(adapter);

            ((ViewHolder) holder).mTopLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // The tracker toggles the holder first, and the map's "expand" text then picks
                    // the arrow direction. Any value other than "false", including a missing key
                    // read as "null", counts as expanded, so the tap stores "false" and rotates
                    // the arrow back.
                    holderTracker.toggle((ViewHolder) holder);
                    expandedPosition = position;
                    if (("" + order.get("expand")).equals("false")) {
                        order.put("expand", "true");
                        animateRotateForward(((ViewHolder) holder).mRequireOrientation);
                    } else {
                        order.put("expand", "false");
                        animateRotateBack(((ViewHolder) holder).mRequireOrientation);
                    }

                    // 关闭其他的
                    for (int j = 0; j < orders.size(); j++) {
                        Map<String, Object> comingInMap = (Map<String, Object>) orders.get(j);
                        if (("" + comingInMap.get("expand")).equals("true")) {
                            if (position != j) {
                                comingInMap.put("expand", "false");
                                break;
                            }
                        }
                    }
                }

            });


            ((ViewHolder) holder).mMoreLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The "more" link passes the whole order map, including its full "orderdetail"
                    // list, to onMoreClick.
                    itemClickListener.onMoreClick(order);
                }
            });

            // Runs after the views and listeners are set, telling the tracker which position this
            // possibly recycled holder now shows.
            holderTracker.bind((ViewHolder) holder, position);
        } else {
            // The footer hides its loading layout once noMoreData is true and shows it otherwise.
            if (noMoreData) {
                ((LoadMoreViewHolder) holder).loadingLayout.setVisibility(View.GONE);
            } else {
                ((LoadMoreViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 2 from getItemViewType selects the footer layout; any other type inflates an order
        // row.
        if (viewType == 2) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_load_more, parent, false);
            holder = new LoadMoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_car_owner_shuttle_list_item, parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }
}
