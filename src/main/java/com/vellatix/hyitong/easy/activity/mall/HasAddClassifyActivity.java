/*
 * Lists the classifications a product already belongs to, lets the user remove one, and opens a
 * picker to add more. initEventAndData creates ClassifyPresenterImp and asks it, through
 * selectActivityToPro, for the rows of memberId and productID with the flag "1". The presenter
 * answers through ClassifyView callbacks: selectSuccess parses the JSON into list and paint shows
 * it. A delete goes from the adapter's listener to deleteDialog, then to deleteClass, and ends in
 * removeSuccess or removeEorr. mDialog is replaced at each request and dismissed in whichever
 * callback answers it.
 */
package com.vellatix.hyitong.easy.activity.mall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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

public  class HasAddClassifyActivity extends BaseActivity implements View.OnClickListener ,ClassifyView{
    private LinearLayout           menu_bar_back;
    private TextView               title_name, save_btn;
    private Button                 menu_bar_common;
    private String                 productID;
    private ListView               added_classify_list;
    private ClassifyPresenterImp   presenterImp;
    private Dialog                 mDialog;
    private LinearLayout           mLLnodata;
    private ImageView              mNodata_iv;
    private TextView               mNodata_tv;
    /**
     * Replaced by each successful select and shrunk in place by removeSuccess; paint hands this
     * same instance to the adapter, so removals change the adapter's data too.
     */
    private List<CommonInfoModel>  list=new ArrayList<>();
    private SelectClassfiyAdapter selectClassfiyAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addedclassfy_layout;
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        menu_bar_back    	 	= (LinearLayout)findViewById(R.id.menu_bar_back);
        title_name			 	= (TextView)findViewById(R.id.title_name);
        menu_bar_common  	 	= (Button) findViewById(R.id.menu_bar_common);
        added_classify_list 	= (ListView)findViewById(R.id.added_classify_list);
        save_btn			 	= (TextView)findViewById(R.id.save_btn);
        mLLnodata=(LinearLayout) findViewById(R.id.layout_nodata);
        mNodata_iv=(ImageView) findViewById(R.id.nodata_img);
        mNodata_tv=(TextView) findViewById(R.id.nodata_tv);
    }

    @Override
    protected void initData() {
        title_name.setText("已加入的分类");
        menu_bar_common.setText("添加分类");
        menu_bar_common.setVisibility(View.VISIBLE);
        // productID comes from the launching intent, and initEventAndData relies on it being set
        // here before it sends the first query.
        productID=getIntent().getStringExtra("productID");
    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
        menu_bar_common.setOnClickListener(this);
        save_btn.setOnClickListener(this);
    }
    @Override
    protected void initEventAndData() {
        presenterImp=new ClassifyPresenterImp(this);
        // The loading dialog is stored only after the request is issued; selectSuccess and
        // loadDataError dismiss it through mDialog.
        presenterImp.selectActivityToPro(memberId,productID,"1");
        mDialog = DailogUtil.showLoadingDialog(HasAddClassifyActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.menu_bar_common:
            	Intent intent=new Intent(HasAddClassifyActivity.this, SelectClassAcitivity.class);
            	intent.putExtra("productID",productID);
                // Request code 201 is the only one onActivityResult reloads on.
                startActivityForResult(intent, 201);
            	break;
            case R.id.save_btn:  
            	this.finish();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; a cancelled picker leaves the current list as it is.
        if(RESULT_OK==resultCode){
        	switch (requestCode) {
			case 201:
				presenterImp.selectActivityToPro(memberId,productID,"1");
	            mDialog = DailogUtil.showLoadingDialog(HasAddClassifyActivity.this);
				break;

			default:
				break;
			}
        	
        }
    }

    /**
     * Left empty, like the other unused callbacks; this screen acts only on select and remove
     * results.
     */
    @Override
    public void ClassfiyData(Object result) {

    }


    @Override
    public void DelectSuccess(Object result) {

    }

    @Override
    public void loadDataError(Throwable throwable) {
        // Only closes the loading dialog; nothing is shown and the list keeps its previous state.
        mDialog.dismiss();
    }
    @Override
    public void loadDataSuccess(Object tData) {

    }
    @Override
    public void loadMoreClassfiyData(Object result) {

    }
    @Override
    public void setTopSuccess(Object result,int type) {

    }
    @Override
    public void setTopEorr(Object result,int type) {

    }
    @Override
    public void selectSuccess(String result) {
        mDialog.dismiss();
        try{
            // A parse exception is caught and printed after the dialog has already closed, so the
            // screen stays as it was.
            list=JSON.parseArray(result,CommonInfoModel.class);
            paint(list);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void paint(List<CommonInfoModel> list) {
        // An empty result hides the list and shows the placeholder image and text instead.
        if (list.size()==0){
            mLLnodata.setVisibility(View.VISIBLE);
            mNodata_iv.setImageResource(R.drawable.noorder);
            mNodata_tv.setText("您还未添加分类哟");
            added_classify_list.setVisibility(View.GONE);
        }else{
            added_classify_list.setVisibility(View.VISIBLE);
            mLLnodata.setVisibility(View.GONE);
            // A new adapter in mode 1 is built on every successful load, so the delete listener
            // must be attached again each time.
            selectClassfiyAdapter = new SelectClassfiyAdapter(this,list,1);
            added_classify_list.setAdapter(selectClassfiyAdapter);
            selectClassfiyAdapter.setDeleteClickListener(new SelectClassfiyAdapter.OnDeleteClickListener() {
				
				@Override
				public void deleteClick(CommonInfoModel info) {
					deleteDialog(info);
				}
			});
        }
    }
    private void deleteDialog(final CommonInfoModel info) {
        String content = "您确定删除吗？";
        // CommonDialog supplies the layout that holds del_per_dia_sure; only that confirm button
        // is wired here.
        final Dialog dialog = DailogUtil.CommonDialog(this, content);
        Button OK = (Button) dialog.findViewById(R.id.del_per_dia_sure);
        dialog.show();
        OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation closes first, then a new loading dialog takes the place of
                // mDialog for removeSuccess or removeEorr to dismiss.
                dialog.dismiss();
                presenterImp.deleteClass(info, productID);
                mDialog = DailogUtil.showLoadingDialog(HasAddClassifyActivity.this);
            }
        });
    }
    @Override
    public void removeSuccess(String result,CommonInfoModel info) {
        mDialog.dismiss();
        ResponseModel responseModel=JSON.parseObject(result, ResponseModel.class);
        // A resultCode of "0" counts as success; any other code shows the failure toast and keeps
        // the row.
        if("0".equals(responseModel.getResultCode())){
            ToastUtil.showShort(HasAddClassifyActivity.this,"取消成功");
            // Removing from the shared list and calling update refreshes the rows without a new
            // request to the server.
            list.remove(info);
            selectClassfiyAdapter.update(list);
            // When the last row goes, the placeholder reappears, but with different wording from
            // the one paint uses.
            if(list.size()==0){
                mLLnodata.setVisibility(View.VISIBLE);
                mNodata_tv.setText("暂无添加的分类");
                mNodata_iv.setImageResource(R.drawable.noorder);
            }else{
                mLLnodata.setVisibility(View.GONE);
            }
        }else{
            ToastUtil.showShort(HasAddClassifyActivity.this,"取消失败");
        }
    }
    @Override
    public void removeEorr(String result) {
        // The dialog closes and a network error is shown; the list is not changed.
        mDialog.dismiss();
        ToastUtil.showShort(HasAddClassifyActivity.this,"网络错误");
    }
   
    @Override
    public void addSuccess(String result) {

    }

    @Override
    public void addEorr(String result) {

    }
    @Override
    public void updateSuccess(String model) {

    }
    @Override
    public void updateError(String messge) {

    }

}
