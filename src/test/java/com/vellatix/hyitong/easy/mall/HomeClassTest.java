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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.mall.AddHomePageClassActivity;
import com.vellatix.hyitong.easy.activity.mall.DeleteHomePageClassActivity;
import com.vellatix.hyitong.easy.activity.mall.MallHomeActivity;
import com.vellatix.hyitong.easy.activity.mall.SystemIconActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J26-J28: choose the home page's classes (with a system icon) and delete them. */
public class HomeClassTest extends MallTestBase {

    private static EditText name(ListView list, int i) {
        return row(list, i).findViewById(R.id.item_name);
    }

    @Test
    public void chooseHomeClassesWithASystemIconAndSeeThemOnTheHomePage() {
        String me = loginAs("hc-owner").getString("MemberID");
        MallHomeTest.product(me);
        category(me, "鞋子");
        category(me, "包包");
        ActivityController<MallHomeActivity> homeCtl = Robolectric.buildActivity(MallHomeActivity.class).setup();
        MallHomeActivity home = homeCtl.get();
        GridView classes = home.findViewById(R.id.gv_homepage_setting);
        waitFor(() -> count(classes) == 2);
        classes.performItemClick(row(classes, 0), 0, 0); // the "add" cell
        Intent started = shadowOf(home).getNextStartedActivity();
        String homeSettingID = store().find("homeSettings", "memberID", me).getString("homeSettingID");
        assertEquals(homeSettingID, started.getStringExtra("id"));

        AddHomePageClassActivity add = Robolectric.buildActivity(AddHomePageClassActivity.class, started).setup().get();
        ListView list = add.findViewById(R.id.XLV);
        waitFor(() -> count(list) == 2);
        // row 0 takes a system icon (and its name)
        row(list, 0).findViewById(R.id.item_img).performClick();
        Intent iconPick = shadowOf(add).getNextStartedActivity();
        SystemIconActivity icons = Robolectric.buildActivity(SystemIconActivity.class, iconPick).setup().get();
        GridView grid = icons.findViewById(R.id.GV);
        waitFor(() -> count(grid) == 8);
        tapRow(grid, 0);
        assertEquals("服饰", shadowOf(icons).getResultIntent().getStringExtra("cname"));
        deliver(add, iconPick, icons);
        assertEquals("服饰", name(list, 0).getText().toString());

        ((CheckBox) row(list, 0).findViewById(R.id.item_check)).performClick();
        ((CheckBox) row(list, 1).findViewById(R.id.item_check)).performClick();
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
        homeCtl.pause().resume();
        waitFor(() -> count(classes) == 4);
        JSONObject first = store().find("homeClassifications", "classificationName", "服饰");
        assertEquals("SystemIcon/clothing.png", first.getString("classificationPicURL"));
        assertEquals(0, first.getIntValue("sequence"));
        assertEquals(1, store().find("homeClassifications", "classificationName", "包袋").getIntValue("sequence"));
    }

    @Test
    public void deleteHomeClasses() {
        String me = loginAs("hc-delete").getString("MemberID");
        JSONArray shown = new JSONArray();
        for (String n : new String[]{"服饰", "美妆"}) {
            JSONObject c = new JSONObject();
            c.put("homeSettingID", "h-" + me);
            c.put("activityID", category(me, n).getString("ActivityID"));
            c.put("classificationName", n);
            c.put("ifHomeShow", "true");
            shown.add(store().insert("homeClassifications", "hCSID", c));
        }
        Intent intent = new Intent().putExtra("list", JSON.toJSONString(shown));
        DeleteHomePageClassActivity del = Robolectric.buildActivity(DeleteHomePageClassActivity.class, intent).setup().get();
        ListView list = del.findViewById(R.id.XLV);
        del.findViewById(R.id.delete_Btn).performClick();
        assertEquals("请选择要删除的主页分类", toast());
        row(list, 1).performClick();
        del.findViewById(R.id.delete_Btn).performClick();
        waitFor(del::isFinishing);
        assertEquals("删除成功", toast());
        assertEquals(Activity.RESULT_OK, shadowOf(del).getResultCode());
        assertNull(store().find("homeClassifications", "classificationName", "美妆"));
        assertNotNull(store().find("homeClassifications", "classificationName", "服饰"));
    }
}
