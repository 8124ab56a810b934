/*
 * Adds a new product classification or renames an existing one, chosen by the "type" extra: "1"
 * adds, any other value updates, and "2" also pre-fills the name field from the "activityName"
 * extra. The save button trims and checks the name, shows a loading dialog, and sends a JSON body
 * with the classification ID, the member ID and the name to the add or update endpoint through
 * ClassifyPresenterImp. The presenter answers through updateSuccess or updateError, and both close
 * that dialog. On a status of "0" the activity sets RESULT_OK, returning the ID and the new name
 * when editing, and finishes. A separate row opens ManageGoodsActivity for the goods of this
 * classification.
 */
package com.vellatix.hyitong.easy.activity.mall;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.service.ManageGoodsActivity;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.CommonInfoModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend.ClassifyPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.recommend.ClassifyView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.MaxLengthWatcherUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class AddClassifyActivity extends BaseActivity implements View.OnClickListener, ClassifyView {

    private LinearLayout menu_bar_back, ll_my_info;
    private TextView title_name, save_btn;
    private ClassifyPresenterImp presenterImp;
    private EditText calssfiy_edittext;
    /**
     * classID comes from the intent and is sent as activityID. className is set only when save is
     * pressed, and updateSuccess reads it again when editing.
     */
    private String classID, className, activityName;
    private String mType;
    private Dialog dailog;
    private int screenWidth;
    private ViewGroup.LayoutParams para;
    private String localPath;
    private Uri imageUri;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addclassfy_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        calssfiy_edittext = (EditText) findViewById(R.id.calssfiy_edittext);
        ll_my_info = (LinearLayout) findViewById(R.id.ll_my_info);
        save_btn = (TextView) findViewById(R.id.save_btn);
    }

    @Override
    protected void initData() {
        String title = getIntent().getStringExtra("title");
        title_name.setText(title);
        classID = getIntent().getStringExtra("classID");
        mType = getIntent().getStringExtra("type");
        // The watcher is attached before the pre-fill below, so the setText of an existing name
        // also passes through this limit of 8.
        calssfiy_edittext.addTextChangedListener(new MaxLengthWatcherUtil(calssfiy_edittext, 8));

        if ("2".equals(mType)) {
            activityName = getIntent().getStringExtra("activityName");
            calssfiy_edittext.setText(activityName);
            // Places the cursor after the pre-filled name so typing continues at its end.
            calssfiy_edittext.setSelection(calssfiy_edittext.getText().length());
        }
    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
        ll_my_info.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new ClassifyPresenterImp(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.save_btn:
                className = calssfiy_edittext.getText().toString().trim();
                // A blank or whitespace-only name stops here with a prompt and nothing is sent;
                // break leaves the switch before any dialog is created.
                if(StringUtils.isBlank(className)){
                    ToastUtil.showShort(this, "请输入分类名称");
                    break;
                }

                String url;
                // Only type "1" uses the add endpoint; "2" and any other or missing type go to the
                // update endpoint.
                if ("1".equals(mType))
                    url = "https://mobile.shop.example:446/productActivity/addProductActivity";
                else
                    url = "https://mobile.shop.example:446/productActivity/updateProductActivity";
                // The dialog is created before the request so that updateSuccess and updateError
                // have one to dismiss.
                dailog = DailogUtil.showLoadingDialog(this);
                presenterImp.updateClass(getCondition(), url);

                break;
            case R.id.ll_my_info:
                Intent intent = new Intent();
                intent.setClass(this, ManageGoodsActivity.class);
                intent.putExtra("title", "管理分类商品");
                // The goods screen gets this classification's ID and type "1".
                intent.putExtra("ID", classID);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
        }
    }

    //获取条件
    private String getCondition() {
        // For example, classID "c1" and name "Tea" give
        // {"activityID":"c1","buyerID":memberId,"activityName":"Tea"}. A JSONException is only
        // printed, and the fields put so far are still returned.
        JSONObject obj = new JSONObject();
        try {
            obj.put("activityID", classID);
            obj.put("buyerID", memberId);
            obj.put("activityName", className);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }


    @Override
    public void updateSuccess(String info) {
        dailog.dismiss();
        try {
            // The reply is parsed with fastjson, and only a status of "0" counts as success. Any
            // parse error is printed without a toast, which leaves the screen open.
            ResponseModel<CommonInfoModel> resultBean = JSON.parseObject(info, ResponseModel.class);
            if ("0".equals(resultBean.getStatus())) {
                String str;
                if ("1".equals(mType)) {
                    str = "添加";
                    // When adding, the caller only gets RESULT_OK and must fetch its list again;
                    // AddHomePageClassActivity does this for request 202.
                    setResult(RESULT_OK);
                } else {
                    str = "编辑";
                    // When editing, the caller receives the ID and the new name, so it can change
                    // its entry without reloading.
                    Intent intent = new Intent();
                    intent.putExtra("classID", classID);
                    intent.putExtra("className", className);
                    setResult(RESULT_OK, intent);
                }
                ToastUtil.showShort(this, str + "成功");
                finish();
            } else {
                ToastUtil.showShort(this, "操作失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void updateError(String messge) {
        // A network error closes the dialog and keeps the entered name in place for another try.
        dailog.dismiss();
        ToastUtil.showShort(this, "网络错误 ");
    }

    @Override
    public void loadDataSuccess(Object tData) {

    }

    @Override
    public void loadDataError(Throwable throwable) {

    }

    @Override
    public void ClassfiyData(Object result) {

    }

    @Override
    public void loadMoreClassfiyData(Object result) {

    }

    @Override
    public void setTopSuccess(Object result, int type) {

    }

    @Override
    public void setTopEorr(Object result, int type) {

    }

    @Override
    public void DelectSuccess(Object result) {

    }

    @Override
    public void selectSuccess(String result) {

    }

    @Override
    public void addSuccess(String result) {

    }

    @Override
    public void addEorr(String result) {

    }

    @Override
    public void removeSuccess(String result, CommonInfoModel info) {

    }

    @Override
    public void removeEorr(String result) {

    }

}
