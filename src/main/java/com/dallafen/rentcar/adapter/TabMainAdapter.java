/*
 * Supplies a ViewPager with a fixed list of fragments, one page per list entry, and falls back to
 * the base adapter's title when no title list is set.
 */
package com.dallafen.rentcar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.List;

public class TabMainAdapter extends FragmentPagerAdapter{
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;

    private List<String> titles;

    public TabMainAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager=fm;
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 得到item
     */
    @Override
    public Fragment getItem(int position) {
        Log.w("jc","getItem");
        // FragmentPagerAdapter calls this only when the manager does not already hold a fragment
        // for the position, so the log marks fresh creations.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? super.getPageTitle(position) : titles.get(position);
    }

}
