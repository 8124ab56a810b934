/*
 * Fixtures shared by the service tests, built on AppTest. service and product insert JSON records
 * into the store tables "posts" and "products". stored re-reads a post by postID, so tests see
 * what the server now holds and can change it. showManage builds the manage activity. page,
 * showTab, list and rowOf move through its pager tabs and read their lists. page waits until the
 * current tab has loaded, so list lookups after it see a finished list.
 */
package com.vellatix.hyitong.easy.services;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.service.ManageServiceActivity;
import com.vellatix.hyitong.easy.adapter.common.ManageFragmentPagerAdapter;

import java.util.UUID;

import org.robolectric.Robolectric;

/** Helpers of the service tests: services and goods in the store, the manage screen's tabs and lists. */
abstract class ServicesTestBase extends AppTest {

    /** A service of the member as the release screen saves it (status "1" on sale, "2" closed). */
    static JSONObject service(String memberId, String title, String status) {
        JSONObject p = new JSONObject();
        // A random postID lets stored() find each seeded service on its own.
        p.put("postID", UUID.randomUUID().toString());
        p.put("memberID", memberId);
        p.put("postType", 5);
        p.put("title", title);
        p.put("contents", title + "介绍");
        p.put("keyWords", "景点");
        // Two picture paths joined by "|||", the separator the edit and release tests split on.
        p.put("picUrls", "SharePic/BuyerPhoto/ProductPic/" + title + ".png|||SharePic/BuyerPhoto/ProductPic/" + title + "2.png");
        p.put("currencyCode", 5);
        p.put("currencyName", "美元");
        p.put("exchangeRate", "7.10000");
        p.put("price", "120.00");
        p.put("num", 30);
        p.put("republishType", 2);
        p.put("statusCode", status);
        p.put("createDate", "2024-05-01 10:00");
        // Each service takes the store's next id; the list test relies on later inserts sorting as
        // newer.
        p.put("createTime", store().nextId());
        p.put("totalViewNum", 3);
        p.put("totalPraiseNum", 1);
        return store().insert("posts", p);
    }

    static JSONObject stored(JSONObject service) {
        // Tests put values into the returned record to change what the server sees, for example a
        // status of "3" to refuse a save.
        return store().find("posts", "postID", service.getString("postID"));
    }

    /** A product of the member on the shelf, as the release area stores it. */
    static JSONObject product(String memberId, String title, String price, int sold) {
        // Products are inserted naming "productID" as the key field, unlike posts, which carry
        // their own postID.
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
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // first tab begins loading.
        return Robolectric.buildActivity(ManageServiceActivity.class).setup().get();
    }

    /** The tab the manage screen shows now, after its list has loaded. */
    static Fragment page(ManageServiceActivity a) {
        ViewPager pager = a.findViewById(R.id.server_viewPager);
        // The fragment of the current item. The wait ends on either rows or a visible nodata
        // layout, so an empty tab also returns.
        Fragment p = ((ManageFragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        waitFor(() -> p.getView() != null && (count(list(p)) > 0
                || p.getView().findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE));
        return p;
    }

    static void showTab(ManageServiceActivity a, int index) {
        ((ViewPager) a.findViewById(R.id.server_viewPager)).setCurrentItem(index);
        // Idling the main looper lets the tab switch and the new tab's load start before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AdapterView<?> list(Fragment page) {
        return page.getView().findViewById(R.id.public_LV);
    }

    /** The row with that title in the page's list, or null. */
    static View rowOf(Fragment page, String title) {
        AdapterView<?> list = list(page);
        // Only the rows counted by count() are searched; null means no row carries that exact
        // title.
        for (int i = 0; i < count(list); i++) {
            View row = row(list, i);
            if (title.equals(text(row, R.id.goods_name))) {
                return row;
            }
        }
        return null;
    }
}
