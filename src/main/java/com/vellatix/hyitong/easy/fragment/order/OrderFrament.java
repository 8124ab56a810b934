/*
 * Shows a tabbed order screen that switches one ViewPager between two sets of five order-list
 * pages: AllOrderFragment pages for the user's own orders and AllDistributionOrder pages for
 * delivery orders. processLogic builds both sets from their type-code lists, attaches the
 * own-order set to ManageFragmentPagerAdapter under one shared set of titles and opens on the
 * second tab. The two toggle buttons swap the adapter's page list and record the choice in
 * isSelfOrder. The search button starts SearchOrderActivity with request code 201, and its
 * returned keywords go to whichever page is current in the active set, together with that page's
 * type code.
 */
package com.vellatix.hyitong.easy.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.order.SearchOrderActivity;
import com.vellatix.hyitong.easy.adapter.common.ManageFragmentPagerAdapter;
import com.vellatix.hyitong.easy.base.fragment.BaseFragment;
import com.vellatix.hyitong.easy.fragment.order.myorder.AllDistributionOrder;
import com.vellatix.hyitong.easy.fragment.order.myorder.AllOrderFragment;
import com.vellatix.hyitong.easy.utils.TabLayoutLine;

import java.util.ArrayList;
import java.util.List;

public class OrderFrament extends BaseFragment  implements View.OnClickListener{

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private LinearLayout mSearchBtn,mLLCcheckSelf,mLLCheckDistribution;
    private TextView mCcheckSelf,mCheckDistribution;
    private ImageView mSearchIV;

    /**
     * Own-order pages, one per entry of myBillType and in the same order, so tab index i holds the
     * page built with myBillType.get(i).
     */
    private List<Fragment> mFragment = new ArrayList<Fragment>();
    /**
     * Delivery-order pages, built the same way from distributionBillType and kept for the life of
     * this fragment; they are handed to the adapter when the delivery toggle is chosen.
     */
    private List<Fragment> mFragment2 = new ArrayList<Fragment>();
    private ManageFragmentPagerAdapter mPagerAdapter;

    private List<String> myBillType = new ArrayList<>();
    private List<String> distributionBillType = new ArrayList<>();
    /**
     * Five tab titles (all, awaiting payment, awaiting shipment, shipped, completed). The adapter
     * uses them for both page sets, so each tab position shows the same title whichever set is
     * active.
     */
    private ArrayList<String> mSelfTittle;


    /**
     * true,我发起的订单,false我的配送订单
     */
    private boolean isSelfOrder = true;

    /**
     * The arguments bundle is left empty because this fragment reads no input.
     */
    public static OrderFrament newInstance() {
        Bundle args = new Bundle();
        OrderFrament fragment = new OrderFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        final View v = inflater.inflate(R.layout.my_order_frament, null);
        return v;
    }

    @Override
    protected void bindViews(final View view) {
        mTabLayout = (TabLayout) view.findViewById(R.id.server_tabLayout);
        mViewPager = (ViewPager) view.findViewById(R.id.server_viewPager);
        mSearchIV = (ImageView)view.findViewById(R.id.menu_bar_common_btn);
        mSearchBtn = (LinearLayout)view.findViewById(R.id.menu_bar_btn);

        mLLCcheckSelf = (LinearLayout)view.findViewById(R.id.ll_check_self);
        mLLCheckDistribution = (LinearLayout)view.findViewById(R.id.ll_check_distribution);
        mCcheckSelf = (TextView)view.findViewById(R.id.check_self);
        mCheckDistribution = (TextView)view.findViewById(R.id.check_distribution);
    }

    @Override
    protected void processLogic() {

        // Both page lists are filled before the adapter is created, because the adapter receives
        // mFragment directly and onActivityResult indexes both lists by tab position.
        setMyBillType();

        setDistributionBillType();

        mSelfTittle = new ArrayList<String>();
        mSelfTittle.add("全部");
        mSelfTittle.add("待付款");
        mSelfTittle.add("待发货");
        mSelfTittle.add("已发货");
        mSelfTittle.add("已完成");
        mPagerAdapter = new ManageFragmentPagerAdapter(getChildFragmentManager(), mSelfTittle, mFragment);
        mViewPager.setAdapter(mPagerAdapter);
        // Opens on index 1, the second tab; both toggle branches in onClick return to this same
        // index.
        mViewPager.setCurrentItem(1);
        mTabLayout.setupWithViewPager(mViewPager);
        mPagerAdapter.notifyDataSetChanged();
        TabLayoutLine.setLine(mTabLayout, getActivity(), true, 11);

    }

