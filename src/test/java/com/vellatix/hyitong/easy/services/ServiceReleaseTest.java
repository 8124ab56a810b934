/*
 * Takes one new service through the release editor, from an empty selling tab to a saved row. It
 * attaches a gallery picture and an uploaded video, switches currency, and trips each validation
 * toast. The first submits show that a missing title is reported before missing pictures. Rate,
 * price and ticket count are then each tried empty and zero. After the save, the test reads the
 * stored post, the uploaded files and the remembered currency from the store and Pref. Finally it
 * hands the result back so the selling tab lists the new service.
 */
package com.vellatix.hyitong.easy.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.service.ManageServiceActivity;
import com.vellatix.hyitong.easy.activity.service.ServiceReleaseOrEditActivity;
import com.vellatix.hyitong.easy.utils.Pref;
import com.vellatix.hyitong.easy.view.DragSortGridView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Release a new service: pictures and video, currency, the checks in order, the save, the list. */
public class ServiceReleaseTest extends ServicesTestBase {

    @Test
    public void releasesAServiceWithPictureVideoAndCurrency() throws Exception {
        String me = loginAs("services-release").getString("MemberID");
        // The OSS fake must be ready before any upload, because the picture files are later looked
        // up in the store under /lvbao-img/.
        ossReady();
        ManageServiceActivity a = showManage();
        Fragment selling = page(a);
        assertEquals("您没有销售中的景点哟。", text(selling.getView(), R.id.nodata_tv));

        a.findViewById(R.id.save_btn).performClick();
        ServiceReleaseOrEditActivity r = open(a, ServiceReleaseOrEditActivity.class);
        assertEquals("发布景点", text(r, R.id.title_name));
        // no currency used yet: the one with code 5
        waitFor(() -> "美元".equals(text(r, R.id.exchange_rate_name)));
        assertEquals("7.10000", text(r, R.id.exchange_rate));

        // All fields are empty and the toast names the title, so the title is checked first. After
        // title, info and keyword are filled, the next submit stops on the pictures.
        r.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入标题", toast());
        type(r, R.id.et_title, "西湖一日游");
        type(r, R.id.et_service_info, "游船与断桥");
        type(r, R.id.et_keyword, "杭州");
        r.findViewById(R.id.btn_submit).performClick();
        assertEquals("请上传图片", toast());

        // a picture from the gallery (the "+" cell, then 相册)
        DragSortGridView grid = r.findViewById(R.id.pic_drag_view);
        // With no pictures yet, cell 0 is the "+" cell, and the select_Gender_women button in its
        // dialog picks from the gallery.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_image2).performClick();
        dialog().findViewById(R.id.select_Gender_women).performClick();
        Intent pick = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked picture is added ahead of the "+" cell, giving two cells.
        shadowOf(r).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file("lake.png", true)));
        assertEquals(2, grid.getAdapter().getCount()); // the picture and the "+" cell

        // a video (.mp4): camera and microphone allowed, the file chosen, uploaded, its play URL fetched
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // After one picture, the "+" cell is at position 1.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.item_image2).performClick();
        dialog().findViewById(R.id.upload_video).performClick();
        Intent choose = shadowOf(r).getNextStartedActivity();
        assertEquals("video/*", choose.getType());
        Uri video = file("boat.mp4", false);
        // Registering a frame for the video path gives the metadata retriever a bitmap to use as
        // the video's cover.
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        shadowOf(r).receiveResult(choose, Activity.RESULT_OK, new Intent().setData(video));
        // The third cell appears only after the video has been handled, so the test waits for it.
        waitFor(() -> grid.getAdapter().getCount() == 3);

        // another currency from the list
        r.findViewById(R.id.ll_exchange_rate_name).performClick();
        // The currency choices open in a popup list; position 3 is 欧元 at 7.80000.
        ListView currencies = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        currencies.performItemClick(null, 3, 3);
        assertEquals("欧元", text(r, R.id.exchange_rate_name));
        assertEquals("7.80000", text(r, R.id.exchange_rate));

        // rate, price and ticket count, each empty then zero
        String[][] checks = {{"" + R.id.exchange_rate, "请填写汇率", "汇率必须大于0", "7.8"},
                {"" + R.id.et_price, "请填写金额", "金额必须大于0", "199.5"},
                {"" + R.id.et_buynum, "请填写可购票数", "可购票数必须大于0", "50"}};
        // Each row of checks holds the field id as text, the toast for empty, the toast for zero,
        // and a valid value. The rows run in the order rate, price, count.
        for (String[] c : checks) {
            type(r, Integer.parseInt(c[0]), "");
            r.findViewById(R.id.btn_submit).performClick();
            assertEquals(c[1], toast());
            type(r, Integer.parseInt(c[0]), "0");
            r.findViewById(R.id.btn_submit).performClick();
            assertEquals(c[2], toast());
            // The valid value is typed before the next row, so each later failure comes only from
            // the field under test.
            type(r, Integer.parseInt(c[0]), c[3]);
        }
        r.findViewById(R.id.btn_submit).performClick();
        waitFor(r::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(r).getResultCode());

        // what the server keeps: the pictures uploaded to OSS, the video's play URL beside its cover
        JSONObject saved = store().where("posts", "memberID", me).get(0);
        assertEquals("西湖一日游", saved.getString("title"));
        assertEquals("游船与断桥", saved.getString("contents"));
        assertEquals("杭州", saved.getString("keyWords"));
        // Price typed as "199.5" is stored as "199.50", while the rate keeps its typed "7.8"; code
        // 12 is 欧元.
        assertEquals("199.50", saved.getString("price"));
        assertEquals(50, saved.getIntValue("num"));
        assertEquals(12, saved.getIntValue("currencyCode"));
        assertEquals("7.8", saved.getString("exchangeRate"));
        // Entries are joined by "|||". The video entry is "cover|play URL", so element [1] after
        // splitting on "|" is the play address.
        String[] pics = saved.getString("picUrls").split("\\|\\|\\|");
        assertEquals(2, pics.length);
        assertTrue(pics[0].startsWith("SharePic/BuyerPhoto/ProductPic/"));
        assertTrue(pics[1].split("\\|")[1].contains("/vod/files/"));
        for (String pic : pics) {
            // The first part of each entry must exist as an uploaded file. Uploads can finish
            // after the editor closes, so the test waits for each one.
            waitFor(() -> store().file("/lvbao-img/" + pic.split("\\|")[0]) != null);
        }
        // the currency is remembered for the next release
        assertEquals("12--欧元--7.8", Pref.getString(RuntimeEnvironment.getApplication(), me, "", "lvbao.currency"));

        // back on the manage screen the selling tab lists it
        deliver(a, r);
        waitFor(() -> count(list(selling)) == 1);
        View row = rowOf(selling, "西湖一日游");
        assertNotNull(row);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_on).getVisibility());
    }
}
