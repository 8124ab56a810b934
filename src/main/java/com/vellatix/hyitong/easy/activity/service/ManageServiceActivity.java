/*
 * Shows two tabs, selling and closed, each backed by its own fragment in a ViewPager tied to a
 * TabLayout. The title-bar search button and the release button both start other screens with
 * request code 201. An OK result is routed in onActivityResult to whichever fragment is on screen,
 * by pager position. Position 0 is the selling fragment and position 1 the closed one, because
 * titles and fragments are added in the same order.
 */
package com.vellatix.hyitong.easy.activity.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.common.ManageFragmentPagerAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.fragment.myservice.ClosedFragment;
import com.vellatix.hyitong.easy.fragment.myservice.SellingFragment;
import com.vellatix.hyitong.easy.utils.TabLayoutLine;

import java.util.ArrayList;
import java.util.List;

import qiu.niorgai.StatusBarCompat;

/***
 * 景点管理
 */

public class ManageServiceActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout mServerTabLayout;
    private ViewPager mServerViewPager;
    private ArrayList<String> mList;
    private ManageFragmentPagerAdapter mPagerAdapter;
    /**
     * The order here must match mList: the pager pairs titles and fragments by index, and
     * onActivityResult relies on index 0 being mFragment1 and 1 being mFragment2.
     */
    private List<Fragment> mFragment = new ArrayList<>();
    private SellingFragment mFragment1;
    private ClosedFragment mFragment2;
    private TextView mReleaseBtn,mTitle;
    private LinearLayout mLinGoBack,mLinMenuBtn;

    @Override
    public int getLayoutId() {
        return R.layout.common_manage_viewpager_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack=(LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle=(TextView) findViewById(R.id.title_name);
        mLinMenuBtn=(LinearLayout) findViewById(R.id.menu_bar_btn);
        ImageView menu_bar_common_btn=(ImageView) findViewById(R.id.menu_bar_common_btn);
        // The shared menu bar's optional icon is turned on and shown as a search icon. Taps are
        // handled on its container, menu_bar_btn.
        menu_bar_common_btn.setVisibility(View.VISIBLE);
        menu_bar_common_btn.setImageResource(R.drawable.title_search_imgx);
        mServerTabLayout = (TabLayout) findViewById(R.id.server_tabLayout);
        mServerViewPager = (ViewPager) findViewById(R.id.server_viewPager);
        mReleaseBtn = (TextView) findViewById(R.id.save_btn);
        // The shared layout's save button is reused as the release button.
        mReleaseBtn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        mTitle.setText("景点管理");
        mList = new ArrayList<>();
        mList.add("销售中");
        mList.add("已关闭");
        mFragment1 = SellingFragment.newInstance();
        mFragment2 = ClosedFragment.newInstance();
        StatusBarCompat.translucentStatusBar(this);
        mFragment.add(mFragment1);
        mFragment.add(mFragment2);
        mPagerAdapter = new ManageFragmentPagerAdapter(getSupportFragmentManager(), mList, mFragment);
        mServerViewPager.setAdapter(mPagerAdapter);
        // setupWithViewPager takes tab titles from the pager's adapter, so the adapter has to be
        // set on the pager first.
        mServerTabLayout.setupWithViewPager(mServerViewPager);
        mPagerAdapter.notifyDataSetChanged();
        TabLayoutLine.setLine(mServerTabLayout, this, true, 68);
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mLinMenuBtn.setOnClickListener(this);
        mReleaseBtn.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.menu_bar_btn:
                Intent mIntent = new Intent(this, SearchNositesActivity.class);
                startActivityForResult(mIntent, 201);
                break;
            case R.id.save_btn: //发布服务
                Intent intent = new Intent(this, ServiceReleaseOrEditActivity.class);
                intent.putExtra("type", "3");
                // Type "3" with an empty ID, started under the same request code as search.
                intent.putExtra("ID", "");
                startActivityForResult(intent, 201);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result under 201, whether from search or release, runs the search branch. A
        // missing "SearchWords" extra becomes "", which is then passed to the visible fragment.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201:
                    String searchWords = data.getStringExtra("SearchWords");
                    if (searchWords==null) {
                        searchWords="";
                    }
                    switch (mServerViewPager.getCurrentItem()) {
                        case 0:
                            mFragment1.setSearchNosites(searchWords);
                            break;
                        case 1:
                            mFragment2.setSearchNosites(searchWords);
                            break;
                    }
                    break;
                // For code 202 the visible fragment gets setNosites instead of search words.
                case 202:
                    switch (mServerViewPager.getCurrentItem()) {
                        case 0:
                            mFragment1.setNosites();
                            break;
                        case 1:
                            mFragment2.setNosites();
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
