package com.vellatix.hyitong.easy.services;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.service.ManageServiceActivity;
import com.vellatix.hyitong.easy.adapter.common.ManageFragmentPagerAdapter;
import com.vellatix.hyitong.easy.utils.AliyunTokenUtil;
import com.vellatix.hyitong.easy.utils.Pref;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the service tests: services and goods in the store, the manage screen's tabs and lists, toasts, dialogs, results. */
abstract class ServicesTestBase extends AppTest {

    /** A service of the member as the release screen saves it (status "1" on sale, "2" closed). */
    static JSONObject service(String memberId, String title, String status) {
        JSONObject p = new JSONObject();
        p.put("postID", UUID.randomUUID().toString());
        p.put("memberID", memberId);
        p.put("postType", 5);
        p.put("title", title);
        p.put("contents", title + "介绍");
        p.put("keyWords", "景点");
        p.put("picUrls", "SharePic/BuyerPhoto/ProductPic/" + title + ".png|||SharePic/BuyerPhoto/ProductPic/" + title + "2.png");
        p.put("currencyCode", 5);
        p.put("currencyName", "美元");
        p.put("exchangeRate", "7.10000");
        p.put("price", "120.00");
        p.put("num", 30);
        p.put("republishType", 2);
        p.put("statusCode", status);
        p.put("createDate", "2024-05-01 10:00");
        p.put("createTime", store().nextId());
        p.put("totalViewNum", 3);
        p.put("totalPraiseNum", 1);
        return store().insert("posts", p);
    }

    static JSONObject stored(JSONObject service) {
        return store().find("posts", "postID", service.getString("postID"));
    }

    /** A product of the member on the shelf, as the release area stores it. */
    static JSONObject product(String memberId, String title, String price, int sold) {
        JSONObject p = new JSONObject();
        p.put("buyerID", memberId);
        p.put("showTitle", title);
        p.put("productName", title);
        p.put("price", price);
        p.put("productPrice", price);
        p.put("picUrls", "ProductPic/" + title + ".png");
        p.put("picture", "ProductPic/" + title + ".png");
        p.put("saledNum", String.valueOf(sold));
        p.put("statusCode", "3");
        p.put("createTime", store().nextId());
        return store().insert("products", "productID", p);
    }

    static ManageServiceActivity showManage() {
        return Robolectric.buildActivity(ManageServiceActivity.class).setup().get();
    }

    /** The tab the manage screen shows now, after its list has loaded. */
    static Fragment page(ManageServiceActivity a) {
        ViewPager pager = a.findViewById(R.id.server_viewPager);
        Fragment p = ((ManageFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor(() -> p.getView() != null && (count(list(p)) > 0
                || p.getView().findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE));
        return p;
    }

    static void showTab(ManageServiceActivity a, int index) {
        ((ViewPager) a.findViewById(R.id.server_viewPager)).setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AdapterView<?> list(Fragment page) {
        return page.getView().findViewById(R.id.public_LV);
    }

    static Adapter adapter(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static int count(AdapterView<?> list) {
        Adapter a = adapter(list);
        return a == null || list.getVisibility() != View.VISIBLE ? 0 : a.getCount();
    }

    /** Row i of the list, bound as the list binds it. */
    static View row(AdapterView<?> list, int i) {
        return adapter(list).getView(i, null, list);
    }

    /** The row with that title in the page's list, or null. */
    static View rowOf(Fragment page, String title) {
        AdapterView<?> list = list(page);
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            if (title.equals(text(row, R.id.goods_name))) {
                return row;
            }
        }
        return null;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps OK (确定) on the confirm dialog just shown. */
    static void confirm() {
        dialog().findViewById(R.id.del_per_dia_sure).performClick();
    }

    /** Runs what a screen posted with a delay (pull to refresh / load more). */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The screen of class cls that `to` started last, created from that intent. */
    static <T extends Activity> T open(Activity to, Class<T> cls) {
        Intent started = shadowOf(to).getNextStartedActivity();
        if (started == null || !cls.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + " started, got " + started);
        }
        return Robolectric.buildActivity(cls, started).setup().get();
    }

    /** Hands the result that screen `from` (started by `to`) set back to `to`. */
    static void deliver(Activity to, Activity from) {
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** A file on the device: a picture (PNG) when bitmap, else some bytes (a video). */
    static Uri file(String name, boolean bitmap) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            if (bitmap) {
                Bitmap b = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
                b.eraseColor(0xFF3366CC);
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[2048]);
            }
        }
        return Uri.fromFile(f);
    }

    /** The OSS picture space set up as after login (the region's endpoint is this server). */
    static void ossReady() {
        Context c = RuntimeEnvironment.getApplication();
        Pref.putString(c, "ENDPOINT", System.getProperty("hyitong.server").replace("http://", ""));
        AliyunTokenUtil.getInstance(c);
        AliyunTokenUtil.getAliyunSTSToken(1, null);
        waitFor(() -> AliyunTokenUtil.oss != null);
    }
}
