package com.vellatix.hyitong.easy.mall;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;
import com.vellatix.hyitong.easy.R;
import com.vellatix.hyitong.easy.activity.MainActivity;
import com.vellatix.hyitong.easy.activity.mall.MallHomeActivity;
import com.vellatix.hyitong.easy.release.ReleaseHubTest;

import org.robolectric.Robolectric;

/** Helpers of the mall tests: the member's categories, the way to the mall home page. */
abstract class MallTestBase extends AppTest {

    /** The mall home page as the seller opens it: the release hub's 商城主页 entry. */
    static Intent homeEntry() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rc = main.findViewById(R.id.release_rc);
        waitFor(() -> rc.getAdapter() != null && rc.getAdapter().getItemCount() == 6);
        ReleaseHubTest.entry(rc, 5).performClick();
        return next(main, MallHomeActivity.class);
    }

    /** A category the member made earlier (分类管理). */
    static JSONObject category(String memberId, String name) {
        JSONObject c = new JSONObject();
        c.put("ActivityID", "cat-" + store().nextId());
        c.put("ActivityName", name);
        c.put("BuyerID", memberId);
        c.put("ifSendTop", "false");
        return store().insert("productActivities", c);
    }
}
