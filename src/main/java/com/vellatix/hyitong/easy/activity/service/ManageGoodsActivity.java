/*
 * Lists the goods attached to one form (the "ID" extra), lets the user delete them, and opens
 * AddManageGoodsActivity to add more. ManageGoodsPresenterImp loads the list from the JSON built
 * by getCondition and calls back onGetSuccess or onGetError; both close the loading dialog opened
 * before the request. paint redraws from the list, switching between the no-data panel and a fresh
 * ManageGoodsAdapter. It is reused after each successful delete, so the server is not queried
 * again. A successful return from the add screen under request code 201 reloads the whole list.
 */
package com.vellatix.hyitong.easy.activity.service;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.service.ManageGoodsAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.GoodsModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.service.ManageGoodsPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.ManageGoodsView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ManageGoodsActivity extends BaseActivity implements View.OnClickListener, ManageGoodsView {
    private LinearLayout mLLSubmit,mBarBack;
    private TextView mBarName,mAdd;
    private String mID, mType, formType;
    private LinearLayout mSave;
    /**
     * Starts empty, so a first response that fails to parse still paints the no-data panel. Each
     * parsed response replaces it, and deletes shrink it in place.
     */
    private List<GoodsModel> list= new ArrayList<>();
    private RecyclerView mRC;
    private ManageGoodsAdapter adapter;
    private Dialog loaddlg;
    private ManageGoodsPresenterImp manageGoodsPresenterImp;
    private LinearLayout mLLnodata;
    private TextView mNodata_tv;
    private ImageView mNodata_iv;

    @Override
    public int getLayoutId() {
        return R.layout.manage_goods_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLLnodata = (LinearLayout) findViewById(R.id.layout_nodata);
        mNodata_iv = (ImageView) findViewById(R.id.nodata_img);
        mNodata_tv = (TextView) findViewById(R.id.nodata_tv);
        mBarBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mLLSubmit = (LinearLayout) findViewById(R.id.LL_submit);
        mBarName = (TextView) findViewById(R.id.title_name);
        mRC = (RecyclerView) findViewById(R.id.rc);
        mRC.setLayoutManager(new LinearLayoutManager(this));
        mSave = (LinearLayout) findViewById(R.id.LL_Save);
        mAdd = (TextView) findViewById(R.id.tv_add);
    }

    @Override
    protected void initData() {
        mID = getIntent().getStringExtra("ID");
        mType = getIntent().getStringExtra("type");
        String title=getIntent().getStringExtra("title");
        mBarName.setText(title);
        // Type "3" is sent to the server as form type "1" with the submit area hidden; every other
        // type is sent as given. mType itself keeps "3" for the add screen, the adapter, the
        // delete request and the empty-list text.
        formType = mType;
        if ("3".equals(mType)) {
            formType = "1";
            mLLSubmit.setVisibility(View.GONE);
        } else {
            mLLSubmit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        mBarBack.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mAdd.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // The dialog is stored so onGetSuccess and onGetError can dismiss it; a reload from
        // onActivityResult replaces it with a new one.
        loaddlg = DailogUtil.showLoadingDialog(this, "加载中...");
        manageGoodsPresenterImp = new ManageGoodsPresenterImp(this);
        manageGoodsPresenterImp.getData(getCondition());
    }

    /**
     * Load query: ID "42" with type "3" gives {"formID":"42","formType":"1","memberID":…}.
     */
    private String getCondition() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("formID", mID);
            obj.put("formType", formType);
            obj.put("memberID", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 201:
                    loaddlg = DailogUtil.showLoadingDialog(this, "加载中...");
                    manageGoodsPresenterImp.getData(getCondition());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Save and back both just close the screen, since each deletion has already gone to
            // the server on its own.
            case R.id.LL_Save:
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent();
                // The add screen receives the raw type, not the mapped formType, and its OK result
                // under code 201 triggers the reload in onActivityResult.
                intent.putExtra("formType", mType);
                intent.putExtra("ID", mID);
                intent.setClass(this, AddManageGoodsActivity.class);
                startActivityForResult(intent, 201);
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetSuccess(String date) {
        loaddlg.dismiss();
        try {
            // If parsing throws, the list from before is painted again, so the screen keeps its
            // last good contents.
            list = JSON.parseArray(date, GoodsModel.class);
            paint(list);
        } catch (Exception e) {
            paint(list);
            e.printStackTrace();
        }
    }

    @Override
    public void onGetError(String message) {
        loaddlg.dismiss();
        ToastUtil.showShort(this, "网络错误");
    }

    private void paint(List<GoodsModel> list) {
        // The empty text depends on the raw type: "2" and "1" invite adding, "3" only states there
        // are none, and any other type keeps the layout's default text.
        if (list.size() == 0) { //没有数据
            mLLnodata.setVisibility(View.VISIBLE);
            if ("2".equals(mType)) {
                mNodata_tv.setText("快去添加景点吧");
            } else if ("1".equals(mType)) {
                mNodata_tv.setText("快去添加管理商品吧");
            } else if ("3".equals(mType)) {
                mNodata_tv.setText("暂无商品！");
            }
            mNodata_iv.setImageResource(R.drawable.norecommend);
            mRC.setVisibility(View.GONE);
        } else {
            mLLnodata.setVisibility(View.GONE);
            mRC.setVisibility(View.VISIBLE);
            // A new adapter is built on every paint, holding this same list object, so items
            // removed in onDeleteSuccess are the ones it showed.
            adapter = new ManageGoodsAdapter(list, this, mType);
            mRC.setAdapter(adapter);
            adapter.setOnItemClickListener(new ManageGoodsAdapter.OnItemClickListener() {
                @Override
                public void deleteClick(GoodsModel info) {
                    // The delete request is built by hand and uses mType as passed in, so type "3"
                    // is sent as "3" here while the load query sends "1". The tapped item travels
                    // with the call and comes back in onDeleteSuccess.
                    String condition = "{\"formID\":\"" + mID + "\",\"formType\":\"" + mType + "\",\"productID\":\"" + info.getProductID() + "\"}";
                    manageGoodsPresenterImp.delete(condition, info);
                }
            });
        }
    }

    @Override
    public void onDeleteSuccess(String info, GoodsModel item) {
        try {
            ResponseModel mResponseModel = JSON.parseObject(info, ResponseModel.class);
            // Only result code "0" counts as deleted. Then the item is dropped from the local list
            // and the list drawn again (the no-data panel once the last one is gone), without
            // asking the server again.
            if ("0".equals(mResponseModel.getResultCode())) {
                ToastUtil.showShort(this, "已删除");
                list.remove(item);
                paint(list);
            } else {
                ToastUtil.showShort(this, "删除失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteError(String message) {
        // The item stays in the list and nothing is repainted.
        ToastUtil.showShort(this, "网络错误");
    }
}
