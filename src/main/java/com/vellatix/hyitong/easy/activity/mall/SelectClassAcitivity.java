/*
 * Lets the user choose which classes a product belongs to. initEventAndData asks the presenter for
 * the classes of memberId and productID, and selectSuccess parses the reply and hands it to paint,
 * which draws the list. Each model's isChoose holds "0" when chosen and "1" when not, and
 * addlistinfo keeps the chosen models in step with those flags. Saving joins the chosen activity
 * IDs and sends them with addClassToPro, whose callbacks close the screen on success. When no
 * classes exist, the same button opens AddClassifyActivity, and a successful return reloads the
 * list.
 */
package com.vellatix.hyitong.easy.activity.mall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.mall.SelectClassfiyAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.CommonInfoModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend.ClassifyPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.recommend.ClassifyView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 选择分类界面
 */
public class SelectClassAcitivity extends BaseActivity implements View.OnClickListener, ClassifyView
{
    private LinearLayout menu_bar_back;
    private TextView title_name;
    private Button menu_bar_common;
    private ListView added_classify_list; // 已经添加的分类

    /**
     * Replaced by every successful select response; the code treats null the same as an empty
     * list.
     */
    private List<CommonInfoModel> list = new ArrayList<CommonInfoModel>();
    /**
     * Models currently marked "0"; only their activity IDs are sent on save.
     */
    private ArrayList<CommonInfoModel> addlistinfo = new ArrayList<>();
    private String productID;
    /**
     * Built only when saving, as the chosen IDs joined with "|||", or "" when none are chosen.
     */
    private String activityID;
    private ClassifyPresenterImp presenterImp;
    /**
     * Loading dialog shown while a presenter request runs; the success and error callbacks dismiss
     * it.
     */
    private Dialog mDialog;
    private Dialog dialog;
    /**
     * True means the next press of the header button marks every class; false means it unmarks
     * them all.
     */
    private boolean selectAll = true; // 全选状态变量

    // 没有数据显示
    private LinearLayout mLLnodata;
    private ImageView mNodata_iv;
    /**
     * Text shown in the no-data layout when no classes come back.
     */
    private TextView mNodata_tv; // 还回的图表 没有数据时候显示

    private SelectClassfiyAdapter selectClassfiyAdapter;

    private TextView save_btn; // 底部的保存按钮

    @Override
    public int getLayoutId()
    {
        return R.layout.select_class_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        menu_bar_common = (Button) findViewById(R.id.menu_bar_common);
        added_classify_list = (ListView) findViewById(R.id.added_classify_list);
        save_btn = (TextView) findViewById(R.id.save_btn);

        mLLnodata = (LinearLayout) findViewById(R.id.layout_nodata);
        mNodata_iv = (ImageView) findViewById(R.id.nodata_img);
        mNodata_tv = (TextView) findViewById(R.id.nodata_tv);
    }

    @Override
    protected void initData()
    {
        title_name.setText("选择分类");
        menu_bar_common.setText("全选");
        // The select-all button starts hidden, though its label and click handling are still kept
        // in step with the selection.
        menu_bar_common.setVisibility(View.GONE);
        // Product whose classes are loaded and saved; the same value is passed to both
        // selectActivityCondition and addClassToPro.
        productID = getIntent().getStringExtra("productID");
    }

