/*
 * Shows photo thumbnails loaded with Glide, each with a delete icon whose click reports the row
 * position to an OnPhotoDeleteListener. Two caller-set flags choose the mode. readOnly loads every
 * entry as given and hides all delete icons. In editable mode, useResourceId (true by default)
 * treats the first entry as a numeric drawable resource id and hides its delete icon. Both flags
 * are read only during binding, so a change shows once rows are rebound.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;

import java.util.HashSet;
import java.util.Set;

public class SelPhotoAdapter extends BaseRecyclerAdapter<String> {

    private Context context;
    private OnPhotoDeleteListener listener;
    private boolean readOnly, useResourceId=true;
    private Set<Integer> selectedPositions = new HashSet<>();

    /**
     * The Context kept here is the one Glide is started with in bindViewHolder, so holders must be
     * created before binding.
     */
    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new SelPhotoHolder(LayoutInflater.from(context).inflate(R.layout.item_sel_photo, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, final int position, final String data) {
        if (viewHolder instanceof SelPhotoHolder) {
            final SelPhotoHolder holder = (SelPhotoHolder) viewHolder;

            // Read-only rows skip the resource-id case, so position 0 is loaded as a string like
            // any other entry.
            if (readOnly) {
                Glide.with(context).load(data).apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(holder.ivSrc);
            } else {
                if (useResourceId) {
                    // the first item holds a drawable resource id, the others hold paths
                    if (position == 0) {
                        // Integer.parseInt throws NumberFormatException unless this entry is a
                        // decimal integer, so in this mode the caller must store the id's digits
                        // here.
                        Glide.with(context).load((Object) Integer.valueOf(Integer.parseInt(data)))
                                .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                                .into(holder.ivSrc);
                    } else {
                        Glide.with(context).load((Object) data)
                                .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                                .into(holder.ivSrc);
                    }
                } else {
                    // With useResourceId off, position 0 is an ordinary string entry like the
                    // rest.
                    Glide.with(context).load(data)
                            .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                            .into(holder.ivSrc);
                }
            }

            // The delete icon is hidden in read-only mode and on position 0 while it holds a
            // resource id; it is shown on every other row.
            if (readOnly) {
                holder.ivDelete.setVisibility(View.GONE);
            } else if (position == 0) {
                if (!useResourceId) {
                    holder.ivDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.ivDelete.setVisibility(View.GONE);
                }
            } else {
                holder.ivDelete.setVisibility(View.VISIBLE);
            }
            // The handler is attached on every bind, even when the icon is hidden, and reports the
            // position the row was bound at. The adapter does not remove the item itself; the
            // listener must update the data and refresh.
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onDelete(position);
                }
            });
        }
    }

    public void setOnDeleteListener(OnPhotoDeleteListener listener) {
        this.listener = listener;
    }

    public void setReadOnly(boolean readOnly) {
        // This does not refresh the list, so already drawn rows keep their old look until they are
        // rebound.
        this.readOnly = readOnly;
    }

    public void setUseResourceId(boolean useResourceId) {
        // Like setReadOnly, this has no effect on rows already bound until they are bound again.
        this.useResourceId = useResourceId;
    }

    class SelPhotoHolder extends HeaderFooterHolder {
        @BindView(R.id.iv_src)
        ImageView ivSrc;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;

        public SelPhotoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnPhotoDeleteListener {
        void onDelete(int position);
    }
}
