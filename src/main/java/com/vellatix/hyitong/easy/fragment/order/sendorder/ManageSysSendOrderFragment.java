/*
 * Drives a send-order form: it reads the order and its transport mode from the host activity's
 * intent, asks the presenter for tax figures, lets the user pick a transport channel, then posts a
 * JSON send request. Subclasses change behaviour only through billtype(): "1" requires a typed
 * tracking number, "2" leaves the number to the server and shows the one returned, and the base
 * returns "0". processLogic must run before any click, because it creates the presenter and reads
 * orderID and memberID, which getCondition later sends. Presenter replies arrive in
 * onSendSuccess/onSendError and onGetSuccess/onGetError, and the loading dialog that submit opens
 * is dismissed in both send callbacks.
 */
package com.vellatix.hyitong.easy.fragment.order.sendorder;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.order.SelfTransportSendOrderActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.MyChannelDetailsListActivity;
import com.vellatix.hyitong.easy.base.fragment.BaseFragment;
import com.vellatix.hyitong.easy.listener.CallBackValue;
import com.vellatix.hyitong.easy.model.OrderListModel;
import com.vellatix.hyitong.easy.model.ResponseModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.order.SysTransportSendOrderPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.order.SysTransportSendOrderView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.JsonUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.StringUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;

