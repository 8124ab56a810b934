/*
 * Gathers the details of a cross-border transfer and submits them as one JSON string through
 * InternationalremittancePresenterImp. The two country pickers share a single path: onClick stores
 * in type which field is being filled ("1" for the business country, "2" for the
 * collection-account country), loadCountry asks the presenter for the list, and onLoadSuccess
 * builds a fresh picker dialog whose item click writes into the field that type names. submit()
 * checks the required fields in a fixed order, then copies all fields into an
 * InternationalRemittanceModel serialized with fastjson. onSubmitSuccess maps the returned status
 * to a toast and closes the screen only on status "0".
 */
package com.vellatix.hyitong.easy.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.common.MyCountryAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.CountryModel;
import com.vellatix.hyitong.easy.model.InternationalRemittanceModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.mine.InternationalremittancePresenterImp;
import com.vellatix.hyitong.easy.mvp.view.mine.InternationalremittanceView;
import com.vellatix.hyitong.easy.utils.DipUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.util.List;

public class InternationalremittanceActivity extends BaseActivity implements View.OnClickListener,InternationalremittanceView {
    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private LinearLayout LLSelectNationalRegion;
    private LinearLayout LLSelectCollectionaccount;
    private TextView mSelectNationalRegion;
    private TextView mSelectCollectionaccount;
    private EditText mAmount;
    private EditText mJwshname;
    private EditText mRegistrationId;
    private EditText mOrganizationAddress;
    private EditText mSwifcode;
    private EditText mCorrespondentBankname;
    private EditText mCorrespondentBankaddress;
    private EditText mAccountnumbers;
    private EditText mAccountname;
    private EditText mContactinfo;
    private EditText mEmail;
    private EditText mPhone;
    private EditText mBranchcode;
    private EditText mBrankcode;
    private String PayInfo;
    private Button mBtnSubmit;
    private TextView mPoundage;
    private List<CountryModel> mCountryList;
    private MyCountryAdapter adapter;
    private InternationalremittancePresenterImp presenterImp;
    private Dialog dialogCountry;
    /**
     * Which country field the next picker selection goes to; set in onClick before each country
     * load and read in the dialog's item click.
     */
    private String type;
    private  View viewCountry;
    @Override
    public int getLayoutId() {
        return R.layout.international_remittance_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack=(LinearLayout)findViewById(R.id.menu_bar_back);
        mTitle=(TextView)findViewById(R.id.title_name);
        LLSelectNationalRegion=(LinearLayout)findViewById(R.id.LL_Select_NationalRegion);
        LLSelectCollectionaccount=(LinearLayout)findViewById(R.id.LL_Select_Collectionaccount);
        mSelectNationalRegion=(TextView)findViewById(R.id.Txt_Select_NationalRegion);
        mSelectCollectionaccount=(TextView)findViewById(R.id.Txt_Select_Collectionaccount);
        mAmount=(EditText)findViewById(R.id.ET_Amount);
        mJwshname=(EditText)findViewById(R.id.Jwsh_name);
        mRegistrationId=(EditText)findViewById(R.id.ET_RegistrationId);
        mOrganizationAddress=(EditText)findViewById(R.id.ET_OrganizationAddress);
        mSwifcode=(EditText)findViewById(R.id.ET_Swifcode);
        mCorrespondentBankname=(EditText)findViewById(R.id.ET_CorrespondentBank_name);
        mCorrespondentBankaddress=(EditText)findViewById(R.id.ET_CorrespondentBank_address);
        mAccountnumbers=(EditText)findViewById(R.id.ET_Account_numbers);
        mAccountname=(EditText)findViewById(R.id.ET_Account_name);
        mPhone=(EditText)findViewById(R.id.ET_Phone);
        mContactinfo=(EditText)findViewById(R.id.ET_Contact_info);
        mEmail=(EditText)findViewById(R.id.ET_Email);
        mBranchcode=(EditText)findViewById(R.id.ET_Branch_code);
        mBrankcode=(EditText)findViewById(R.id.ET_Brank_code);
        mBtnSubmit=(Button)findViewById(R.id.Btn_Submit);
        mPoundage=(TextView)findViewById(R.id.ET_Poundage);
    }

    @Override
    protected void initData() {
        mTitle.setText("国际汇付");
        // The fee text comes from the internationalTransferFee preference; with no stored value
        // only the fixed prefix is shown.
        mPoundage.setText("国际汇付扣税"+Pref.getString(this,"internationalTransferFee",""));
    }