    /**
     * Five delivery type codes in tab order. Index 3 uses "7" where the own-order list uses "6",
     * and onActivityResult repeats these codes position by position.
     */
    private void setDistributionBillType(){
        distributionBillType.add("0");
        distributionBillType.add("1");
        distributionBillType.add("2");
        distributionBillType.add("7");
        distributionBillType.add("4");
        for(String type : distributionBillType){
            mFragment2.add(AllDistributionOrder.newInstance(type));
        }
    }

    /**
     * Five own-order type codes in tab order, each turned into one AllOrderFragment page.
     */
    private void setMyBillType(){
        myBillType.add("0");
        myBillType.add("2");
        myBillType.add("3");
        myBillType.add("6");
        myBillType.add("4");
        for(String type : myBillType){
            mFragment.add(AllOrderFragment.newInstance(type));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201:
                    // Keywords come back under the SearchWords extra; for a delivery page, a null
                    // or empty value clears its search.
                    String searchWords = data.getStringExtra("SearchWords");
                    // The current tab index picks the page, and each case passes the code that
                    // page was created with. For example, tab 3 sends "6" to an own-order page and
                    // "7" to a delivery page.
                    int pagerFalg = mViewPager.getCurrentItem();
                    switch(pagerFalg){
                        case 0: if(isSelfOrder){
                                    ((AllOrderFragment) mFragment.get(0)).setSearchName("0", searchWords);
                                }else {
                                    ((AllDistributionOrder) mFragment2.get(0)).setSearchName("0", searchWords);
                                }
                                break;
                        case 1:if(isSelfOrder){
                                    ((AllOrderFragment) mFragment.get(1)).setSearchName("2", searchWords);
                                }else {
                                    ((AllDistributionOrder) mFragment2.get(1)).setSearchName("1", searchWords);
                                }
                            break;
                        case 2:if(isSelfOrder){
                                    ((AllOrderFragment) mFragment.get(2)).setSearchName("3", searchWords);
                                }else {
                                    ((AllDistributionOrder) mFragment2.get(2)).setSearchName("2", searchWords);
                                }
                            break;
                        case 3:if(isSelfOrder){
                                    ((AllOrderFragment) mFragment.get(3)).setSearchName("6", searchWords);
                                }else{
                                    ((AllDistributionOrder) mFragment2.get(3)).setSearchName("7", searchWords);
                                }
                            break;
                        case 4:if(isSelfOrder){
                                    ((AllOrderFragment) mFragment.get(4)).setSearchName("4", searchWords);
                                }else{
                                    ((AllDistributionOrder) mFragment2.get(4)).setSearchName("4", searchWords);
                                }
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    protected void setListener() {
        mSearchBtn.setOnClickListener(this);
        mLLCcheckSelf.setOnClickListener(this);
        mLLCheckDistribution.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Request code 201 ties this launch to the search branch in onActivityResult.
        Intent mIntent;
        switch (v.getId()){
            case R.id.menu_bar_btn:
                mIntent = new Intent(getActivity(), SearchOrderActivity.class);
                startActivityForResult(mIntent, 201);
                break;
            case R.id.ll_check_self:
                // The flag changes together with the adapter's list, since onActivityResult reads
                // it to choose which list to index and cast.
                isSelfOrder = true;
                mPagerAdapter.setNewFragments(mFragment);
                // The chosen toggle gets the yellow background and the other the gray one; the
                // delivery branch mirrors this.
                mCcheckSelf.setBackgroundResource(R.drawable.yellow_shape_bg);
                mCheckDistribution.setBackgroundResource(R.drawable.gray_shape_bg);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_check_distribution:
                isSelfOrder = false;
                mPagerAdapter.setNewFragments(mFragment2);
                mCheckDistribution.setBackgroundResource(R.drawable.yellow_shape_bg);
                mCcheckSelf.setBackgroundResource(R.drawable.gray_shape_bg);
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
