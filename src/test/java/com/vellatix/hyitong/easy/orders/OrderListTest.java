package com.vellatix.hyitong.easy.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.order.SearchOrderActivity;
import com.vellatix.hyitong.easy.fragment.order.OrderFrament;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J1 list my orders by status (both sets, load more), J2 search. */
public class OrderListTest extends OrdersTestBase {

    @Test
    public void listsOrdersByStatusInBothSetsWithLoadMoreAndSearch() {
        String me = loginAs("orders-list").getString("MemberID");
        for (int i = 0; i < 6; i++) {
            order(me, UNPAID_OFFLINE);
        }
        JSONObject toShip = order(me, TO_SHIP);
        JSONObject dist = order(me, DIST_UNPAID);

        // opens on 待付款 of my own orders: 5 a page, the footer loads the 6th
        OrderFrament f = showOrders();
        TabLayout tabs = f.getView().findViewById(R.id.server_tabLayout);
        assertEquals("待付款", tabs.getTabAt(1).getText().toString());
        Fragment unpaid = page(f);
        assertEquals(5, count(list(unpaid)));
        View row = row(list(unpaid), 0);
        assertEquals("待付款", text(row, R.id.bill_Type));
        assertEquals("买家：王芳", text(row, R.id.bill_Buyer));
        assertEquals("￥128", text(row, R.id.bill_totalprice));
        list(unpaid).findViewById(R.id.xlistview_footer_hint_textview).performClick();
        idleFor(500);
        waitFor(() -> count(list(unpaid)) == 6);
        list(unpaid).findViewById(R.id.xlistview_footer_hint_textview).performClick();
        idleFor(500);
        waitFor(() -> "没有新的数据啦".equals(toast()));
        assertEquals(6, count(list(unpaid)));

        // 待发货
        showTab(f, 2);
        assertNotNull(rowOf(page(f), toShip));
        assertEquals(1, count(list(page(f))));

        // the distribution set: its 待付款 page
        f.getView().findViewById(R.id.ll_check_distribution).performClick();
        Fragment distUnpaid = page(f);
        View distRow = rowOf(distUnpaid, dist);
        assertEquals("店铺：优品小店", text(distRow, R.id.bill_Buyer));
        assertEquals("下单人：13912345678", text(distRow, R.id.txt_SinglePerson));
        assertEquals(View.VISIBLE, distRow.findViewById(R.id.bill_cancle).getVisibility());

        // search: blank is refused; an order number finds that order; an unknown word finds none
        f.getView().findViewById(R.id.menu_bar_btn).performClick();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class, started).setup().get();
        search.findViewById(R.id.search_btn_menu).performClick();
        assertEquals("请输入搜索内容", toast());
        ((EditText) search.findViewById(R.id.input_search)).setText(" " + dist.getString("orderID") + " ");
        search.findViewById(R.id.search_btn_menu).performClick();
        deliver(f.getActivity(), started, search);
        waitFor(() -> count(list(distUnpaid)) == 1 && rowOf(distUnpaid, dist) != null);

        search = Robolectric.buildActivity(SearchOrderActivity.class, started).setup().get();
        ((EditText) search.findViewById(R.id.input_search)).setText("没有这个订单");
        search.findViewById(R.id.search_btn_menu).performClick();
        deliver(f.getActivity(), started, search);
        waitFor(() -> distUnpaid.getView().findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关订单哟", text(distUnpaid.getView(), R.id.nodata_tv));
        assertNull(rowOf(distUnpaid, toShip));
    }
}