    @Override
    protected void initListener()
    {
        menu_bar_back.setOnClickListener(this);
        menu_bar_common.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData()
    {
        presenterImp = new ClassifyPresenterImp(this);
        // memberId is inherited from BaseActivity; the reply arrives in selectSuccess or
        // loadDataError.
        presenterImp.selectActivityCondition(memberId, productID);
        mDialog = DailogUtil.showLoadingDialog(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.menu_bar_common:
                // Cleared first so each branch rebuilds it from list; selecting three classes
                // leaves exactly three entries, with no duplicates.
                addlistinfo.clear();
                if (list.size() == 0)
                {
                    toast("没有数据");
                    break;
                }
                if (selectAll)
                {
                    for (CommonInfoModel model : list)
                    {
                        model.setIsChoose("0");
                        addlistinfo.add(model);
                    }
                    menu_bar_common.setText("取消");
                    selectAll = false;
                } else
                {
                    // Every model is set to "1" and addlistinfo stays empty, so a save after this
                    // sends "".
                    for (CommonInfoModel model : list)
                    {
                        model.setIsChoose("1");
                        addlistinfo.clear();
                    }
                    selectAll = true;
                    menu_bar_common.setText("全选");
                }
                // Redraws the rows so their check boxes pick up the changed isChoose values.
                selectClassfiyAdapter.notifyDataSetChanged();

                break;
            case R.id.save_btn:
                // A non-empty list means the button reads "确定" and saves; otherwise it reads
                // "创建分类" and creates a class.
                if (list != null && !list.isEmpty())
                {
                    if (addlistinfo.size()>0)
                    {
                        // For chosen IDs A, B and C this yields "A|||B|||C"; the first ID starts
                        // the string so there is no leading separator.
                        for (int i = 0; i < addlistinfo.size(); i++)
                        {
                            String id = addlistinfo.get(i).getActivityID();
                            if (i == 0)
                            {
                                activityID = id;
                            } else
                            {
                                activityID = activityID + "|||" + id;
                            }
                        }
                    }else
                    {
                        // An empty string is still sent, so removing every class from the product
                        // is saved too.
                        activityID = "";
                    }

                    presenterImp.addClassToPro(activityID, productID);
                    mDialog = DailogUtil.showLoadingDialog(this);
                } else
                {
                    //新建分类
                    Intent intent = new Intent(this, AddClassifyActivity.class);
                    intent.putExtra("type", "1");
                    // A fresh random UUID is passed as the new class's ID; request code 201 is
                    // checked again in onActivityResult.
                    intent.putExtra("classID", UUID.randomUUID().toString());
                    intent.putExtra("title", "添加分类");
                    startActivityForResult(intent, 201);
                }
                break;
        }
    }

    @Override
    public void loadDataSuccess(Object tData)
    {

    }

    @Override
    public void addSuccess(String result)
    {
        // The dialog is dismissed before parsing, so it closes even when the response cannot be
        // parsed.
        mDialog.dismiss();
        try
        {
            ResponseModel responseModel = JSON.parseObject(result, ResponseModel.class);
            // Status "0" means the server accepted the change; RESULT_OK lets the calling screen
            // know it should refresh.
            if ("0".equals(responseModel.getStatus()))
            {
                ToastUtil.showShort(this, "编辑成功");
                setResult(RESULT_OK);
                finish();
            } else
            {
                ToastUtil.showShort(this, "编辑失败");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from AddClassifyActivity triggers a reload; cancelling leaves
        // the list as it was.
        if (requestCode == 201 && resultCode == RESULT_OK)
        {
            presenterImp.selectActivityCondition(memberId, productID);
        }
    }

    @Override
    public void loadDataError(Throwable throwable)
    {
        mDialog.dismiss();
    }

    @Override
    public void ClassfiyData(Object result)
    {

    }

    @Override
    public void addEorr(String result)
    {
        mDialog.dismiss();
        ToastUtil.showShort(this, result);
    }

    @Override
    public void selectSuccess(String result)
    {
        mDialog.dismiss();
        try
        {
            list = JSON.parseArray(result, CommonInfoModel.class);
            paint(list);
            // The label has to match the branch taken in onClick: "创建分类" for an empty list and
            // "确定" for a filled one.
            if (list == null || list.isEmpty())
            {
                save_btn.setText("创建分类");
            } else
            {
                save_btn.setText("确定");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMoreClassfiyData(Object result)
    {

    }

    @Override
    public void updateSuccess(String model)
    {

    }

    @Override
    public void updateError(String messge)
    {

    }

    @Override
    public void setTopSuccess(Object result, int type)
    {

    }

    @Override
    public void setTopEorr(Object result, int type)
    {

    }

    @Override
    public void DelectSuccess(Object result)
    {

    }

    @Override
    public void removeSuccess(String result, CommonInfoModel info)
    {

    }

    @Override
    public void removeEorr(String result)
    {

    }
   //绘制控件
    private void paint(List<CommonInfoModel> list)
    {
        // Classes already marked "0" on the server seed addlistinfo, so saving without any changes
        // keeps them.
        if (list != null && !list.isEmpty())
        {
            for (CommonInfoModel model : list)
            {
                if ("0".equals(model.getIsChoose()))
                {
                    addlistinfo.add(model);
                }
            }
            // With four classes all marked "0" the button shows "取消" and selectAll becomes false;
            // with three of four it shows "全选".
            if (addlistinfo.size() == list.size())
            {
                menu_bar_common.setText("取消");
                selectAll = false;
            } else
            {
                menu_bar_common.setText("全选");
                selectAll = true;
            }

            added_classify_list.setVisibility(View.VISIBLE);
            mLLnodata.setVisibility(View.GONE);
            // A new adapter is built on every load, so the click listener always works on the list
            // that was just parsed.
            selectClassfiyAdapter = new SelectClassfiyAdapter(this, list, 2);
            added_classify_list.setAdapter(selectClassfiyAdapter);
            added_classify_list.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    CommonInfoModel info = (CommonInfoModel) parent.getAdapter().getItem(position);
                    info.getActivityID();
                    CheckBox checkBox = (CheckBox) view.findViewById(R.id.add_btn);
                    // Tapping a row flips its check box and its isChoose flag, and adds the model
                    // to addlistinfo or removes it.
                    if (checkBox.isChecked())
                    {
                        info.setIsChoose("1");
                        checkBox.setChecked(false);
                        addlistinfo.remove(info);
                    } else
                    {
                        info.setIsChoose("0");
                        checkBox.setChecked(true);
                        addlistinfo.add(info);
                    }
                    selectClassfiyAdapter.notifyDataSetChanged();
                }
            });
        } else
        {
            // With no classes, the no-data image and text take the list's place.
            mLLnodata.setVisibility(View.VISIBLE);
            mNodata_iv.setImageResource(R.drawable.noorder);
            mNodata_tv.setText("暂无分类");
            added_classify_list.setVisibility(View.GONE);
        }
    }
}
