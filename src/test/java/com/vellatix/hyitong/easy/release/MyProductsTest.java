/*
 * Exercises the product-management screen, whose on-shelf, off-shelf and deleted tabs are
 * fragments that share one list id. Each test creates products for a fresh member, opens the
 * screen, finds a tab's list through tab, and waits for rows because loading is asynchronous. Row
 * actions go through act, which also confirms the dialog. Server refusals are provoked by changing
 * a record's statusCode directly between two actions. A "post" type narrows the screen to one
 * post's products.
 */
package com.vellatix.hyitong.easy.release;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.quickrelease.EditorProductActivity;
import com.vellatix.hyitong.easy.activity.search.RecommendActivity;
import com.vellatix.hyitong.easy.activity.search.SearchActivity;
import com.vellatix.hyitong.easy.fragment.search.DeleteFragment;
import com.vellatix.hyitong.easy.fragment.search.PutawayFragment;
import com.vellatix.hyitong.easy.fragment.search.SoldoutFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My products by state with paging and search; pin, take off the shelf, delete; a post's buy links. */
public class MyProductsTest extends ReleaseTestBase {

    /**
     * An empty type gives the normal management screen, while "post" together with a post ID gives
     * the buy-links view.
     */
    static RecommendActivity open(String type, String postID) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecommendActivity.class).putExtra("type", type).putExtra("postID", postID);
        return Robolectric.buildActivity(RecommendActivity.class, i).setup().get();
    }

    /**
     * Searches only the fragments the manager holds now, so the tab must already be shown (the
     * off-shelf and deleted tabs are opened by their buttons first) and its view created, or this
     * fails.
     */
    static ListView tab(RecommendActivity a, Class<? extends Fragment> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.public_LV);
            }
        }
        throw new AssertionError("no tab " + c);
    }

    static String title(ListView list, int i) {
        return ((TextView) row(list, i).findViewById(R.id.recommend_title_name)).getText().toString();
    }

    /** Taps a row's action and confirms the dialog. */
    static void act(ListView list, int i, int action) {
        row(list, i).findViewById(action).performClick();
        // The same confirm button id serves the pin, take-off and delete dialogs.
        click(dialog(), R.id.del_per_dia_sure);
    }

    @Test
    public void pagesSearchesAndPins() {
        JSONObject me = loginAs("rel_list");
        // Twelve products make one full page of 10 plus a second page of 2.
        for (int i = 1; i <= 12; i++) {
            product(me.getString("MemberID"), "商品" + i, "10.00", "3");
        }
        RecommendActivity a = open("", null);
        assertEquals("商品管理", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
        ListView list = tab(a, PutawayFragment.class);
        waitFor(() -> count(list) == 10);
        // The list is newest first, so the last one created, "商品12", heads page one, and its
        // "10.00" price is shown as "¥10".
        assertEquals("商品12", title(list, 0));
        assertEquals("¥10", ((TextView) row(list, 0).findViewById(R.id.recommend_title_money)).getText().toString());

        list.findViewById(R.id.xlistview_footer_hint_textview).performClick();
        // Lets the footer's load-more start before the wait on the row count.
        idleFor(600);
        waitFor(() -> count(list) == 12);

        a.findViewById(R.id.menu_bar_common_btn).performClick();
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        ((EditText) s.findViewById(R.id.input_search)).setText("商品1");
        s.findViewById(R.id.search_btn_menu).performClick();
        deliver(a, started, s);
        // "商品1" matches 商品1, 商品10, 商品11 and 商品12, hence 4 rows; newest first, row 3 is 商品1.
        waitFor(() -> count(list) == 4);

        act(list, 3, R.id.item_TxtSettop);
        waitFor(() -> "置顶成功".equals(toast()));
        // Pinning reloads from the first page with 商品1 on top, flagged as pinned and offering to
        // unpin.
        waitFor(() -> count(list) == 10 && "商品1".equals(title(list, 0)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.ifTop).getVisibility());
        assertEquals("取消置顶", ((TextView) row(list, 0).findViewById(R.id.item_TxtSettop)).getText().toString());

        list.findViewById(R.id.xlistview_footer_hint_textview).performClick();
        idleFor(600);
        // The second page still brings the total to 12, so the pinned product is not listed twice.
        waitFor(() -> count(list) == 12);
    }

    @Test
    public void takesOffTheShelfAsTheReplySaysAndDeletes() {
        JSONObject me = loginAs("rel_off");
        JSONObject old = product(me.getString("MemberID"), "旧款", "8.00", "3");
        JSONObject shoe = product(me.getString("MemberID"), "跑鞋", "99.00", "3");
        RecommendActivity a = open("", null);
        ListView onShelf = tab(a, PutawayFragment.class);
        waitFor(() -> count(onShelf) == 2);

        // Newest first, row 0 is shoe, and taking it off sets its statusCode to "6".
        act(onShelf, 0, R.id.item_TxtLowerframe);
        waitFor(() -> "下架成功".equals(toast()));
        assertEquals(1, count(onShelf));
        assertEquals("6", shoe.getString("statusCode"));

        // taken off elsewhere meanwhile: the server refuses, the row stays
        old.put("statusCode", "6");
        // Row 0 is now old, whose status was just set to "6".
        act(onShelf, 0, R.id.item_TxtLowerframe);
        waitFor(() -> "下架失败".equals(toast()));
        assertEquals(1, count(onShelf));

        a.findViewById(R.id.soldout_hall).performClick();
        ListView offShelf = tab(a, SoldoutFragment.class);
        // Both records now have status "6", so the off-shelf tab lists two.
        waitFor(() -> count(offShelf) == 2);
        assertEquals(View.VISIBLE, row(offShelf, 0).findViewById(R.id.item_Txtdelect).getVisibility());
        act(offShelf, 0, R.id.item_Txtdelect);
        waitFor(() -> "删除成功".equals(toast()));
        assertEquals(1, count(offShelf));

        // put back on the shelf elsewhere meanwhile: the server refuses, the row stays
        ("6".equals(old.getString("statusCode")) ? old : shoe).put("statusCode", "3");
        // The status change above picks old if it is still "6" and shoe otherwise, so the test
        // need not know which record the delete removed.
        act(offShelf, 0, R.id.item_Txtdelect);
        waitFor(() -> "删除失败".equals(toast()));
        assertEquals(1, count(offShelf));

        a.findViewById(R.id.delete_found).performClick();
        ListView deleted = tab(a, DeleteFragment.class);
        // Only the one successful delete reaches the deleted tab, where the row offers release
        // again.
        waitFor(() -> count(deleted) == 1);
        assertEquals(View.VISIBLE, row(deleted, 0).findViewById(R.id.item_TxtReleaseAgain).getVisibility());
    }

    @Test
    public void patchesTheRowAfterAnEdit() {
        JSONObject me = loginAs("rel_patch");
        product(me.getString("MemberID"), "围巾", "15.00", "3");
        RecommendActivity a = open("", null);
        ListView list = tab(a, PutawayFragment.class);
        waitFor(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.item_TxtUpdata).performClick();
        Intent started = shadowOf(a).getNextStartedActivityForResult().intent;
        EditorProductActivity e = Robolectric.buildActivity(EditorProductActivity.class, started).setup().get();
        waitFor(() -> "围巾".equals(text(e, R.id.recommend_release_ETName)));
        EditProductTest.type(e, R.id.recommend_release_ETPay, "25");
        tap(e.findViewById(R.id.recommend_release_Btn));
        waitFor(() -> "编辑成功".equals(toast()));
        deliver(a, started, e);
        // The row shows the edited price once the editor's result is delivered, without the test
        // reloading the list.
        assertEquals("¥25", ((TextView) row(list, 0).findViewById(R.id.recommend_title_money)).getText().toString());
    }

    @Test
    public void showsOnlyThePostsBuyLinks() {
        JSONObject me = loginAs("rel_post");
        product(me.getString("MemberID"), "普通商品", "5.00", "3");
        // Only this product carries the post ID, so it should be the only row in the post view.
        product(me.getString("MemberID"), "门票", "50.00", "3").put("postID", "post-1");
        RecommendActivity a = open("post", "post-1");
        assertEquals("查看购买链接", ((TextView) a.findViewById(R.id.title_name)).getText().toString());
        // The post view hides the bottom buttons, and its rows hide the release-again action.
        assertEquals(View.GONE, a.findViewById(R.id.ll_btn).getVisibility());
        ListView list = tab(a, PutawayFragment.class);
        waitFor(() -> count(list) == 1);
        assertEquals("门票", title(list, 0));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_TxtReleaseAgain).getVisibility());
    }
}
