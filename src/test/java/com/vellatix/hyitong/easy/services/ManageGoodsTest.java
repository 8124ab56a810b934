/*
 * Drives the goods screens of a service and a category. Starting from a new service's release
 * screen, the test opens the empty goods list. It adds goods through the picker with its sort,
 * filter, search and selection, then deletes the attached good, including a second delete from a
 * stale row. A last screen shows a category's goods read only, with revenue shown instead of
 * delete. `store()` tables "postProducts" and "activityProducts" hold the links that the screens
 * read.
 */
package com.vellatix.hyitong.easy.services;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.search.SearchActivity;
import com.vellatix.hyitong.easy.activity.service.AddManageGoodsActivity;
import com.vellatix.hyitong.easy.activity.service.ManageGoodsActivity;
import com.vellatix.hyitong.easy.activity.service.ServiceReleaseOrEditActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Manage the goods attached to a service or a category, add goods (sort, filter, search, multi-select). */
public class ManageGoodsTest extends ServicesTestBase {

    @Test
    public void attachesSortsFiltersAndDeletesGoods() throws Exception {
        String me = loginAs("services-goods").getString("MemberID");
        // The last argument is the sales count, here 5, 12 and 30.
        product(me, "龙井茶", "88.00", 5);
        JSONObject scarf = product(me, "丝绸围巾", "199.00", 12);
        product(me, "西湖藕粉", "35.00", 30);
        // Puts the scarf in category "cat-1" through an "activityProducts" row, which the filter
        // and the category view rely on.
        JSONObject inCategory = new JSONObject();
        inCategory.put("activityID", "cat-1");
        inCategory.put("productID", scarf.getString("productID"));
        store().insert("activityProducts", inCategory);

        // from the release screen: no goods attached yet
        ServiceReleaseOrEditActivity r = Robolectric.buildActivity(ServiceReleaseOrEditActivity.class,
                new Intent().putExtra("type", "3").putExtra("ID", "")).setup().get();
        // The release screen is opened with type "3" and an empty "ID".
        r.findViewById(R.id.ll_pro).performClick();
        ManageGoodsActivity g = open(r, ManageGoodsActivity.class);
        assertEquals("添加关联景点", text(g, R.id.title_name));
        // The list loads asynchronously, and the empty panel appears only once it has loaded
        // empty.
        waitFor(() -> g.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        assertEquals("快去添加景点吧", text(g, R.id.nodata_tv));

        // the member's goods, best sellers first
        g.findViewById(R.id.tv_add).performClick();
        AddManageGoodsActivity add = open(g, AddManageGoodsActivity.class);
        assertEquals("添加景点", text(add, R.id.title_name));
        AdapterView<?> goods = add.findViewById(R.id.xListView);
        // All three goods show, best sellers first, so 西湖藕粉 with 30 sales leads.
        waitFor(() -> count(goods) == 3);
        View first = row(goods, 0);
        assertEquals("西湖藕粉", text(first, R.id.item__name));
        // "35.00" is shown as "￥35", with the zero decimals dropped.
        assertEquals("￥35", text(first, R.id.item_price));
        assertEquals("销量：30", text(first, R.id.item_salesvolume));
        assertEquals("自营", text(first, R.id.item_IsSelf));
        // Submitting with nothing picked is refused.
        tap(add.findViewById(R.id.submit_btn));
        assertEquals("请选择要添加的商品", toast());

        // a pick, then sort by price (cheapest first): the list reloads and the pick is dropped
        row(goods, 0).findViewById(R.id.ll_checkbox).performClick();
        // The price sort orders 35, 88, 199 and reloads the list, which drops the earlier pick.
        add.findViewById(R.id.ll_price).performClick();
        waitFor(() -> "龙井茶".equals(text(row(goods, 1), R.id.item__name)));
        assertEquals("西湖藕粉", text(row(goods, 0), R.id.item__name));
        // the filter: goods not in a mall category
        add.findViewById(R.id.ll_filter).performClick();
        // The filter dialog hides the commodity source section here.
        assertEquals(View.GONE, dialog().findViewById(R.id.ll_commoditysource).getVisibility());
        // `tv_noaddclass` keeps only the goods outside any category, so the scarf leaves and 2
        // remain.
        dialog().findViewById(R.id.tv_noaddclass).performClick();
        waitFor(() -> count(goods) == 2);
        // search (the product search screen): 茶
        add.findViewById(R.id.menu_bar_btn).performClick();
        SearchActivity search = open(add, SearchActivity.class);
        type(search, R.id.input_search, "茶");
        search.findViewById(R.id.search_btn_menu).performClick();
        // Delivers the search result back to the add screen, which reloads on "茶".
        deliver(add, search);
        waitFor(() -> count(goods) == 1);
        row(goods, 0).findViewById(R.id.ll_checkbox).performClick();
        // Only 龙井茶 is picked when submitting.
        tap(add.findViewById(R.id.submit_btn));
        waitFor(add::isFinishing);
        // only the pick still shown is attached
        assertEquals(1, store().where("postProducts", "postID", g.getIntent().getStringExtra("ID")).size());

        // back on the goods screen: the list reloads; deleting the last one shows the empty panel
        deliver(g, add);
        RecyclerView rc = g.findViewById(R.id.rc);
        waitFor(() -> rc.getAdapter() != null && rc.getAdapter().getItemCount() == 1);
        // The row is bound by hand to read its views, as in ReleaseHubTest's `entry`.
        RecyclerView.ViewHolder h = rc.getAdapter().createViewHolder(rc, 0);
        rc.getAdapter().bindViewHolder(h, 0);
        assertEquals("龙井茶", text(h.itemView, R.id.item__name));
        // Goods attached to a service hide the revenue line.
        assertEquals(View.GONE, h.itemView.findViewById(R.id.item_revenueMoney).getVisibility());
        h.itemView.findViewById(R.id.item_delet_img).performClick();
        waitFor(() -> "已删除".equals(toast()));
        // Deleting the last good shows the empty panel and removes its "postProducts" row.
        assertEquals(View.VISIBLE, g.findViewById(R.id.layout_nodata).getVisibility());
        assertEquals(0, store().where("postProducts", "postID", g.getIntent().getStringExtra("ID")).size());
        // deleting it again (from a stale row) is refused
        h.itemView.findViewById(R.id.item_delet_img).performClick();
        waitFor(() -> "删除失败".equals(toast()));

        // a category's goods, read only (as the category screen opens them): revenue instead of delete
        ManageGoodsActivity view = Robolectric.buildActivity(ManageGoodsActivity.class, new Intent()
                .putExtra("ID", "cat-1").putExtra("type", "3").putExtra("title", "分类商品")).setup().get();
        // The category view hides the submit bar.
        assertEquals(View.GONE, view.findViewById(R.id.LL_submit).getVisibility());
        RecyclerView catList = view.findViewById(R.id.rc);
        waitFor(() -> catList.getAdapter() != null && catList.getAdapter().getItemCount() == 1);
        RecyclerView.ViewHolder c = catList.getAdapter().createViewHolder(catList, 0);
        catList.getAdapter().bindViewHolder(c, 0);
        assertEquals("丝绸围巾", text(c.itemView, R.id.item__name));
        // Revenue is the price times the sales: 199 × 12 = 2388.
        assertEquals("收益  ￥2388", text(c.itemView, R.id.item_revenueMoney));
        // Read-only rows hide the delete icon.
        assertEquals(View.GONE, c.itemView.findViewById(R.id.item_delet_img).getVisibility());
    }
}
