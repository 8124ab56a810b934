/*
 * Edits the receiver name, mobile, region and street address of one order. At start it shows a
 * loading dialog and asks the presenter for two things at once: the order's current address and
 * the country tree. The address reply fills the form and the region codes, and the tree reply is
 * kept for the region picker. The picker walks the tree one level per dialog and keeps the three
 * codes and names in fields. submit later sends these codes with the typed values as JSON, and a
 * successful save returns RESULT_OK and closes the page.
 */
package com.vellatix.hyitong.easy.activity.order;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.AddressModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.order.UpdateAddressPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.order.UpdateAddressView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.StringUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * 修改订单收货地址
 */
public class UpdateAddressActivity extends BaseActivity implements View.OnClickListener, UpdateAddressView {

    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private TextView mOrderCode;//订单号
    private EditText mName;//收货人
    private EditText mMobile;//手机号
    private LinearLayout mLLRegion;//所在地区
    private TextView mRegion;
    private EditText mAddress;//详细地址
    private Button mSave;
    private Dialog mLoadingDialog;

    private String orderID;
    /**
     * The defaults mean no country chosen, with "0" for no state and no city. submit rejects a
     * blank countryCode but sends "0" state and city codes as they are.
     */
    private String countryCode = "", stateCode = "0", cityCode = "0";
    private String countryName = "", stateName = "", cityName = "";
    /**
     * Stays null until loadCountrySuccess parses the tree, and region clicks are ignored while it
     * is null.
     */
    private List<AddressModel> addressList;//国家->州/省->城市
    private UpdateAddressPresenterImp presenterImp;

