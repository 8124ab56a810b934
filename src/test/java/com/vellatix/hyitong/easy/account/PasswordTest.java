/*
 * Tests the password screens and the bound phone against the in-process server. Each test logs in
 * a fresh member, opens the screen from an intent, types into fields, and taps. Errors found on
 * the device are asserted at once, while errors from the server are awaited with waitFor. SMS and
 * mail codes are read from the store's smsMessages and mails tables, just as a user would read
 * them on the phone.
 */
package com.vellatix.hyitong.easy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.login.BindingPhoneActivity;
import com.vellatix.hyitong.easy.activity.login.FindPasswordActivity;
import com.vellatix.hyitong.easy.activity.mine.FindPaymentPasswordActivity;
import com.vellatix.hyitong.easy.activity.mine.PasswordActivity;
import com.vellatix.hyitong.easy.activity.mine.SettingPasswordActivity;
import com.vellatix.hyitong.easy.activity.mine.UpadatePhoneActivity;
import com.vellatix.hyitong.easy.utils.Pref;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Login and pay passwords, forgotten ones, the bound phone. */
public class PasswordTest extends AppTest {

    /** The code last sent by SMS to that number (what the phone receives). */
    private static String sms(String mobile) {
        // The list is scanned from newest to oldest, so the latest code for the number wins; the
        // method returns null if none was sent.
        List<JSONObject> sent = store().table("smsMessages");
        for (int i = sent.size() - 1; i >= 0; i--) {
            // endsWith also matches a stored number with extra leading characters.
            if (sent.get(i).getString("mobile").endsWith(mobile)) {
                return sent.get(i).getString("contents");
            }
        }
        return null;
    }

    private static SettingPasswordActivity settings(PasswordActivity passwords, int row) {
        tap(passwords, row);
        // The tap must start SettingPasswordActivity, which is built from that intent; its title
        // is set after creation, so the helper waits until it is non-empty.
        SettingPasswordActivity s = open(SettingPasswordActivity.class, next(passwords, SettingPasswordActivity.class));
        waitFor(() -> !text(s, R.id.title_name).isEmpty());
        return s;
    }

    private static void fill(Activity a, String old, String pwd, String confirm) {
        type(a, R.id.ET_oldPwd, old);
        type(a, R.id.ET_newPwd01, pwd);
        type(a, R.id.ET_newPwd02, confirm);
        // password_bottom submits all three fields, so each call to fill is one attempt.
        tap(a, R.id.password_bottom);
    }

