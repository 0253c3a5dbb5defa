/*
 * Builds one chip per tag for a FlowLayout from the item_tag layout. Each chip shows the tag text
 * and reports taps on its delete area, with the position and tag, to the listener. The adapter
 * removes nothing itself; the listener decides what to do.
 */
package com.dallafen.rentcar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallafen.rentcar.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * FlowLayout 适配器
 */
public class DeletableTagAdapter extends TagAdapter<String> {

    private TagDeleteListener listener;

    public DeletableTagAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public View getView(FlowLayout parent, final int position, final String tag) {
        View content = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_tag, parent, false);
        TextView tvName = (TextView) content.findViewById(R.id.tv_tag);
        // Single quotes are stripped only for display. The listener still receives the tag
        // unchanged, quotes included.
        tvName.setText(tag.replace("'", ""));
        LinearLayout llDelete = (LinearLayout) content.findViewById(R.id.ll_delete);
        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setListener is called, taps on delete do nothing.
                if (listener != null) {
                    listener.onTagDelete(position, tag);
                }
            }
        });
        return content;
    }

    public void setListener(TagDeleteListener listener) {
        this.listener = listener;
    }

    public interface TagDeleteListener {
        void onTagDelete(int position, String tag);
    }
}
