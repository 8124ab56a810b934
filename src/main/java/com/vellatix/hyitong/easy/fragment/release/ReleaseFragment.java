/*
 * Shows a menu of six entries, each built from one drawable in release_img and the matching index
 * of three string-array resources, and opens a different activity for each row. A collapsing app
 * bar fades in a background tint in proportion to how far it has scrolled, and uses alpha
 * animations to swap a search icon for a search bar. Views and the menu are set up in bindViews,
 * the animations load in processLogic and click listeners attach in setListener. The offset
 * listener reads search_img, search_menu and both animations, so all of them must be set before
 * the bar first moves.
 */
package com.vellatix.hyitong.easy.fragment.release;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.businesscard.MyBusinessCardActicity;
import com.vellatix.hyitong.easy.activity.mall.MallHomeActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.QuickReleaseActivity;
import com.vellatix.hyitong.easy.activity.search.RecommendActivity;
import com.vellatix.hyitong.easy.activity.search.SearchActivity;
import com.vellatix.hyitong.easy.activity.service.ManageServiceActivity;
import com.vellatix.hyitong.easy.activity.service.ServiceReleaseOrEditActivity;
import com.vellatix.hyitong.easy.adapter.release.ReleaseListAdapter;
import com.vellatix.hyitong.easy.base.fragment.BaseFragment;
import com.vellatix.hyitong.easy.model.ReleaseModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReleaseFragment extends BaseFragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private ReleaseListAdapter mReleaseListAdapter;
    private List<ReleaseModel> releaseModels;
    private ReleaseModel releaseModel;
    private WeakReference<FragmentActivity> activity;
    private AppBarLayout mAppBarLayout;
    private EditText input_search;
    private RelativeLayout search_menu;
    private ImageView search_img;
    private ImageView alpa_img;
    private AlphaAnimation alphaClose;
    private AlphaAnimation alphaOpen;
    /**
     * alphaFlag becomes true after the icon fades out mid-scroll, so returning to the top plays
     * the reverse fade once. alphaFlagOpen is set at the top, so the first move away from the top
     * plays the forward fade once.
     */
    private boolean alphaFlag = false;
    private boolean alphaFlagOpen = false;

    private String[] titleName;
    private String[] titleEnglishName;
    private String[] contentIntroDuction;
    /**
     * This order defines the menu: row i uses release_img[i] and index i of each string array, and
     * the click switch maps positions 0 to 5 in the same order. Each array needs at least six
     * entries, or bindViews throws.
     */
    private int[] release_img = {R.drawable.my_business_card,
            R.drawable.release_service,
            R.drawable.release_goods,
            R.drawable.service,
            R.drawable.management_of_goods,
            R.drawable.mall_home,
    };

    public static ReleaseFragment newInstance() {
        Bundle args = new Bundle();
        ReleaseFragment fragment = new ReleaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {

        View v = inflater.inflate(R.layout.fragment_release_layout, null);
        activity = new WeakReference<>(getActivity());

        return v;
    }

    @Override
    protected void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.release_rc);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity.get()));
        releaseModels = new ArrayList<>();
        titleName = getResources().getStringArray(R.array.item_title_name);
        titleEnglishName = getResources().getStringArray(R.array.item_title_english_name);
        contentIntroDuction = getResources().getStringArray(R.array.item_content_introduction);
        for (int i = 0; i < release_img.length; i++) {
            releaseModel = new ReleaseModel();
            releaseModel.setReleaseImg(release_img[i]);
            releaseModel.setTitleName(titleName[i]);
            releaseModel.setTitle_English_Name(titleEnglishName[i]);
            releaseModel.setContent_IntroDuction(contentIntroDuction[i]);
            releaseModels.add(releaseModel);
        }

        mReleaseListAdapter = new ReleaseListAdapter(releaseModels, activity.get());
        recyclerView.setAdapter(mReleaseListAdapter);

        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.appbar);
        alpa_img = (ImageView) view.findViewById(R.id.alpa_img);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The tint alpha follows scroll progress: with a total range of 200 and an offset
                // of -50 the fraction is 0.25, so an opaque bgColor gets alpha 63. A zero range
                // gives NaN, which the int cast in changeAlpha turns into 0.
                alpa_img.setBackgroundColor(changeAlpha(getResources().getColor(R.color.bgColor), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
                // At the top only the icon shows. When fully collapsed only the bar shows and no
                // animation plays. In between, the forward fade plays once each time the bar
                // leaves the top.
                if (verticalOffset == 0) {
                    if (alphaFlag) {
                        search_img.startAnimation(alphaOpen);
                        search_menu.startAnimation(alphaClose);
                        alphaFlag = false;
                    }
                    alphaFlagOpen = true;
                    search_img.setVisibility(View.VISIBLE);
                    search_menu.setVisibility(View.INVISIBLE);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    search_img.setVisibility(View.INVISIBLE);
                    search_menu.setVisibility(View.VISIBLE);
                } else {
                    if (alphaFlagOpen) {
                        search_img.startAnimation(alphaClose);
                        search_menu.startAnimation(alphaOpen);
                        alphaFlagOpen = false;
                        alphaFlag = true;
                    }
                    search_img.setVisibility(View.INVISIBLE);
                    search_menu.setVisibility(View.VISIBLE);

                }

            }
        });
        search_img = (ImageView) view.findViewById(R.id.search_img);
        search_menu = (RelativeLayout) view.findViewById(R.id.search_menu);
        input_search = (EditText) view.findViewById(R.id.input_search);
        mReleaseListAdapter.setOnItemClickListener(new ReleaseListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // There is no default case, so positions beyond 5 do nothing.
                switch(position){
                    case 0: //我的名片
                        intent2Activity(MyBusinessCardActicity.class);
                        break;
                    case 1: //发布服务
                        Intent intent = new Intent(activity.get(), ServiceReleaseOrEditActivity.class);
                        intent.putExtra("type","1");
                        intent.putExtra("ID", "");
                        startActivity(intent);
                        break;
                    case 2: //快速过单
                        Intent in = new Intent(activity.get(), QuickReleaseActivity.class);
                        in.putExtra("type","1");
                        startActivity(in);
                        break;
                    case 3: //服务管理
                        intent2Activity(ManageServiceActivity.class);
                        break;
                    case 4: //商品管理
                        Intent mIntent = new Intent(activity.get(), RecommendActivity.class);
                        mIntent.putExtra("type", "");
                        startActivity(mIntent);
                        break;
                    case 5: //商城主页
                        intent2Activity(MallHomeActivity.class);
                        break;
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        alphaClose = (AlphaAnimation) AnimationUtils.loadAnimation(activity.get(), R.anim.search_alpha_anim);
        alphaOpen = (AlphaAnimation) AnimationUtils.loadAnimation(activity.get(), R.anim.search_menu_alpha_anim);

    }

    @Override
    protected void setListener() {
        search_img.setOnClickListener(this);
        input_search.setOnClickListener(this);

    }

    /**
     * Keeps the RGB channels and multiplies the existing alpha by fraction, truncating the result.
     * A fraction of 1 keeps the alpha and 0 makes the colour transparent, and the scroll listener
     * only supplies values from 0 to 1.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.search_img:
                // Tapping the icon plays the same fades as scrolling away from the top, but it
                // changes neither visibility nor the flags.
                search_img.startAnimation(alphaClose);
                search_menu.startAnimation(alphaOpen);
                break;
            case R.id.input_search:
                // The search field acts only as a button: tapping it opens SearchActivity with
                // search_type "home".
                Intent intent = new Intent(activity.get(), SearchActivity.class);
                intent.putExtra("search_type","home");
                activity.get().startActivity(intent);
                break;
        }
    }
}
