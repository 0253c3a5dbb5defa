/*
 * Shows a list of shuttle orders as rows, each order a map of string keys to values. Each row has
 * an avatar, a type label and icon, a content line and a colored state label. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which forward to createItemHolder and bindItem, and
 * bindItem reads the map at the position to fill the row. The list is kept by reference, so the
 * caller must notify the adapter whenever it changes the list, or getItemCount and bindItem will
 * disagree. A click on a row hands its map to the listener set through setItemClickListener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Map;

public class OrderCarOwnerShuttleListItemListAdapter extends RecyclerView
        .Adapter<RecyclerView.ViewHolder> {
  /**
   * Row data. Each value is turned into text with + "", so a missing key shows as the text "null".
   */
  private List<Map<String, Object>> items;
  private Context context;
  /**
   * Called from every row click without a null check, so setItemClickListener must run before any
   * row can be clicked.
   */
  private ListItemClickListener itemClickListener;

  public OrderCarOwnerShuttleListItemListAdapter(Context context,
                                                 List<Map<String, Object>> items) {
    this.context = context;
    this.items = items;
  }

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.order_car_owner_list_item_list_item_head_img)
    CircleImageView mHeadImg;
    @BindView(R.id.order_car_owner_list_item_list_item_head_type)
    TextView mHeadType;
    @BindView(R.id.order_car_owner_list_item_list_item_type_img)
    ImageView mTypeImg;
    @BindView(R.id.order_car_owner_list_item_list_item_content)
    TextView mContent;
    @BindView(R.id.order_car_owner_list_item_list_item_state)
    TextView mState;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Inflates with attachToRoot false because RecyclerView attaches the row itself. viewType is
   * ignored because every row uses one layout.
   */
  public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout
                                                             .adapter_order_car_owner_shuttle_list_item_list_item,
                                                     parent, false);
    return new OrderCarOwnerShuttleListItemListAdapter.ViewHolder(view);
  }

  public void bindItem(ViewHolder holder, int position) {
    final Map<String, Object> item = items.get(position);

    // The placeholder shows until the avatar loads, and centerCrop fills the round image view.
    Glide.with(context).load(item.get("userimage") + "")
     .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(holder.mHeadImg);

    String attype = item.get("attype") + "";
    holder.mHeadType.setText(attype);

    // A type value other than the four listed leaves the icon as the recycled view last had it.
    switch (attype) {
      case "接机":
      case "送机":
        holder.mTypeImg.setImageResource(R.mipmap.hbh);
        break;
      case "接站":
      case "送站":
        holder.mTypeImg.setImageResource(R.mipmap.jsz_hc1);
        break;
      default:
        break;
    }

    // Only "接机" rows show the "航班号" prefix followed by the "shift" value. Every other type,
    // including unmatched ones, shows "Totime".
    if (attype.equals("接机")) {
      holder.mContent.setText("航班号" + item.get("shift"));
    } else {
      holder.mContent.setText("" + item.get("Totime"));
    }

    holder.mState.setText("" + item.get("state"));

    // The state text is matched exactly, and an unlisted state keeps the color the recycled row
    // last had. "待评价" has no break and falls through to "已完成", which sets the same black.
    switch (("" + item.get("state"))) {
      case "已取消":
        holder.mState
            .setTextColor(context.getResources().getColor(R.color.mine_text_color_gray_light_2));
        break;
      case "待付款":
        holder.mState.setTextColor(context.getResources().getColor(R.color.red));
        break;
      case "待出发":
        holder.mState.setTextColor(context.getResources().getColor(R.color.blue));
        break;
      case "待开始":
        holder.mState.setTextColor(context.getResources().getColor(R.color.red));
        break;
      case "行程中":
        holder.mState.setTextColor(context.getResources().getColor(R.color.green));
        break;
      case "待支付":
        holder.mState.setTextColor(context.getResources().getColor(R.color.red));
        break;
      case "待评价":
        holder.mState.setTextColor(context.getResources().getColor(R.color.black));
      case "已完成":
        holder.mState.setTextColor(context.getResources().getColor(R.color.black));
        break;
      default:
        break;
    }

    // The anonymous listener captures this row's map, so a click reports the item bound at that
    // time. Rebinding the holder replaces the listener.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        itemClickListener.onItemClick(item);
      }
    });
  }

  public interface ListItemClickListener {
    void onItemClick(Map<String, Object> item);
  }

  public void setItemClickListener(ListItemClickListener listener) {
    this.itemClickListener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only returns this adapter's ViewHolder.
    bindItem((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemHolder(parent, viewType);
  }

}
