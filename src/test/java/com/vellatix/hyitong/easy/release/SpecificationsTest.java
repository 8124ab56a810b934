/*
 * Drives the specs screen of a product and the template screens behind it. Picking a template
 * fills the colour and size grids, and every picked size and colour pair becomes a stock row.
 * `batch` fills all rows at once, and submitting hands the total stock back to the product editor.
 * The tests also cover a row picture whose upload fails and stock typed when the member has no
 * templates. The last test adds, edits and deletes a template through the manage list, and each
 * child screen's result is delivered back so the list reloads.
 */
package com.vellatix.hyitong.easy.release;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.quickrelease.AddOrEditTemaplate1Activity;
import com.vellatix.hyitong.easy.activity.quickrelease.EditorProductActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.SpecificationsActivity;
import com.vellatix.hyitong.easy.activity.quickrelease.TemaplateManageActivity;
import com.vellatix.hyitong.easy.model.SpecListItemModel;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The specs matrix of a product and the spec templates it is built from. */
public class SpecificationsTest extends ReleaseTestBase {

    /**
     * Builds cell i of the grid with `getView` and clicks its text, which toggles that option.
     */
    static void cell(Activity a, int grid, int i) {
        AdapterView<?> g = (AdapterView<?>) a.findViewById(grid);
        g.getAdapter().getView(i, null, g).findViewById(R.id.item_textview_Txt).performClick();
    }

