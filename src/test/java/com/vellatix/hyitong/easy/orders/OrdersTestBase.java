package com.vellatix.hyitong.easy.orders;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.common.ManageFragmentPagerAdapter;
import com.vellatix.hyitong.easy.fragment.order.OrderFrament;

import org.robolectric.Robolectric;

/** Helpers of the order tests: buyers' orders from the seed, the order tab and its lists. */
abstract class OrdersTestBase extends AppTest {
    // seed orders (orders.orders) used as templates
    static final String UNPAID_OFFLINE = "202312010001";
    static final String TO_SHIP = "202312010002";
    static final String TO_SHIP_OWN_COURIER = "202312010003";
    static final String TO_SHIP_SYSTEM = "202312010004";
    static final String FREIGHT_TO_PAY = "202312010005";
    static final String SHIPPED = "202312010006";
    static final String CANCELLED = "202312010008";
    static final String DIST_UNPAID = "202312010009";
    static final String DIST_TO_SHIP = "202312010010";
    static final String DIST_SHIPPED = "202312010011";
    static final String DIST_DISTRIBUTOR = "202312010012";

    /** A buyer's order placed with the member: a copy of that seed order under a fresh id. */
    static JSONObject order(String memberId, String template) {
        JSONObject o = JSON.parseObject(store().find("orders", "orderID", template).toJSONString());
        o.put("orderID", "T" + store().nextId());
        o.put("MemberID", memberId);
        o.remove("sellerLoginName");
        return store().insert("orders", o);
    }

    static JSONObject stored(JSONObject order) {
        return store().find("orders", "orderID", order.getString("orderID"));
    }

    /** The 订单 tab, hosted in a plain activity as MainActivity hosts it. */
    static OrderFrament showOrders() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OrderFrament f = OrderFrament.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    /** The page the order tab shows now, after its list has loaded. */
    static Fragment page(OrderFrament f) {
        ViewPager pager = f.getView().findViewById(R.id.server_viewPager);
        Fragment p = ((ManageFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor(() -> p.getView() != null && (count(list(p)) > 0
                || p.getView().findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE));
        return p;
    }

    static void showTab(OrderFrament f, int index) {
        ((ViewPager) f.getView().findViewById(R.id.server_viewPager)).setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AdapterView<?> list(Fragment page) {
        return page.getView().findViewById(R.id.xListView);
    }

    /** The row of that order in the page's list, or null. */
    static View rowOf(Fragment page, JSONObject order) {
        AdapterView<?> list = list(page);
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            if (order.getString("orderID").equals(text(row, R.id.bill_Code))) {
                return row;
            }
        }
        return null;
    }
}
