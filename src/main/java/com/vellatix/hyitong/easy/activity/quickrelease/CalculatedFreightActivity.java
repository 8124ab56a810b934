/*
 * Takes a product price and weight, asks the presenter for freight and tariff options, lists them,
 * and returns the chosen channel code, channel name, weight and price to the caller. Intent extras
 * prefill the price and weight and supply the channel code and HS code sent with the request.
 * onSuccessMessage parses the reply with Gson, and paint shows the rows. The first row, or a
 * tapped row, sets the channel and the price to submit. Most EditorProductView callbacks are left
 * empty here.
 */
package com.vellatix.hyitong.easy.activity.quickrelease;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.release.CalcFreightAdapter;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.CalcFreightItemModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.recommend.EditorProductPresenterimp;
import com.vellatix.hyitong.easy.mvp.presenter.recommend.EditorProductPresenter;
import com.vellatix.hyitong.easy.mvp.view.recommend.EditorProductView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.PointLengthFilter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class CalculatedFreightActivity extends BaseActivity implements
        View.OnClickListener, EditorProductView {
    private LinearLayout menu_bar_back;
    private TextView title_name;
    private EditText yunfei_price;
    private EditText yunfei_weight;
    private TextView btn_calculate;
    private TextView btn_submit;
    /**
     * The same one-element filter array is set on both the price and the weight field.
     */
    private InputFilter[] filters;
    private EditorProductPresenter editorProductPresenter;

    private LinearLayout mNoDate;
    private ListView mLV;
    private String ProductPrice;
    private String mWeight;
    private java.util.List<CalcFreightItemModel> list = new ArrayList<CalcFreightItemModel>();
    private CalcFreightAdapter adapter;
    /**
     * Stays null until the first calculation starts.
     */
    private Dialog dialog = null;

    /**
     * The code starts as the intent's channel and is replaced by the first result row or a tapped
     * row. The name is set only from results.
     */
    private String mChannelCode;
    private String mChannelName;

    private String totalPrice;
    /**
     * The price returned on submit. It is null until a calculation result or an item tap sets it.
     */
    private String totalPriceSubmit;
    private String totalWeight;
    private String memberHSCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_calculated_freight;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        yunfei_price = (EditText) findViewById(R.id.yunfei_price);
        yunfei_weight = (EditText) findViewById(R.id.yunfei_weight);
        btn_calculate = (TextView) findViewById(R.id.btn_calculate);
        btn_submit = (TextView) findViewById(R.id.btn_submit);
        mNoDate = (LinearLayout) findViewById(R.id.ll_notdate);
        mLV = (ListView) findViewById(R.id.lv_date);
        filters = new InputFilter[1];
        filters[0] = new PointLengthFilter("1000000000", 2);
        yunfei_price.setFilters(filters);
        yunfei_weight.setFilters(filters);
    }

    @Override
    protected void initData() {
        title_name.setText("计算运费关税");

        ProductPrice = getIntent().getStringExtra("ProductPrice");
        memberHSCode = getIntent().getStringExtra("MemberHSCode");

        mChannelCode = getIntent().getStringExtra("ChannelCode");
        mWeight = getIntent().getStringExtra("Weight");
        if (!TextUtils.isEmpty(ProductPrice)) {
            yunfei_price.setText(ProductPrice);
            yunfei_price.setSelection(yunfei_price.getText().length());
        }
        // A weight of "0" is not shown, so the field stays empty and must be typed.
        if (!"0".equals(mWeight)) {
            yunfei_weight.setText(""+mWeight);
            yunfei_weight.setSelection(yunfei_weight.getText().length());
        }
    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
        btn_calculate.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        editorProductPresenter = new EditorProductPresenterimp(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.btn_calculate:// 计算
                // Both trimmed fields must be non-blank. The request also sends the channel code,
                // member ID and HS code.
                totalPrice = yunfei_price.getText().toString().trim();
                totalWeight = yunfei_weight.getText().toString().trim();
                if (StringUtils.isBlank(totalPrice)) {
                    toast("请输入商品价格！");
                    return;
                }
                if (StringUtils.isBlank(totalWeight)) {
                    toast("请输入重量！");
                    return;
                }
                editorProductPresenter.getCalcFreight(mChannelCode, memberId,
                        totalWeight, memberHSCode, totalPrice);
                dialog = DailogUtil.showLoadingDialog(this);
                break;

            case R.id.btn_submit:// 提交
                totalPrice = yunfei_price.getText().toString().trim();
                totalWeight = yunfei_weight.getText().toString().trim();

                // Unlike calculate, submit returns without any message when a field is blank.
                if (StringUtils.isBlank(totalPrice)) {
                    return;
                }
                if (StringUtils.isBlank(totalWeight)) {
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("code", mChannelCode);
                // Null if no calculation result has arrived yet.
                intent.putExtra("name", mChannelName);
                intent.putExtra("weight", totalWeight);
                // totalPriceSubmit is set only by a calculation result or an item tap. Until then
                // the typed price is returned.
                intent.putExtra("price", totalPriceSubmit != null ? totalPriceSubmit : totalPrice);
                setResult(RESULT_OK, intent);
                finish();
                break;

        }
    }

    /*********************************************** model回调 ***************************************************************/
    @Override
    public void loadDataSuccess(Object tData) {

    }

    @Override
    public void loadDataError(Throwable throwable) {

    }

    @Override
    public void onFailure(Throwable r) {
        // Closes the loading dialog when the calculation request fails.
        dialog.dismiss();
    }

    @Override
    public void onError(String info) {
    }

    @Override
    public void onSuccessList(Object info) {

    }

    @Override
    public void onSuccessaddBusiness(Object info) {

    }

    @Override
    public void onSuccessdelectBusiness(Object info) {

    }

    @Override
    public void onSuccessgetUserCountry(Object info) {

    }

    @Override
    public void onSuccessgegetInventoriesList(Object info) {

    }

    @Override
    public void onSuccessgetDefaultTransportModeCode(Object info) {

    }

    @Override
    public void onsuccessaddUpdProduct(Object info) {

    }



    /*************************************************************** model回调 ************************************************/
    @Override
    public void onSuccessMessage(Object info) {
        dialog.dismiss();
        Gson gson = new Gson();
        // Replaces the list field with the parsed rows. The reply is expected to be a JSON array
        // of CalcFreightItemModel.
        list = gson.fromJson((String) info,
                new TypeToken<List<CalcFreightItemModel>>() {
                }.getType());

        paint(list);
    }

    private void paint(final List<CalcFreightItemModel> list) {
        // The list view replaces the no-data view even when the parsed list is empty.
        mNoDate.setVisibility(View.GONE);
        mLV.setVisibility(View.VISIBLE);
        // With at least one row, the submit price becomes typed price + first row's rmb + first
        // row's tariff. Example: price "100", rmb "25.00" becomes "25", and tariff "3.50" stays
        // "3.50", giving 100 + 25 + 3.5 = "128.5".
        if (list.size() > 0) {
            totalPrice = yunfei_price.getText().toString().trim();
            String rmb = list.get(0).getRmb().replace(".00", "");
            String tariffRmb = list.get(0).getTariff().replace(".00", "");
            String dollar = list.get(0).getDollar().replace(".00", "");

            // A blank price counts as 0 in the sum.
            if (StringUtils.isBlank(totalPrice)) {
                totalPrice = "0";
            }

            totalPriceSubmit = "" + (Float.valueOf(totalPrice)
                    + Float.valueOf(rmb) + Float.valueOf(tariffRmb));
            // The first row becomes the default choice until another row is tapped.
            mChannelCode = list.get(0).getTransportModeCode();
            mChannelName = list.get(0).getTransportModeName();
        }
        // A new adapter is built for every result, with the typed price and the current channel
        // code as the selected mode.
        adapter = new CalcFreightAdapter(CalculatedFreightActivity.this, list,
                totalPrice);
        adapter.setModeCode(mChannelCode);
        mLV.setAdapter(adapter);
        adapter.setOnItemClickListener(new CalcFreightAdapter.OnItemClickListener() {
            @Override
            public void checkItem(CalcFreightItemModel listdata,
                                  String totalePrice) {
                // On a tap, the adapter is given the tapped mode and redrawn. The total it passes
                // back becomes the price to submit, and the tapped row's code and name become the
                // channel.
                adapter.setModeCode(listdata.transportModeCode + "");
                adapter.notifyDataSetChanged();
                totalPriceSubmit = totalePrice;
                mChannelCode = listdata.transportModeCode;
                mChannelName = listdata.transportModeName;
            }
        });
    }

    @Override
    public void getInfoSuccess(String item) {

    }

    @Override
    public void getInfoErro(String item) {

    }

    @Override
    public void getVideoUrlSuccess(String model) {

    }

    @Override
    public void getVideoUrlError(String message) {

    }
}