    /**
     * Opens the batch dialog, types the stock and price, and confirms. An empty string leaves that
     * field blank.
     */
    static void batch(SpecificationsActivity s, String num, String price) {
        s.findViewById(R.id.PL_setting).performClick();
        // The batch dialog is fetched with `dialog()` right after the click that opens it.
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.input_num)).setText(num);
        ((EditText) d.findViewById(R.id.input_price)).setText(price);
        click(d, R.id.input_sure);
    }

    @Test
    public void buildsTheMatrixAndSavesItWithTheProduct() {
        JSONObject me = loginAs("rel_specs");
        JSONObject p = product(me.getString("MemberID"), "卫衣", "10.00", "3");
        // The product editor is opened in mode "1" on the seeded product.
        EditorProductActivity e = EditProductTest.open("1", p);
        e.findViewById(R.id.buy_request_LLSpecifications).performClick();
        // The specs screen is started for a result, and its intent is kept for `deliver` later.
        Intent started = shadowOf(e).getNextStartedActivityForResult().intent;
        SpecificationsActivity s = Robolectric.buildActivity(SpecificationsActivity.class, started).setup().get();
        AdapterView<?> templates = (AdapterView<?>) s.findViewById(R.id.GV_GuiGe);
        // The member's templates load asynchronously, so the test waits for the grid to show both.
        waitFor(() -> templates.getAdapter() != null && templates.getAdapter().getCount() == 2);

        // Picking template 0 loads its colours, three of them.
        templates.getAdapter().getView(0, null, templates).performClick();
        AdapterView<?> colors = (AdapterView<?>) s.findViewById(R.id.GV_Color);
        waitFor(() -> colors.getAdapter() != null && colors.getAdapter().getCount() == 3);
        ListView rows = (ListView) s.findViewById(R.id.LV_KuCun);
        // No row exists until both a size and a colour are picked, so two sizes alone still give
        // none.
        assertEquals(0, count(rows));
        cell(s, R.id.GV_ChiMa, 0);
        cell(s, R.id.GV_ChiMa, 1);
        assertEquals(0, count(rows));
        cell(s, R.id.GV_Color, 0);
        // Two sizes times one colour give 2 rows.
        assertEquals(2, count(rows));

        // Stock 5 is set on every row but the price is left blank, so the submit asks for the
        // price.
        batch(s, "5", "");
        tap(s.findViewById(R.id.LL_submit));
        assertEquals("请完善包邮价", toast());
        // A blank stock in this second batch keeps the 5 already set, and the price becomes 30.
        batch(s, "", "30");
        tap(s.findViewById(R.id.LL_submit));
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        // The handed-back stock is 2 rows × 5 = 10.
        assertEquals(10, shadowOf(s).getResultIntent().getIntExtra("num", 0));
        // Delivers the specs result to the editor, which fills the stock and price fields from it.
        deliver(e, started, s);
        assertEquals("10", EditProductTest.text(e, R.id.recommend_release_stock));
        assertEquals("30", EditProductTest.text(e, R.id.recommend_release_ETPay));
        // With specs present the stock field can't take focus, so stock comes only from the rows.
        assertFalse(e.findViewById(R.id.recommend_release_stock).isFocusable());

        tap(e.findViewById(R.id.recommend_release_Btn));
        waitFor(() -> "编辑成功".equals(toast()));
        // Saving the product writes one inventory row per spec row, with the 红色/S row first and
        // the batch price on each.
        List<JSONObject> specs = store().where("inventories", "productID", p.getString("productID"));
        assertEquals(2, specs.size());
        assertEquals("红色/S", specs.get(0).getString("colorName") + "/" + specs.get(0).getString("freeSize"));
        assertEquals("30", specs.get(1).getString("price"));
        // The seeded product's `num` reads 10 after the save, the total of the rows.
        assertEquals(10, p.getIntValue("num"));
    }

    /** The specs screen of a product whose one spec is (红色, S), stock 1, price 9, as the edit screen opens it. */
    static SpecificationsActivity withOneRow() {
        // The one spec is passed as a JSON array in "json" with an empty "specTemplateId". The
        // class name is set so Robolectric resolves the component.
        Intent i = new Intent().putExtra("json", "[{\"colorName\":\"红色\",\"freeSize\":\"S\",\"inventoriesNum\":\"1\",\"price\":\"9\"}]")
                .putExtra("specTemplateId", "").setClassName("com.vellatix.hyitong.easy", SpecificationsActivity.class.getName());
        return Robolectric.buildActivity(SpecificationsActivity.class, i).setup().get();
    }

    @Test
    public void aRowPictureWhoseUploadFailsIsTakenOffTheRow() throws Throwable {
        loginAs("rel_specs_lost");
        SpecificationsActivity s = withOneRow();
        ListView rows = (ListView) s.findViewById(R.id.LV_KuCun);
        withoutPictureSpace(() -> {
            // Clicking the row's picture opens the chooser, and `select_Gender_women` takes the
            // gallery pick.
            rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_image).performClick();
            click(dialog(), R.id.select_Gender_women);
            Intent pick = shadowOf(s).getNextStartedActivityForResult().intent;
            shadowOf(s).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(file("sleeve.png", true)));
            waitFor(() -> "图片上传失败".equals(toast()));
        });
        // The row's delete mark stays hidden, so the failed picture was not kept on the row.
        assertEquals(View.GONE, rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_delet).getVisibility());
    }

    @Test
    public void stockTypedIntoARowIsKeptWhenTheMemberHasNoTemplates() {
        JSONObject me = loginAs("rel_specs_none");
        // The member is given an owner row in "specTemplateOwners" but no templates.
        store().insert("specTemplateOwners", new JSONObject().fluentPut("memberID", me.getString("MemberID"))); // none left
        SpecificationsActivity s = withOneRow();
        ListView rows = (ListView) s.findViewById(R.id.LV_KuCun);
        // Typing starts only after the loading dialog has closed, so the typed stock is entered
        // after the template load.
        waitFor(() -> !dialog().isShowing());
        ((EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_num)).setText("7");
        tap(s.findViewById(R.id.LL_submit));
        // The handed-back stock equals the 7 typed into the single row.
        assertEquals(7, shadowOf(s).getResultIntent().getIntExtra("num", 0));
    }

    /**
     * Types into the spec name field of row i of a template list.
     */
    static void typeRow(ListView list, int i, String text) {
        ((EditText) list.getAdapter().getView(i, null, list).findViewById(R.id.spec_name_et)).setText(text);
    }

    @Test
    public void managesTemplates() {
        JSONObject me = loginAs("rel_tpl");
        // An empty "[]" opens the specs screen with no rows.
        Intent i = new Intent().putExtra("json", "[]").putExtra("specTemplateId", "");
        SpecificationsActivity s = Robolectric.buildActivity(SpecificationsActivity.class, i.setClassName("com.vellatix.hyitong.easy",
                SpecificationsActivity.class.getName())).setup().get();
        waitFor(() -> ((AdapterView<?>) s.findViewById(R.id.GV_GuiGe)).getAdapter() != null);
        s.findViewById(R.id.menu_bar_common).performClick();
        Intent toManage = shadowOf(s).getNextStartedActivityForResult().intent;
        TemaplateManageActivity m = Robolectric.buildActivity(TemaplateManageActivity.class, toManage).setup().get();
        ListView list = (ListView) m.findViewById(R.id.temaplate_listview);
        // The manage list starts with one template.
        waitFor(() -> count(list) == 1);

        tap(m.findViewById(R.id.add_template));
        Intent toAdd = shadowOf(m).getNextStartedActivityForResult().intent;
        AddOrEditTemaplate1Activity add = Robolectric.buildActivity(AddOrEditTemaplate1Activity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.temaplate_name)).setText("鞋");
        ((EditText) add.findViewById(R.id.specification_template_one_name)).setText("颜色");
        ListView one = (ListView) add.findViewById(R.id.listview_specification_template_one);
        typeRow(one, 0, "白");
        // `text_template_one` adds a second row to the first spec list, and it gets the same "白"
        // to provoke the duplicate check.
        add.findViewById(R.id.text_template_one).performClick();
        typeRow(one, 1, "白");
        ((EditText) add.findViewById(R.id.specification_template_two_name)).setText("尺码");
        typeRow((ListView) add.findViewById(R.id.listview_specification_template_two), 0, "42");
        tap(add.findViewById(R.id.saveBtn));
        // Two equal entries in one spec list are refused with "规格不能有重复项".
        assertEquals("规格不能有重复项", toast());
        typeRow(one, 1, "黑");
        tap(add.findViewById(R.id.saveBtn));
        // The save finishes the add screen once the server accepts it.
        waitFor(add::isFinishing);
        assertEquals("保存成功", toast());
        // Delivering the add screen's result makes the manage list reload and show two templates.
        deliver(m, toAdd, add);
        waitFor(() -> count(list) == 2);
        assertEquals(2, store().where("specTemplates", "memberID", me.getString("MemberID")).size());

        // Tapping a row opens the same add or edit screen for that template.
        tapRow(list, 1);
        Intent toEdit = shadowOf(m).getNextStartedActivityForResult().intent;
        AddOrEditTemaplate1Activity edit = Robolectric.buildActivity(AddOrEditTemaplate1Activity.class, toEdit).setup().get();
        // Wait for the template's first spec name to load before renaming the template.
        waitFor(() -> "颜色".equals(((EditText) edit.findViewById(R.id.specification_template_one_name)).getText().toString()));
        ((EditText) edit.findViewById(R.id.temaplate_name)).setText("童鞋");
        tap(edit.findViewById(R.id.saveBtn));
        waitFor(edit::isFinishing);
        assertEquals("保存成功", toast());
        deliver(m, toEdit, edit);
        // Row 1's model now carries the new name "童鞋".
        assertEquals("童鞋", ((SpecListItemModel) adapter(list).getItem(1)).getSpecTemplateName());

        tapRow(list, 1);
        Intent toDelete = shadowOf(m).getNextStartedActivityForResult().intent;
        AddOrEditTemaplate1Activity del = Robolectric.buildActivity(AddOrEditTemaplate1Activity.class, toDelete).setup().get();
        // Delete asks for confirmation, and `del_per_dia_sure` confirms it.
        tap(del.findViewById(R.id.deleteBtn));
        click(dialog(), R.id.del_per_dia_sure);
        waitFor(() -> "删除成功".equals(toast()));
        deliver(m, toDelete, del);
        // The list drops to one row as soon as the result is delivered, while the store is waited
        // on.
        assertEquals(1, count(list));
        waitFor(() -> store().where("specTemplates", "memberID", me.getString("MemberID")).size() == 1);
    }
}
