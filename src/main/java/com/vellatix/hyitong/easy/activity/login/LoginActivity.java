/*
 * Runs the login screen over two paths. The phone and password path checks the input in login(),
 * shows loginDialog and asks the presenter to log in. The answer comes to loadDataSuccess, which
 * on status "0" stores the profile in Pref and opens MainActivity. The WeChat and Sina Weibo path
 * starts in onClick and authorize(); the ShareSDK callbacks post a message through UIHandler to
 * handleMessage, which builds a UserInfoEntity for the presenter, and the server reply reaches
 * onloginSinaAndWechat, which routes to phone binding or the main screen. The two paths use
 * separate loading dialogs, loginDialog and dlg, and loadDataError tells them apart by which one
 * is showing.
 */
package com.vellatix.hyitong.easy.activity.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.base.activity.BaseActivity;
import com.vellatix.hyitong.easy.model.UserInfoEntity;
import com.vellatix.hyitong.easy.model.UserModel;
import com.vellatix.hyitong.easy.mvp.presenter.Imp.login.UserLogPresenterImp;
import com.vellatix.hyitong.easy.mvp.view.login.UserLoginView;
import com.vellatix.hyitong.easy.utils.Consts;
import com.vellatix.hyitong.easy.utils.DailogUtil;
import com.vellatix.hyitong.easy.utils.OssInfoUtil;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.utils.StringUtil;
import com.vellatix.hyitong.easy.utils.ToastUtil;
import com.mob.tools.utils.UIHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