    @Override
    protected void initListener() {
        LLSelectNationalRegion.setOnClickListener(this);
        LLSelectCollectionaccount.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);
        mLinGoBack.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp=new InternationalremittancePresenterImp(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Btn_Submit:
                submit();
                break;
            case R.id.LL_Select_Collectionaccount:
                // type must be set before loadCountry, since the dialog built in onLoadSuccess
                // reads it when an item is picked.
                type = "2";
                loadCountry();
                break;
            case R.id.LL_Select_NationalRegion:
                type = "1";
                loadCountry();
                break;
           case R.id.menu_bar_back:
                finish();
                break;
            default:
                break;
        }
    }
    private void loadCountry() {
        // Each press fetches the list again; an earlier mCountryList is not reused.
        presenterImp.loadCountry();
    }
    private void submit(){
        // Only the first empty required field gets a toast. Registration ID, organization address,
        // email, branch code and bank code are optional and are sent even when empty. The tests
        // use the raw text, so text of only spaces counts as filled, while the model stores
        // trimmed values.
        if(TextUtils.isEmpty(mAmount.getText().toString())){
            toast("请输入金额");
        }else if(TextUtils.isEmpty(mJwshname.getText().toString())){
            toast("请输入境外商户企业名称");
        }else if(TextUtils.isEmpty(mSelectNationalRegion.getText().toString())){
            toast("请选择企业所在的国家/地区");
        }else if(TextUtils.isEmpty(mSwifcode.getText().toString())){
            toast("请输入SWIFTCODE");
        }else if(TextUtils.isEmpty(mCorrespondentBankname.getText().toString())){
            toast("请输入开户行名称");
        }else if(TextUtils.isEmpty(mCorrespondentBankaddress.getText().toString())){
            toast("请输入开户行地址");
        }else if(TextUtils.isEmpty(mAccountnumbers.getText().toString())){
            toast("请输入账户号");
        }else if(TextUtils.isEmpty(mAccountname.getText().toString())){
            toast("请输入账户名称");
        }else if(TextUtils.isEmpty(mSelectCollectionaccount.getText().toString())){
            toast("请选择收款账户所在的国家/地区");
        }else if(TextUtils.isEmpty(mPhone.getText().toString())){
            toast("请输入手机号");
        }else if(TextUtils.isEmpty(mContactinfo.getText().toString())){
            toast("请输入联络人信息");
        }else{
            InternationalRemittanceModel iRemittance=new InternationalRemittanceModel();
            // MemberID comes from the MEMBERID preference, and is null when none is stored.
            iRemittance.setMemberID(Pref.getString(this,"MEMBERID",null));
            iRemittance.setAmount(mAmount.getText().toString().trim());
            iRemittance.setOBEName(mJwshname.getText().toString().trim());
            iRemittance.setRegistrationNumber(mRegistrationId.getText().toString().trim());
            iRemittance.setBusinessCountry(mSelectNationalRegion.getText().toString().trim());
            iRemittance.setInstitutionsAddress(mOrganizationAddress.getText().toString().trim());
            iRemittance.setSWIFTCode(mSwifcode.getText().toString().trim());
            iRemittance.setSWIFTName(mCorrespondentBankname.getText().toString().trim());
            iRemittance.setSWIFTAddress(mCorrespondentBankaddress.getText().toString().trim());
            iRemittance.setAccountNumber(mAccountnumbers.getText().toString().trim());
            iRemittance.setAccountName(mAccountname.getText().toString().trim());
            iRemittance.setCollectionAccountCountries(mSelectCollectionaccount.getText().toString().trim());
            iRemittance.setMobilePhone(mPhone.getText().toString().trim());
            iRemittance.setContactInfo(mContactinfo.getText().toString().trim());
            iRemittance.setEmail(mEmail.getText().toString().trim());
            iRemittance.setBranchCode(mBranchcode.getText().toString().trim());
            iRemittance.setBankCode(mBrankcode.getText().toString().trim());
            PayInfo=JSON.toJSONString(iRemittance);
            // PayInfo keeps the exact JSON that was sent; the presenter replies through
            // onSubmitSuccess or onSubmitError.
            presenterImp.submit(PayInfo);
        }
    }

    @Override
    public void onLoadSuccess(String info) {
        // A new list, adapter and dialog are built on every successful load, replacing the fields
        // set by any earlier picker.
        mCountryList = JSON.parseArray(info,CountryModel.class);
        viewCountry =View.inflate(this,R.layout.dialog_listview, null);
        ((TextView) viewCountry.findViewById(R.id.dialog_listview_TxtTitle)).setText("国家/地区");
        ListView LV = (ListView) viewCountry.findViewById(R.id.dialog_listview_LV);
        adapter = new MyCountryAdapter(this, mCountryList);
        LV.setAdapter(adapter);
        dialogCountry = new Dialog(this, R.style.DialogStyle);
        dialogCountry.setContentView(viewCountry);
        dialogCountry.show();
        // Touching outside the dialog cancels it and leaves both country fields unchanged.
        dialogCountry.setCanceledOnTouchOutside( true );
        // Cap the dialog height for long country lists
        ViewGroup.LayoutParams para = viewCountry.getLayoutParams();
        // With 11 or more countries the height is set to DipUtil.dip2px(this, 451.0F); with 10 or
        // fewer the layout params are left as the dialog set them.
        if(mCountryList.size()>10) {
            para.height= DipUtil.dip2px(this,451.0F);
            viewCountry.setLayoutParams( para );
        }
        LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CountryModel titem = (CountryModel) adapter.getItem(position);
                // Any type other than "1" fills the collection-account country; onClick only ever
                // sets "1" or "2".
                if (type.equals("1")) {
                    mSelectNationalRegion.setText(titem.getCountryName());
                } else{
                    mSelectCollectionaccount.setText(titem.getCountryName());
                }
                dialogCountry.dismiss();
            }
        });
    }

    @Override
    public void onLoadError(String message) {

    }

    @Override
    public void onSubmitSuccess(ResponseModel model)  {
        // Status "0" shows a processing toast and closes the form. "1" and "2" show the failure
        // and insufficient-balance toasts and keep the entered data for another try, and any other
        // status shows nothing.
        if("0".equals(model.getStatus())){
          ToastUtil.showShort(this,"提交成功，交易正在处理中");
            finish();
        }else if("1".equals(model.getStatus())){
            ToastUtil.showShort(this,"提交失败");
        }else if("2".equals(model.getStatus())){
            ToastUtil.showShort(this,"账户余额不足");
        }
    }

    @Override
    public void onSubmitError(String message) {
        // The presenter's message is not shown; every submit error gives the same failure toast,
        // and the form stays open.
        ToastUtil.showShort(this,"提交失败");
    }
}
