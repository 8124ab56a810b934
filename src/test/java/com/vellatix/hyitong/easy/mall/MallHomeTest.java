/*
 * Covers the mall home page's own settings: picking one of three templates, typing a search hint
 * with its character counter, saving into the member's homeSettings row, and opening the share
 * dialog. It also covers the prompt to publish that a member with no product sees. The static
 * product helper seeds a products row for a member and is also used by HomeClassTest.
 */
package com.vellatix.hyitong.easy.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.mall.MallHomeActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.QuickReleaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Set up the mall home page (商城主页): template, search hint, save, share. */
public class MallHomeTest extends MallTestBase {

    /** A product the member published earlier (the release area's table). */
    static void product(String memberId) {
        JSONObject p = new JSONObject();
        p.put("buyerID", memberId);
        p.put("productName", "样品");
        p.put("statusCode", "3");
        store().insert("products", "productID", p);
    }

    @Test
    public void chooseATemplateSetTheSearchHintSaveAndShare() {
        String me = loginAs("mh-owner").getString("MemberID");
        product(me);
        MallHomeActivity home = Robolectric.buildActivity(MallHomeActivity.class, homeEntry()).setup().get();
        GridView templates = home.findViewById(R.id.gv_select_template);
        waitFor(() -> count(templates) == 3);
        // Lets the product check's reply arrive as well before the first save is tried.
        awaitReplies(); // the product check too
        tap(home.findViewById(R.id.recommend_release_Btn));
        // Saving before any template is chosen is refused.
        assertEquals("请选择模板", toast());

        row(templates, 2).findViewById(R.id.item_image3).performClick();
        // Template index 2 brings up the class section.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_show_class).getVisibility());
        ((EditText) home.findViewById(R.id.et_content)).setText("搜索好货");
        // The counter shows typed characters out of 60: 搜索好货 has four, so 4/60.
        assertEquals("4/60", ((TextView) home.findViewById(R.id.text_info)).getText().toString());
        tap(home.findViewById(R.id.recommend_release_Btn));
        waitFor(() -> "保存成功".equals(toast()));
        JSONObject saved = store().find("homeSettings", "memberID", me);
        // Template index 2 is stored as templateStyleID 3.
        assertEquals(3, saved.getIntValue("templateStyleID"));
        assertEquals("搜索好货", saved.getString("searchHints"));

        tap(home.findViewById(R.id.menu_bar_btn));
        // The share dialog is recognized by its cancel button, and its grid of targets is not
        // empty.
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.share_cancel) != null);
        assertTrue(count((GridView) dialog().findViewById(R.id.gridview)) > 0);
    }

    @Test
    public void withoutProductsItAsksToPublishOne() {
        loginAs("mh-new");
        MallHomeActivity home = Robolectric.buildActivity(MallHomeActivity.class, homeEntry()).setup().get();
        // A member with no product gets a dialog, and its save button leads to the quick release
        // screen with type 2.
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.del_per_dia_save) != null);
        dialog().findViewById(R.id.del_per_dia_save).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(QuickReleaseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("type"));
    }
}
