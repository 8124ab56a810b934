/*
 * Drives the edit and republish flows of the service manage screen against the server store and
 * checks both the editor's fields and the saved records. Two services are seeded: one on sale and
 * one closed. The on-sale one is edited from the selling tab, and the closed one is republished
 * from the closed tab. Then the edited one is opened again and its stored status is changed under
 * the editor, so the save is refused. Each editor is opened from the manage activity, waited on
 * until its fields fill, submitted, and its result handed back with deliver. The third step finds
 * its row by the title given in the first step, so the steps must run in this order.
 */
package com.vellatix.hyitong.easy.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.service.ManageServiceActivity;
import com.vellatix.hyitong.easy.activity.service.ServiceReleaseOrEditActivity;

import org.junit.Test;

/** Edit a service on sale (in place) or republish a closed one; a refused save keeps the editor open. */
public class ServiceEditTest extends ServicesTestBase {

    @Test
    public void editsInPlaceRepublishesClosedAndShowsARefusal() {
        String me = loginAs("services-edit").getString("MemberID");
        // Status "1" puts the lake on the selling tab; "2" puts the island on the closed tab.
        JSONObject lake = service(me, "西湖", "1");
        JSONObject island = service(me, "湖心岛", "2");

        // edit: the editor shows the service as saved, with the currency of code 5 (none used yet)
        ManageServiceActivity a = showManage();
        Fragment selling = page(a);
        rowOf(selling, "西湖").findViewById(R.id.tv_edit).performClick();
        ServiceReleaseOrEditActivity e = open(a, ServiceReleaseOrEditActivity.class);
        assertEquals("编辑景点", text(e, R.id.title_name));
        // The editor fills its fields only after a load, so the test waits for both the title and
        // the currency name before reading any field.
        waitFor(() -> "西湖".equals(text(e, R.id.et_title)) && "美元".equals(text(e, R.id.exchange_rate_name)));
        assertEquals("西湖介绍", text(e, R.id.et_service_info));
        assertEquals("景点", text(e, R.id.et_keyword));
        // Price "120.00" and rate "7.10000" are the strings seeded by service(), shown as stored.
        assertEquals("120.00", text(e, R.id.et_price));
        assertEquals("30", text(e, R.id.et_buynum));
        assertEquals("7.10000", text(e, R.id.exchange_rate));
        // Three cells: the two seeded pictures (picUrls split on "|||") plus the "+" cell for
        // adding more.
        assertEquals(3, ((GridView) e.findViewById(R.id.pic_drag_view)).getAdapter().getCount());
        type(e, R.id.et_title, "西湖夜游");
        type(e, R.id.et_buynum, "40");
        e.findViewById(R.id.btn_submit).performClick();
        // The save runs asynchronously, and the editor finishes only once the server accepts it,
        // so deliver must wait for that.
        waitFor(e::isFinishing);
        deliver(a, e);
        assertNotNull(rowOf(selling, "西湖夜游"));
        // A count of one shows the edit replaced the existing row instead of adding a second one.
        assertEquals(1, count(list(selling)));
        assertEquals("西湖夜游", stored(lake).getString("title"));
        assertEquals(40, stored(lake).getIntValue("num"));
        // The pictures were not touched, so the saved picUrls must equal the seeded value exactly.
        assertEquals(lake.getString("picUrls"), stored(lake).getString("picUrls"));

        // republish: the closed service is saved again, goes on sale and leaves the closed list
        showTab(a, 1);
        Fragment closed = page(a);
        rowOf(closed, "湖心岛").findViewById(R.id.tv_republish).performClick();
        ServiceReleaseOrEditActivity r = open(a, ServiceReleaseOrEditActivity.class);
        // No currency name is expected here, so a non-empty rate signals that the load finished.
        waitFor(() -> "湖心岛".equals(text(r, R.id.et_title)) && !text(r, R.id.exchange_rate).isEmpty());
        r.findViewById(R.id.btn_submit).performClick();
        waitFor(r::isFinishing);
        deliver(a, r);
        assertEquals("您没有已关闭的景点哟。", text(closed.getView(), R.id.nodata_tv));
        assertEquals("1", stored(island).getString("statusCode"));

        // a service deleted meanwhile: the server refuses, the editor stays open
        showTab(a, 0);
        rowOf(page(a), "西湖夜游").findViewById(R.id.tv_edit).performClick();
        ServiceReleaseOrEditActivity gone = open(a, ServiceReleaseOrEditActivity.class);
        waitFor(() -> "西湖夜游".equals(text(gone, R.id.et_title)) && !text(gone, R.id.exchange_rate).isEmpty());
        // Marking the stored record deleted after the editor loaded makes the server refuse the
        // next save.
        stored(lake).put("statusCode", "3");
        gone.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "提交失败".equals(toast()));
        assertFalse(gone.isFinishing());
        // The result stays RESULT_CANCELED because a refused save sets no OK result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(gone).getResultCode());
    }
}
