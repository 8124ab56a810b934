/*
 * Lists the member's specification templates, first from the "categoryList" intent extra and then
 * from the list the presenter loads for the stored member id. Tapping a row opens
 * AddOrEditTemaplate1Activity in edit mode, and the add button opens it in add mode.
 * onActivityResult reads the result's flag to add, rename or delete a row locally, redraws through
 * initTemaplateManageAdapter, and requests a fresh load whose answer replaces categoryList. The
 * loading dialog is shown with each load request and dismissed by either presenter callback. The
 * system back key returns specTemplateID to the caller once any child screen has reported success.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.release.TemaplateManageAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.SpecListItemModel;
import com.vellatix.hyitong.easy.model.SpecTemplateModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.SpecificationsPresenterImp;
import com.vellatix.hyitong.easy.mvp.presenter.SpecificationsPresenter;
import com.vellatix.hyitong.easy.mvp.view.quickrelease.SpecificationsView;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.Pref;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板管理-列表页
 */
public class TemaplateManageActivity extends BaseActivity implements View.OnClickListener, SpecificationsView {
    private ListView mListView;
    private LinearLayout mLinAddTemaplate, menu_bar_back,nodateView;
    private TextView title_name,public_txt;
    private String memberId;
    private SpecificationsPresenter specificationsPresenter;
    /**
     * Replaced wholesale by getIntentData and loadDataSuccess and patched in place by
     * onActivityResult; the adapter is built around the list instance it is given, so
     * initTemaplateManageAdapter builds a new adapter after each change.
     */
    private List<SpecListItemModel> categoryList = new ArrayList<SpecListItemModel>();
    private TemaplateManageAdapter adapter = null;
    private Dialog dialog;
    /**
     * Template id passed in by the caller; set to "" if that template is deleted here, and handed
     * back by goback.
     */
    private String specTemplateID;
    /**
     * String "true" when exactly one template is listed, else "false"; it is forwarded to the
     * editor as the DeleteFlag extra.
     */
    private String DeleteFlag = "false";
    /**
     * Request code for editing an existing row; REQ_CODE below is for adding. Results for both
     * codes are handled the same way.
     */
    private final int REQ_CODE02 = 10020;
    private final int REQ_CODE = 10021;
    private ImageView noImageView;
    /**
     * Set once any child screen returns RESULT_OK; only then does goback put a result.
     */
    private boolean flag=false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_temaplatemanage_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        mListView = (ListView) findViewById(R.id.temaplate_listview);
        mLinAddTemaplate = (LinearLayout) findViewById(R.id.add_template);
        nodateView=(LinearLayout) findViewById(R.id.public_nodate);
        public_txt=(TextView) findViewById(R.id.public_txt);
        noImageView = (ImageView) findViewById(R.id.public_img);
    }

    @Override
    protected void initData() {
        title_name.setText("模板管理");
        getIntentData();
    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
        mLinAddTemaplate.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // The presenter reports back through loadDataSuccess or loadDataError, and both dismiss
        // the loading dialog shown next. memberId must already have been read by getIntentData in
        // initData.
        specificationsPresenter = new SpecificationsPresenterImp(this);
        specificationsPresenter.loadCategoryList(memberId);
        dialog=DailogUtil.showLoadingDialog(this);
        // Rows handed over in the intent are shown right away, before the reload answers.
        if (categoryList.size()>0){
            initTemaplateManageAdapter();
        }
    }

    /**
     * 模板管理适配器
     */
    public void initTemaplateManageAdapter() {
        if (categoryList.size()>0){
            nodateView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
            adapter = new TemaplateManageAdapter(this, categoryList);
            mListView.setAdapter(adapter);
            // For example, one template gives "true" and three give "false"; the field's current
            // value is read when a row is tapped.
            if (categoryList.size()==1){
                DeleteFlag="true";
            }else{
                DeleteFlag="false";
            }
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Opens the editor in edit mode ("2") for the tapped template, sending its id
                    // and name.
                    SpecListItemModel bean = adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("specTemplateID", bean.getSpecTemplateID());
                    intent.putExtra("specTemplateName",bean.getSpecTemplateName());
                    intent.putExtra("editOrAddFlag", "2");
                    intent.putExtra("DeleteFlag", DeleteFlag);
                    intent.setClass(TemaplateManageActivity.this, AddOrEditTemaplate1Activity.class);
                    startActivityForResult(intent, REQ_CODE02);
                }
            });
        }else{
            nodateView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
            noImageView.setImageResource(R.drawable.nomoney);
            public_txt.setText("暂无模板哟，点击下边新增模板吧");
        }
    }

    /**
     * 模板管理详情页数据接收
     */
    private void getIntentData() {
        memberId = Pref.getString(this, "MEMBERID", null);
        specTemplateID = getIntent().getStringExtra("specTemplateID");
        // Unchecked cast of the serialized list; an absent extra yields null, which is replaced by
        // an empty list so that size() and add() never meet null.
        categoryList = (List<SpecListItemModel>) getIntent().getSerializableExtra("categoryList");
        if (categoryList == null) {
            categoryList = new ArrayList<SpecListItemModel>();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.add_template:
                // Add mode is "1"; the editor is launched only when
                // CommonUtil.isFastDoubleClick(1) returns false.
                if (!CommonUtil.isFastDoubleClick(1)){
                    Intent intent = new Intent();
                    intent.putExtra("editOrAddFlag", "1");
                    intent.setClass(this, AddOrEditTemaplate1Activity.class);
                    startActivityForResult(intent, REQ_CODE);
                }
                break;
        }
    }

    private void goback(){
        // Reached from onBackPressed only; the title-bar back button calls finish() without
        // setting a result.
        if(flag){
            Intent intent = new Intent();
            intent.putExtra("specTemplateID", specTemplateID);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        goback();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result marks flag, even for a request code the switch ignores.
        if (resultCode == RESULT_OK) {
            flag=true;
            switch (requestCode) {
                case REQ_CODE:
                case REQ_CODE02:
                    try {
                        // This local String shadows the boolean field flag, which was already set
                        // above. Its value picks the change: "1" added, "2" renamed, "0" deleted.
                        String flag = data.getStringExtra("flag");
                        if ("1".equals(flag)) {
                            SpecTemplateModel bean = (SpecTemplateModel) data.getSerializableExtra("bean");
                            // Only the id and name are copied from the returned SpecTemplateModel
                            // into a new row at the end of the list.
                            SpecListItemModel info=new SpecListItemModel();
                            info.setSpecTemplateID(bean.getSpecTemplateID());
                            info.setSpecTemplateName(bean.getSpecTemplateName());
                            categoryList.add(info);
                            initTemaplateManageAdapter();
                        } else if ("2".equals(flag)) {
                            SpecTemplateModel bean = (SpecTemplateModel) data.getSerializableExtra("bean");
                            // Finds the first row with the same id and renames it; if nothing
                            // matches, the list is left unchanged.
                            for(int i=0;i<categoryList.size();i++){
                                if (categoryList.get(i).getSpecTemplateID().equals(bean.getSpecTemplateID())) {
                                    categoryList.get(i).setSpecTemplateName(bean.getSpecTemplateName());
                                    break;
                                }
                            }
                            initTemaplateManageAdapter();
                        } else if ("0".equals(flag)) {
                            // The deleted id comes from the specTemplateID extra, not from a bean.
                            String delspecTemplateID = data.getStringExtra("specTemplateID");
                            for (int i = 0; i < categoryList.size(); i++) {
                                if (categoryList.get(i).getSpecTemplateID().equals(delspecTemplateID)) {
                                    categoryList.remove(i);
                                    break;
                                }
                            }
                            // If the caller's selected template was deleted, it is cleared to "",
                            // which goback then returns.
                            if (specTemplateID != null && specTemplateID.equals(delspecTemplateID)) {
                                specTemplateID = "";
                            }
                            initTemaplateManageAdapter();
                        }
                        // After the local patch, a server reload is requested, and its answer
                        // replaces categoryList in loadDataSuccess.
                        specificationsPresenter.loadCategoryList(memberId);
                        dialog=DailogUtil.showLoadingDialog(this);
                    }catch (Exception e){

                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onSuccessDetailsInfo(Object result) {

    }

    @Override
    public void onDelectSuccess(Object result) {

    }

    @Override
    public void loadDataSuccess(Object tData) {
        dialog.dismiss();
        try {
            // tData is expected to be a JSON array string of templates. If parsing throws, the
            // previous list stays in place.
            categoryList = JSON.parseArray((String) tData, SpecListItemModel.class);
            // An empty array still replaces the list but is not redrawn here.
            if (categoryList.size()!=0){
                initTemaplateManageAdapter();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void loadDataError(Throwable throwable) {
        dialog.dismiss();
    }
}
