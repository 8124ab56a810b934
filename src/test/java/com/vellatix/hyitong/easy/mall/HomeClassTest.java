/*
 * Tests the home page's class grid: choosing classes, giving one a system icon, reordering them
 * and deleting them. The first test goes from the mall home page through the add screen and the
 * icon picker and back. It then checks the homeClassifications rows stored under the member's
 * homeSettingID, including their sequence numbers before and after a drag. The second test writes
 * a home setting with two shown classes straight into the store and removes one through the delete
 * screen. The grid always counts two fixed cells on top of the classes: two with none, four with
 * two.
 */
package com.vellatix.hyitong.easy.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.adapter.common.DragAdapter;
import com.vellatix.hyitong.easy.activity.mall.AddHomePageClassActivity;
import com.vellatix.hyitong.easy.activity.mall.DeleteHomePageClassActivity;
import com.vellatix.hyitong.easy.activity.mall.MallHomeActivity;
import com.vellatix.hyitong.easy.activity.mall.SystemIconActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Choose the home page's classes (with a system icon), order them, delete them. */
public class HomeClassTest extends MallTestBase {

    /**
     * On the add screen a row's class name is an editable field, so each row's name can be typed.
     */
    private static EditText name(ListView list, int i) {
        return row(list, i).findViewById(R.id.item_name);
    }

    @Test
    public void chooseHomeClassesWithASystemIconAndSeeThemOnTheHomePage() {
        String me = loginAs("hc-owner").getString("MemberID");
        // A published product is seeded as well; MallHomeTest shows that without one the home page
        // asks the member to publish first.
        MallHomeTest.product(me);
        category(me, "鞋子");
        category(me, "包包");
        ActivityController<MallHomeActivity> homeCtl = Robolectric.buildActivity(MallHomeActivity.class, homeEntry()).setup();
        MallHomeActivity home = homeCtl.get();
        GridView classes = home.findViewById(R.id.gv_homepage_setting);
        waitFor(() -> count(classes) == 2);
        // With no classes yet, the grid holds only its two fixed cells, and index 0 opens the add
        // screen.
        classes.performItemClick(row(classes, 0), 0, 0); // the "add" cell
        Intent started = shadowOf(home).getNextStartedActivity();
        // No home setting is inserted in this test, so the row found here was written while the
        // home page was set up; its ID is what the add screen receives.
        String homeSettingID = store().find("homeSettings", "memberID", me).getString("homeSettingID");
        assertEquals(homeSettingID, started.getStringExtra("id"));

        AddHomePageClassActivity add = Robolectric.buildActivity(AddHomePageClassActivity.class, started).setup().get();
        ListView list = add.findViewById(R.id.XLV);
        // Both seeded categories are offered as rows.
        waitFor(() -> count(list) == 2);
        // row 0 takes a system icon (and its name)
        row(list, 0).findViewById(R.id.item_img).performClick();
        Intent iconPick = shadowOf(add).getNextStartedActivity();
        SystemIconActivity icons = Robolectric.buildActivity(SystemIconActivity.class, iconPick).setup().get();
        GridView grid = icons.findViewById(R.id.GV);
        // The icon grid lists eight icons; the first is named 服饰, and choosing it also fills in
        // the row's name.
        waitFor(() -> count(grid) == 8);
        tapRow(grid, 0);
        assertEquals("服饰", shadowOf(icons).getResultIntent().getStringExtra("cname"));
        deliver(add, iconPick, icons);
        assertEquals("服饰", name(list, 0).getText().toString());

        ((CheckBox) row(list, 0).findViewById(R.id.item_check)).performClick();
        ((CheckBox) row(list, 1).findViewById(R.id.item_check)).performClick();
        // With both rows ticked, row 1 still has no name and is refused; next a name equal to row
        // 0's is refused as a duplicate; only distinct names save.
        add.findViewById(R.id.save_Btn).performClick();
        assertEquals("请完善分类名称！", toast());
        name(list, 1).setText("服饰");
        add.findViewById(R.id.save_Btn).performClick();
        assertEquals("分类名称不能重复！", toast());
        name(list, 1).setText("包袋");
        add.findViewById(R.id.save_Btn).performClick();
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());

