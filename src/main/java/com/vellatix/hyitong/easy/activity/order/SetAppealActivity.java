/*
 * Lets the user file an appeal against an order: the order id and shop name arrive as intent
 * extras, tapping the type row fetches appeal types from the server and lists them in a dialog,
 * and the submit button sends the appeal. The chosen type's code and name are shared state,
 * written by the adapter's row click and read by sumbit through the label text and dictCodestr. A
 * submit first checks that a reason and a type are present, then builds a JSON AppealInfo string,
 * signs it with a timestamp and posts it. The activity closes only when the reply's status is "0".
 */
package com.vellatix.hyitong.easy.activity.order;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.apache.commons.lang3.StringUtils;

/**
 * 设置
 * 订单 --->申诉
 */
public class SetAppealActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mLinGoBack;
    private TextView mTitle;
    private TextView ss_tv, tv_buyer;
    private EditText et;
    private Button btn;
    /**
     * Both are read from the intent extras "orderID" and "buyerName" in initData; ss_code is also
     * sent as OrderID on submit.
     */
    private String ss_code, ss_buyer;//订单号 、店铺
    /**
     * Written by a dialog row click and sent as AppealType; it stays null until a row is tapped
     * unless sumbit's name match sets it.
     */
    private String dictCodestr;//选择的code
    private String dictNamestr;//选择的申诉类型记录
    private LinearLayout dictcodeLayout;
    private TextView dictcodeName;
    /**
     * Replaced on every successful type-list fetch and handed to a new adapter each time the
     * dialog opens.
     */
    private List<ItemChannel> dictlist;
    /**
     * Kept so that opening the list again dismisses a dialog still showing, and so a row click can
     * close it.
     */
    private Dialog dialog;
    private MyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.view_shenshu;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        mLinGoBack = (LinearLayout) findViewById(R.id.menu_bar_back);
        mTitle = (TextView) findViewById(R.id.title_name);

        ss_tv = (TextView) findViewById(R.id.ss_code);
        tv_buyer = (TextView) findViewById(R.id.ss_buyer);
        et = (EditText) findViewById(R.id.ss_note);
        btn = (Button) findViewById(R.id.ss_sumbit);

        dictcodeLayout = (LinearLayout) findViewById(R.id.DictcodeLayout);
        dictcodeName = (TextView) findViewById(R.id.DictcodeName);
    }

    @Override
    protected void initData() {
        ss_code = getIntent().getStringExtra("orderID");
        ss_buyer = getIntent().getStringExtra("buyerName");
        ss_tv.setText("订单号：" + ss_code);
        tv_buyer.setText("店铺：" + ss_buyer);
    }

    @Override
    protected void initListener() {
        mLinGoBack.setOnClickListener(this);
        dictcodeLayout.setOnClickListener(this);
        btn.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {

    }

    /**
     * Dispatches the three views registered in initListener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.DictcodeLayout://选择申诉类型
                getAppealTypeList();
                break;
            case R.id.menu_bar_back:
                finish();
                break;
            case R.id.ss_sumbit:
                //提交
                sumbit();
                break;
        }
    }

    /**
     * Checks the reason before the type, so one tap shows at most one toast and nothing is sent
     * until both are filled.
     */
    private void sumbit() {
        String appealComments = et.getText().toString().trim();
        // The type name is taken from the label the dialog row click fills, so it stays empty
        // until a type has been chosen.
        String appealDcodeName = dictcodeName.getText().toString().trim();

        if (StringUtils.isEmpty(appealComments)) {
            ToastUtil.showShort(this, "请输入申诉理由");
        } else if (StringUtils.isEmpty(appealDcodeName)) {
            ToastUtil.showShort(this, "请选择申诉类型");
        } else {

            // When the label holds this name, the code sent is forced to "1", whatever dictCodestr
            // held before.
            if (appealDcodeName.equals("商品与类型不符")) {
                dictCodestr = "1";
            }
            // The loading dialog is dismissed in both onError and onResponse.
            final Dialog dlg = DailogUtil.showLoadingDialog(this);
            // escape user input so it cannot break the JSON string
            String escapedComments = JSON.toJSONString(appealComments);
            // JSON.toJSONString on a String returns it quoted and escaped, so dropping the first
            // and last characters keeps only the escaped body; for example, a"b becomes "a\"b",
            // then a\"b.
            escapedComments = escapedComments.substring(1, escapedComments.length() - 1);
            // Builds AppealInfo as one JSON object string from the order id, memberId, the
            // selected code, the label's type name and the escaped comments.
            String AppealInfo = "{\"OrderID\":\"" + ss_code + "\",\"MemberID\":\""+memberId+"\",\"AppealType\":\""+ dictCodestr + "\",\"AppealTypeName\":\""
                    + appealDcodeName + "\",\"AppealComments\":\""+ escapedComments +"\"}";

            String url = "https://api.shop.example:446/api/Order/SubmitAppeal";
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            map.put("AppealInfo", AppealInfo);
            String timestamp = CommonUtil.getTimestamp();
            // The signature is computed over a map holding the same AppealInfo value that is
            // posted, together with the timestamp also sent as ts.
            String sign = CommonUtil.createIntnetSign(map, timestamp);
            OkHttpUtils.post()
                    .url(url)
                    .addParams("ts", timestamp)
                    .addParams("sign", sign)
                    .addParams("AppealInfo", AppealInfo)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dlg.dismiss();
                            ToastUtil.showShort(SetAppealActivity.this, "网络错误");
                        }

                        @Override
                        public void onResponse(String info, int id) {
                            dlg.dismiss();
                            // A status of "0" counts as success: a toast is shown and the screen
                            // closes; any other status keeps the screen open for another try.
                            if ("0".equals(JSON.parseObject(info, ResponseModel.class).getStatus())) {
                                ToastUtil.showShort(SetAppealActivity.this, "提交成功");
                                finish();
                            } else {
                                ToastUtil.showShort(SetAppealActivity.this, "提交失败，请重新提交");
                            }
                        }
                    });
        }


    }

    /**
     * Runs on each tap of the type row, so the list is fetched again every time; it signs an empty
     * map with a fresh timestamp and sends a GET carrying only ts and sign.
     */
    private void getAppealTypeList() {
        String url = "https://api.shop.example:446/api/Order/GetAppealTypeList";
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String timestamp = CommonUtil.getTimestamp();
        String sign = CommonUtil.createIntnetSign(map, timestamp);
        OkHttpUtils.get()
                .url(url)
                .addParams("ts", timestamp)
                .addParams("sign", sign)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                        ToastUtil.showShort(SetAppealActivity.this, "网络错误");
                    }

                    @Override
                    public void onResponse(String info, int id) {
                        // The reply is the list of appeal types the dialog shows.
                        dictlist = JSON.parseArray(info, ItemChannel.class);
                        // Opened only after dictlist is assigned, because Dialog builds its
                        // adapter from that field.
                        SetAppealActivity.this.Dialog();


                    }
                });
    }

    /**
     * Builds a new list view and adapter from dictlist each time; any dialog still showing is
     * dismissed before the field is replaced, so the field always refers to the one shown.
     */
    private void Dialog() {

        View viewCountry = View.inflate(this, R.layout.dialog_listview, null);
        TextView TVtitle = (TextView) viewCountry.findViewById(R.id.dialog_listview_TxtTitle);
        // The dialog's title view is hidden, so only the list is shown.
        TVtitle.setVisibility(View.GONE);
        ListView LV = (ListView) viewCountry.findViewById(R.id.dialog_listview_LV);
        adapter = new MyAdapter(this, dictlist);
        LV.setAdapter(adapter);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(viewCountry);
        dialog.show();
    }

    //dialog 类型列表
    public static class ItemChannel implements Serializable {
        private static final long serialVersionUID = -5973738813661537487L;
        public String dictCode;
        public String dictName;
    }

    /**
     * Declared as an inner class so row clicks can write the activity's selection fields and
     * dismiss its dialog.
     */
    public class MyAdapter extends BaseAdapter implements View.OnClickListener {

        Context mContext;
        List<ItemChannel> data;

        MyAdapter(Context context, List<ItemChannel> list) {
            mContext = context;
            data = list;
        }

        /**
         * Replaces the backing list and tells the list view to redraw its rows.
         */
        public void update(List<ItemChannel> uplist) {
            data = uplist;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of failing.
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
            final ItemChannel titem = (ItemChannel) getItem(position);

            ViewHolder vh;
            // Rows are inflated only when no recycled view is supplied; otherwise the cached
            // holder is reused.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.country_dialog_item, null);
                vh = new ViewHolder();
                vh.Txt = (TextView) convertView.findViewById(R.id.dialog_item_Txt);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }

            vh.Txt.setGravity(Gravity.CENTER);
            // Each row shows the code and name joined by 、; for example, code 1 and name X read
            // 1、X.
            vh.Txt.setText(titem.dictCode + "、" + titem.dictName);

            //设置点击事件

            vh.Txt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stores the chosen code and name; the name also fills the label that sumbit
                    // checks.
                    dictCodestr = titem.dictCode;
                    dictNamestr = titem.dictName;
                    dictcodeName.setText(dictNamestr);
                    dialog.dismiss();
                }
            });
            return convertView;
        }

        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Caches the row's TextView so recycled rows skip findViewById.
     */
    private static class ViewHolder {
        TextView Txt;
    }
}
