/*
 * Checks the "my" tab for a member linked to a supplier. A supplier member is logged in first only
 * to get its MemberID. Then the member under test is logged in, with a balance and a pending
 * application. After switching to the tab, the test polls until the balance, partner name and
 * unread dot are all filled in. It then asserts the texts, clicks each entry row and checks which
 * screen starts, and finally checks that the unread dot is hidden.
 */
package com.vellatix.hyitong.easy.start;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.CommonHtmlActivity;
import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.activity.mine.InvitePartnersActivity;
import com.vellatix.hyitong.easy.activity.mine.MyNewsActivity;
import com.vellatix.hyitong.easy.activity.mine.MyWalletActivity;
import com.vellatix.hyitong.easy.activity.mine.PersonalInfoActivity;
import com.vellatix.hyitong.easy.activity.mine.SetActivity;
import com.vellatix.hyitong.easy.view.HorizontalViewPager;

import java.math.BigDecimal;

import org.junit.Test;

/** The "my" tab: name, balance, partner state, unread dot, its entries. */
public class MyTabTest extends AppTest {

    @Test
    public void myTabShowsTheMemberAndOpensItsScreens() {
        JSONObject supplier = loginAs("my-supplier");
        supplier.put("MemberName", "供货商甲");
        // This later login makes my-1 the shown member, as the user_name check confirms; the
        // supplier object is used only for its id and name.
        JSONObject m = loginAs("my-1");
        // A balance of 66.50 is expected on screen as "￥66.5", without the trailing zero.
        m.put("Balance", new BigDecimal("66.50"));
        m.put("SupplierID", supplier.getString("MemberID"));
        m.put("SupplierName", "供货商甲");
        // Status 1 is expected to add "（待审核）" after the supplier name and to hide the add-supplier
        // button.
        m.put("ApplySupplierStatus", 1);

        MainActivity a = open(MainActivity.class, new Intent());
        a.findViewById(R.id.home_my).performClick();
        HorizontalViewPager pager = a.findViewById(R.id.home_content_viewpager);
        // Views are looked up in the view of the fragment the adapter gives for index 2, the tab
        // just opened.
        View my = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
        TextView amount = my.findViewById(R.id.user_amount);
        TextView partner = my.findViewById(R.id.tv_supplier_name);
        View dot = my.findViewById(R.id.news_dot);
        // The balance, partner name and dot are filled in asynchronously, so all three are polled
        // together before any assertion.
        waitFor(() -> "￥66.5".equals(amount.getText().toString()) && partner.getVisibility() == View.VISIBLE
                && dot.getVisibility() == View.VISIBLE);
        assertEquals("my-1", ((TextView) my.findViewById(R.id.user_name)).getText().toString());
        assertEquals("供货商甲（待审核）", partner.getText().toString());
        assertEquals(View.GONE, my.findViewById(R.id.addsupplier_button_img).getVisibility());

        // rows and screens are parallel arrays: clicking rows[i] must start screens[i], so both
        // must keep the same length and order.
        int[] rows = {R.id.ll_my_info, R.id.ll_my_wallet, R.id.ll_invite_partners, R.id.ll_my_news,
                R.id.ll_service_center, R.id.ll_setup};
        Class<?>[] screens = {PersonalInfoActivity.class, MyWalletActivity.class, InvitePartnersActivity.class,
                MyNewsActivity.class, CommonHtmlActivity.class, SetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            my.findViewById(rows[i]).performClick();
            Intent started = next(a, screens[i]);
            // The service-center row opens the shared HTML screen, so the title extra is also
            // checked.
            if (screens[i] == CommonHtmlActivity.class) {
                assertEquals("帮助中心", started.getStringExtra("title"));
            }
        }
        // Checked only after every row was clicked, including the one that opens MyNewsActivity.
        assertEquals(View.GONE, dot.getVisibility());
    }
}