        deliver(home, started, add);
        // Pausing and resuming makes the home page reload the grid, which then shows two classes
        // plus the two fixed cells.
        homeCtl.pause().resume();
        waitFor(() -> count(classes) == 4);
        List<JSONObject> saved = store().where("homeClassifications", "homeSettingID", homeSettingID);
        assertEquals(2, saved.size());
        assertEquals("服饰", saved.get(0).getString("classificationName"));
        // The chosen icon's path is stored with the class, and sequence follows row order starting
        // at 0.
        assertEquals("SystemIcon/clothing.png", saved.get(0).getString("classificationPicURL"));
        assertEquals(0, saved.get(0).getIntValue("sequence"));
        assertEquals("包袋", saved.get(1).getString("classificationName"));
        assertEquals(1, saved.get(1).getIntValue("sequence"));

        // drag 包袋 in front of 服饰, choose a template that shows classes, save: the order is stored
        ((DragAdapter) adapter(classes)).onDataModelMove(1, 0);
        // A template must be chosen, or saving is refused with 请选择模板.
        row(home.<GridView>findViewById(R.id.gv_select_template), 0).findViewById(R.id.item_image3).performClick();
        tap(home.findViewById(R.id.recommend_release_Btn));
        waitFor(() -> "保存成功".equals(toast()));
        // After saving, 包袋's stored row carries sequence 0.
        assertEquals(0, store().find("homeClassifications", "hCSID", saved.get(1).getString("hCSID")).getIntValue("sequence"));
        assertEquals(1, saved.get(0).getIntValue("sequence"));
    }

    @Test
    public void deleteHomeClasses() {
        String me = loginAs("hc-delete").getString("MemberID");
        // The home setting and its classes are written straight into the store, each class linked
        // to a real category and marked ifHomeShow.
        JSONObject setting = new JSONObject();
        setting.put("memberID", me);
        setting.put("homeSettingID", "h-" + me);
        store().insert("homeSettings", setting);
        JSONArray shown = new JSONArray();
        for (String n : new String[]{"服饰", "美妆"}) {
            JSONObject c = new JSONObject();
            c.put("homeSettingID", "h-" + me);
            c.put("activityID", category(me, n).getString("ActivityID"));
            c.put("classificationName", n);
            c.put("ifHomeShow", "true");
            shown.add(store().insert("homeClassifications", "hCSID", c));
        }
        MallHomeActivity home = Robolectric.buildActivity(MallHomeActivity.class, homeEntry()).setup().get();
        GridView classes = home.findViewById(R.id.gv_homepage_setting);
        // Two classes plus the add and delete cells make four, and the delete cell is the last
        // one, index 3.
        waitFor(() -> count(classes) == 4);
        classes.performItemClick(row(classes, 3), 3, 3); // the "delete" cell
        DeleteHomePageClassActivity del = open(DeleteHomePageClassActivity.class, next(home, DeleteHomePageClassActivity.class));
        ListView list = del.findViewById(R.id.XLV);
        // Deleting with nothing selected is refused.
        del.findViewById(R.id.delete_Btn).performClick();
        assertEquals("请选择要删除的主页分类", toast());
        // Selecting row 1 (美妆) removes only that class; the screen finishes with RESULT_OK and 服饰
        // stays stored.
        row(list, 1).performClick();
        del.findViewById(R.id.delete_Btn).performClick();
        waitFor(del::isFinishing);
        assertEquals("删除成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(del).getResultCode());
        assertNull(store().find("homeClassifications", "hCSID", shown.getJSONObject(1).getString("hCSID")));
        assertNotNull(store().find("homeClassifications", "hCSID", shown.getJSONObject(0).getString("hCSID")));
    }
}
