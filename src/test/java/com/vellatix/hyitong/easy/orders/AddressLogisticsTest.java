/*
 * Tests two actions on one order in the orders list: changing its delivery address from the
 * to-ship tab, and viewing its tracking from the shipped tab. The address test edits the name,
 * picks a region through three successive list dialogs and saves. It then checks the order row's
 * address line and the stored city code. The logistics test binds the tracking list's holder by
 * hand to check the newest entry, the time format and the icon when the holder is reused.
 */
package com.vellatix.hyitong.easy.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.order.LookLogisticsActivity;
import com.vellatix.hyitong.easy.activity.order.UpdateAddressActivity;
import com.vellatix.hyitong.easy.fragment.order.OrderFrament;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Change an order's delivery address, look at its logistics. */
public class AddressLogisticsTest extends OrdersTestBase {

    /**
     * Waits until the dialog shows its list, then clicks row i with a row view built by the
     * adapter.
     */
    private static void pick(int i) {
        waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.dialog_listview_LV) != null);
        ListView lv = dialog().findViewById(R.id.dialog_listview_LV);
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
    }

    @Test
    public void changesTheDeliveryAddress() {
        JSONObject o = order(loginAs("orders-address").getString("MemberID"), TO_SHIP);
        OrderFrament f = showOrders();
        // Tab 2 holds the to-ship orders, where the address can still be changed.
        showTab(f, 2);
        Fragment toShip = page(f);
        rowOf(toShip, o).findViewById(R.id.bill_update_address).performClick();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        UpdateAddressActivity a = Robolectric.buildActivity(UpdateAddressActivity.class, started).setup().get();
        // The screen loads the order's current address, and the name field is filled once it
        // arrives.
        waitFor(() -> "李明".equals(text(a, R.id.address_name)));
        assertEquals("中国广东省深圳市", text(a, R.id.address_region));

        ((EditText) a.findViewById(R.id.address_name)).setText("王五");
        // the region list loads with the screen: tap again until it is there, as a user would
        waitFor(() -> {
            if (dialog() == null || !dialog().isShowing()) a.findViewById(R.id.LL_address_region).performClick();
            return dialog() != null && dialog().isShowing();
        });
        // Picks 0, 1, 0 take the region from 中国广东省深圳市 to 中国浙江省杭州市.
        pick(0);
        pick(1);
        pick(0);
        assertEquals("中国浙江省杭州市", text(a, R.id.address_region));
        ((EditText) a.findViewById(R.id.address_detail)).setText("西湖区文三路2号");
        a.findViewById(R.id.address_save).performClick();
        waitFor(a::isFinishing);
        assertEquals("修改成功", toast());

        deliver(f.getActivity(), started, a);
        // The order row refreshes after the result is handed back; its address line joins name,
        // phone, region and detail.
        waitFor(() -> text(rowOf(toShip, o), R.id.Txt_Address).startsWith("王五"));
        assertEquals("王五  13800138000  中国浙江省杭州市 西湖区文三路2号", text(rowOf(toShip, o), R.id.Txt_Address));
        // The chosen region is stored as city code 121.
        assertEquals("121", stored(o).getString("cityCode"));
    }

    @Test
    public void looksAtTheLogisticsNewestFirst() {
        JSONObject o = order(loginAs("orders-logistics").getString("MemberID"), SHIPPED);
        OrderFrament f = showOrders();
        showTab(f, 3);
        rowOf(page(f), o).findViewById(R.id.bill_look).performClick();
        Intent started = shadowOf(f.getActivity()).getNextStartedActivity();
        LookLogisticsActivity look = Robolectric.buildActivity(LookLogisticsActivity.class, started).setup().get();
        RecyclerView rv = look.findViewById(R.id.track_rv);
        waitFor(() -> rv.getAdapter() != null);
        // The seeded order has two tracking entries, the newest first.
        assertEquals(2, rv.getAdapter().getItemCount());
        RecyclerView.ViewHolder first = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(first, 0);
        assertEquals("快件已到达深圳分拨中心", text(first.itemView, R.id.track_Desc));
        // Times are shown as year/month/day hours:minutes:seconds.
        assertTrue(text(first.itemView, R.id.track_Time).matches("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // the newest row's holder, recycled for the older row, shows the plain gray icon again
        rv.getAdapter().bindViewHolder(first, 1);
        ImageView icon = first.itemView.findViewById(R.id.track_img);
        // Once rebound to row 1, the icon is the gray track drawable.
        assertEquals(R.drawable.gray_track, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
