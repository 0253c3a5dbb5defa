/*
 * Shows shuttle orders as rows and, when the list is not empty, adds one footer row at the end.
 * The footer shows either a loading indicator or a finished message. getItemCount and
 * getItemViewType decide where the footer goes, onCreateViewHolder picks the layout by view type,
 * and onBindViewHolder tells rows from the footer by holder class. Row binding reads the order map
 * at the position and fills in the name, avatar, rating, colored state, type icon, time or flight
 * line and both addresses, with setTypeIcon choosing the icon. The caller owns the list, the
 * finished flag and the click listener, and must notify the adapter after changing the list or the
 * flag.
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

public class OrderCarOwnerShuttleManageListAdapter extends RecyclerView
        .Adapter<RecyclerView.ViewHolder> {
  private List<Map<String, Object>> items;
  private Context context;
  /**
   * Invoked on every row click without a null check, so setItemClickListener must run before rows
   * can be clicked.
   */
  private ManageItemClickListener itemClickListener;

  /**
   * Read only when the footer is bound: true shows the finished text and false shows the loading
   * layout. Setting it does not redraw the footer until that row is bound again.
   */
  public boolean finished = false;

  public OrderCarOwnerShuttleManageListAdapter(Context context,
                                               List<Map<String, Object>> items) {
    this.context = context;
    this.items = items;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.order_car_owner_manage_list_item_head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.order_car_owner_manage_list_item_name)
    TextView mName;
    @BindView(R.id.order_car_owner_manage_list_item_type_img)
    ImageView mTypeImg;
    @BindView(R.id.order_car_owner_manage_list_item_rating_bar)
    MaterialRatingBar mRatingBar;
    @BindView(R.id.order_car_owner_manage_list_item_score)
    TextView mScore;
    @BindView(R.id.order_car_owner_manage_list_item_state)
    TextView mState;
    @BindView(R.id.order_car_owner_manage_list_item_start_address)
    TextView mStartAddress;
    @BindView(R.id.order_car_owner_manage_list_item_end_address)
    TextView mEndAddress;
    @BindView(R.id.order_car_owner_manage_list_item_time_text)
    TextView mTimeText;
    @BindView(R.id.order_car_owner_manage_list_item_time)
    TextView mTime;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Footer holder. Its views are found by id rather than bound by annotation, and only the loading
   * layout and the finish text are switched in onBindViewHolder.
   */
  class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout loadingLayout;
    private ProgressBar progressBar;
    private TextView finishText;

    public LoadMoreViewHolder(View itemView) {
      super(itemView);
      progressBar = (ProgressBar) itemView.findViewById(R.id.item_loading);
      loadingLayout = (LinearLayout) itemView.findViewById(R.id.item_loading_layout);
      finishText = (TextView) itemView.findViewById(R.id.item_finish_load);
    }
  }

  /**
   * View types returned by getItemViewType. Any type other than TYPE_LOAD_MORE creates a list row.
   */
  private final static int TYPE_LIST_ITEM = 1;
  private final static int TYPE_LOAD_MORE = 2;

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    if (viewType == TYPE_LOAD_MORE) {
      // The footer is inflated from the parent's context, while list rows use the adapter's
      // context.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                                                                           .adapter_item_load_more,
                                                                   parent, false);
      holder = new LoadMoreViewHolder(view);
    } else {
      View view = LayoutInflater.from(context).inflate(R.layout
                                                               .adapter_order_car_owner_manage_list_item,
                                                       parent, false);
      holder = new ViewHolder(view);
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    // Footers are only ever created as LoadMoreViewHolder, so every holder that is not a list row
    // is cast to that class below.
    if (holder instanceof ViewHolder) {
      // position is always below items.size() here, because the footer takes the one position past
      // the end of the list.
      final Map<String, Object> item = items.get(position);
      String attype = item.get("attype") + "";

      Glide.with(context).load(item.get("userimage") + "")
       .apply(new RequestOptions().placeholder(R.drawable.icon_head_default).centerCrop()).into(((ViewHolder) holder).mHeadImg);
      ((ViewHolder) holder).mName.setText(item.get("username") + "");
      // "userevaluate" is parsed as a number. For example, "4.5" gives 4.5 stars and the text
      // "4.5", and "5" shows as "5.0". A missing, null or unparseable value gives a score of 0.
      float score = 0;
      try {
        score = Float.parseFloat(item.get("userevaluate") + "");
      } catch (NumberFormatException e) {
        score = 0;
      }
      ((ViewHolder) holder).mRatingBar.setRating(score);
      ((ViewHolder) holder).mScore.setText(score + "");

      // A missing state becomes the text "null", matches no case and keeps the color the recycled
      // row last had.
      String state = item.get("state") + "";
      ((ViewHolder) holder).mState.setText(state);

      switch (state) {
        case "待出发":
          ((ViewHolder) holder).mState
              .setTextColor(context.getResources().getColor(R.color.blue));
          break;
        case "待开始":
          ((ViewHolder) holder).mState.setTextColor(context.getResources().getColor(R.color.red));
          break;
        case "行程中":
          ((ViewHolder) holder).mState
              .setTextColor(context.getResources().getColor(R.color.green));
          break;
        case "待支付":
          ((ViewHolder) holder).mState.setTextColor(context.getResources().getColor(R.color.red));
          break;
        case "待评价":
          ((ViewHolder) holder).mState
              .setTextColor(context.getResources().getColor(R.color.black));
          break;
        case "已完成":
          ((ViewHolder) holder).mState
              .setTextColor(context.getResources().getColor(R.color.black));
          break;
        case "已取消":
          ((ViewHolder) holder).mState
              .setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
          break;
        default:
          break;
      }

      setTypeIcon(attype, ((ViewHolder) holder).mTypeImg);
      // "接机" rows show the "航班号" label with the "shift" value. Every other type shows "出发时间" with
      // "Totime".
      if (attype.equals("接机")) {
        ((ViewHolder) holder).mTimeText.setText("航班号");
        ((ViewHolder) holder).mTime.setText(item.get("shift") + "");
      } else {
        ((ViewHolder) holder).mTimeText.setText("出发时间");
        ((ViewHolder) holder).mTime.setText(item.get("Totime") + "");
      }
      ((ViewHolder) holder).mStartAddress.setText(item.get("Todep") + "");
      ((ViewHolder) holder).mEndAddress.setText(item.get("Toaddress") + "");

      // The listener captures this row's map, so a click reports the order bound to the row at
      // that time.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          itemClickListener.onItemClick(item);
        }
      });

    } else if (finished) {
      ((LoadMoreViewHolder) holder).loadingLayout.setVisibility(View.GONE);
      ((LoadMoreViewHolder) holder).finishText.setVisibility(View.VISIBLE);
    } else {
      ((LoadMoreViewHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
      ((LoadMoreViewHolder) holder).finishText.setVisibility(View.GONE);
    }
  }

  /**
   * The payment argument receives the row's attype value. Each of the five listed values sets its
   * own icon. Any other value, including "null" from a missing key, leaves the recycled image
   * unchanged.
   */
  private void setTypeIcon(String payment, ImageView image) {
    switch (payment) {
      case "预约":
        image.setImageResource(R.mipmap.icon_shuttle_order);
        break;
      case "接机":
        image.setImageResource(R.mipmap.jj);
        break;
      case "送机":
        image.setImageResource(R.mipmap.sj);
        break;
      case "接站":
        image.setImageResource(R.mipmap.jz);
        break;
      case "送站":
        image.setImageResource(R.mipmap.sz);
        break;
    }
  }

  public interface ManageItemClickListener {
    void onItemClick(Map<String, Object> item);
  }

  public void setItemClickListener(ManageItemClickListener listener) {
    this.itemClickListener = listener;
  }

  @Override
  public int getItemCount() {
    // An empty list shows nothing, not even the footer.
    if (items.size() == 0)
      return 0;
    // Adds one extra position for the footer, so 3 orders give a count of 4.
    return items.size() + 1;
  }

  @Override
  public int getItemViewType(int position) {
    // The last position is the footer. With 3 orders getItemCount is 4, so position 3 is
    // TYPE_LOAD_MORE and positions 0 to 2 are list rows. With no orders, no position is requested
    // at all.
    return position == getItemCount() - 1 ? TYPE_LOAD_MORE : TYPE_LIST_ITEM;
  }

}
