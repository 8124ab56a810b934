/*
 * Registers request handlers that keep a member's product categories, the links from products to
 * categories, and home-page classification settings as rows of the shared Store, which each
 * handler reads and edits in place. The listing endpoints go through categoriesOf, whose sort on
 * the negated topTime is stable, so rows with equal topTime, such as unpinned ones at 0, keep the
 * order Store.where gave them. Deleting a category also removes its product links and its home
 * classifications. The home-page getter and the category-setting lookup go through homeOf, which
 * inserts a setting row for a member who has none before it is read.
 */
package hyitong.server;

import static hyitong.server.Req.blank;
import static hyitong.server.Req.integer;
import static hyitong.server.Req.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Endpoints of the server replacement for one area of the app (see StubServer): the mall home page
 * and the product categories (activity/mall).
 *
 * Tables: "productActivities" (a member's categories: ActivityID, ActivityName, BuyerID, ifSendTop
 * "true"/"false", topTime), "activityProducts" (which product is in which category: activityID,
 * productID), "homeSettings" (homeSettingID, memberID, searchHints, templateStyleID),
 * "homeClassifications" (a category shown on the home page: hCSID, homeSettingID, activityID,
 * classificationName, classificationPicURL, ifHomeShow, sequence). Read only: "products" (the
 * release area's products, by buyerID; statusCode "3" = on the shelf). Seed "mall": systemIcons, templates.
 */
final class MallApi {
    private MallApi() {
    }

    static final String CATEGORIES = "productActivities";
    static final String LINKS = "activityProducts";
    static final String HOMES = "homeSettings";
    static final String HOME_CLASSES = "homeClassifications";

    static void register(StubServer server) {
        // ---- categories (分类管理) ----
        server.handle("/productActivity/getMyProductActivityList", req -> {
            List<JSONObject> mine = categoriesOf(req.store(), req.p("buyerID"));
            int page = integer(req.p("page"), 1);
            int size = integer(req.p("pageSize"), 10);
            JSONArray out = new JSONArray();
            for (int i = (page - 1) * size; i >= 0 && i < mine.size() && i < page * size; i++) {
                out.add(category(mine.get(i), null));
            }
            return out;
        });
        server.handle("/productActivity/addProductActivity", req -> {
            JSONObject info = req.json("activityInfo");
            if (info == null || blank(info.getString("activityID")) || blank(info.getString("buyerID"))) {
                return StubServer.refusal("参数错误");
            }
            if (blank(info.getString("activityName"))) {
                return StubServer.refusal("请输入分类名称");
            }
            if (req.store().find(CATEGORIES, "ActivityID", info.getString("activityID")) != null) {
                return StubServer.refusal("分类已存在");
            }
            JSONObject row = new JSONObject(new LinkedHashMap<>());
            row.put("ActivityID", info.getString("activityID"));
            row.put("ActivityName", info.getString("activityName").trim());
            row.put("BuyerID", info.getString("buyerID"));
            row.put("ifSendTop", "false");
            row.put("topTime", 0L);
            req.store().insert(CATEGORIES, row);
            return ok();
        });
        server.handle("/productActivity/updateProductActivity", req -> {
            JSONObject info = req.json("activityInfo");
            JSONObject row = info == null ? null : req.store().find(CATEGORIES, "ActivityID", info.getString("activityID"));
            if (row == null || !String.valueOf(info.getString("buyerID")).equals(row.getString("BuyerID"))) {
                return StubServer.refusal("分类不存在");
            }
            if (blank(info.getString("activityName"))) {
                return StubServer.refusal("请输入分类名称");
            }
            row.put("ActivityName", info.getString("activityName").trim());
            return ok();
        });
        server.handle("/productActivity/setTopProductActivity", req -> {
            JSONObject row = req.store().find(CATEGORIES, "ActivityID", req.p("activityID"));
            if (row == null) {
                return StubServer.refusal("分类不存在");
            }
            boolean top = "1".equals(req.p("requestType"));
            row.put("ifSendTop", top ? "true" : "false");
            row.put("topTime", top ? req.store().nextId() : 0L);
            return ok();
        });
        server.handle("/productActivity/delProductActivity", req -> {
            Store store = req.store();
            JSONObject row = store.find(CATEGORIES, "ActivityID", req.p("activityID"));
            if (row == null || !String.valueOf(req.p("memberID")).equals(row.getString("BuyerID"))) {
                return StubServer.refusal("1", "删除失败");
            }
            store.table(CATEGORIES).remove(row);
            store.table(LINKS).removeAll(store.where(LINKS, "activityID", req.p("activityID")));
            store.table(HOME_CLASSES).removeAll(store.where(HOME_CLASSES, "activityID", req.p("activityID")));
            return ok();
        });
        // ---- a product's categories ----
        server.handle("/productActivity/getProductActivityListByCondition", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : categoriesOf(req.store(), req.p("buyerID"))) {
                out.add(category(c, linked(req.store(), c.getString("ActivityID"), req.p("productID")) ? "0" : "1"));
            }
            return out;
        });
        server.handle("/productActivity/getProductActivityListByProductID", req -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : categoriesOf(req.store(), req.p("buyerID"))) {
                if (linked(req.store(), c.getString("ActivityID"), req.p("productID"))) {
                    out.add(category(c, "0"));
                }
            }
            return out;
        });
        server.handle("/productActivity/addProductActivityAsProduct", req -> {
            Store store = req.store();
            String productID = req.p("productID");
            if (blank(productID)) {
                return StubServer.refusal("参数错误");
            }
            String ids = req.p("activityID") == null ? "" : req.p("activityID");
            List<String> chosen = new ArrayList<>();
            for (String id : ids.split("\\|\\|\\|")) {
                if (!id.isEmpty()) {
                    if (store.find(CATEGORIES, "ActivityID", id) == null) {
                        return StubServer.refusal("分类不存在");
                    }
                    if (!chosen.contains(id)) {
                        chosen.add(id);
                    }
                }
            }
            store.table(LINKS).removeAll(store.where(LINKS, "productID", productID));
            for (String id : chosen) {
                JSONObject link = new JSONObject(new LinkedHashMap<>());
                link.put("activityID", id);
                link.put("productID", productID);
                store.insert(LINKS, link);
            }
            return ok();
        });
        server.handle("/productActivity/removeActivityByProduct", req -> {
            Store store = req.store();
            List<JSONObject> gone = new ArrayList<>();
            for (JSONObject link : store.where(LINKS, "productID", req.p("productID"))) {
                if (String.valueOf(req.p("activityID")).equals(link.getString("activityID"))) {
                    gone.add(link);
                }
            }
            if (gone.isEmpty()) {
                return StubServer.refusal("该商品不在此分类中");
            }
            store.table(LINKS).removeAll(gone);
            return ok();
        });

        // ---- mall home page (商城主页) ----
        server.handle("/api/Product/CheckIsHasProduct", req -> {
            JSONObject r = new JSONObject(new LinkedHashMap<>());
            boolean has = false;
            for (JSONObject p : req.store().where(ReleaseApi.PRODUCTS, "buyerID", req.p("MemberID"))) {
                has |= "3".equals(p.getString("statusCode"));
            }
            r.put("Status", has ? "0" : "1");
            r.put("status", has ? "0" : "1");
            r.put("msg", has ? "" : "暂无商品");
            return r;
        });
        server.handle("/home/getHomeSettingByMemberID", req -> {
            Store store = req.store();
            String memberID = req.p("memberID");
            if (blank(memberID)) {
                return StubServer.refusal("参数错误");
            }
            JSONObject home = homeOf(store, memberID);
            JSONObject r = new JSONObject(new LinkedHashMap<>());
            r.put("memberID", memberID);
            r.put("homeSettingID", home.getString("homeSettingID"));
            r.put("searchHints", home.getString("searchHints"));
            JSONArray templates = new JSONArray();
            for (Object o : store.seed("mall").getJSONArray("templates")) {
                JSONObject t = new JSONObject(new LinkedHashMap<>((JSONObject) o));
                t.put("ifSelect", String.valueOf(t.getIntValue("templateStyleID") == home.getIntValue("templateStyleID")));
                templates.add(t);
            }
            r.put("listTemplateStyles", templates);
            r.put("listHomeClassificationSettings", shownClasses(store, home.getString("homeSettingID")));
            return r;
        });
        server.handle("/home/saveHomeSetting", req -> {
            Store store = req.store();
            JSONObject c = req.json("condition");
            JSONObject home = c == null ? null : store.find(HOMES, "homeSettingID", c.getString("homeSettingID"));
            if (home == null || !String.valueOf(c.getString("memberID")).equals(home.getString("memberID"))) {
                return StubServer.refusal("首页设置不存在");
            }
            boolean known = false;
            for (Object o : store.seed("mall").getJSONArray("templates")) {
                known |= String.valueOf(((JSONObject) o).get("templateStyleID")).equals(c.getString("templateStyleID"));
            }
            if (!known) {
                return StubServer.refusal("请选择模板");
            }
            home.put("searchHints", c.getString("searchHints"));
            home.put("templateStyleID", c.getIntValue("templateStyleID"));
            JSONArray classes = c.getJSONArray("listHomeClassificationSettings");
            for (int i = 0; classes != null && i < classes.size(); i++) {
                JSONObject item = classes.getJSONObject(i);
                JSONObject row = store.find(HOME_CLASSES, "hCSID", item.getString("hCSID"));
                if (row != null && item.get("sequence") != null) {
                    row.put("sequence", item.getIntValue("sequence"));
                }
            }
            return ok();
        });
        server.handle("/home/selectActivityAndClassificationSetting", req -> {
            Store store = req.store();
            String memberID = req.p("memberID");
            JSONObject home = homeOf(store, memberID);
            JSONArray out = new JSONArray();
            for (JSONObject cat : categoriesOf(store, memberID)) {
                JSONObject set = classOf(store, home.getString("homeSettingID"), cat.getString("ActivityID"));
                JSONObject r = new JSONObject(new LinkedHashMap<>());
                r.put("hCSID", set == null ? null : set.getString("hCSID"));
                r.put("classificationName", set == null ? null : set.getString("classificationName"));
                r.put("classificationPicURL", set == null ? null : set.getString("classificationPicURL"));
                r.put("homeSettingID", home.getString("homeSettingID"));
                r.put("ifHomeShow", set == null ? "false" : set.getString("ifHomeShow"));
                r.put("sequence", set == null ? null : set.get("sequence"));
                r.put("activityID", cat.getString("ActivityID"));
                r.put("activityName", cat.getString("ActivityName"));
                r.put("activityPic", cat.getString("PicUrl"));
                out.add(r);
            }
            return out;
        });
        server.handle("/home/addHomeClassificationSetting", req -> {
            Store store = req.store();
            JSONArray list = req.jsonArray("condition");
            if (list == null) {
                return StubServer.refusal("参数错误");
            }
            List<String> names = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                JSONObject item = list.getJSONObject(i);
                if (store.find(HOMES, "homeSettingID", item.getString("homeSettingID")) == null
                        || store.find(CATEGORIES, "ActivityID", item.getString("activityID")) == null) {
                    return StubServer.refusal("参数错误");
                }
                if ("true".equals(item.getString("ifHomeShow"))) {
                    String name = item.getString("classificationName");
                    if (blank(name) || names.contains(name)) {
                        return StubServer.refusal(blank(name) ? "请完善分类名称！" : "分类名称不能重复！");
                    }
                    names.add(name);
                }
            }
            for (int i = 0; i < list.size(); i++) {
                JSONObject item = list.getJSONObject(i);
                JSONObject row = classOf(store, item.getString("homeSettingID"), item.getString("activityID"));
                boolean shown = "true".equals(item.getString("ifHomeShow"));
                if (row == null && !shown) {
                    continue;
                }
                if (row == null) {
                    row = new JSONObject(new LinkedHashMap<>());
                    row.put("homeSettingID", item.getString("homeSettingID"));
                    row.put("activityID", item.getString("activityID"));
                    store.insert(HOME_CLASSES, "hCSID", row);
                }
                row.put("classificationName", item.getString("classificationName"));
                row.put("classificationPicURL", item.getString("classificationPicURL"));
                row.put("ifHomeShow", shown ? "true" : "false");
                row.put("sequence", item.get("sequence"));
            }
            return ok();
        });
        server.handle("/home/deleteHomeClassificationSetting", req -> {
            Store store = req.store();
            List<JSONObject> gone = new ArrayList<>();
            for (String id : String.valueOf(req.p("hCSIDs")).split("\\|\\|\\|")) {
                JSONObject row = store.find(HOME_CLASSES, "hCSID", id);
                if (row != null) {
                    gone.add(row);
                }
            }
            if (gone.isEmpty()) {
                return StubServer.refusal("分类不存在");
            }
            store.table(HOME_CLASSES).removeAll(gone);
            return ok();
        });
        server.handle("/home/selectSystemClassification", req -> req.store().seed("mall").getJSONArray("systemIcons"));
    }

    /** The member's categories, pinned first (latest pin first), then in the order they were added. */
    private static List<JSONObject> categoriesOf(Store store, String buyerID) {
        List<JSONObject> mine = new ArrayList<>(store.where(CATEGORIES, "BuyerID", buyerID));
        mine.sort(Comparator.comparingLong((JSONObject c) -> -c.getLongValue("topTime")));
        return mine;
    }

    private static JSONObject category(JSONObject row, String isChoose) {
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        for (String k : Arrays.asList("ActivityID", "ActivityName", "BuyerID", "ifSendTop", "PicUrl")) {
            r.put(k, row.get(k));
        }
        if (isChoose != null) {
            r.put("isChoose", isChoose);
        }
        return r;
    }

    private static boolean linked(Store store, String activityID, String productID) {
        for (JSONObject link : store.where(LINKS, "productID", productID)) {
            if (link.getString("activityID").equals(activityID)) {
                return true;
            }
        }
        return false;
    }

    /** The member's home setting, made on the first visit (no template chosen yet). */
    private static synchronized JSONObject homeOf(Store store, String memberID) {
        JSONObject home = store.find(HOMES, "memberID", memberID);
        if (home == null) {
            home = new JSONObject(new LinkedHashMap<>());
            home.put("memberID", memberID);
            home.put("searchHints", "");
            home.put("templateStyleID", 0);
            store.insert(HOMES, "homeSettingID", home);
        }
        return home;
    }

    private static JSONObject classOf(Store store, String homeSettingID, String activityID) {
        for (JSONObject row : store.where(HOME_CLASSES, "homeSettingID", homeSettingID)) {
            if (String.valueOf(activityID).equals(row.getString("activityID"))) {
                return row;
            }
        }
        return null;
    }

    /** The classes shown on the home page, in their saved order. */
    private static JSONArray shownClasses(Store store, String homeSettingID) {
        List<JSONObject> shown = new ArrayList<>();
        for (JSONObject row : store.where(HOME_CLASSES, "homeSettingID", homeSettingID)) {
            if ("true".equals(row.getString("ifHomeShow"))) {
                shown.add(row);
            }
        }
        shown.sort(Comparator.comparingInt((JSONObject r) -> r.get("sequence") == null ? Integer.MAX_VALUE : r.getIntValue("sequence")));
        JSONArray out = new JSONArray();
        for (JSONObject row : shown) {
            JSONObject r = new JSONObject(new LinkedHashMap<>(row));
            JSONObject cat = store.find(CATEGORIES, "ActivityID", row.getString("activityID"));
            r.put("activityName", cat == null ? null : cat.getString("ActivityName"));
            out.add(r);
        }
        return out;
    }
}
