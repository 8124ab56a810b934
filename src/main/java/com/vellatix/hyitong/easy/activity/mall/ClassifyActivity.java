/*
 * Manages the member's categories: it loads them through ClassifyPresenterImp.getClassfiyData and
 * shows them with ClassifyAdapter, whose edit, delete, pin and view actions come back through one
 * listener. Adding and editing open AddClassifyActivity with request codes 201 and 202. A 201
 * result reloads the list, and a 202 result patches the matching row in place. Delete and pin
 * first ask for confirmation and then call the presenter. A successful delete removes the row
 * whose ID dialogdelete stored in activityID, and a successful pin change reloads page 1. The one
 * loading dialog in mDialog is reused through showLoadingDialog.
 */
package com.vellatix.hyitong.easy.activity.mall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.service.ManageGoodsActivity;
import com.vellatix.hyitong.easy.adapter.mall.ClassifyAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.CommonInfoModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend.ClassifyPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.recommend.ClassifyView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * 分类管理
 */
public class ClassifyActivity extends BaseActivity implements View.OnClickListener, ClassifyView {
    private LinearLayout menu_bar_back;
    private TextView title_name;
    private Button menu_bar_common;
    private XListView classify_list; //分类列表
    private ClassifyAdapter classifyAdapter;
    /**
     * Set by dialogdelete before the request goes out; DelectSuccess uses it to find the row to
     * drop.
     */
    private String activityID;   //待删除的分类ID
    private int loadmorePage = 1;//当前页
    private ClassifyPresenterImp presenterImp;
    private Dialog mDialog = null;
    private List<CommonInfoModel> list = new ArrayList<>();
    /**
     * Holds only the most recent extra page; its rows are copied onto list.
     */
    private List<CommonInfoModel> listmore = new ArrayList<>();
    private LinearLayout mLLnodata;
    private ImageView mNodata_iv; //无数据
    private TextView mNodata_tv; //无数据

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        menu_bar_common = (Button) findViewById(R.id.menu_bar_common);
        menu_bar_common.setVisibility(View.VISIBLE);
        classify_list = (XListView) findViewById(R.id.classify_list);
        // Both pull gestures are disabled and no XListView listener is set, so the list changes
        // only through the presenter calls made in this class.
        classify_list.setPullLoadEnable(false);
        classify_list.setPullRefreshEnable(false);

