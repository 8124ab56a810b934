/*
 * Exercises the wallet money flows: bank withdrawal, transfer to another member, recharge, bills,
 * messages and international remittance. Each test sets up a member with a balance, a
 * certification grade and a pay password through member(). It then walks the screens, passing each
 * started intent on with next and open. Money checks compare the member record's Balance after a
 * screen finishes, and rule checks compare the toast or dialog shown at each refused step. Several
 * tests write straight into store tables to reach a state, so those writes must come before the
 * screen opens.
 */
package com.vellatix.hyitong.easy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.PayForAnotherActivity;
import com.vellatix.hyitong.easy.activity.PayinBankActivity;
import com.vellatix.hyitong.easy.activity.mine.GetAccountActivity;
import com.vellatix.hyitong.easy.activity.mine.HaiYiTongTransferActivity;
import com.vellatix.hyitong.easy.activity.mine.InLinePayActivity;
import com.vellatix.hyitong.easy.activity.mine.InternationalremittanceActivity;
import com.vellatix.hyitong.easy.activity.mine.MyBillActivity;
import com.vellatix.hyitong.easy.activity.mine.MyNewsActivity;
import com.vellatix.hyitong.easy.activity.mine.MyWalletActivity;
import com.vellatix.hyitong.easy.activity.mine.OnlineRechargeActivity;
import com.vellatix.hyitong.easy.activity.mine.PresentUnionPayInfoActivity;
import com.vellatix.hyitong.easy.activity.mine.PutforwardOrTransferaccountsActivity;
import com.vellatix.hyitong.easy.activity.mine.TransferApplicationActivity;
import com.vellatix.hyitong.easy.activity.mine.WithdrawlsSuccessActivity;
import com.vellatix.hyitong.easy.utils.Pref;

import hyitong.server.Store;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Test;

/** Wallet, bills, messages, recharge, withdrawal to a bank card, transfer, international remittance. */
public class WalletTest extends AppTest {

    /**
     * Logs the member in and sets the fields the wallet screens read. The balance goes through
     * String.valueOf, so 120.5 becomes exactly 120.5 rather than the binary expansion new
     * BigDecimal(double) would give, and 100 becomes 100.0. Every member gets pay password 666666,
     * which the payPassword calls rely on.
     */
    private static JSONObject member(String name, double balance, int certGrade) {
        JSONObject m = loginAs(name);
        m.put("Balance", new BigDecimal(String.valueOf(balance)));
        m.put("CertGrade", certGrade);
        m.put("PayPassword", "666666");
        return m;
    }

    private static BigDecimal balance(JSONObject m) {
        // BigDecimal.equals compares scale, so the balance is set to two places before comparing
        // with values like 70.50; a stored 70.5 would not equal 70.50 otherwise. setScale without
        // a rounding mode throws if the balance has more than two decimals.
        return m.getBigDecimal("Balance").setScale(2);
    }

    /** Types the pay password in the dialog the screen shows and confirms it. */
    private static void payPassword(String pwd) {
        // Works on whichever dialog is showing, so it must come right after the tap that opens the
        // pay password dialog.
        Dialog d = dialog();
        type(d, R.id.edit_password, pwd);
        d.findViewById(R.id.del_per_dia_save).performClick();
    }

    /** The withdrawal form, filled in with a bank picked from the list. */
    private static PresentUnionPayInfoActivity form(String amount, String balance) {
        PresentUnionPayInfoActivity form = open(PresentUnionPayInfoActivity.class,
                new Intent().putExtra("amount", amount).putExtra("canWithdrawAmount", balance));
        // Waiting until PAY_PASSWORD is filled in Pref, which happens after the form opens, keeps
        // later steps from running before it.
        waitFor(() -> !Pref.getString(form, "PAY_PASSWORD", "").isEmpty());
        type(form, R.id.accountName, "张三");
        type(form, R.id.cardAccount, "6222020200011234");
        // The bank field is tapped until the bank list dialog appears; the first bank is picked
        // and its name is checked in the field.
        waitFor(() -> {
            tap(form, R.id.cardName);
            return dialog() != null && dialog().findViewById(R.id.dialog_listview_LV) != null;
        });
        tapRow((ListView) dialog().findViewById(R.id.dialog_listview_LV), 0);
        assertEquals("中国工商银行", text(form, R.id.cardName));
        return form;
    }

