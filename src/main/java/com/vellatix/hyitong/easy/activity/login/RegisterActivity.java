/*
 * Signs up a new account by phone number and SMS code, and signs in through WeChat or Weibo
 * authorization. The phone flow runs in steps: getCode validates the number and a per-number send
 * limit kept in Pref, then asks the presenter whether the number is free. onSuccessMessage then
 * asks it to send the code generated on the device, and onSmstouserSuccess records the send and
 * starts the 60-second countdown. register later checks the typed code against the stored code and
 * submits. The social flow runs from onClick through authorize, the ShareSDK listener callbacks,
 * handleMessage and the presenter to onloginSinaAndWechat, which stores the session in Pref and
 * routes to phone binding or the main screen.
 */
package com.vellatix.hyitong.easy.activity.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.CommonHtmlActivity;
import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.UserInfoEntity;
import com.vellatix.hyitong.easy.model.UserItemModel;
import com.vellatix.hyitong.easy.model.UserModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.login.UserLogPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.login.UserLoginView;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.PermissionsUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.StringUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.vellatix.hyitong.easy.view.NumberHelper;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener ,UserLoginView,
        PermissionsUtil.IPermissionsCallback, PlatformActionListener, Handler.Callback{
    private EditText ET_phone, ET_code, ET_pwd;
    private TextView Txt_getCode;
    private UserLogPresenterImp mUserLogPresenter;

    private TextView title_name,register_btn,linAgreement,country_code;
    private LinearLayout menu_bar_back;

    /**
     * Set only after the server reports the SMS as sent; register refuses to submit unless the
     * typed number equals it, so changing the number after getting a code requires a new code.
     */
    private String mRegNum;//短信验证码使用的手机号
    /**
     * Generated by NumberHelper.ranDomNum in getCode, passed to the server through smstouser, and
     * compared with the typed code in register.
     */
    private String mCodeNum;//记录生成的验证码
    /**
     * Written only in register; getCode and the callbacks declare locals with the same name
     * instead of using this field.
     */
    private String mobiles; //注册的手机号码
    /**
     * Carries the number from getCode across the two asynchronous presenter callbacks, which read
     * it here rather than from the response.
     */
    private String mPendingNum; //正在请求验证码的手机号
    /**
     * Replaced by the scode extra returned from SelectCountryActivity; it is sent with the SMS and
     * registration requests and also shown, with "00" removed, beside the number field.
     */
    private String scode="86"; // 国家代码
    /**
     * Chooses the number check in getCode and register: "1" uses StringUtil.isMobile, "2" requires
     * exactly 10 characters, and any other value requires at least 7.
     */
    private String mCcode = "1"; //国内国外地区

    private PermissionsUtil mPermissionsUtil;
    /**
     * Filled only when READ_PHONE_STATE is granted; otherwise it stays null and is passed to
     * Register as null.
     */
    private String DEVICE_ID; //设备唯一标识
    /**
     * The what value of every message the ShareSDK callbacks send to handleMessage; arg1 then
     * tells complete (1), error (2) or cancel (3).
     */
    private static final int MSG_ACTION_CCALLBACK = 2;
    private TimeCount time;
    private ImageView weixinRegister, sinaRegister;
    /**
     * Request code for the country picker, matched in onActivityResult.
     */
    private final int REQ_CODE = 10010;

    private String pwd        = "";
    private String phone;
    /**
     * Loading dialog shown by register and dismissed when the registration reply or a failure
     * arrives.
     */
    private Dialog regdialog = null;
    /**
     * Loading dialog shown while a WeChat or Weibo login is in progress.
     */
    private Dialog dlg = null;
    /**
     * Built in handleMessage from the platform profile, then reused in onloginSinaAndWechat as the
     * bean handed to BindingPhoneActivity.
     */
    private UserInfoEntity userInfo = null;
    /**
     * Sent with the SMS request; onActivityResult sets it to "1" when mCcode is "1" and to "2" for
     * any other region.
     */
    private String countryType = "1"; //国内


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        menu_bar_back = (LinearLayout) findViewById(R.id.menu_bar_back);
        title_name = (TextView) findViewById(R.id.title_name);
        country_code = (TextView) findViewById(R.id.country_code);

        linAgreement = (TextView) findViewById(R.id.linAgreement);
        register_btn = (TextView) findViewById(R.id.register_btn);
        ET_phone = (EditText) findViewById(R.id.ET_phone);
        ET_code = (EditText) findViewById(R.id.ET_code);
        ET_pwd = (EditText) findViewById(R.id.ET_pwd);
        weixinRegister = (ImageView) findViewById(R.id.weixinImg);
        sinaRegister = (ImageView) findViewById(R.id.sinaImg);
        Txt_getCode = (TextView) findViewById(R.id.Txt_getCode);

    }

    @Override
    @SuppressLint("MissingPermission")
    protected void initData() {
        title_name.setText("注册");
        // Asks for READ_PHONE_STATE at startup; the result reaches onPermissionsGranted or
        // onPermissionsDenied through the forwarding in onRequestPermissionsResult and
        // onActivityResult.
        mPermissionsUtil = PermissionsUtil.with(this).requestCode(0)
                .isDebug(true).permissions(Manifest.permission.READ_PHONE_STATE)
                .request();
        // A single 60-second timer ticking once a second, reused for every code request:
        // onSmstouserSuccess starts it, and onFinish re-enables the button.
        time = new TimeCount(60*1000, 1000);
    }

    @Override
    protected void initListener() {
        menu_bar_back.setOnClickListener(this);
        country_code.setOnClickListener(this);
        linAgreement.setOnClickListener(this);
        register_btn.setOnClickListener(this);
        Txt_getCode.setOnClickListener(this);
        weixinRegister.setOnClickListener(this);
        sinaRegister.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // The presenter gets this activity as its view, so the result of each request comes back
        // through one of the callback methods below.
        mUserLogPresenter = new UserLogPresenterImp(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating the views after the activity is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }




    @Override
    public void onClick(View view) {
        int id = view.getId();
        Intent intent = new Intent();
        switch (id) {
            case R.id.menu_bar_back:
                finish();
                break;

            case R.id.Txt_getCode: //获取验证码
                getCode();
                break;

            case R.id.country_code: //选择国家区号
                intent.setClass(this, SelectCountryActivity.class);
                startActivityForResult(intent,REQ_CODE);
                break;

            case R.id.register_btn: //注册按钮
                // Closes the soft keyboard through the decor view's window token before validating
                // and submitting.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                register();

                break;

            case R.id.linAgreement: //海易通协议
                String webViewUrl = "https://mobile.hyitong.com/doc/hytAgreement";
                intent.putExtra("webViewUrl", webViewUrl);
                intent.putExtra("title", "旅包-海易通领队版协议");
                intent.setClass(this , CommonHtmlActivity.class);
                startActivity(intent);
                break;

            case R.id.weixinImg: //微信注册登录
                Platform platformWeixin = ShareSDK.getPlatform(Wechat.NAME);
                // If ShareSDK reports the client as unusable, only a toast is shown and no loading
                // dialog is opened.
                if (!platformWeixin.isClientValid()) {
                    toast(R.string.WechatError);
                    break;
                }
                dlg = DailogUtil.showLoadingDialog(this, "登录中...");
                authorize(platformWeixin);
                break;

            case R.id.sinaImg://微博注册登录
                Platform platformWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (!platformWeibo.isClientValid()) {
                    toast(R.string.WeboError);
                    break;
                }
                dlg = DailogUtil.showLoadingDialog(this, "登录中...");
                authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
                break;

        }
    }

    /**
     * Removes any stored authorization so the user authorizes again, sets this activity as the
     * listener and calls showUser(null), whose result arrives in onComplete, onError or onCancel.
     */
    private  void authorize(Platform plat){
        try{
        if (plat.isAuthValid()) {
            plat.removeAccount(true);
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(false);
        plat.showUser(null);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ------------权限回调-------------
        mPermissionsUtil.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the country picker is handled here; other request codes are only
        // forwarded to PermissionsUtil above.
        if (resultCode == RESULT_OK && requestCode == REQ_CODE ) {
            scode = data.getStringExtra("scode");
            mCcode = data.getStringExtra("ccode");

            if("1".equals(mCcode)){
                countryType = "1";}
            else{
                countryType = "2";
            }
            // For example, an scode of "86" shows as "+86", and "0086" also shows as "+86".
            country_code.setText("+" + scode.replace("00",""));
        }
    }


    /**
     * 获取注册验证码
     *      1.手机号码格式是否正确
     *
     *      2.同一手机号码已发送2次时，10分钟内不能再获取，弹出框（toast）
     *
     *      3.验证手机号码是否注册过，未注册则发送验证码
     */
    private void getCode() {
        String phone=ET_phone.getText().toString().trim();
        if (phone == null || "".equals(phone)) {
            //手机号码为空
            Toast.makeText(this, R.string.phoneInError, Toast.LENGTH_SHORT).show();
            return;
        }
        // Same three-way number check as register, chosen by mCcode.
        if("1".equals(mCcode)){
            //判断中国手机号码是否为真是号码
            if (!StringUtil.isMobile(phone)) {
                Toast.makeText(this, R.string.phoneInError1, Toast.LENGTH_SHORT).show();
                return;
            }
        }else if("2".equals(mCcode)){
            //美国手机号码
            if(phone.length() != 10){
                Toast.makeText(this, R.string.phoneInError1, Toast.LENGTH_SHORT).show();
                return;
            }
        } else{
            if(phone.length() < 7){
                Toast.makeText(this, R.string.phoneInError1, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        //获取待验证的手机号码,如果已发送2次,10分钟内不能再发送
        Boolean mBoolean = true;
        String mobiles = ET_phone.getText().toString().trim();
        // Pref stores this record under the phone number itself; the value has the form
        // "count@millis", as written by onSmstouserSuccess, and "0" means no record.
        String s = Pref.getString(this, mobiles, "0");
        if ("0".equals(s)) {
            mBoolean = true;
        } else {
            //1@351093219753
            String[] tmp = s.split("@");
            // Fewer than two sends are always allowed. Otherwise a send is allowed only after
            // 600000 ms; for example, a record "2@T" blocks until currentTimeMillis reaches T +
            // 600000.
            if (Integer.parseInt(tmp[0]) < 2) {
                //发送次数少于2次
                mBoolean = true;
            } else {
                //次数够了
                long time = Long.parseLong(tmp[1]);
                if (time + 10 * 60 * 1000 <= System.currentTimeMillis()) {
                    //已经过了10分钟,可以重新操作
                    mBoolean = true;
                } else {
                    //还是等一等再用
                    mBoolean = false;
                    toast("请10分钟后在操作");
                }
            }
        }
        if (mBoolean) {
            // A new code is generated on every allowed request, so a code received earlier stops
            // matching once another request is made.
            mCodeNum = String.valueOf(NumberHelper.ranDomNum());
            mPendingNum = mobiles;
            //验证手机号码是否注册
            mUserLogPresenter.CheckMobileIsAvailable(mobiles);
        }
    }

    @Override
    public void loadDataSuccess(Object tData) {
    }

    @Override
    public void loadDataError(Throwable throwable) {
        // Dismisses whichever loading dialog is open, social login or registration, before showing
        // the toast.
        if(dlg != null && dlg.isShowing()){
            dlg.dismiss();
        }
        if(regdialog != null){
            regdialog.dismiss();
        }
        ToastUtil.showShort(RegisterActivity.this, "网络错误");
    }



    @Override
    public void onError(String message) {
    }

    /**
     * Opens MainActivity and finishes this screen, so going back does not return to sign-up.
     */
    public void registerJump(){
        Intent intent = new Intent(RegisterActivity.this ,MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 服务端的手机号码验证回调处理
     * @param message
     */
    @Override
    public void onSuccessMessage(String message) {
        // Handles the availability check started by getCode: status "0" means the number is taken,
        // and "1" means it is free, which triggers the SMS request. Any other status, or a parse
        // failure, only ends the flow without a message.
        try {
            //交代回来的信息处理
            UserModel res = JSON.parseObject(message, UserModel.class);
            String mobiles = mPendingNum;
            if ("0".equals(res.getStatus())) {
                toast("抱歉，此手机号已注册!");
            } else if ("1".equals(res.getStatus())) {
                //发送验证码给服务器
                mUserLogPresenter.smstouser(scode, mobiles, countryType, mCodeNum);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 服务端回调处理
     * @param message
     */
    @Override
    public void onSmstouserSuccess(String message){
        try {
            //交代回来的信息处理
            UserModel res = JSON.parseObject(message, UserModel.class);
            if ("0".equals(res.getResultCode())) {
                toast("短信已发送呐!");
                //发送成功,更新验证次数
                String mobiles = mPendingNum;
                // Re-reads the send record to update its count: 0 becomes 1, 1 becomes 2, and 2
                // becomes 1. A third send can only happen after the 10-minute wait, so it starts a
                // new window.
                int sent = Integer.parseInt(Pref.getString(this, mobiles, "0").split("@")[0]);
                int sendCount = sent < 2 ? sent + 1 : 1; //该号码已发送验证码的次数
                // Recording the number here is what lets register accept a code for it.
                mRegNum = mobiles;
                // The button stays disabled until TimeCount.onFinish runs, 60 seconds later.
                Txt_getCode.setEnabled(false);
                time.start();
                // Stores "count@now", so the 10-minute wait in getCode is measured from this
                // latest send.
                Pref.putString(this, mobiles, sendCount + "@" + System.currentTimeMillis());
            } else if ("1".equals(res.resultCode)){ //服务器错误
                Toast.makeText(this, "",Toast.LENGTH_SHORT);
                toast("抱歉，短信发送失败!请重试!");
            }else if ("2".equals(res.resultCode)){ //号码错误
                toast("抱歉，手机号码错误！请输入正确的电话号码!");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 注册结果回调
     * @param message
     */
    @Override
    public void onRegisterSuccess(String message){
        regdialog.dismiss();
        try {
            UserItemModel userModel = JSON.parseObject(message, UserItemModel.class);
            // Status "0" means the account was created: session fields are written to Pref and the
            // app moves to MainActivity. Statuses "1" and "2" only show a toast.
            if ("0".equals(userModel.getStatus())) {

                try{
                    // Closes the login screen if LoginActivity holds an instance; any exception,
                    // including one from a null instance, is ignored.
                    LoginActivity.instance.finish();
                } catch (Exception e){}

                //存储文件
                Pref.putString(this, "ISLOGIN", "YES");
                Pref.putString(this, "LoginName", userModel.getLoginName());
                Pref.putString(this, "MEMBERID", userModel.getMemberID());
                Pref.putString(this, "PHONE", userModel.getMobile());
                // The country code stored here comes from this screen's selection, not from the
                // server reply.
                Pref.putString(this, "MOBILECTRYCODE", scode);
                Pref.putString(this, "loginBuyerSuccess", "1");
                Pref.putString(this, "myStateL", "1");
                Pref.putString(this, "USERTYPE", userModel.getUserType());
                Pref.putString(this, "USER_NAME", userModel.getMemberName());
                //用户类型为2时，存入是否有价格修改权限
                if ("2".equals(userModel.getUserType())){
                    Pref.putString(this, "isCanSetSalesPrice", userModel.getIsCanSetSalesPrice());
                }
                Pref.putString(this, "MemberImgURL", userModel.getAvatarPic());
                toast(R.string.registerSuccess);
                registerJump();
            } else if ("1".equals(userModel.getStatus())) {
                toast(R.string.registerError);
            }else if ("2".equals(userModel.getStatus())){
                toast(R.string.phoneCheckError);
            }
        }catch (Exception e){
            e.printStackTrace();
            toast(R.string.registerError);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // Only the registration dialog is dismissed here; the social-login dialog is handled in
        // loadDataError and the login callbacks.
        if(regdialog != null){
            regdialog.dismiss();
        }
        toast("网络错误");
    }

    /**
     * 权限允许，获取设备唯一标识码
     *
     * @param requestCode
     * @param permission
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onPermissionsGranted(int requestCode, String... permission) {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getDeviceId can still throw SecurityException, which leaves DEVICE_ID null, just as
            // a denial would.
            DEVICE_ID = tm.getDeviceId();
        } catch (SecurityException e) {
            DEVICE_ID = null;
        }
    }

    /**
     * 权限被拒接
     *
     * @param requestCode
     * @param permission
     */
    @Override
    public void onPermissionsDenied(int requestCode, String... permission) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionsUtil needs this forwarding to call onPermissionsGranted or
        // onPermissionsDenied.
        mPermissionsUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * 时间计数器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            Txt_getCode.setText("重新获取");
            Txt_getCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division shows whole seconds; for example, 59999 ms left displays as 59.
            String msg = "剩余" + "（" + millisUntilFinished / 1000 + "秒）";
            Txt_getCode.setText(msg);
        }
    }





    /**
     * 注册验证，对数据进行验证
     */

    private void register() {
        // Fills the mobiles field, so the number being checked is the one currently typed, not the
        // one that requested the code.
        mobiles = ET_phone.getText().toString().trim();
        String code = ET_code.getText().toString().trim();
        pwd = ET_pwd.getText().toString().trim();


        if (StringUtils.isBlank(mobiles)) {
            toast(R.string.phoneInError);
            return;
        }else{
            if("1".equals(mCcode)){
                //判断中国手机号码是否为真是号码
                if (!StringUtil.isMobile(mobiles)) {
                    toast(R.string.phoneInError1);
                    return;
                }
            }else if("2".equals(mCcode)){
                //美国手机号码
                if(mobiles.length() != 10){
                    toast(R.string.phoneInError1);
                    return;
                }
            } else{
                if(mobiles.length() < 7){
                    toast(R.string.phoneInError1);
                    return;
                }
            }
        }
        // These checks tie the code to the number: mRegNum is blank until an SMS has been sent, it
        // must equal the current number, and the typed code must equal mCodeNum from the latest
        // request.
        if (StringUtils.isBlank(mRegNum)) {
            toast(R.string.codeError);
            return;
        } else if (!StringUtils.equals(mRegNum, mobiles)) {
            toast(R.string.phoneAndCodeError);
            return;
        } else if (mCodeNum == null || code == null || !mCodeNum.equals(code)) {
            toast(R.string.codeInError);
            return;
        }
        // Accepted password lengths run from 6 to 18 characters inclusive, counted after trimming.
        if (StringUtils.isBlank(pwd)) {
            toast(R.string.inPasswordError);
            return;
        } else if (pwd.length() < 6) {
            toast(R.string.passwordError);
            return;
        } else if (pwd.length() > 18) {
            toast(R.string.passwordErrorM);
            return;
        }
        //提交注册
        mUserLogPresenter.Register(scode, mobiles, pwd, DEVICE_ID, 2);
        //注册显示进度
        regdialog = DailogUtil.showLoadingDialog(this, "注册中...");
    }


    @Override
    public void onCancel(Platform plat, int action) {
        // Cancellation is sent as arg1 3, with the action in arg2 and the Platform in obj;
        // handleMessage turns the platform name into a readable label for the toast.
        dlg.dismiss();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform plat, int action,
                           HashMap<String, Object> res) {
        // The res map is not passed on; handleMessage reads the profile from plat.getDb() instead.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform plat, int action, Throwable t) {
        // Error is sent as arg1 2; handleMessage only shows an authorization-failure toast for it.
        dlg.dismiss();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        // handleMessage reads msg.obj as a Platform
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Messages reach this method from the three listener callbacks, each of which puts the
        // Platform in obj.
        Platform plat = (Platform) msg.obj;
        String name = plat.getName();
        switch (msg.arg1) {
            case 1: {
                // On success the profile stored in the platform's PlatformDb is copied into a new
                // userInfo that is sent to the server.
                PlatformDb platDB = plat.getDb();

                String userGender = platDB.getUserGender();//性别
                String userIcon = platDB.getUserIcon();//头像
                String userID = platDB.getUserId();   //userID
                String userName = platDB.getUserName(); //userName
                /** 更新提交服务器用的用户信息对象*/
                userInfo = new UserInfoEntity();
                // A blank avatar is sent as an empty string rather than null.
                if(StringUtils.isNotBlank(userIcon)){
                    userInfo.setImage_Url(userIcon);   //头像
                } else {
                    userInfo.setImage_Url("");
                }
                userInfo.setUserId(userID);

                // A non-blank name has its emoji stripped by StringUtil.filterEmoji; a blank name
                // is replaced with a fixed placeholder.
                if(StringUtils.isNotBlank(userName)){
                    userName = StringUtil.filterEmoji(userName);
                    userInfo.setUserName(userName);
                }else {
                    userInfo.setUserName("没有用户名");
                }

                userInfo.setUserType(2);

                // platType is 3 for SinaWeibo and 2 for Wechat; for any other platform name it is
                // left unset.
                if(StringUtils.equals("SinaWeibo",name)){
                    userInfo.setPlatType(3); //platType 2-微信，3-微博
                }else if(StringUtils.equals("Wechat",name)){
                    userInfo.setPlatType(2);
                }

                // Gender "m" maps to 0 and "f" maps to 1; any other value leaves the gender unset.
                if(StringUtils.equals("m",userGender)){
                    userInfo.setUserGender(0);
                }else if(StringUtils.equals("f",userGender)){
                    userInfo.setUserGender(1);
                }

                userInfo.setMobile("");
                userInfo.setPassword("");
                userInfo.setPromotionMemberID("");
                userInfo.setRegisterAppType(2);

                // The server reply arrives in onloginSinaAndWechat; dlg stays open until that
                // callback dismisses it.
                mUserLogPresenter.loginSinaAndWechat(userInfo);

            }
            break;
            case 2: {
                dlg.dismiss();
                toast("授权失败");
            }
            break;
            case 3: {
                dlg.dismiss();
                if(StringUtils.equals("SinaWeibo",name)){
                    name = "新浪微博";
                }else if(StringUtils.equals("Wechat",name)){
                    name = "微信";
                }
                toast("您取消了" + name + "登录");
            }
            break;
            default:break;
        }
        // Returning false marks the message as not consumed by this callback.
        return false;
    }


    /**
     * 服务端微博微信登录回调处理
     * @param message
     */
    @Override
    public void onloginSinaAndWechat(String message){
        try {
            UserModel item = JSON.parseObject(message, UserModel.class);
            // Status "0" is a full login: session fields go to Pref, and the presence of a mobile
            // number decides the next screen.
            if ("0".equals(item.getStatus())){

                try{
                    LoginActivity.instance.finish();
                } catch (Exception e){}

                //登录成功
                Pref.putString(this, "ISLOGIN", "YES");
                Pref.putString(this, "MEMBERID", item.getMemberID());
                Pref.putString(this,"USERTYPE", item.getUserType());
                Pref.putString(this, "USER_NAME", item.getMemberName());
                Pref.putString(this, "PHONE",item.getMobile());
                Pref.putString(this, "MOBILECTRYCODE", item.getMobileCountryCode());
                Pref.putString(this, "myStateL", "1");
                Pref.putString(this,"MemberImgURL",item.getAvatarPic());
                Pref.putString(this,"USER_SLOGAN",item.getSlogan());
                Pref.putSBoolean(this, "IsUpgradeToDistributor", item.IsUpgradeToDistributor());

                //用户类型为2时，存入是否有价格修改权限
                if("2".equals(item.getUserType())){
                    Pref.putString(this,"isCanSetSalesPrice",item.getIsCanSetSalesPrice());
                }
                //判断手机号码跳转
                if(StringUtils.isBlank(item.getMobile())){
                    jumpActivity(1);
                } else {
                    jumpActivity(2);
                }
                dlg.dismiss();
            }else if("2".equals(item.getStatus())){
                dlg.dismiss();
                Pref.putString(this, "ISLOGIN", "YES");
                Pref.putString(this, "MEMBERID", item.getMemberID());
                Pref.putString(this, "loginBuyerSuccess", "1");
                Intent intent = new Intent();
                // flag 绑定
                intent.putExtra("isBindOrUpdateThree", true);
                intent.putExtra("registerFlag", "2");
                intent.putExtra("type", "1");
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", userInfo);
                intent.putExtras(bundle);
                intent.setClass(this, BindingPhoneActivity.class);
                startActivity(intent);
                finish();
            } else {
                dlg.dismiss();
                toast("登录失败");
            }
        }catch (Exception e){
            e.printStackTrace();
            // The dialog is dismissed only if it exists and is still showing, because the
            // exception may have been thrown after it was already dismissed.
            if (dlg != null && dlg.isShowing()) {
                dlg.dismiss();
            }
            toast("登录失败");
        }

    }


    /**
     * 跳转类型，1.跳转到绑定手机号 2.跳转到首页
     */
    public void jumpActivity(int type){
        // Type 1 opens phone binding and type 2 opens MainActivity; any other value does nothing
        // and leaves this screen open.
        if(type == 1){
            Intent intent = new Intent();
            // flag 绑定
            intent.putExtra("isBindOrUpdateThree", true);
            intent.putExtra("registerFlag", "1");
            intent.putExtra("type", "1");
            intent.setClass(this, BindingPhoneActivity.class);
            startActivity(intent);
            finish();
        } else if (type == 2){
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

    }


}
