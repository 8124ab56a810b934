/*
 * Binds a phone number to a logged-in member who has none, from settings and directly. noPhone
 * removes Mobile from the member record and empties the PHONE pref. lastCode reads the
 * verification code from the store's "smsMessages", so the test types the code the server sent.
 * The first test follows the settings dialog to a type "2" bind and checks the saved prefs and
 * member record. The second checks the bind screen's refusals, then skips to the main screen.
 */
package com.vellatix.hyitong.easy.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.activity.login.BindingPhoneActivity;
import com.vellatix.hyitong.easy.activity.mine.SetActivity;
import com.vellatix.hyitong.easy.utils.Pref;

import org.junit.Test;

/** Bind a phone number to an account that has none (from settings; after a social login). */
public class BindPhoneTest extends AppTest {

    /** A logged-in member without a phone (as a WeChat/Weibo sign-up leaves one). */
    private static JSONObject noPhone(String name) {
        JSONObject m = loginAs(name);
        // The test later reads Mobile and Password from this same object to see what the bind
        // wrote to the member.
        m.remove("Mobile");
        Pref.putString(org.robolectric.RuntimeEnvironment.getApplication(), "PHONE", "");
        return m;
    }

    private static String lastCode(String mobile) {
        String code = null;
        // The loop keeps the last matching message, so with several texts to one number the latest
        // code wins. endsWith matches even when the stored mobile has more in front of the number.
        for (JSONObject sms : store().table("smsMessages")) {
            if (sms.getString("mobile").endsWith(mobile)) {
                code = sms.getString("contents");
            }
        }
        return code;
    }

    @Test
    public void bindAPhoneFromSettings() {
        JSONObject m = noPhone("bind-1");
        SetActivity s = open(SetActivity.class, new Intent());
        s.findViewById(R.id.LL_upadate_phone).performClick();
        assertEquals("您尚未绑定手机号!", text(dialog(), R.id.dialog_msg));
        // del_per_dia_save confirms the dialog and starts the bind screen.
        dialog().findViewById(R.id.del_per_dia_save).performClick();
        Intent started = next(s, BindingPhoneActivity.class);
        assertEquals("2", started.getStringExtra("type"));

        BindingPhoneActivity b = open(BindingPhoneActivity.class, started);
        assertEquals("绑定手机号码", text(b, R.id.title_name));
        type(b, R.id.ET_phone, "13700000201");
        b.findViewById(R.id.Txt_getCode).performClick();
        waitFor(() -> "短信已发送咯!".equals(toast()));
        type(b, R.id.ET_code, lastCode("13700000201"));
        type(b, R.id.ET_newPwd, "abc123");
        b.findViewById(R.id.LL_submit).performClick();
        waitFor(b::isFinishing);
        assertEquals("恭喜您，已成功绑定手机号！下次可用手机号登录哟", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(b).getResultCode());
        assertEquals("13700000201", Pref.getString(b, "PHONE", null));
        // The country code "86" is saved although none was typed.
        assertEquals("86", Pref.getString(b, "MOBILECTRYCODE", null));
        assertEquals("13700000201", m.getString("Mobile"));
        assertEquals("abc123", m.getString("Password"));
    }

    @Test
    public void codeFirstTakenNumbersRefusedAndSkipGoesToTheMainShell() {
        JSONObject other = loginAs("bind-other");
        noPhone("bind-2");
        BindingPhoneActivity b = open(BindingPhoneActivity.class,
                new Intent().putExtra("type", "1").putExtra("isBindOrUpdateThree", true));
        type(b, R.id.ET_phone, "13700000202");
        // Submitting before a code was requested is refused at once, with no server call.
        b.findViewById(R.id.LL_submit).performClick();
        assertEquals("请先获取验证码!", toast());
        // "12345" fails the format check at once, which is why no wait is needed, unlike the
        // server's answer below.
        type(b, R.id.ET_phone, "12345");
        b.findViewById(R.id.Txt_getCode).performClick();
        assertEquals("手机号码格式不正确", toast());
        // A number already held by another member is refused only by the server, so the test waits
        // for the toast.
        type(b, R.id.ET_phone, other.getString("Mobile"));
        b.findViewById(R.id.Txt_getCode).performClick();
        waitFor(() -> "抱歉，此手机号已注册！".equals(toast()));

        // With type "1" and isBindOrUpdateThree set, skipping opens the main screen and closes
        // this one.
        b.findViewById(R.id.menu_bar_common).performClick();
        next(b, MainActivity.class);
        assertTrue(b.isFinishing());
    }
}