import java.lang.ref.WeakReference;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ManageSysSendOrderFragment extends BaseFragment implements SysTransportSendOrderView,View.OnClickListener {

    SysTransportSendOrderPresenterImp presenterImp;
    /**
     * Set in loadViewLayout; every later use goes through get(), which returns null once the
     * activity has been collected.
     */
    private WeakReference<FragmentActivity> activity;
    private TextView sd_code;       //单号
    private EditText sd_shift;      //转运单号
    private LinearLayout LL_warehouse;//转运方式
    private TextView sd_warehouse; //仓库名称
    private TextView send_order_prompt;
    /**
     * Read from the intent extra "type". "2" shows the order's current mode at start, and together
     * with modeType "3" it opens the self-transport screen.
     */
    private String mType; //1 转运    2 发货
    private String orderID; //订单号
    private String memberID;
    private String modeCode; //物流方式Code
    private String modeName;//物流方式名称
    /**
     * Sent as trackingNum. It is read from the edit field only for bill type "1" and is reset to
     * empty on each other submit.
     */
    private String TrackingNum = "";
    private Dialog mDialog;
    public Button sd_submit; //提交

    private String modeType = ""; //1.转运中心转运2.临时代转运方式  3.其他转运方式

    private TextView txt_C_money;       //国内税费
    private TextView txt_Other_money;   //跨境贸易税费

    private OrderListModel orderInfo;

    /**
     * The host activity itself, cast in processLogic. If the host does not implement
     * CallBackValue, the cast throws and the catch there skips the rest of setup.
     */
    private CallBackValue callBackValue;        //call back value

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.systransport_sendorder_layout, null);
        activity = new WeakReference<>(getActivity());
        return v;
    }


    @Override
    protected void bindViews(View view) {
        sd_code = (TextView) view.findViewById(R.id.sd_code);
        sd_shift = (EditText) view.findViewById(R.id.sd_shift);
        send_order_prompt = (TextView) view.findViewById(R.id.send_order_prompt);
        LL_warehouse = (LinearLayout) view.findViewById(R.id.LL_warehouse);
        sd_warehouse = (TextView) view.findViewById(R.id.sd_warehouse);

        txt_C_money = (TextView) view.findViewById(R.id.txt_C_money);
        txt_Other_money = (TextView) view.findViewById(R.id.txt_crossborder_money);

        sd_submit = (Button) view.findViewById(R.id.sd_submit);
    }

    @Override
    protected void processLogic() {

        // Any exception in this block, such as a missing or malformed "orderInfo" extra, stops
        // setup at that step, and the steps after it, including presenter creation, do not run.
        try {
            callBackValue = (CallBackValue)activity.get();
            mType = activity.get().getIntent().getStringExtra("type");
            memberID = Pref.getString(activity.get(), "MEMBERID", null);
            orderInfo = JSON.parseObject(activity.get().getIntent().getStringExtra("orderInfo"), OrderListModel.class);
            orderID = orderInfo.getOrderID();
            sd_code.setText(orderID);
            // Appending "" turns the mode code into a string whatever its type; a null object code
            // would become the text "null".
            modeCode = orderInfo.getTransportModeCode() + "";
            modeName = orderInfo.getTransportModeName();
            // Only delivery type "2" starts with the order's mode shown. Otherwise the channel
            // label stays blank, which blocks submit until a channel is picked.
            if("2".equals(mType))
                sd_warehouse.setText(modeName);
            else
                sd_warehouse.setText("");

            presenterImp = new SysTransportSendOrderPresenterImp(this);


            // The result arrives in onGetSuccess or onGetError.
            presenterImp.getTaxInfo(orderID);

            // Bill type "2" gets its tracking number from the server, so the field is made
            // non-focusable. Every other type must have the number typed in.
            if("2".equals(billtype())){
                send_order_prompt.setVisibility(View.VISIBLE);
                sd_shift.setHint("(提交后自动生成)");
                sd_shift.setFocusable(false);
                sd_shift.setFocusableInTouchMode(false);
            }else{
                send_order_prompt.setVisibility(View.GONE);
                sd_shift.setHint("请输入转运单号");
                sd_shift.setFocusableInTouchMode(true);
                sd_shift.setFocusable(true);
                sd_shift.requestFocus();
            }
        }catch (Exception e){

            e.printStackTrace();
        }
    }

    @Override
    protected void setListener() {
        sd_submit.setOnClickListener(this);
        LL_warehouse.setOnClickListener(this);
    }

    // 1 货场供应链 2 宅急送
    protected String billtype(){

        return "0";
    }


    @Override
    public void onSendSuccess(String response) {
        try {
            ResponseModel model = JSON.parseObject(response, ResponseModel.class);
            if (mDialog != null)
                mDialog.dismiss();
            if ("0".equals(model.getResultCode())) {
                ToastUtil.showShort(activity.get(), "发货成功");
                callBackValue.SendMessageValue(billtype());
                if("2".equals(billtype())){
                    sd_shift.setText(model.getTrackingNum());
                    ToastUtil.showShort(getActivity(), "发货成功，请将单号标记在您的包裹外箱上！");
                    sd_submit.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.showShort(activity.get(), model.getResultMsg()+"");
            }
        }catch(Exception e){

            e.printStackTrace();
            // Any failure here, such as an unparsable reply, ends in the generic network-error
            // toast.
            onSendError(e.getMessage());
        }
    }

    @Override
    public void onSendError(String message) {
        if (mDialog != null)
            mDialog.dismiss();
        ToastUtil.showShort(activity.get(), "网络错误");
    }

    @Override
    public void onGetSuccess(String response) {

        try {
            // Both fee fields are read from the reply by key and formatted through
            // StringUtil.rint. A missing or non-numeric value is swallowed silently, and if the
            // first field fails the second is left unset too.
            txt_Other_money.setText(StringUtil.rint(Double.valueOf(JsonUtil.getJsonValue(response,"CrossBorderTaxFee"))));
            txt_C_money.setText(StringUtil.rint(Double.valueOf(JsonUtil.getJsonValue(response,"CTaxFee"))));

        } catch (Exception e){

        }

    }

    @Override
    public void onGetError(String message) {

        ToastUtil.showShort(activity.get(),message);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 202:
                    modeName = data.getExtras().getString("name");
                    modeCode = data.getExtras().getString("code");
                    modeType = data.getExtras().getString("type");
                    // Mode type "3" leaves the label unchanged. For transfer ("1") the host simply
                    // closes, and for delivery ("2") the order and the chosen mode are passed to
                    // the self-transport screen.
                    if (!"3".equals(modeType))
                        sd_warehouse.setText(modeName);
                    if ("1".equals(mType) && "3".equals(modeType)) {
                        activity.get().finish();
                    } else if ("2".equals(mType) && "3".equals(modeType)) {

                        Intent it = new Intent();
                        it.putExtra("orderInfo", JSON.toJSONString(orderInfo));
                        it.putExtra("tcode", modeCode);
                        it.putExtra("tname", modeName);
                        it.putExtra("type", "2");
                        it.setClass(activity.get(), SelfTransportSendOrderActivity.class);
                        startActivityForResult(it, 203);
                    }
                    break;

                case 203:
                    // When the self-transport screen returns OK, the host closes with RESULT_OK,
                    // which passes the success on to whatever opened it.
                    activity.get().setResult(Activity.RESULT_OK);
                    activity.get().finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.sd_submit:
                // The channel label also serves as the check that a mode has been chosen, since it
                // is blank until set in processLogic or from the picker.
                if(StringUtils.isEmpty(sd_warehouse.getText().toString().trim())){
                    ToastUtil.showShort(activity.get(),"请选择转运渠道");
                    break;
                }
                if("1".equals(billtype())){
                    TrackingNum = sd_shift.getText().toString();
                    if(StringUtils.isEmpty(TrackingNum)){
                        ToastUtil.showShort(activity.get(),"请输入转运单号");
                        break;
                    }
                }else{
                    TrackingNum = "";
                }
                submit();
                break;

            case R.id.LL_warehouse:
                intent.putExtra("type", "2");
                intent.setClass(activity.get(), MyChannelDetailsListActivity.class);
                startActivityForResult(intent, 202);
                break;
            default:
                break;
        }
    }
    /**
     * The request is sent before the loading dialog opens. The dialog is kept in mDialog so that
     * the send callbacks can dismiss it.
     */
    private void submit() {

        presenterImp.sendOrder(getCondition());
        mDialog = DailogUtil.showLoadingDialog(activity.get());
    }

    /**
     * Builds the send body from the fields collected so far; for example, type "1" with typed
     * number ABC123 sends sendType "1" and trackingNum "ABC123". clearancePrice is always "0" and
     * the comments are always empty. A JSONException drops the keys after it, but the partial
     * object is still returned.
     */
    private String getCondition() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("sendType", billtype());
            obj.put("orderID", orderID);
            obj.put("trackingNum", TrackingNum);
            obj.put("memberID", memberID);
            obj.put("sendOrderComments", "");
            obj.put("transportModeCode", modeCode);
            obj.put("transportModeName", modeName);
            obj.put("clearancePrice", "0");
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return obj.toString();
    }
}
