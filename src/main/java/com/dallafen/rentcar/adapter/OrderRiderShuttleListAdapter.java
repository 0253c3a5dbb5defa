/*
 * Drives a shuttle order list in which each order row shows car, owner and trip details, followed
 * by one footer row showing either a loading layout or a finished message. The item count adds the
 * footer only when the list is non-empty, and getItemViewType marks the last position as type 2;
 * onCreateViewHolder and onBindViewHolder branch on that type. Binding picks icons and row
 * visibility from the map's "type" and "state" strings, undoes any animation left on a recycled
 * holder, and attaches two taps. The top bar toggles expand or collapse through a tag on the
 * content layout, and the whole row passes its map to the listener.
 */
package com.dallafen.rentcar.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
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
import com.dallafen.rentcar.utils.DensityUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class OrderRiderShuttleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Toggled by the caller; it takes effect only when the footer row is next bound.
     */
    public boolean finished = false;
    private Context context;
    private List<Map<String, Object>> items;
    /**
     * Set by setItemClickListener and read only when a row is tapped.
     */
    private OrderRiderShuttleListAdapter.ItemClickListener itemClickListener;

    public interface ItemClickListener {
        /**
         * Receives the same map instance that was bound to the tapped row.
         */
        public void onItemClick(Map<String, Object> item);
    }

    /**
     * The list is kept by reference; its size drives getItemCount and so the footer's position.
     */
    public OrderRiderShuttleListAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_rider_shuttle_list_item_img)
        ImageView mImg;
        @BindView(R.id.order_rider_shuttle_list_item_type_img)
        ImageView mTypeImg;
        @BindView(R.id.order_rider_shuttle_list_item_head_img)
        CircleImageView mHeadImg;
        @BindView(R.id.order_rider_shuttle_list_item_name)
        TextView mName;
        @BindView(R.id.order_rider_shuttle_list_item_car_name)
        TextView mCarName;
        @BindView(R.id.order_rider_shuttle_list_item_direction)
        ImageView mDirection;
        @BindView(R.id.order_rider_shuttle_list_item_top_layout)
        LinearLayout mTopLayout;
        @BindView(R.id.order_rider_shuttle_list_item_number)
        TextView mNumber;
        @BindView(R.id.order_rider_shuttle_list_item_order_no)
        TextView mOrderNo;
        @BindView(R.id.order_rider_shuttle_list_item_time)
        TextView mTime;
        @BindView(R.id.order_rider_shuttle_list_item_time_layout)
        LinearLayout mTimeLayout;
        @BindView(R.id.order_rider_shuttle_list_item_flight_no)
        TextView mFlightNo;
        @BindView(R.id.order_rider_shuttle_list_item_flight_no_layout)
        LinearLayout mFlightNoLayout;
        @BindView(R.id.order_rider_shuttle_list_item_address)
        TextView mAddress;
        @BindView(R.id.order_rider_shuttle_list_item_status_img)
        ImageView mStatusImg;
        @BindView(R.id.order_rider_shuttle_list_item_car_owner_info_layout)
        LinearLayout mCarOwnerInfoLayout;
        @BindView(R.id.order_rider_shuttle_list_item_content_layout)
        LinearLayout mContentLayout;
        @BindView(R.id.order_rider_shuttle_list_item_layout)
        RelativeLayout mLayout;

        /**
         * Values read from the freshly inflated row before any animation, used by onBindViewHolder
         * to undo expand or collapse effects on a recycled holder.
         */
        int             mInitHeight;
        float           mInitTranslationY;
        float           mInitRotation;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Must run after bind, since it reads views that bind fills; the height is the
            // layout's declared value, which may be a size constant such as wrap content rather
            // than pixels.
            mInitHeight = mLayout.getLayoutParams().height;
            mInitTranslationY = mContentLayout.getTranslationY();
            mInitRotation = mDirection.getRotation();
        }

    }

    /**
     * Footer holder; its three views are found by id directly, so those ids must exist in the
     * load-more layout.
     */
    class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout loadingLayout;
        private ProgressBar progressBar;
        private TextView finishText;

        public LoadMoreViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.item_loading);
            loadingLayout = (LinearLayout) view.findViewById(R.id.item_loading_layout);
            finishText = (TextView) view.findViewById(R.id.item_finish_load);
        }

    }

    /**
     * Over 500 ms this slides the content from 200dp below up to its rest position and turns the
     * arrow from 180 to 360 degrees. On each frame it sets the row height to the slide offset plus
     * 250dp, so the row goes from 450dp down to 250dp. The tag "1" is written only when the slide
     * ends.
     */
    public void expand(RelativeLayout layout, LinearLayout contentLayout, ImageView direction) {
        //通过ObjectAnimator的ofFloat方法设置动画，不断地改变控件的高度，完成动态改变效果,表现为展开过程
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(contentLayout, "translationY",
                new float[]{DensityUtil.dp2px(context, 200.0F),0});

        // Ending at 360 looks the same as the 0 where collapse starts, so the arrow does not jump
        // between the two animations.
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(direction, "rotation", new float[]{180, 360});

        //设置减速插值器
        animator1.setInterpolator(new DecelerateInterpolator());

        animator3.setInterpolator(new DecelerateInterpolator());

        //监听动画执行情况
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                //动画进行前
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
                //动画重播
            }

            // The tag changes only here, so a tap during the slide still sees the old tag and
            // starts another expand rather than a collapse.
            @Override
            public void onAnimationEnd(Animator arg0) {
                //动画结束
                contentLayout.setTag("1");
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
                //动画取消
            }
        });

        //监听动画的进度，根据当前动画值来改变高度
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                // The 250dp base is recomputed in pixels on every frame and reaches float through
                // a string.
                float height1 = Float.parseFloat("" + DensityUtil.dp2px(context, 250.0F));
                // The animated value is the current translation in pixels: at the start 200dp
                // gives a height of 450dp, and at the end 0 gives 250dp.
                float height = (Float) arg0.getAnimatedValue() + height1;

                // This writes into the existing params object, so requestLayout is needed for the
                // new height to take effect.
                layout.getLayoutParams().height = (int) height;

                //重新布局控件
                layout.requestLayout();
            }
        });

        //启动动画
        AnimatorSet set = new AnimatorSet();
        // with starts both animators together, and setDuration on the set gives each child the
        // same 500 ms.
        set.play(animator1).with(animator3);
        set.setDuration(500);
        set.start();

    }

    /**
     * Must be called before any order row is tapped, because the row click handler calls the
     * listener directly.
     */
    public void setItemClickListener(ItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    /**
     * Mirror of expand over 500 ms: the content slides from rest to 200dp down, the arrow turns
     * from 0 to 180 degrees, and the row grows from 250dp to 450dp. The tag "2" is written when
     * the slide ends.
     */
    public void collapse(RelativeLayout layout, LinearLayout contentLayout, ImageView direction) {
        //通过ObjectAnimator的ofFloat方法设置动画，不断地改变控件的高度，完成动态改变效果,表现为收起过程
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(contentLayout, "translationY",
                new float[]{0,DensityUtil.dp2px(context, 200.0F)});

        ObjectAnimator animator3 = ObjectAnimator.ofFloat(direction, "rotation", new float[]{0, 180});

        //设置减速插值器
        animator1.setInterpolator(new DecelerateInterpolator());
        animator3.setInterpolator(new DecelerateInterpolator());

        //监听动画执行情况
        animator1.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {
                //动画进行前
            }

            @Override
            public void onAnimationRepeat(Animator arg0) {
                //动画重播
            }

            @Override
            public void onAnimationEnd(Animator arg0) {
                //动画结束
                contentLayout.setTag("2");
            }

            @Override
            public void onAnimationCancel(Animator arg0) {
                //动画取消
            }
        });

        //监听动画的进度，根据当前动画值来改变高度
        animator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                float height1 = Float.parseFloat("" + DensityUtil.dp2px(context, 250.0F));
                float height = (Float) arg0.getAnimatedValue() + height1;

                layout.getLayoutParams().height = (int) height;

                //重新布局控件
                layout.requestLayout();
            }
        });

        //启动动画
        AnimatorSet set = new AnimatorSet();
        set.play(animator1).with(animator3);
        set.setDuration(500);
        set.start();

    }

    /**
     * Keeps the first and last two characters with three asterisks between, so "AB1234" becomes
     * "AB***34". The input needs at least two characters; with exactly two, both ends repeat, so
     * "AB" gives "AB***AB".
     */
    private String maskMiddle(String str) {
        String maskStr = str.substring(0, 2) + "***" + str.substring(str.length() - 2);
        return maskStr;
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the footer. Otherwise one extra position is added
        // for it, so 3 orders give 4 rows.
        if (items.size() == 0) {
            return 0;
        } else {
            return items.size() + 1;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (type 2) and every other position is an order row (type
        // 1); with 3 orders, position 3 is the footer.
        if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Footer holders take the else branch, so items.get is reached only for order positions,
        // which stay below items.size().
        if (holder instanceof ViewHolder) {
            final Map<String, Object> map = items.get(position);
            // Values become text through the empty-string prefix, so a missing key reads "null". A
            // type matching no case leaves the icon and both rows as a recycled holder had them.
            switch ("" + map.get("type")) {
                case "预约":
                    ((ViewHolder) holder).mTypeImg.setImageResource(R.mipmap.icon_shuttle_order);
                    ((ViewHolder) holder).mTimeLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mFlightNoLayout.setVisibility(View.GONE);
                    break;
                // This is the only type that hides the time row and shows the flight number row.
                case "接机":
                    ((ViewHolder) holder).mTypeImg.setImageResource(R.mipmap.jj);
                    ((ViewHolder) holder).mTimeLayout.setVisibility(View.GONE);
                    ((ViewHolder) holder).mFlightNoLayout.setVisibility(View.VISIBLE);
                    break;
                case "送机":
                    ((ViewHolder) holder).mTypeImg.setImageResource(R.mipmap.sj);
                    ((ViewHolder) holder).mTimeLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mFlightNoLayout.setVisibility(View.GONE);
                    break;
                case "接站":
                    ((ViewHolder) holder).mTypeImg.setImageResource(R.mipmap.jz);
                    ((ViewHolder) holder).mTimeLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mFlightNoLayout.setVisibility(View.GONE);
                    break;
                case "送站":
                    ((ViewHolder) holder).mTypeImg.setImageResource(R.mipmap.sz);
                    ((ViewHolder) holder).mTimeLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mFlightNoLayout.setVisibility(View.GONE);
                    break;
            }

            // Each state sets the status icon, the owner info row and the plate view's visibility;
            // an unmatched state leaves all three as they were on a recycled holder.
            switch ("" + map.get("state")) {
                // Only this state hides the owner info, and it keeps the plate's space by using
                // INVISIBLE rather than GONE.
                case "待接单":
                    ((ViewHolder) holder).mStatusImg.setImageResource(R.mipmap.djd);
                    ((ViewHolder) holder).mCarOwnerInfoLayout.setVisibility(View.GONE);
                    ((ViewHolder) holder).mNumber.setVisibility(View.INVISIBLE);
                    break;
                case "待付款":
                    ((ViewHolder) holder).mStatusImg.setImageResource(R.mipmap.dfk);
                    ((ViewHolder) holder).mCarOwnerInfoLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mNumber.setVisibility(View.VISIBLE);
                    break;
                case "待出发":
                    ((ViewHolder) holder).mStatusImg.setImageResource(R.mipmap.dcf);
                    ((ViewHolder) holder).mCarOwnerInfoLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mNumber.setVisibility(View.VISIBLE);
                    break;
                case "行程中":
                    ((ViewHolder) holder).mStatusImg.setImageResource(R.mipmap.jxz1);
                    ((ViewHolder) holder).mCarOwnerInfoLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mNumber.setVisibility(View.VISIBLE);
                    break;
                case "待支付":
                    ((ViewHolder) holder).mStatusImg.setImageResource(R.mipmap.dzf);
                    ((ViewHolder) holder).mCarOwnerInfoLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mNumber.setVisibility(View.VISIBLE);
                    break;
                case "待评价":
                    ((ViewHolder) holder).mStatusImg.setImageResource(R.mipmap.dpj);
                    ((ViewHolder) holder).mCarOwnerInfoLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mNumber.setVisibility(View.VISIBLE);
                    break;
                case "已完成":
                    ((ViewHolder) holder).mStatusImg.setImageResource(R.mipmap.ywc1);
                    ((ViewHolder) holder).mCarOwnerInfoLayout.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mNumber.setVisibility(View.VISIBLE);
                    break;
                case "已取消":
                    ((ViewHolder) holder).mStatusImg.setImageResource(R.mipmap.yqx);
                    // Owner info is hidden only when carid is an empty string; a missing key
                    // becomes "null" and so still shows it.
                    if (("" + map.get("carid")).length() == 0) {
                        ((ViewHolder) holder).mCarOwnerInfoLayout.setVisibility(View.GONE);
                    } else {
                        ((ViewHolder) holder).mCarOwnerInfoLayout.setVisibility(View.VISIBLE);
                    }
                    ((ViewHolder) holder).mNumber.setVisibility(View.VISIBLE);
                    break;
            }

            ((ViewHolder) holder).mName.setText("" + map.get("carusername"));
            ((ViewHolder) holder).mCarName.setText("" + map.get("carname"));
            // An empty plate clears the text left by a recycled holder. The number view's
            // visibility is set by the state switch above.
            if (("" + map.get("chepai")).length() != 0) {
                ((ViewHolder) holder).mNumber.setText(maskMiddle("" + map.get("chepai")));
            } else {
                ((ViewHolder) holder).mNumber.setText("");
            }
            ((ViewHolder) holder).mOrderNo.setText("订单号  " + map.get("id"));
            ((ViewHolder) holder).mFlightNo.setText("" + map.get("shift"));
            ((ViewHolder) holder).mTime.setText("" + map.get("Totime"));
            ((ViewHolder) holder).mAddress.setText("" + map.get("Todep"));

            // Glide shows the placeholder until the car image arrives and center-crops it into
            // mImg.
            Glide.with(context).load("" + map.get("carimageurl")).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(((ViewHolder) holder).mImg);
            // The owner's head image uses the same placeholder and cropping. The lines that follow
            // restore the tag, translation, rotation and height recorded in the holder, so a
            // recycled row starts unanimated.
            Glide.with(context).load("" + map.get("memberimageurl")).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(((ViewHolder) holder).mHeadImg);

            ((ViewHolder) holder).mContentLayout.setTag(null);
            ((ViewHolder) holder).mContentLayout.setTranslationY(((ViewHolder) holder).mInitTranslationY);
            ((ViewHolder) holder).mDirection.setRotation(((ViewHolder) holder).mInitRotation);
            ((ViewHolder) holder).mLayout.getLayoutParams().height = ((ViewHolder) holder).mInitHeight;
            ((ViewHolder) holder).mLayout.requestLayout();

            ((ViewHolder) holder).mTopLayout.setOnClickListener(new View.OnClickListener() {
                // Reads the tag that expand or collapse set when they finished. "1" leads to
                // collapse; anything else, including the null set just before by this bind, leads
                // to expand.
                @Override
                public void onClick(View view) {
                    //根据不同的标识来执行不同的动画
                    if (("" + ((ViewHolder) holder).mContentLayout.getTag()).equals("1")) {
                        collapse(((ViewHolder) holder).mLayout, ((ViewHolder) holder).mContentLayout, ((ViewHolder) holder).mDirection);
                    } else {
                        expand(((ViewHolder) holder).mLayout, ((ViewHolder) holder).mContentLayout, ((ViewHolder) holder).mDirection);
                    }
                }
            });

            // This replaces any listener from an earlier bind, and the map is captured at bind
            // time, so the tap reports the entry shown in this row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(map);
                }
            });
        } else {
            // The footer reads finished each time it is bound: true hides the loading layout and
            // shows the finish text, and false does the reverse.
            if (finished) {
                ((LoadMoreViewHolder) holder).loadingLayout.setVisibility(View.GONE);
                ((LoadMoreViewHolder) holder).finishText.setVisibility(View.VISIBLE);
            } else {
                ((LoadMoreViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                ((LoadMoreViewHolder) holder).finishText.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Type 2 is the footer from getItemViewType; it is inflated with the parent's context,
        // while order rows use the adapter's context.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_load_more, parent, false);
            holder = new LoadMoreViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_rider_shuttle_list_item, parent, false);
            // Building the holder binds its views and records the initial height, translation and
            // rotation used to reset it later.
            holder = new ViewHolder(view);
        }
        return holder;
    }
}
