/*
 * Shows product lists matching a search in three tabs (listed, delisted and deleted), each a
 * fragment paged by a ViewPager whose headers setTabSel highlights. Search words from the intent,
 * plus a postID in "post" mode, go to all three fragment classes through static calls. A later
 * search from SearchActivity reaches only the current tab's fragment, through setSearchName.
 * lastIndex holds the selected tab and is shared by header clicks, swipes and search results,
 * while searchFalg mirrors it on clicks and swipes. Outside "post" mode, buttons open product
 * publishing and category management.
 */
package com.vellatix.hyitong.easy.activity.search;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.mall.ClassifyActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.QuickReleaseActivity;
import com.vellatix.hyitong.easy.adapter.search.RecommendPagerAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.fragment.search.DeleteFragment;
import com.vellatix.hyitong.easy.fragment.search.PutawayFragment;
import com.vellatix.hyitong.easy.fragment.search.SoldoutFragment;

import java.util.ArrayList;

/**
 * 搜索后跳转的活动（推荐）
 */
public class RecommendActivity extends BaseActivity implements View.OnClickListener {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The three arrays are indexed like the pager pages: 0 listed, 1 delisted, 2 deleted.
     */
    private RelativeLayout[] topBtn = new RelativeLayout[3];
    private TextView[] topBtnUnderline = new TextView[3];
    private TextView[] topBtnText = new TextView[3];
    private ViewPager pager;
    private RecommendPagerAdapter mRecommendPagerAdapter;
    private PutawayFragment mPutawayFragment;
    private SoldoutFragment mSoldoutFragment;
    private DeleteFragment mDeleteFragment;
    private LinearLayout menu_bar_back;
    private TextView title_name;
    private String SearchWords;
    /**
     * Currently highlighted tab; -1 means none yet, so the first setTabSel call has no header to
     * reset.
     */
    private int lastIndex = -1;
    private String mType;
    private ImageView menu_bar_common_btn;
    private int searchFalg = 0;//上架0，下架1，删除2
    private LinearLayout ll_btn;
    private TextView release_pro, manage_class;
    /**
     * Request code for the title-bar search; results for it are routed to the current tab's
     * fragment.
     */
    private final int REQ_CODE1 = 10022;
    /**
     * Stays "" unless the screen is opened with type "post", and is passed to all three fragments.
     */
    private String postID = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        pager = (ViewPager) findViewById(R.id.search_content_viewpager);
        topBtn[0] = (RelativeLayout) findViewById(R.id.putaway_focus);
        topBtn[1] = (RelativeLayout) findViewById(R.id.soldout_hall);
        topBtn[2] = (RelativeLayout) findViewById(R.id.delete_found);

        topBtnText[0] = (TextView) findViewById(R.id.putaway_focus_btn);
        topBtnText[1] = (TextView) findViewById(R.id.soldout_hall_btn);
        topBtnText[2] = (TextView) findViewById(R.id.delete_found_btn);

        topBtnUnderline[0] = (TextView) findViewById(R.id.putaway_focus_line);
        topBtnUnderline[1] = (TextView) findViewById(R.id.soldout_hall_line);
        topBtnUnderline[2] = (TextView) findViewById(R.id.delete_found_line);

        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        menu_bar_common_btn = (ImageView) findViewById(R.id.menu_bar_common_btn);
        // The shared title bar's right icon is made visible here and used as the search button.
        menu_bar_common_btn.setVisibility(View.VISIBLE);
        menu_bar_common_btn.setImageResource(R.drawable.title_search_imgx);

        fragments.add(mPutawayFragment = new PutawayFragment());
        fragments.add(mSoldoutFragment = new SoldoutFragment());
        fragments.add(mDeleteFragment = new DeleteFragment());

        // Highlights the first header and sets lastIndex to 0; the pager shows page 0 once its
        // adapter is set below.
        setTabSel(0);
        searchFalg = 0;

