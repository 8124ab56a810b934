/*
 * Drives the release list on MainActivity, the business card it opens, and the product search. The
 * list is read by binding its rows by hand through `entry`, and `tapEntry` clicks one row and
 * returns the intent it started. The search part checks the empty-input refusal and the words
 * passed on to RecommendActivity. It then opens a second SearchActivity from the same intent to
 * see the saved history and clear it.
 */
package com.vellatix.hyitong.easy.release;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.activity.businesscard.MyBusinessCardActicity;
import com.vellatix.hyitong.easy.activity.quickrelease.QuickReleaseActivity;
import com.vellatix.hyitong.easy.activity.search.RecommendActivity;
import com.vellatix.hyitong.easy.activity.search.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The release hub, my business card, and the product search with its history. */
public class ReleaseHubTest extends ReleaseTestBase {

    /** Entry i of the list, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    public static View entry(RecyclerView rc, int i) {
        // Creates a holder of view type 0 and binds it at position i, giving the row view for any
        // position without waiting for layout. This relies on every entry using view type 0.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = rc.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rc, 0);
        // Binding sets the title and the click listener, so `performClick` on the returned view
        // runs the entry's own handler.
        a.bindViewHolder(h, i);
        return h.itemView;
    }

    static Intent tapEntry(Activity main, RecyclerView rc, int i) {
        // The click starts an activity from MainActivity, so the started intent is read from
        // MainActivity's shadow.
        entry(rc, i).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void opensEachEntryAndSearches() {
        JSONObject me = loginAs("rel_hub");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rc = (RecyclerView) main.findViewById(R.id.release_rc);
        // The adapter is set or filled after setup, so the test waits for it to exist and hold all
        // six entries.
        waitFor(() -> rc.getAdapter() != null && rc.getAdapter().getItemCount() == 6);
        assertEquals("商品管理", ((TextView) entry(rc, 4).findViewById(R.id.item_title_name)).getText().toString());
        assertEquals("商城主页", ((TextView) entry(rc, 5).findViewById(R.id.item_title_name)).getText().toString());

        // Entry 0 opens the business card, entry 2 opens quick release and entry 4 opens
        // RecommendActivity.
        Intent card = tapEntry(main, rc, 0);
        assertEquals(MyBusinessCardActicity.class.getName(), card.getComponent().getClassName());
        Activity c = Robolectric.buildActivity(MyBusinessCardActicity.class, card).setup().get();
        // The card shows the name of the logged-in member, "rel_hub".
        assertEquals("rel_hub", ((TextView) c.findViewById(R.id.card_name)).getText().toString());
        Intent quick = tapEntry(main, rc, 2);
        assertEquals(QuickReleaseActivity.class.getName(), quick.getComponent().getClassName());
        // Quick release opened from the hub gets type "1".
        assertEquals("1", quick.getStringExtra("type"));
        Intent mine = tapEntry(main, rc, 4);
        assertEquals(RecommendActivity.class.getName(), mine.getComponent().getClassName());

        main.findViewById(R.id.input_search).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        // Searching with the input empty is refused by a toast and starts nothing.
        s.findViewById(R.id.search_btn_menu).performClick();
        assertEquals("请输入搜索内容", toast());
        ((EditText) s.findViewById(R.id.input_search)).setText("面霜");
        s.findViewById(R.id.search_btn_menu).performClick();
        Intent found = shadowOf(s).getNextStartedActivity();
        // The typed words travel to the results screen as the "SearchWords" extra.
        assertEquals("面霜", found.getStringExtra("SearchWords"));
        assertEquals(RecommendActivity.class.getName(), found.getComponent().getClassName());

        // A fresh SearchActivity built from the same intent lists "面霜" first, so the history
        // outlives the screen that recorded it.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, search).setup().get();
        ListView history = (ListView) again.findViewById(R.id.findwork_LV_Sea);
        assertEquals("面霜", adapter(history).getItem(0));
        again.findViewById(R.id.Img_search_del).performClick();
        // Clearing the history hides the whole `lin_content` panel.
        assertEquals(View.GONE, again.findViewById(R.id.lin_content).getVisibility());
    }
}
