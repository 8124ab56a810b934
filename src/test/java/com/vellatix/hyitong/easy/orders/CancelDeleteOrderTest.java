/*
 * Cancels an unpaid distribution order and deletes a cancelled one, checking the toast, the row's
 * removal and the stored record each time. A second delete of the same order shows the server's
 * refusal.
 */
package com.vellatix.hyitong.easy.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.fragment.order.OrderFrament;

import org.junit.Test;

/** Cancel an unpaid (distribution) order, delete a cancelled order (once). */
public class CancelDeleteOrderTest extends OrdersTestBase {

    @Test
    public void deletesACancelledOrderAndCancelsAnUnpaidDistributionOrder() {
        String me = loginAs("orders-cancel").getString("MemberID");
        JSONObject cancelled = order(me, CANCELLED);
        JSONObject dist = order(me, DIST_UNPAID);
        OrderFrament f = showOrders();

        showTab(f, 0);
        Fragment all = page(f);
        // The delete button is kept as a View reference so it can be tapped again after its row
        // has left the reloaded list.
        View delete = rowOf(all, cancelled).findViewById(R.id.bill_delete);
        delete.performClick();
        waitFor(() -> "删除订单成功".equals(toast()));
        waitFor(() -> rowOf(all, cancelled) == null);
        assertTrue(stored(cancelled).getBooleanValue("deleted"));
        // the same order once more (a row shown before the reload): refused
        delete.performClick();
        waitFor(() -> "删除失败".equals(toast()));

        // Switching to the distribution set lands on its unpaid page, so no showTab call is needed
        // before page(f).
        f.getView().findViewById(R.id.ll_check_distribution).performClick();
        Fragment distUnpaid = page(f);
        rowOf(distUnpaid, dist).findViewById(R.id.bill_cancle).performClick();
        waitFor(() -> "取消订单成功".equals(toast()));
        waitFor(() -> rowOf(distUnpaid, dist) == null);
        // Cancelling sets the stored code to 3 and removes the row from that page.
        assertEquals("3", stored(dist).getString("orderStatusCode"));
    }
}