        mLLnodata = (LinearLayout) findViewById(R.id.layout_nodata);
        mNodata_iv = (ImageView) findViewById(R.id.nodata_img);
        mNodata_tv = (TextView) findViewById(R.id.nodata_tv);

    }

    @Override
    protected void initData() {
        title_name.setText("分类管理");
        menu_bar_common.setText("添加分类");
    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
        menu_bar_common.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new ClassifyPresenterImp(this);
        // The same three string arguments are sent at every call site in this class; keep them in
        // step if one changes. loadmorePage is only ever set to 1 here.
        presenterImp.getClassfiyData(memberId, "2", "0", "2", loadmorePage);
        showLoadingDialog();
    }


    private void showLoadingDialog() {
        // Reusing the existing dialog avoids stacking a new window for every request; it is
        // created only the first time.
        if (null != mDialog) {//已有加载框时复用，不再重复创建
            mDialog.show();
        } else {
            mDialog = DailogUtil.showLoadingDialog(this);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.menu_bar_common:
                // Type "1" is sent with the add title and type "2" with the edit title, so
                // AddClassifyActivity can tell the two modes apart.
                Intent intent = new Intent(ClassifyActivity.this, AddClassifyActivity.class);
                intent.putExtra("type", "1");
                // A new category gets a fresh random UUID as its ID before it exists on the server
                // side.
                intent.putExtra("classID", UUID.randomUUID().toString());
                intent.putExtra("title", "添加分类");
                startActivityForResult(intent, 201);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and any other request codes are ignored, so data is read only for a
        // RESULT_OK edit.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case 201:
                    // After an add, the whole list is fetched again rather than patched, because
                    // the new row's data is not returned here.
                    presenterImp.getClassfiyData(memberId, "2", "0", "2", loadmorePage);
                    showLoadingDialog();
                    break;
                case 202:
                    // An edit result carries the ID, name and picture back, so one row can be
                    // updated without reloading.
                    String mID = data.getStringExtra("classID");
                    String pic = data.getStringExtra("pic");
                    String className = data.getStringExtra("className");
                    // With an empty ID no row changes, but the adapter is still refreshed. The
                    // loop stops at the first row with a matching ID.
                    if (!StringUtils.isEmpty(mID)) {
                        for (CommonInfoModel bean : list) {
                            if (mID.equals(bean.getActivityID())) {
                                bean.setActivityName(className);
                                bean.setPicUrl(pic);
                                break;
                            }
                        }
                    }
                    // An edit can only start from a row that classifyAdapter shows, so the adapter
                    // already exists at this point.
                    classifyAdapter.update(list);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void selectSuccess(String result) {
    }

    @Override
    public void addSuccess(String model) {
    }

    @Override
    public void addEorr(String result) {
    }

    @Override
    public void removeSuccess(String result, CommonInfoModel infoModel) {
    }

    @Override
    public void removeEorr(String messge) {
    }

    @Override
    public void ClassfiyData(Object tData) {
        mDialog.dismiss();
        try {
            // A full load replaces the list, and showDate builds a new adapter from it.
            list = JSON.parseArray((String) tData, CommonInfoModel.class);
            showDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMoreClassfiyData(Object tData) {
        mDialog.dismiss();
        try {
            listmore = JSON.parseArray((String) tData, CommonInfoModel.class);
            // An empty extra page leaves the list as it was, scrolls to the end and tells the user
            // there is no more data. Example: 10 shown plus 5 returned gives 15 rows.
            if (listmore.size() == 0) {
                classify_list.setSelection(classify_list.getCount());
                ToastUtil.showShort(this, "没有新的数据啦");
            } else {
                for (int i = 0; i < listmore.size(); i++) {
                    list.add(listmore.get(i));
                }
                classifyAdapter.update(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void updateSuccess(String model) {
    }

    @Override
    public void updateError(String messge) {
    }

    @Override
    public void setTopSuccess(Object tData, int type) {
        // Status "0" counts as success. A type of 1 gets the pinned message and any other type
        // gets the cancelled message, and both reload page 1 so the list shows the change. A null
        // response shows nothing.
        ResponseModel responseModel = JSON.parseObject((String) tData, ResponseModel.class);
        if (responseModel != null) {
            if ("0".equals(responseModel.getStatus())) {
                if (type == 1) {
                    ToastUtil.showShort(this, "置顶成功");
                } else {
                    ToastUtil.showShort(this, "取消成功");
                }
                loadmorePage = 1;
                presenterImp.getClassfiyData(memberId, "2", "0", "2", loadmorePage);
                showLoadingDialog();
            } else {
                ToastUtil.showShort(this, "操作失败");
            }
        }
    }

    @Override
    public void setTopEorr(Object tData, int type) {
        // No loading dialog was opened for a pin request, so only a toast is shown.
        ToastUtil.showShort(this, "操作失败");
    }

    @Override
    public void DelectSuccess(Object tData) {
        mDialog.dismiss();
        ResponseModel r = JSON.parseObject((String) tData, ResponseModel.class);
        // Status "1" shows a failure toast; any other status shows nothing.
        if ("0".equals(r.getStatus())) {
            // The loop breaks right after remove, so the for-each never moves on over a list it
            // has just changed.
            for (CommonInfoModel bean : list) {
                if (StringUtils.equals(activityID, bean.getActivityID())) {
                    list.remove(bean);
                    break;
                }
            }
            classifyAdapter.update(list);
            // Removing the last row switches to the same no-data view that showDate uses.
            if (list.size() <= 0) {
                classify_list.setVisibility(View.GONE);
                mLLnodata.setVisibility(View.VISIBLE);
                mNodata_iv.setImageResource(R.drawable.noorder);
                mNodata_tv.setText("您还没有分类哟");
            } else {
                mLLnodata.setVisibility(View.GONE);
                classify_list.setVisibility(View.VISIBLE);
            }
            ToastUtil.showShort(this, "删除成功");
        } else if ("1".equals(r.getStatus())) {
            ToastUtil.showShort(this, "删除失败");
        }
    }

    @Override
    public void loadDataSuccess(Object result) {
    }

    @Override
    public void loadDataError(Throwable e) {
        // Only the dialog is closed; the user gets no message and the list stays as it was.
        mDialog.dismiss();
    }


    private void showDate() {
        // On an empty list classifyAdapter is not rebuilt, so it keeps whatever it held before.
        if (list.size() <= 0) {
            classify_list.setVisibility(View.GONE);
            mLLnodata.setVisibility(View.VISIBLE);
            mNodata_iv.setImageResource(R.drawable.noorder);
            mNodata_tv.setText("您还没有分类哟");
        } else {
            mLLnodata.setVisibility(View.GONE);
            classify_list.setVisibility(View.VISIBLE);
            classifyAdapter = new ClassifyAdapter(this, list);
            classify_list.setAdapter(classifyAdapter);
            classifyAdapter.setOnItemClickListener(new ClassifyAdapter.OnItemClickListener() {
                @Override
                public void onClick(CommonInfoModel commonInfoModel, String index) {
                    // The adapter reports the action as its label text, so these strings must
                    // match the labels the adapter sends.
                    if ("编辑".equals(index)) {
                        //编辑分类
                        Intent intent = new Intent(ClassifyActivity.this, AddClassifyActivity.class);
                        intent.putExtra("title", "编辑分类");
                        intent.putExtra("type", "2");
                        intent.putExtra("classID", commonInfoModel.getActivityID());
                        intent.putExtra("activityName", commonInfoModel.getActivityName());
                        // Edit passes the existing ID and name and waits for a 202 result, which
                        // onActivityResult uses to patch the row.
                        startActivityForResult(intent, 202);
                    } else if ("删除".equals(index)) {
                        dialogdelete(commonInfoModel.getActivityID());
                    }
                }

                @Override
                public void ifTopClick(String acitivityID, int index) {
                    // The index is passed through unchanged as the pin type. 1 asks to pin, and
                    // any other value asks to unpin.
                    setTopDialog(acitivityID, index);
                }

                @Override
                public void lookClick(String acitivityID, String name) {
                    // Opens the goods list for this category; no result is expected back.
                    Intent intent = new Intent();
                    intent.setClass(ClassifyActivity.this, ManageGoodsActivity.class);
                    intent.putExtra("title", "商品查阅");
                    intent.putExtra("ID", acitivityID);
                    intent.putExtra("type", "3");
                    startActivity(intent);
                }
            });
        }
    }

    private void setTopDialog(final String activityID, final int index) {
        // The unpin prompt is the default, and only index 1 switches to the pin prompt.
        String name = "您取消置顶吗？";
        if (index == 1) {
            name = "您确定置顶吗？";
        }
        final Dialog dialog = DailogUtil.CommonDialog(this, name);
        Button OK = (Button) dialog.findViewById(R.id.del_per_dia_sure);
        dialog.show();
        // Confirming closes the dialog and sends the request; setTopSuccess or setTopEorr reports
        // the outcome.
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenterImp.SetTop(activityID, index);
            }
        });
    }

    private void dialogdelete(final String activityId) {
        // Stored before confirmation, because DelectSuccess gets no ID back and matches rows
        // against this field.
        this.activityID = activityId;
        final Dialog dialog = DailogUtil.CommonDialog(this, "确定删除吗？");
        Button OK = (Button) dialog.findViewById(R.id.del_per_dia_sure);
        dialog.show();
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenterImp.deleteSupplier(activityId, memberId);
                // The loading dialog stays open until DelectSuccess closes it.
                showLoadingDialog();
            }
        });
    }
}
