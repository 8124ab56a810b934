/*
 * Checks the manage screen's selling and closed lists (paging by ten) and the search screen with
 * its saved history. Another member's service is seeded first, then the current member's twelve:
 * eleven on sale and one closed. The search screen's result is handed to the manage activity with
 * deliver, which filters the selling tab. Its history lives in Pref under "search_nosites_history"
 * as comma-terminated words, newest first. Each step builds on the history left by the step
 * before.
 */
package com.vellatix.hyitong.easy.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.service.ManageServiceActivity;
import com.vellatix.hyitong.easy.activity.service.SearchNositesActivity;
import com.vellatix.hyitong.easy.utils.Pref;

import org.junit.Test;

/** List my services on sale and closed (load more), search them with saved history. */
public class ServiceListTest extends ServicesTestBase {

    @Test
    public void listsSellingAndClosedWithLoadMoreAndSearchHistory() {
        // This login comes first, so the later loginAs makes "services-list" the current member;
        // the counts of 10, 11 and 1 then show that the other member's service is never listed.
        service(loginAs("services-other").getString("MemberID"), "别人的景点", "1");
        String me = loginAs("services-list").getString("MemberID");
        // Eleven services fill one page of ten and leave exactly one for load more.
        for (int i = 1; i <= 11; i++) {
            service(me, "景点" + i, "1");
        }
        service(me, "湖心岛", "2");

        // 销售中: 10 a page, newest first; the footer loads the 11th, then says there is no more
        ManageServiceActivity a = showManage();
        assertEquals("景点管理", text(a, R.id.title_name));
        Fragment selling = page(a);
        assertEquals(10, count(list(selling)));
        View row = row(list(selling), 0);
        // 景点11 was inserted last and has the highest createTime, so it heads the newest-first
        // list.
        assertEquals("景点11", text(row, R.id.goods_name));
        assertEquals("2024-05-01 10:00", text(row, R.id.item_date));
        // The reading count "3" is the seeded totalViewNum.
        assertEquals("3", text(row, R.id.item_reading));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_on).getVisibility());
        // Tapping the footer hint asks for the next page; idleFor lets the request start before
        // waiting for the eleventh row.
        list(selling).findViewById(R.id.xlistview_footer_hint_textview).performClick();
        idleFor(500);
        waitFor(() -> count(list(selling)) == 11);
        // A second tap finds nothing beyond row 11 and reports it with a toast instead of changing
        // the list.
        list(selling).findViewById(R.id.xlistview_footer_hint_textview).performClick();
        idleFor(500);
        waitFor(() -> "没有新的数据啦".equals(toast()));

        // 已关闭
        showTab(a, 1);
        Fragment closed = page(a);
        assertEquals(1, count(list(closed)));
        // Closed rows show the ll_colse button group, while selling rows show ll_on.
        assertEquals(View.VISIBLE, rowOf(closed, "湖心岛").findViewById(R.id.ll_colse).getVisibility());

        // search on the selling tab: blank is refused; a word finds its services and is remembered
        showTab(a, 0);
        a.findViewById(R.id.menu_bar_btn).performClick();
        SearchNositesActivity search = open(a, SearchNositesActivity.class);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_txt_history_info).getVisibility());
        // Input made only of spaces counts as empty and is refused at once, with no server call.
        type(search, R.id.input_search, "  ");
        search.findViewById(R.id.search_btn_menu).performClick();
        assertEquals("请输入搜索内容", toast());
        // The surrounding spaces are trimmed. "景点1" matches by substring: 景点1, 景点10 and 景点11, but
        // none of 景点2 to 景点9.
        type(search, R.id.input_search, " 景点1 ");
        search.findViewById(R.id.search_btn_menu).performClick();
        deliver(a, search);
        waitFor(() -> count(list(selling)) == 3); // 景点1, 景点10, 景点11
        assertNotNull(rowOf(selling, "景点10"));
        assertNull(rowOf(selling, "景点2"));

        // the history lists the last word first; tapping it searches again; a word with no match
        a.findViewById(R.id.menu_bar_btn).performClick();
        search = open(a, SearchNositesActivity.class);
        type(search, R.id.input_search, "没有的景点");
        search.findViewById(R.id.search_btn_menu).performClick();
        deliver(a, search);
        // A search with no match shows the nodata layout with a search-specific message.
        waitFor(() -> selling.getView().findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        assertEquals("没找到相关景点", text(selling.getView(), R.id.nodata_tv));
        a.findViewById(R.id.menu_bar_btn).performClick();
        search = open(a, SearchNositesActivity.class);
        ListView history = search.findViewById(R.id.findwork_LV_Sea);
        // The two words searched so far, with the latest one at position 0.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("没有的景点", history.getAdapter().getItem(0));
        // Position 1 is "景点1". Tapping it searches again and moves it to the front, as the stored
        // string below shows.
        history.performItemClick(null, 1, 1);
        deliver(a, search);
        waitFor(() -> count(list(selling)) == 3);
        assertEquals("景点1,没有的景点,", Pref.getString(a, "search_nosites_history", null));

        // the trash clears the history
        a.findViewById(R.id.menu_bar_btn).performClick();
        search = open(a, SearchNositesActivity.class);
        search.findViewById(R.id.Img_search_del).performClick();
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_txt_history_info).getVisibility());
        // Clearing stores an empty string rather than removing the key, because reading with a
        // null default returns "".
        assertEquals("", Pref.getString(a, "search_nosites_history", null));
    }
}
