/*
 * Shows a list of countries or regions and returns the one the user taps to the activity that
 * started it. On start a presenter is asked for the country data and a loading dialog is shown.
 * The presenter then calls back loadDataSuccess with a JSON string, or onFailure, and both close
 * that dialog. On success the JSON array is parsed into CountryModel objects, each gets an
 * upper-cased index letter from its name, and the list is sorted by PinyinComparator04 and handed
 * to a RecyclerView adapter. Tapping a row puts that country's standard code and country code into
 * the result intent and finishes.
 */
package com.vellatix.hyitong.easy.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.selectcity.SelectCountryAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.CountryModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.login.SelectCountryPresenterImp;
import com.vellatix.hyitong.easy.mvp.presenter.login.SelctCountryPresenter;
import com.vellatix.hyitong.easy.mvp.view.login.SelectCountryView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.SpellUtil;
import com.vellatix.hyitong.easy.view.PinyinComparator04;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCountryActivity extends BaseActivity implements View.OnClickListener, SelectCountryView {

    private LinearLayout menu_bar_back;
    private TextView title_name;
    private RecyclerView mRecyclerView;
    /**
     * Replaced whole by the parsed server list in loadDataSuccess; after sorting, the adapter and
     * its click handler work on that same list object.
     */
    private List<CountryModel> countryModel_list = new ArrayList<>();
    private SelectCountryAdapter mSelectCountryAdapter;
    private PinyinComparator04 pinyinComparator;
    private SelctCountryPresenter mSelctCountryPresenter;
    private Dialog mDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_country;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        mRecyclerView = (RecyclerView) findViewById(R.id.release_rc);
        pinyinComparator = new PinyinComparator04();
    }

    @Override
    protected void initData() {
        title_name.setText("选择国家或地区");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // The presenter receives this activity as its view, so results arrive through
        // loadDataSuccess and onFailure below.
        mSelctCountryPresenter = new SelectCountryPresenterImp(this);
        mSelctCountryPresenter.getCountry();
        mDialog = DailogUtil.showLoadingDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.menu_bar_back:
                finish();
                break;
        }
    }


    /**
     * 获取国家成功
     */
    @Override
    public void loadDataSuccess(Object tData) {
        mDialog.dismiss();
        final Gson gson = new Gson();
        // tData must be the raw JSON array string; the TypeToken lets Gson build a List of
        // CountryModel rather than untyped maps.
        countryModel_list = gson.fromJson((String)tData, new TypeToken<List<CountryModel>>(){}.getType());
        paint(countryModel_list);
    }

    /**
     * 获取国家失败
     */
    @Override
    public void loadDataError(Throwable throwable) {

    }

    @Override
    public void onFailure(Throwable e) {
        // Closes the loading dialog from initEventAndData before asking the user to retry; the
        // list stays as it was.
        mDialog.dismiss();
        Log.d("mrs","-----------------onFailure-----------");
        Toast.makeText(this, "获取国家失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String message) {

    }


    /**
     * 视图绘制
     * */
    private void paint(List<CountryModel> list) {

        // Sorting happens in place, so the list passed to setAdapter is already in display order
        // and carries its index letters.
        CityOrderABC(list);
        setAdapter(list);
    }


    /**
     * 城市索引排序
     * */
    private void CityOrderABC(List<CountryModel> list) {
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i).countryName;
            String letter = "";

            // An empty name is passed as it is; otherwise only the first character is converted.
            // For example, for "abc" only "a" is passed on, and the letter that comes back is
            // stored upper-cased in CityOrder.
            if (str.equals("")) {
                letter = SpellUtil.converterToFirstSpell(str);
            } else {
                letter = SpellUtil.converterToFirstSpell(str.substring(0, 1));
            }
            /* 将侧索引所需数据进行封装 */
            list.get(i).CityOrder = letter.toUpperCase();
        }
        // Sorts in place, so the positions the click handler uses later match this sorted order.
        Collections.sort(list, pinyinComparator);
    }

    /**
     * 设置适配器
     * */
    private void setAdapter(final List<CountryModel> listdate) {

        mSelectCountryAdapter = new SelectCountryAdapter(listdate, this);
        mRecyclerView.setAdapter(mSelectCountryAdapter);
        mSelectCountryAdapter.setOnItemClickListener(new SelectCountryAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position indexes the same sorted list the adapter was built from, so it picks
                // the tapped country.
                CountryModel countryModel = listdate.get(position);
                Intent intent = new Intent();
                // The caller reads the chosen country from the extras "scode" and "ccode" when the
                // result is RESULT_OK.
                intent.putExtra("scode",countryModel.getStandardCode());
                intent.putExtra("ccode",countryModel.getCountryCode());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
}
