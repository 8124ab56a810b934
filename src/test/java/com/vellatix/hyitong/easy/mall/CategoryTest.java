/*
 * Drives the category screens of the mall under Robolectric and checks the list, the toasts and
 * the productActivities rows tied to the logged-in member's ID. One test takes a single category
 * through add, rename, pin, opening its goods and delete. The other shows that a blank name and a
 * rename of a category the store does not hold both leave the edit screen open. The private save
 * helper serves both tests: it builds the add/edit screen from whatever intent it is given, types
 * the name and presses save.
 */
package com.vellatix.hyitong.easy.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.mall.AddClassifyActivity;
import com.vellatix.hyitong.easy.activity.mall.ClassifyActivity;
import com.vellatix.hyitong.easy.activity.service.ManageGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Manage product categories (分类管理): add, rename, pin, look at the goods, delete. */
public class CategoryTest extends MallTestBase {

    /**
     * Returns the screen without waiting, so each caller picks what to check: the blank-name case
     * reads the toast at once, the other cases wait for isFinishing.
     */
    private AddClassifyActivity save(Intent started, String name) {
        AddClassifyActivity add = Robolectric.buildActivity(AddClassifyActivity.class, started).setup().get();
        ((EditText) add.findViewById(R.id.calssfiy_edittext)).setText(name);
        add.findViewById(R.id.save_btn).performClick();
        return add;
    }

    @Test
    public void addRenamePinAndDeleteACategory() {
        // The member ID from this login is what every store lookup below filters on.
        String me = loginAs("cat-owner").getString("MemberID");
        ClassifyActivity classify = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        ListView list = classify.findViewById(R.id.classify_list);
        // A new member has no categories, so the empty-state layout shows once the list load
        // returns.
        waitFor(() -> classify.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        assertEquals("您还没有分类哟", ((TextView) classify.findViewById(R.id.nodata_tv)).getText().toString());

        // add
        classify.findViewById(R.id.menu_bar_common).performClick();
        Intent started = shadowOf(classify).getNextStartedActivity();
        // The name is typed with spaces around it, yet the stored name checked below is 鞋子, so the
        // saved name is trimmed.
        AddClassifyActivity add = save(started, "  鞋子 ");
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        deliver(classify, started, add);
        // The list only shows the new row after the add screen's result is handed back, hence the
        // wait for exactly one row.
        waitFor(() -> count(list) == 1);
        assertEquals("鞋子", store().find("productActivities", "BuyerID", me).getString("ActivityName"));

        // rename
        row(list, 0).findViewById(R.id.item_edit).performClick();
        started = shadowOf(classify).getNextStartedActivity();
        // The edit button passes the row's current name along as activityName.
        assertEquals("鞋子", started.getStringExtra("activityName"));
        add = save(started, "鞋靴");
        waitFor(add::isFinishing);
        deliver(classify, started, add);
        assertEquals("鞋靴", ((TextView) row(list, 0).findViewById(R.id.item_name)).getText().toString());
        assertEquals("鞋靴", store().find("productActivities", "BuyerID", me).getString("ActivityName"));

        // pin
        row(list, 0).findViewById(R.id.item_settop).performClick();
        // Pinning asks for confirmation first; the button label then changes to 取消置顶, which is
        // polled because the row refreshes after the reply.
        dialog().findViewById(R.id.del_per_dia_sure).performClick();
        waitFor(() -> "置顶成功".equals(toast()));
        waitFor(() -> "取消置顶".equals(((TextView) row(list, 0).findViewById(R.id.item_settop)).getText().toString()));

        // look at its goods (service area's screen)
        row(list, 0).findViewById(R.id.item_look).performClick();
        started = shadowOf(classify).getNextStartedActivity();
        assertEquals(ManageGoodsActivity.class.getName(), started.getComponent().getClassName());
        // Opening the goods leads to the service area's goods screen with type 3.
        assertEquals("3", started.getStringExtra("type"));

        // delete
        row(list, 0).findViewById(R.id.item_delete).performClick();
        dialog().findViewById(R.id.del_per_dia_sure).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        // Deleting the only category brings the empty state back and removes the member's row from
        // the store.
        assertEquals(View.VISIBLE, classify.findViewById(R.id.layout_nodata).getVisibility());
        assertNull(store().find("productActivities", "BuyerID", me));
    }

    @Test
    public void blankNameIsRefusedAndAFailedSaveKeepsTheScreen() {
        String me = loginAs("cat-rules").getString("MemberID");
        // type 1 with a title is the add case; a name of only spaces is refused without waiting,
        // and the screen stays open.
        Intent intent = new Intent().putExtra("type", "1").putExtra("classID", "c-blank").putExtra("title", "添加分类");
        AddClassifyActivity add = save(intent, "   ");
        assertEquals("请输入分类名称", toast());
        assertFalse(add.isFinishing());

        // renaming a category the server no longer has: refused
        intent = new Intent().putExtra("type", "2").putExtra("classID", "gone").putExtra("activityName", "旧名");
        AddClassifyActivity edit = save(intent, "新名");
        waitFor(() -> "操作失败".equals(toast()));
        assertFalse(edit.isFinishing());
        // Neither attempt left a category for this member.
        assertTrue(store().where("productActivities", "BuyerID", me).isEmpty());
    }
}
