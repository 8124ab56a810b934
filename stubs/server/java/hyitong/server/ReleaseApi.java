package hyitong.server;

import static hyitong.server.Req.blank;
import static hyitong.server.Req.fmt;
import static hyitong.server.Req.money;
import static hyitong.server.Req.ok;
import static hyitong.server.Req.page;
import static hyitong.server.Req.status;
import static hyitong.server.Req.str;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Endpoints of the product release area: quick publish, edit and copy-publish, the member's product
 * lists (on shelf "3", off shelf "6", deleted "4") with pin / take off / delete, specs and spec
 * templates, brands, filed goods records (HS codes), shipping channels and the freight calculator,
 * the "mito" photo library, and the nine-grid share content.
 *
 * Tables: "products" (one row a product: productID, buyerID, buyerName, showTitle, productName,
 * price/productPrice "12.00", originalPrice, weight, picUrls "pic|video|||pic", picTypes "1|||2|||11",
 * picture (first main picture), num, inventoriesNum, saledNum, statusCode, ifSendTop, topTime,
 * createTime, memberHSCode, showContent, brandCode, brandName, transportModeCode, transportModeName,
 * refCode, limitNum, minPurchaseNum, inactiveDate (ms), specTemplateID, originalPurchaseLink, linkType,
 * ifTouristVisible, postID (set only for a service post's buy link)), "inventories" (a product's specs:
 * inventoriesID, productID, colorName, freeSize, price, inventoriesNum, picUrl), "specTemplates",
 * "brands", "hsCodes", "defaultTransports" (memberID, transportModeCode), "photoPraises" and
 * "photoFavorites" (memberID, photoID), "shareContents" (productID, memberID, flags, sellingPoint,
 * picUrls). Seed "release": transportModes, hsCodes (memberID "" = the whole library), brands,
 * photos, specTemplates (every member starts with copies of these).
 */
final class ReleaseApi {
    static final String PRODUCTS = "products";
    private static final String INVENTORIES = "inventories";
    private static final String TEMPLATES = "specTemplates";
    private static final String TEMPLATE_OWNERS = "specTemplateOwners";
    private static final String BRANDS = "brands";
    private static final String HSCODES = "hsCodes";
    private static final String DEFAULT_TRANSPORTS = "defaultTransports";
    private static final String PRAISES = "photoPraises";
    private static final String FAVORITES = "photoFavorites";
    private static final String SHARES = "shareContents";

    private ReleaseApi() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        JSONObject seed = store.seed("release");
        for (String table : new String[] {BRANDS, HSCODES}) {
            JSONArray rows = seed.getJSONArray(table);
            for (int i = 0; rows != null && i < rows.size(); i++) {
                store.insert(table, rows.getJSONObject(i));
            }
        }

        // ---- publish and edit ----
        // QuickReleaseActivity: productInfo {buyerID, buyerName, productName, price, picUrl, publishType, memberHSCode, showContent}
        server.handle("/product/addProductQuick", req -> {
            JSONObject info = req.json("productInfo");
            if (info == null || blank(info.getString("buyerID")) || blank(info.getString("productName"))
                    || blank(info.getString("picUrl")) || money(info.getString("price")) <= 0) {
                return StubServer.refusal("请填写商品名称、轮播图和包邮价");
            }
            JSONObject p = quickProduct(req.store(), info.getString("buyerID"), info.getString("buyerName"), info.getString("productName"),
                    info.getString("price"), info.getString("picUrl"), 0, info.getString("showContent"));
            p.put("memberHSCode", str(info.getString("memberHSCode")));
            JSONObject r = ok();
            r.put("productID", p.getString("productID"));
            return r;
        });

        // EditorProductActivity (edit and copy): the product as it is stored
        server.handle("/product/getProductDetailsInfo", req -> {
            JSONObject p = req.store().find(PRODUCTS, "productID", req.p("productID"));
            if (p == null || !p.getString("buyerID").equals(req.p("memberID"))) {
                return StubServer.refusal("商品不存在");
            }
            JSONObject r = new JSONObject();
            r.putAll(p);
            r.put("resultCode", "0");
            r.put("num", p.getIntValue("num"));
            r.put("limitNum", p.getIntValue("limitNum"));
            r.put("minPurchaseNum", p.getIntValue("minPurchaseNum"));
            return r;
        });

        server.handle("/product/getInventoriesList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject s : req.store().where(INVENTORIES, "productID", req.p("productID"))) {
                list.add(s);
            }
            return list;
        });

        // productInfo = ItemProductInfoModel; productID "" creates a new product (copy-publish)
        server.handle("/product/addUpdProduct", req -> {
            JSONObject info = req.json("productInfo");
            if (info == null || blank(info.getString("buyerID")) || blank(info.getString("productName"))
                    || blank(info.getString("picUrls")) || money(info.getString("productPrice")) <= 0) {
                return StubServer.refusal("请填写商品名称、轮播图和包邮价");
            }
            JSONObject p;
            if (blank(info.getString("productID"))) {
                p = new JSONObject();
                p.put("buyerID", info.getString("buyerID"));
                JSONObject member = req.store().find("members", "MemberID", info.getString("buyerID"));
                p.put("buyerName", member == null ? "" : Store.str(member, "MemberName"));
                p.put("ifSendTop", false);
                p.put("topTime", 0L);
                p.put("saledNum", "0");
                req.store().insert(PRODUCTS, "productID", p);
            } else {
                p = req.store().find(PRODUCTS, "productID", info.getString("productID"));
                if (p == null || !p.getString("buyerID").equals(info.getString("buyerID")) || "4".equals(p.getString("statusCode"))) {
                    return StubServer.refusal("商品不存在");
                }
            }
            // saving puts an off-shelf product (and a new copy) on the shelf again
            p.put("statusCode", "3");
            p.put("createTime", req.store().nextId());
            fill(p, info.getString("productName"), info.getString("productPrice"), info.getString("originalPrice"),
                    info.getString("weight"), info.getString("picUrls"), info.getString("picTypes"),
                    info.getIntValue("num"), info.getString("showContent"));
            p.put("memberHSCode", str(info.getString("memberHSCode")));
            p.put("brandCode", info.containsKey("brandCode") ? info.getString("brandCode") : "0");
            p.put("brandName", str(info.getString("brandName")));
            p.put("transportModeCode", info.containsKey("transportModeCode") ? info.getString("transportModeCode") : "0");
            p.put("transportModeName", str(info.getString("transportModeName")));
            p.put("refCode", str(info.getString("refCode")));
            p.put("limitNum", info.getIntValue("limitNum"));
            p.put("minPurchaseNum", info.getIntValue("minPurchaseNum"));
            p.put("inactiveDate", millis(info.getString("inactiveDate")));
            p.put("specTemplateID", str(info.getString("specTemplateID")));
            p.put("originalPurchaseLink", str(info.getString("originalPurchaseLink")));
            p.put("linkType", info.containsKey("linkType") ? info.getString("linkType") : "0");
            p.put("ifTouristVisible", info.containsKey("ifTouristVisible") ? info.getString("ifTouristVisible") : "true");
            List<JSONObject> specs = new ArrayList<>();
            JSONArray spec = info.getJSONArray("spec");
            for (int i = 0; spec != null && i < spec.size(); i++) {
                specs.add(spec.getJSONObject(i));
            }
            if (specs.isEmpty()) {
                JSONObject s = new JSONObject();
                s.put("colorName", "默认");
                s.put("freeSize", "默认");
                s.put("price", p.getString("price"));
                s.put("inventoriesNum", String.valueOf(p.getIntValue("num")));
                specs.add(s);
            }
            saveSpecs(req.store(), p.getString("productID"), specs);
            JSONObject r = ok();
            r.put("productID", p.getString("productID"));
            return r;
        });

        // ---- my products ----
        // RecommendActivity tabs: condition {buyerID, currentPage, pageSize, statusCodes "3|6|4", productName, postID}
        server.handle("/product/getMyProductList", req -> {
            JSONObject c = req.json("condition");
            Set<String> states = new LinkedHashSet<>(List.of(str(c.getString("statusCodes")).split("\\|")));
            String name = c.getString("productName");
            String postID = str(c.getString("postID"));
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject p : req.store().where(PRODUCTS, "buyerID", c.getString("buyerID"))) {
                if (states.contains(p.getString("statusCode"))
                        && (blank(name) || p.getString("showTitle").contains(name))
                        && postID.equals(str(p.getString("postID")))) {
                    found.add(p);
                }
            }
            found.sort(Comparator.comparing((JSONObject p) -> p.getBooleanValue("ifSendTop")).reversed()
                    .thenComparing(Comparator.comparingLong((JSONObject p) -> p.getLongValue("topTime")).reversed())
                    .thenComparing(Comparator.comparingLong((JSONObject p) -> p.getLongValue("createTime")).reversed()));
            JSONArray list = new JSONArray();
            for (JSONObject p : page(found, c.getIntValue("currentPage"), c.getIntValue("pageSize"))) {
                JSONObject item = new JSONObject();
                for (String k : new String[] {"productID", "showTitle", "picture", "price", "productPrice", "inventoriesNum",
                        "saledNum", "statusCode", "limitNum", "inactiveDate"}) {
                    item.put(k, Store.str(p, k));
                }
                item.put("ifSendTop", p.getBooleanValue("ifSendTop"));
                item.put("statusName", "3".equals(p.getString("statusCode")) ? "已上架" : "6".equals(p.getString("statusCode")) ? "已下架" : "已删除");
                item.put("ifTaoBaoProduct", "2".equals(p.getString("linkType")) ? "true" : "false");
                list.add(item);
            }
            JSONObject r = ok();
            r.put("count", found.size());
            r.put("pages", pages(found.size(), c.getIntValue("pageSize")));
            r.put("list", list);
            return r;
        });

        server.handle("/api/Product/SetTopProduct", req -> {
            JSONObject p = req.store().find(PRODUCTS, "productID", req.p("productID"));
            if (p == null || !"3".equals(p.getString("statusCode"))) {
                return StubServer.refusal("商品不存在或未上架");
            }
            boolean top = "1".equals(req.p("requestType"));
            p.put("ifSendTop", top);
            p.put("topTime", top ? req.store().nextId() : 0L);
            return status("0");
        });

        // ProductParam {BuyerID, ProductID}: an on-shelf product of the member goes off the shelf
        server.handle("/api/Product/SetProductInActive", req -> {
            JSONObject param = req.json("ProductParam");
            JSONObject p = req.store().find(PRODUCTS, "productID", param.getString("ProductID"));
            if (p == null || !p.getString("buyerID").equals(param.getString("BuyerID")) || !"3".equals(p.getString("statusCode"))) {
                return StubServer.refusal("商品不存在或未上架");
            }
            p.put("statusCode", "6");
            p.put("ifSendTop", false);
            p.put("topTime", 0L);
            return status("0");
        });

        // DelProductParam {BuyerID, ProductID}: an off-shelf product of the member is deleted; SoldoutFragment reads "1" as refused
        server.handle("/api/Product/DelProduct", req -> {
            JSONObject param = req.json("DelProductParam");
            JSONObject p = req.store().find(PRODUCTS, "productID", param.getString("ProductID"));
            if (p == null || !p.getString("buyerID").equals(param.getString("BuyerID")) || !"6".equals(p.getString("statusCode"))) {
                return StubServer.refusal("1", "商品不存在或未下架");
            }
            p.put("statusCode", "4");
            return status("0");
        });

        server.handle("/api/Product/GetProductNumByStatus", req -> {
            JSONObject r = status("0");
            for (String s : new String[] {"3", "6", "4"}) {
                int n = 0;
                for (JSONObject p : req.store().where(PRODUCTS, "buyerID", req.p("MemberID"))) {
                    n += s.equals(p.getString("statusCode")) ? 1 : 0;
                }
                r.put("num" + s, n);
            }
            return r;
        });

        // ---- spec templates ----
        server.handle("/api/Product/GetSpecTemplateList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject t : templatesOf(req.store(), seed, req.p("MemberID"))) {
                JSONObject item = new JSONObject();
                item.put("SpecTemplateID", t.getString("specTemplateID"));
                item.put("SpecTemplateName", t.getString("specTemplateName"));
                list.add(item);
            }
            return list;
        });

        server.handle("/api/Product/GetSpecTemplateDetailsInfo", req -> {
            JSONObject t = req.store().find(TEMPLATES, "specTemplateID", req.p("SpecTemplateID"));
            if (t == null) {
                return StubServer.refusal("模板不存在");
            }
            JSONObject r = new JSONObject();
            r.put("specTemplateID", t.getString("specTemplateID"));
            r.put("specTemplateName", t.getString("specTemplateName"));
            r.put("memberID", t.getString("memberID"));
            r.put("firstDimension", dimension(t.getString("firstDimensionName"), t.getJSONArray("firstTypeDetailsLists")));
            r.put("secondDimension", dimension(t.getString("secondDimensionName"), t.getJSONArray("secondTypeDetailsLists")));
            return r;
        });

        // condition {memberID, specTemplateID ("" = new), specTemplateName, firstDimensionName,
        // firstTypeDetailsLists [{dispOrder, flag, specName}], secondDimensionName, secondTypeDetailsLists}
        server.handle("/specTemplate/saveSpecTemplate", req -> {
            JSONObject c = JSON.parseObject(req.p("condition"));
            if (c == null || blank(c.getString("memberID")) || blank(c.getString("specTemplateName"))
                    || blank(c.getString("firstDimensionName")) || blank(c.getString("secondDimensionName"))
                    || !values(c.getJSONArray("firstTypeDetailsLists")) || !values(c.getJSONArray("secondTypeDetailsLists"))) {
                return StubServer.refusal("模板信息不完整或规格有重复项");
            }
            templatesOf(req.store(), seed, c.getString("memberID"));
            JSONObject t;
            if (blank(c.getString("specTemplateID"))) {
                t = req.store().insert(TEMPLATES, "specTemplateID", new JSONObject());
                t.put("memberID", c.getString("memberID"));
            } else {
                t = req.store().find(TEMPLATES, "specTemplateID", c.getString("specTemplateID"));
                if (t == null || !c.getString("memberID").equals(t.getString("memberID"))) {
                    return StubServer.refusal("模板不存在");
                }
            }
            t.put("specTemplateName", c.getString("specTemplateName").trim());
            t.put("firstDimensionName", c.getString("firstDimensionName").trim());
            t.put("secondDimensionName", c.getString("secondDimensionName").trim());
            t.put("firstTypeDetailsLists", c.getJSONArray("firstTypeDetailsLists"));
            t.put("secondTypeDetailsLists", c.getJSONArray("secondTypeDetailsLists"));
            JSONObject r = ok();
            r.put("SpecTemplateID", t.getString("specTemplateID"));
            r.put("SpecTemplateName", t.getString("specTemplateName"));
            return r;
        });

        server.handle("/specTemplate/deleteSpecTemplate", req -> {
            JSONObject t = req.store().find(TEMPLATES, "specTemplateID", req.p("specTemplateID"));
            if (t == null) {
                return StubServer.refusal("模板不存在");
            }
            req.store().table(TEMPLATES).remove(t);
            return ok();
        });

        // ---- brands ----
        server.handle("/brand/searchBrandByName", req -> {
            String name = str(req.p("brandName")).toLowerCase(Locale.ROOT);
            JSONArray list = new JSONArray();
            for (JSONObject b : req.store().table(BRANDS)) {
                if (!name.isEmpty() && b.getString("brandName").toLowerCase(Locale.ROOT).contains(name)) {
                    list.add(b);
                }
            }
            return list;
        });

        server.handle("/brand/saveBrand", req -> {
            String name = str(req.p("brandName")).trim();
            if (name.isEmpty()) {
                return StubServer.refusal("请输入品牌名称");
            }
            for (JSONObject b : req.store().table(BRANDS)) {
                if (b.getString("brandName").equalsIgnoreCase(name)) {
                    return b;
                }
            }
            JSONObject b = new JSONObject();
            b.put("brandName", name);
            b.put("categoryID", "0");
            return req.store().insert(BRANDS, "brandCode", b);
        });

        // ---- filed goods records ----
        // condition {memberHSCode (the one chosen now), statusCode, currentPage, pageSize, memberID (absent = whole library), productName}
        server.handle("/memberHSCodeToApp/getMemberHSCode", req -> {
            JSONObject c = req.json("condition");
            String member = c.getString("memberID");
            String name = c.getString("productName");
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject h : req.store().table(HSCODES)) {
                if (str(c.getString("statusCode")).equals(h.getString("statusCode"))
                        && (blank(member) || member.equals(h.getString("memberID")))
                        && (blank(name) || h.getString("productName").contains(name) || h.getString("brandName").contains(name))) {
                    found.add(h);
                }
            }
            JSONObject r = ok();
            r.put("count", found.size());
            r.put("pages", pages(found.size(), c.getIntValue("pageSize")));
            r.put("list", page(found, c.getIntValue("currentPage"), c.getIntValue("pageSize")));
            return r;
        });

        // ---- shipping channels and freight ----
        server.handle("/transport/getMyTransportModes", req -> {
            JSONObject c = req.json("transportInfo");
            List<JSONObject> all = channels(req.store(), seed, c.getString("memberID"));
            JSONObject r = ok();
            r.put("count", all.size());
            r.put("list", page(all, c.getIntValue("currentPage"), c.getIntValue("pageSize")));
            return r;
        });

        server.handle("/transport/setDefaultTransportMode", req -> {
            JSONObject c = req.json("condition");
            if (channel(seed, c.getString("transportModeCode")) == null || blank(c.getString("memberID"))) {
                return StubServer.refusal("渠道不存在");
            }
            req.store().table(DEFAULT_TRANSPORTS).removeAll(req.store().where(DEFAULT_TRANSPORTS, "memberID", c.getString("memberID")));
            JSONObject d = new JSONObject();
            d.put("memberID", c.getString("memberID"));
            d.put("transportModeCode", c.getString("transportModeCode"));
            req.store().insert(DEFAULT_TRANSPORTS, d);
            return ok();
        });

        server.handle("/api/Product/GetDefaultTransportModeCode", req -> {
            for (JSONObject ch : channels(req.store(), seed, req.p("memberID"))) {
                if ("true".equals(ch.getString("ifDefault"))) {
                    JSONObject r = new JSONObject();
                    r.put("transportModeCode", ch.getString("transportModeCode"));
                    r.put("transportModeName", ch.getString("transportModeName"));
                    return r;
                }
            }
            return "";
        });

        // paramsJsonInfo {productTotalPrice, transportModeCode, memberHSCode, memberID, weight}: every
        // channel of the member, the asked one first; freight = first kg + each further (started) kg,
        // tariff = price x the filed record's cross-border tax rate where the channel pays taxes
        server.handle("/transport/calcFreightAndTariff", req -> {
            JSONObject c = req.json("paramsJsonInfo");
            double price = money(c.getString("productTotalPrice"));
            double weight = money(c.getString("weight"));
            JSONObject hs = blank(c.getString("memberHSCode")) ? null : req.store().find(HSCODES, "memberHSCode", c.getString("memberHSCode"));
            double rate = hs == null ? 0 : money(hs.getString("crossBorderHSTaxRate"));
            List<JSONObject> all = channels(req.store(), seed, c.getString("memberID"));
            all.sort(Comparator.comparing((JSONObject ch) -> !ch.getString("transportModeCode").equals(c.getString("transportModeCode"))));
            JSONArray list = new JSONArray();
            for (JSONObject ch : all) {
                double rmb = money(ch.getString("firstWeightFee")) + Math.max(0, Math.ceil(weight) - 1) * money(ch.getString("continuedWeightFee"));
                double tariff = "true".equals(ch.getString("ifPayTaxes")) ? price * rate : 0;
                JSONObject item = new JSONObject();
                item.put("transportModeCode", ch.getString("transportModeCode"));
                item.put("transportModeName", ch.getString("transportModeName"));
                item.put("rmb", fmt(rmb));
                item.put("dollar", fmt(rmb / money(seed.getString("dollarRate"))));
                item.put("tariff", fmt(tariff));
                item.put("addressModeTimeDesc", ch.getString("modeTime"));
                list.add(item);
            }
            return list;
        });

        // ---- the mito photo library ----
        server.handle("/photo/selectKeyWords", req -> {
            String words = str(req.p("keyWords"));
            Set<String> seen = new LinkedHashSet<>();
            JSONArray list = new JSONArray();
            for (Object o : seed.getJSONArray("photos")) {
                JSONObject ph = (JSONObject) o;
                if (words.isEmpty() || matches(ph, words)) {
                    for (String[] tag : new String[][] {{ph.getString("keyWord"), "1"}, {ph.getString("brandName"), "2"}}) {
                        if (list.size() < 10 && seen.add(tag[0])) {
                            JSONObject k = new JSONObject();
                            k.put("keyWord", tag[0]);
                            k.put("keyWordType", tag[1]);
                            list.add(k);
                        }
                    }
                }
            }
            return list;
        });

        // condition {memberID, keyWord, currentPage, pageSize, dispSeq}: 1 praise, 2 sales, 3 price high
        // to low, 4 price low to high, 5 newest
        server.handle("/photo/selectPhotosByCondition", req -> {
            JSONObject c = req.json("condition");
            String word = c.getString("keyWord");
            List<JSONObject> found = new ArrayList<>();
            for (Object o : seed.getJSONArray("photos")) {
                JSONObject ph = (JSONObject) o;
                if (blank(word) || "null".equals(word) || matches(ph, word)) {
                    found.add(ph);
                }
            }
            Store s = req.store();
            Comparator<JSONObject> order;
            switch (c.getIntValue("dispSeq")) {
                case 1: order = Comparator.comparingInt((JSONObject ph) -> -praises(s, ph)); break;
                case 2: order = Comparator.comparingInt((JSONObject ph) -> -ph.getIntValue("totalSaledNum")); break;
                case 3: order = Comparator.comparingDouble((JSONObject ph) -> -money(ph.getString("salesPrice"))); break;
                case 4: order = Comparator.comparingDouble((JSONObject ph) -> money(ph.getString("salesPrice"))); break;
                default: order = Comparator.comparingLong((JSONObject ph) -> -ph.getLongValue("createTime")); break;
            }
            found.sort(order);
            JSONArray list = new JSONArray();
            for (JSONObject ph : page(found, c.getIntValue("currentPage"), c.getIntValue("pageSize"))) {
                JSONObject item = new JSONObject();
                item.put("photoID", ph.getString("photoID"));
                item.put("detailsPicUrls", ph.getString("rollingPicUrls").split("\\|\\|\\|")[0]);
                item.put("brandName", ph.getString("brandName"));
                item.put("keyWordType", "2");
                item.put("ifPraise", s.find(PRAISES, "key", key(c.getString("memberID"), ph)) != null);
                item.put("ifFavorite", s.find(FAVORITES, "key", key(c.getString("memberID"), ph)) != null);
                list.add(item);
            }
            JSONObject r = ok();
            r.put("count", found.size());
            r.put("list", list);
            return r;
        });

        server.handle("/photo/getPhotoByID", req -> {
            JSONObject ph = photo(seed, req.p("photoID"));
            if (ph == null) {
                return StubServer.refusal("美图不存在");
            }
            JSONObject r = new JSONObject();
            r.putAll(ph);
            r.put("resultCode", "0");
            r.put("totalPraiseNum", String.valueOf(praises(req.store(), ph)));
            r.put("totalFavoriteNum", String.valueOf(ph.getIntValue("favoriteBase") + req.store().where(FAVORITES, "photoID", ph.getString("photoID")).size()));
            r.put("ifPraise", req.store().find(PRAISES, "key", key(req.p("memberID"), ph)) != null);
            r.put("ifFavorite", req.store().find(FAVORITES, "key", key(req.p("memberID"), ph)) != null);
            return r;
        });

        for (String[] kind : new String[][] {{"/photo/savePhotoPraise", PRAISES, "ifPraise"}, {"/photo/savePhotoFavorite", FAVORITES, "ifFavorite"}}) {
            server.handle(kind[0], req -> {
                JSONObject ph = photo(seed, req.p("photoID"));
                if (ph == null || blank(req.p("memberID"))) {
                    return StubServer.refusal("美图不存在");
                }
                String k = key(req.p("memberID"), ph);
                req.store().table(kind[1]).removeAll(req.store().where(kind[1], "key", k));
                if ("true".equals(req.p(kind[2]))) {
                    JSONObject row = new JSONObject();
                    row.put("key", k);
                    row.put("memberID", req.p("memberID"));
                    row.put("photoID", ph.getString("photoID"));
                    req.store().insert(kind[1], row);
                }
                return ok();
            });
        }

        // ---- nine-grid share ----
        server.handle("/product/getProductShareContentInfo", req -> {
            JSONObject p = req.store().find(PRODUCTS, "productID", req.p("productID"));
            if (p == null) {
                return StubServer.refusal("商品不存在");
            }
            JSONObject sc = share(req.store(), p, req.p("memberID"));
            JSONObject r = new JSONObject();
            String base = "【" + p.getString("showTitle") + "】\n价格：￥" + p.getString("price") + "\n";
            String details = str(p.getString("showContent")).isEmpty() ? "" : p.getString("showContent") + "\n";
            r.put("resultCode", "0");
            r.put("productShareContentID", sc.getString("productShareContentID"));
            r.put("productID", p.getString("productID"));
            r.put("memberID", sc.getString("memberID"));
            r.put("ifContainBasicInfo", sc.getString("ifContainBasicInfo"));
            r.put("ifContainDetailsInfo", sc.getString("ifContainDetailsInfo"));
            r.put("sellingPoint", sc.getString("sellingPoint"));
            r.put("productBaseInfo", base);
            r.put("productDetailsInfo", details);
            r.put("ShareConent", ("true".equals(sc.getString("ifContainBasicInfo")) ? base : "")
                    + ("true".equals(sc.getString("ifContainDetailsInfo")) ? details : "") + sc.getString("sellingPoint"));
            r.put("Pics", pics(sc.getString("picUrls")));
            return r;
        });

        // shareInfo {productID, memberID, ifContainBasicInfo, ifContainDetailsInfo, sellingPoint}
        server.handle("/product/addUpdProductShareContent", req -> {
            JSONObject info = req.json("shareInfo");
            JSONObject p = req.store().find(PRODUCTS, "productID", info.getString("productID"));
            if (p == null || blank(info.getString("memberID"))) {
                return StubServer.refusal("商品不存在");
            }
            JSONObject sc = share(req.store(), p, info.getString("memberID"));
            sc.put("ifContainBasicInfo", "true".equals(info.getString("ifContainBasicInfo")) ? "true" : "false");
            sc.put("ifContainDetailsInfo", "true".equals(info.getString("ifContainDetailsInfo")) ? "true" : "false");
            sc.put("sellingPoint", str(info.getString("sellingPoint")));
            return ok();
        });

        // the product's main pictures as they are now
        server.handle("/product/getNewProductPic", req -> {
            JSONObject p = req.store().find(PRODUCTS, "productID", req.p("productID"));
            return p == null ? StubServer.refusal("商品不存在") : pics(mainPics(p));
        });

        // picInfos {productID, memberID, picUrls "a|||b"}: the share pictures of the product
        server.handle("/product/addProductShareContentPic", req -> {
            JSONObject info = req.json("picInfos");
            JSONObject p = info == null ? null : req.store().find(PRODUCTS, "productID", info.getString("productID"));
            if (p == null) {
                return StubServer.refusal("商品不存在");
            }
            share(req.store(), p, info.getString("memberID")).put("picUrls", str(info.getString("picUrls")));
            return ok();
        });
    }

    // ---- helpers ----

    /** A product on sale as quick publish stores it, with one default spec holding the stock. */
    static JSONObject quickProduct(Store store, String buyerID, String buyerName, String name, String price, String picUrls,
                                   int num, String showContent) {
        JSONObject p = new JSONObject();
        p.put("buyerID", buyerID);
        p.put("buyerName", buyerName);
        p.put("statusCode", "3");
        p.put("ifSendTop", false);
        p.put("topTime", 0L);
        p.put("saledNum", "0");
        p.put("createTime", store.nextId());
        StringBuilder types = new StringBuilder();
        String[] pics = picUrls.split("\\|\\|\\|");
        for (int i = 0; i < pics.length; i++) {
            types.append(i == 0 ? "" : "|||").append(i + 1);
        }
        fill(p, name, price, "0", "0", picUrls, types.toString(), num, showContent);
        p.put("memberHSCode", "");
        p.put("brandCode", "0");
        p.put("brandName", "");
        p.put("transportModeCode", "0");
        p.put("transportModeName", "");
        p.put("refCode", "");
        p.put("limitNum", 0);
        p.put("minPurchaseNum", 0);
        p.put("inactiveDate", "");
        p.put("specTemplateID", "");
        p.put("originalPurchaseLink", "");
        p.put("linkType", "0");
        p.put("ifTouristVisible", "true");
        store.insert(PRODUCTS, "productID", p);
        JSONObject spec = new JSONObject();
        spec.put("colorName", "默认");
        spec.put("freeSize", "默认");
        spec.put("price", p.getString("price"));
        spec.put("inventoriesNum", String.valueOf(num));
        saveSpecs(store, p.getString("productID"), List.of(spec));
        return p;
    }

    private static void fill(JSONObject p, String name, String price, String originalPrice, String weight, String picUrls,
                             String picTypes, int num, String showContent) {
        p.put("productName", name.trim());
        p.put("showTitle", name.trim());
        p.put("price", fmt(money(price)));
        p.put("productPrice", fmt(money(price)));
        p.put("originalPrice", fmt(money(originalPrice)));
        p.put("weight", fmt(money(weight)));
        p.put("picUrls", picUrls);
        p.put("picTypes", str(picTypes));
        p.put("picture", picUrls.split("\\|\\|\\|")[0].split("\\|")[0]);
        p.put("num", num);
        p.put("inventoriesNum", String.valueOf(num));
        p.put("showContent", str(showContent));
    }

    private static void saveSpecs(Store store, String productID, List<JSONObject> specs) {
        store.table(INVENTORIES).removeAll(store.where(INVENTORIES, "productID", productID));
        for (JSONObject s : specs) {
            JSONObject row = new JSONObject();
            row.put("productID", productID);
            for (String k : new String[] {"colorName", "freeSize", "price", "inventoriesNum", "picUrl", "categoryID"}) {
                row.put(k, str(s.getString(k)));
            }
            row.put("bPRID", productID);
            store.insert(INVENTORIES, "inventoriesID", row);
        }
    }

    /** The member's templates; a member starts with copies of the seeded ones. */
    private static List<JSONObject> templatesOf(Store store, JSONObject seed, String memberID) {
        if (!blank(memberID) && store.find(TEMPLATE_OWNERS, "memberID", memberID) == null) {
            JSONObject owner = new JSONObject();
            owner.put("memberID", memberID);
            store.insert(TEMPLATE_OWNERS, owner);
            for (Object o : seed.getJSONArray("specTemplates")) {
                JSONObject t = JSON.parseObject(((JSONObject) o).toJSONString());
                t.put("memberID", memberID);
                store.insert(TEMPLATES, "specTemplateID", t);
            }
        }
        return store.where(TEMPLATES, "memberID", memberID);
    }

    private static JSONObject dimension(String name, JSONArray values) {
        JSONArray specs = new JSONArray();
        for (int i = 0; values != null && i < values.size(); i++) {
            JSONObject v = Req.ci(values.getJSONObject(i));
            JSONObject s = new JSONObject();
            s.put("SpecName", v.getString("specName"));
            s.put("DispOrder", i + 1);
            s.put("flag", v.getBooleanValue("flag"));
            specs.add(s);
        }
        JSONObject d = new JSONObject();
        d.put("dimensionName", name);
        d.put("lstSpecs", specs);
        return d;
    }

    /** At least one value, none blank, no two alike. */
    private static boolean values(JSONArray list) {
        Set<String> seen = new LinkedHashSet<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            String v = Req.ci(list.getJSONObject(i)).getString("specName");
            if (blank(v) || !seen.add(v.trim())) {
                return false;
            }
        }
        return !seen.isEmpty();
    }

    /** The seeded channels, each marked ifDefault for this member (the member's choice, else the seeded default). */
    private static List<JSONObject> channels(Store store, JSONObject seed, String memberID) {
        JSONObject chosen = blank(memberID) ? null : store.find(DEFAULT_TRANSPORTS, "memberID", memberID);
        List<JSONObject> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("transportModes")) {
            JSONObject ch = JSON.parseObject(((JSONObject) o).toJSONString());
            if (chosen != null) {
                ch.put("ifDefault", ch.getString("transportModeCode").equals(chosen.getString("transportModeCode")) ? "true" : "false");
            }
            ch.put("memberID", memberID);
            list.add(ch);
        }
        return list;
    }

    private static JSONObject channel(JSONObject seed, String code) {
        for (Object o : seed.getJSONArray("transportModes")) {
            if (((JSONObject) o).getString("transportModeCode").equals(code)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static JSONObject photo(JSONObject seed, String photoID) {
        for (Object o : seed.getJSONArray("photos")) {
            if (((JSONObject) o).getString("photoID").equals(photoID)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static boolean matches(JSONObject ph, String word) {
        return ph.getString("keyWord").contains(word) || ph.getString("brandName").contains(word) || ph.getString("goodsDesc").contains(word);
    }

    private static int praises(Store store, JSONObject ph) {
        return ph.getIntValue("praiseBase") + store.where(PRAISES, "photoID", ph.getString("photoID")).size();
    }

    private static String key(String memberID, JSONObject ph) {
        return memberID + "/" + ph.getString("photoID");
    }

    /** The share content of the product for the member, made with the product's main pictures on first use. */
    private static JSONObject share(Store store, JSONObject p, String memberID) {
        for (JSONObject sc : store.where(SHARES, "productID", p.getString("productID"))) {
            if (str(memberID).equals(sc.getString("memberID"))) {
                return sc;
            }
        }
        JSONObject sc = new JSONObject();
        sc.put("productID", p.getString("productID"));
        sc.put("memberID", str(memberID));
        sc.put("ifContainBasicInfo", "true");
        sc.put("ifContainDetailsInfo", "false");
        sc.put("sellingPoint", "");
        sc.put("picUrls", mainPics(p));
        return store.insert(SHARES, "productShareContentID", sc);
    }

    /** The product's main pictures (types below 10), "a|||b", without their videos. */
    private static String mainPics(JSONObject p) {
        String[] urls = p.getString("picUrls").split("\\|\\|\\|");
        String[] types = str(p.getString("picTypes")).split("\\|\\|\\|");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < urls.length; i++) {
            if (i >= types.length || money(types[i]) < 10) {
                sb.append(sb.length() == 0 ? "" : "|||").append(urls[i].split("\\|")[0]);
            }
        }
        return sb.toString();
    }

    private static JSONArray pics(String picUrls) {
        JSONArray list = new JSONArray();
        for (String u : str(picUrls).split("\\|\\|\\|")) {
            if (!u.isEmpty() && list.size() < 9) {
                JSONObject pic = new JSONObject();
                pic.put("picID", String.valueOf(list.size() + 1));
                pic.put("picUrl", u);
                list.add(pic);
            }
        }
        return list;
    }

    private static int pages(int count, int pageSize) {
        int size = pageSize <= 0 ? 10 : pageSize;
        return (count + size - 1) / size;
    }

    /** "yyyy-MM-dd HH:mm:ss" -> milliseconds as text ("" when absent or unreadable). */
    private static String millis(String date) {
        if (blank(date)) {
            return "";
        }
        try {
            return String.valueOf(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date).getTime());
        } catch (java.text.ParseException e) {
            return "";
        }
    }
}
