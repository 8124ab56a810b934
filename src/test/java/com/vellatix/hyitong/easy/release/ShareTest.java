/*
 * Drives the share sheet of a seeded on-shelf product in my products and the screens its buttons
 * open. `share` opens or reuses the list, opens the sheet on the single row, and clicks a button
 * found by its label. The tests make and save a label poster, save the QR code, and edit the
 * nine-grid text. They also reload the nine-grid pictures and check which of them are kept.
 */
package com.vellatix.hyitong.easy.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.quickrelease.CreteSdvertisingActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.EditShareTextActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.SquarePatternActivity;
import com.vellatix.hyitong.easy.activity.search.RecommendActivity;
import com.vellatix.hyitong.easy.fragment.search.PutawayFragment;
import com.vellatix.hyitong.easy.utils.Pref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Share a product from my products: label poster, nine-grid with its text, QR code. */
public class ShareTest extends ReleaseTestBase {

    /** Opens the share sheet on the first on-shelf row and taps the button titled `name`. */
    static RecommendActivity share(String name, RecommendActivity a) {
        // With no screen given, my products is opened afresh, while passing one back lets a second
        // share run on the same list.
        if (a == null) {
            a = MyProductsTest.open("", null);
        }
        ListView list = MyProductsTest.tab(a, PutawayFragment.class);
        // Exactly one row must show, so the member needs one on-shelf product.
        waitFor(() -> count(list) == 1);
        row(list, 0).findViewById(R.id.recommend_share_img).performClick();
        GridView buttons = (GridView) dialog().findViewById(R.id.gridview);
        // Each button is built with `getView` and matched on its `item_text` label, and the first
        // match is clicked.
        for (int i = 0; i < buttons.getAdapter().getCount(); i++) {
            View b = buttons.getAdapter().getView(i, null, buttons);
            if (name.equals(((TextView) b.findViewById(R.id.item_text)).getText().toString())) {
                // The position is passed as both the position and the id of the item click.
                buttons.performItemClick(b, i, i);
                return a;
            }
        }
        // When no label matches, the test fails with the name it looked for.
        throw new AssertionError("no share button " + name);
    }

    @Test
    public void makesAndSavesALabelPoster() {
        JSONObject me = loginAs("rel_poster");
        product(me.getString("MemberID"), "手表", "499.00", "3");
        RecommendActivity a = share("标签", null);
        // `next(a)` supplies the intent the share button started, and the poster screen is built
        // from it.
        CreteSdvertisingActivity poster = Robolectric.buildActivity(CreteSdvertisingActivity.class, next(a)).setup().get();
        assertEquals("手表", ((TextView) poster.findViewById(R.id.Txt_Name)).getText().toString());
        // The seeded "499.00" is shown as "￥  499", with two spaces and without the zero decimals.
        assertEquals("￥  499", ((TextView) poster.findViewById(R.id.Txt_Price)).getText().toString());
        // Background 3 swaps the layouts, showing `img_layout3` and hiding `img_layout`.
        poster.findViewById(R.id.o2o_background3).performClick();
        assertEquals(View.VISIBLE, poster.findViewById(R.id.img_layout3).getVisibility());
        assertEquals(View.GONE, poster.findViewById(R.id.img_layout).getVisibility());
        // Lets queued work run before the save.
        idleFor(100);
        poster.findViewById(R.id.menu_bar_common).performClick();
        assertEquals("保存成功，请在相册中查看", toast());
        // The chosen background is kept in the Pref key "O2OBackgroundFalg" as 3.
        assertEquals(3, Pref.getInt(poster, "O2OBackgroundFalg", 0));

        // Reuses the same list, and the QR share raises a dialog rather than a new screen.
        share("二维码", a);
        waitFor(() -> dialog() != null && dialog().findViewById(R.id.dimensional_code) != null);
        click(dialog(), R.id.save_lin);
        assertEquals("成功保存到图库", toast());
    }

    @Test
    public void editsTheNineGridText() {
        JSONObject me = loginAs("rel_grid");
        JSONObject p = product(me.getString("MemberID"), "保温杯", "220.00", "3");
        RecommendActivity a = share("九宫格", null);
        ActivityController<SquarePatternActivity> c = Robolectric.buildActivity(SquarePatternActivity.class, next(a)).setup();
        SquarePatternActivity grid = c.get();
        TextView text = (TextView) grid.findViewById(R.id.square_share_text);
        // The share text is loaded asynchronously and begins with the product name in 【】.
        waitFor(() -> text.getText().toString().startsWith("【保温杯】"));
        // The seeded product has one picture, so the grid holds one cell.
        assertEquals(1, count((AdapterView<?>) grid.findViewById(R.id.square_gv)));

        grid.findViewById(R.id.square_edit_text).performClick();
        EditShareTextActivity edit = Robolectric.buildActivity(EditShareTextActivity.class,
                shadowOf(grid).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.textinfo)).setText("限时特价");
        // Ticking the first box copies the typed text into the second field.
        edit.findViewById(R.id.ll_checkBox1).performClick();
        assertEquals("限时特价", ((EditText) edit.findViewById(R.id.textinfo2)).getText().toString());
        edit.findViewById(R.id.Btn_Submit).performClick();
        waitFor(() -> "保存成功".equals(toast()));
        assertTrue(edit.isFinishing());

        // Running the grid screen through pause, stop, restart and resume makes it pick up the
        // saved text.
        c.pause().stop().restart().start().resume();
        waitFor(() -> "限时特价".equals(text.getText().toString()));

        // Gives the product three pictures of types 1, 2 and 11, joined by "|||".
        p.put("picUrls", "SharePic/a.png|||SharePic/b.png|||SharePic/c.png");
        p.put("picTypes", "1|||2|||11");
        grid.findViewById(R.id.square_new_pic).performClick();
        // After `square_new_pic` the grid shows two pictures. The stored share content keeps only
        // a.png and b.png, so the type 11 entry is left out.
        waitFor(() -> count((AdapterView<?>) grid.findViewById(R.id.square_gv)) == 2);
        waitFor(() -> "SharePic/a.png|||SharePic/b.png".equals(
                store().find("shareContents", "productID", p.getString("productID")).getString("picUrls")));
    }
}
