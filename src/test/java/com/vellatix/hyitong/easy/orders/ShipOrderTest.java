/*
 * Ships an order from the own set's to-ship page by each of the three routes shown. The plain
 * TO_SHIP order ships straight from its row. The own-courier order ships through a screen with a
 * company picker and a tracking number. The system-transport order ships through a screen whose
 * express page loads its fees and warehouse from the server. Each route ends with the order gone
 * from the list and a new stored code: 6 for the first two routes and 20 for system transport.
 */
package com.vellatix.hyitong.easy.orders;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.order.SelfTransportSendOrderActivity;
import com.vellatix.hyitong.easy.activity.order.SysTransportSendOrderAcitvity;
import com.vellatix.hyitong.easy.fragment.order.OrderFrament;
import com.vellatix.hyitong.easy.fragment.order.sendorder.ChurchyardExpressFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Ship an order: one tap, own courier, system transport; a shipped order leaves the to-ship list. */
public class ShipOrderTest extends OrdersTestBase {

    /**
     * Orders waiting to ship are on tab 2 of the member's own set.
     */
    private Fragment toShipPage(OrderFrament f) {
        showTab(f, 2);
        return page(f);
    }

    @Test
    public void shipsWithOneTap() {
        JSONObject o = order(loginAs("ship-tap").getString("MemberID"), TO_SHIP);
        OrderFrament f = showOrders();
        Fragment toShip = toShipPage(f);
        // This order ships straight from its row without opening a screen. Its code becomes 6 and
        // the reloaded page drops it.
        rowOf(toShip, o).findViewById(R.id.bill_sendoder).performClick();
        waitFor(() -> "发货成功".equals(toast()));
        waitFor(() -> rowOf(toShip, o) == null);
        assertEquals("6", stored(o).getString("orderStatusCode"));
    }

    @Test
    public void shipsWithTheSellersOwnCourier() {
        JSONObject o = order(loginAs("ship-own").getString("MemberID"), TO_SHIP_OWN_COURIER);
        OrderFrament f = showOrders();
        Fragment toShip = toShipPage(f);
        rowOf(toShip, o).findViewById(R.id.bill_sendoder).performClick();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        SelfTransportSendOrderActivity send = Robolectric.buildActivity(SelfTransportSendOrderActivity.class, started).setup().get();
        assertEquals(o.getString("orderID"), text(send, R.id.sd_code));

        // the courier from the list of companies
        send.findViewById(R.id.ad_domesticexpress).performClick();
        waitFor(() -> dialog().findViewById(R.id.date_lv) != null);
        ListView companies = dialog().findViewById(R.id.date_lv);
        // performItemClick at position 1 selects the second company. The dialog's save button then
        // writes its name into the courier field.
        companies.performItemClick(companies.getAdapter().getView(1, null, companies), 1, 1);
        dialog().findViewById(R.id.save_btn).performClick();
        assertEquals("顺丰速运", text(send, R.id.sd_domesticexpress));
        ((EditText) send.findViewById(R.id.sd_couriernumber)).setText("SF1234567");
        send.findViewById(R.id.sd_submit).performClick();
        waitFor(send::isFinishing);
        assertEquals("发货成功", toast());

        // The shipping screen's result is passed back to the tab's activity, which reloads the
        // to-ship page. The stored order then holds the company and tracking number as entered.
        deliver(f.getActivity(), started, send);
        waitFor(() -> rowOf(toShip, o) == null);
        JSONObject s = stored(o);
        assertEquals("6", s.getString("orderStatusCode"));
        assertEquals("顺丰速运", s.getString("logisticsCompanyNameCn"));
        assertEquals("SF1234567", s.getString("logisticsNoCn"));
    }

    @Test
    public void shipsBySystemTransportAndTheFreightIsThenToPay() {
        JSONObject o = order(loginAs("ship-system").getString("MemberID"), TO_SHIP_SYSTEM);
        OrderFrament f = showOrders();
        Fragment toShip = toShipPage(f);
        rowOf(toShip, o).findViewById(R.id.bill_sendoder).performClick();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        SysTransportSendOrderAcitvity send = Robolectric.buildActivity(SysTransportSendOrderAcitvity.class, started).setup().get();
        View express = expressPage(send).getView();
        // The 12.80 and 3.20 fees and the warehouse name come from the server's reply, so the test
        // waits for the first fee before reading the rest.
        waitFor(() -> "12.80".equals(text(express, R.id.txt_crossborder_money)));
        assertEquals("3.20", text(express, R.id.txt_C_money));
        assertEquals("深圳转运中心-空运", text(express, R.id.sd_warehouse));

        ((EditText) express.findViewById(R.id.sd_shift)).setText("ZY20231201");
        express.findViewById(R.id.sd_submit).performClick();
        waitFor(send::isFinishing);
        assertEquals("发货成功", toast());

        deliver(f.getActivity(), started, send);
        waitFor(() -> rowOf(toShip, o) == null);
        // System transport sets code 20, the same code the freight-payment tests start from, so
        // the freight is then due.
        assertEquals("20", stored(o).getString("orderStatusCode"));
        assertEquals("ZY20231201", stored(o).getString("trackingNum"));
    }

    /**
     * OrderRulesTest uses this as well. It throws an AssertionError instead of returning null, so
     * a missing page fails with a clear message.
     */
    static ChurchyardExpressFragment expressPage(SysTransportSendOrderAcitvity send) {
        for (Fragment p : send.getSupportFragmentManager().getFragments()) {
            if (p instanceof ChurchyardExpressFragment) {
                return (ChurchyardExpressFragment) p;
            }
        }
        throw new AssertionError("no express page");
    }
}
