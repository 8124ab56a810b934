/*
 * Sends the shipping details for one order, meaning the domestic express company, the courier
 * number and a note, under the order's transport mode. initData reads the order JSON and the
 * transport mode from the intent. The express company can be typed, or picked from a dictionary
 * list that the presenter fetches and that is shown in a dialog. submit() checks the fields and
 * sends the body built by getCondition, and result code "0" sets RESULT_OK and closes the screen.
 * The channel row either closes the screen when type is "2" or opens SysTransportSendOrderAcitvity
 * for a result.
 */
package com.vellatix.hyitong.easy.activity.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.order.InfoAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.GetDictModel;
import com.vellatix.hyitong.easy.model.OrderListModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.order.SelfTransportSendOrderPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.order.SelfTransportSendOrderView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确定发货
 *
 */
public class SelfTransportSendOrderActivity extends BaseActivity implements View.OnClickListener,SelfTransportSendOrderView {

    /**
     * Request code for SysTransportSendOrderAcitvity. A RESULT_OK from that screen also closes
     * this one and is passed on to the order list.
     */
    private static final int PASS_RESULT_CODE = 201;//发送方式页面
    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private Button mSubmit;
    private EditText mCouriernumber;//快递单号
    private EditText mDomesticexpress;//国内快递公司

    private EditText mScontent;//备注
    private TextView mScode;//订单号

    private ImageView mAddDialog;
    private LinearLayout mBtnSelectChannel;// 选择发送方式

    private Dialog mDialog;
    private String memberID;
    /**
     * Both are set only when a row in the company dialog is tapped and stay null until then. They
     * keep their last values after the dialog closes.
     */
    private  String dictCode,dictName;

    private OrderListModel orderInfo;
    /**
     * When mType is "2", the transport mode comes from the tcode and tname extras and the channel
     * row just closes this screen. Otherwise the mode comes from the order.
     */
    private String orderID,mType;
    private String modeCode;//物流方式
    private String modeName;//物流名称



    private SelfTransportSendOrderPresenterImp presenterImp;
    private InfoAdapter infoAdapter;
    private List<GetDictModel> list_dict;

    @Override
    public int getLayoutId() {
        return R.layout.selftransport_sendorder_activity;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mBtnSelectChannel=findViewById(R.id.LL_Select_channel);
        mLinGoBack=findViewById(R.id.menu_bar_back);
        mTitle=findViewById(R.id.title_name);
        mSubmit=findViewById(R.id.sd_submit);

        mScode=findViewById(R.id.sd_code);
        mCouriernumber=findViewById(R.id.sd_couriernumber);
        mDomesticexpress=findViewById(R.id.sd_domesticexpress);

        mScontent = findViewById(R.id.sd_content);
        mAddDialog =findViewById(R.id.ad_domesticexpress);

    }

