/*
 * Runs a brand picker that hands the chosen brand back to the screen that opened it. On start it
 * reads a JSON brand history from preferences and lists it. Typing a query and pressing search
 * sends it to the presenter, whose results appear in a second list; a typed name can also be saved
 * as a new brand through the presenter. A history item, a search result, or the saved brand from
 * onSuccesBrand all go through setDate. That method prepends new brands to the shared hislist,
 * persists it, returns the brand as the activity result and closes the screen.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.search.SelectStringSearchAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.BrandModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.SelectBrandPresenterImp;
import com.vellatix.hyitong.easy.mvp.presenter.SelectBrandPresenter;
import com.vellatix.hyitong.easy.mvp.view.SelectBrandView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.mListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as its own click listener and as the SelectBrandView the presenter reports back to, so
 * search and save results arrive through the callbacks below.
 */
public class SelectBrandActivity extends BaseActivity implements View.OnClickListener, SelectBrandView {

    private EditText mSearchDate;
    private RelativeLayout mBtnSearch;
    private ImageView mClear;
    private mListView mHisLV;
    private mListView mLV;
    private LinearLayout mLLUse;
    private EditText mBrandUse;
    private TextView mBtnUse;

    /**
     * Holds the history shown in mHisLV; setDate puts new brands at index 0 and writes the whole
     * list back under the preference key as JSON.
     */
    private List<BrandModel> hislist = new ArrayList<>();
    /**
     * Holds the latest search results; each successful search replaces it.
     */
    private List<BrandModel> branlist = new ArrayList<>();
    /**
     * Both adapters are created on the first paint and then refreshed with updateAdapter, so item
     * click listeners are attached only once.
     */
    private SelectStringSearchAdapter hisAdapter;
    private SelectStringSearchAdapter searchAdapter;
    private SelectBrandPresenter selectBrandPresenter;
    private String history;

    /**
     * loaddlg belongs to the search request and saveLoaddlg to the save request; each is
     * reassigned every time its request is sent.
     */
    private Dialog loaddlg;
    private Dialog saveLoaddlg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mSearchDate = (EditText) findViewById(R.id.input_search);
        mBtnSearch = (RelativeLayout) findViewById(R.id.search_btn_menu);
        mClear = (ImageView) findViewById(R.id.clear);
        mHisLV = (mListView) findViewById(R.id.lv_his);
        mLV = (mListView) findViewById(R.id.lv_date);

