/*
 * Pages through a fixed list of fragments with titles. Fragments are shown when they are
 * instantiated and hidden instead of destroyed while they keep their position. A counter makes a
 * set number of getItemPosition calls after notifyDataSetChanged report POSITION_NONE, so those
 * pages get rebuilt. The fragments and titles lists are expected to have the same order and size.
 */
package com.dallafen.rentcar.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.List;

/**
 * 碎片页面适配器
 */
public class PublicFragmentPager2Adapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private List<String> titles;
    /**
     * Number of getItemPosition calls still left to answer with POSITION_NONE after the last data
     * change.
     */
    private int pendingRefreshCount = 0;

    public PublicFragmentPager2Adapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.fragmentManager = fm;
        this.titles = titles;
    }

    /**
     * The fragment is hidden instead of removed, so it keeps its view and state off screen.
     * A fragment that is no longer at this position is removed through super.destroyItem.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // indexOf finds the fragment's current index in the list, so one that was removed or moved
        // gets the full teardown.
        if (fragments.indexOf(object) != position) {
            super.destroyItem(container, position, object);
            return;
        }
        // Hiding keeps the fragment in the manager, so showing it again in instantiateItem
        // restores it without recreating it.
        fragmentManager.beginTransaction().hide((Fragment) object).commit();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

//  获取标题
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Pairs with the hide in destroyItem, so a page that was hidden earlier becomes visible
        // again.
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void notifyDataSetChanged() {
        // The counter is set before super, because super asks getItemPosition about each page
        // right away. For example, with three fragments the next three calls return POSITION_NONE.
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE; // force a reload of this view
        }
        // Once the counter reaches zero, the default answer from super is used.
        return super.getItemPosition(object);
    }
}
