/*
 * Covers the checks that guard the order actions. The shipping screens validate their inputs
 * before anything is sent. An order paid outside the platform needs a confirmation before it
 * ships. When the stored status changes behind a row that is already shown, the server refuses the
 * action and the row stays. Refused submits are checked against the stored status codes, which
 * must not change.
 */
package com.vellatix.hyitong.easy.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.order.SelfTransportSendOrderActivity;
import com.vellatix.hyitong.easy.activity.order.SysTransportSendOrderAcitvity;
import com.vellatix.hyitong.easy.fragment.order.OrderFrament;
import com.vellatix.hyitong.easy.fragment.order.sendorder.HomedeliveryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules the order jobs rest on: shipping inputs, an offline payment to confirm, refused replies. */
public class OrderRulesTest extends OrdersTestBase {

    @Test
    public void shippingNeedsCourierAndNumberOrATransferNumberAndHomeDeliveryGetsOneFromTheServer() {
        String me = loginAs("rules-ship").getString("MemberID");
        JSONObject own = order(me, TO_SHIP_OWN_COURIER);
        JSONObject system = order(me, TO_SHIP_SYSTEM);
        OrderFrament f = showOrders();
        showTab(f, 2);
        Fragment toShip = page(f);

        rowOf(toShip, own).findViewById(R.id.bill_sendoder).performClick();
        SelfTransportSendOrderActivity send = Robolectric.buildActivity(SelfTransportSendOrderActivity.class,
                shadowOf(f.getActivity()).getNextStartedActivity()).setup().get();
        // The own-courier screen checks the courier company first and the tracking number second,
        // so each tap reports one missing field.
        send.findViewById(R.id.sd_submit).performClick();
        assertEquals("请输入或选择快递公司", toast());
        ((EditText) send.findViewById(R.id.sd_domesticexpress)).setText("中通快递");
        send.findViewById(R.id.sd_submit).performClick();
        assertEquals("请输入快递单号", toast());

        rowOf(toShip, system).findViewById(R.id.bill_sendoder).performClick();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        SysTransportSendOrderAcitvity sys = Robolectric.buildActivity(SysTransportSendOrderAcitvity.class, started).setup().get();
        // Waiting for the fee 12.80 makes sure the fee reply has arrived, so the refusal that
        // follows comes from the empty transfer number alone.
        View express = ShipOrderTest.expressPage(sys).getView();
        waitFor(() -> "12.80".equals(text(express, R.id.txt_crossborder_money)));
        express.findViewById(R.id.sd_submit).performClick();
        assertEquals("请输入转运单号", toast());
        // Neither refused submit reached the server, so both orders keep code 5.
        assertEquals("5", stored(own).getString("orderStatusCode"));
        assertEquals("5", stored(system).getString("orderStatusCode"));

        View home = null;
        // The home-delivery page is found among the system-transport screen's fragments, beside
        // the express page that expressPage returns.
        for (Fragment p : sys.getSupportFragmentManager().getFragments()) {
            if (p instanceof HomedeliveryFragment) {
                home = p.getView();
            }
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.send_order_prompt).getVisibility());
        // Home delivery needs no input. The server returns a number starting with HD, which is
        // written into sd_shift and saved as the order's trackingNum.
        home.findViewById(R.id.sd_submit).performClick();
        View homePage = home;
        waitFor(() -> text(homePage, R.id.sd_shift).startsWith("HD"));
        assertEquals("发货成功，请将单号标记在您的包裹外箱上！", toast());
        // Once home delivery has shipped, the express page hides its submit button, so no second
        // shipment is offered.
        assertEquals(View.GONE, express.findViewById(R.id.sd_submit).getVisibility());
        assertEquals(text(home, R.id.sd_shift), stored(system).getString("trackingNum"));
        sys.findViewById(R.id.menu_bar_back).performClick();
        // Going back reports RESULT_OK. Passing that result to the tab's activity reloads the
        // to-ship page, and the order leaves it.
        assertEquals(Activity.RESULT_OK, shadowOf(sys).getResultCode());
        deliver(f.getActivity(), started, sys);
        waitFor(() -> rowOf(toShip, system) == null);
    }

    @Test
    public void anOfflinePaymentIsConfirmedBeforeShippingAndRefusedRepliesChangeNothing() {
        String me = loginAs("rules-refused").getString("MemberID");
        JSONObject offline = order(me, UNPAID_OFFLINE);
        JSONObject toShip = order(me, TO_SHIP);
        JSONObject dist = order(me, DIST_UNPAID);
        OrderFrament f = showOrders();

        // 待付款, paid outside the platform: shipping asks first
        Fragment unpaid = page(f);
        rowOf(unpaid, offline).findViewById(R.id.bill_sendoder).performClick();
        // Shipping an offline-paid unpaid order first shows this confirmation dialog. Confirming
        // ships it, sets code 6 and removes it from the unpaid page.
        assertEquals("客户未在平台支付，请确认已线下收款后再发货", text(dialog().getWindow().getDecorView(), R.id.dialog_msg));
        confirm();
        waitFor(() -> "发货成功".equals(toast()));
        waitFor(() -> rowOf(unpaid, offline) == null);
        assertEquals("6", stored(offline).getString("orderStatusCode"));

        // shipped from elsewhere meanwhile: the server refuses a second shipment
        showTab(f, 2);
        Fragment toShipPage = page(f);
        View row = rowOf(toShipPage, toShip);
        // The stored status is changed behind a row that is already shown. The row still offers
        // shipping, but the server replies with a failure and the row stays.
        stored(toShip).put("orderStatusCode", "6");
        row.findViewById(R.id.bill_sendoder).performClick();
        waitFor(() -> "发货失败".equals(toast()));
        assertNotNull(rowOf(toShipPage, toShip));

        // paid meanwhile: the server refuses to cancel it
        f.getView().findViewById(R.id.ll_check_distribution).performClick();
        Fragment distUnpaid = page(f);
        View distRow = rowOf(distUnpaid, dist);
        // Setting code 5 on the unpaid distribution order makes the server refuse the cancel, so
        // the code stays 5 and the row remains.
        stored(dist).put("orderStatusCode", "5");
        distRow.findViewById(R.id.bill_cancle).performClick();
        waitFor(() -> "操作失败".equals(toast()));
        assertEquals("5", stored(dist).getString("orderStatusCode"));
        assertTrue(rowOf(distUnpaid, dist) != null);
    }
}
