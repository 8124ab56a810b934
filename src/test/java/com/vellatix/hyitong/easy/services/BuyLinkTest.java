/*
 * Drives the buy-link flow for a member's selling service, starting from the manage screen. It
 * steps through the field checks, the stored link product and the copy of the link to the
 * clipboard. It then lists the service's buy links, and checks that a service closed while the
 * form is open gets no link.
 */
package com.vellatix.hyitong.easy.services;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.search.RecommendActivity;
import com.vellatix.hyitong.easy.activity.service.BuildBuyLinksActivity;
import com.vellatix.hyitong.easy.activity.service.ManageServiceActivity;
import com.vellatix.hyitong.easy.adapter.search.RecommendPagerAdapter;
import com.vellatix.hyitong.easy.model.ShareTitleModel;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Build a buy link for a service and copy it (the checks; a refusal), look at its buy links. */
public class BuyLinkTest extends ServicesTestBase {

    @Test
    public void buildsCopiesAndListsBuyLinks() throws Exception {
        String me = loginAs("services-links").getString("MemberID");
        // A service with status "1" is listed on the selling page the row is taken from.
        JSONObject lake = service(me, "西湖", "1");
        ManageServiceActivity a = showManage();
        Fragment selling = page(a);

        rowOf(selling, "西湖").findViewById(R.id.tv_buylink).performClick();
        BuildBuyLinksActivity b = open(a, BuildBuyLinksActivity.class);
        assertEquals("生成购买链接", text(b, R.id.title_name));
        // The fields are checked in order: total amount, then ticket count, then ticket count
        // greater than 0.
        b.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入交易总金额", toast());
        type(b, R.id.et_price, "300");
        b.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入可销票数", toast());
        // "0" passes the empty check but not the greater-than-zero check.
        type(b, R.id.et_num, "0");
        b.findViewById(R.id.btn_save).performClick();
        assertEquals("可销票数必须大于0", toast());
        type(b, R.id.et_num, "10");
        tap(b.findViewById(R.id.btn_save));

        // the link is a product of the member for this service; the picker offers 复制链接 last
        waitFor(() -> dialog().isShowing() && dialog().findViewById(R.id.gridview) != null);
        // The link is stored as a product whose "postID" is the service's. It belongs to the
        // member, carries the amount as "300.00" and the ticket count as `num`.
        List<JSONObject> links = store().where("products", "postID", lake.getString("postID"));
        assertEquals(1, links.size());
        JSONObject link = links.get(0);
        assertEquals(me, link.getString("buyerID"));
        assertEquals("300.00", link.getString("productPrice"));
        assertEquals(10, link.getIntValue("num"));
        GridView buttons = dialog().findViewById(R.id.gridview);
        int last = buttons.getAdapter().getCount() - 1;
        assertEquals("复制链接", ((ShareTitleModel) buttons.getAdapter().getItem(last)).getTitleName());
        // The last button is clicked with a null view, and the position doubles as its id.
        buttons.performItemClick(null, last, last);
        assertEquals("已复制", toast());
        ClipboardManager clip = (ClipboardManager) b.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is built from the member id and the link's product id.
        assertEquals("https://mobile.shop.example/product/info/" + me + "/" + link.getString("productID"),
                clip.getPrimaryClip().getItemAt(0).getText().toString());

        // The service's buy links
        rowOf(selling, "西湖").findViewById(R.id.look_buylink).performClick();
        RecommendActivity rec = open(a, RecommendActivity.class);
        assertEquals("查看购买链接", text(rec, R.id.title_name));
        ViewPager pager = rec.findViewById(R.id.search_content_viewpager);
        // Page 0 of the pager is the on-shelf list, which shows the one link once loaded.
        Fragment onShelf = ((RecommendPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> onShelf.getView() != null && count(onShelf.getView().<AdapterView<?>>findViewById(R.id.public_LV)) == 1);

        // a service closed meanwhile gets no link: no picker, no product
        rowOf(selling, "西湖").findViewById(R.id.tv_buylink).performClick();
        BuildBuyLinksActivity again = open(a, BuildBuyLinksActivity.class);
        // Setting the stored service to status "2" after the form opens means the refusal happens
        // at save time.
        stored(lake).put("statusCode", "2");
        type(again, R.id.et_price, "100");
        type(again, R.id.et_num, "5");
        // The number of shown dialogs is recorded so the test can check that no picker appears.
        int shown = ShadowDialog.getShownDialogs().size();
        tap(again.findViewById(R.id.btn_save));
        // No event marks the refusal, so the test sleeps and then idles before checking that
        // nothing was added.
        Thread.sleep(500);
        idleFor(100);
        // There is still one product for the service and no new dialog was shown.
        assertEquals(1, store().where("products", "postID", lake.getString("postID")).size());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
