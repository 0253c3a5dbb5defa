/*
 * Shows a list of selectable evaluation tags, each a map holding a "name" and a "select" value,
 * and lets a click toggle a tag on or off. bindItem styles the row from the current "select"
 * value. The click handler flips that value in the same map, restyles the row and reports the new
 * state to the listener set through setSelectListener. Because the flag is written back into the
 * caller's maps, the selection survives rebinding and the caller can read it from the list.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class OrderRiderShuttleDetailEvaluateListAdapter extends RecyclerView
        .Adapter<RecyclerView.ViewHolder> {
  private List<Map<String, Object>> items;
  private Context context;
  /**
   * Called on every toggle without a null check, so it must be set before rows can be clicked.
   */
  private OnEvaluateSelectListener itemSelectListener;

  public class ViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.order_rider_shuttle_detail_evaluate_list_item_name)
    TextView mName;
    @BindView(R.id.order_rider_shuttle_detail_evaluate_list_item_layout)
    LinearLayout mLayout;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public OrderRiderShuttleDetailEvaluateListAdapter(Context context,
                                                    List<Map<String, Object>> items) {
    this.context = context;
    this.items = items;
  }

  public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout
                                                             .adapter_order_rider_shuttle_detail_evaluate_list_item,
                                                     parent, false);
    return new ViewHolder(view);
  }

  public void bindItem(final ViewHolder holder, int position) {
    final Map<String, Object> item = items.get(position);

    // Only the exact text "false" counts as unselected. Boolean.FALSE also gives "false", while a
    // missing key gives "null" and so shows as selected.
    String select = item.get("select") + "";
    if (select.equals("false")) {
      holder.mLayout.setBackground(context.getResources()
                                          .getDrawable(R.drawable
                                                               .bg_border_gray_white_round_rect));
      holder.mName.setTextColor(context.getResources().getColor(R.color.black));
    } else {
      holder.mLayout.setBackground(context.getResources().getDrawable(R.drawable
                                                                              .bg_border_black_round_rect));
      holder.mName.setTextColor(context.getResources().getColor(R.color.white));
    }
    holder.mName.setText(item.get("name") + "");

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Reads the map again at click time rather than reusing the value seen at bind time, so
        // successive clicks alternate between selected and unselected.
        String select = item.get("select") + "";
        if (select.equals("false")) {
          // Stores the String "true", not a Boolean. The text comparison treats the two alike.
          item.put("select", "true");
          holder.mLayout.setBackground(context.getResources()
                                              .getDrawable(R.drawable
                                                                   .bg_border_black_round_rect));
          holder.mName.setTextColor(context.getResources().getColor(R.color.white));
          // The listener runs after the map and the row are updated, so it sees the new value.
          itemSelectListener.onSelect(item, true);
        } else {
          item.put("select", "false");
          holder.mLayout.setBackground(context.getResources()
                                              .getDrawable(R.drawable
                                                                   .bg_border_gray_white_round_rect));
          holder.mName.setTextColor(context.getResources().getColor(R.color.black));
          itemSelectListener.onSelect(item, false);
        }
      }
    });
  }

  public interface OnEvaluateSelectListener {
    void onSelect(Map<String, Object> item, boolean select);
  }

  public void setSelectListener(OnEvaluateSelectListener listener) {
    this.itemSelectListener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder returns only this adapter's ViewHolder.
    bindItem((ViewHolder) holder, position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createItemHolder(parent, viewType);
  }

}
