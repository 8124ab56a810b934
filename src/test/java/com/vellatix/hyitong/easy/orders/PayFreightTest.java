/*
 * Pays a shipped order's freight and tax from its own-set row. open() seeds a member with a
 * balance and pay password, then copies a freight-to-pay order under a fresh id. It opens the
 * payment screen from tab 3 and waits until the fee, the balance and the stored password pref have
 * loaded. Balance payment asks for the password, and a wrong one leaves the order unpaid. Bank
 * payment starts the bank's page with an unpaid recharge record and leaves the order at code 20. A
 * refused WeChat record or a fee reply missing its tax shows a failure toast.
 */
package com.vellatix.hyitong.easy.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.PayinBankActivity;
import com.vellatix.hyitong.easy.activity.order.PayTheFreightActivity;
import com.vellatix.hyitong.easy.fragment.order.OrderFrament;
import com.vellatix.hyitong.easy.utils.Pref;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Pay an order's freight and tax: balance with the pay password; bank goes on to the bank's page. */
public class PayFreightTest extends OrdersTestBase {

    /**
     * The member (balance, pay password) and the freight screen of a order whose freight is to pay;
     * the fee fields named in unset are taken off the order first, and then nothing is waited for.
     */
    private PayTheFreightActivity open(String name, String balance, JSONObject[] order, String... unset) {
        JSONObject m = loginAs(name);
        // The balance is set as a BigDecimal, so the amount after payment can be compared exactly,
        // scale included.
        m.put("Balance", new BigDecimal(balance));
        m.put("PayPassword", "654321");
        // order is a one-slot array so that open can return the activity and still hand the
        // created order back to the caller.
        order[0] = order(m.getString("MemberID"), FREIGHT_TO_PAY);
        // The named fields are removed from the stored order before the screen opens, so the fee
        // reply comes back without them.
        for (String field : unset) {
            stored(order[0]).remove(field);
        }
        OrderFrament f = showOrders();
        showTab(f, 3);
        View row = rowOf(page(f), order[0]);
        assertEquals("待付运费", text(row, R.id.bill_Type));
        row.findViewById(R.id.bill_pay).performClick();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        PayTheFreightActivity pay = Robolectric.buildActivity(PayTheFreightActivity.class, started).setup().get();
        // With a field removed the fee never loads, so the waits below could not be met. The
        // screen is returned at once instead.
        if (unset.length > 0) {
            return pay;
        }
        // The submit tests need the fee 15.75, the balance and the password pref all loaded first,
        // or a tap could act on a half-filled screen.
        waitFor(() -> "￥15.75".equals(text(pay, R.id.payment_balance)) && text(pay, R.id.bill_balance).length() > 0
                && "PAY_PASSWORD".equals(Pref.getString(RuntimeEnvironment.getApplication(), "PAY_PASSWORD", "")));
        return pay;
    }

    @Test
    public void paysFromTheBalanceOnceThePayPasswordIsRight() throws Exception {
        JSONObject[] o = new JSONObject[1];
        PayTheFreightActivity pay = open("pay-balance", "100", o);
        // A balance of 100 is shown as ￥100.0.
        assertEquals("￥100.0", text(pay, R.id.bill_balance));
        tap(pay.findViewById(R.id.LL_submit));
        Dialog password = dialog();
        EditText input = password.findViewById(R.id.edit_password);

        // A wrong password keeps the dialog open and leaves the order at code 20, the status it
        // had when seeded.
        input.setText("000000");
        password.findViewById(R.id.del_per_dia_save).performClick();
        awaitReplies();
        assertTrue(password.isShowing());
        assertEquals("20", stored(o[0]).getString("orderStatusCode"));

        input.setText("654321");
        password.findViewById(R.id.del_per_dia_save).performClick();
        waitFor(pay::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals("7", stored(o[0]).getString("orderStatusCode"));
        // The new balance is 100 − 15.75 = 84.25. The comparison uses BigDecimal equals, so a
        // value of 84.250 would fail.
        assertEquals(new BigDecimal("84.25"), store().find("members", "LoginName", "pay-balance").getBigDecimal("Balance"));
    }

    @Test
    public void aBalanceTooLowIsRefusedAndBankPaymentGoesToTheBankUnpaid() throws Exception {
        JSONObject[] o = new JSONObject[1];
        PayTheFreightActivity pay = open("pay-bank", "10", o);
        tap(pay.findViewById(R.id.LL_submit));
        // A balance of 10 is below the fee of 15.75, so the payment is refused on the screen with
        // no request and the screen stays open.
        assertEquals("余额不足，请选择其他付款方式", toast());
        assertFalse(pay.isFinishing());

        // Bank payment closes this screen and starts PayinBankActivity with the amount 15.75 and
        // payType 7. It stores an unpaid recharge record with platform 4, and the order stays at
        // code 20.
        pay.findViewById(R.id.payin_bank).performClick();
        tap(pay.findViewById(R.id.LL_submit));
        waitFor(pay::isFinishing);
        Intent bank = shadowOf(pay).getNextStartedActivity();
        assertEquals(PayinBankActivity.class.getName(), bank.getComponent().getClassName());
        assertEquals("15.75", bank.getStringExtra("amount"));
        assertEquals("7", bank.getStringExtra("payType"));
        JSONObject record = store().find("rechargeRecords", "rechargeRecordID", bank.getStringExtra("rechargeRecordID"));
        assertEquals("4", record.getString("rechargePlatForm"));
        assertFalse(record.getBooleanValue("paid"));
        assertEquals("20", stored(o[0]).getString("orderStatusCode"));
    }

    @Test
    public void aWeChatOrderWithoutARecordAndAFeeReplyWithoutTheTaxAreShownAsFailures() throws Exception {
        JSONObject[] o = new JSONObject[1];
        PayTheFreightActivity pay = open("pay-wechat", "100", o);
        stored(o[0]).put("orderStatusCode", "7"); // paid meanwhile: the server makes no record
        pay.findViewById(R.id.payin_weixin).performClick();
        tap(pay.findViewById(R.id.LL_submit));
        // The progress dialog is captured right after the submit, so the test can check that it
        // closes when the payment fails.
        Dialog spinner = dialog();
        waitFor(() -> "微信支付失败".equals(toast()));
        assertFalse(spinner.isShowing());

        // A new member and order are created with actualTaxFee removed. The fee request then
        // fails, and the payment amount stays empty.
        PayTheFreightActivity unread = open("pay-no-tax", "100", o, "actualTaxFee");
        waitFor(() -> "获取运费失败".equals(toast()));
        assertEquals("", text(unread, R.id.payment_balance));
    }
}
