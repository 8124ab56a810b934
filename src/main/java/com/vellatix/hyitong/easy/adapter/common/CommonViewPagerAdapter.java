/*
 * Pages a ViewPager through a list of fragments, serving each page's fragment straight from the
 * list by position.
 */
package com.vellatix.hyitong.easy.adapter.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CommonViewPagerAdapter extends FragmentPagerAdapter {
	List<Fragment> listfg;
	public CommonViewPagerAdapter(FragmentManager fm,List<Fragment> listfg) {
		super(fm);
		this.listfg = listfg;
	}

	@Override
	public Fragment getItem(int position) {
		return listfg.get(position);
	}

	@Override
	public int getCount() {
		// A null list yields zero pages instead of failing.
		return listfg == null ? 0 : listfg.size();
	}

}