/**
 * Serves as the view of the login presenter, the ShareSDK listener and the handler callback, so
 * password results, third-party authorization results and posted messages all come back to this
 * one object.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, UserLoginView, PlatformActionListener,
        Handler.Callback {
    private RelativeLayout register, forget_pwd;
    private EditText mETPhone, mETPwd;
    private TextView login_btn;
    private UserLogPresenterImp userLogPresenter;
    /**
     * Shown only by login() and dismissed by the presenter callbacks for the password path.
     */
    private Dialog loginDialog = null;
    /**
     * Loading dialog for third-party login; set in onClick before authorize and dismissed by
     * errorLogin, the ShareSDK callbacks, handleMessage or loadDataError.
     */
    private Dialog dlg = null;
    /**
     * Static handle to the live screen, set in initViews and cleared in onDestroy.
     */
    public static LoginActivity instance = null;
    private ImageView weixinImg, sinaImg;
    private IWXAPI iwxapi;
    private boolean sIsWXAppInstalledAndSupported;
    /**
     * Filled in handleMessage after a successful authorization and later sent to
     * BindingPhoneActivity when the server answers status "2".
     */
    private UserInfoEntity userInfo = null;

    /**
     * Member id from the latest successful server reply; it is also written to Pref under
     * "MEMBERID".
     */
    String MemberID;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mETPhone = (EditText) findViewById(R.id.login_ET_phone);
        mETPwd = (EditText) findViewById(R.id.login_ET_pwd);
        login_btn = (TextView) findViewById(R.id.login_btn);
        register = (RelativeLayout) findViewById(R.id.register);
        forget_pwd = (RelativeLayout) findViewById(R.id.forget_pwd);
        weixinImg = (ImageView) findViewById(R.id.weixinImg);
        sinaImg = (ImageView) findViewById(R.id.sinaImg);

        instance = LoginActivity.this;
    }

    @Override
    protected void initData() {
        iwxapi = WXAPIFactory.createWXAPI(LoginActivity.this, "YOUR_WECHAT_APP_ID",
                true); // 初始化一个WXAPIFactory实例
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");// 将该app注册到微信当中
        // True only when the WeChat client is installed and also supports the API.
        sIsWXAppInstalledAndSupported = iwxapi.isWXAppInstalled()
                && iwxapi.isWXAppSupportAPI();
        // 向服务器获取oss上传图片的信息
        OssInfoUtil.showOssDialog(1, this);
    }

    @Override
    protected void initListener() {
        login_btn.setOnClickListener(this);
        register.setOnClickListener(this);
        forget_pwd.setOnClickListener(this);
        weixinImg.setOnClickListener(this);
        sinaImg.setOnClickListener(this);
    }

    @Override
    protected void initEventAndData() {
        // login() and handleMessage both call this presenter, so it has to exist before any click
        // or authorization result is handled.
        userLogPresenter = new UserLogPresenterImp(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login_btn:// 登录
                login();
                break;
            case R.id.register:// 注册
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.forget_pwd:// 忘记密码
                Intent intent_ = new Intent(this, FindPasswordActivity.class);
                startActivity(intent_);
                break;

            case R.id.weixinImg: // 微信登录
                Platform wxPlatform = ShareSDK.getPlatform(Wechat.NAME);
                // With no valid client the user only gets a toast; no dialog is shown and no
                // authorization starts.
                if (wxPlatform.isClientValid()) {
                    // The dialog goes up before authorize so that each ShareSDK callback has a
                    // dialog to dismiss.
                    dlg = DailogUtil.showLoadingDialog(this, "登录中...");
                    authorize(wxPlatform);

                } else {
                    ToastUtil.showShort(this, R.string.WechatError);
                }

                break;
            case R.id.sinaImg: // 新浪微博登录
                Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                if (platform.isClientValid()) {
                    dlg = DailogUtil.showLoadingDialog(this, "登录中...");
                    authorize(ShareSDK.getPlatform(SinaWeibo.NAME));
                } else {
                    toast(R.string.WeboError);
                }
                break;
        }
    }

    /**
     * Drops any still-valid authorization first, so every attempt runs a fresh authorization and
     * fetches fresh user data. showUser(null) asks for the authorizing user's own profile, and the
     * outcome arrives at onComplete, onError or onCancel because this activity is set as the
     * listener.
     */
    private void authorize(Platform plat) {
        try {
            // 移除授权
            if (plat.isAuthValid()) {
                plat.removeAccount(true);
            }
            plat.setPlatformActionListener(this);
            plat.SSOSetting(false); // 设置false表示使用SSO授权方式
            plat.showUser(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void login() {
        // 手机号
        String phone = mETPhone.getText().toString().trim();
        // 密码
        String pwd = mETPwd.getText().toString().trim();
        // Both fields are trimmed, so input made only of spaces counts as empty and sends no
        // request.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showShort(this, "请输入账号");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort(this, "请输入密码");
        } else {
            loginDialog = DailogUtil.showLoadingDialog(this, "登录中...");
            userLogPresenter.login(phone, pwd);
        }
    }

    @Override
    public void loadDataSuccess(Object tData) {
        loginDialog.dismiss();
        UserModel item = JSON.parseObject((String) tData,
                UserModel.class);
        if ("0".equals(item.getStatus())) {
            MemberID = item.getMemberID();
            // 0登陆成功
            Pref.putString(this, "ISLOGIN", "YES");
            Pref.putString(this, "LoginName", item.getLoginName());
            Pref.putString(this, "MEMBERID", MemberID);
            Pref.putString(this, "PHONE", item.getMobile());
            Pref.putString(this, "MOBILECTRYCODE",
                    item.getMobileCountryCode());
            Pref.putString(this, "MerchantType", item.getMerchantType());
            Pref.putString(this, "USERTYPE", item.getUserType());
            Pref.putString(this, "USER_SLOGAN", item.getSlogan());
            Pref.putString(this, "USER_NAME", item.getMemberName());
            // Reset to empty on every successful login.
            Pref.putString(this, "myStateL", "");
            Pref.putString(this, "MemberImgURL", item
                    .getAvatarPic());
            Pref.putSBoolean(this,
                    "IsUpgradeToDistributor",
                    item.IsUpgradeToDistributor());
            // Stored only for user type "2"; for other types any earlier value stays in Pref.
            if ("2".equals(item.getUserType())) {
                Pref.putString(this, "isCanSetSalesPrice", item.getIsCanSetSalesPrice());
            }
            toast("登录成功");
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            // Finishing the screen keeps Back from returning to the login form after success.
            finish();
        } else if ("1".equals(item.getStatus())) {
            toast("用户名密码不正确");
        } else if ("2".equals(item.getStatus())) {
            toast("用户名不存在");
        }
    }

    @Override
    public void loadDataError(Throwable throwable) {
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
            ToastUtil.showShort(this, "网络错误");
        } else {
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
            ToastUtil.showShort(this, throwable.getMessage());
        }
    }

    @Override
    public void onFailure(Throwable e) {
        loginDialog.dismiss();
    }

    @Override
    public void onError(String message) {
        loginDialog.dismiss();
        ToastUtil.showShort(this, message);
    }

    @Override
    public void onSuccessMessage(String message) {

    }

    @Override
    public void onSmstouserSuccess(String message) {

    }

    @Override
    public void onRegisterSuccess(String message) {

    }

    // 1：跳转绑定手机；2：直接进入主页
    private int type = -1;

    /**
     * Type 1 opens BindingPhoneActivity as a third-party bind with registerFlag "1"; type 2 opens
     * MainActivity. Both close this screen. Any other value does nothing and leaves the screen
     * open.
     */
    public void jumpActivity(int type) {

        Intent intent = new Intent();
        if (type == 1) {
            intent.putExtra("isBindOrUpdateThree", true);
            intent.putExtra("registerFlag", "1");
            intent.putExtra("type", "1");
            intent.setClass(LoginActivity.this, BindingPhoneActivity.class);
            startActivity(intent);
            finish();
        } else if (type == 2) {
            intent.setClass(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onloginSinaAndWechat(String message) {

        try {
            if (message.length() > 0) {

                UserModel item = JSON.parseObject(message,
                        UserModel.class);
                if ("0".equals(item.getStatus())) {
                    MemberID = item.getMemberID();
                    Pref.putString(this, "ISLOGIN", "YES");
                    Pref.putString(this, "MEMBERID", MemberID);
                    Pref.putString(LoginActivity.this, "USERTYPE",
                            item.getUserType());
                    // 0登陆成功
                    Pref.putString(this, "USER_NAME", item.getMemberName());
                    Pref.putString(this, "myStateL", "");
                    Pref.putString(LoginActivity.this, "PHONE",
                            item.getMobile());
                    Pref.putString(this, "MOBILECTRYCODE",
                            item.getMobileCountryCode());
                    Pref.putString(this, "MerchantType",
                            item.getMerchantType());
                    Pref.putString(this, "MemberImgURL", item
                            .getAvatarPic());
                    Pref.putString(this, "USER_SLOGAN", item.getSlogan());
                    Pref.putSBoolean(this,
                            "IsUpgradeToDistributor",
                            item.IsUpgradeToDistributor());
                    if ("2".equals(item.getUserType())) {
                        Pref.putString(this, "isCanSetSalesPrice", item.getIsCanSetSalesPrice());
                    }

                    // A null, empty or whitespace-only mobile gives type 1, so a user with no
                    // phone is sent to bind one; for example a mobile of "" routes to
                    // BindingPhoneActivity.
                    if (StringUtils.isBlank(item.getMobile())) {
                        type = 1;
                    } else {
                        type = 2;
                    }

                    String memberId = Pref.getString(LoginActivity.this,
                            "MEMBERID", null);
                    String memberName = Pref.getString(LoginActivity.this,
                            "USER_NAME", null);
                    String ImgURL = Consts.getIMG_URL(this) + Pref.getString(LoginActivity.this, "MemberImgURL", null);

                    jumpActivity(type);

                } else if ("2".equals(item.getStatus())) {
                    MemberID = item.getMemberID();
                    Pref.putString(this, "ISLOGIN", "YES");
                    Pref.putString(this, "MEMBERID", MemberID);
                    // Marks in Pref that this third-party account logged in without full
                    // registration.
                    Pref.putString(LoginActivity.this, "loginBuyerSuccess",
                            "1");
                    Intent intent = new Intent(LoginActivity.this,
                            BindingPhoneActivity.class);
                    intent.putExtra("isBindOrUpdateThree", true);
                    // registerFlag "2" tells the binding screen this case differs from the status
                    // "0" case, which sends "1".
                    intent.putExtra("registerFlag", "2");
                    intent.putExtra("type", "1");
                    Bundle bundle = new Bundle();
                    // Carries the platform profile built in handleMessage, so the binding screen
                    // gets the platform user id, name and avatar.
                    bundle.putSerializable("bean", userInfo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    errorLogin();
                }

            } else {
                errorLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorLogin();
        }

    }

    /**
     * Ends a failed third-party login by closing its loading dialog and showing a generic failure
     * message.
     */
    private void errorLogin() {
        dlg.dismiss();
        ToastUtil.showShort(this, "登录失败");
    }

    /**
     * One message code is shared by all three ShareSDK callbacks; arg1 tells them apart (1
     * complete, 2 error, 3 cancel), and arg2 carries the action.
     */
    private static final int MSG_ACTION_CCALLBACK = 2;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 新授权登录成功回调
     */
    @Override
    public void onComplete(Platform plat, int action,
                           HashMap<String, Object> hashMap) {
        // Hands the result to handleMessage through UIHandler instead of touching views here. The
        // profile map is ignored because handleMessage reads the data from the platform's
        // database.
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 1;
        msg.arg2 = action;
        msg.obj = plat;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * 错误登录失败回调
     */
    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        // Sets arg1 to 2, so handleMessage shows the authorization-failed toast.
        dlg.dismiss();
        Log.d("mrs", "------------onError----------:" + throwable.getMessage());
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        msg.arg1 = 2;
        msg.arg2 = action;
        // handleMessage reads msg.obj as a Platform
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * 新授权登录取消回调
     */
    @Override
    public void onCancel(Platform platform, int action) {
        dlg.dismiss();
        Message msg = new Message();
        msg.what = MSG_ACTION_CCALLBACK;
        // Sets arg1 to 3, so handleMessage shows a cancel message that names the platform.
        msg.arg1 = 3;
        msg.arg2 = action;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every case reads the platform from msg.obj, so each poster has to put the Platform
        // there.
        Platform plat = (Platform) msg.obj;
        String userId = "";
        String userName = "";
        String userGender = "";
        String userIcon = "";
        String imageUrl = "";
        String platformName = plat.getName();
        switch (msg.arg1) {
            case 1: // 成功得到授权
                // 该回调成功之后, 调三方登陆接口
                PlatformDb platDB = plat.getDb();// 获取数平台数据DB
                // 通过DB获取各种数据
                userGender = platDB.getUserGender();
                userIcon = platDB.getUserIcon();
                userId = platDB.getUserId();
                userName = platDB.getUserName();

                // A new entity is made on every successful authorization and replaces any earlier
                // one, so a later status "2" reply sends the newest profile.
                userInfo = new UserInfoEntity();
                if (StringUtils.isNotBlank(userIcon)) {
                    imageUrl = userIcon;
                    userInfo.setImage_Url(imageUrl);
                } else {
                    userInfo.setImage_Url("");
                }
                userInfo.setUserId(userId);
                if (StringUtils.isNotBlank(userName)) {
                    // Emoji are filtered from the name before it is sent; a blank name is replaced
                    // with a fixed placeholder text.
                    userName = StringUtil.filterEmoji(userName);
                    userInfo.setUserName(userName);
                } else {
                    userInfo.setUserName("没有用户名");
                }
                userInfo.setUserType(2);
                // Weibo maps to platform type 3 and WeChat to 2; any other platform leaves the
                // type unset.
                if (StringUtils.equals(SinaWeibo.NAME, platformName)) {
                    userInfo.setPlatType(3);
                } else if (StringUtils.equals(Wechat.NAME, platformName)) {
                    userInfo.setPlatType(2);
                }
                // 性别，0为男，1为女
                if (StringUtils.equals("m", userGender)) {
                    userInfo.setUserGender(0);
                } else if (StringUtils.equals("f", userGender)) {
                    userInfo.setUserGender(1);
                }
                userInfo.setMobile("");
                // 密码
                userInfo.setPassword("");
                userInfo.setPromotionMemberID("");
                userInfo.setRegisterAppType(2);
                // Mobile, password and promotion id are sent empty; the server reply comes back
                // through onloginSinaAndWechat.
                userLogPresenter.loginSinaAndWechat(userInfo);
                break;
            case 2: // 授权失败
                dlg.dismiss();
                ToastUtil.showShort(this, "授权失败");
                break;
            case 3: // 取消授权
                dlg.dismiss();
                // The platform's internal name is swapped for a display name; an unknown platform
                // keeps its internal name in the toast.
                if (StringUtils.equals(SinaWeibo.NAME, platformName)) {
                    platformName = "新浪微博";
                } else if (StringUtils.equals(Wechat.NAME, platformName)) {
                    platformName = "微信";
                }
                ToastUtil.showShort(this, "您取消了" + platformName + "登录");
                break;
        }

        // Returning false reports the message as not consumed by this callback.
        return false;
    }
}
