/*
 * Shows a list of rental orders, each a map of string keys to values, followed by one extra footer
 * row that shows either a loading indicator or a finished message depending on the public
 * noMoreData flag. Binding an order row fills its texts and car image from the map, masks the car
 * number and resets any animated state left on a recycled view. Tapping a row's top layout runs an
 * animation that slides the content layout and resizes the row, recording the result as a tag on
 * the content layout so that the next tap picks the opposite animation. Tapping the whole row
 * hands its map to the registered item listener.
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

import java.util.List;
import java.util.Map;

public class RentOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context                 context;
    private List<Map<String, Object>> orders;

    /**
     * Read only when the footer is bound, so after changing it the footer must be rebound, for
     * example through a notify call, before it switches between loading and finished.
     */
    public boolean noMoreData = false;

    public RentOrderListAdapter(Context context, List<Map<String, Object>> orders) {
        this.context = context;
        this.orders  = orders;
    }

    /**
     * 保留前两位和后两位，中间替换为***
     */
    private String maskPhone(String phone) {
        // Keeps the first two and last two characters: "ABCDEFG" becomes "AB***FG", and "ABC"
        // becomes "AB***BC" because the kept parts overlap. A string shorter than two characters
        // makes substring throw StringIndexOutOfBoundsException. A missing value arrives here as
        // "null" and becomes "nu***ll".
        return phone.substring(0, 2) + "***" + phone.substring(phone.length() - 2);
    }

    /**
     * 展开item
     */
    public void expandItem(final RelativeLayout parent, final LinearLayout layout, ImageView image) {
        // Moves the content layout from a translationY of 200dp to 0 while turning the arrow from
        // 180 to 360 degrees. The update listener below sets the row height to the current offset
        // plus 250dp, so the row goes from 450dp to 250dp in pixels over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationY", DensityUtil.dp2px(context, 200.0F), 0);
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(image, "rotation", 180, 360);
        animator.setInterpolator(new DecelerateInterpolator());
        animator1.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Marks the content layout with the state this method produces, and the top
                // layout's click handler reads this tag to choose collapseItem next. The tag
                // changes only when the animation ends, so a second tap during the animation runs
                // this method again.
                layout.setTag("1");
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The dp2px result is turned into a float through its text form. The fixed 250dp
                // is the row height when the content offset is 0.
                float top = Float.parseFloat(DensityUtil.dp2px(context, 250.0F) + "");
                float curValue = (float) valueAnimator.getAnimatedValue() + top;
                ViewGroup.LayoutParams params = parent.getLayoutParams();
                params.height = (int) curValue;
                parent.requestLayout();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(animator).with(animator1);
        set.setDuration(500);
        set.start();
    }

    /**
     * 收缩item
     */
    public void collapseItem(final RelativeLayout parent, final LinearLayout layout, ImageView image) {
        // The reverse of expandItem: the offset goes from 0 to 200dp and the arrow from 0 to 180
        // degrees, so with the same update rule the row height grows from 250dp to 450dp.
        ObjectAnimator animator = ObjectAnimator.ofFloat(layout, "translationY", 0, DensityUtil.dp2px(context, 200.0F));
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(image, "rotation", 0, 180);
        animator.setInterpolator(new DecelerateInterpolator());
        animator1.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Any tag other than "1" sends the next tap to expandItem.
                layout.setTag("2");
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float top = Float.parseFloat(DensityUtil.dp2px(context, 250.0F) + "");
                float curValue = (float) valueAnimator.getAnimatedValue() + top;
                ViewGroup.LayoutParams params = parent.getLayoutParams();
                params.height = (int) curValue;
                parent.requestLayout();
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.play(animator).with(animator1);
        set.setDuration(500);
        set.start();
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(Map<String, Object> map);
    }

    @Override
    public int getItemCount() {
        // Adds one position for the footer, but only when there are orders: 0 orders give 0 rows
        // and no footer, while 5 orders give 6 rows.
        return orders.size() == 0 ? 0 : orders.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is the footer (type 2). With 5 orders that is position 5, and
        // positions 0 to 4 are orders (type 1).
        if (position == getItemCount() - 1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final Map<String, Object> map = orders.get(position);
            // Two states share the same image. Any other value, including a missing key, which
            // appears as "null", matches no case, and the image view keeps whatever it showed
            // before.
            switch (map.get("orderstate") + "") {
                case "待受理":
                    ((ViewHolder) holder).mStatusImg.setImageResource(R.mipmap.jxz1);
                    break;
                case "进行中":
                    ((ViewHolder) holder).mStatusImg.setImageResource(R.mipmap.jxz1);
                    break;
                case "已完成":
                    ((ViewHolder) holder).mStatusImg.setImageResource(R.mipmap.ywc1);
                    break;
                case "已取消":
                    ((ViewHolder) holder).mStatusImg.setImageResource(R.mipmap.yqx);
                    break;
            }
            ((ViewHolder) holder).mCarName.setText(map.get("carname") + "");
            ((ViewHolder) holder).mNumber.setText(maskPhone(map.get("carnumber") + ""));
            ((ViewHolder) holder).mOrderNo.setText("订单号  " + map.get("id"));
            ((ViewHolder) holder).mTime.setText(map.get("timestart") + "");
            ((ViewHolder) holder).mAddress.setText(map.get("timeend") + "");

            // Loads the car image with a placeholder and center crop. The lines after it then put
            // the row back to the tag, offset, rotation and height captured when its holder was
            // created. Holders are reused, so without this reset a row left expanded or
            // mid-animation would carry that state to another order. With the tag reset to null,
            // the first tap on the row runs expandItem.
            Glide.with(context).load(map.get("carimage") + "").apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(((ViewHolder) holder).mImg);

            ((ViewHolder) holder).mContentLayout.setTag(null);
            ((ViewHolder) holder).mContentLayout.setTranslationY(((ViewHolder) holder).mInitTranslationY);
            ((ViewHolder) holder).mDirection.setRotation(((ViewHolder) holder).mInitRotation);
            ((ViewHolder) holder).mLayout.getLayoutParams().height = ((ViewHolder) holder).mInitHeight;
            ((ViewHolder) holder).mLayout.requestLayout();

            ((ViewHolder) holder).mTopLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null tag reads as "null", so a freshly bound row goes to expandItem. Only
                    // a finished expandItem, which leaves the tag "1", leads to collapseItem.
                    if ((((ViewHolder) holder).mContentLayout.getTag() + "").equals("1")) {
                        collapseItem(((ViewHolder) holder).mLayout, ((ViewHolder) holder).mContentLayout, ((ViewHolder) holder).mDirection);
                    } else {
                        expandItem(((ViewHolder) holder).mLayout, ((ViewHolder) holder).mContentLayout, ((ViewHolder) holder).mDirection);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // setOnItemClickListener must have been called before any row is tapped,
                    // because the listener is used without a null check. The map passed is the one
                    // captured when this row was bound.
                    itemClickListener.onItemClick(map);
                }
            });
        } else {
            // Footer row: exactly one of the loading layout and the finish text is visible.
            if (noMoreData) {
                ((LoadMoreHolder) holder).loadingLayout.setVisibility(View.GONE);
                ((LoadMoreHolder) holder).finishText.setVisibility(View.VISIBLE);
            } else {
                ((LoadMoreHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
                ((LoadMoreHolder) holder).finishText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // The footer layout is inflated with the parent's context, while order rows use the
        // context given to the constructor.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_load_more,
                    parent, false);
            holder = new LoadMoreHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_order_rider_rent_list_item,
                    parent, false);
            holder = new ViewHolder(view);
        }
        return holder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.order_rider_rent_list_item_img)
        ImageView       mImg;
        @BindView(R.id.order_rider_rent_list_item_car_name)
        TextView        mCarName;
        @BindView(R.id.order_rider_rent_list_item_direction)
        ImageView       mDirection;
        @BindView(R.id.order_rider_rent_list_item_top_layout)
        LinearLayout    mTopLayout;
        @BindView(R.id.order_rider_rent_list_item_number)
        TextView        mNumber;
        @BindView(R.id.order_rider_rent_list_item_order_no)
        TextView        mOrderNo;
        @BindView(R.id.order_rider_rent_list_item_time)
        TextView        mTime;
        @BindView(R.id.order_rider_rent_list_item_address)
        TextView        mAddress;
        @BindView(R.id.order_rider_rent_list_item_status_img)
        ImageView       mStatusImg;
        @BindView(R.id.order_rider_rent_list_item_content_layout)
        LinearLayout    mContentLayout;
        @BindView(R.id.order_rider_rent_list_item_layout)
        RelativeLayout  mLayout;

        /**
         * Hold the row's layout height as declared (a negative constant for match_parent or
         * wrap_content), the content offset and the arrow rotation, all read before any animation.
         * onBindViewHolder restores these three values on every bind.
         */
        int             mInitHeight;
        float           mInitTranslationY;
        float           mInitRotation;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mInitHeight = mLayout.getLayoutParams().height;
            mInitTranslationY = mContentLayout.getTranslationY();
            mInitRotation = mDirection.getRotation();
        }
    }

    /**
     * Footer holder whose views are found by id directly, without ButterKnife.
     */
    class LoadMoreHolder extends RecyclerView.ViewHolder {
        private ProgressBar  progressBar;
        private LinearLayout loadingLayout;
        private TextView finishText;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            progressBar   = (ProgressBar) itemView.findViewById(R.id.item_loading);
            loadingLayout = (LinearLayout)itemView.findViewById(R.id.item_loading_layout);
            finishText    = (TextView) itemView.findViewById(R.id.item_finish_load);
        }
    }
}
