/*
 * Shows a swipeable pager of images and videos that opens at a given position. initData builds the
 * item list from the JSON extra "PicUrlInfo" as PicUrlModel objects, or from "PicUrlInfo_imaurl"
 * as plain URLs, which replaces it when non-empty. Items with a video URL become VideoPlayFragment
 * pages and the rest become GallerUrlFragment pages. The fragments go to a CommonViewPagerAdapter,
 * the pager jumps to the "index" extra, and a page listener keeps an "n/total" counter in step,
 * hiding it on video pages.
 */
package com.vellatix.hyitong.easy.activity.loadImg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.common.CommonViewPagerAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.fragment.GallerUrlFragment;
import com.vellatix.hyitong.easy.fragment.VideoPlayFragment;
import com.vellatix.hyitong.easy.model.PicUrlModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览图片视频
 */
public class BrowsePicAndVideoActivity extends BaseActivity{
    ViewPager viewpager;
    TextView indexNumTv;

    /**
     * One fragment per item, in the same order as mPicUrlInfoList. setIndexNumTv indexes into it
     * by pager position.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<PicUrlModel> mPicUrlInfoList;
    private List<String> mPicUrlInfo_imaurlList;
    private CommonViewPagerAdapter mViewPagerAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_picandvideo_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        viewpager = (ViewPager)findViewById(R.id.viewpager);
        indexNumTv = (TextView)findViewById(R.id.index_num_tv);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void initData() {
        // When the URL list is non-empty it rebuilds mPicUrlInfoList with only localUrl set. Those
        // items have no video URL, so every one becomes an image page.
        mPicUrlInfoList = JSON.parseArray(getIntent().getStringExtra("PicUrlInfo"), PicUrlModel.class);
        mPicUrlInfo_imaurlList = JSON.parseArray(getIntent().getStringExtra("PicUrlInfo_imaurl"), String.class);
        if (mPicUrlInfo_imaurlList != null && !mPicUrlInfo_imaurlList.isEmpty()) {
            mPicUrlInfoList = new ArrayList<>();
            for (String url : mPicUrlInfo_imaurlList) {
                PicUrlModel p2 = new PicUrlModel();
                p2.setLocalUrl(url);
                mPicUrlInfoList.add(p2);
            }
        }
        // Defaults to 0 when the caller passes no index.
        int index = getIntent().getIntExtra("index", 0);
        for (PicUrlModel info :
                mPicUrlInfoList) {
            Fragment fragment;
            if (!TextUtils.isEmpty(info.getVideoLocalUrl())) {
                fragment =VideoPlayFragment.getInstance(info.getLocalUrl(),info.getVideoLocalUrl());
            } else {
                fragment = GallerUrlFragment.getInstance(info.getLocalUrl());
            }
            fragmentList.add(fragment);
        }
        mViewPagerAdapter = new CommonViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(mViewPagerAdapter);
        viewpager.setCurrentItem(index);
        // The first counter update is done by hand because the listener is added after
        // setCurrentItem. It uses getCurrentItem, the page actually shown, rather than the raw
        // index.
        setIndexNumTv(viewpager.getCurrentItem());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setIndexNumTv(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void setIndexNumTv(int position) {
        // Hides the counter on video pages. Image pages show a 1-based position: position 2 of 5
        // fragments reads "3/5".
        if (fragmentList.get(position) instanceof VideoPlayFragment || position < 0) {
            indexNumTv.setVisibility(View.GONE);
        } else {
            indexNumTv.setVisibility(View.VISIBLE);
            indexNumTv.setText(position+1+"/"+fragmentList.size());
        }

    }
}
