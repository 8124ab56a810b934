/*
 * Lets the user create or edit a specification template made of a template name, two dimension
 * names and two editable lists of spec values, each list shown in its own list view. The intent
 * extra "editOrAddFlag" picks the mode: "1" starts each list with one blank row, and "2" binds
 * empty lists, asks the presenter for the template's details and fills the lists when
 * onSuccessDetailsInfo arrives. Saving checks the names and rows, then sends everything to the
 * presenter with both lists as JSON. loadDataSuccess then returns the template to the caller and
 * closes the screen. Deleting asks for confirmation first, and onDelectSuccess reports the result
 * back. A single dialog field holds whichever confirm or loading dialog is current, and each
 * presenter callback here dismisses it.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.release.TemaplateOneAdapter;
import com.vellatix.hyitong.easy.adapter.release.TemaplateTwoAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.LstSpecsModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.model.SpecTemplateChildModel;
import com.vellatix.hyitong.easy.model.SpecTemplateModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.SpecificationsPresenterImp;
import com.vellatix.hyitong.easy.mvp.presenter.SpecificationsPresenter;
import com.vellatix.hyitong.easy.mvp.view.quickrelease.SpecificationsView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.JsonUtil;
import com.vellatix.hyitong.easy.utils.MaxLengthWatcherUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AddOrEditTemaplate1Activity extends BaseActivity implements
        View.OnClickListener,SpecificationsView {
    private LinearLayout menu_bar_back;
    private TextView title_name;
    private EditText name;
    private ListView listView_One;
    private ListView listView_Two;
    private TextView textview_One;
    private TextView textview_Two;
    private Button save_btn;
    private Button del_btn;
    /**
     * Stays empty in add mode, so the save request carries an empty ID. After a successful add it
     * is replaced by the ID in the save response.
     */
    private String specTemplateID = "";
    private String specTemplateName = "";
    /**
     * "1" means add and "2" means edit. The value is also returned to the caller as the "flag"
     * extra.
     */
    private String editOrAddFlag;
    /**
     * Shared by the delete confirmation and every loading dialog. Each new dialog overwrites the
     * field, so only the latest one can be dismissed through it.
     */
    private Dialog dialog;
    private TemaplateOneAdapter temaplateOneAdapter;
    private TemaplateTwoAdapter temaplateTwoAdapter;
    private EditText mEditTextTemplateOneName;
    private EditText mEditTextTemplateTwoName;

    /**
     * Backing list for the first adapter. It is replaced by the list from the details response and
     * again by the adapter's edit list in submit.
     */
    private List<LstSpecsModel> temaplateLists_one = new ArrayList<>();

    private List<LstSpecsModel> temaplateLists_two = new ArrayList<>();
    /**
     * Template loaded in edit mode. Its ID, name and member are overwritten before it is returned,
     * and in add mode a fresh model replaces it.
     */
    private SpecTemplateModel bean;
    private SpecTemplateChildModel firstDimensionBean;
    private SpecTemplateChildModel secondDimensionBean;
    private SpecificationsPresenter specificationsPresenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_addoredit_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        name = (EditText) findViewById(R.id.temaplate_name);
        mEditTextTemplateOneName = (EditText) findViewById(R.id.specification_template_one_name);
        mEditTextTemplateTwoName = (EditText) findViewById(R.id.specification_template_two_name);
        listView_One = (ListView) findViewById(R.id.listview_specification_template_one);
        listView_Two = (ListView) findViewById(R.id.listview_specification_template_two);
        textview_One = (TextView) findViewById(R.id.text_template_one);
        textview_Two = (TextView) findViewById(R.id.text_template_two);
        save_btn = (Button) findViewById(R.id.saveBtn);
        del_btn = (Button) findViewById(R.id.deleteBtn);
        // Each field gets a watcher with its own limit: 16 for the template name and 30 for each
        // dimension name.
        name.addTextChangedListener(new MaxLengthWatcherUtil(name, 16));
        mEditTextTemplateOneName.addTextChangedListener(new MaxLengthWatcherUtil(mEditTextTemplateOneName, 30));
        mEditTextTemplateTwoName.addTextChangedListener(new MaxLengthWatcherUtil(mEditTextTemplateTwoName, 30));
        showSoftInput(textview_One);
    }

    private void showSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    @Override
    protected void initData() {
        // Created here because the edit branch below calls the presenter straight away.
        specificationsPresenter = new SpecificationsPresenterImp(this);
        temaplateLists_one = new ArrayList<>();
        temaplateLists_two = new ArrayList<>();

        Intent intent = this.getIntent();
        editOrAddFlag = intent.getStringExtra("editOrAddFlag");
        // Add mode seeds each list with one blank row, so the user starts with an empty input row
        // in both dimensions.
        if ("1".equals(editOrAddFlag)) {
            title_name.setText("新建模板");
            LstSpecsModel lstSpecsModel = new LstSpecsModel();
            lstSpecsModel.setSpecName("");
            temaplateLists_one.add(lstSpecsModel);

            LstSpecsModel lstSpecs = new LstSpecsModel();
            lstSpecs.setSpecName("");
            temaplateLists_two.add(lstSpecs);

            initFirstDimensionAdapter(temaplateLists_one);
            initSecondDimensionAdapter(temaplateLists_two);
        } else if ("2".equals(editOrAddFlag)) {
            title_name.setText("模板编辑");
            specTemplateID = intent.getStringExtra("specTemplateID");
            specTemplateName = intent.getStringExtra("specTemplateName");
            String deleteFlag = intent.getStringExtra("DeleteFlag");
            // The delete button is made visible only when DeleteFlag is exactly "false". For any
            // other value it keeps its layout visibility.
            if ("false".equals(deleteFlag)) {
                del_btn.setVisibility(View.VISIBLE);
            }
            initFirstDimensionAdapter(temaplateLists_one);
            initSecondDimensionAdapter(temaplateLists_two);
            name.setText(specTemplateName);
            specificationsPresenter.getSpecTemplateDetailsInfo(specTemplateID);
            // This loading dialog is dismissed by onSuccessDetailsInfo or loadDataError.
            dialog = DailogUtil.showLoadingDialog(this);
        }

    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        del_btn.setOnClickListener(this);
        textview_One.setOnClickListener(this);
        textview_Two.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        specificationsPresenter = new SpecificationsPresenterImp(this);
    }

    /**
     * Creates and binds the adapter on the first call only. Later calls hand the new list to
     * update, so the list view keeps the same adapter.
     */
    private void initSecondDimensionAdapter(List<LstSpecsModel> temaplateLists_two) {
        if (temaplateTwoAdapter == null) {
            temaplateTwoAdapter = new TemaplateTwoAdapter(this, temaplateLists_two);
            listView_Two.setAdapter(temaplateTwoAdapter);
        } else {
            temaplateTwoAdapter.update(temaplateLists_two);
        }
    }

    private void initFirstDimensionAdapter(List<LstSpecsModel> temaplateLists_one) {
        if (temaplateOneAdapter == null) {
            temaplateOneAdapter = new TemaplateOneAdapter(this, temaplateLists_one);
            listView_One.setAdapter(temaplateOneAdapter);
        } else {
            temaplateOneAdapter.update(temaplateLists_one);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.deleteBtn:
                // Taps that CommonUtil.isFastDoubleClick reports as too quick are ignored, so one
                // tap cannot start two deletes or two saves.
                if(!CommonUtil.isFastDoubleClick(2)){
                    deletedialog(specTemplateID);
                }

                break;
            case R.id.saveBtn:
                if(!CommonUtil.isFastDoubleClick(2)){
                    submit();
                }
                break;
            case R.id.text_template_one:
                // Appends a blank row, refreshes the adapter and scrolls to the new row so it is
                // visible for typing.
                LstSpecsModel lstSpecs = new LstSpecsModel();
                lstSpecs.setSpecName("");
                temaplateLists_one.add(lstSpecs);
                initFirstDimensionAdapter(temaplateLists_one);
                listView_One.setSelection(temaplateLists_one.size() - 1);
                break;
            case R.id.text_template_two:
                LstSpecsModel lstSpecsTmp = new LstSpecsModel();
                lstSpecsTmp.setSpecName("");
                temaplateLists_two.add(lstSpecsTmp);
                initSecondDimensionAdapter(temaplateLists_two);
                listView_Two.setSelection(temaplateLists_two.size() - 1);
                break;
            default:
                break;
        }

    }
    /**
     * 模板详情删除
     */
    public void deletedialog(final String specTemplateID) {
        String content = "您确定删除此模板吗？";
        // The confirm dialog replaces the shared dialog field. Only its sure button is wired here.
        dialog = DailogUtil.CommonDialog(this, content);

        Button OK = (Button) dialog.findViewById(R.id.del_per_dia_sure);
        dialog.show();
        OK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 确定时，去掉dialog，并执行删除
                dialog.dismiss();
                specificationsPresenter.deldelSpec(specTemplateID);
                // Stored in the shared field so that onDelectSuccess or loadDataError can dismiss
                // it.
                dialog = DailogUtil.showLoadingDialog(AddOrEditTemaplate1Activity.this);
            }
        });
    }
    /************************************************model回调*****************************************************/
    @Override
    public void onSuccessDetailsInfo(Object result) {
        // Dismissed before parsing, so the loading dialog closes even when the result is null or
        // parsing fails.
        dialog.dismiss();
        if (result != null) {
            try {
                String result1 = (String) result;
                // Parses with fastjson and takes both dimensions' lists as the new backing lists.
                // If either dimension is missing, the null dereference falls into the catch and
                // the failure toast is shown.
                bean = JSON.parseObject(result1, SpecTemplateModel.class);
                firstDimensionBean = bean.getFirstDimension();
                secondDimensionBean = bean.getSecondDimension();

                temaplateLists_one = firstDimensionBean.getLstSpecs();

                temaplateLists_two = secondDimensionBean.getLstSpecs();

                mEditTextTemplateOneName.setText(firstDimensionBean.getDimensionName());
                mEditTextTemplateTwoName.setText(secondDimensionBean.getDimensionName());
                initFirstDimensionAdapter(temaplateLists_one);
                initSecondDimensionAdapter(temaplateLists_two);
            } catch (Exception e) {
                e.printStackTrace();
                toast("获取模板详情失败");
            }
        }
    }
    @Override
    public void onDelectSuccess(Object result) {
        dialog.dismiss();
        if (result != null) {
            try {
                String result1 = (String) result;
                ResponseModel response = JSON.parseObject(result1, ResponseModel.class);
                // On "0" the caller gets flag "0" plus the deleted ID and the screen closes. On
                // "1" only a toast is shown, and any other code does nothing.
                if ("0".equals(response.getResultCode())) {
                    ToastUtil.showShort(AddOrEditTemaplate1Activity.this, "删除成功");
                    setResult(RESULT_OK, new Intent().putExtra("flag", "0").putExtra("specTemplateID", specTemplateID));
                    finish();
                } else if ("1".equals(response.getResultCode())) {
                    ToastUtil.showShort(AddOrEditTemaplate1Activity.this, "删除失败");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void loadDataSuccess(Object tData) {
        dialog.dismiss();
        if(tData == null){
            return;
        }
        // Handles the save response. Only a resultCode of "0" counts as success.
        String status = JsonUtil.getJsonValue((String)tData, "resultCode");

            if ("0".equals(status)) {
                Intent intent = new Intent();
                // In add mode, the new ID and name come from the save response. In edit mode, the
                // ID and name passed in by the intent and the bean loaded from the details (or a
                // new one if the details did not load) are used.
                if ("1".equals(editOrAddFlag)) {
                    bean = new SpecTemplateModel();
                    specTemplateID = JsonUtil.getJsonValue((String)tData, "SpecTemplateID");
                    specTemplateName = JsonUtil.getJsonValue((String)tData, "SpecTemplateName");
                }
                if (bean == null) {
                    bean = new SpecTemplateModel();
                }
                bean.setSpecTemplateID(specTemplateID);
                bean.setSpecTemplateName(specTemplateName);
                // The member ID is set on the returned bean as well, alongside the ID and name
                // chosen above.
                bean.setMemberID(memberId);
                toast("保存成功");
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                // The flag echoes the mode, "1" for add or "2" for edit, while the delete path
                // returns "0".
                intent.putExtra("flag", editOrAddFlag);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                toast("保存失败");
            }

    }

    @Override
    public void loadDataError(Throwable throwable) {
        // Only closes the loading dialog. No message is shown and the screen stays open.
        dialog.dismiss();
    }

    /******************************************model调用***************************************************/

    /**
     * 提交保存
     */
    private void submit() {


        // The trimmed typed name is what gets sent, and the field keeps it for the result.
        specTemplateName = name.getText().toString().trim();
        if (StringUtils.isBlank(specTemplateName)) {
            toast("请输入模板名称");
            return;
        }
        // The dimension name is checked before the rows are read, so a blank name stops the save
        // before any list is touched.
        String  firstDimensionName = mEditTextTemplateOneName.getText().toString().trim();
        if (StringUtils.isBlank(firstDimensionName)) {
            toast("请输入规格名称（一）");
            return;
        }
        // Takes the rows as edited in the adapter. The blank-row filter below removes entries from
        // this returned list in place.
        temaplateLists_one = temaplateOneAdapter.getEditList();
        // A single blank row counts as "no values", and so does a list that the filter below
        // leaves empty.
        if (temaplateLists_one.size() == 1 && StringUtils.isBlank(temaplateLists_one.get(0).getSpecName())) {
            toast("请输入规格名称");
            return;
        }

        //过滤空数据
        for (int i = temaplateLists_one.size() - 1; i >= 0; i--) {
            if (StringUtils.isBlank(temaplateLists_one.get(i).getSpecName())) {
                temaplateLists_one.remove(i);
            }
        }
        if (temaplateLists_one.isEmpty()) {
            toast("请输入规格名称");
            return;
        }

        for (int i = 0; i < temaplateLists_one.size(); i++) {
            // Repeats are judged by the spec name. This check costs O(n²) per list.
            int count = 0;
            // Names are compared as stored, without trimming, so "A" and "A " count as different
            // values.
            for (LstSpecsModel m : temaplateLists_one) if (m.getSpecName().equals(temaplateLists_one.get(i).getSpecName())) count++;
            if (count > 1) {
                toast("规格不能有重复项");
                return;
            }
        }

        //第二维度
        String secondDimensionName = mEditTextTemplateTwoName.getText().toString().trim();
        if (StringUtils.isBlank(secondDimensionName)) {
            toast("请输入规格名称（二）");
            return;
        }
        temaplateLists_two = temaplateTwoAdapter.getEditList();
        if (temaplateLists_two.size() == 1 && StringUtils.isBlank(temaplateLists_two.get(0).getSpecName())) {
            toast("请输入规格名称");
            return;
        }
        for (int i = temaplateLists_two.size() - 1; i >= 0; i--) {
            if (StringUtils.isBlank(temaplateLists_two.get(i).getSpecName())) {
                temaplateLists_two.remove(i);
            }
        }
        if (temaplateLists_two.isEmpty()) {
            toast("请输入规格名称");
            return;
        }
        for (int i = 0; i < temaplateLists_two.size(); i++) {
            int count = 0;
            for (LstSpecsModel m : temaplateLists_two) if (m.getSpecName().equals(temaplateLists_two.get(i).getSpecName())) count++;
            if (count > 1) {
                toast("规格不能有重复项");
                return;
            }
        }

        // Both lists are sent as fastjson strings after filtering. In add mode specTemplateID is
        // still empty at this point.
        specificationsPresenter.SaveSpecTemplateList(memberId,specTemplateID,specTemplateName,firstDimensionName,JSON.toJSONString(temaplateLists_one),secondDimensionName, JSON.toJSONString(temaplateLists_two));

        // Dismissed by loadDataSuccess or loadDataError once the save request answers.
        dialog = DailogUtil.showLoadingDialog(this);
    }


}
