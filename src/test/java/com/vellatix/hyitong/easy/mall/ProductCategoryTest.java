/*
 * Checks linking a product to the member's categories and unlinking it, through activityProducts
 * rows that pair a productID with an activityID. The first test ticks a category on the select
 * screen and saves, then removes the link on the already-added screen. The second test starts with
 * no categories, so the select screen offers to create one. After a category holding the product
 * appears, the list reloads with that row already ticked.
 */
package com.vellatix.hyitong.easy.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.mall.AddClassifyActivity;
import com.vellatix.hyitong.easy.activity.mall.HasAddClassifyActivity;
import com.vellatix.hyitong.easy.activity.mall.SelectClassAcitivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Put a product into categories (选择分类) and take it out again (已加入的分类). */
public class ProductCategoryTest extends MallTestBase {

    /**
     * Both screens are opened with the product's ID as their only extra.
     */
    private static Intent forProduct(String productID) {
        return new Intent().putExtra("productID", productID);
    }

    @Test
    public void putAProductIntoACategoryAndTakeItOut() {
        String me = loginAs("pc-owner").getString("MemberID");
        JSONObject shoes = category(me, "鞋子");
        category(me, "包包");
        // No products row exists for P-1; the link is stored from the ID alone.
        SelectClassAcitivity select = Robolectric.buildActivity(SelectClassAcitivity.class, forProduct("P-1")).setup().get();
        ListView list = select.findViewById(R.id.added_classify_list);
        waitFor(() -> count(list) == 2);
        // Tapping the first row ticks 鞋子, and saving stores that link and finishes with RESULT_OK.
        tapRow(list, 0);
        select.findViewById(R.id.save_btn).performClick();
        waitFor(select::isFinishing);
        assertEquals("编辑成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(shoes.getString("ActivityID"), store().find("activityProducts", "productID", "P-1").getString("activityID"));

        HasAddClassifyActivity added = Robolectric.buildActivity(HasAddClassifyActivity.class, forProduct("P-1")).setup().get();
        ListView addedList = added.findViewById(R.id.added_classify_list);
        // The already-added screen lists only the categories linked to P-1, here one.
        waitFor(() -> count(addedList) == 1);
        assertEquals("鞋子", ((TextView) row(addedList, 0).findViewById(R.id.item_TxtName)).getText().toString());
        row(addedList, 0).findViewById(R.id.del_btn).performClick();
        dialog().findViewById(R.id.del_per_dia_sure).performClick();
        // Removing the last link brings up the empty state and deletes the stored row.
        waitFor(() -> "取消成功".equals(toast()));
        assertEquals(View.VISIBLE, added.findViewById(R.id.layout_nodata).getVisibility());
        assertTrue(store().where("activityProducts", "productID", "P-1").isEmpty());
    }

    @Test
    public void noCategoryYetOffersToCreateOneThenListsIt() {
        String me = loginAs("pc-empty").getString("MemberID");
        SelectClassAcitivity select = Robolectric.buildActivity(SelectClassAcitivity.class, forProduct("P-2")).setup().get();
        ListView list = select.findViewById(R.id.added_classify_list);
        TextView save = select.findViewById(R.id.save_btn);
        // With no categories, the save button is relabeled 创建分类 and the list is hidden behind the
        // empty state.
        waitFor(() -> "创建分类".equals(save.getText().toString()));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, select.findViewById(R.id.layout_nodata).getVisibility());
        save.performClick();
        Intent started = shadowOf(select).getNextStartedActivity();
        assertEquals(AddClassifyActivity.class.getName(), started.getComponent().getClassName());

        // the category made there already holds the product; back here the list reloads
        JSONObject made = category(me, "新分类");
        // The link row is written directly, then the result comes back as RESULT_OK so the select
        // screen reloads.
        JSONObject link = new JSONObject();
        link.put("activityID", made.getString("ActivityID"));
        link.put("productID", "P-2");
        store().insert("activityProducts", link);
        shadowOf(select).receiveResult(started, Activity.RESULT_OK, null);
        waitFor(() -> count(list) == 1);
        // A row is shown checked when the product is already linked to that category.
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.add_btn)).isChecked());
        // taking it out again is what gets saved
        tapRow(list, 0);
        save.performClick();
        waitFor(select::isFinishing);
        assertTrue(store().where("activityProducts", "productID", "P-2").isEmpty());
    }
}
