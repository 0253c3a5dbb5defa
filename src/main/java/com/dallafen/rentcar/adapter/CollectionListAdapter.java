/*
 * Shows collected cars as swipeable rows whose delete area sits on the right edge. Tapping a row
 * reports its position, and tapping delete first asks for confirmation in a dialog and then
 * reports the position. Both reports go to an optional OnCollectionActionListener. The class plugs
 * into BaseRecyclerAdapter by supplying createItemViewHolder and bindViewHolder, and the second
 * receives the record for the position as a map of server field names. The context used by Glide
 * and by the dialog is taken from the parent in createItemViewHolder, so binding relies on a
 * holder having been created first.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.swipe.SwipeLayout;
import com.dallafen.rentcar.R;

import java.util.Map;

public class CollectionListAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    /**
     * Null until the first createItemViewHolder call sets it from the parent view.
     */
    private Context context;
    /**
     * Optional: every callback checks it for null before use.
     */
    private OnCollectionActionListener listener;
    public interface OnCollectionActionListener{
        void onDelete(int position);
        void onItemClick(int position);
    }

    public void setListener(OnCollectionActionListener listener) {
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context=parent.getContext();
        return new CollectionListHolder(LayoutInflater.from(context).inflate(R.layout.adapter_mine_collect_list_item, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, final int position, Map<String, Object> item) {
        if(holder instanceof CollectionListHolder){
            CollectionListHolder collectionListHolder= (CollectionListHolder) holder;
            // Missing keys become the text "null" through the string concatenation, and Glide then
            // shows the placeholder.
            String imageUrl=item.get("carimage")+"";
            Glide.with(context).load(imageUrl).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(collectionListHolder.mImg);
            collectionListHolder.mName.setText(item.get("carname")+"");
            collectionListHolder.mMoney.setText(item.get("carprice")+"");
            collectionListHolder.mAddress.setText(item.get("caraddress")+"");


            // The click is set on the SwipeLayout, which is the whole row. The position comes from
            // this bind and is captured by the anonymous class.
            collectionListHolder.mSwipeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener !=null){
                        listener.onItemClick(position);
                    }
                }
            });


            collectionListHolder.mDeleteLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The dialog asks "delete this collection?" with No and Yes buttons. No has no
                    // handler, so it only closes the dialog.
                    AlertDialog.Builder builder=new AlertDialog.Builder(context,R.style.MyAlertDialogStyle);
                    builder.setTitle("提示")
                            .setMessage("是否删除该收藏")
                            .setNegativeButton("否",null)
                            .setPositiveButton("是",new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if(listener !=null){
                                        // Only the Yes button reports the delete, and the dialog
                                        // is then dismissed explicitly.
                                        listener.onDelete(position);
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .create()
                            .show();

                }
            });


        }
    }

    /**
     * Row holder whose ButterKnife fields must be bound before the swipe setup below uses
     * mSwipeLayout and mDeleteLayout.
     */
    class CollectionListHolder extends BaseRecyclerAdapter<Map<String, Object>>.HeaderFooterHolder{

        @BindView(R.id.mine_collect_list_item_delete_layout)
        LinearLayout mDeleteLayout;

        @BindView(R.id.mine_collect_list_item_img)
        ImageView mImg;
        @BindView(R.id.mine_collect_list_item_name)
        TextView mName;
        @BindView(R.id.mine_collect_list_item_money)
        TextView mMoney;
        @BindView(R.id.mine_collect_list_item_address)
        TextView mAddress;

        @BindView(R.id.mine_collect_list_item_swipe_layout)
        SwipeLayout mSwipeLayout;


        public CollectionListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            //设置拖拽类型:左,右,中间
            mSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, mDeleteLayout);
            //设置单击关闭
            mSwipeLayout.setClickToClose(true);
            //添加滑动监听事件
            mSwipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onStartOpen(SwipeLayout layout) {
                    // Disabling the layout here and re-enabling it in onClose keeps it disabled
                    // for as long as the delete area is opening or open.
                    layout.setEnabled(false);
                }

                // The remaining swipe callbacks are left empty; only the start of opening and the
                // finished close change any state.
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

                @Override
                public void onClose(SwipeLayout layout) {
                    layout.setEnabled(true);
                }
            });
        }


    }
}
