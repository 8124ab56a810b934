package hyitong.server;

import static hyitong.server.Req.blank;
import static hyitong.server.Req.date;
import static hyitong.server.Req.integer;
import static hyitong.server.Req.money;
import static hyitong.server.Req.status;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Endpoints of the account and wallet screens (activity/login register, activity/mine, the "my"
 * page's models): registration and its SMS codes, the mailed code of a forgotten password, the
 * calling-code countries, profile and pictures, slogan, supplier application, messages, feedback,
 * login and pay passwords, the bound phone, the wallet (balance, bills, recharge records,
 * withdrawals to a bank card and their saved accounts, transfers between members, international
 * remittance) and the bank payment page.
 * Tables: "members" (key MemberID; the wallet is the row's Balance, SumConsumeMoney, CertGrade
 * (0 = not certified) and PayPassword; MsgReadMs = when the messages were last read), "smsMessages",
 * "mails", "memberPics", "messages", "payRecords", "rechargeRecords", "withdrawals", "memberAccounts",
 * "remittances", "feedbacks"; "withdrawSettings" (seeded from account.withdrawal).
 * Seed (key "account"): countries, banks, systemMessages (sent to every member), withdrawal.
 */
final class AccountApi {
    /** Withdrawals to a bank card a member may make a day; the amount must be more than this minimum. */
    private static final int DAILY_WITHDRAWALS = 3;
    private static final BigDecimal WITHDRAW_MIN = new BigDecimal("10");
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(StubServer server) {
        Store store = server.store();
        JSONObject seed = store.seed("account");
        store.insert("withdrawSettings", (JSONObject) JSON.parse(seed.getJSONObject("withdrawal").toJSONString()));

        // ---- registration, codes, countries

        // Status "0" = a member has this mobile, "1" = free.
        server.handle("/api/Account/CheckMobileIsAvailable", req ->
                status(req.store().find("members", "Mobile", req.p("Mobile")) != null ? "0" : "1"));

        // The app makes the code and sends it as contents; mobile is the calling code and the number.
        // resultCode "0" sent, "1" failed (no code), "2" not a phone number.
        server.handle("/mobileMsg/sendSMSCodeInAPP", req -> {
            JSONObject c = req.json("condition");
            String mobile = c == null ? null : c.getString("mobile");
            if (mobile == null || !mobile.matches("\\d{7,20}")) {
                return resultCode("2", "手机号码错误");
            }
            if (blank(c.getString("contents"))) {
                return resultCode("1", "短信发送失败");
            }
            JSONObject sms = new JSONObject();
            sms.put("mobile", mobile);
            sms.put("countryType", c.getString("countryType"));
            sms.put("contents", c.getString("contents"));
            sms.put("createMs", System.currentTimeMillis());
            // The code is only stored in smsMessages, where lastSms reads it back. No text message
            // goes out, unlike the real endpoint, which sends it.
            req.store().insert("smsMessages", sms);
            return resultCode("0", "短信已发送");
        });

        // Status "0" registered (the new member), "1" failed, "2" the mobile is taken.
        server.handle("/api/Account/Register", req -> {
            JSONObject p = req.json("ParamRegister");
            if (p == null || blank(p.getString("Mobile")) || blank(p.getString("Password"))) {
                return status("1");
            }
            if (req.store().find("members", "Mobile", p.getString("Mobile")) != null) {
                return status("2");
            }
            JSONObject m = new JSONObject();
            m.put("LoginName", p.getString("Mobile"));
            m.put("Password", p.getString("Password"));
            m.put("Mobile", p.getString("Mobile"));
            m.put("MobileCountryCode", p.getString("MobileCountryCode"));
            m.put("DeviceID", p.getString("DeviceID"));
            m.put("UserType", str(p.getString("UserType"), "2"));
            m.put("MerchantType", "1");
            m.put("MemberName", p.getString("Mobile"));
            m.put("AvatarPic", "");
            m.put("Slogan", "");
            m.put("IsUpgradeToDistributor", false);
            m.put("IsCanSetSalesPrice", "true");
            m.put("Balance", BigDecimal.ZERO);
            m.put("CertGrade", 0);
            req.store().insert("members", "MemberID", m);
            message(req.store(), m.getString("MemberID"), "欢迎注册旅包！");
            JSONObject r = status("0");
            for (String k : new String[] {"LoginName", "MemberID", "Mobile", "UserType", "MemberName", "IsCanSetSalesPrice", "AvatarPic"}) {
                r.put(k, m.get(k));
            }
            return r;
        });

        // A code mailed to the member whose email this is: Status "0" sent, "1" no member has it.
        server.handle("/api/Account/GetMailVerifyCode", req -> {
            JSONObject m = findIgnoreCase(req.store(), "Email", req.p("Email"));
            if (m == null) {
                return status("1");
            }
            JSONObject mail = new JSONObject();
            mail.put("Email", m.getString("Email"));
            mail.put("Code", String.format("%06d", RANDOM.nextInt(1_000_000)));
            mail.put("createMs", System.currentTimeMillis());
            // The code is only stored in mails, where RetrievePwd reads it through lastCode. No
            // mail is sent, unlike the real endpoint, which mails it.
            req.store().insert("mails", mail);
            return status("0");
        });

        // ParamsInfo {Phone: the account (email, mobile or login name), Email: the code it got,
        // Password}: Status "0" reset, "1" wrong code, "2" no such account.
        server.handle("/api/Account/RetrievePwd", req -> {
            JSONObject p = req.json("ParamsInfo");
            JSONObject m = p == null ? null : byAccount(req.store(), p.getString("Phone"));
            if (m == null) {
                return status("2");
            }
            String code = p.getString("Email");
            boolean right = code != null && (code.equals(lastCode(req.store(), "mails", "Email", m.getString("Email"), "Code"))
                    || code.equals(lastSms(req.store(), m.getString("Mobile"))));
            if (!right) {
                return status("1");
            }
            m.put("Password", p.getString("Password"));
            return status("0");
        });

        // The calling codes (Gson in the app: the keys are its field names).
        server.handle("/common/selectCountry", req -> seed.getJSONArray("countries"));

        // ---- profile

        // "0", or {"BuyerInfo": the member's profile and the supplier applied to}.
        server.handle("/api/Buyer/GetBuyerInfo", req -> {
            JSONObject m = req.store().find("members", "MemberID", req.p("buyerID"));
            if (m == null) {
                return "0";
            }
            JSONObject b = new JSONObject(true);
            b.put("BuyerID", m.getString("MemberID"));
            b.put("MemberID", m.getString("MemberID"));
            b.put("NickName", m.getString("MemberName"));
            b.put("BuyerName", m.getString("MemberName"));
            for (String k : new String[] {"Email", "Sex", "QQ", "WeChat", "Slogan", "IDNumber", "AvatarPic", "CountryCode",
                    "StateCode", "CityCode", "CountryName", "StateName", "CityName", "SupplierID", "SupplierName"}) {
                b.put(k, m.get(k));
            }
            b.put("ApplySupplierStatus", m.getIntValue("ApplySupplierStatus"));
            JSONObject r = new JSONObject();
            r.put("BuyerInfo", b);
            return r;
        });

        // BuyerInfo: the profile form (fastjson of BuyerInfoModel). Status "0" saved, "1" failed.
        server.handle("/api/Buyer/UpdateBuyerInfo", req -> {
            JSONObject b = req.json("BuyerInfo");
            JSONObject m = b == null ? null : req.store().find("members", "MemberID", b.getString("MemberID"));
            if (m == null || blank(b.getString("NickName"))) {
                return status("1");
            }
            m.put("MemberName", b.getString("NickName"));
            for (String k : new String[] {"Email", "Sex", "QQ", "WeChat", "Slogan", "IDNumber", "CountryCode", "StateCode", "CityCode"}) {
                m.put(k, str(b.getString(k), ""));
            }
            // the names of the codes, from the region tree
            JSONArray tree = req.store().seed("orders").getJSONArray("addressCodes");
            JSONObject country = node(tree, m.getString("CountryCode"));
            JSONObject state = country == null ? null : node(country.getJSONArray("children"), m.getString("StateCode"));
            JSONObject city = state == null ? null : node(state.getJSONArray("children"), m.getString("CityCode"));
            m.put("CountryName", country == null ? "" : country.getString("name"));
            m.put("StateName", state == null ? "" : state.getString("name"));
            m.put("CityName", city == null ? "" : city.getString("name"));
            return status("0");
        });

        // condition {memberID, slogan}: resultCode "0" saved, "1" failed.
        server.handle("/member/saveSlogan", req -> {
            JSONObject c = req.json("condition");
            JSONObject m = c == null ? null : req.store().find("members", "MemberID", c.getString("memberID"));
            if (m == null || blank(c.getString("slogan"))) {
                return resultCode("1", "保存失败");
            }
            m.put("Slogan", c.getString("slogan"));
            return resultCode("0", "保存成功");
        });

        // A picture the app put in the object store, by file name: PicType 5 avatar (becomes the
        // member's AvatarPic), 2 ID card, 3 agreement, 4 bill.
        server.handle("/api/Utility/UploadMemberPicV2", req -> {
            JSONObject m = req.store().find("members", "MemberID", req.p("MemberID"));
            String type = req.p("PicType");
            if (m == null || blank(req.p("FileName")) || !List.of("2", "3", "4", "5").contains(type)) {
                return status("1");
            }
            String folder = "5".equals(type) ? "Avatar" : "2".equals(type) ? "IDCard" : "Account";
            JSONObject pic = new JSONObject();
            pic.put("MemberID", m.getString("MemberID"));
            pic.put("PicType", type);
            pic.put("PicUrl", "SharePic/BuyerPhoto/" + folder + "/" + req.p("FileName"));
            req.store().insert("memberPics", "PicID", pic);
            if ("5".equals(type)) {
                m.put("AvatarPic", pic.getString("PicUrl"));
            }
            JSONObject r = status("0");
            r.put("PicID", pic.getString("PicID"));
            r.put("PicUrl", pic.getString("PicUrl"));
            return r;
        });
        server.handle("/api/Utility/GetMemberPicList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject pic : req.store().where("memberPics", "MemberID", req.p("MemberID"))) {
                if (pic.getString("PicType").equals(req.p("PicType"))) {
                    JSONObject r = new JSONObject(true);
                    r.put("PicID", pic.getString("PicID"));
                    r.put("PicUrl", pic.getString("PicUrl"));
                    list.add(r);
                }
            }
            return list;
        });
        server.handle("/api/Utility/DeleteMemberPic", req -> {
            for (JSONObject pic : req.store().where("memberPics", "PicID", req.p("PicID"))) {
                if (pic.getString("MemberID").equals(req.p("MemberID"))) {
                    req.store().table("memberPics").remove(pic);
                    return status("0");
                }
            }
            return status("1");
        });

        // keyWords: the supplier's mobile or invite code (its MemberID). resultCode "0" applied
        // (pending: ApplySupplierStatus 1), else resultMsg says why.
        server.handle("/supplier/applyJoinSupplier", req -> {
            JSONObject m = req.store().find("members", "MemberID", req.p("memberID"));
            String key = req.p("keyWords");
            JSONObject s = blank(key) ? null : req.store().find("members", "Mobile", key);
            if (s == null && !blank(key)) {
                s = req.store().find("members", "MemberID", key);
            }
            if (m == null || s == null) {
                return resultCode("1", "未找到该供货方");
            }
            if (s == m) {
                return resultCode("1", "不能添加自己为合伙人");
            }
            if (!blank(m.getString("SupplierID"))) {
                return resultCode("1", "您已提交过申请");
            }
            m.put("SupplierID", s.getString("MemberID"));
            m.put("SupplierName", s.getString("MemberName"));
            m.put("ApplySupplierStatus", 1);
            JSONObject r = resultCode("0", "已提交申请");
            r.put("supplierName", s.getString("MemberName"));
            return r;
        });

        // ---- messages, feedback

        server.handle("/api/Account/GetSystemMsgInfo", req -> {
            JSONObject m = req.store().find("members", "MemberID", req.p("MemberID"));
            long read = m == null ? Long.MAX_VALUE : m.getLongValue("MsgReadMs");
            boolean unread = false;
            for (JSONObject msg : messages(req.store(), seed, req.p("MemberID"))) {
                unread |= msg.getLongValue("createMs") > read;
            }
            JSONObject r = new JSONObject();
            r.put("IsHasNewSystemMsg", unread ? "true" : "false");
            return r;
        });
        server.handle("/api/Account/GetSystemMessageList", req -> {
            if (req.store().find("members", "MemberID", req.p("MemberID")) == null) {
                return new JSONArray();
            }
            JSONArray list = new JSONArray();
            for (JSONObject msg : page(messages(req.store(), seed, req.p("MemberID")), req)) {
                JSONObject r = new JSONObject(true);
                r.put("Content", msg.getString("Content"));
                r.put("CreateDate", date(msg.getLongValue("createMs")));
                list.add(r);
            }
            return list;
        });
        server.handle("/api/Account/ViewSystemMessage", req -> {
            JSONObject m = req.store().find("members", "MemberID", req.p("MemberID"));
            if (m == null) {
                return status("1");
            }
            m.put("MsgReadMs", System.currentTimeMillis());
            return status("0");
        });

        server.handle("/api/Account/AddFeedBack", req -> {
            JSONObject m = req.store().find("members", "MemberID", req.p("MemberID"));
            if (m == null || blank(req.p("Comments"))) {
                return status("1");
            }
            JSONObject f = new JSONObject();
            f.put("MemberID", m.getString("MemberID"));
            f.put("Comments", req.p("Comments"));
            f.put("createMs", System.currentTimeMillis());
            req.store().insert("feedbacks", "FeedBackID", f);
            return status("0");
        });

        // ---- passwords and the bound phone

        server.handle("/api/Account/ChecklsHasLoginPassword", req -> {
            JSONObject m = req.store().find("members", "MemberID", req.p("MemberID"));
            return status(m != null && !blank(m.getString("Password")) ? "1" : "0");
        });
        server.handle("/api/Account/SetLoginPassword", req -> setPassword(req, "Password"));
        server.handle("/api/Account/SetTransactionPassword", req -> setPassword(req, "PayPassword"));
        // the same rule as the freight payment's (OrderApi): "1" = set
        server.handle("/api/Account/ChecklsHasTransactionPassword", req -> {
            JSONObject m = req.store().find("members", "MemberID", req.p("MemberID"));
            return status(m != null && !blank(m.getString("PayPassword")) ? "1" : "0");
        });
        // "0" = right
        server.handle("/api/Account/CheckIsTransactionPasswordRight", req -> {
            JSONObject m = req.store().find("members", "MemberID", req.p("MemberID"));
            return status(m != null && !blank(m.getString("PayPassword")) && m.getString("PayPassword").equals(req.p("Password")) ? "0" : "1");
        });
        // ParamsInfo {MemberID, Mobile, Password}: a code must have been sent to the member's phone.
        server.handle("/api/Account/RetrieveTransactionPassword", req -> {
            JSONObject p = req.json("ParamsInfo");
            JSONObject m = p == null ? null : req.store().find("members", "MemberID", p.getString("MemberID"));
            if (m == null || blank(p.getString("Mobile")) || !p.getString("Mobile").equals(m.getString("Mobile"))
                    || lastSms(req.store(), m.getString("Mobile")) == null || !validPassword(p.getString("Password"))) {
                return status("1");
            }
            m.put("PayPassword", p.getString("Password"));
            return status("0");
        });

        // Status "0" changed, "1" failed, "2" another member has the number.
        server.handle("/api/Account/ChangeMobile", req -> {
            JSONObject m = req.store().find("members", "MemberID", req.p("memberID"));
            String mobile = req.p("mobile");
            if (m == null || blank(mobile)) {
                return status("1");
            }
            JSONObject other = req.store().find("members", "Mobile", mobile);
            if (other != null && other != m) {
                return status("2");
            }
            setMobile(m, mobile, req.p("mobileCountryCode"));
            return status("0");
        });

        // ---- wallet

        server.handle("/api/Account/GetMyFinanceAccountInfo", AccountApi::financeAccount);

        server.handle("/api/Account/GetMyPayRecordList", req -> {
            JSONArray list = new JSONArray();
            List<JSONObject> rows = new ArrayList<>(req.store().where("payRecords", "MemberID", req.p("MemberID")));
            rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("createMs")).reversed());
            for (JSONObject rec : page(rows, req)) {
                JSONObject r = new JSONObject(true);
                r.put("FormID", rec.getString("FormID"));
                r.put("PayRecordName", rec.getString("PayRecordName"));
                r.put("PayMoney", rec.getString("PayMoney"));
                r.put("PayType", rec.getString("PayType"));
                r.put("CreateDate", date(rec.getLongValue("createMs")));
                list.add(r);
            }
            return list;
        });

        // The bank's payment page a recharge record is paid on; bank payment can't be made here.
        server.handleUnsigned("/unionPay/payPage", req -> {
            JSONObject rec = req.store().find("rechargeRecords", "rechargeRecordID", req.p("rechargeRecordID"));
            String body = rec == null ? "<p>支付记录不存在</p>"
                    : "<p>银联支付 " + rec.getString("amount") + " 元（记录 " + rec.getString("rechargeRecordID")
                    + "）</p><p>银联支付暂不可用，此记录未支付。</p>";
            return new StubServer.Raw(200, "text/html; charset=utf-8",
                    ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8), Map.of());
        });

        server.handle("/rechargeRecord/getWithdrawNum", req -> {
            JSONObject m = req.store().find("members", "MemberID", req.p("memberID"));
            JSONObject r = new JSONObject(true);
            r.put("withDrawNum", withdrawalsToday(req.store(), req.p("memberID")));
            r.put("certGrade", m == null ? 0 : m.getIntValue("CertGrade"));
            return r;
        });

        // Whether withdrawals are open now (table withdrawSettings): Status "1" closed, with ErrorMsg.
        server.handle("/api/Account/CheckIsCanWithdraw", req -> {
            JSONObject s = req.store().table("withdrawSettings").get(0);
            if (s.getBooleanValue("open")) {
                return status("0");
            }
            JSONObject r = status("1");
            r.put("ErrorMsg", s.getString("closedMsg"));
            return r;
        });

        server.handle("/common/getBankList", req -> seed.getJSONArray("banks"));

        // withdrawInfo: fastjson of AccountModel. resultCode "0" booked (the amount leaves the
        // balance; a new card is saved as an account), else "1" with resultMsg.
        server.handle("/rechargeRecord/withdrawDeposit", req -> {
            JSONObject w = req.json("withdrawInfo");
            JSONObject m = w == null ? null : req.store().find("members", "MemberID", w.getString("memberId"));
            BigDecimal amount = w == null ? null : decimal(w.getString("amount"));
            if (m == null || amount == null) {
                return resultCode("1", "余额申请失败");
            }
            if (amount.compareTo(WITHDRAW_MIN) <= 0) {
                return resultCode("1", "金额超过10元可余额申请");
            }
            if (amount.compareTo(balance(m)) > 0) {
                return resultCode("1", "申请金额不能大于余额");
            }
            if (withdrawalsToday(req.store(), m.getString("MemberID")) >= DAILY_WITHDRAWALS) {
                return resultCode("1", "当天余额申请次数不可超过3次");
            }
            String card = str(w.getString("cardNumber"), "");
            if (blank(w.getString("cardHolder")) || !card.matches("\\d{10,30}") || !isBank(seed, w.getString("bankName"))) {
                return resultCode("1", "银行账户信息不正确");
            }
            m.put("Balance", balance(m).subtract(amount));
            JSONObject d = new JSONObject();
            d.put("MemberID", m.getString("MemberID"));
            d.put("amount", money(amount));
            d.put("cardHolder", w.getString("cardHolder"));
            d.put("cardNumber", card);
            d.put("bankName", w.getString("bankName"));
            d.put("maid", w.getString("maid"));
            d.put("day", LocalDate.now(ZoneId.systemDefault()).toString());
            d.put("createMs", System.currentTimeMillis());
            req.store().insert("withdrawals", "WithdrawID", d);
            if (blank(w.getString("maid")) && account(req.store(), m.getString("MemberID"), w.getString("cardHolder"), card, w.getString("bankName")) == null) {
                JSONObject a = new JSONObject(true);
                a.put("memberId", m.getString("MemberID"));
                a.put("type", str(w.getString("type"), "1"));
                a.put("cardHolder", w.getString("cardHolder"));
                a.put("cardNumber", card);
                a.put("bankName", w.getString("bankName"));
                req.store().insert("memberAccounts", "maid", a);
            }
            payRecord(req.store(), m.getString("MemberID"), "余额申请", amount, "1");
            message(req.store(), m.getString("MemberID"), "您申请的" + money(amount) + "元已提交，预计24小时以内到账。");
            return resultCode("0", "余额申请已提交");
        });

        server.handle("/rechargeRecord/getMemberAccountList", req -> {
            JSONArray list = new JSONArray();
            for (JSONObject a : req.store().where("memberAccounts", "memberId", req.p("memberID"))) {
                if (blank(req.p("accountType")) || req.p("accountType").equals(a.getString("type"))) {
                    list.add(a);
                }
            }
            return list;
        });
        server.handle("/rechargeRecord/deleteMemberAccount", req -> {
            JSONObject a = req.store().find("memberAccounts", "maid", req.p("maid"));
            if (a == null) {
                return resultCode("1", "账户不存在");
            }
            req.store().table("memberAccounts").remove(a);
            return resultCode("0", "删除成功");
        });

        // A member by mobile, login name or member id: Status "0" with the member, "1" none.
        server.handle("/api/Account/GetMemberByAccount", req -> {
            JSONObject m = byAccount(req.store(), req.p("Account"));
            if (m == null) {
                return status("1");
            }
            JSONObject r = status("0");
            r.put("MemberID", m.getString("MemberID"));
            r.put("MemberNickName", m.getString("MemberName"));
            r.put("MemberName", m.getString("MemberName"));
            r.put("Mobile", m.getString("Mobile"));
            r.put("AvatarPic", m.getString("AvatarPic"));
            return r;
        });

        // transferInfo {MemberID, TargetMemberID, AccountType, Amount}: Status "0" moved, else ErrorMsg.
        server.handle("/api/Account/TransferAccounts", req -> {
            JSONObject t = req.json("transferInfo");
            JSONObject from = t == null ? null : req.store().find("members", "MemberID", t.getString("MemberID"));
            JSONObject to = t == null ? null : req.store().find("members", "MemberID", t.getString("TargetMemberID"));
            BigDecimal amount = t == null ? null : decimal(t.getString("Amount"));
            if (from == null || to == null) {
                return error("1", "会员不存在");
            }
            if (from == to) {
                return error("1", "不能向自己转账");
            }
            if (amount == null || amount.signum() <= 0) {
                return error("1", "转账金额不正确");
            }
            if (amount.compareTo(balance(from)) > 0) {
                return error("1", "余额不足");
            }
            from.put("Balance", balance(from).subtract(amount));
            to.put("Balance", balance(to).add(amount));
            payRecord(req.store(), from.getString("MemberID"), "转账给" + to.getString("MemberName"), amount, "1");
            payRecord(req.store(), to.getString("MemberID"), "收到" + from.getString("MemberName") + "的转账", amount, "2");
            message(req.store(), to.getString("MemberID"), from.getString("MemberName") + "向您转账" + money(amount) + "元。");
            return status("0");
        });

        // payInfo: fastjson of InternationalRemittanceModel. Status "0" accepted (the amount leaves
        // the balance), "1" failed, "2" the balance is too low.
        server.handle("/api/Account/InternationalRemittance", req -> {
            JSONObject p = req.json("payInfo");
            JSONObject m = p == null ? null : req.store().find("members", "MemberID", p.getString("MemberID"));
            BigDecimal amount = p == null ? null : decimal(p.getString("Amount"));
            if (m == null || amount == null || amount.signum() <= 0) {
                return status("1");
            }
            for (String k : new String[] {"OBEName", "BusinessCountry", "SWIFTCode", "SWIFTName", "SWIFTAddress",
                    "AccountNumber", "AccountName", "CollectionAccountCountries", "MobilePhone", "ContactInfo"}) {
                if (blank(p.getString(k))) {
                    return status("1");
                }
            }
            if (amount.compareTo(balance(m)) > 0) {
                return status("2");
            }
            m.put("Balance", balance(m).subtract(amount));
            JSONObject r = new JSONObject();
            r.putAll(p);
            r.put("createMs", System.currentTimeMillis());
            req.store().insert("remittances", "RemittanceID", r);
            payRecord(req.store(), m.getString("MemberID"), "国际汇付", amount, "1");
            return status("0");
        });

        // ---- start (helper "start"): the demo members of seed key "start", login, binding a phone

        for (Object o : store.seed("start").getJSONArray("members")) {
            JSONObject demo = (JSONObject) o;
            if (store.find("members", "LoginName", demo.getString("LoginName")) == null) {
                store.insert("members", "MemberID", (JSONObject) JSON.parse(demo.toJSONString()));
            }
        }

        // loginInfo {LoginName (login name or mobile), Password, UserType}: Status "0" with the
        // member's fields, "1" wrong password, "2" no such account.
        server.handle("/api/Account/Login", req -> {
            JSONObject p = req.json("loginInfo");
            String account = p == null ? null : p.getString("LoginName");
            JSONObject m = blank(account) ? null : req.store().find("members", "LoginName", account.trim());
            if (m == null && !blank(account)) {
                m = req.store().find("members", "Mobile", account.trim());
            }
            if (m == null) {
                return status("2");
            }
            if (!String.valueOf(m.getString("Password")).equals(p.getString("Password"))) {
                return status("1");
            }
            JSONObject r = status("0");
            for (String k : new String[] {"MemberID", "LoginName", "Mobile", "MobileCountryCode", "MerchantType", "UserType",
                    "Slogan", "MemberName", "AvatarPic", "IsUpgradeToDistributor", "IsCanSetSalesPrice"}) {
                r.put(k, m.get(k));
            }
            return r;
        });

        // memberID, mobile, mobileCountryCode, password (the login password it gets): Status "0"
        // bound, "1" failed, "2" another member has the mobile.
        server.handle("/api/Account/BindMobile", req -> {
            JSONObject m = req.store().find("members", "MemberID", req.p("memberID"));
            if (m == null || blank(req.p("mobile")) || !validPassword(req.p("password"))) {
                return status("1");
            }
            JSONObject other = req.store().find("members", "Mobile", req.p("mobile"));
            if (other != null && other != m) {
                return status("2");
            }
            setMobile(m, req.p("mobile"), req.p("mobileCountryCode"));
            m.put("Password", req.p("password"));
            return status("0");
        });
    }

    /**
     * The member's finance account (the wallet, the "my" page, the transfer and the freight
     * payment read it): Balance, SumConsumeMoney, CertGrade, CanWithdrawAmount (the whole balance).
     */
    static Object financeAccount(Req req) {
        JSONObject m = req.store().find("members", "MemberID", req.p("MemberID"));
        if (m == null) {
            return StubServer.refusal("会员不存在");
        }
        JSONObject r = new JSONObject(true);
        r.put("MemberID", m.getString("MemberID"));
        r.put("Balance", balance(m));
        r.put("SumConsumeMoney", money(m.getBigDecimal("SumConsumeMoney")));
        r.put("CertGrade", m.getIntValue("CertGrade"));
        r.put("CanWithdrawAmount", balance(m));
        return r;
    }

    /**
     * transactionInfo {memberID, amount, orderIDs, couponID, rechargeType, rechargePlatForm, appType}
     * of a recharge (rechargeType "1"; platform 1 Alipay, 2 WeChat, 4 bank): a recharge record,
     * unpaid until the platform pays it (which can't happen here). Status "0" with RechargeRecordID
     * (WxPaySign stays empty: no WeChat merchant to sign with), "1" failed.
     */
    static Object recharge(Req req) {
        JSONObject t = req.json("transactionInfo");
        if (t == null || !"1".equals(t.getString("rechargeType"))) {
            return StubServer.refusal("不支持的交易类型");
        }
        JSONObject m = req.store().find("members", "MemberID", t.getString("memberID"));
        BigDecimal amount = decimal(t.getString("amount"));
        if (m == null || amount == null || amount.signum() <= 0 || !List.of("1", "2", "4").contains(t.getString("rechargePlatForm"))) {
            return status("1");
        }
        JSONObject record = new JSONObject();
        record.put("memberID", m.getString("MemberID"));
        record.put("orderIDs", "");
        record.put("amount", money(amount));
        record.put("rechargeType", "1");
        record.put("rechargePlatForm", t.getString("rechargePlatForm"));
        record.put("paid", false);
        req.store().insert("rechargeRecords", "rechargeRecordID", record);
        JSONObject r = status("0");
        r.put("RechargeRecordID", record.getString("rechargeRecordID"));
        r.put("WxPaySign", "");
        return r;
    }

    private static Object setPassword(Req req, String key) {
        JSONObject m = req.store().find("members", "MemberID", req.p("MemberID"));
        if (m == null || !validPassword(req.p("NewPassword"))) {
            return status("2");
        }
        if (!blank(m.getString(key)) && !m.getString(key).equals(req.p("OldPassword"))) {
            return status("1");
        }
        m.put(key, req.p("NewPassword"));
        return status("0");
    }

    /** A new mobile; a login name that was the old mobile (register sets it so) becomes the new one. */
    private static void setMobile(JSONObject m, String mobile, String countryCode) {
        if (String.valueOf(m.getString("Mobile")).equals(m.getString("LoginName"))) {
            m.put("LoginName", mobile);
        }
        m.put("Mobile", mobile);
        m.put("MobileCountryCode", countryCode);
    }

    private static boolean validPassword(String p) {
        return p != null && p.length() >= 6 && p.length() <= 18;
    }

    private static JSONObject byAccount(Store store, String account) {
        if (blank(account)) {
            return null;
        }
        for (String k : new String[] {"Mobile", "LoginName", "MemberID"}) {
            JSONObject m = store.find("members", k, account);
            if (m != null) {
                return m;
            }
        }
        return findIgnoreCase(store, "Email", account);
    }

    private static JSONObject findIgnoreCase(Store store, String key, String value) {
        if (blank(value)) {
            return null;
        }
        for (JSONObject m : store.table("members")) {
            if (value.trim().equalsIgnoreCase(Store.str(m, key))) {
                return m;
            }
        }
        return null;
    }

    private static String lastCode(Store store, String table, String key, String value, String codeKey) {
        String code = null;
        if (value != null) {
            for (JSONObject r : store.table(table)) {
                if (value.equalsIgnoreCase(Store.str(r, key))) {
                    code = Store.str(r, codeKey);
                }
            }
        }
        return code;
    }

    /** The code last sent by SMS to that number (sent as calling code + number). */
    private static String lastSms(Store store, String mobile) {
        String code = null;
        if (!blank(mobile)) {
            for (JSONObject r : store.table("smsMessages")) {
                if (r.getString("mobile").endsWith(mobile)) {
                    code = r.getString("contents");
                }
            }
        }
        return code;
    }

    /** The member's messages and those sent to every member (seed systemMessages, "ago" in minutes), newest first. */
    private static List<JSONObject> messages(Store store, JSONObject seed, String memberID) {
        List<JSONObject> list = new ArrayList<>(store.where("messages", "MemberID", memberID));
        long now = System.currentTimeMillis();
        for (Object o : seed.getJSONArray("systemMessages")) {
            JSONObject s = (JSONObject) o;
            JSONObject msg = new JSONObject();
            msg.put("Content", s.getString("Content"));
            msg.put("createMs", START - s.getLongValue("ago") * 60_000L);
            list.add(msg);
        }
        list.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("createMs")).reversed());
        return list;
    }

    /** When the server started: the broadcast messages are dated from it. */
    private static final long START = System.currentTimeMillis();

    private static void message(Store store, String memberID, String content) {
        JSONObject msg = new JSONObject();
        msg.put("MemberID", memberID);
        msg.put("Content", content);
        msg.put("createMs", System.currentTimeMillis());
        store.insert("messages", msg);
    }

    /** PayType "1" money out, "2" money in. */
    private static void payRecord(Store store, String memberID, String name, BigDecimal amount, String payType) {
        JSONObject r = new JSONObject();
        r.put("MemberID", memberID);
        r.put("PayRecordName", name);
        r.put("PayMoney", money(amount).toPlainString());
        r.put("PayType", payType);
        r.put("createMs", System.currentTimeMillis());
        store.insert("payRecords", "FormID", r);
    }

    /** The page (PageIndex from 1, PageSize) of the rows. */
    private static List<JSONObject> page(List<JSONObject> rows, Req req) {
        return Req.page(rows, integer(req.p("PageIndex"), 1), integer(req.p("PageSize"), 10));
    }

    private static int withdrawalsToday(Store store, String memberID) {
        String today = LocalDate.now(ZoneId.systemDefault()).toString();
        int n = 0;
        for (JSONObject d : store.where("withdrawals", "MemberID", memberID)) {
            if (today.equals(d.getString("day"))) {
                n++;
            }
        }
        return n;
    }

    private static JSONObject account(Store store, String memberID, String holder, String card, String bank) {
        for (JSONObject a : store.where("memberAccounts", "memberId", memberID)) {
            if (card.equals(a.getString("cardNumber")) && String.valueOf(holder).equals(a.getString("cardHolder"))
                    && String.valueOf(bank).equals(a.getString("bankName"))) {
                return a;
            }
        }
        return null;
    }

    private static boolean isBank(JSONObject seed, String name) {
        for (Object b : seed.getJSONArray("banks")) {
            if (((JSONObject) b).getString("bankName").equals(name)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject node(JSONArray list, String code) {
        if (list == null || blank(code)) {
            return null;
        }
        for (Object o : list) {
            if (code.equals(((JSONObject) o).getString("code"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static BigDecimal balance(JSONObject m) {
        return money(m.getBigDecimal("Balance"));
    }

    private static BigDecimal decimal(String s) {
        try {
            return s == null ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JSONObject error(String status, String msg) {
        JSONObject r = status(status);
        r.put("ErrorMsg", msg);
        return r;
    }

    private static JSONObject resultCode(String code, String msg) {
        JSONObject r = new JSONObject(true);
        r.put("resultCode", code);
        r.put("resultMsg", msg);
        return r;
    }

    private static String str(String s, String def) {
        return s == null ? def : s;
    }
}
