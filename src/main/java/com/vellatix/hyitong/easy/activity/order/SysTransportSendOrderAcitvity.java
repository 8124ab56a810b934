/*
 * Shows a shipping screen with two tabs, one for domestic express and one for home delivery, each
 * backed by a fragment in a ViewPager. The fragments report back through SendMessageValue: type
 * "1" closes the screen at once with RESULT_OK, and type "2" hides the express fragment's submit
 * button and sets successFlag. Leaving by the back button or the menu back view then returns
 * RESULT_OK only if successFlag was set; otherwise no result is set.
 */
package com.vellatix.hyitong.easy.activity.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.common.ManageFragmentPagerAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.fragment.order.sendorder.ChurchyardExpressFragment;
import com.vellatix.hyitong.easy.fragment.order.sendorder.HomedeliveryFragment;
import com.vellatix.hyitong.easy.listener.CallBackValue;
import com.vellatix.hyitong.easy.utils.TabLayoutLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 境内转运的发货界面
 */
public class SysTransportSendOrderAcitvity extends BaseActivity implements View.OnClickListener, CallBackValue {

    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private TabLayout mTabLayout;      //导航
    /**
     * Tab titles, in the same order as the fragments added to mFragment, since the pager adapter
     * receives both lists.
     */
    private ArrayList<String> mList;
    private ViewPager mViewPager;
    private ManageFragmentPagerAdapter mPagerAdapter;
    private List<Fragment> mFragment = new ArrayList<>();
    private ChurchyardExpressFragment fragment1;    // 境内快递
    private HomedeliveryFragment fragment2;   // 上门
    /**
     * Set only by a type "2" message; read when the screen is left.
     */
    private boolean successFlag;

    @Override
    public int getLayoutId() {
        return R.layout.common_manage_viewpager_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);

        mTabLayout = (TabLayout) findViewById(R.id.server_tabLayout);
        mViewPager = (ViewPager) findViewById(R.id.server_viewPager);

    }

    @Override
    protected void initData() {
        mTitle.setText("发货");
        mList = new ArrayList<>();
        mList.add("境内快递发货");
        mList.add("送货上门发货");

        fragment1 = ChurchyardExpressFragment.newInstance();    // 境内快递页面
        fragment2 = HomedeliveryFragment.newInstance();        // 送货上门页面

        mFragment.add(fragment1);
        mFragment.add(fragment2);

        mPagerAdapter = new ManageFragmentPagerAdapter(getSupportFragmentManager(), mList, mFragment);
        mViewPager.setAdapter(mPagerAdapter);
        // Links the tabs to the pager so each tab takes its title from the adapter and selects the
        // matching page.
        mTabLayout.setupWithViewPager(mViewPager);
        mPagerAdapter.notifyDataSetChanged();
        TabLayoutLine.setLine(mTabLayout, this, true, 45);

    }

    @Override
    protected void initListener() {

        mLinGoBack.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                sendSuccess();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the result before the default back handling so the caller receives it.
        sendSuccess();
        super.onBackPressed();
    }

    /**
     * Shared exit path: the result is set only after a type "2" message, then the activity
     * finishes.
     */
    private void sendSuccess() {
        if(successFlag){
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void SendMessageValue(String type) {
        // Type "1" ends the screen right away with RESULT_OK, regardless of successFlag.
        if("1".equals(type)){
            setResult(Activity.RESULT_OK);
            finish();
        }else if("2".equals(type)){
            // Reaches the express fragment's sd_submit field directly to hide it, so that
            // fragment's view must already exist when a type "2" message arrives.
            fragment1.sd_submit.setVisibility(View.GONE);
            successFlag = true;
        }
    }
}
