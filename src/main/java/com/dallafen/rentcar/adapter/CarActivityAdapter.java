/*
 * Shows one page per map in a ViewPager, loading each page's image from "imageurl" with Glide and
 * a placeholder. Tapping a page opens a screen based on the length of its "weburl" value.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.ui.activity.ActivityPage2Activity;
import com.dallafen.rentcar.ui.activity.ExperienceDetailActivity;

import java.util.List;
import java.util.Map;

public class CarActivityAdapter extends PagerAdapter {
    private Context context;
    private List<Map<String, Object>> items;

    public CarActivityAdapter(Context context, List<Map<String, Object>> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the page key.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged makes the ViewPager rebuild all
        // pages.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final Map<String, Object> item = items.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_car_activity, container, false);
        ImageView imgView = (ImageView) view.findViewById(R.id.car_activity_img);
        Glide.with(context).load(item.get("imageurl") + "")
                .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop()).into(imgView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing key becomes the string "null", which is not empty, so it does not hit
                // the early return.
                String weburl = item.get("weburl") + "";
                if (weburl.length() == 0) {
                    return;
                }
                // longer values are page URLs, short ones are experience ids
                if (weburl.length() > 7) {
                    final Intent intent = new Intent(context, ActivityPage2Activity.class);
                    intent.putExtra("url", weburl);
                    context.startActivity(intent);
                } else {
                    final Intent intent = new Intent(context, ExperienceDetailActivity.class);
                    intent.putExtra("id", weburl);
                    context.startActivity(intent);
                }

            }
        });
        // The view is added and returned as the page key, which isViewFromObject compares by
        // identity.
        container.addView(view);
        return view;
    }

}
