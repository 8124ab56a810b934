/*
 * Covers the screens the product editor and the release screen open to pick a value: a filed code
 * record, a brand, a delivery channel and the original link. Each picker is reached through
 * follow, which builds the started activity and keeps its intent so that deliver can later return
 * the picker's result to the opener. The editor is opened through EditProductTest.open, so it has
 * finished loading before any picker is used. Picks are checked on the screen and, after saving,
 * on the product record.
 */
package com.vellatix.hyitong.easy.release;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.quickrelease.CodeSelectionActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.EditTextActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.EditorProductActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.MyChannelDetailsListActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.QuickReleaseActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.SelectBrandActivity;
import com.vellatix.hyitong.easy.activity.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the product screens pick on other screens. */
public class PickersTest extends ReleaseTestBase {

    /**
     * started[0] works as an out-parameter: the caller keeps the intent for deliver and can
     * rebuild the same screen from it later, and the same array is reused for a second hop.
     */
    static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> c, Intent[] started) {
        started[0] = shadowOf(from).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(c, started[0]).setup().get();
    }

    @Test
    public void picksAFiledRecordFromTheWholeLibrary() {
        loginAs("rel_code");
        QuickReleaseActivity q = Robolectric.buildActivity(QuickReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickReleaseActivity.class).putExtra("type", "2")).setup().get();
        q.findViewById(R.id.btn_code_selection).performClick();
        Intent[] toCodes = new Intent[1];
        CodeSelectionActivity c = follow(q, CodeSelectionActivity.class, toCodes);
        // The code list starts empty and shows its no-data view until a search is made.
        waitFor(() -> c.findViewById(R.id.LL_Nodate).getVisibility() == View.VISIBLE);

        c.findViewById(R.id.menu_bar_btn).performClick();
        Intent[] toSearch = new Intent[1];
        SearchActivity s = follow(c, SearchActivity.class, toSearch);
        // A search screen opened from the code list shows the extra revenue menu.
        assertEquals(View.VISIBLE, s.findViewById(R.id.revenue_menu).getVisibility());
        s.findViewById(R.id.search_btn_menu).performClick();
        // With no words typed and no option chosen, the search is refused with a toast.
        assertEquals("请输入搜索内容", toast());
        s.findViewById(R.id.search_bank).performClick();
        // Once search_bank is chosen, an empty search is accepted and returns the whole library:
        // 10 rows, then 12 after paging.
        s.findViewById(R.id.search_btn_menu).performClick();
        deliver(c, toSearch[0], s);
        ListView list = (ListView) c.findViewById(R.id.Date_XLV);
        waitFor(() -> count(list) == 10);
        list.findViewById(R.id.xlistview_footer_hint_textview).performClick();
        idleFor(600);
        waitFor(() -> count(list) == 12);

        c.findViewById(R.id.menu_bar_btn).performClick();
        s = follow(c, SearchActivity.class, toSearch);
        // search_bank is chosen again because follow has built a new search screen.
        s.findViewById(R.id.search_bank).performClick();
        ((EditText) s.findViewById(R.id.input_search)).setText("奶粉");
        s.findViewById(R.id.search_btn_menu).performClick();
        deliver(c, toSearch[0], s);
        waitFor(() -> count(list) == 3);
        assertEquals("税率：9.10%", ((TextView) row(list, 0).findViewById(R.id.txt_taxrate)).getText().toString());
        row(list, 2).performClick();
        // Picking the third record asks for confirmation, and after delivery to the release screen
        // a second dialog must be saved before the name is filled in from the record.
        click(dialog(), R.id.btn_onlycode_yes);
        deliver(q, toCodes[0], c);
        click(dialog(), R.id.del_per_dia_save);
        assertEquals("婴儿奶粉 3段 900g", ((EditText) q.findViewById(R.id.recommend_release_ETName)).getText().toString());

        // the code search shows its own history
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, toSearch[0]).setup().get();
        // The history is read from a newly built screen, so the query must have been stored, and
        // the latest one is last.
        ListView history = (ListView) again.findViewById(R.id.findwork_LV_Sea);
        assertEquals("奶粉", adapter(history).getItem(count(history) - 1));
    }

    @Test
    public void choosesOrCreatesABrand() {
        JSONObject me = loginAs("rel_brand");
        JSONObject p = product(me.getString("MemberID"), "精华液", "99.00", "3");
        EditorProductActivity e = EditProductTest.open("1", p);
        e.findViewById(R.id.recommend_release_LLBrand).performClick();
        Intent[] toBrand = new Intent[1];
        SelectBrandActivity b = follow(e, SelectBrandActivity.class, toBrand);
        // An empty brand search is refused with a toast.
        tap(b.findViewById(R.id.search_btn_menu));
        assertEquals("请输入搜索内容", toast());
        ((EditText) b.findViewById(R.id.input_search)).setText("兰");
        tap(b.findViewById(R.id.search_btn_menu));
        ListView found = (ListView) b.findViewById(R.id.lv_date);
        // "兰" matches two brands; the first, "兰蔻", is returned and later saved as brand code
        // "101".
        waitFor(() -> count(found) == 2);
        row(found, 0).performClick();
        deliver(e, toBrand[0], b);
        assertEquals("兰蔻", text(e, R.id.recommend_release_TxtBrand));
        tap(e.findViewById(R.id.recommend_release_Btn));
        waitFor(() -> "编辑成功".equals(toast()));
        assertEquals("101", p.getString("brandCode"));

        SelectBrandActivity b2 = Robolectric.buildActivity(SelectBrandActivity.class, toBrand[0]).setup().get();
        // The chosen brand now appears as the only history entry on a new brand screen.
        assertEquals(1, count((ListView) b2.findViewById(R.id.lv_his)));
        ((EditText) b2.findViewById(R.id.input_search)).setText("小众牌子");
        tap(b2.findViewById(R.id.search_btn_menu));
        // An unknown name shows the use-it panel with the name already filled in, and using it
        // finishes the screen with that name and adds exactly one brand record.
        waitFor(() -> b2.findViewById(R.id.ll_use).getVisibility() == View.VISIBLE);
        assertEquals("小众牌子", ((EditText) b2.findViewById(R.id.et_brand)).getText().toString());
        tap(b2.findViewById(R.id.btn_use));
        waitFor(b2::isFinishing);
        assertEquals("小众牌子", shadowOf(b2).getResultIntent().getStringExtra("BrandName"));
        assertEquals(1, store().where("brands", "brandName", "小众牌子").size());
    }

    @Test
    public void setsTheDefaultChannelAndPicksOne() {
        JSONObject me = loginAs("rel_channel");
        JSONObject p = product(me.getString("MemberID"), "奶粉", "188.00", "3");
        EditorProductActivity e = EditProductTest.open("1", p);
        e.findViewById(R.id.recommend_release_LLChannel).performClick();
        Intent[] toChannels = new Intent[1];
        MyChannelDetailsListActivity ch = follow(e, MyChannelDetailsListActivity.class, toChannels);
        ListView list = (ListView) ch.findViewById(R.id.lv_date);
        waitFor(() -> count(list) == 3);
        // Row 0 starts as the default. Setting row 1 moves the mark and stores code "102" as the
        // member's default.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_default).getVisibility());
        row(list, 1).findViewById(R.id.tv_setdefault).performClick();
        waitFor(() -> "默认成功".equals(toast()));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.iv_default).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_default).getVisibility());
        assertEquals("102", store().find("defaultTransports", "memberID", me.getString("MemberID")).getString("transportModeCode"));

        tapRow(list, 2);
        deliver(e, toChannels[0], ch);
        assertEquals("保税仓发货", text(e, R.id.recommend_release_TxtChannel));
    }

    @Test
    public void checksAndReturnsTheOriginalLink() {
        JSONObject me = loginAs("rel_link");
        JSONObject p = product(me.getString("MemberID"), "背包", "599.00", "3");
        EditorProductActivity e = EditProductTest.open("1", p);
        e.findViewById(R.id.buy_request_Originallink).performClick();
        Intent[] toLink = new Intent[1];
        EditTextActivity t = follow(e, EditTextActivity.class, toLink);
        // The counter shows the typed length out of 400.
        assertEquals("0/400", ((TextView) t.findViewById(R.id.text_info)).getText().toString());
        ((EditText) t.findViewById(R.id.edit_menuconent)).setText("淘宝上的那个");
        t.findViewById(R.id.menu_bar_common).performClick();
        assertEquals("请输入正确商品原链接！", toast());
        // a plain link is saved as one (linkType "1")
        ((EditText) t.findViewById(R.id.edit_menuconent)).setText("https://shop.example/bag");
        t.findViewById(R.id.menu_bar_common).performClick();
        deliver(e, toLink[0], t);
        tap(e.findViewById(R.id.recommend_release_Btn));
        waitFor(() -> "编辑成功".equals(toast()));
        assertEquals("1", p.getString("linkType"));

        e.findViewById(R.id.buy_request_Originallink).performClick();
        t = follow(e, EditTextActivity.class, toLink);
        ((EditText) t.findViewById(R.id.edit_menuconent)).setText("https://item.taobao.com/item.htm?id=42");
        ((CheckBox) t.findViewById(R.id.cb_TaobaoUrl)).setChecked(true);
        // With cb_TaobaoUrl checked, the save reports isTaoBaoProduct "true" and stores linkType
        // "2", against "1" for the plain link.
        t.findViewById(R.id.menu_bar_common).performClick();
        deliver(e, toLink[0], t);
        assertEquals("https://item.taobao.com/item.htm?id=42", text(e, R.id.recommend_Originallink));
        tap(e.findViewById(R.id.recommend_release_Btn));
        // Waits on the result extra rather than on the toast.
        waitFor(() -> "true".equals(shadowOf(e).getResultIntent().getStringExtra("isTaoBaoProduct")));
        assertEquals("2", p.getString("linkType"));
    }
}
