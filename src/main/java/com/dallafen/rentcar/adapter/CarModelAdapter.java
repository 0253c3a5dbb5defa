/*
 * Pages through car models, one image page per map in carModels. Tapping a page opens
 * FindCarNowActivity with the model's name as "type" and the current CityConfig.city as "city".
 * instantiateItem inflates a page, adds it to the container and returns that same view as the page
 * key. isViewFromObject matches keys to views by identity, and destroyItem removes the view from
 * the container.
 */
package com.dallafen.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dallafen.rentcar.R;
import com.dallafen.rentcar.ui.activity.FindCarNowActivity;
import com.dallafen.rentcar.utils.CityConfig;

import java.util.List;
import java.util.Map;

public class CarModelAdapter extends PagerAdapter {

    private List<Map<String, Object>> carModels;
    private Context context;

    public CarModelAdapter(Context context, List<Map<String, Object>> carModels) {
        this.context = context;
        this.carModels = carModels;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return carModels.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and rebuild every page on
        // notifyDataSetChanged, so edits to carModels show even when the same positions remain.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Kept final so the click handler reads the model this page was built from.
        final Map model = carModels.get(position);

        View view = LayoutInflater.from(context).inflate(R.layout.fragment_car_model, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.car_model_img);
        Glide.with(context)
                .load(model.get("imageurl") + "")
                .apply(new RequestOptions().placeholder(R.drawable.jzt).centerCrop())
                .into(imageView);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("-----------------","2");
                Intent intent = new Intent(context, FindCarNowActivity.class);
                intent.putExtra("type", model.get("name") + "");
                // CityConfig.city is read when the page is tapped, not when it is created, so a
                // city change after creation is still picked up.
                intent.putExtra("city", CityConfig.city);
                context.startActivity(intent);
            }
        });
        // The pager does not add the returned object by itself, so the view is added here and
        // removed again in destroyItem.
        container.addView(view);
        return view;
    }
}
