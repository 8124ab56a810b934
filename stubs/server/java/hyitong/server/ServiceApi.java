package hyitong.server;

import static hyitong.server.Req.blank;
import static hyitong.server.Req.fmt;
import static hyitong.server.Req.integer;
import static hyitong.server.Req.money;
import static hyitong.server.Req.ok;
import static hyitong.server.Req.page;
import static hyitong.server.Req.str;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Endpoints of the services area (activity/service, fragment/myservice): the member's services
 * ("景点" posts) on sale and closed, release / edit / close / delete, the currencies, buy links, and
 * the goods attached to a service or to a mall category.
 *
 * Tables: "posts" (postID, memberID, postType, title, contents, keyWords, picUrls "pic|video|||pic",
 * currencyCode, currencyName, exchangeRate, price, num, republishType, statusCode "1" on sale / "2"
 * closed / "3" deleted, createDate "yyyy-MM-dd HH:mm", createTime (order), totalViewNum,
 * totalPraiseNum), "postProducts" (goods attached to a service: postID, productID). Goods attached
 * to a mall category (formType "1") are the mall's "activityProducts" (activityID, productID). The
 * goods are the release area's "products"; a buy link is a new product there carrying the postID
 * (RecommendActivity lists a post's links from there). Seed "services": currencies.
 */
final class ServiceApi {
    static final String POSTS = "posts";
    static final String POST_PRODUCTS = "postProducts";

    private ServiceApi() {
    }

    static void register(StubServer server) {
        // ---- the member's services ----
        // condition {currentPage, pageSize, searchWord, statusCode 1|2, memberID} -> {list: [ServiceModel]}, newest first
        server.handle("/post/selectPost", req -> {
            JSONObject c = req.json("condition");
            List<JSONObject> found = new ArrayList<>();
            if (c != null && !blank(c.getString("memberID"))) {
                String word = str(c.getString("searchWord")).trim();
                for (JSONObject p : req.store().where(POSTS, "memberID", c.getString("memberID"))) {
                    if (p.getString("statusCode").equals(c.getString("statusCode"))
                            && (word.isEmpty() || p.getString("title").contains(word) || p.getString("keyWords").contains(word))) {
                        found.add(p);
                    }
                }
            }
            found.sort(Comparator.comparingLong((JSONObject p) -> p.getLongValue("createTime")).reversed());
            JSONArray list = new JSONArray();
            for (JSONObject p : page(found, c == null ? 1 : c.getIntValue("currentPage"), c == null ? 10 : c.getIntValue("pageSize"))) {
                list.add(view(p));
            }
            JSONObject r = ok();
            r.put("count", found.size());
            r.put("list", list);
            return r;
        });

        // ServiceReleaseOrEditActivity: condition {postID, postType, memberID, picUrls, title, contents,
        // keyWords, republishType, currencyCode, currencyName, exchangeRate, price, num}. A new postID
        // creates the service; a known one (the member's) is updated. Saving puts a closed service on
        // sale again (the closed list drops a republished one).
        server.handle("/post/savePost", req -> {
            JSONObject c = req.json("condition");
            if (c == null || blank(c.getString("memberID")) || blank(c.getString("postID"))) {
                return StubServer.refusal("参数错误");
            }
            if (blank(c.getString("title")) || blank(c.getString("picUrls")) || money(c.getString("exchangeRate")) <= 0
                    || money(c.getString("price")) <= 0 || c.getIntValue("num") <= 0) {
                return StubServer.refusal("请填写标题、图片、汇率、金额和可购票数");
            }
            Store store = req.store();
            JSONObject p = store.find(POSTS, "postID", c.getString("postID"));
            if (p == null) {
                p = new JSONObject(new LinkedHashMap<>());
                p.put("postID", c.getString("postID"));
                p.put("memberID", c.getString("memberID"));
                p.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date()));
                p.put("totalViewNum", 0);
                p.put("totalPraiseNum", 0);
                store.insert(POSTS, p);
            } else if (!p.getString("memberID").equals(c.getString("memberID")) || "3".equals(p.getString("statusCode"))) {
                return StubServer.refusal("景点不存在");
            }
            p.put("postType", c.getIntValue("postType"));
            p.put("title", c.getString("title").trim());
            p.put("contents", str(c.getString("contents")));
            p.put("keyWords", str(c.getString("keyWords")));
            p.put("picUrls", c.getString("picUrls"));
            p.put("republishType", c.getIntValue("republishType"));
            p.put("currencyCode", c.getIntValue("currencyCode"));
            p.put("currencyName", str(c.getString("currencyName")));
            p.put("exchangeRate", c.getString("exchangeRate").trim());
            p.put("price", fmt(money(c.getString("price"))));
            p.put("num", c.getIntValue("num"));
            p.put("statusCode", "1");
            p.put("createTime", store.nextId());
            JSONObject r = ok();
            r.put("postID", p.getString("postID"));
            return r;
        });

        // postID, isView ("1" counts a view), memberID -> the service (ServiceModel)
        server.handle("/post/getPostByID", req -> {
            JSONObject p = req.store().find(POSTS, "postID", req.p("postID"));
            if (p == null || "3".equals(p.getString("statusCode")) || !p.getString("memberID").equals(req.p("memberID"))) {
                return StubServer.refusal("景点不存在");
            }
            if ("1".equals(req.p("isView"))) {
                p.put("totalViewNum", p.getIntValue("totalViewNum") + 1);
            }
            JSONObject r = view(p);
            r.put("resultCode", "0");
            return r;
        });

        // postID, statusCode "2" close / "3" delete (and "1" on sale again)
        server.handle("/post/updatePostStatus", req -> {
            JSONObject p = req.store().find(POSTS, "postID", req.p("postID"));
            String to = req.p("statusCode");
            if (p == null || "3".equals(p.getString("statusCode")) || !List.of("1", "2", "3").contains(str(to))) {
                return StubServer.refusal("操作失败");
            }
            p.put("statusCode", to);
            return ok();
        });

        // [{currencyCode, currencyName, exchangeRate}]
        server.handle("/currency/getCurrencyList", req -> {
            JSONArray list = req.store().seed("services").getJSONArray("currencies");
            return list == null ? new JSONArray() : list;
        });

        // ---- buy links ----
        // linkInfo {postID, memberID, price (total), num (tickets)} -> {productID}: a product on the
        // shelf for the member's service on sale.
        server.handle("/post/addPurchaseLink", req -> {
            JSONObject info = req.json("linkInfo");
            Store store = req.store();
            JSONObject post = info == null ? null : store.find(POSTS, "postID", info.getString("postID"));
            if (post == null || !post.getString("memberID").equals(info.getString("memberID")) || !"1".equals(post.getString("statusCode"))) {
                return StubServer.refusal("景点不存在");
            }
            int num = integer(info.getString("num"), 0);
            if (money(info.getString("price")) <= 0 || num <= 0) {
                return StubServer.refusal("请输入交易总金额和可销票数");
            }
            JSONObject member = store.find("members", "MemberID", info.getString("memberID"));
            JSONObject p = ReleaseApi.quickProduct(store, info.getString("memberID"), member == null ? "" : Store.str(member, "MemberName"),
                    post.getString("title"), info.getString("price"), post.getString("picUrls"), num, post.getString("contents"));
            p.put("postID", post.getString("postID"));
            JSONObject r = ok();
            r.put("productID", p.getString("productID"));
            return r;
        });

        // ---- goods attached to a form (formType "1" mall category, "2" service) ----
        // condition {formID, formType, memberID} -> [{productID, productTitle, productPicUrl, price, salesRevenue, ifDistributorProduct}]
        server.handle("/product/selectCommonProductInfoList", req -> {
            JSONObject c = req.json("condition");
            JSONArray list = new JSONArray();
            if (c == null) {
                return list;
            }
            for (JSONObject link : links(req.store(), c.getString("formType"), c.getString("formID"))) {
                JSONObject p = req.store().find(ReleaseApi.PRODUCTS, "productID", link.getString("productID"));
                if (p == null || "4".equals(p.getString("statusCode"))) {
                    continue;
                }
                JSONObject g = new JSONObject(new LinkedHashMap<>());
                g.put("productID", p.getString("productID"));
                g.put("productTitle", p.getString("showTitle"));
                g.put("productPicUrl", p.getString("picture"));
                g.put("price", money(p.getString("productPrice")));
                g.put("salesRevenue", money(fmt(money(p.getString("productPrice")) * integer(p.getString("saledNum"), 0))));
                g.put("ifDistributorProduct", false);
                list.add(g);
            }
            return list;
        });

        // condition {formID, formType, productID}
        server.handle("/product/deleteRelativeProduct", req -> {
            JSONObject c = req.json("condition");
            if (c == null) {
                return StubServer.refusal("参数错误");
            }
            List<JSONObject> gone = new ArrayList<>();
            for (JSONObject link : links(req.store(), c.getString("formType"), c.getString("formID"))) {
                if (link.getString("productID").equals(c.getString("productID"))) {
                    gone.add(link);
                }
            }
            if (gone.isEmpty()) {
                return StubServer.refusal("删除失败");
            }
            req.store().table(table(c.getString("formType"))).removeAll(gone);
            return ok();
        });

        // condition {formID, formType, productIDs "a|||b"}
        server.handle("/product/addRelativeProduct", req -> {
            JSONObject c = req.json("condition");
            String table = c == null ? null : table(c.getString("formType"));
            if (table == null || blank(c.getString("formID")) || blank(c.getString("productIDs"))) {
                return StubServer.refusal("添加失败");
            }
            Store store = req.store();
            List<String> ids = new ArrayList<>();
            for (String id : c.getString("productIDs").split("\\|\\|\\|")) {
                if (store.find(ReleaseApi.PRODUCTS, "productID", id) == null) {
                    return StubServer.refusal("商品不存在");
                }
                if (!ids.contains(id)) {
                    ids.add(id);
                }
            }
            List<JSONObject> have = links(store, c.getString("formType"), c.getString("formID"));
            for (String id : ids) {
                if (have.stream().noneMatch(l -> id.equals(l.getString("productID")))) {
                    JSONObject link = new JSONObject(new LinkedHashMap<>());
                    link.put(MallApi.LINKS.equals(table) ? "activityID" : "postID", c.getString("formID"));
                    link.put("productID", id);
                    store.insert(table, link);
                }
            }
            return ok();
        });

        // The member's goods on the shelf that the form does not hold yet. condition {currentPage,
        // pageSize, searchWords, memberID, filterType (6/7 in / not in a mall category, 1/2 listed /
        // updated within filterPeriodType 1 week, 2 month, 3 three months, 13/14 own / supplier's),
        // orderByField (1 date, 2 sales, 3 price), orderByType (1 ascending, 2 descending),
        // excludeFormID, excludeFormType} -> {list: [{productID, picture, showTitle, saledNum,
        // productPrice, ifDistributorProduct}]}. The products carry no calendar date: each was
        // listed and updated while this in-memory store lives, so within every period. None is a
        // supplier's.
        server.handle("/product/getProductList", req -> {
            JSONObject c = req.json("condition");
            Store store = req.store();
            List<JSONObject> found = new ArrayList<>();
            if (c != null) {
                List<JSONObject> held = links(store, c.getString("excludeFormType"), c.getString("excludeFormID"));
                String word = str(c.getString("searchWords")).trim();
                int filter = c.getIntValue("filterType");
                for (JSONObject p : store.where(ReleaseApi.PRODUCTS, "buyerID", c.getString("memberID"))) {
                    String id = p.getString("productID");
                    boolean inCategory = !store.where(MallApi.LINKS, "productID", id).isEmpty();
                    if ("3".equals(p.getString("statusCode")) && blank(p.getString("postID"))
                            && held.stream().noneMatch(l -> id.equals(l.getString("productID")))
                            && (word.isEmpty() || p.getString("showTitle").contains(word))
                            && !(filter == 6 && !inCategory) && !(filter == 7 && inCategory) && filter != 14) {
                        found.add(p);
                    }
                }
                int field = c.getIntValue("orderByField");
                Comparator<JSONObject> order = field == 3 ? Comparator.comparingDouble(p -> money(p.getString("productPrice")))
                        : field == 2 ? Comparator.comparingInt(p -> integer(p.getString("saledNum"), 0))
                        : Comparator.comparingLong(p -> p.getLongValue("createTime"));
                found.sort(c.getIntValue("orderByType") == 1 ? order : order.reversed());
            }
            JSONArray list = new JSONArray();
            for (JSONObject p : page(found, c == null ? 1 : c.getIntValue("currentPage"), c == null ? 10 : c.getIntValue("pageSize"))) {
                JSONObject g = new JSONObject(new LinkedHashMap<>());
                g.put("productID", p.getString("productID"));
                g.put("picture", p.getString("picture"));
                g.put("showTitle", p.getString("showTitle"));
                g.put("saledNum", integer(p.getString("saledNum"), 0));
                g.put("productPrice", money(p.getString("productPrice")));
                g.put("ifDistributorProduct", false);
                list.add(g);
            }
            JSONObject r = ok();
            r.put("count", found.size());
            r.put("list", list);
            return r;
        });
    }

    /** The links table of a form type: "1" a mall category, "2" a service; null for any other. */
    private static String table(String formType) {
        return "1".equals(formType) ? MallApi.LINKS : "2".equals(formType) ? POST_PRODUCTS : null;
    }

    private static List<JSONObject> links(Store store, String formType, String formID) {
        String table = table(formType);
        if (table == null || blank(formID)) {
            return new ArrayList<>();
        }
        return store.where(table, MallApi.LINKS.equals(table) ? "activityID" : "postID", formID);
    }

    /** A service as the lists and the editor read it (ServiceModel). */
    private static JSONObject view(JSONObject p) {
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        for (String k : new String[] {"postID", "title", "picUrls", "contents", "keyWords", "price", "createDate", "currencyName",
                "exchangeRate", "statusCode"}) {
            r.put(k, p.getString(k));
        }
        for (String k : new String[] {"num", "totalViewNum", "totalPraiseNum", "currencyCode"}) {
            r.put(k, p.getIntValue(k));
        }
        return r;
    }
}
