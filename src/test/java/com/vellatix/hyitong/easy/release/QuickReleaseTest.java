/*
 * Drives QuickReleaseActivity under Robolectric from an empty form to a published product, and
 * checks the product row the test store then holds and where the screen goes next. `open` builds
 * the screen with a "type" extra, and the tests use "1" and "2". `addPicture` attaches a gallery
 * picture through the grid's add tile and the chooser dialog that tile raises. The tests cover a
 * picture product, a video product, a failed upload, and the order in which missing fields are
 * refused, and only the first and last log in as a member whose product rows are checked.
 */
package com.vellatix.hyitong.easy.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.quickrelease.QuickReleaseActivity;
import com.vellatix.hyitong.easy.activity.search.RecommendActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** Quick-publish a product with a picture from the gallery; the checks before sending. */
public class QuickReleaseTest extends ReleaseTestBase {

    /**
     * Builds the activity with the given "type" extra and runs `setup()`, so the returned screen
     * has been created, started and resumed before any field is touched.
     */
    private QuickReleaseActivity open(String type) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), QuickReleaseActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(QuickReleaseActivity.class, i).setup().get();
    }

    /** Taps the add tile, picks "相册" and hands back a gallery picture. */
    static void addPicture(Activity a, int gridId, String file) throws Exception {
        GridView grid = (GridView) a.findViewById(gridId);
        // The add tile is the last grid cell, so it is fetched at `getCount() - 1`. `getView` with
        // a null convert view builds that cell afresh, and clicking its image opens the chooser
        // dialog.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).findViewById(R.id.item_image).performClick();
        // `select_Gender_women` is the chooser button labelled "相册", and it starts a pick activity
        // for a result.
        click(dialog(), R.id.select_Gender_women);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returns the file's uri as the pick's data with `RESULT_OK`, which makes the activity add
        // the picture and start its upload.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(file(file, true)));
    }

    @Test
    public void publishesAndOpensMyProducts() throws Exception {
        JSONObject me = loginAs("rel_quick");
        // The picture store is readied before the screen opens, so the upload started by
        // `addPicture` can succeed.
        ossReady();
        QuickReleaseActivity a = open("1");
        ((EditText) a.findViewById(R.id.recommend_release_ETName)).setText("春季连衣裙");
        ((EditText) a.findViewById(R.id.et_Price)).setText("128.5");
        ((EditText) a.findViewById(R.id.recommend_release_ETContent)).setText("全新正品");
        // The name, price and description are filled before the picture, because these are the
        // three fields the submit checks read.
        addPicture(a, R.id.pic_drag_view, "dress.png");

        tap(a.findViewById(R.id.submit_btn));
        // Publishing reports back through a toast, so the test waits for "发布成功" instead of
        // asserting right away.
        waitFor(() -> "发布成功".equals(toast()));

        JSONObject p = products(me.getString("MemberID")).get(0);
        assertEquals("春季连衣裙", p.getString("showTitle"));
        // The typed "128.5" is stored as "128.50", so the price keeps two decimals.
        assertEquals("128.50", p.getString("price"));
        // "3" is the status ShareTest seeds its products with, and those are the rows the
        // PutawayFragment tab lists.
        assertEquals("3", p.getString("statusCode"));
        // The stored path is a fixed folder plus a name made of hex digits and dashes, and it
        // keeps the ".png" extension of the picked file.
        assertTrue(p.getString("picUrls").matches("SharePic/BuyerPhoto/ProductPic/[-0-9a-f]+\\.png"));
        // The stored object appears only after the asynchronous upload ends, under the bucket
        // prefix "/lvbao-img/" joined to the row's `picUrls`.
        waitFor(() -> store().file("/lvbao-img/" + p.getString("picUrls")) != null);
        // A type "1" publish opens RecommendActivity and finishes the quick release screen.
        assertEquals(RecommendActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPictureWhoseUploadFailsIsTakenOffTheForm() throws Throwable {
        loginAs("rel_quick_lost");
        QuickReleaseActivity a = open("1");
        // With the OSS client removed, the upload of the picked picture fails inside these steps,
        // and the client comes back once they end.
        withoutPictureSpace(() -> {
            addPicture(a, R.id.pic_drag_view, "lost.png");
            waitFor(() -> "图片上传失败".equals(toast()));
        });
        // A count of 1 means only the add tile is left, so the picture that failed to upload was
        // removed from the grid.
        assertEquals(1, ((GridView) a.findViewById(R.id.pic_drag_view)).getAdapter().getCount());
    }

    @Test
    public void addsAVideoTileAndPublishesItsPlayUrl() throws Exception {
        JSONObject me = loginAs("rel_video");
        ossReady();
        // The video path is driven with the camera and audio permissions already granted to the
        // application.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        QuickReleaseActivity a = open("2");
        GridView grid = (GridView) a.findViewById(R.id.pic_drag_view);
        // No picture has been added yet, so cell 0 is the add tile.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.item_image).performClick();
        click(dialog(), R.id.upload_video);
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("video/*", pick.intent.getType());
        File clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        // Writes a small real file at the cache path, so the uri handed back points at existing
        // bytes.
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Bitmap frame = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // the cover frame (Robolectric's retriever answers getFrameAtTime() with the frame at 1 µs)
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, frame);
        // Returns the clip's file uri as the result of the video pick.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        // Two cells mean the video tile plus the add tile, and waiting is needed because the cover
        // frame is read after the result arrives.
        waitFor(() -> grid.getAdapter().getCount() == 2);
        // The play icon is visible on cell 0, which marks that cell as the video tile.
        assertEquals(View.VISIBLE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_play).getVisibility());

        ((EditText) a.findViewById(R.id.recommend_release_ETName)).setText("开箱视频款");
        ((EditText) a.findViewById(R.id.et_Price)).setText("66");
        // Only the name and price are typed here, so the description is not among the fields the
        // submit requires.
        tap(a.findViewById(R.id.submit_btn));
        waitFor(() -> "发布成功".equals(toast()));
        // `picUrls` joins the cover image and the play url with a "|", which the pattern escapes.
        // The cover ".png" comes first, then an http url under "/vod/files/" ending in the clip's
        // name.
        assertTrue(products(me.getString("MemberID")).get(0).getString("picUrls").matches("SharePic/.+\\.png\\|http://.+/vod/files/.+/clip\\.mp4"));
        // For this type "2" screen the test checks that the activity set `RESULT_OK`.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void refusesMissingInputsInOrder() throws Exception {
        JSONObject me = loginAs("rel_quick_checks");
        ossReady();
        QuickReleaseActivity a = open("2");
        // The empty form is refused with the name message first.
        tap(a.findViewById(R.id.submit_btn));
        assertEquals("请输入商品名称", toast());
        ((EditText) a.findViewById(R.id.recommend_release_ETName)).setText("运动鞋");
        tap(a.findViewById(R.id.submit_btn));
        // With a name present, the next refusal is the missing carousel picture.
        assertEquals("请上传轮播图", toast());
        addPicture(a, R.id.pic_drag_view, "shoe.png");
        tap(a.findViewById(R.id.submit_btn));
        // With name and picture present, the next refusal is the missing price.
        assertEquals("请输入包邮价", toast());
        ((EditText) a.findViewById(R.id.et_Price)).setText("0");
        // "0" passes the empty check but fails the greater-than-zero check, which is the last in
        // the order.
        tap(a.findViewById(R.id.submit_btn));
        assertEquals("包邮价必须大于0", toast());
        // None of the four refused submits stored a product row.
        assertTrue(products(me.getString("MemberID")).isEmpty());
    }
}
