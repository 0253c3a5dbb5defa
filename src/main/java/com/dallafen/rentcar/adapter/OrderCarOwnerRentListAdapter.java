/*
 * Shows rent car rows followed by one load-more footer; each row carries a badge with its pending
 * order count and a header that expands a nested list of at most four orders. Row data comes from
 * maps in dataList read by string keys, including a nested "orderdetail" list. Each row's "expand"
 * flag lives in its map, and the shared expandStateManager binds each holder and is toggled on
 * header taps. Taps on nested orders and on "more" go to the RentActionListener, which must be set
 * before such taps.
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
import java.util.List;
import java.util.Map;

public class OrderCarOwnerRentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared by all row holders: each bind passes the holder and its position, and each header tap
     * toggles that holder.
     */
    private ExpandStateManager<ViewHolder> expandStateManager = new ExpandStateManager<>();
    private Context context;
    private List<Map<String, Object>> dataList;
    /**
     * Controls only the footer: true hides its loading layout, false shows it; the adapter never
     * changes this flag itself.
     */
    public boolean noMoreData = false;
    /**
     * Called without a null check from the nested row and "more" click handlers, so setListener
     * must come first.
     */
    private RentActionListener listener;

    public OrderCarOwnerRentListAdapter(Context context, List<Map<String, Object>> dataList) {
        this.context = context;
        this.dataList = dataList;
    }

    /**
     * Rotates the arrow from 180 to 360 degrees over 500 ms, finishing the turn that expandArrow
     * starts at 0.
     */
    public void collapseArrow(View view) {
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(view, "rotation", 180f, 360f);
        rotationAnimator.setInterpolator(new DecelerateInterpolator());
        rotationAnimator.setInterpolator(new DecelerateInterpolator());
        rotationAnimator.setDuration(500);
        rotationAnimator.start();
    }

    public void setListener(RentActionListener mListener) {
        this.listener = mListener;
    }

    /**
     * The two taps a row reports: a nested order's map, or the whole car row's map for "more".
     */
    public interface RentActionListener {
        void onOrderSelected(Map<String, Object> objectMap);

        void onMoreClicked(Map<String, Object> objectMap);
    }

    /**
     * Rotates the arrow from 0 to 180 degrees over 500 ms to mark the row as expanded.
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
        // No footer is shown for an empty list; otherwise the footer takes one extra position.
        // Example: 2 maps give 3 positions, with the footer at position 2.
        return dataList.size() == 0 ? 0 : dataList.size() + 1;
    }

    /**
     * The last position is the footer, so with 2 maps position 2 gives type 2 and positions 0 and
     * 1 give type 1.
     */
    @Override
    public int getItemViewType(int position) {
        // 2: load-more footer at the last position, 1: regular item
        return position == getItemCount() - 1 ? 2 : 1;
    }

    /**
     * Footer holder; binding touches only loadingLayout.
     */
    class RentLoadMoreViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;
        private TextView finishLoadText;
        private LinearLayout loadingLayout;

        public RentLoadMoreViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.item_loading);
            loadingLayout = (LinearLayout) view.findViewById(R.id.item_loading_layout);
            finishLoadText = (TextView) view.findViewById(R.id.item_finish_load);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder class selects the branch, matching the type that onCreateViewHolder used.
        if (holder instanceof ViewHolder) {
            // Safe to index directly because the footer is always last and never takes this
            // branch.
            final Map<String, Object> item = dataList.get(position);
            // Both counts must be present and hold integer text; a missing key reads as "null" and
            // parseInt throws NumberFormatException.
            int Untreated = Integer.parseInt("" + item.get("Untreated"));
            int ForIn = Integer.parseInt("" + item.get("ForIn"));
            // The badge shows the sum of the two counts, or is hidden when the sum is 0. Example:
            // 2 and 1 show "3".
            if (Untreated + ForIn == 0) {
                ((ViewHolder) holder).mOrderNumberLayout.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).mOrderNumber.setText("" + (Untreated + ForIn));
                ((ViewHolder) holder).mOrderNumberLayout.setVisibility(View.VISIBLE);
            }
            // A missing image value becomes the text "null"; Glide shows the placeholder while
            // loading and centre-crops into mImg.
            Glide.with(context).load(item.get("imageurl") + "").apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(((ViewHolder) holder).mImg);
            ((ViewHolder) holder).mNumber.setText(item.get("Lpnumber") + "" + item.get("Drivernumber"));
            ((ViewHolder) holder).mCarName.setText(item.get("carname") + "");

            // A new layout manager is needed for each bind because a RecyclerView cannot share one
            // with another.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            // "orderdetail" must hold a non-null List of maps; its size is read right away without
            // a check.
            List<Map<String, Object>> arrayList = (List<Map<String, Object>>) item.get("orderdetail");
            List<Map<String, Object>> list = new ArrayList<>();
            // More than four orders shows only the first four and reveals the "more" area.
            // Example: 6 orders show 4 rows plus "more"; exactly 4 show all four with "more"
            // hidden.
            if (arrayList.size() > 4) {
                ((ViewHolder) holder).mMoreLayout.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mNoDataLayout.setVisibility(View.GONE);
                list.add(arrayList.get(0));
                list.add(arrayList.get(1));
                list.add(arrayList.get(2));
                list.add(arrayList.get(3));
            } else {
                // No orders shows the empty-state layout instead of rows; 1 to 4 orders are all
                // shown with both extra layouts hidden.
                if (arrayList.size() == 0) {
                    ((ViewHolder) holder).mMoreLayout.setVisibility(View.GONE);
                    ((ViewHolder) holder).mNoDataLayout.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolder) holder).mMoreLayout.setVisibility(View.GONE);
                    ((ViewHolder) holder).mNoDataLayout.setVisibility(View.GONE);
                    list.addAll(arrayList);
                }
            }
            // The nested adapter gets a copy list, so trimming to four never changes the row's own
            // "orderdetail" list.
            OrderCarOwnerRentListItemListAdapter adapter = new OrderCarOwnerRentListItemListAdapter(context, list);
            adapter.setOnItemClickListener(new OrderCarOwnerRentListItemListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Map<String, Object> objectMap) {
                    // Nested order taps are passed on unchanged.
                    listener.onOrderSelected(objectMap);
                }
            });
            ((ViewHolder) holder).mRequireList.setLayoutManager(linearLayoutManager);
            ((ViewHolder) holder).mRequireList.setAdapter(adapter);
            ((ViewHolder) holder).mTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any value other than the text "false", including a missing key read as
                    // "null", counts as expanded, so the tap stores "false" and plays the collapse
                    // animation.
                    if ((item.get("expand") + "").equals("false")) {
                        item.put("expand", "true");
                        expandArrow(((ViewHolder) holder).mRequireOrientation);
                    } else {
                        item.put("expand", "false");
                        collapseArrow(((ViewHolder) holder).mRequireOrientation);
                    }
                    // Marks the first other row with "true" as "false" and stops; only that row's
                    // map changes, and its views are not rebound or animated here. Example:
                    // tapping row 2 while row 0 is "true" sets row 0 to "false".
                    for (int i = 0; i < dataList.size(); i++) {
                        Map<String, Object> m = dataList.get(i);
                        if ((m.get("expand") + "").equals("true")) {
                            if (position != i) {
                                m.put("expand", "false");
                                break;
                            }
                        }
                    }
                    // Here the manager is toggled only after the flags are updated.
                    expandStateManager.toggle((ViewHolder) holder);
                }
            });
            ((ViewHolder) holder).mMoreLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands over the whole car row map so the listener can open all of its orders.
                    listener.onMoreClicked(item);
                }
            });
            // Runs after every listener is attached, with the position used to read dataList.
            expandStateManager.bind((ViewHolder) holder, position);
        } else {
            // Both visibilities are set because a recycled footer keeps its previous state.
            if (noMoreData) {
                ((RentLoadMoreViewHolder) holder).loadingLayout.setVisibility(View.GONE);
            } else {
                ((RentLoadMoreViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Type 2 builds the footer from the parent's context; other types build a rent row from the
     * adapter's context.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_load_more, parent, false);
            viewHolder = new RentLoadMoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_car_owner_rent_list_item, parent, false);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Row holder filled by ButterKnife; for Expandable it gives the nested list container as the
     * part that expands and the orientation image as the arrow.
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
        @BindView(R.id.order_car_owner_list_item_list)
        RecyclerView mRequireList;
        @BindView(R.id.order_car_owner_list_item_no_data_layout)
        LinearLayout mNoDataLayout;
        @BindView(R.id.order_car_owner_list_item_more_layout)
        LinearLayout mMoreLayout;
        @BindView(R.id.order_car_owner_list_item_list_layout)
        LinearLayout mListLayout;
        @BindView(R.id.order_car_owner_list_item_top_layout)
        RelativeLayout mTopLayout;
        @BindView(R.id.order_car_owner_list_item_order_number)
        TextView mOrderNumber;
        @BindView(R.id.order_car_owner_list_item_order_number_layout)
        LinearLayout mOrderNumberLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching binding class, which throws if the
            // row layout lacks any bound id.
            ButterKnife.bind(this,itemView);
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
