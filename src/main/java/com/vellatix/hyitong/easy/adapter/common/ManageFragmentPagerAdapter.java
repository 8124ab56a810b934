/*
 * Feeds a ViewPager with titled fragments and lets the whole set be swapped at runtime. getItemId
 * gives every fragment ever shown a permanent id. getItemPosition tells the pager which pages
 * still exist after setNewFragments calls notifyDataSetChanged.
 */
package com.vellatix.hyitong.easy.adapter.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的Fragment页面适配器，可整体替换页面（setNewFragments）。
 * Each fragment keeps its own item id, so a swapped-out set is detached and a swapped-in set is
 * shown instead of the fragments cached for the same positions.
 */
public class ManageFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<String> mTitles;
    private List<Fragment> mFragments;
    private List<Fragment> mAllFragments = new ArrayList<>();

    public ManageFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    /**
     * 替换页面
     */
    public void setNewFragments(List<Fragment> fragments) {
        // Titles are not replaced, so the title list must still have an entry for each new
        // position, or getPageTitle will throw.
        this.mFragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the fragment's index in mAllFragments, which only grows. For example, A and B
        // get ids 0 and 1, and after a swap to C and D those get 2 and 3, even though they sit at
        // positions 0 and 1.
        Fragment fragment = mFragments.get(position);
        if (!mAllFragments.contains(fragment)) {
            mAllFragments.add(fragment);
        }
        return mAllFragments.indexOf(fragment);
    }

    @Override
    public int getItemPosition(Object object) {
        int position = mFragments.indexOf(object);
        // A fragment that is no longer in the current list returns POSITION_NONE, so the pager
        // drops it, while a kept fragment reports its new index.
        return position < 0 ? PagerAdapter.POSITION_NONE : position;
    }
}
