/*
 * Shows a swipeable full-screen gallery of the image URLs passed in the "image_urls" extra,
 * starting at "image_index". Each page is an ImageDetailFragment built by the inner adapter. A
 * text indicator uses the viewpager_indicator string with the 1-based page and total count, and is
 * refreshed on each page change. The current page is saved in the instance state and restored when
 * the activity is recreated.
 */
package com.dallafen.rentcar.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.dallafen.rentcar.R;
import com.dallafen.rentcar.ui.fragment.ImageDetailFragment;
import com.dallafen.rentcar.utils.StatusBarColorUtils;
import com.dallafen.rentcar.widget.HackyViewPager;

import java.util.ArrayList;

public class ImagePagerActivity extends BaseActivity {

    private HackyViewPager pager;
    private int position;
    private TextView indicator;

    /**
     * Back closes the gallery directly.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_page);
        StatusBarColorUtils.setColor(this, ContextCompat.getColor(this, R.color.black));

        // Defaults to the first image; a saved position read further down takes precedence.
        position = getIntent().getIntExtra("image_index", 0);
        // A missing list gives the adapter a count of 0 rather than failing.
        ArrayList<String> imgUrls = getIntent().getStringArrayListExtra("image_urls");

        pager = (HackyViewPager) findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), imgUrls);
        pager.setAdapter(mAdapter);

        indicator = (TextView) findViewById(R.id.indicator);

        // Starts at page 1. With image_index 2 of 5, setCurrentItem(2) below changes the page and
        // fires onPageSelected(2), so the indicator moves to page 3 of 5.
        CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicator.setText(text);

        // 更新下标
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int page, float offset, int offsetPixels) {
            }

            @Override
            public void onPageSelected(int page) {
                CharSequence text = getString(R.string.viewpager_indicator, page + 1, pager.getAdapter().getCount());
                indicator.setText(text);
            }
        });
        // On recreation the saved page replaces the intent's start index.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("STATE_POSITION");
        }

        pager.setCurrentItem(position);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("STATE_POSITION", pager.getCurrentItem());
    }

    /**
     * FragmentStatePagerAdapter removes off-screen page fragments and keeps only their saved
     * state, which suits long image lists.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<String> fileList;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<String> fileList) {
            super(fm);
            this.fileList = fileList;
        }

        @Override
        public int getCount() {
            return fileList == null ? 0 : fileList.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = fileList.get(position);
            return ImageDetailFragment.newInstance(url);
        }
    }

}
