/*
 * Shared helpers for the release tests, layered on AppTest. One runs steps with the OSS client
 * removed so picture uploads fail. Another reads a member's product rows from the test store. A
 * third seeds a published product together with one inventory row, in the shape the quick publish
 * stores.
 */
package com.vellatix.hyitong.easy.release;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.OSSClient;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.utils.AliyunTokenUtil;

import java.util.List;

import org.junit.function.ThrowingRunnable;

/** Helpers of the release tests: the member's products. */
abstract class ReleaseTestBase extends AppTest {

    /** Runs the steps while the picture space has no client, as when its token never came: uploads fail. */
    static void withoutPictureSpace(ThrowingRunnable steps) throws Throwable {
        // Keeps the current client so it can be put back.
        OSSClient ready = AliyunTokenUtil.oss;
        AliyunTokenUtil.oss = null;
        try {
            // Any upload the steps start sees a null `AliyunTokenUtil.oss`.
            steps.run();
        } finally {
            // Restored in `finally`, so the client returns even when the steps throw and later
            // tests still get it.
            AliyunTokenUtil.oss = ready;
        }
    }

    /** The product rows of the member, as the server keeps them. */
    static List<JSONObject> products(String memberId) {
        // Rows of the "products" table whose "buyerID" equals the member id, in the order the
        // store returns them.
        return store().where("products", "buyerID", memberId);
    }

    /** A product the member published earlier (stored as addProductQuick stores one). */
    static JSONObject product(String memberId, String name, String price, String statusCode) {
        // Every text field is a string, and name and price are each written to two fields.
        // "picUrls" and "picture" point at a single png named after the product, so a seeded
        // product has one picture of type "1".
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
        // Stock is given both as the number `num` 5 and as the string "inventoriesNum" "5", and
        // both match the one inventory row below.
        p.put("num", 5);
        p.put("inventoriesNum", "5");
        p.put("saledNum", "0");
        p.put("statusCode", statusCode);
        p.put("ifSendTop", false);
        p.put("topTime", 0L);
        // createTime comes from the store's id counter rather than from a clock.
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
        // The insert names "productID" as the key field, and p is read back for that field on the
        // next lines.
        store().insert("products", "productID", p);
        JSONObject s = new JSONObject();
        // The product carries one spec row, with "默认" as colour and size and the product's own
        // price and stock.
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
