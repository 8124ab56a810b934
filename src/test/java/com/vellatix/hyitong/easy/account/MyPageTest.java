/*
 * Opens the "my" page in a bare FragmentActivity for a logged-in member. It checks the formatted
 * balance and the unread dot, then walks the join-a-supplier form. Empty input, the member's own
 * number, and an unknown number are each rejected. A real supplier's number is accepted and the
 * application is recorded on the member's row.
 */
package com.vellatix.hyitong.easy.account;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.fragment.my.MyFragment;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The "my" page's balance and unread dot, and applying to join a supplier. */
public class MyPageTest extends AppTest {

    @Test
    public void applyToJoinASupplier() {
        // loginAs overwrites Pref each time, so the second call makes me the logged-in member;
        // supplier exists only as a store row to be found by its mobile number.
        JSONObject supplier = loginAs("m-supplier");
        JSONObject me = loginAs("m-partner");
        me.put("Balance", new BigDecimal("12.50"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyFragment.newInstance()).commitNow();
        // A balance of 12.50 must be shown as ￥12.5, without the trailing zero.
        waitFor(() -> "￥12.5".equals(text(host, R.id.user_amount)) && host.findViewById(R.id.news_dot).getVisibility() == View.VISIBLE);

        // The tap is repeated on every poll until the form panel shows, so a tap made before the
        // page is ready is tried again.
        waitFor(() -> {
            tap(host, R.id.ll_my_addsupplier);
            return host.findViewById(R.id.ll_addsupplier).getVisibility() == View.VISIBLE;
        });
        tap(host, R.id.tv_confirm);
        // The toasts for empty input and the member's own number are asserted at once, so they are
        // checked on the device; the unknown number needs the server's reply and is awaited.
        assertEquals("请输入手机号或邀请码", toast());
        type(host, R.id.tv_supplier_code, me.getString("Mobile"));
        tap(host, R.id.tv_confirm);
        assertEquals("不能添加自己为合伙人", toast());
        type(host, R.id.tv_supplier_code, "13000000000");
        tap(host, R.id.tv_confirm);
        waitFor(() -> "未找到该供货方".equals(toast()));
        type(host, R.id.tv_supplier_code, supplier.getString("Mobile"));
        tap(host, R.id.tv_confirm);
        waitFor(() -> "已提交申请，等待供货方审核".equals(toast()));
        assertEquals("m-supplier（待审核）", text(host, R.id.tv_supplier_name));
        // These asserts read the row returned by loginAs and expect the server's changes to appear
        // in it.
        assertEquals(supplier.getString("MemberID"), me.getString("SupplierID"));
        assertEquals(1, me.getIntValue("ApplySupplierStatus"));
    }
}
