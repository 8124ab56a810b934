/*
 * Shows the home-page categories passed in as a JSON "list" extra and lets the user tick some for
 * deletion. DeleteClassAdapter receives list_id through getListID, and the delete button reads its
 * IDs from that list. The IDs are joined with "|||" and sent through
 * DeleteHomePageClassPresenterImp. A resultCode of "0" returns RESULT_OK and finishes; any other
 * code or a network error only shows a toast.
 */
package com.vellatix.hyitong.easy.activity.mall;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.mall.DeleteClassAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.HomeClassificationModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mall.DeleteHomePageClassPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mall.DeleteHomePageClassView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：删除主页分类
 */

public class DeleteHomePageClassActivity  extends BaseActivity implements View.OnClickListener,DeleteHomePageClassView {

    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private ListView mXLV;
    private DeleteClassAdapter adapter;
    private DeleteHomePageClassPresenterImp presenterImp;
    private Dialog loaddlg;
    private Button mDeleteBtn;
    private List<HomeClassificationModel> list_class; //主页分类列表
    /**
     * Shared with the adapter through getListID; the delete button reads selected IDs only from
     * this list.
     */
    private List<String> list_id = new ArrayList<>();
    private LinearLayout mLLnodata;
    private ImageView mNodata_iv; //无数据
    private TextView mNodata_tv; //无数据

    @Override
    public int getLayoutId() {
        return R.layout.delete_homepage_class;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mXLV = (ListView) findViewById(R.id.XLV);
        mDeleteBtn = (Button) findViewById(R.id.delete_Btn);

        mLLnodata = (LinearLayout) findViewById(R.id.layout_nodata);
        mNodata_iv = (ImageView) findViewById(R.id.nodata_img);
        mNodata_tv = (TextView) findViewById(R.id.nodata_tv);
    }

    @Override
    protected void initData() {
        mTitle.setText("删除主页分类");
        try {
            // The list is made visible first, and only the empty branch switches to the no-data
            // view. A parse failure is only logged.
            mLLnodata.setVisibility(View.GONE);
            mXLV.setVisibility(View.VISIBLE);
            list_class = JSON.parseArray(getIntent().getStringExtra("list"), HomeClassificationModel.class);
            if (list_class.size()>0){
                for (HomeClassificationModel bean:list_class){
                    // Every entry starts unchecked, stored as the string "false", whatever the
                    // caller passed in.
                    bean.setChecked("false");
                }
                adapter = new DeleteClassAdapter(this, list_class);
                adapter.getListID(list_id);
                mXLV.setAdapter(adapter);
            }else{
                mLLnodata.setVisibility(View.VISIBLE);
                mXLV.setVisibility(View.GONE);
                mNodata_iv.setImageResource(R.drawable.noorder);
                mNodata_tv.setText("暂无可删除的分类");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        mDeleteBtn.setOnClickListener(this);
        mLinGoBack.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new DeleteHomePageClassPresenterImp(this);
    }

    @Override
    public void onSuccess(String result) {
        loaddlg.dismiss();
        try {
            ResponseModel responseModel = JSON.parseObject(result, ResponseModel.class);
            // Only a resultCode of "0" counts as success; then RESULT_OK goes back to the caller
            // before finishing.
            if ("0".equals(responseModel.getResultCode())) {
                toast("删除成功");
                setResult(RESULT_OK);
                finish();
            }else {
                toast("删除失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String result) {
        // The request failed, so the screen stays open with its ticks intact and the user can try
        // again.
        loaddlg.dismiss();
        ToastUtil.showShort(this, "网络错误");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.delete_Btn:
                // Example: selected IDs a, b and c join to "a|||b|||c". A single ID is sent with
                // no separator.
                if (list_class.size()>0){
                    String hCSIDs = "";
                    if (list_id.size() > 0) {
                        for (int k = 0; k < list_id.size(); k++) {
                            if (k == 0) {
                                hCSIDs = list_id.get(k);
                            } else {
                                hCSIDs = hCSIDs + "|||" + list_id.get(k);
                            }
                        }
                        presenterImp.deleteHomeClass(hCSIDs);
                        // The loading dialog is opened after the request; onSuccess or onError
                        // closes it.
                        loaddlg = DailogUtil.showLoadingDialog(this);
                    } else {
                        // With nothing ticked, no request is sent.
                        ToastUtil.showShort(this, "请选择要删除的主页分类");
                    }

                }else {
                    ToastUtil.showShort(this, "暂无可删除的分类");
                }
                break;
        }
    }
}
