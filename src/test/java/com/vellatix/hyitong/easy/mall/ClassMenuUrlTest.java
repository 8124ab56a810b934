/*
 * Checks the category picker that loads ten rows a page: with twelve categories the first page
 * shows ten, with the category passed in as classID marked; loading more brings the last two, and
 * tapping a row returns its ID as the result's classID.
 */
package com.vellatix.hyitong.easy.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.mall.ClassMenuUrlActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Pick a category as a link target (选择分类), ten a page. */
public class ClassMenuUrlTest extends MallTestBase {

    @Test
    public void pickACategoryFromTheSecondPage() {
        String me = loginAs("menu-owner").getString("MemberID");
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            ids.add(category(me, "分类" + i).getString("ActivityID"));
        }
        // The third category is passed in as the current choice, so row 2 of the first page shows
        // its check mark.
        Intent intent = new Intent().putExtra("classID", ids.get(2));
        ClassMenuUrlActivity pick = Robolectric.buildActivity(ClassMenuUrlActivity.class, intent).setup().get();
        ListView list = pick.findViewById(R.id.xListView);
        waitFor(() -> count(list) == 10);
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.item_check).getVisibility());

        // Twelve rows need a second page; the looper is run for a while before polling for all
        // twelve.
        pick.onLoadMore();
        idleFor(500);
        waitFor(() -> count(list) == 12);
        tapRow(list, 11);
        assertEquals(ids.get(11), shadowOf(pick).getResultIntent().getStringExtra("classID"));
    }
}
