/*
 * Covers sign-up on the register screen: requesting an SMS code, the checks on code and password
 * made before the request, and the login state left behind. A second test drives the calling-code
 * picker, the limit on repeated code requests and the agreement link. Codes are read back from the
 * store's smsMessages table rather than typed by hand.
 */
package com.vellatix.hyitong.easy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.CommonHtmlActivity;
import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.activity.login.RegisterActivity;
import com.vellatix.hyitong.easy.activity.login.SelectCountryActivity;
import com.vellatix.hyitong.easy.utils.Pref;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Register with phone, SMS code and password; the calling code; the agreement. */
public class RegisterTest extends AppTest {

    /** A mainland mobile number no member has yet. */
    private static String newMobile() {
        // Builds the number from the store's next ID, e.g. ID 42 gives 13700000042; zero padding
        // keeps it at 11 digits for any ID below ten million.
        return String.format("1370%07d", store().nextId());
    }

    /**
     * Returns the contents of the last SMS sent to the number with 86 in front, or null when none
     * was sent; later matches overwrite earlier ones in the loop.
     */
    private static String sms(String mobile) {
        String code = null;
        for (JSONObject s : store().table("smsMessages")) {
            if (s.getString("mobile").equals("86" + mobile)) {
                code = s.getString("contents");
            }
        }
        return code;
    }

    @Test
    public void registerWithAnSmsCode() {
        JSONObject taken = loginAs("r-taken");
        RegisterActivity reg = open(RegisterActivity.class, new Intent());
        assertEquals("注册", text(reg, R.id.title_name));
        type(reg, R.id.ET_phone, taken.getString("Mobile"));
        tap(reg, R.id.Txt_getCode);
        // The mobile of an existing member is refused before any code is sent.
        waitFor(() -> "抱歉，此手机号已注册!".equals(toast()));

        String mobile = newMobile();
        type(reg, R.id.ET_phone, mobile);
        tap(reg, R.id.Txt_getCode);
        waitFor(() -> "短信已发送呐!".equals(toast()));
        // Once a code is sent, the get-code button is disabled.
        assertFalse(reg.findViewById(R.id.Txt_getCode).isEnabled());
        // A wrong code is refused first; then, with the right code, a three-character password is
        // refused, so each check is seen on its own.
        type(reg, R.id.ET_code, "1");
        type(reg, R.id.ET_pwd, "abc123");
        tap(reg, R.id.register_btn);
        assertEquals(reg.getString(R.string.codeInError), toast());
        type(reg, R.id.ET_code, sms(mobile));
        type(reg, R.id.ET_pwd, "abc");
        tap(reg, R.id.register_btn);
        assertEquals(reg.getString(R.string.passwordError), toast());
        type(reg, R.id.ET_pwd, "abc123");
        tap(reg, R.id.register_btn);
        waitFor(reg::isFinishing);
        assertEquals(reg.getString(R.string.registerSuccess), toast());
        next(reg, MainActivity.class);
        JSONObject me = store().find("members", "Mobile", mobile);
        assertEquals("abc123", me.getString("Password"));
        // Registering also logs in: the new member ID and the login flag are stored in Pref.
        assertEquals(me.getString("MemberID"), Pref.getString(reg, "MEMBERID", ""));
        assertEquals("YES", Pref.getString(reg, "ISLOGIN", ""));
    }

    @Test
    public void callingCodeAgreementAndTheCodeLimit() {
        RegisterActivity reg = open(RegisterActivity.class, new Intent());
        tap(reg, R.id.country_code);
        Intent pick = next(reg, SelectCountryActivity.class);
        SelectCountryActivity countries = open(SelectCountryActivity.class, pick);
        RecyclerView list = countries.findViewById(R.id.release_rc);
        waitFor(() -> list.getAdapter() != null);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Eight countries are listed; rows are created and bound through the adapter directly, and
        // clicking the matching row sets the result delivered back to the register screen.
        assertEquals(8, adapter.getItemCount());
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(row, i);
            if ("美国".equals(((TextView) row.itemView.findViewById(R.id.item_Country)).getText().toString())) {
                assertEquals("+1", ((TextView) row.itemView.findViewById(R.id.item_Number)).getText().toString());
                row.itemView.performClick();
                break;
            }
        }
        deliver(reg, pick, countries);
        assertEquals("+1", text(reg, R.id.country_code));
        type(reg, R.id.ET_phone, "212555012");
        tap(reg, R.id.Txt_getCode);
        // With +1 picked, a nine-digit number is refused as malformed.
        assertEquals(reg.getString(R.string.phoneInError1), toast());

        // two codes sent to a number in the last 10 minutes: no third
        Context c = RuntimeEnvironment.getApplication();
        // The send count is kept in Pref under the phone number as count@millis; recording two
        // sends at the current time makes a third request within ten minutes refused.
        Pref.putString(c, "2125550123", "2@" + System.currentTimeMillis());
        type(reg, R.id.ET_phone, "2125550123");
        tap(reg, R.id.Txt_getCode);
        assertEquals("请10分钟后在操作", toast());

        tap(reg, R.id.linAgreement);
        Intent page = next(reg, CommonHtmlActivity.class);
        // The agreement link opens the HTML screen with the page URL and title as extras.
        assertEquals("https://mobile.hyitong.com/doc/hytAgreement", page.getStringExtra("webViewUrl"));
        assertEquals("旅包-海易通领队版协议", page.getStringExtra("title"));
    }
}
