package hyitong.server;

import static hyitong.server.Req.blank;
import static hyitong.server.Req.date;
import static hyitong.server.Req.money;
import static hyitong.server.Req.status;
import static hyitong.server.Req.str;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Endpoints of the order screens (activity/order, fragment/order): the seller's two order lists
 * (own orders and distribution orders) by status, details, the message board, shipping (one tap,
 * own courier, system transport), freight payment, cancel, delete, sign, address change, logistics
 * and appeals.
 * Tables: "orders" (seeded from orders.orders; a row belongs to the member of its MemberID, or to the
 * member whose LoginName is its sellerLoginName), "orderMessages", "orderAppeals"; with AccountApi:
 * "rechargeRecords", "payRecords" and the wallet (the "members" row's Balance and PayPassword).
 * Status codes: 3 已取消, 4 待付款, 5 待发货, 6 已发货, 20 待付运费 (shipped by system transport),
 * 7 已发货 (freight paid), 12 已完成, 14 申诉中 (while an appeal stands; only in the 全部 tab).
 */
final class OrderApi {
    private static final Map<String, String> STATUS_NAMES = Map.of("3", "已取消", "4", "待付款", "5", "待发货",
            "6", "已发货", "7", "已发货", "20", "待付运费", "12", "已完成", "14", "申诉中");
    /** RequestType of the own-order list -> the status codes it shows ("0": all). */
    private static final Map<String, Set<String>> SELF_TABS = Map.of("2", Set.of("4"), "3", Set.of("5"),
            "6", Set.of("6", "7", "20"), "4", Set.of("12"));
    /** RequestType of the distribution list -> the status codes it shows ("0": all). */
    private static final Map<String, Set<String>> DISTRIBUTION_TABS = Map.of("1", Set.of("4"), "2", Set.of("5"),
            "7", Set.of("6", "7", "20"), "4", Set.of("12"));

    private OrderApi() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        JSONObject seed = store.seed("orders");
        long now = System.currentTimeMillis();
        for (Object o : seed.getJSONArray("orders")) {
            JSONObject row = (JSONObject) JSON.parse(JSON.toJSONString(o));
            row.put("sellerLoginName", seed.getString("sellerLoginName"));
            for (Object m : row.getJSONArray("messages")) {
                JSONObject msg = (JSONObject) m;
                msg.put("orderID", row.getString("orderID"));
                msg.put("createMs", now - msg.getLongValue("ago"));
                msg.put("read", false);
                store.insert("orderMessages", msg);
            }
            row.remove("messages");
            JSONArray tracking = new JSONArray();
            for (Object t : row.getJSONArray("tracking")) {
                tracking.add(track(((JSONObject) t).getString("StatusDesc"), now - ((JSONObject) t).getLongValue("ago")));
            }
            row.put("tracking", tracking);
            store.insert("orders", row);
        }

        // The order lists (fragment/order/myorder): Condition {MemberID, Page, PageSize, RequestType, SearchKeywords}
        server.handle("/api/Order/GetBuyerMyOrderListV2", req -> list(req, "self", SELF_TABS));
        server.handle("/api/Order/GetClientMyOrderListV2", req -> list(req, "distribution", DISTRIBUTION_TABS));

        // Delete: only cancelled or completed orders not deleted yet; statusCode "1" = deleted.
        server.handle("/api/Order/UpdateOrderStatus", req -> {
            JSONObject o = owned(req, req.p("orderId"), req.p("memberID"));
            if (o == null || o.getBooleanValue("deleted") || !"1".equals(req.p("statusCode"))
                    || !Set.of("3", "12").contains(o.getString("orderStatusCode"))) {
                return status("1");
            }
            o.put("deleted", true);
            return status("0");
        });

        // Cancel an order not paid yet.
        server.handle("/api/Order/CancelOrder", req -> {
            JSONObject o = owned(req, req.p("OrderID"), req.p("MemberID"));
            if (o == null || !"4".equals(o.getString("orderStatusCode"))) {
                return status("1");
            }
            setStatus(o, "3", "订单已取消");
            return status("0");
        });

        // Sign (confirm receipt) of a shipped order.
        server.handle("/api/Order/SignOrder", req -> {
            JSONObject o = owned(req, req.p("OrderID"), req.p("MemberID"));
            if (o == null || !Set.of("6", "7").contains(o.getString("orderStatusCode"))) {
                return status("1");
            }
            setStatus(o, "12", "已签收");
            return status("0");
        });

        // One-tap shipping (orders whose goods need no transport choice).
        server.handle("/order/sendGoodsByOrderID", req -> {
            JSONObject o = req.store().find("orders", "orderID", req.p("orderID"));
            if (o == null || !Set.of("4", "5").contains(o.getString("orderStatusCode"))) {
                return result("1", "订单状态已变更，不能发货");
            }
            setStatus(o, "6", "卖家已发货");
            return result("0", "发货成功");
        });

        // Shipping with a courier (sendType 3) or by system transport (1 express, 2 home delivery).
        server.handle("/order/sendOrder", req -> {
            JSONObject info = req.json("sendOrderInfo");
            JSONObject o = info == null ? null : owned(req, info.getString("orderID"), info.getString("memberID"));
            if (o == null) {
                return result("1", "订单不存在");
            }
            if (!Set.of("4", "5").contains(o.getString("orderStatusCode"))) {
                return result("1", "订单状态已变更，不能发货");
            }
            String sendType = info.getString("sendType");
            String trackingNum = str(info.getString("trackingNum"));
            if (blank(info.getString("transportModeCode"))) {
                return result("1", "请选择转运渠道");
            }
            o.put("transportModeCode", info.getString("transportModeCode"));
            o.put("transportModeName", info.getString("transportModeName"));
            JSONObject r;
            if ("3".equals(sendType)) {
                String company = str(info.getString("logisticsCompanyNameCn"));
                String no = str(info.getString("logisticsNoCn"));
                o.put("logisticsCompanyNameCn", company);
                o.put("logisticsNoCn", no);
                o.put("sendOrderComments", str(info.getString("sendOrderComments")));
                setStatus(o, "6", company.isEmpty() ? "卖家已发货" : "卖家已发货，" + company + "，单号：" + no);
                r = result("0", "发货成功");
            } else if ("1".equals(sendType) || "2".equals(sendType)) {
                if ("1".equals(sendType) && trackingNum.isEmpty()) {
                    return result("1", "请输入转运单号");
                }
                if ("2".equals(sendType)) {
                    trackingNum = "HD" + req.store().nextId();
                }
                o.put("trackingNum", trackingNum);
                boolean fees = fee(o).signum() > 0;
                setStatus(o, fees ? "20" : "6", "已交" + o.getString("transportModeName") + "转运，转运单号：" + trackingNum
                        + (fees ? "，待支付运费和关税" : ""));
                r = result("0", "发货成功");
                r.put("TrackingNum", trackingNum);
            } else {
                return result("1", "发货方式不正确");
            }
            return r;
        });

        // Details.
        server.handle("/order/getOrderDetails", req -> {
            JSONObject o = req.store().find("orders", "orderID", req.p("orderID"));
            if (o == null) {
                return result("1", "订单不存在");
            }
            JSONObject r = new JSONObject(true);
            r.put("orderID", o.getString("orderID"));
            r.put("memberName", o.getString("memberName"));
            r.put("buyerName", o.getString("buyerName"));
            r.put("orderStatusName", STATUS_NAMES.get(o.getString("orderStatusCode")));
            r.put("createDate", String.valueOf(o.getLongValue("createMs")));
            r.put("quantity", quantity(o));
            r.put("orderPrice", price(o));
            r.put("listBuyerOrderSimpleDetailsDTO", o.getJSONArray("details"));
            r.put("receiverName", o.getString("receiverName"));
            r.put("receiverMobile", o.getString("receiverMobile"));
            r.put("receiverAddress", address(o));
            r.put("transportModeName", o.getString("transportModeName"));
            r.put("actualWeight", String.valueOf(weight(o)));
            r.put("actualTransferFee", o.getBigDecimal("actualTransferFee"));
            r.put("actualTaxFee", o.getBigDecimal("actualTaxFee"));
            r.put("couponType", o.getIntValue("couponType"));
            r.put("couponAmount", o.getBigDecimal("couponAmount"));
            r.put("offCutAmount", o.getBigDecimal("offCutAmount"));
            r.put("ifSetTransferAndTaxFeeSeparately", o.getBooleanValue("ifSetTransferAndTaxFeeSeparately"));
            r.put("transferFee", o.getBigDecimal("goodsTransferFee"));
            r.put("taxFee", o.getBigDecimal("goodsTaxFee"));
            r.put("resultCode", "0");
            return r;
        });

        // The message board, newest first; reading it marks the others' messages read.
        server.handle("/orderLeavingMessage/selectByOrderID", req -> {
            JSONObject c = req.json("condition");
            String orderID = c == null ? null : c.getString("orderID");
            String memberID = c == null ? null : c.getString("memberID");
            JSONArray list = new JSONArray();
            for (JSONObject m : messages(req.store(), orderID)) {
                if (!String.valueOf(m.getString("senderID")).equals(memberID)) {
                    m.put("read", true);
                }
                JSONObject v = message(m);
                v.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(m.getLongValue("createMs"))));
                list.add(v);
            }
            JSONObject r = new JSONObject();
            r.put("resultCode", "0");
            r.put("list", list);
            return r;
        });

        // Leave a message as the seller.
        server.handle("/orderLeavingMessage/addMessage", req -> {
            JSONObject c = req.json("condition");
            JSONObject o = c == null ? null : req.store().find("orders", "orderID", c.getString("orderID"));
            if (o == null || blank(c.getString("comment"))) {
                return result("1", "留言失败");
            }
            JSONObject member = req.store().find("members", "MemberID", c.getString("memberID"));
            JSONObject m = new JSONObject();
            m.put("orderID", o.getString("orderID"));
            m.put("senderID", c.getString("memberID"));
            m.put("senderName", member == null ? "" : member.getString("MemberName"));
            m.put("avatarPic", member == null ? "" : member.getString("AvatarPic"));
            m.put("comment", c.getString("comment"));
            m.put("type", 2);
            m.put("createMs", System.currentTimeMillis());
            m.put("read", true);
            req.store().insert("orderMessages", m);
            return result("0", "留言成功");
        });

        // The freight and tax the transport charged for an order.
        server.handle("/order/getOrderAcutalTransferAndTaxFee", req -> {
            JSONObject o = req.store().find("orders", "orderID", req.p("orderID"));
            if (o == null) {
                return result("1", "订单不存在");
            }
            JSONObject r = new JSONObject();
            r.put("actualWeight", weight(o));
            r.put("transferFee", o.getBigDecimal("actualTransferFee"));
            r.put("taxFee", o.getBigDecimal("actualTaxFee"));
            return r;
        });

        // The balance and the pay password are AccountApi's: the member row's Balance and PayPassword.

        // Paying an order's freight and tax (rechargeType 7): platform 6 = balance, settled here
        // (a bill row in payRecords); 4 bank, 1 Alipay, 2 WeChat get a record to pay elsewhere (which
        // can't happen here). Balance status: 0 paid, 1 balance too low, 3 failed. Other types are
        // AccountApi's recharges.
        server.handle("/rechargeRecord/monetaryTransaction", req -> {
            JSONObject t = req.json("transactionInfo");
            if (t == null || !"7".equals(t.getString("rechargeType"))) {
                return AccountApi.recharge(req);
            }
            JSONObject o = owned(req, t.getString("orderIDs"), t.getString("memberID"));
            JSONObject member = req.store().find("members", "MemberID", t.getString("memberID"));
            BigDecimal amount = money(t.getBigDecimal("amount"));
            if (o == null || member == null || !"20".equals(o.getString("orderStatusCode")) || amount.compareTo(fee(o)) != 0) {
                return status("3");
            }
            String platform = t.getString("rechargePlatForm");
            JSONObject record = new JSONObject();
            record.put("memberID", member.getString("MemberID"));
            record.put("orderIDs", o.getString("orderID"));
            record.put("amount", amount);
            record.put("rechargeType", "7");
            record.put("rechargePlatForm", platform);
            record.put("paid", false);
            if ("6".equals(platform)) {
                BigDecimal balance = money(member.getBigDecimal("Balance"));
                if (balance.compareTo(amount) < 0) {
                    return status("1");
                }
                member.put("Balance", balance.subtract(amount));
                record.put("paid", true);
                JSONObject bill = new JSONObject();
                bill.put("MemberID", member.getString("MemberID"));
                bill.put("PayRecordName", "支付运费和关税");
                bill.put("PayMoney", amount.toPlainString());
                bill.put("PayType", "1");
                bill.put("createMs", System.currentTimeMillis());
                req.store().insert("payRecords", "FormID", bill);
                setStatus(o, "7", "运费和关税已支付，包裹转运中");
            } else if (!Set.of("4", "1", "2").contains(platform)) {
                return status("3");
            }
            req.store().insert("rechargeRecords", "rechargeRecordID", record);
            JSONObject r = status("0");
            r.put("RechargeRecordID", record.getString("rechargeRecordID"));
            return r;
        });

        // The courier companies.
        server.handle("/common/getDictList", req -> "ExpressComany".equals(req.p("dictType"))
                ? seed.getJSONArray("couriers") : new JSONArray());

        // The taxes of the goods of an order (system transport screen).
        server.handle("/api/Order/GetProductBaseTaxInfo", req -> {
            JSONObject info = req.json("ProductInfo");
            JSONObject o = info == null ? null : req.store().find("orders", "orderID", info.getString("OrderID"));
            if (o == null) {
                return status("1");
            }
            JSONObject r = new JSONObject();
            r.put("CrossBorderTaxFee", o.getBigDecimal("crossBorderTaxFee"));
            r.put("CTaxFee", o.getBigDecimal("cTaxFee"));
            return r;
        });

        // The delivery address: the order's, the region tree, the change.
        server.handle("/api/Order/GetOrderAddress", req -> {
            JSONObject o = req.store().find("orders", "orderID", req.p("orderId"));
            if (o == null) {
                return status("1");
            }
            JSONObject r = new JSONObject(true);
            r.put("ReceiverName", o.getString("receiverName"));
            r.put("ReceiverMobile", o.getString("receiverMobile"));
            r.put("CountryCode", o.getString("countryCode"));
            r.put("CountryName", o.getString("countryName"));
            r.put("StateCode", o.getString("stateCode"));
            r.put("StateName", o.getString("stateName"));
            r.put("CityCode", o.getString("cityCode"));
            r.put("CityName", o.getString("cityName"));
            r.put("ReceiverAddress", o.getString("receiverDetail"));
            return r;
        });
        server.handle("/common/getAllAddressCodeData", req -> seed.getJSONArray("addressCodes"));
        server.handle("/api/Order/UpdateOrderAddress", req -> {
            JSONObject o = req.store().find("orders", "orderID", req.p("orderId"));
            JSONObject a = req.json("orderAddressInfo");
            if (o == null || a == null || !Set.of("4", "5", "6", "7").contains(o.getString("orderStatusCode"))
                    || blank(a.getString("ReceiverName")) || blank(a.getString("ReceiverMobile"))
                    || blank(a.getString("ReceiverAddress"))) {
                return status("1");
            }
            JSONObject country = region(seed.getJSONArray("addressCodes"), a.getString("CountryCode"));
            if (country == null) {
                return status("1");
            }
            JSONObject state = region(country.getJSONArray("children"), a.getString("StateCode"));
            JSONObject city = state == null ? null : region(state.getJSONArray("children"), a.getString("CityCode"));
            o.put("receiverName", a.getString("ReceiverName"));
            o.put("receiverMobile", a.getString("ReceiverMobile"));
            o.put("countryCode", country.getString("code"));
            o.put("countryName", country.getString("name"));
            o.put("stateCode", state == null ? "0" : state.getString("code"));
            o.put("stateName", state == null ? "" : state.getString("name"));
            o.put("cityCode", city == null ? "0" : city.getString("code"));
            o.put("cityName", city == null ? "" : city.getString("name"));
            o.put("receiverDetail", a.getString("ReceiverAddress"));
            return status("0");
        });

        // Tracking, newest first.
        server.handle("/api/Order/GetOrderTracking", req -> {
            JSONObject o = req.store().find("orders", "orderID", req.p("OrderID"));
            JSONArray r = new JSONArray();
            if (o != null) {
                List<Object> tracking = new ArrayList<>(o.getJSONArray("tracking"));
                tracking.sort(Comparator.comparingLong(t -> -((JSONObject) t).getLongValue("ms")));
                for (Object t : tracking) {
                    JSONObject v = new JSONObject(true);
                    v.put("StatusDesc", ((JSONObject) t).getString("StatusDesc"));
                    v.put("TrackDate", date(((JSONObject) t).getLongValue("ms")));
                    r.add(v);
                }
            }
            return r;
        });

        // Appeals about a distribution order.
        server.handle("/api/Order/GetAppealTypeList", req -> seed.getJSONArray("appealTypes"));
        server.handle("/api/Order/SubmitAppeal", req -> {
            JSONObject a = req.json("AppealInfo");
            JSONObject o = a == null ? null : owned(req, a.getString("OrderID"), a.getString("MemberID"));
            JSONObject type = null;
            for (Object t : seed.getJSONArray("appealTypes")) {
                if (a != null && ((JSONObject) t).getString("dictCode").equals(a.getString("AppealType"))) {
                    type = (JSONObject) t;
                }
            }
            if (o == null || type == null || blank(a.getString("AppealComments")) || appeal(req.store(), o.getString("orderID")) != null) {
                return status("1");
            }
            JSONObject member = req.store().find("members", "MemberID", a.getString("MemberID"));
            JSONObject row = new JSONObject(true);
            row.put("OrderID", o.getString("orderID"));
            row.put("MemberID", a.getString("MemberID"));
            row.put("BuyerName", o.getString("buyerName"));
            row.put("MemberName", member == null ? "" : member.getString("MemberName"));
            row.put("AppealType", type.getString("dictCode"));
            row.put("AppealTypeName", type.getString("dictName"));
            row.put("AppealComments", a.getString("AppealComments"));
            row.put("AppealDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            row.put("AppealStatusName", "处理中");
            row.put("AppealResponse", "");
            row.put("statusBefore", o.getString("orderStatusCode"));
            req.store().insert("orderAppeals", row);
            o.put("orderStatusCode", "14");
            return status("0");
        });
        server.handle("/api/Order/GetAppealInfo", req -> {
            JSONObject a = appeal(req.store(), req.p("OrderID"));
            return a == null ? status("1") : a;
        });
        server.handle("/api/Order/CancelAppeal", req -> {
            JSONObject a = appeal(req.store(), req.p("OrderID"));
            if (a == null) {
                return status("1");
            }
            a.put("cancelled", true);
            req.store().find("orders", "orderID", a.getString("OrderID")).put("orderStatusCode", a.getString("statusBefore"));
            return status("0");
        });
    }

    private static Object list(Req req, String set, Map<String, Set<String>> tabs) {
        JSONObject c = req.json("Condition");
        JSONArray r = new JSONArray();
        if (c == null || blank(c.getString("MemberID"))) {
            return r;
        }
        String type = c.getString("RequestType");
        String words = str(c.getString("SearchKeywords")).trim();
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject o : req.store().table("orders")) {
            if (set.equals(o.getString("set")) && !o.getBooleanValue("deleted") && owns(req.store(), o, c.getString("MemberID"))
                    && (!tabs.containsKey(type) || tabs.get(type).contains(o.getString("orderStatusCode")))
                    && (words.isEmpty() || matches(o, words))) {
                rows.add(o);
            }
        }
        rows.sort(Comparator.comparingLong(o -> -o.getLongValue("createMs")));
        int size = Math.max(1, c.getIntValue("PageSize"));
        int from = (Math.max(1, c.getIntValue("Page")) - 1) * size;
        for (JSONObject o : rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()))) {
            r.add(listRow(req.store(), o));
        }
        return r;
    }

    private static JSONObject listRow(Store store, JSONObject o) {
        JSONObject r = new JSONObject(true);
        for (String k : List.of("orderID", "orderStatusCode", "memberName", "buyerName", "orderSubmitterMobile", "orderType",
                "receiverName", "hasIDCardPic", "payComments", "IsPayOnLine", "isClickTransferPay", "sendOrderType", "modeType",
                "transportModeCode", "transportModeName")) {
            r.put(k, o.get(k));
        }
        r.put("orderStatusName", STATUS_NAMES.get(o.getString("orderStatusCode")));
        r.put("createDate", date(o.getLongValue("createMs")));
        r.put("quantity", quantity(o));
        r.put("orderPrice", price(o));
        r.put("receiverTel", o.getString("receiverMobile"));
        r.put("receiverAddress", address(o));
        r.put("lstBuyerOrderDetailsInfo", o.getJSONArray("details"));
        List<JSONObject> messages = messages(store, o.getString("orderID"));
        int unread = 0;
        JSONArray last = new JSONArray();
        for (JSONObject m : messages) {
            if (!m.getBooleanValue("read")) {
                unread++;
            }
            if (last.size() < 3) {
                JSONObject v = message(m);
                v.put("createDate", date(m.getLongValue("createMs")));
                last.add(v);
            }
        }
        r.put("hasMsg", !messages.isEmpty());
        r.put("newMsgNum", unread);
        r.put("leavingMessages", last);
        return r;
    }

    /** The order of that id if it belongs to that member, else null. */
    private static JSONObject owned(Req req, String orderID, String memberID) {
        JSONObject o = req.store().find("orders", "orderID", orderID);
        return o != null && owns(req.store(), o, memberID) ? o : null;
    }

    private static boolean owns(Store store, JSONObject o, String memberID) {
        if (blank(memberID)) {
            return false;
        }
        if (memberID.equals(o.getString("MemberID"))) {
            return true;
        }
        JSONObject member = store.find("members", "MemberID", memberID);
        return o.getString("MemberID") == null && member != null && o.getString("sellerLoginName") != null
                && o.getString("sellerLoginName").equals(member.getString("LoginName"));
    }

    private static boolean matches(JSONObject o, String words) {
        StringBuilder text = new StringBuilder();
        text.append(o.getString("orderID")).append(' ').append(o.getString("memberName")).append(' ')
                .append(o.getString("buyerName")).append(' ').append(o.getString("receiverName"));
        for (Object d : o.getJSONArray("details")) {
            text.append(' ').append(((JSONObject) d).getString("productName"));
        }
        return text.toString().contains(words);
    }

    private static void setStatus(JSONObject o, String code, String trackingText) {
        o.put("orderStatusCode", code);
        o.getJSONArray("tracking").add(track(trackingText, System.currentTimeMillis()));
    }

    private static JSONObject track(String desc, long ms) {
        JSONObject t = new JSONObject();
        t.put("StatusDesc", desc);
        t.put("ms", ms);
        return t;
    }

    private static List<JSONObject> messages(Store store, String orderID) {
        List<JSONObject> list = new ArrayList<>(store.where("orderMessages", "orderID", orderID));
        list.sort(Comparator.comparingLong(m -> -m.getLongValue("createMs")));
        return list;
    }

    private static JSONObject message(JSONObject m) {
        JSONObject v = new JSONObject(true);
        v.put("senderID", m.getString("senderID"));
        v.put("senderName", m.getString("senderName"));
        v.put("avatarPic", str(m.getString("avatarPic")));
        v.put("comment", m.getString("comment"));
        v.put("type", m.getIntValue("type"));
        return v;
    }

    private static JSONObject appeal(Store store, String orderID) {
        for (JSONObject a : store.where("orderAppeals", "OrderID", orderID)) {
            if (!a.getBooleanValue("cancelled")) {
                return a;
            }
        }
        return null;
    }

    private static JSONObject region(JSONArray list, String code) {
        if (list != null) {
            for (Object r : list) {
                if (((JSONObject) r).getString("code").equals(code)) {
                    return (JSONObject) r;
                }
            }
        }
        return null;
    }

    private static String address(JSONObject o) {
        return str(o.getString("countryName")) + str(o.getString("stateName")) + str(o.getString("cityName")) + " "
                + str(o.getString("receiverDetail"));
    }

    private static int quantity(JSONObject o) {
        int n = 0;
        for (Object d : o.getJSONArray("details")) {
            n += ((JSONObject) d).getIntValue("quantity");
        }
        return n;
    }

    private static BigDecimal price(JSONObject o) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Object d : o.getJSONArray("details")) {
            sum = sum.add(((JSONObject) d).getBigDecimal("price").multiply(BigDecimal.valueOf(((JSONObject) d).getIntValue("quantity"))));
        }
        return money(sum.subtract(money(o.getBigDecimal("couponAmount"))).subtract(money(o.getBigDecimal("offCutAmount"))));
    }

    private static int weight(JSONObject o) {
        int grams = 0;
        for (Object d : o.getJSONArray("details")) {
            grams += ((JSONObject) d).getIntValue("weight") * ((JSONObject) d).getIntValue("quantity");
        }
        return grams;
    }

    /** The freight and tax an order's transport charged. */
    private static BigDecimal fee(JSONObject o) {
        return money(money(o.getBigDecimal("actualTransferFee")).add(money(o.getBigDecimal("actualTaxFee"))));
    }

    private static JSONObject result(String code, String msg) {
        JSONObject r = new JSONObject(true);
        r.put("ResultCode", code);
        r.put("ResultMsg", msg);
        return r;
    }
}