        mLLUse = (LinearLayout) findViewById(R.id.ll_use);
        mBrandUse = (EditText) findViewById(R.id.et_brand);
        mBtnUse = (TextView) findViewById(R.id.btn_use);
    }

    @Override
    protected void initData() {
        try {
            // Load the saved brand search history
            history = Pref.getString(this, "hisSearchBrandSelection", null);
            if (history != null && StringUtils.isNotBlank(history)) {
                // If parsing throws, the catch below leaves hislist as the empty list it started
                // as.
                hislist = JSON.parseArray(history, BrandModel.class);
                paintSearch(hislist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void paintSearch(List<BrandModel> hislist) {
        if (hisAdapter == null) {
            hisAdapter = new SelectStringSearchAdapter(SelectBrandActivity.this, hislist);
            mHisLV.setAdapter(hisAdapter);

            hisAdapter.setItemClickListener(new SelectStringSearchAdapter.OnItemClickListener() {
                @Override
                public void onClick(BrandModel brandModel) {
                    setDate(brandModel);
                }
            });

        } else {
            hisAdapter.updateAdapter(hislist);
        }
    }

    @Override
    protected void initListener() {
        mBtnSearch.setOnClickListener(this);
        mClear.setOnClickListener(this);
        mBtnUse.setOnClickListener(this);

        mSearchDate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed text is checked, so whitespace-only input counts as empty, which hides
                // both the clear button and the use-brand row.
                String date = mSearchDate.getText().toString().trim();
                if (StringUtils.isNotBlank(date)) {
                    mClear.setVisibility(View.VISIBLE);
                } else {
                    mLLUse.setVisibility(View.GONE);
                    mClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initEventAndData() {
        selectBrandPresenter = new SelectBrandPresenterImp(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear:
                mSearchDate.setText("");
                break;
            case R.id.search_btn_menu:
                String date = mSearchDate.getText().toString().trim();
                if (StringUtils.isBlank(date)) {
                    ToastUtil.showShort(SelectBrandActivity.this, "\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
                } else {
                    // The query is copied into the use-brand field, so the user can save the
                    // searched name as a brand when no result fits.
                    mBrandUse.setText(date);
                    // Within the 2.0F window a repeat tap is ignored, and the loading dialog
                    // appears only when a request is actually sent.
                    if (!CommonUtil.isFastDoubleClick(2.0F)) {
                        selectBrandPresenter.searchBrandByName(date);
                        loaddlg = DailogUtil.showLoadingDialog(this);
                    }
                }
                break;
            case R.id.btn_use:
                String brand = mBrandUse.getText().toString().trim();
                if (StringUtils.isBlank(brand)) {
                    ToastUtil.showShort(SelectBrandActivity.this, "\u8bf7\u8f93\u5165\u8981\u4f7f\u7528\u7684\u54c1\u724c");
                } else {
                    if (!CommonUtil.isFastDoubleClick(2.0F)) {
                        // The saved brand comes back through onSuccesBrand, which closes
                        // saveLoaddlg and finishes the selection.
                        selectBrandPresenter.saveBrand(brand);
                        saveLoaddlg = DailogUtil.showLoadingDialog(this);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDataSuccess(Object tData) {
        loaddlg.dismiss();
        try {
            // The search result is expected to be a JSON string holding an array of brands.
            branlist = JSON.parseArray((String) tData, BrandModel.class);
            paint(branlist);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadDataError(Throwable throwable) {
        if (loaddlg != null) {
            loaddlg.dismiss();
        }
        // Both dialogs are closed because the error callback does not say whether the search or
        // the save failed.
        if (saveLoaddlg != null) {
            saveLoaddlg.dismiss();
        }
    }

    // Show the search results
    private void paint(List<BrandModel> branlist) {
        // The use-brand row appears even when nothing matches, so the typed name can still be
        // saved; only the result list is hidden on an empty result.
        mLLUse.setVisibility(View.VISIBLE);
        if (branlist.size() == 0) {
            mLV.setVisibility(View.GONE);
        } else {
            mLV.setVisibility(View.VISIBLE);
            if (searchAdapter == null) {
                searchAdapter = new SelectStringSearchAdapter(SelectBrandActivity.this, branlist);

                mLV.setAdapter(searchAdapter);
                searchAdapter.setItemClickListener(new SelectStringSearchAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(BrandModel brandModel) {
                        setDate(brandModel);
                    }
                });
            } else {

                searchAdapter.updateAdapter(branlist);
            }
        }
    }

    @Override
    public void onSuccesBrand(Object result) {
        saveLoaddlg.dismiss();
        // Unlike a search result, a save result is cast directly to a BrandModel and not parsed.
        BrandModel item = (BrandModel) result;
        setDate(item);
    }

    protected void setDate(BrandModel item) {
        // Duplicates are found by brandCode alone. For example, with history [A(code 1), B(code
        // 2)], picking a brand with code 2 leaves the history unchanged and does not move it to
        // the front.
        boolean addfalg = true;
        for (BrandModel info : hislist) {
            if (item.brandCode.equals(info.brandCode)) {
                addfalg = false;
                break;
            }

        }
        if (addfalg) {
            hislist.add(0, item);
            // The history is written back only when a brand was added, so repeat picks cause no
            // preference write.
            Pref.putString(this, "hisSearchBrandSelection", JSON.toJSONString(hislist));
        }

        // The brand is returned to the caller whether or not it was new to the history.
        Intent in = new Intent();
        in.putExtra("BrandName", item.brandName);
        in.putExtra("BrandCode", item.brandCode);
        in.putExtra("GoodsCategory", item.categoryID);
        setResult(RESULT_OK, in);
        finish();
    }
}