        mRecommendPagerAdapter = new RecommendPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(mRecommendPagerAdapter);

        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        release_pro = (TextView) findViewById(R.id.release_pro);
        manage_class = (TextView) findViewById(R.id.manage_class);
    }

    @Override
    protected void initData() {
        mType = getIntent().getStringExtra("type");
        // Post mode views the purchase links of one post: it reads postID and hides the publish
        // and category buttons.
        if ("post".equals(mType)) {
            postID = getIntent().getStringExtra("postID");
            title_name.setText("查看购买链接");
            ll_btn.setVisibility(View.GONE);
        } else {
            title_name.setText("商品管理");
            ll_btn.setVisibility(View.VISIBLE);
        }

        SearchWords = getIntent().getStringExtra("SearchWords");

        // Static calls on the fragment classes, not on the instances created in initViews, hand
        // the same words and postID to all three lists.
        PutawayFragment.getProductByProductName(SearchWords, postID);
        SoldoutFragment.getProductByProductName(SearchWords, postID);
        DeleteFragment.getProductByProductName(SearchWords, postID);


    }

    @Override
    protected void initListener() {
        menu_bar_common_btn.setOnClickListener(this);
        release_pro.setOnClickListener(this);
        manage_class.setOnClickListener(this);
        menu_bar_back.setOnClickListener(this);
        topBtn[0].setOnClickListener(this);
        topBtn[1].setOnClickListener(this);
        topBtn[2].setOnClickListener(this);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the header highlight and searchFalg in step with swipes; the
                // setCurrentItem call inside setTabSel targets the page that is already selected.
                setTabSel(position);
                searchFalg = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    public void onClick(View view) {
        // One Intent is made for every click, but only the search branches use it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.menu_bar_back://返回
                finish();
                break;
            case R.id.menu_bar_btn://搜索
                intent.setClass(this, SearchActivity.class);
                intent.putExtra("search_type", "pro");
                startActivityForResult(intent, 201);
                break;
            // Opens SearchActivity in product mode ("pro"); the chosen words come back under
            // REQ_CODE1.
            case R.id.menu_bar_common_btn://搜索
                intent.setClass(this, SearchActivity.class);
                intent.putExtra("search_type", "pro");
                startActivityForResult(intent, REQ_CODE1);
                break;
            case R.id.putaway_focus://管理上架列表
                searchFalg = 0;
                setTabSel(0);
                break;
            case R.id.soldout_hall://管理下架列表
                searchFalg = 1;
                setTabSel(1);
                break;
            case R.id.delete_found://删除列表
                searchFalg = 2;
                setTabSel(2);
                break;
            case R.id.release_pro://发布商品
                // Publishing uses type "2" and request code 203; an OK result returns to the
                // listed tab with its search cleared.
                Intent in = new Intent(this, QuickReleaseActivity.class);
                in.putExtra("type", "2");
                startActivityForResult(in, 203);
                break;
            case R.id.manage_class://分类管理
                // Category management returns no result, so nothing is refreshed afterwards.
                Intent intentClassify = new Intent(this, ClassifyActivity.class);
                startActivity(intentClassify);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled results change nothing.
        if (-1 == resultCode) {
            switch (requestCode) {
                case 203:
                    setTabSel(0);
                    mPutawayFragment.setSearchName("");
                    break;
                case REQ_CODE1:
                    // This local shadows the SearchWords field, which keeps the words from the
                    // launching intent.
                    String SearchWords = data.getStringExtra("SearchWords");
                    // lastIndex is the tab already shown, so setTabSel makes no visual change and
                    // only that tab's fragment gets the new words; for example, on tab 1 a search
                    // for abc goes to mSoldoutFragment only.
                    switch (lastIndex) {
                        case 0:
                            setTabSel(0);
                            mPutawayFragment.setSearchName(SearchWords);
                            break;
                        case 1:
                            setTabSel(1);
                            mSoldoutFragment.setSearchName(SearchWords);
                            break;
                        case 2:
                            setTabSel(2);
                            mDeleteFragment.setSearchName(SearchWords);
                            break;
                        default:
                            break;
                    }
                    break;
            }
        }
    }

    /**
     * 选择切换选项卡
     */
    public void setTabSel(int index) {
        // Selecting the current tab again does nothing. Going from 0 to 2 un-bolds header 0 and
        // hides its underline, bolds header 2 and shows its underline, moves the pager to page 2
        // and stores 2. index must be 0 to 2, or the array lookups throw.
        if (lastIndex != index) {
            if (lastIndex >= 0) {
                setTextViewBold(topBtnText[lastIndex], false);
                // INVISIBLE keeps the underline's space, so the header layout does not shift.
                topBtnUnderline[lastIndex].setVisibility(View.INVISIBLE);
            }
            setTextViewBold(topBtnText[index], true);
            topBtnUnderline[index].setVisibility(View.VISIBLE);
            pager.setCurrentItem(index);
            lastIndex = index;
        }
    }

    /**
     * 设置字体加粗
     */
    private void setTextViewBold(TextView textView, boolean Bold) {
        // Rebuilding from toString() drops any earlier span, so each call leaves exactly one style
        // span over the whole text.
        String str = textView.getText().toString();
        SpannableString msp = new SpannableString(str);
        if (Bold) {
            msp.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            msp.setSpan(new StyleSpan(Typeface.NORMAL), 0, str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(msp);
    }

}
