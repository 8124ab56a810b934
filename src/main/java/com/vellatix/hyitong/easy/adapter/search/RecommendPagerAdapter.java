/*
 * Supplies a ViewPager with pages from a list of Fragments the caller builds, where the page index
 * equals the list index. The caller creates the fragments in advance; FragmentPagerAdapter calls
 * getItem only when a page is first needed and afterwards keeps that instance in the
 * FragmentManager.
 */
package com.vellatix.hyitong.easy.adapter.search;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 商品管理的三个列表页（已上架、已下架、已删除），一页一个 Fragment，按列表顺序。
 */
public class RecommendPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public RecommendPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
