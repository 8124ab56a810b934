/*
 * Checks paging, reloads and search on the order lists for one member. The member gets twelve
 * unpaid orders, one order to ship and one unpaid distribution order. The list shows 5 rows a
 * page, and tapping the footer loads the next page. A ship action reloads the rows shown so far,
 * and later paging must continue without repeating a row. The search screen's result is passed
 * back with deliver and narrows the current list, and the same flow runs in the distribution set.
 */
package com.vellatix.hyitong.easy.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.order.SearchOrderActivity;
import com.vellatix.hyitong.easy.fragment.order.OrderFrament;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;

/** List my orders by status (both sets, load more), search. */
public class OrderListTest extends OrdersTestBase {

    /**
     * Tapping the footer hint asks for the next page. The idle time lets the request start before
     * the caller waits for the new count.
     */
    private static void loadMore(AdapterView<?> list) {
        list.findViewById(R.id.xlistview_footer_hint_textview).performClick();
        idleFor(500);
    }

    @Test
    public void listsOrdersByStatusInBothSetsWithLoadMoreAndSearch() {
        String me = loginAs("orders-list").getString("MemberID");
        // Twelve unpaid orders at 5 a page give pages of 5, 5 and 2, so the paging has a partial
        // last page to reach.
        for (int i = 0; i < 12; i++) {
            order(me, UNPAID_OFFLINE);
        }
        JSONObject toShip = order(me, TO_SHIP);
        JSONObject dist = order(me, DIST_UNPAID);

        // opens on 待付款 of my own orders: 5 a page, the footer loads more
        OrderFrament f = showOrders();
        TabLayout tabs = f.getView().findViewById(R.id.server_tabLayout);
        assertEquals("待付款", tabs.getTabAt(1).getText().toString());
        Fragment unpaid = page(f);
        AdapterView<?> list = list(unpaid);
        assertEquals(5, count(list));
        View row = row(list, 0);
        assertEquals("待付款", text(row, R.id.bill_Type));
        assertEquals("买家：王芳", text(row, R.id.bill_Buyer));
        assertEquals("￥128", text(row, R.id.bill_totalprice));
        loadMore(list);
        waitFor(() -> count(list) == 10);

        // after an action the rows shown so far reload; paging goes on after them (no row twice)
        String shipped = text(row(list, 0), R.id.bill_Code);
        // Shipping the first row leaves 11 unpaid orders, and the reload refills the 10 rows
        // already shown.
        row(list, 0).findViewById(R.id.bill_sendoder).performClick();
        confirm();
        waitFor(() -> "发货成功".equals(toast()));
        waitFor(() -> !shipped.equals(text(row(list, 0), R.id.bill_Code)));
        assertEquals(10, count(list));
        // After the reload, one more page adds only the single remaining order, making 11. The set
        // check confirms that all 11 ids differ and that the shipped one is gone.
        loadMore(list);
        waitFor(() -> count(list) == 11);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < count(list); i++) {
            ids.add(text(row(list, i), R.id.bill_Code));
        }
        assertEquals(11, ids.size());
        assertFalse(ids.contains(shipped));
        loadMore(list);
        // A third load finds nothing more, shows the empty-page toast and keeps the count at 11.
        waitFor(() -> "没有新的数据啦".equals(toast()));
        assertEquals(11, count(list));

        // search: blank is refused; an order number finds that order
        String found = text(row(list, 3), R.id.bill_Code);
        f.getView().findViewById(R.id.menu_bar_btn).performClick();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, started).setup().get();
        search.findViewById(R.id.search_btn_menu).performClick();
        assertEquals("请输入搜索内容", toast());
        ((EditText) search.findViewById(R.id.input_search)).setText(" " + found + " ");
        search.findViewById(R.id.search_btn_menu).performClick();
        deliver(f.getActivity(), started, search);
        waitFor(() -> count(list) == 1);
        assertEquals(found, text(row(list, 0), R.id.bill_Code));

        // 待发货
        showTab(f, 2);
        assertNotNull(rowOf(page(f), toShip));
        // The member has only one order waiting to ship, so this page holds exactly that row.
        assertEquals(1, count(list(page(f))));

        // the distribution set: its 待付款 page
        f.getView().findViewById(R.id.ll_check_distribution).performClick();
        Fragment distUnpaid = page(f);
        View distRow = rowOf(distUnpaid, dist);
        assertEquals("店铺：优品小店", text(distRow, R.id.bill_Buyer));
        // Distribution rows show the shop and the orderer's phone number instead of a buyer name,
        // and unpaid ones offer cancel.
        assertEquals("下单人：13912345678", text(distRow, R.id.txt_SinglePerson));
        assertEquals(View.VISIBLE, distRow.findViewById(R.id.bill_cancle).getVisibility());

        // searching the distribution set for an unknown word finds none
        f.getView().findViewById(R.id.menu_bar_btn).performClick();
        started = shadowOf(f.getActivity()).getNextStartedActivity();
        search = Robolectric.buildActivity(SearchOrderActivity.class, started).setup().get();
        ((EditText) search.findViewById(R.id.input_search)).setText("没有这个订单");
        search.findViewById(R.id.search_btn_menu).performClick();
        deliver(f.getActivity(), started, search);
        // A word matching no order leaves the list empty and shows the no-data layout with its
        // message.
        waitFor(() -> distUnpaid.getView().findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关订单哟", text(distUnpaid.getView(), R.id.nodata_tv));
    }
}
