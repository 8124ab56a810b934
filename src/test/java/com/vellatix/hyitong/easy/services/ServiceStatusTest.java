package com.vellatix.hyitong.easy.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.service.ManageServiceActivity;

import org.junit.Test;

/** Close or delete a service (confirmed; a refusal keeps the row), share it. */
public class ServiceStatusTest extends ServicesTestBase {

    @Test
    public void closesDeletesAndSharesAService() {
        String me = loginAs("services-status").getString("MemberID");
        JSONObject lake = service(me, "西湖", "1");
        JSONObject temple = service(me, "灵隐寺", "1");

        // close: confirmed, the row leaves the selling list
        ManageServiceActivity a = showManage();
        Fragment selling = page(a);
        rowOf(selling, "西湖").findViewById(R.id.tv_close).performClick();
        assertEquals("你确定关闭此景点吗?", text(dialog().getWindow().getDecorView(), R.id.dialog_msg));
        confirm();
        waitFor(() -> "操作成功".equals(toast()));
        assertNull(rowOf(selling, "西湖"));
        assertEquals("2", stored(lake).getString("statusCode"));

        // a service deleted meanwhile cannot be closed: the row stays
        stored(temple).put("statusCode", "3");
        rowOf(selling, "灵隐寺").findViewById(R.id.tv_close).performClick();
        confirm();
        waitFor(() -> "操作失败".equals(toast()));
        assertNotNull(rowOf(selling, "灵隐寺"));

        // share: the picker offers 微信 first; without the WeChat app the share ends there
        rowOf(selling, "灵隐寺").findViewById(R.id.item_share).performClick();
        GridView buttons = dialog().findViewById(R.id.gridview);
        buttons.performItemClick(null, 0, 0);
        assertEquals("请您先安装微信", toast());

        // delete from the closed list (shown again each time the tab is shown)
        showTab(a, 1);
        Fragment closed = page(a);
        waitFor(() -> rowOf(closed, "西湖") != null);
        rowOf(closed, "西湖").findViewById(R.id.tv_delet).performClick();
        assertEquals("你确定删除此景点吗?", text(dialog().getWindow().getDecorView(), R.id.dialog_msg));
        confirm();
        waitFor(() -> "操作成功".equals(toast()) && count(list(closed)) == 0);
        assertEquals("您没有已关闭的景点哟。", text(closed.getView(), R.id.nodata_tv));
        assertEquals("3", stored(lake).getString("statusCode"));
    }
}