    @Override
    public int getLayoutId() {
        return R.layout.update_address_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);
        mOrderCode = (TextView) findViewById(R.id.address_code);
        mName = (EditText) findViewById(R.id.address_name);
        mMobile = (EditText) findViewById(R.id.address_mobile);
        mLLRegion = (LinearLayout) findViewById(R.id.LL_address_region);
        mRegion = (TextView) findViewById(R.id.address_region);
        mAddress = (EditText) findViewById(R.id.address_detail);
        mSave = (Button) findViewById(R.id.address_save);
    }

    @Override
    protected void initData() {
        mTitle.setText("修改收货地址");
        orderID = getIntent().getStringExtra("orderID");
        mOrderCode.setText(orderID);
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        mLLRegion.setOnClickListener(this);
        mSave.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        presenterImp = new UpdateAddressPresenterImp(this);
        // One loading dialog covers both requests, but only the address callbacks dismiss it; the
        // country reply does not.
        mLoadingDialog = DailogUtil.showLoadingDialog(this);
        // The two requests may return in either order, because the address reply sets the region
        // codes and names while the country reply only sets addressList.
        presenterImp.loadInfo(orderID);
        presenterImp.loadCountry();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.LL_address_region:
                if (addressList != null) {
                    chooseRegion(addressList, 0);
                }
                break;
            case R.id.address_save:
                submit();
                break;
        }
    }

    private void submit() {
        String name = mName.getText().toString().trim();
        String mobile = mMobile.getText().toString().trim();
        String address = mAddress.getText().toString().trim();
        // Name, mobile and address must be non-blank after trimming, and a country must be set.
        // The state and city codes are not checked, so a country-only choice is sent with "0" for
        // both.
        if (StringUtils.isBlank(name) || StringUtils.isBlank(mobile) || StringUtils.isBlank(countryCode)
                || StringUtils.isBlank(address)) {
            toast("请填写完整的收货信息");
            return;
        }
        // The true flag makes fastjson keep insertion order, so the keys go out in the order they
        // are put below.
        JSONObject obj = new JSONObject(true);
        obj.put("ReceiverName", name);
        obj.put("ReceiverMobile", mobile);
        obj.put("CountryCode", countryCode);
        obj.put("StateCode", stateCode);
        obj.put("CityCode", cityCode);
        obj.put("ReceiverAddress", address);
        // This dialog is dismissed by updateInfoSuccess or updateInfoError.
        mLoadingDialog = DailogUtil.showLoadingDialog(this);
        presenterImp.updateInfo(orderID, obj.toJSONString());
    }

    /**
     * 逐级选择地区：国家，再州/省，再城市；没有下一级时结束。
     */
    private void chooseRegion(final List<AddressModel> list, final int level) {
        View view = View.inflate(this, R.layout.dialog_listview, null);
        ((TextView) view.findViewById(R.id.dialog_listview_TxtTitle)).setText(level == 0 ? "国家/地区" : (level == 1 ? "州/省" : "城市"));
        ListView lv = (ListView) view.findViewById(R.id.dialog_listview_LV);
        lv.setAdapter(new RegionAdapter(list));
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                AddressModel model = list.get(position);
                // Choosing at one level clears every level below it. A new country resets state
                // and city to "0" with empty names, and a new state resets only the city. For
                // example, picking country A and then state B leaves cityCode at "0" until a city
                // is chosen.
                if (level == 0) {
                    countryCode = model.getCode();
                    countryName = model.getName();
                    stateCode = "0";
                    stateName = "";
                    cityCode = "0";
                    cityName = "";
                } else if (level == 1) {
                    stateCode = model.getCode();
                    stateName = model.getName();
                    cityCode = "0";
                    cityName = "";
                } else {
                    cityCode = model.getCode();
                    cityName = model.getName();
                }
                // The names are joined with no separator. After only a country is chosen, the
                // display is just the country name, because the lower names are empty.
                mRegion.setText(countryName + stateName + cityName);
                dialog.dismiss();
                // The next dialog opens only below level 2 and only when the chosen item has
                // children, so the walk stops at a leaf and never goes past city. Each level is a
                // new dialog, shown after the previous one is dismissed.
                if (level < 2 && model.getChildren() != null && model.getChildren().size() > 0) {
                    chooseRegion(model.getChildren(), level + 1);
                }
            }
        });
    }

    /**
     * Lists one level of the tree by name. A null list shows as empty, and getItemId is simply the
     * position.
     */
    private class RegionAdapter extends BaseAdapter {
        private List<AddressModel> data;

        RegionAdapter(List<AddressModel> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are inflated once and then reused through convertView, with only the name text
            // reset.
            if (convertView == null) {
                convertView = LayoutInflater.from(UpdateAddressActivity.this).inflate(R.layout.country_dialog_item, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.dialog_item_Txt)).setText(data.get(position).getName());
            return convertView;
        }
    }

    @Override
    public void loadInfoSuccess(String data) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        try {
            // Each value is read by key from the raw JSON object. The region codes and names from
            // the server replace whatever the fields held, including any picker choice made before
            // this reply arrived.
            JSONObject info = JSON.parseObject(data);
            mName.setText(StringUtil.getToString(info.getString("ReceiverName")));
            mMobile.setText(StringUtil.getToString(info.getString("ReceiverMobile")));
            mAddress.setText(StringUtil.getToString(info.getString("ReceiverAddress")));
            countryCode = StringUtil.getToString(info.getString("CountryCode"));
            countryName = StringUtil.getToString(info.getString("CountryName"));
            stateCode = StringUtil.getToString(info.getString("StateCode"));
            stateName = StringUtil.getToString(info.getString("StateName"));
            cityCode = StringUtil.getToString(info.getString("CityCode"));
            cityName = StringUtil.getToString(info.getString("CityName"));
            mRegion.setText(countryName + stateName + cityName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadInfoError(String error) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        ToastUtil.showShort(this, "网络错误");
    }

    @Override
    public void loadCountrySuccess(String data) {
        try {
            // A failed parse leaves addressList null, so the region row stays inactive.
            addressList = JSON.parseArray(data, AddressModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadCountryError(String error) {
        ToastUtil.showShort(this, "网络错误");
    }

    @Override
    public void updateInfoSuccess(String data) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        try {
            // Only status "0" counts as saved. Any other status shows the failure toast and keeps
            // the form open for another try.
            if ("0".equals(JSON.parseObject(data, ResponseModel.class).getStatus())) {
                ToastUtil.showShort(this, "修改成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showShort(this, "修改失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateInfoError(String error) {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
        ToastUtil.showShort(this, "网络错误");
    }
}