    @Test
    public void withdrawToABankCard() {
        JSONObject me = member("w-bank", 120.5, 1);
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent());
        // The wallet shows the balance as text without a trailing zero: 120.5, not 120.50.
        waitFor(() -> "120.5".equals(text(wallet, R.id.wt_blance)));
        tap(wallet, R.id.payinCard);
        PutforwardOrTransferaccountsActivity put = open(PutforwardOrTransferaccountsActivity.class,
                next(wallet, PutforwardOrTransferaccountsActivity.class));
        // A member with no withdrawals today is told three remain.
        waitFor(() -> text(put, R.id.tv_withDrawNum).contains("今天可余额申请3次"));
        type(put, R.id.ET_Amount, "50");
        tap(put, R.id.Btn_Next);
        // Next only starts the form once the screen has answered, so the test waits for a started
        // activity before taking it.
        waitFor(() -> shadowOf(put).peekNextStartedActivity() != null);
        Intent i = next(put, PresentUnionPayInfoActivity.class);
        assertEquals("50", i.getStringExtra("amount"));

        // The form gets the amount and available balance the previous screen passed along.
        PresentUnionPayInfoActivity form = form(i.getStringExtra("amount"), i.getStringExtra("canWithdrawAmount"));
        tap(form, R.id.submitBtn);
        payPassword("666666");
        waitFor(form::isFinishing);
        assertEquals("bank", next(form, WithdrawlsSuccessActivity.class).getStringExtra("type"));
        // 120.5 less 50 leaves 70.50, and the card used is saved as a member account.
        assertEquals(new BigDecimal("70.50"), balance(me));
        JSONObject saved = store().find("memberAccounts", "memberId", me.getString("MemberID"));
        assertEquals("6222020200011234", saved.getString("cardNumber"));
    }

    @Test
    public void bankWithdrawalRules() {
        JSONObject me = member("w-rules", 100, 1);
        // Three withdrawal rows dated today use up the daily allowance, so the screen shows none
        // left.
        for (int n = 0; n < 3; n++) {
            JSONObject w = new JSONObject();
            w.put("MemberID", me.getString("MemberID"));
            w.put("day", LocalDate.now().toString());
            store().insert("withdrawals", w);
        }
        PutforwardOrTransferaccountsActivity put = open(PutforwardOrTransferaccountsActivity.class,
                new Intent().putExtra("CanWithdrawAmount", "100.0"));
        waitFor(() -> text(put, R.id.tv_withDrawNum).contains("今天可余额申请0次"));
        // The checks run in order: 10 is refused because the amount must exceed 10, 500 because it
        // tops the 100 balance, and 50, which passes both, because of the daily count.
        type(put, R.id.ET_Amount, "10");
        tap(put, R.id.Btn_Next);
        assertEquals("金额超过10元可余额申请!", toast());
        type(put, R.id.ET_Amount, "500");
        tap(put, R.id.Btn_Next);
        assertEquals("申请金额不能大于余额", toast());
        type(put, R.id.ET_Amount, "50");
        tap(put, R.id.Btn_Next);
        assertEquals("当天余额申请次数不可超过3次!", toast());

        // withdrawals closed: the server's reason in a dialog
        store().table("withdrawals").clear();
        JSONObject settings = store().table("withdrawSettings").get(0);
        settings.put("open", false);
        // The settings row is shared with later tests, so finally reopens it even when an
        // assertion fails.
        try {
            PutforwardOrTransferaccountsActivity closed = open(PutforwardOrTransferaccountsActivity.class,
                    new Intent().putExtra("CanWithdrawAmount", "100.0"));
            waitFor(() -> text(closed, R.id.tv_withDrawNum).contains("今天可余额申请3次"));
            type(closed, R.id.ET_Amount, "50");
            tap(closed, R.id.Btn_Next);
            waitFor(() -> dialog() != null && dialog().findViewById(R.id.vser_note) != null);
            assertEquals(settings.getString("closedMsg"), ((android.widget.TextView) dialog().findViewById(R.id.vser_note)).getText().toString());
            // With withdrawals closed, the settings' closedMsg is shown in a dialog and no next
            // screen starts.
            assertNull(shadowOf(closed).getNextStartedActivity());
        } finally {
            settings.put("open", true);
        }

        // a saved account fills the form; a wrong pay password books nothing
        JSONObject a = new JSONObject();
        a.put("memberId", me.getString("MemberID"));
        a.put("type", "1");
        a.put("cardHolder", "李四");
        a.put("cardNumber", "6222020200019999");
        a.put("bankName", "招商银行");
        store().insert("memberAccounts", "maid", a);
        // A copy of the first account with another holder is stored as a second account for the
        // same member.
        JSONObject old = a.clone();
        old.put("cardHolder", "王五");
        store().insert("memberAccounts", "maid", old);
        PresentUnionPayInfoActivity form = form("50", "100.0");
        tap(form, R.id.infoImg);
        Intent pick = next(form, GetAccountActivity.class);
        GetAccountActivity accounts = open(GetAccountActivity.class, pick);
        ListView list = accounts.findViewById(R.id.account_LV);
        waitFor(() -> count(list) == 2);
        // Deleting the second row removes that account from the store; the first row, once picked,
        // fills the holder and bank on the form.
        row(list, 1).findViewById(R.id.item_delete).performClick();
        dialog().findViewById(R.id.del_per_dia_sure).performClick();
        waitFor(() -> "删除成功".equals(toast()) && count(list) == 1);
        assertNull(store().find("memberAccounts", "maid", old.getString("maid")));
        tapRow(list, 0);
        deliver(form, pick, accounts);
        assertEquals("李四", text(form, R.id.accountName));
        assertEquals("招商银行", text(form, R.id.cardName));
        tap(form, R.id.submitBtn);
        // A wrong pay password shows the error toast, keeps the form open and leaves the balance
        // at 100.00.
        payPassword("000000");
        waitFor(() -> "密码错误".equals(toast()));
        assertFalse(form.isFinishing());
        assertEquals(new BigDecimal("100.00"), balance(me));
    }

    @Test
    public void transferToAnotherMember() {
        JSONObject payee = member("w-payee", 0, 1);
        JSONObject me = member("w-payer", 100, 1);
        PutforwardOrTransferaccountsActivity put = open(PutforwardOrTransferaccountsActivity.class,
                new Intent().putExtra("CanWithdrawAmount", "100.0"));
        // Waiting for the remaining count shows the screen has loaded before the transfer option
        // is picked.
        waitFor(() -> text(put, R.id.tv_withDrawNum).contains("3次"));
        tap(put, R.id.LL_HaiYiTong_Check);
        type(put, R.id.ET_Amount, "20");
        tap(put, R.id.Btn_Next);
        HaiYiTongTransferActivity find = open(HaiYiTongTransferActivity.class, next(put, HaiYiTongTransferActivity.class));
        type(find, R.id.ET_account, "nobody-here");
        tap(find, R.id.Btn_Next);
        // An account that matches no member is refused; the payee's mobile finds them.
        waitFor(() -> "未找到该会员".equals(toast()));
        type(find, R.id.ET_account, payee.getString("Mobile"));
        tap(find, R.id.Btn_Next);
        waitFor(find::isFinishing);

        TransferApplicationActivity apply = open(TransferApplicationActivity.class, next(find, TransferApplicationActivity.class));
        assertEquals("w-payee", text(apply, R.id.user_name));
        // The transfer screen receives the payee's name and the amount typed earlier.
        assertEquals("20", text(apply, R.id.ET_transfer_amount));
        waitFor(() -> "100.0".equals(text(apply, R.id.tAvailable_amount)) && !Pref.getString(apply, "PAY_PASSWORD", "").isEmpty());
        type(apply, R.id.ET_transfer_amount, "150");
        tap(apply, R.id.LL_submit);
        // 150 is over the 100.0 available and is refused, with that amount in the toast.
        assertEquals("可用金额为100.0", toast());
        type(apply, R.id.ET_transfer_amount, "20");
        tap(apply, R.id.LL_submit);
        payPassword("123123");
        // After a wrong password the test waits for pending replies, then checks that the password
        // dialog is still up and no money moved.
        awaitReplies();
        assertTrue(dialog().isShowing());
        assertEquals(new BigDecimal("100.00"), balance(me));
        payPassword("666666");
        waitFor(apply::isFinishing);
        assertEquals("haiyitong", next(apply, WithdrawlsSuccessActivity.class).getStringExtra("type"));
        // With the right password 20 moves: the payer goes from 100 to 80.00 and the payee from 0
        // to 20.00.
        assertEquals(new BigDecimal("80.00"), balance(me));
        assertEquals(new BigDecimal("20.00"), balance(payee));
    }

    @Test
    public void uncertifiedMemberCannotRechargeOrTransfer() {
        member("w-uncert", 100, 0);
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent());
        waitFor(() -> "100.0".equals(text(wallet, R.id.wt_blance)));
        // CertGrade 0 hides the recharge button in the wallet.
        assertEquals(View.GONE, wallet.findViewById(R.id.payfromCard).getVisibility());
        PutforwardOrTransferaccountsActivity put = open(PutforwardOrTransferaccountsActivity.class,
                new Intent().putExtra("CanWithdrawAmount", "100.0"));
        waitFor(() -> text(put, R.id.tv_withDrawNum).contains("3次"));
        tap(put, R.id.LL_HaiYiTong_Check);
        assertEquals(put.getString(R.string.noauthentication), text(put, R.id.tv_hytPrompt));
        type(put, R.id.ET_Amount, "20");
        tap(put, R.id.Btn_Next);
        // Picking transfer shows the not-certified prompt, and Next starts nothing.
        assertNull(shadowOf(put).getNextStartedActivity());
    }

    @Test
    public void rechargeCreatesAnUnpaidRecord() {
        JSONObject me = member("w-recharge", 0, 1);
        MyWalletActivity wallet = open(MyWalletActivity.class, new Intent());
        // For a certified member the recharge button shows once the balance has loaded.
        waitFor(() -> wallet.findViewById(R.id.payfromCard).getVisibility() == View.VISIBLE && "0.0".equals(text(wallet, R.id.wt_blance)));
        tap(wallet, R.id.payfromCard);
        OnlineRechargeActivity ways = open(OnlineRechargeActivity.class, next(wallet, OnlineRechargeActivity.class));
        tap(ways, R.id.payin_weixin);
        // The first payment way is refused with an error toast here.
        assertEquals(ways.getString(R.string.WechatError), toast());
        tap(ways, R.id.payin_bank);
        InLinePayActivity pay = open(InLinePayActivity.class, next(ways, InLinePayActivity.class));
        assertEquals("银联充值", text(pay, R.id.title_name));
        tap(pay, R.id.inLine_Pay);
        assertEquals("充值金额不能为空", toast());
        type(pay, R.id.inLine_Num, "100");
        tap(pay, R.id.inLine_Pay);
        // An amount of 100 creates a recharge record before any payment, and the screen passes its
        // ID to the bank page.
        waitFor(pay::isFinishing);

        Intent bank = next(pay, PayinBankActivity.class);
        JSONObject record = store().find("rechargeRecords", "rechargeRecordID", bank.getStringExtra("rechargeRecordID"));
        assertEquals(me.getString("MemberID"), record.getString("memberID"));
        // Bank recharge records carry platform 4 and start unpaid.
        assertEquals("4", record.getString("rechargePlatForm"));
        assertFalse(record.getBooleanValue("paid"));
        PayinBankActivity page = open(PayinBankActivity.class, bank);
        assertEquals("充值支付", text(page, R.id.title_name));
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The bank page loads a payment page built from the hyitong.server system property, with
        // the record ID as a query parameter.
        assertTrue(url.startsWith(System.getProperty("hyitong.server") + "/unionPay/payPage?"));
        assertTrue(url.contains("rechargeRecordID=" + record.getString("rechargeRecordID")));

        // Alipay: the record is made, the payment ends unpaid
        InLinePayActivity alipay = open(InLinePayActivity.class,
                new Intent().putExtra("RechargePlatForm", "1").putExtra("TitleText", "支付宝充值"));
        type(alipay, R.id.inLine_Num, "30");
        tap(alipay, R.id.inLine_Pay);
        waitFor(() -> "支付失败".equals(toast()));
        // Platform 1 also creates a record before paying; the payment fails, leaving two records
        // for the member and the balance at 0.00.
        assertEquals(2, store().where("rechargeRecords", "memberID", me.getString("MemberID")).size());
        assertEquals(new BigDecimal("0.00"), balance(me));
    }

    @Test
    public void billsPageByPage() {
        JSONObject me = member("w-bills", 0, 1);
        MyBillActivity empty = open(MyBillActivity.class, new Intent());
        // With no pay records, the empty view shows in place of the list.
        waitFor(() -> empty.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        assertEquals("您还没有账单哟", text(empty, R.id.nodata_tv));

        long now = System.currentTimeMillis();
        // Twelve records, each a minute older than the one before, so record 0 is the newest; even
        // n gets PayType 1 and odd n PayType 2.
        for (int n = 0; n < 12; n++) {
            JSONObject r = new JSONObject();
            r.put("MemberID", me.getString("MemberID"));
            r.put("PayRecordName", "账单" + n);
            r.put("PayMoney", "1.00");
            r.put("PayType", n % 2 == 0 ? "1" : "2");
            r.put("createMs", now - n * 60_000L);
            store().insert("payRecords", "FormID", r);
        }
        MyBillActivity bills = open(MyBillActivity.class, new Intent());
        ListView list = bills.findViewById(R.id.xListView);
        // The first page holds ten rows, newest first; record 0, of PayType 1, shows its amount as
        // -1.00.
        waitFor(() -> count(list) == 10);
        View first = row(list, 0);
        assertEquals("账单0", ((android.widget.TextView) first.findViewById(R.id.record_code)).getText().toString());
        assertEquals("-1.00", ((android.widget.TextView) first.findViewById(R.id.record_pay)).getText().toString());
        // Loading more brings the last two, 12 in all, and a further load finds nothing and says
        // so; idleFor(600) runs before each wait.
        bills.onLoadMore();
        idleFor(600);
        waitFor(() -> count(list) == 12);
        bills.onLoadMore();
        idleFor(600);
        waitFor(() -> "没有新的数据啦".equals(toast()));
    }

    @Test
    public void messagesAreListedAndRead() {
        JSONObject me = member("w-news", 0, 1);
        JSONObject msg = new JSONObject();
        msg.put("MemberID", me.getString("MemberID"));
        msg.put("Content", "您的余额申请已到账");
        msg.put("createMs", System.currentTimeMillis());
        store().insert("messages", msg);
        MyNewsActivity news = open(MyNewsActivity.class, new Intent());
        ListView list = news.findViewById(R.id.xListView);
        // Opening the list marks messages read: the test waits for MsgReadMs on the member to be
        // set and for the list to hold two rows, with the new message first.
        waitFor(() -> count(list) == 2 && me.getLongValue("MsgReadMs") > 0);
        assertEquals("您的余额申请已到账",
                ((android.widget.TextView) row(list, 0).findViewById(R.id.notification_content)).getText().toString());
    }

    @Test
    public void internationalRemittance() {
        JSONObject me = member("w-remit", 200, 1);
        // The fee label is built from this Pref value, so 2% here shows as the 2% in the label.
        Pref.putString(org.robolectric.RuntimeEnvironment.getApplication(), "internationalTransferFee", "2%");
        PayForAnotherActivity payFor = open(PayForAnotherActivity.class, new Intent());
        tap(payFor, R.id.LL_international_remittance);
        InternationalremittanceActivity form = open(InternationalremittanceActivity.class,
                next(payFor, InternationalremittanceActivity.class));
        assertEquals("国际汇付扣税2%", text(form, R.id.ET_Poundage));
        tap(form, R.id.Btn_Submit);
        // Submitting with no amount is refused first.
        assertEquals("请输入金额", toast());

        type(form, R.id.ET_Amount, "500");
        type(form, R.id.Jwsh_name, "Tokyo Trading Co.");
        // Both selection rows open a list dialog, and the fourth entry is picked in each; for the
        // region that is the country checked below.
        for (int row : new int[] {R.id.LL_Select_NationalRegion, R.id.LL_Select_Collectionaccount}) {
            tap(form, row);
            waitFor(() -> dialog() != null && dialog().findViewById(R.id.dialog_listview_LV) != null && dialog().isShowing());
            tapRow((ListView) dialog().findViewById(R.id.dialog_listview_LV), 3);
        }
        assertEquals("日本", text(form, R.id.Txt_Select_NationalRegion));
        type(form, R.id.ET_Swifcode, "MHCBJPJT");
        type(form, R.id.ET_CorrespondentBank_name, "Mizuho");
        type(form, R.id.ET_CorrespondentBank_address, "Tokyo");
        type(form, R.id.ET_Account_numbers, "123456789");
        type(form, R.id.ET_Account_name, "Tokyo Trading");
        type(form, R.id.ET_Phone, "0312345678");
        type(form, R.id.ET_Contact_info, "Sato");
        tap(form, R.id.Btn_Submit);
        // 500 exceeds the 200 balance and is refused; 150 goes through.
        waitFor(() -> "账户余额不足".equals(toast()));
        type(form, R.id.ET_Amount, "150");
        tap(form, R.id.Btn_Submit);
        waitFor(form::isFinishing);
        assertEquals("提交成功，交易正在处理中", toast());
        // 200 less 150 leaves 50.00, so the 2% fee does not reduce the stored Balance.
        assertEquals(new BigDecimal("50.00"), balance(me));
        // The remittance row keeps the chosen region under CollectionAccountCountries, read as
        // text through Store.str.
        assertEquals("日本", Store.str(store().find("remittances", "MemberID", me.getString("MemberID")), "CollectionAccountCountries"));
    }
}
