/*
 * Home screen that hosts three tab fragments (release, order, my) in a HorizontalViewPager,
 * switched by the bottom buttons through setTabSel. During setup it sends a broadcast to the
 * WelcomeReceive component and starts the push SDK, checks for app updates and shows the OSS
 * dialog. onResume starts the push SDK again while the client id is still empty. The static
 * instance field refers to the live activity from initData until onDestroy. New intents carrying
 * msgType and msgContent extras are shown as a system-message dialog, and back must be pressed
 * twice within 3 seconds to exit.
 */
package com.vellatix.hyitong.easy.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.fragment.my.MyFragment;
import com.vellatix.hyitong.easy.fragment.order.OrderFrament;
import com.vellatix.hyitong.easy.fragment.release.ReleaseFragment;
import com.vellatix.hyitong.easy.getui.service.GeTuiIntentService;
import com.vellatix.hyitong.easy.getui.service.GeTuiPushService;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.OssInfoUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.utils.UpdateAppUtil;
import com.vellatix.hyitong.easy.view.HorizontalViewPager;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Indexes 0 to 2 of these arrays match the order of the fragments list and the indices
     * setTabSel takes.
     */
    private View[] bottomBtns = new View[3];
    private ImageView[] bottomImgs = new ImageView[3];
    private TextView[] bottomTexts = new TextView[3];
    /**
     * List order fixes the pager pages: 0 is release, 1 is order, 2 is my.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ReleaseFragment fragment01;
    private OrderFrament fragment02;
    private MyFragment fragment03;
    private FragmenPagerAdapter pagerAdapter;
    private HorizontalViewPager pager;
    /**
     * Starting at -1 means the first setTabSel call with any tab index always goes through.
     */
    private int lastIndex = -1;
    /**
     * Time of the last back press; at 0 the first press is always more than 3000 ms after it.
     */
    private long mExitTime = 0;
    /**
     * Set in initData and cleared in onDestroy.
     */
    public static MainActivity instance = null;
    private LinearLayout home_bottom;
    /**
     * Client id read from the push SDK; while it is empty, onResume runs initGeTui again.
     */
    private String clientID;
    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_layout;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        //发出广播
        Intent bcIntent = new Intent("com.vellatix.lvbao.mainpage");
        // The explicit component delivers the broadcast to that receiver class in this package.
        bcIntent.setComponent(new ComponentName(this, "com.vellatix.hyitong.easy.receive.WelcomeReceive"));
        sendBroadcast(bcIntent);

        //初始化个推
        initGeTui();

        fragment01 = ReleaseFragment.newInstance();
        fragment02 = OrderFrament.newInstance();
        fragment03 = MyFragment.newInstance();
        fragments.add(fragment01);
        fragments.add(fragment02);
        fragments.add(fragment03);
        home_bottom = (LinearLayout) findViewById(R.id.home_bottom);
        bottomBtns[0] = findViewById(R.id.home_release);
        bottomBtns[1] = findViewById(R.id.home_order);
        bottomBtns[2] = findViewById(R.id.home_my);


        bottomBtns[0].setOnClickListener(this);
        bottomBtns[1].setOnClickListener(this);
        bottomBtns[2].setOnClickListener(this);
        bottomImgs[0] = (ImageView) findViewById(R.id.home_release_img);
        bottomImgs[1] = (ImageView) findViewById(R.id.home_order_img);
        bottomImgs[2] = (ImageView) findViewById(R.id.home_my_img);
        bottomTexts[0] = (TextView) findViewById(R.id.home_release_text);
        bottomTexts[1] = (TextView) findViewById(R.id.home_order_text);
        bottomTexts[2] = (TextView) findViewById(R.id.home_my_text);
        pager = (HorizontalViewPager) findViewById(R.id.home_content_viewpager);
        pager.setScanScroll(true);
        // Keeps one page on each side in memory, and destroyItem below never tears pages down
        // anyway.
        pager.setOffscreenPageLimit(1);
        pagerAdapter = new FragmenPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(pagerAdapter);

    }


    @Override
    protected void initData() {
        // instance is set here and cleared in onDestroy only while it still points to this
        // activity.
        instance = MainActivity.this;
        //检查程序更新
        UpdateAppUtil updateAppUtil = new UpdateAppUtil();
        updateAppUtil.checkUpdate(this, 0);

        //显示oss对话框
        OssInfoUtil.showOssDialog(1, this);
    }

    /**
     * 初始化个推
     */
    private void initGeTui() {
        // 初始化个推推送
        PushManager.getInstance().initialize(this, GeTuiPushService.class);//程序已启动，个推SDK启动
        // Registers the intent service that receives push events, then binds the alias memberId to
        // this device.
        PushManager.getInstance().registerPushIntentService(this, GeTuiIntentService.class);
        PushManager.getInstance().bindAlias(this, memberId);
        // 获取cid
         clientID = PushManager.getInstance().getClientid(this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 marks a missing msgType; the dialog only appears when both extras are present.
        int msgType = intent.getIntExtra("msgType", -1);
        String msgContent = intent.getStringExtra("msgContent");
        if (msgType != -1 && !TextUtils.isEmpty(msgContent)) {
            DailogUtil.SysMsgDialog(MainActivity.this, msgType, msgContent);
        }
    }

    /**
     * 适配器类
     *
     */
    public class FragmenPagerAdapter extends FragmentPagerAdapter {
        /**
         * The one-argument constructor leaves this list empty, so getCount returns 0.
         */
        private List<Fragment> fragments = new ArrayList<Fragment>();

        public FragmenPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public FragmenPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
            super(fragmentManager);
            // Keeps the same list reference the activity filled, not a copy.
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int index) {
            return fragments.get(index);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * Skipping the superclass call leaves the fragment attached, so its view and state survive
         * when it scrolls out of the offscreen limit.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //不销毁页面
        }
    }


    @Override
    protected void initListener() {
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_release:
                setTabSel(0);
                break;
            case R.id.home_order:
                setTabSel(1);
                break;
            case R.id.home_my:
                setTabSel(2);
                break;
        }
    }

    public void setTabSel(int index) {
        // Tapping the tab that is already selected does nothing.
        if (lastIndex!=index) {
            // Example: index 1 resets all three icons to their normal drawables, then sets
            // bottomImgs[1] to home_order_click. A negative index skips the icons but still moves
            // the pager and stores lastIndex.
            if (index>=0) {
                bottomImgs[0].setImageDrawable(getResources().getDrawable(R.drawable.home_release));
                bottomImgs[1].setImageDrawable(getResources().getDrawable(R.drawable.home_order));
                bottomImgs[2].setImageDrawable(getResources().getDrawable(R.drawable.home_my));
                if (index == 0) {
                    bottomImgs[0].setImageDrawable(getResources().getDrawable(R.drawable.home_release_click));
                } else if (index == 1) {
                    bottomImgs[1].setImageDrawable(getResources().getDrawable(R.drawable.home_order_click));
                } else if (index == 2) {
                    bottomImgs[2].setImageDrawable(getResources().getDrawable(R.drawable.home_my_click));
                }
            }
            // 关闭滑动效果
            pager.setCurrentItem(index, false);
            lastIndex = index;
        }

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 3秒内连按两次返回键退出
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: the first press is far from mExitTime 0, so it shows the toast and records
            // the time; a second press 1500 ms later is within 3000 ms and finishes the activity.
            if (System.currentTimeMillis() - mExitTime > 3000) {
                ToastUtil.showShort(this, "您再点一次将退出旅包");
                mExitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            // Consuming the event keeps the default back handling from closing the screen on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // StringUtils.isEmpty is true for both null and "", so a failed or pending client id
        // lookup starts the push SDK again.
        if (StringUtils.isEmpty(clientID)) {
            initGeTui();
        }
    }

    @Override
    protected void onDestroy() {
        // The check keeps an older activity's destroy from clearing a newer MainActivity that has
        // already set itself in initData.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
