/*
 * Shows the user's cars as swipeable rows, followed by one load-more footer row whenever the list
 * is not empty. Each car row picks which of the status text, number text and arrow to show from
 * its Checkstate value. A tap on the content area goes to CarActionListener.onItemClick. The
 * swiped-out delete area opens a dialog, and only a confirmed delete of a car that is not approved
 * reaches onDeleteConfirmed. The footer shows its loading layout until the owner sets
 * finishedLoading and the footer is bound again.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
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
import com.daimajia.swipe.SwipeLayout;
import com.dallafen.rentcar.R;

import java.util.List;
import java.util.Map;

public class CarManageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, not copied, so changes the caller makes to this list show after the
     * adapter is notified.
     */
    private List<Map<String, Object>> carList;
    /**
     * Stays null until setListener is called.
     */
    private CarActionListener listener;

    /**
     * Read only when the footer is bound, so after setting it the footer must be rebound before
     * the loading layout hides.
     */
    public boolean finishedLoading = false;//是否加载完成

    public CarManageListAdapter(Context context, List<Map<String, Object>> carList) {
        this.context = context;
        this.carList = carList;

    }

    /**
     * 点击事件监听接口
     */
    public interface CarActionListener {
        /**
         * Receives the car id as text, the position the row had when it was bound, and the dialog
         * whose confirm button was pressed.
         */
        void onDeleteConfirmed(String carId, int position, DialogInterface dialog);//删除
        /**
         * All four arguments are map values turned into strings, so absent keys arrive as "null";
         * status is the raw Checkstate text.
         */
        void onItemClick(String status, String carId, String Trusteeship, String step);//进入
    }

    /**
     * 设置监听器
     */
    public void setListener(CarActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 items, so no footer shows. Otherwise one extra slot holds the
        // footer: 3 cars give a count of 4, with the footer at position 3.
        int count = (carList.size() == 0) ? 0 : carList.size() + 1;
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is type 2 (footer) and all earlier ones are type 1 (car rows). With 3
        // cars, position 3 gives 2 and positions 0 to 2 give 1.
        return position == getItemCount() - 1 ? 2 : 1;

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolder) {
            // Here position is always below carList.size(), because the last slot is the footer
            // and gets a LoadMoreHolder.
            final Map item = carList.get(position);
            Glide.with(context)
                    .load(item.get("imageurl") + "")
                    .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                    .into(((ViewHolder) holder).mImg);
            // Kept final so the click listeners below can use the state this row was bound with.
            final String checkState = item.get("Checkstate") + "";
            // A Checkstate that matches no case changes no visibility or status text, so the
            // recycled holder keeps whatever the previous binding set.
            switch (checkState) {
                // This is the only state that hides the arrow; the other states that are not
                // approved show it along with the status text.
                case "审核中":
                    ((ViewHolder) holder).mArrow.setVisibility(View.GONE);//箭头
                    ((ViewHolder) holder).mNumber.setVisibility(View.GONE);//车牌号
                    ((ViewHolder) holder).mStatus.setVisibility(View.VISIBLE);//显示状态
                    ((ViewHolder) holder).mStatus.setText("审核中");
                    break;
                case "审核失败":
                    ((ViewHolder) holder).mNumber.setVisibility(View.GONE);
                    ((ViewHolder) holder).mStatus.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mArrow.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mStatus.setText("审核失败");
                    break;
                case "未提交审核":
                    ((ViewHolder) holder).mNumber.setVisibility(View.GONE);
                    ((ViewHolder) holder).mStatus.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mArrow.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mStatus.setText("未提交审核");
                    break;
                case "完善资料":
                    ((ViewHolder) holder).mNumber.setVisibility(View.GONE);
                    ((ViewHolder) holder).mStatus.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mArrow.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mStatus.setText("完善资料");
                    break;

                // Number text is Lpnumber followed directly by Drivernumber, so "A123" and "45"
                // show as "A12345". Only this state hides the status text.
                case "审核已通过":
                    ((ViewHolder) holder).mNumber.setText(item.get("Lpnumber") + "" + item.get("Drivernumber"));
                    ((ViewHolder) holder).mNumber.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).mStatus.setVisibility(View.GONE);
                    ((ViewHolder) holder).mArrow.setVisibility(View.VISIBLE);
                    break;
            }
            ((ViewHolder) holder).mCarName.setText(item.get("carname") + "");
            ((ViewHolder) holder).mContentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored while no listener is set.
                    if (listener != null)
                        listener.onItemClick(checkState, item.get("id") + "", item.get("Trusteeship") + "", item.get("step") + "");
                }
            });
            ((ViewHolder) holder).mDeleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An approved car is not deleted from here. The dialog only informs, and its
                    // button calls close() on this row's SwipeLayout.
                    if (checkState.equals("审核已通过")) {
                        new AlertDialog.Builder(context,R.style.MyAlertDialogStyle)
                                .setTitle("提示")
                                .setMessage("车辆已经上架，如需删除，请致电400-0000-000")
                                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((ViewHolder) holder).mSwipeLayout.close();
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        new AlertDialog.Builder(context,R.style.MyAlertDialogStyle)
                                .setTitle("提示")
                                .setMessage("是否删除该辆车")
                                .setNegativeButton("否", null)
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Passes the position captured at bind time, together with
                                        // the dialog.
                                        listener.onDeleteConfirmed(item.get("id") + "", position, dialog);
                                    }
                                })
                                .create()
                                .show();
                    }
                }
            });
        } else {
            // Any holder that is not a ViewHolder is a LoadMoreHolder, since onCreateViewHolder
            // creates only these two types.
            if (finishedLoading) {
                ((LoadMoreHolder) holder).loadingLayout.setVisibility(View.GONE);
            } else {
                ((LoadMoreHolder) holder).loadingLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result = null;
        // Type 2 comes from getItemViewType for the last slot only.
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_load_more, parent, false);
            result = new LoadMoreHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_car_manage_list_item, parent, false);
            result = new CarManageListAdapter.ViewHolder(view);
        }

        return result;
    }

    class LoadMoreHolder extends RecyclerView.ViewHolder {

        private LinearLayout loadingLayout;
        private ProgressBar progressBar;
        private TextView finishText;


        public LoadMoreHolder(View itemView) {
            super(itemView);
            // Views are found by id without binding, and only loadingLayout is read by
            // onBindViewHolder.
            progressBar = (ProgressBar) itemView.findViewById(R.id.item_loading);
            loadingLayout = (LinearLayout) itemView.findViewById(R.id.item_loading_layout);
            finishText = (TextView) itemView.findViewById(R.id.item_finish_load);

        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.car_manage_list_item_car_name)
        TextView mCarName;
        @BindView(R.id.car_manage_list_item_status)
        TextView mStatus;
        @BindView(R.id.car_manage_list_item_number)
        TextView mNumber;
        @BindView(R.id.car_manage_list_item_img)
        ImageView mImg;
        @BindView(R.id.car_manage_list_item_content_layout)
        LinearLayout mContentLayout;
        @BindView(R.id.car_manage_list_item_swipe_layout)
        SwipeLayout mSwipeLayout;
        @BindView(R.id.car_manage_list_item_delete_layout)
        LinearLayout mDeleteLayout;
        @BindView(R.id.car_manage_list_item_arrow)
        ImageView mArrow;

        public ViewHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
            // Attaching the delete area to the right edge means a leftward swipe reveals it.
            mSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, mDeleteLayout);
            // While the row is open, a tap on its surface closes it instead of passing the click
            // through.
            mSwipeLayout.setClickToClose(true);
            mSwipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

                }

                @Override
                public void onOpen(SwipeLayout layout) {

                }

                @Override
                public void onStartClose(SwipeLayout layout) {

                }

                // onClose() re-enables the layout that onStartOpen() disables. Keep the two paired, or the row
                // stays unswipeable.
                @Override
                public void onClose(SwipeLayout layout) {
                    layout.setEnabled(true);
                }

                @Override
                public void onStartOpen(SwipeLayout layout) {

                    //禁用侧滑
                    layout.setEnabled(false);
                }
            });
        }
    }
}
