/*
 * Opens an order's details from its row, following the message-board route. Checks the header
 * fields, the item list and the message list there. Posts a seller message and finds it both on
 * screen and in orderMessages. A distribution order whose counterpart is the supplier opens a
 * separate detail screen with no message input.
 */
package com.vellatix.hyitong.easy.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.order.DistributorOrderInfoActivity;
import com.vellatix.hyitong.easy.activity.order.MyOrderInfoActivity;
import com.vellatix.hyitong.easy.fragment.order.OrderFrament;
import com.vellatix.hyitong.easy.utils.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;

/** An order's details, its message board, a distributor order. */
public class OrderDetailsTest extends OrdersTestBase {

    @Test
    public void showsAnOrderAndItsMessageBoardWhereTheSellerLeavesAMessage() {
        String me = loginAs("orders-detail").getString("MemberID");
        JSONObject o = order(me, TO_SHIP);
        // A buyer message from a minute ago, with type 1, is inserted straight into the store
        // before the tab opens. It is what lights the row's dot and gives the board its one entry.
        JSONObject buyerSays = new JSONObject();
        buyerSays.put("orderID", o.getString("orderID"));
        buyerSays.put("senderID", "buyer-1");
        buyerSays.put("senderName", "张伟");
        buyerSays.put("comment", "请尽快发货");
        buyerSays.put("type", 1);
        buyerSays.put("createMs", System.currentTimeMillis() - 60_000);
        store().insert("orderMessages", buyerSays);

        OrderFrament f = showOrders();
        showTab(f, 2);
        View row = rowOf(page(f), o);
        assertEquals(View.VISIBLE, row.findViewById(R.id.show_mdot).getVisibility());
        // The label reads "最近3条" even though only one message exists, so it is fixed text rather
        // than a count.
        assertEquals("留言板（最近3条）：", text(row, R.id.tv_showmgscount));
        row.findViewById(R.id.message).performClick();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        // The message button opens the details screen with the extra jump=message.
        assertEquals("message", started.getStringExtra("jump"));

        MyOrderInfoActivity info = Robolectric.buildActivity(MyOrderInfoActivity.class, started).setup().get();
        waitFor(() -> o.getString("orderID").equals(text(info, R.id.bill_Code)));
        assertEquals("买家", text(info, R.id.bill_BuyerName));
        assertEquals("张伟", text(info, R.id.bill_Buyer));
        assertEquals("待发货", text(info, R.id.bill_Type));
        // The TO_SHIP seed order has 3 pieces over 2 item lines, so the total count and the list's
        // line count differ.
        assertEquals("共3件商品", text(info, R.id.bill_totalnum));
        assertEquals(2, ((ListView) info.findViewById(R.id.bill_list)).getAdapter().getCount());
        ListView messages = info.findViewById(R.id.mes_lv);
        waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getCount() == 1);

        // An empty message is refused before any request is sent, and the list stays at 1.
        info.findViewById(R.id.Btn_sendmessage).performClick();
        assertEquals("留言信息不能为空", toast());
        // A login stores no avatar url; one is kept only after the avatar was changed here.
        Pref.putString(info, "MemberImgURL", null);
        ((EditText) info.findViewById(R.id.mes_talk)).setText("今天发货");
        info.findViewById(R.id.Btn_sendmessage).performClick();
        waitFor(() -> messages.getAdapter().getCount() == 2);
        // The new message is shown first, at position 0, with a leading space before its text. The
        // count goes from 1 to 2.
        assertEquals(" 今天发货", text(messages.getAdapter().getView(0, null, messages), R.id.item_message));
        // The stored comment has no leading space. It is filed under the logged-in member's id and
        // this order's id.
        assertTrue(store().where("orderMessages", "senderID", me).stream()
                .anyMatch(m -> "今天发货".equals(m.getString("comment")) && o.getString("orderID").equals(m.getString("orderID"))));
    }

    @Test
    public void aDistributorOrderOpensItsOwnDetailScreen() {
        String me = loginAs("orders-distributor").getString("MemberID");
        JSONObject o = order(me, DIST_DISTRIBUTOR);
        OrderFrament f = showOrders();
        f.getView().findViewById(R.id.ll_check_distribution).performClick();
        showTab(f, 3);
        rowOf(page(f), o).performClick();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        // Tapping a DIST_DISTRIBUTOR row opens DistributorOrderInfoActivity instead of
        // MyOrderInfoActivity.
        assertEquals(DistributorOrderInfoActivity.class.getName(), started.getComponent().getClassName());

        DistributorOrderInfoActivity info = Robolectric.buildActivity(DistributorOrderInfoActivity.class, started).setup().get();
        waitFor(() -> "海外直营店".equals(text(info, R.id.bill_Buyer)));
        // The counterpart is labelled 供货方, and the message input row is hidden on this screen.
        assertEquals("供货方", text(info, R.id.bill_BuyerName));
        assertEquals(View.GONE, info.findViewById(R.id.ll_mes_talk).getVisibility());
    }
}