    @Override
    protected void initData() {
        try{
            mTitle.setText("发货");
            mType= getIntent().getStringExtra("type");
            memberID= Pref.getString(SelfTransportSendOrderActivity.this,"MEMBERID",null);
            // If any step here throws, the exception is printed and the fields after it stay null,
            // including orderID and the mode.
            orderInfo= JSON.parseObject(getIntent().getStringExtra("orderInfo"), OrderListModel.class);
            orderID=orderInfo.getOrderID();
            mScode.setText(orderID);

            if("2".equals(mType)){
                modeCode=getIntent().getStringExtra("tcode");
                modeName=getIntent().getStringExtra("tname");
            }else{
                // The mode code is turned into text by concatenation before it is sent.
                modeCode= ""+orderInfo.getTransportModeCode();
                modeName=orderInfo.getTransportModeName();
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        mSubmit.setOnClickListener(this);
        mAddDialog.setOnClickListener(this);
        mBtnSelectChannel.setOnClickListener(this);
        mLinGoBack.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp=new SelfTransportSendOrderPresenterImp(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PASS_RESULT_CODE:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.sd_submit://发货
                submit();
                break;

            case R.id.ad_domesticexpress://选择快递公司
                getDictList();
                break;

            case R.id.LL_Select_channel://选择物流方式
                if("2".equals(mType)){
                    finish();
                }else{
                    Intent it = new Intent();
                    it.putExtra("orderInfo", JSON.toJSONString(orderInfo));
                    it.putExtra("type", "1");
                    it.setClass(SelfTransportSendOrderActivity.this, SysTransportSendOrderAcitvity.class);
                    startActivityForResult(it, PASS_RESULT_CODE);
                }
                break;
        }
    }
    private void getDictList(){
        presenterImp.getDictList();
    }

    private void submit(){
        // Checks are skipped only when the tapped dictionary code is "0". With no row tapped,
        // dictCode is null, so both fields are required.
        if(!"0".equals(dictCode)){
            if(StringUtils.isBlank(mDomesticexpress.getText().toString().trim())){
                ToastUtil.showShort(SelfTransportSendOrderActivity.this,"请输入或选择快递公司");
                return;
            }
            if(StringUtils.isBlank(mCouriernumber.getText().toString().trim())){
                ToastUtil.showShort(SelfTransportSendOrderActivity.this,"请输入快递单号");
                return;
            }
        }
        presenterImp.sendOrder(getCondition());
    }

    private String getCondition(){
        JSONObject obj=new JSONObject();
        try {
            // sendType "3" and an empty trackingNum are fixed. The company and number are taken
            // from the text fields even when the checks were skipped.
            obj.put("sendType","3");
            obj.put("orderID",orderID);
            obj.put("trackingNum","");//跟踪号
            obj.put("memberID",memberID);
            obj.put("sendOrderComments",mScontent.getText().toString().trim());
            obj.put("transportModeCode",modeCode); //物流方式编码
            obj.put("transportModeName",modeName);//物流方式
            obj.put("logisticsCompanyNameCn",mDomesticexpress.getText().toString().trim());//物流公司名称
            obj.put("logisticsNoCn",mCouriernumber.getText().toString().trim());//物流单号
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void onSendSuccess(String info) {
        try {
            ResponseModel model=JSON.parseObject(info,ResponseModel.class);
            // Success means result code "0". Any other code shows the returned message and keeps
            // the screen open.
            if("0".equals(model.getResultCode())){
                ToastUtil.showShort(SelfTransportSendOrderActivity.this, "发货成功");
                setResult(RESULT_OK);
                finish();
            }else{
                ToastUtil.showShort(SelfTransportSendOrderActivity.this, "" + model.getResultMsg());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSendError(String message) {
        ToastUtil.showShort(SelfTransportSendOrderActivity.this,message);
    }

    @Override
    public void onGetSuccess(String info) {
        try {
            // Each successful fetch builds and opens a new dialog from the new list.
            list_dict = JSON.parseArray(info, GetDictModel.class);
            showDialogDict();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onGetError(String message) {

    }

    private void showDialogDict() {
        mDialog = DailogUtil.CommonDialog(SelfTransportSendOrderActivity.this, R.layout.express_company_layout);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
        TextView save = mDialog.findViewById(R.id.save_btn);
        ListView mlv = mDialog.findViewById(R.id.date_lv);
        infoAdapter = new InfoAdapter(SelfTransportSendOrderActivity.this, list_dict);
        // The adapter starts with an empty code, and each row tap passes it the tapped code and
        // refreshes the list.
        infoAdapter.setCode("");
        mlv.setAdapter(infoAdapter);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the name of the last tapped row into the field. If no row has been
                // tapped, dictName is null and TextView shows an empty field.
                mDomesticexpress.setText(dictName);
                mDialog.dismiss();
            }
        });
        mlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetDictModel model = (GetDictModel) parent.getAdapter().getItem(position);
                // dictCode stays set after the dialog closes and still decides the checks in
                // submit(), even if the company text is edited by hand later.
                dictCode = model.getDictCode();
                infoAdapter.setCode(dictCode);
                dictName=model.getDictName();
                infoAdapter.notifyDataSetChanged();
            }
        });
    }
}
