package com.vellatix.hyitong.easy.orders;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.common.ManageFragmentPagerAdapter;
import com.vellatix.hyitong.easy.fragment.order.OrderFrament;
import com.vellatix.hyitong.easy.utils.CommonUtil;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the order tests: buyers' orders from the seed, the order tab, its lists, toasts and dialogs. */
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

    static Adapter adapter(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static int count(AdapterView<?> list) {
        Adapter a = adapter(list);
        return a == null ? 0 : a.getCount();
    }

    /** Row i of the list, bound as the list binds it. */
    static View row(AdapterView<?> list, int i) {
        return adapter(list).getView(i, null, list);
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

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps OK (确定) on the confirm dialog just shown. */
    static void confirm() {
        dialog().findViewById(R.id.del_per_dia_sure).performClick();
    }

    /** Runs what a screen posted with a delay (pull to refresh / load more). */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Hands the result that screen `from` (started by `to` with `started`) set back to `to`. */
    static void deliver(Activity to, Intent started, Activity from) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Taps a button guarded by CommonUtil.isFastDoubleClick(3.0F) once the guard's 3 s have passed, as a user would. */
    static void tapDebounced(View v) throws Exception {
        Field f = CommonUtil.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        long wait = f.getLong(null) + 3000 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait + 10);
        }
        v.performClick();
    }
}
