/*
 * Shows a three-page intro in a ViewPager fed by an inner PagerAdapter. The adapter inflates one
 * page per position and gives each page its own image. Only the last page shows a tappable text.
 * Tapping it opens LoginActivity, closes this screen and stores "start_shown" as true through
 * SpUtils.
 */
package com.dallafen.rentcar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.utils.SpUtils;
import com.dallafen.rentcar.widget.status.StatusBarUtils;

public class StartActivity extends BaseActivity {


    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ButterKnife.bind(this);
        StatusBarUtils.applyStatusBar(this);

        vp.setAdapter(new StartPagerAdapter());
        // With three pages and two kept on each side of the current one, all pages stay attached
        // once created, so the adapter is never asked to remove one.
        vp.setOffscreenPageLimit(2);
    }


    private class StartPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Fixed page count; positions 0 to 2 match the cases in instantiateItem.
            return 3;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // attachToRoot is false because the page is added to container explicitly just before
            // returning.
            View view = LayoutInflater.from(StartActivity.this).inflate(R.layout.view_start, container, false);

            ImageView iv = (ImageView) view.findViewById(R.id.iv);
            TextView tv = (TextView) view.findViewById(R.id.tv);

            // The listener is set on every page, but the text is visible only on the last page, so
            // only that page can trigger it.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StartActivity.this, LoginActivity.class);
                    StartActivity.this.startActivity(intent);
                    StartActivity.this.finish();
                    // This still runs after finish(), which only schedules the activity to close.
                    SpUtils.putValue(StartActivity.this, "start_shown", true);// 记录已经展示过启动页
                }
            });

            switch (position) {
                case 0:
                    iv.setImageResource(R.mipmap.start1);
                    tv.setVisibility(View.GONE);
                    break;
                case 1:
                    iv.setImageResource(R.mipmap.start2);
                    tv.setVisibility(View.GONE);
                    break;
                case 2:
                    iv.setImageResource(R.mipmap.start3);
                    tv.setVisibility(View.VISIBLE);
                    break;
            }

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The inflated view is returned by instantiateItem as its own key, so identity
            // comparison matches a page to its view.
            return view == object;
        }
    }


}
