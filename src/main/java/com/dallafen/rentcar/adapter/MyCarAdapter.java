/*
 * Fills the owner's car list from maps of server values, using keys such as state, Trusteeship,
 * Automatic and id. bindViewHolder turns each map into text, icons and visibility on a
 * RentTimeHolder. Values are read as "" + item.get(key), so a missing key becomes the text "null",
 * except for the two counts that are parsed as integers. Clicks do not change the map themselves:
 * they pass the id and flag strings to the single OnCarActionListener set through setListener. The
 * holder also sets up a right-edge swipe that reveals the delete area.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
import com.dallafen.rentcar.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.Map;

/**
 * Data, headers and footers are handled by BaseRecyclerAdapter, which calls the two item methods
 * below with the row's map.
 */
public class MyCarAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    /**
     * Taken from the parent on each create call. Glide and the dialogs in bindViewHolder depend on
     * it, so a bind can only happen after a create has run.
     */
    private Context context;
    /**
     * Receives every user action from the rows. The guarded clicks skip it when it is null, but
     * the delete confirmation and the automatic toggle call it without that check.
     */
    private OnCarActionListener listener;
    /**
     * Inflates item_my_car without attaching it, since the RecyclerView adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new RentTimeHolder(LayoutInflater.from(context).inflate(R.layout.item_my_car,
                parent, false));
    }

    /**
     * The click listeners are rebuilt on every bind, so a recycled holder only acts on the map and
     * position of its latest bind.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position, final Map<String, Object> item) {


        // Skips other holder types the base adapter may pass in, such as header or footer holders.
        if (holder instanceof RentTimeHolder) {
            final RentTimeHolder viewHolder = (RentTimeHolder) holder;
            // The state value is taken once here and captured by the listeners below. Only "1"
            // enables the manage buttons and the "cannot delete" path.
            final String state = "" + item.get("state");
            // Shows the jzt placeholder until the image at imageurl loads, cropped to fill ivCar.
            Glide.with(context).load("" + item.get("imageurl")).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(viewHolder.ivCar);
            // The whole swipe row is the tap target for opening a car. Its state and Trusteeship
            // travel with the id, so the listener can choose what to show.
            viewHolder.mSwipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onCarClick(state, "" + item.get("id"),""+item.get("Trusteeship"));
                    }
                }
            });
            //订单管理
            viewHolder.ddglLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order management reacts only for state "1". For states "2" and "3" the
                    // switch below also hides this button.
                    if (listener != null&&state.equals("1")) {
                        listener.onOrderManage("" + item.get("id"));
                    }
                }
            });
            //价格管理
            viewHolder.jgglLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null&&state.equals("1")) {
                        listener.onPriceManage("" + item.get("id"),""+item.get("Trusteeship"));
                    }
                }
            });
            //托管处理
            viewHolder.tgclLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null&&state.equals("1")) {
                        listener.onTrusteeshipProcess("" + item.get("id"),""+item.get("Trusteeship"));
                    }
                }
            });
            // The swipe reveals this delete area, but the state decides between a blocking notice
            // and a real confirmation.
            viewHolder.mDeleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For state "1" deletion is refused. The user is asked to call instead, and
                    // pressing the button slides the row closed again.
                    if (state.equals("1")) {
                        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                                .setTitle("提示")
                                .setMessage("车辆已经上架，如需删除，请致电400-0000-000")
                                .setNegativeButton("知道了", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        viewHolder.mSwipeLayout.close();
                                    }
                                })
                                .create()
                                .show();
                    } else {
                        // For any state other than "1", choosing "否" dismisses the dialog without
                        // a callback.
                        new AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
                                .setTitle("提示")
                                .setMessage("是否删除该辆车")
                                .setNegativeButton("否", null)
                                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Passes the open dialog so the listener can dismiss it
                                        // after its delete request. The position is the one from
                                        // this bind.
                                        listener.onDeleteConfirm("" + item.get("id"), position, dialog);
                                    }
                                })
                                .create()
                                .show();
                    }
                }
            });
            // Sends the target value, not the current one. For example, Automatic "0" sends "1",
            // and "1" or any other value sends "0". The icon is left unchanged until the row is
            // bound again with new data.
            viewHolder.ivCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String automatic = "" + item.get("Automatic");
                    Log.e("OkHttp","automatic"+automatic);
                    if (automatic.equals("0")) {
                        automatic = "1";
                    } else {
                        automatic = "0";
                    }

                    listener.onAutomaticToggle("" + item.get("id"), automatic, position,""+item.get("Trusteeship"));
                }
            });
            viewHolder.tvOrderRate.setText("接单率" + item.get("Percentage"));
            viewHolder.tvCarName.setText("" + item.get("carname"));
            // Joins the two values with no separator, so a null part shows as "null".
            viewHolder.tvCarNum.setText("" + item.get("Lpnumber") + item.get("Drivernumber"));
            String moneys = item.get("moneys") + "";
            // Removes ".00", so "150.00" shows as "150". A value such as "150.50" is shown
            // unchanged.
            viewHolder.tvPrice.setText(moneys.replace(".00", ""));

            String automatic = "" + item.get("Automatic");
            String Trusteeship = "" +item.get("Trusteeship");
            // Only "0" and "1" pick an icon. Any other value leaves whatever icon the recycled
            // view last showed.
            if (automatic.equals("0")) {
                viewHolder.ivCheck.setImageResource(R.mipmap.mr);
            } else if (automatic.equals("1")) {
                Log.e("dsdsd", "dsds");
                viewHolder.ivCheck.setImageResource(R.mipmap.xz);
            }
            // "0" hides the label but keeps its space (INVISIBLE) and shows the automatic control.
            // "1" and every other value show the label and remove the control.
            if (Trusteeship.equals("0")) {
                viewHolder.tvSendCar.setText("未托管");
                viewHolder.tvSendCar.setVisibility(View.INVISIBLE);
                viewHolder.rlAuto.setVisibility(View.VISIBLE);

            } else if  (Trusteeship.equals("1")) {
                viewHolder.tvSendCar.setText("已托管");
                viewHolder.tvSendCar.setVisibility(View.VISIBLE);
                viewHolder.rlAuto.setVisibility(View.GONE);

            } else {
                viewHolder.tvSendCar.setText("托管审核中");
                viewHolder.tvSendCar.setVisibility(View.VISIBLE);
                viewHolder.rlAuto.setVisibility(View.GONE);

            }
            // Both counts must be integer text. A missing key gives "null", and Integer.parseInt
            // then throws NumberFormatException and the bind fails.
            int untreated = Integer.parseInt("" + item.get("Untreated"));
            int forin = Integer.parseInt("" + item.get("ForIn"));
            // The badge shows the sum. For example, Untreated 2 and ForIn 3 display "5", while 0
            // and 0 hide the badge entirely.
            if ((untreated + forin) == 0) {
                viewHolder.orderNumberLayout.setVisibility(View.GONE);
            } else {
                viewHolder.tvOrderNumber.setText("" + (untreated + forin));
                viewHolder.orderNumberLayout.setVisibility(View.VISIBLE);
            }


                // This runs after the Trusteeship block, so state wins over it. State "1" makes
                // rlAuto visible even when Trusteeship "1" has just removed it. States "2" and "3"
                // replace the order-rate text with a review status.
                switch (state) {
                    case "1":
                        viewHolder.rlAuto.setVisibility(View.VISIBLE);
                        viewHolder.ddglLayout.setVisibility(View.VISIBLE);
                        viewHolder.jgglLayout.setVisibility(View.VISIBLE);
                        viewHolder.tgclLayout.setVisibility(View.VISIBLE);
                        viewHolder.carSetLayout.setVisibility(View.VISIBLE);
                        break;
                    case "2":
                        viewHolder.tvOrderRate.setText("车辆审核失败");
                        viewHolder.tvSendCar.setVisibility(View.INVISIBLE);
                        viewHolder.rlAuto.setVisibility(View.GONE);
                        viewHolder.ddglLayout.setVisibility(View.GONE);
                        viewHolder.jgglLayout.setVisibility(View.GONE);
                        viewHolder.tgclLayout.setVisibility(View.GONE);
                        viewHolder.carSetLayout.setVisibility(View.GONE);
                        break;
                    case "3":
                        viewHolder.tvOrderRate.setText("车辆审核中...");
                        viewHolder.tvSendCar.setVisibility(View.INVISIBLE);
                        viewHolder.rlAuto.setVisibility(View.GONE);
                        viewHolder.ddglLayout.setVisibility(View.GONE);
                        viewHolder.jgglLayout.setVisibility(View.GONE);
                        viewHolder.tgclLayout.setVisibility(View.GONE);
                        viewHolder.carSetLayout.setVisibility(View.GONE);
                        break;
                }

        }
    }

    /**
     * Passing null stops the callbacks that check listener.
     */
    public void setListener(OnCarActionListener listener){
        this.listener=listener;
    }

    /**
     * Binds its fields through ButterKnife, so the generated ViewBinding must list the same ids.
     */
    class RentTimeHolder extends HeaderFooterHolder {

        @BindView(R.id.iv_car)
        ImageView ivCar;
        @BindView(R.id.tv_car_name)
        TextView tvCarName;
        @BindView(R.id.tv_car_num)
        TextView tvCarNum;
        @BindView(R.id.tv_order_rate)
        TextView tvOrderRate;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.my_car_item_delete_layout)
        LinearLayout mDeleteLayout;
        @BindView(R.id.my_car_item_swipe_layout)
        SwipeLayout mSwipeLayout;
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.rl_order_number_layout)
        AutoRelativeLayout orderNumberLayout;
        @BindView(R.id.ddgl_layout)
        AutoRelativeLayout ddglLayout;
        @BindView(R.id.jggl_layout)
        AutoLinearLayout jgglLayout;
        @BindView(R.id.tgcl_layout)
        AutoLinearLayout tgclLayout;
        @BindView(R.id.ll_car_set_layout)
        AutoLinearLayout  carSetLayout;
        @BindView(R.id.tv_send_car)
        TextView tvSendCar;
        @BindView(R.id.rl_auto)
        AutoRelativeLayout rlAuto;

        public RentTimeHolder(View view) {
            super(view);

            // The fields are bound before the swipe setup below uses mSwipeLayout and
            // mDeleteLayout.
            ButterKnife.bind(this, view);
            // Dragging from the right edge reveals mDeleteLayout, the area whose click handler is
            // set in bindViewHolder.
            mSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, mDeleteLayout);
            // 设置点击是否自动关闭 true 为自动关闭，false 为不会自动关闭
            mSwipeLayout.setClickToClose(true);
            //绑定一个回调接口。可以监听滑动事件，判断是关闭还是打开
            mSwipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                // The layout stays disabled from the start of opening until onClose turns it back
                // on, so each open has a matching close that restores it.
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    //开始拖拽
                    layout.setEnabled(false);
                }

                @Override
                public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {
                    //设置左右滑动中的xy偏移量
                }

                @Override
                public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {
                    //拖动释放
                }

                @Override
                public void onOpen(SwipeLayout layout) {
                    //完全打开展示删除
                }

                @Override
                public void onStartClose(SwipeLayout layout) {
                    //开始关闭
                }

                // Re-enables the layout that onStartOpen disabled. This happens both after a drag
                // closes it and after the dialog's close() call.
                @Override
                public void onClose(SwipeLayout layout) {
                    //完成关闭
                    layout.setEnabled(true);
                }
            });
        }
    }

    /**
     * All ids and flags arrive as strings copied from the row's map, so an absent key arrives as
     * "null".
     */
    public interface OnCarActionListener {
        void onOrderManage(String carId);

        /**
         * The dialog is still showing when this is called, and closing it is left to the
         * implementer.
         */
        void onDeleteConfirm(String carId, int position, DialogInterface dialogInterface);

        void onPriceManage(String carId,String trusteeship);

        /**
         * The automatic value passed in is the already flipped value, not the one stored in the
         * row.
         */
        void onAutomaticToggle(String carId, String automatic, int position, String Trusteeship);

        /**
         * Called for a tap in any state, so the implementer must check state itself.
         */
        void onCarClick(String state, String carId, String Trusteeship);

        void onTrusteeshipProcess(String carId,String Trusteeship);
    }


}
