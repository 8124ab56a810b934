/*
 * Runs the appeal and sign-off paths for a shipped order in the distribution set. Each test copies
 * a seed order under a fresh id for a new member. It opens the order tab, finds the order's row by
 * its id and taps a row button. It then builds the started activity from the captured Intent, so
 * the screen gets the same extras. Each result is checked on screen through toasts and texts, and
 * again in the stored records. refreshed() then reloads the list and reads the status the server
 * now reports.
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
import com.vellatix.hyitong.easy.activity.order.GetAppealActivity;
import com.vellatix.hyitong.easy.activity.order.GetCheckStoActivity;
import com.vellatix.hyitong.easy.activity.order.SetAppealActivity;
import com.vellatix.hyitong.easy.fragment.order.OrderFrament;
import com.vellatix.hyitong.easy.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** File an appeal on a shipped distribution order, view and cancel it, confirm receipt of another. */
public class AppealSignTest extends OrdersTestBase {

    /** Row of the order on that tab of the distribution set. */
    private static View distRow(OrderFrament f, int tab, JSONObject o) {
        // The set is switched before the tab is chosen because the tab index picks a page within
        // the current set. So index 3 here is a different page from index 3 of the member's own
        // orders.
        f.getView().findViewById(R.id.ll_check_distribution).performClick();
        showTab(f, tab);
        return rowOf(page(f), o);
    }

    /** The order's row on that tab once the list, pulled down, shows it with that status name. */
    private static View refreshed(OrderFrament f, int tab, JSONObject o, String statusName) {
        distRow(f, tab, o);
        ((XListView.IXListViewListener) page(f)).onRefresh();
        idleFor(500);
        // The condition needs both the row and the new status name, because a row found right
        // after the reload starts may still show the old status.
        waitFor(() -> rowOf(page(f), o) != null && statusName.equals(text(rowOf(page(f), o), R.id.bill_Type)));
        return rowOf(page(f), o);
    }

    @Test
    public void filesAnAppealThenViewsAndCancelsIt() {
        JSONObject o = order(loginAs("orders-appeal").getString("MemberID"), DIST_SHIPPED);
        String shipped = o.getString("orderStatusCode");
        OrderFrament f = showOrders();
        View row = distRow(f, 3, o);
        // Before an appeal the row hides bill_other. After the appeal, bill_complain is hidden and
        // bill_other opens the appeal, so the two buttons trade places.
        assertEquals(View.GONE, row.findViewById(R.id.bill_other).getVisibility());
        row.findViewById(R.id.bill_complain).performClick();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        SetAppealActivity a = Robolectric.buildActivity(SetAppealActivity.class, started).setup().get();
        assertEquals("订单号：" + o.getString("orderID"), text(a, R.id.ss_code));
        assertEquals("店铺：优品小店", text(a, R.id.ss_buyer));

        // The reason is checked before the type, so a tap with nothing filled in reports only the
        // missing reason, and nothing is stored yet.
        a.findViewById(R.id.ss_sumbit).performClick();
        assertEquals("请输入申诉理由", toast());
        ((EditText) a.findViewById(R.id.ss_note)).setText("收到的\"颜色\"不对");
        a.findViewById(R.id.ss_sumbit).performClick();
        assertEquals("请选择申诉类型", toast());
        a.findViewById(R.id.DictcodeLayout).performClick();
        waitFor(() -> dialog().findViewById(R.id.dialog_listview_LV) != null);
        ListView types = dialog().findViewById(R.id.dialog_listview_LV);
        assertEquals(4, types.getAdapter().getCount());
        // Clicking the item text at position 1 picks the second of the four types. The appeal
        // saved below carries AppealType 2 for it.
        types.getAdapter().getView(1, null, types).findViewById(R.id.dialog_item_Txt).performClick();
        assertEquals("商品质量问题", text(a, R.id.DictcodeName));
        a.findViewById(R.id.ss_sumbit).performClick();
        waitFor(a::isFinishing);
        assertEquals("提交成功", toast());
        JSONObject appeal = store().find("orderAppeals", "OrderID", o.getString("orderID"));
        assertEquals("2", appeal.getString("AppealType"));

        // the order is under appeal (全部 tab): its row offers 查看申诉
        View appealed = refreshed(f, 0, o, "申诉中");
        assertEquals(View.GONE, appealed.findViewById(R.id.bill_complain).getVisibility());
        appealed.findViewById(R.id.bill_other).performClick();
        GetAppealActivity view = open(GetAppealActivity.class, next(f.getActivity(), GetAppealActivity.class));
        waitFor(() -> "商品质量问题".equals(text(view, R.id.appeal_type)));
        assertEquals("处理中", text(view, R.id.appeal_status));
        assertEquals("收到的\"颜色\"不对", text(view, R.id.appeal_comments));
        view.findViewById(R.id.appeal_cancel).performClick();
        confirm();
        waitFor(view::isFinishing);
        assertEquals("取消申诉成功", toast());
        assertTrue(appeal.getBooleanValue("cancelled"));
        // Cancelling the appeal leaves the order with the status code it had before the appeal,
        // which was captured at the start as shipped.
        assertEquals(shipped, stored(o).getString("orderStatusCode"));
    }

    @Test
    public void confirmsReceiptOfAShippedOrder() {
        JSONObject o = order(loginAs("orders-sign").getString("MemberID"), DIST_SHIPPED);
        OrderFrament f = showOrders();
        // On this row, bill_confirm opens the sign-off screen instead of signing at once.
        distRow(f, 3, o).findViewById(R.id.bill_confirm).performClick();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        GetCheckStoActivity check = Robolectric.buildActivity(GetCheckStoActivity.class, started).setup().get();
        assertEquals(o.getString("orderID"), text(check, R.id.check_code));
        check.findViewById(R.id.check_btn_ok).performClick();
        confirm();
        waitFor(check::isFinishing);
        assertEquals("签收成功!", toast());
        // After signing, the stored code becomes 12, and the order moves to tab 4 of the
        // distribution set with the status name 已完成.
        assertEquals("12", stored(o).getString("orderStatusCode"));
        refreshed(f, 4, o, "已完成");
    }
}
