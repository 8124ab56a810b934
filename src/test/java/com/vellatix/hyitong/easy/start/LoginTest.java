/*
 * Drives the login screen against members inserted straight into the store, each with the password
 * "123456". A successful login writes the member's fields into Pref and opens the main screen.
 * Empty fields are refused locally, and a wrong password or an unknown name is refused by the
 * server. None of these refusals opens a screen or sets ISLOGIN. The WeChat and Weibo buttons stop
 * with a toast because neither app is installed.
 */
package com.vellatix.hyitong.easy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.activity.login.LoginActivity;
import com.vellatix.hyitong.easy.utils.Pref;

import org.junit.Test;

/** Log in with account and password; WeChat / Weibo sign-in (no client app here). */
public class LoginTest extends AppTest {

    /** A member in the server's store, not logged in on the phone. */
    private static JSONObject member(String loginName, String mobile) {
        JSONObject m = new JSONObject();
        m.put("LoginName", loginName);
        m.put("Password", "123456");
        m.put("Mobile", mobile);
        m.put("MobileCountryCode", "86");
        m.put("MerchantType", "1");
        m.put("UserType", "2");
        m.put("Slogan", "一路同行");
        m.put("MemberName", "小王");
        m.put("AvatarPic", "SharePic/BuyerPhoto/Avatar/a.png");
        m.put("IsUpgradeToDistributor", false);
        m.put("IsCanSetSalesPrice", "true");
        // Inserting with "MemberID" as the key gives the record the id the test later compares
        // with the MEMBERID pref.
        return store().insert("members", "MemberID", m);
    }

    private static void login(LoginActivity a, String account, String pwd) {
        type(a, R.id.login_ET_phone, account);
        type(a, R.id.login_ET_pwd, pwd);
        a.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void logInWithMobileAndPasswordStoresTheMemberAndOpensTheMainShell() {
        JSONObject m = member("login-1", "13900000101");
        LoginActivity a = open(LoginActivity.class, new Intent());
        // The mobile is typed with spaces around it and login still succeeds, so the account is
        // trimmed.
        login(a, " 13900000101 ", "123456");
        next(a, MainActivity.class);
        assertEquals("登录成功", toast());
        assertTrue(a.isFinishing());
        assertEquals("YES", Pref.getString(a, "ISLOGIN", null));
        assertEquals(m.getString("MemberID"), Pref.getString(a, "MEMBERID", null));
        assertEquals("login-1", Pref.getString(a, "LoginName", null));
        // PHONE comes from the member's Mobile, and the other prefs come from LoginName,
        // MemberName, Slogan and AvatarPic.
        assertEquals("13900000101", Pref.getString(a, "PHONE", null));
        assertEquals("小王", Pref.getString(a, "USER_NAME", null));
        assertEquals("一路同行", Pref.getString(a, "USER_SLOGAN", null));
        assertEquals("SharePic/BuyerPhoto/Avatar/a.png", Pref.getString(a, "MemberImgURL", null));
        assertEquals("true", Pref.getString(a, "isCanSetSalesPrice", null));
    }

    @Test
    public void emptyFieldsAndRefusedLoginsKeepTheUserOnLogin() {
        member("login-2", "13900000102");
        LoginActivity a = open(LoginActivity.class, new Intent());
        // An account made only of spaces is refused locally, like an empty one.
        login(a, "  ", "123456");
        assertEquals("请输入账号", toast());
        login(a, "login-2", "");
        assertEquals("请输入密码", toast());
        // A wrong password and an unknown name give different server messages, so each needs a
        // wait.
        login(a, "login-2", "654321");
        waitFor(() -> "用户名密码不正确".equals(toast()));
        login(a, "nobody-here", "123456");
        waitFor(() -> "用户名不存在".equals(toast()));
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        // After all four refusals no login state is stored.
        assertNull(Pref.getString(a, "ISLOGIN", null));
    }

    @Test
    public void weChatAndWeiboSignInFailWithoutTheirApps() {
        LoginActivity a = open(LoginActivity.class, new Intent());
        a.findViewById(R.id.weixinImg).performClick();
        assertEquals("请您先安装微信", toast());
        a.findViewById(R.id.sinaImg).performClick();
        assertEquals("请您先安装微博", toast());
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(Pref.getString(a, "ISLOGIN", null));
    }
}
