/*
 * Pages through a fixed list of fragments, showing each fragment when it is instantiated and
 * hiding it instead of destroying it when it leaves the pager's range.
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
public class PublicFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fragments;
	private FragmentManager fragmentManager;

    public PublicFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
		this.fragmentManager = fm;
    }

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// super.destroyItem is not called, so the fragment stays added and keeps its state. It is
		// found by position in the list, not by the object passed in.
		fragmentManager.beginTransaction().hide(fragments.get(position)).commit();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A fragment hidden earlier by destroyItem is shown again here.
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		fragmentManager.beginTransaction().show(fragment).commit();
		return fragment;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