    @Test
    public void changeTheLoginPassword() {
        JSONObject me = loginAs("pw-login");
        PasswordActivity passwords = open(PasswordActivity.class, new Intent());
        SettingPasswordActivity s = settings(passwords, R.id.lin_edit_login_password);
        assertEquals("修改登录密码", text(s, R.id.title_name));
        // The device checks run in this order: an empty current password, a new password that is
        // too short ("abc"), and two entries that differ. None of them sends a request, so their
        // toasts are immediate.
        fill(s, "", "abc123", "abc123");
        assertEquals(s.getString(R.string.nowPasswordError), toast());
        fill(s, "123456", "abc", "abc");
        assertEquals(s.getString(R.string.passwordError), toast());
        fill(s, "123456", "abc123", "abc124");
        assertEquals(s.getString(R.string.equalsNewPasswordError), toast());
        // A well-formed attempt with the wrong current password reaches the server, which rejects
        // it, so that toast is awaited.
        fill(s, "654321", "abc123", "abc123");
        waitFor(() -> "原密码输入错误".equals(toast()));
        fill(s, "123456", "abc123", "abc123");
        waitFor(s::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("abc123", me.getString("Password"));

        // no phone bound: asked to bind one first
        Pref.putString(RuntimeEnvironment.getApplication(), "PHONE", "");
        tap(passwords, R.id.lin_edit_login_password);
        dialog().findViewById(R.id.del_per_dia_save).performClick();
        next(passwords, BindingPhoneActivity.class);
    }

    @Test
    public void setThePayPasswordThenFindIt() {
        JSONObject me = loginAs("pw-pay");
        PasswordActivity passwords = open(PasswordActivity.class, new Intent());
        SettingPasswordActivity s = settings(passwords, R.id.lin_edit_pay_password);
        assertEquals("设置支付密码", text(s, R.id.title_name));
        // Before any pay password exists, the screen shows the set title and hides the forgot
        // link, and an empty current password is accepted.
        assertEquals(View.GONE, s.findViewById(R.id.forget_pay_password).getVisibility());
        fill(s, "", "888888", "888888");
        waitFor(s::isFinishing);
        assertEquals("设置成功！", toast());
        assertEquals("888888", me.getString("PayPassword"));
        // After setting a pay password, Pref holds the value "PAY_PASSWORD" under the key of the
        // same name.
        assertEquals("PAY_PASSWORD", Pref.getString(s, "PAY_PASSWORD", ""));

        SettingPasswordActivity change = settings(passwords, R.id.lin_edit_pay_password);
        assertEquals("修改支付密码", text(change, R.id.title_name));
        tap(change, R.id.forget_pay_password);
        FindPaymentPasswordActivity find = open(FindPaymentPasswordActivity.class, next(change, FindPaymentPasswordActivity.class));
        tap(find, R.id.btn_submit);
        // Submitting with no code gives codeError without a request.
        assertEquals(find.getString(R.string.codeError), toast());
        tap(find, R.id.Txt_getCode);
        waitFor(() -> "短信已发送!".equals(toast()));
        String code = sms(me.getString("Mobile"));
        // This picks a code certain to differ from the one sent: 111111 if the SMS held 000000,
        // otherwise 000000; it must be rejected with codeInError.
        type(find, R.id.ET_code, "000000".equals(code) ? "111111" : "000000");
        type(find, R.id.ET_newPwd01, "246810");
        type(find, R.id.ET_newPwd02, "246810");
        tap(find, R.id.btn_submit);
        assertEquals(find.getString(R.string.codeInError), toast());
        type(find, R.id.ET_code, code);
        tap(find, R.id.btn_submit);
        waitFor(find::isFinishing);
        assertEquals("246810", me.getString("PayPassword"));
    }

    @Test
    public void changeTheBoundPhone() {
        JSONObject other = loginAs("pw-other");
        JSONObject me = loginAs("pw-phone");
        String oldMobile = me.getString("Mobile");
        // LoginName is set to the old mobile number, so the test can check below that no member
        // keeps it after the change.
        me.put("LoginName", oldMobile); // as register sets it
        UpadatePhoneActivity phone = open(UpadatePhoneActivity.class, new Intent());
        assertEquals("当前手机号为：" + me.getString("Mobile"), text(phone, R.id.old_phone));
        // The member's own number is refused at once, "1234" fails the format check
        // (phoneInError1), and another member's number is refused by the server.
        type(phone, R.id.update_ET_phone, me.getString("Mobile"));
        tap(phone, R.id.update_Txt_getCode);
        assertEquals("手机号已存在！", toast());
        type(phone, R.id.update_ET_phone, "1234");
        tap(phone, R.id.update_Txt_getCode);
        assertEquals(phone.getString(R.string.phoneInError1), toast());
        type(phone, R.id.update_ET_phone, other.getString("Mobile"));
        tap(phone, R.id.update_Txt_getCode);
        waitFor(() -> "抱歉，此手机号已注册！".equals(toast()));

        type(phone, R.id.update_ET_phone, "13912345678");
        tap(phone, R.id.update_Txt_getCode);
        waitFor(() -> "短信已发送呦!".equals(toast()));
        // Once a code is sent, the get-code button stays disabled.
        assertFalse(phone.findViewById(R.id.update_Txt_getCode).isEnabled());
        // A one-digit code is rejected on the device before any submit request.
        type(phone, R.id.update_ET_code, "1");
        tap(phone, R.id.LL_submit);
        assertEquals(phone.getString(R.string.codeInError), toast());
        type(phone, R.id.update_ET_code, sms("13912345678"));
        tap(phone, R.id.LL_submit);
        waitFor(phone::isFinishing);
        assertEquals("13912345678", me.getString("Mobile"));
        // the new number logs the member in; the old one is free for whoever registers it
        assertEquals("13912345678", me.getString("LoginName"));
        assertNull(store().find("members", "LoginName", oldMobile));
        assertEquals("13912345678", Pref.getString(phone, "PHONE", ""));
        assertEquals("86", Pref.getString(phone, "MOBILECTRYCODE", ""));
    }

    @Test
    public void changeTheBoundPhoneToANumberAbroadTypedWithATrailingSpace() {
        JSONObject me = loginAs("pw-abroad");
        UpadatePhoneActivity phone = open(UpadatePhoneActivity.class, new Intent());
        tap(phone, R.id.country_code);
        Intent pick = shadowOf(phone).getNextStartedActivityForResult().intent;
        // This plays the country picker's answer, returning scode 852 and ccode 3, without opening
        // that screen.
        shadowOf(phone).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("scode", "852").putExtra("ccode", "3"));
        // The trailing space is typed on purpose: the code is looked up for "55512345", and the
        // stored mobile must be exactly that number without the space.
        type(phone, R.id.update_ET_phone, "55512345 ");
        tap(phone, R.id.update_Txt_getCode);
        waitFor(() -> "短信已发送呦!".equals(toast()));
        type(phone, R.id.update_ET_code, sms("55512345"));
        tap(phone, R.id.LL_submit);
        waitFor(phone::isFinishing);
        assertEquals("55512345", me.getString("Mobile"));
    }

    @Test
    public void forgotTheLoginPassword() {
        JSONObject me = loginAs("pw-forgot");
        // The email is put on the member's row so the server can match it; an unbound address is
        // refused by the server.
        me.put("Email", "forgot@mail.com");
        FindPasswordActivity find = open(FindPasswordActivity.class, new Intent());
        type(find, R.id.ET_email, "nobody@mail.com");
        tap(find, R.id.Txt_getCode);
        waitFor(() -> "抱歉，此邮箱未绑定账号!".equals(toast()));
        type(find, R.id.ET_email, "forgot@mail.com");
        tap(find, R.id.Txt_getCode);
        waitFor(() -> "验证码已发送至您的邮箱".equals(toast()));
        JSONObject mail = store().find("mails", "Email", "forgot@mail.com");
        type(find, R.id.ET_pwd, "newpass1");
        type(find, R.id.ET_pwd2, "newpass1");
        // Prefixing "x" makes the mailed code wrong, so the reset must fail and the password must
        // stay at 123456.
        type(find, R.id.ET_code, "x" + mail.getString("Code"));
        tap(find, R.id.btn_submit);
        waitFor(() -> find.getString(R.string.codeInError).equals(toast()));
        assertEquals("123456", me.getString("Password"));
        type(find, R.id.ET_code, mail.getString("Code"));
        tap(find, R.id.btn_submit);
        waitFor(find::isFinishing);
        assertEquals("密码重置成功，请登录", toast());
        assertEquals("newpass1", me.getString("Password"));
    }
}
