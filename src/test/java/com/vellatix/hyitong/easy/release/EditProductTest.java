/*
 * Drives the product editor in edit ("1") and copy ("2") modes against records made by
 * product(...), then checks both the screen and the record, which the assertions read again after
 * saving. It also follows the editor into the freight calculator and back: the calculator's intent
 * is taken from the editor's shadow, built as its own activity, and its result handed back with
 * deliver. PickersTest opens the editor through open too.
 */
package com.vellatix.hyitong.easy.release;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.quickrelease.CalculatedFreightActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.EditorProductActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Edit a product, copy-publish one, and the freight calculator the editor opens. */
public class EditProductTest extends ReleaseTestBase {

    /**
     * Starts the editor for a product and blocks until its asynchronous load has put the product's
     * title in the name field and settled on a channel, so callers can read or change fields at
     * once. The "price" extra is fixed at "10", and the edit test expects the price field to show
     * "10", not the record's "10.00".
     */
    static EditorProductActivity open(String type, JSONObject p) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), EditorProductActivity.class)
                .putExtra("type", type).putExtra("RefProductID", p.getString("productID"))
                .putExtra("num", p.getString("inventoriesNum")).putExtra("price", "10");
        EditorProductActivity a = Robolectric.buildActivity(EditorProductActivity.class, i).setup().get();
        waitFor(() -> text(a, R.id.recommend_release_ETName).equals(p.getString("showTitle")) && hasChannel(a));
        return a;
    }

    /**
     * The editor has settled on a channel: the product's own, or for a product without one the
     * member's default (asked for again once the product info has come).
     */
    static boolean hasChannel(EditorProductActivity a) {
        try {
            // The private field is read by name, so renaming mChannelCode makes this throw
            // AssertionError instead of returning false.
            Field f = EditorProductActivity.class.getDeclaredField("mChannelCode");
            f.setAccessible(true);
            Object code = f.get(a);
            // Null and "0" both count as no channel yet, and the label must also be non-empty, so
            // a code set before its name is shown keeps the wait going.
            return code != null && !"0".equals(code) && !text(a, R.id.recommend_release_TxtChannel).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void editsAndReturnsTheNewSummary() {
        JSONObject me = loginAs("rel_edit");
        JSONObject p = product(me.getString("MemberID"), "旧款外套", "10.00", "3");
        EditorProductActivity a = open("1", p);
        assertEquals("编辑商品", text(a, R.id.title_name));
        assertEquals("10", text(a, R.id.recommend_release_ETPay));
        assertEquals("美国直邮经济线", text(a, R.id.recommend_release_TxtChannel));

        type(a, R.id.recommend_release_ETName, "新款外套");
        type(a, R.id.recommend_release_ETPay, "20");
        type(a, R.id.recommend_release_stock, "8");
        type(a, R.id.recommend_release_ETNum, "9");
        tap(a.findViewById(R.id.recommend_release_Btn));
        // A limit of 9 against a stock of 8 is refused with a toast; the limit of 3 typed next
        // passes.
        assertEquals("单笔限购数量不能大于库存！", toast());

        type(a, R.id.recommend_release_ETNum, "3");
        tap(a.findViewById(R.id.recommend_release_Btn));
        waitFor(() -> "编辑成功".equals(toast()));
        // The record itself is checked: the typed "20" is stored as "20.00", and the channel shown
        // at load is stored as code "101".
        assertEquals("新款外套", p.getString("showTitle"));
        assertEquals("20.00", p.getString("price"));
        assertEquals(8, p.getIntValue("num"));
        assertEquals(3, p.getIntValue("limitNum"));
        assertEquals("101", p.getString("transportModeCode"));
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("新款外套", result.getStringExtra("productName"));
        // The result intent carries the price as typed ("20"), not the stored "20.00".
        assertEquals("20", result.getStringExtra("packagePrice"));
        assertEquals(8, result.getIntExtra("num", 0));
    }

    @Test
    public void copyPublishesANewProduct() {
        JSONObject me = loginAs("rel_copy");
        JSONObject p = product(me.getString("MemberID"), "爆款T恤", "39.00", "4");
        // The original gets a channel of its own before opening, so the test can see the copy take
        // that channel over.
        p.put("transportModeCode", "102");
        p.put("transportModeName", "日本空运专线");
        EditorProductActivity a = open("2", p);
        assertEquals("复制发布", text(a, R.id.title_name));
        tap(a.findViewById(R.id.recommend_release_Btn));
        waitFor(() -> "复制成功".equals(toast()));
        // Saving unchanged in copy mode adds a second record for the member instead of updating
        // the first, and the new record is read at index 1.
        assertEquals(2, products(me.getString("MemberID")).size());
        assertEquals("4", p.getString("statusCode"));
        JSONObject copy = products(me.getString("MemberID")).get(1);
        assertEquals("爆款T恤", copy.getString("showTitle"));
        assertEquals("3", copy.getString("statusCode"));
        assertEquals("102", copy.getString("transportModeCode"));
        assertEquals("日本空运专线", copy.getString("transportModeName"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void calculatesFreightAndTariff() {
        JSONObject me = loginAs("rel_freight");
        JSONObject p = product(me.getString("MemberID"), "面霜", "300.00", "3");
        p.put("memberHSCode", "HS0001");
        EditorProductActivity a = open("1", p);
        // The weight typed in the editor reaches the calculator, which shows it next to the
        // product's price "300".
        type(a, R.id.recommend_release_ETWeight, "1.5");
        a.findViewById(R.id.btn_calculator_price).performClick();
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        CalculatedFreightActivity f = Robolectric.buildActivity(CalculatedFreightActivity.class, started).setup().get();
        assertEquals("300", text(f, R.id.yunfei_price));
        assertEquals("1.5", text(f, R.id.yunfei_weight));

        // An empty weight is refused with a toast.
        type(f, R.id.yunfei_weight, "");
        f.findViewById(R.id.btn_calculate).performClick();
        assertEquals("请输入重量！", toast());
        type(f, R.id.yunfei_weight, "1.5");
        f.findViewById(R.id.btn_calculate).performClick();
        ListView list = (ListView) f.findViewById(R.id.lv_date);
        // Three channel rows come back for a weight of 1.5. Only the first row's freight and
        // tariff are checked.
        waitFor(() -> count(list) == 3);
        // 60 + 35 freight, 300 x 11.9% tariff
        assertEquals("￥95", ((TextView) row(list, 0).findViewById(R.id.yunfei_rmb)).getText().toString());
        assertEquals("￥35.70", ((TextView) row(list, 0).findViewById(R.id.tariff_rmb)).getText().toString());
        // Picking the third row and submitting returns that channel to the editor, which shows its
        // name and replaces the price with "318".
        row(list, 2).performClick();
        f.findViewById(R.id.btn_submit).performClick();
        deliver(a, started, f);
        assertEquals("保税仓发货", text(a, R.id.recommend_release_TxtChannel));
        assertEquals("318", text(a, R.id.recommend_release_ETPay));
    }
}
