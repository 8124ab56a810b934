package com.vellatix.hyitong.easy.release;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.utils.AliyunTokenUtil;
import com.vellatix.hyitong.easy.utils.CommonUtil;
import com.vellatix.hyitong.easy.utils.Pref;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the release tests: list rows, toasts, dialogs, results, pictures and products. */
abstract class ReleaseTestBase extends AppTest {

    static Adapter adapter(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static int count(AdapterView<?> list) {
        Adapter a = adapter(list);
        return a == null ? 0 : a.getCount();
    }

    /** Row i of the list, bound as the list binds it. */
    static View row(AdapterView<?> list, int i) {
        return adapter(list).getView(i, null, list);
    }

    /** Taps row i (the list's own position, header included). */
    static void tapRow(AdapterView<?> list, int i) {
        int header = list.getAdapter() instanceof HeaderViewListAdapter
                ? ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount() : 0;
        list.performItemClick(row(list, i), i + header, i);
    }

    /**
     * Taps the view once the screens' double-tap guard (CommonUtil.isFastDoubleClick, 1-4 s) has
     * passed, as a user tapping again later would.
     */
    static void tap(View v) {
        try {
            Field f = CommonUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Hands the result that screen `from` (started by `to` with `started`) set back to `to`. */
    static void deliver(Activity to, Intent started, Activity from) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** A picture file on the device, as the gallery hands it over. */
    static Uri picture(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** The OSS picture space set up as after login (the region's endpoint is this server). */
    static void ossReady() {
        Pref.putString(RuntimeEnvironment.getApplication(), "ENDPOINT", System.getProperty("hyitong.server").replace("http://", ""));
        AliyunTokenUtil.getInstance(RuntimeEnvironment.getApplication());
        AliyunTokenUtil.getAliyunSTSToken(1, null);
        waitFor(() -> AliyunTokenUtil.oss != null);
    }

    /** The product rows of the member, as the server keeps them. */
    static List<JSONObject> products(String memberId) {
        return store().where("products", "buyerID", memberId);
    }

    /** A product the member published earlier (stored as addProductQuick stores one). */
    static JSONObject product(String memberId, String name, String price, String statusCode) {
        JSONObject p = new JSONObject();
        p.put("buyerID", memberId);
        p.put("buyerName", "");
        p.put("productName", name);
        p.put("showTitle", name);
        p.put("price", price);
        p.put("productPrice", price);
        p.put("originalPrice", "0.00");
        p.put("weight", "0.00");
        p.put("picUrls", "SharePic/BuyerPhoto/ProductPic/" + name + ".png");
        p.put("picTypes", "1");
        p.put("picture", "SharePic/BuyerPhoto/ProductPic/" + name + ".png");
        p.put("num", 5);
        p.put("inventoriesNum", "5");
        p.put("saledNum", "0");
        p.put("statusCode", statusCode);
        p.put("ifSendTop", false);
        p.put("topTime", 0L);
        p.put("createTime", store().nextId());
        p.put("memberHSCode", "");
        p.put("showContent", "");
        p.put("brandCode", "0");
        p.put("brandName", "");
        p.put("transportModeCode", "0");
        p.put("transportModeName", "");
        p.put("refCode", "");
        p.put("limitNum", 0);
        p.put("minPurchaseNum", 0);
        p.put("inactiveDate", "");
        p.put("specTemplateID", "");
        p.put("originalPurchaseLink", "");
        p.put("linkType", "0");
        p.put("ifTouristVisible", "true");
        store().insert("products", "productID", p);
        JSONObject s = new JSONObject();
        s.put("productID", p.getString("productID"));
        s.put("colorName", "默认");
        s.put("freeSize", "默认");
        s.put("price", price);
        s.put("inventoriesNum", "5");
        s.put("picUrl", "");
        store().insert("inventories", "inventoriesID", s);
        return p;
    }
}
