package com.vellatix.hyitong.easy.mall;

import com.alibaba.fastjson.JSONObject;
import com.vellatix.hyitong.easy.AppTest;

/** Helpers of the mall tests: the member's categories. */
abstract class MallTestBase extends AppTest {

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
