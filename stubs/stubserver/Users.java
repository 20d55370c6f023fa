/*
 * Stands in for the app's API server, user side: SMS codes and login, profile, member levels,
 * message tips, referrals, and each user's contracts (tenant type "1", owner type "2") with their
 * bills, bill payment, locks, housekeepers and owner profits.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.ApiServer.Refused;
import static stubserver.ApiServer.Req;
import static stubserver.ApiServer.o;
import static stubserver.ApiServer.page;
import static stubserver.ApiServer.str;

class Users {
    private final JsonObject data;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> contracts = new ArrayList<>();
    private final List<JsonObject> bills = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    // phone -> last SMS code sent
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    /**
     * Users, contracts and bills are held in memory only, so new users, profile edits and orders
     * are lost when this stub stops. These lists hold the same objects as data, so edits also show
     * up there.
     */
    Users(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("users")) {
            users.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("contracts")) {
            contracts.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("bills")) {
            bills.add(e.getAsJsonObject());
        }
    }

    String smsCode(String phone) {
        return codes.get(phone);
    }

    void newMessage(String phone) {
        user(phone).addProperty("readPointTips", 1);
    }

    /**
     * The result for path, or null when the path is not a user call.
     */
    JsonElement handle(String path, Req r) {
        switch (path) {
            case "/v2/cotton/user/get_code": {
                String phone = phone(r);
                if (!phone.matches("1\\d{10}")) {
                    throw new Refused("400", "手机号格式不正确");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(phone, code);
                // The code is only printed to the console and kept in codes rather than sent as an
                // SMS, so a test or developer reads it from the log or through smsCode.
                System.out.println("[stubserver] SMS code for " + phone + ": " + code);
                return o("phone", phone);
            }
            case "/v2/cotton/user/app_login":
                return login(r);
            case "/v2/cotton/user/set_user_info": {
                JsonObject u = user(r.s("phone"));
                if (!r.s("nickname").isEmpty()) {
                    u.addProperty("name", r.s("nickname"));
                }
                if (!r.s("pic").isEmpty()) {
                    u.addProperty("pic", r.s("pic"));
                }
                return loginBean(u, false, r);
            }
            case "/v2/cotton/user_center/get_info":
                return info(user(r.s("phone")), r);
            case "/v2/cotton/user/get_memberList": {
                JsonArray levels = data.getAsJsonArray("memberLevels").deepCopy();
                for (JsonElement e : levels) {
                    JsonObject level = e.getAsJsonObject();
                    level.addProperty("pic", r.url(str(level, "pic")));
                    level.addProperty("activatePic", r.url(str(level, "activatePic")));
                }
                return o("memberLevelList", levels);
            }
            case "/v2/cotton/cotton_user_circlering/get_message_tips":
                for (JsonObject u : users) {
                    if (str(u, "houseUserId").equals(r.s("houseUserId"))) {
                        return o("messageType", u.get("messageType").getAsInt(),
                                "readPointTips", u.get("readPointTips").getAsInt());
                    }
                }
                throw new Refused("404", "用户不存在");
            case "/v2/cotton/friend_recommendation/queryMyRecommendCode":
                return o("recommendCode", str(user(r.s("phone")), "recommendCode"));
            case "/v2/cotton/friend_recommendation/queryMyRecommendUser": {
                String code = str(user(r.s("phone")), "recommendCode");
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject u : users) {
                    if (code.equals(str(u, "referrer"))) {
                        list.add(o("name", str(u, "name"), "phone", str(u, "phone")));
                    }
                }
                return o("list", page(list, r));
            }
            case "/v2/cotton/user_center/get_compact_house_list": {
                String phone = phone(r);
                String type = "2".equals(r.s("type")) ? "2" : "1";
                JsonArray list = new JsonArray();
                for (JsonObject c : contracts) {
                    if (phone.equals(str(c, "phone")) && type.equals(str(c, "type"))) {
                        list.add(o("compactId", str(c, "compactId"), "houseId", str(c, "houseId"),
                                "parentHouseId", str(c, "parentHouseId"), "zukeName", str(c, "zukeName"),
                                "buildingInfo", str(c, "buildingInfo"), "districtName", str(c, "districtName")));
                    }
                }
                return o("list", list);
            }
            case "/v2/cotton/user_center/get_compact_house_info": {
                JsonObject c = contract(r.s("compactId"));
                JsonObject detail = o("compactId", str(c, "compactId"), "path", r.url(str(c, "path")));
                for (String key : new String[]{"type", "houseId", "districtName", "buildingInfo", "floorArea",
                        "houseInfo", "term", "no", "rent", "deposit", "signTime", "zukeName"}) {
                    detail.addProperty(key, str(c, key));
                }
                return detail;
            }
            case "/v2/cotton/my_home/get_my_houseKeeper":
                return contract(r.s("compactId")).getAsJsonObject("keeper").deepCopy();
            case "/v2/cotton/user_center/get_lock_info": {
                JsonObject c = contract(r.s("compactId"));
                return o("houseName", str(c, "houseName"), "lockList", c.getAsJsonArray("locks").deepCopy());
            }
            case "/v2/cotton/my_home/myGains": {
                JsonObject c = contract(r.s("compactId"));
                return o("list", c.has("profits") ? c.getAsJsonArray("profits").deepCopy() : new JsonArray());
            }
            case "/v2/cotton/my_home/getMyBill":
                return myBill(r);
            case "/v2/cotton/my_home/bill_payment":
                return payBills(r);
            default:
                return null;
        }
    }

    /**
     * Checks the SMS code; a phone logging in for the first time becomes a new user (isFirst).
     * An optional "recommendCode" names the user who referred them.
     */
    private JsonObject login(Req r) {
        String phone = phone(r);
        if (r.s("code").isEmpty() || !r.s("code").equals(codes.get(phone))) {
            throw new Refused("400", "验证码错误");
        }
        codes.remove(phone);
        JsonObject u = find(phone);
        boolean first = u == null;
        if (first) {
            int n = 1001 + users.size();
            u = o("phone", phone, "name", "用户" + phone.substring(phone.length() - 4), "pic", "",
                    "levelName", str(data.getAsJsonArray("memberLevels").get(0).getAsJsonObject(), "levelName"),
                    "days", 0, "houseUserId", "hu-" + n, "recommendCode", "WX" + n,
                    "referrer", r.s("recommendCode"), "messageType", 1, "readPointTips", 0);
            users.add(u);
        }
        return loginBean(u, first, r);
    }

    private JsonObject loginBean(JsonObject u, boolean first, Req r) {
        JsonObject bean = info(u, r);
        bean.addProperty("isFirst", first);
        bean.addProperty("houseUserId", str(u, "houseUserId"));
        return bean;
    }

    private JsonObject info(JsonObject u, Req r) {
        String compactId = "";
        String ownerCompactId = "";
        for (JsonObject c : contracts) {
            if (str(c, "phone").equals(str(u, "phone"))) {
                if ("1".equals(str(c, "type")) && compactId.isEmpty()) {
                    compactId = str(c, "compactId");
                }
                if ("2".equals(str(c, "type")) && ownerCompactId.isEmpty()) {
                    ownerCompactId = str(c, "compactId");
                }
            }
        }
        return o("phone", str(u, "phone"), "name", str(u, "name"), "pic", r.url(str(u, "pic")),
                "levelName", str(u, "levelName"), "isOwner", !ownerCompactId.isEmpty(),
                "days", u.get("days").getAsInt(), "currentCompactId", compactId,
                "currentOwnerCompactId", ownerCompactId);
    }

    /**
     * Bills of a contract grouped by month: indentType "1" the unpaid ones, "2" the paid ones.
     * allFee is what is still unpaid.
     */
    private JsonObject myBill(Req r) {
        JsonObject c = contract(r.s("compactId"));
        boolean paid = "2".equals(r.s("indentType"));
        BigDecimal allFee = BigDecimal.ZERO;
        Map<String, JsonObject> months = new LinkedHashMap<>();
        for (JsonObject b : bills) {
            if (!str(b, "compactId").equals(str(c, "compactId"))) {
                continue;
            }
            if (!b.get("paid").getAsBoolean()) {
                allFee = allFee.add(new BigDecimal(str(b, "money")));
            }
            if (b.get("paid").getAsBoolean() != paid) {
                continue;
            }
            JsonObject month = months.get(str(b, "time"));
            if (month == null) {
                month = o("time", str(b, "time"), "totalMoney", "0.00", "indentType", paid ? "2" : "1",
                        "payTime", str(b, "payTime"), "balance", new JsonArray());
                months.put(str(b, "time"), month);
            }
            month.getAsJsonArray("balance").add(o("tbsId", str(b, "tbsId"), "key", str(b, "key"), "money", str(b, "money")));
            month.addProperty("totalMoney", new BigDecimal(str(month, "totalMoney")).add(new BigDecimal(str(b, "money"))).toPlainString());
        }
        return o("allFee", allFee.setScale(2).toPlainString(), "list", page(new ArrayList<>(months.values()), r));
    }

    /**
     * Makes an unpaid order for the listed unpaid bills of the contract and answers its pay data.
     */
    private JsonObject payBills(Req r) {
        JsonObject c = contract(r.s("compactId"));
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray ids = new JsonArray();
        for (String id : r.s("tbsIds").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            JsonObject bill = null;
            for (JsonObject b : bills) {
                if (str(b, "tbsId").equals(id.trim()) && str(b, "compactId").equals(str(c, "compactId"))
                        && !b.get("paid").getAsBoolean()) {
                    bill = b;
                }
            }
            if (bill == null) {
                throw new Refused("400", "账单 " + id + " 不存在或已支付");
            }
            amount = amount.add(new BigDecimal(str(bill, "money")));
            ids.add(id.trim());
        }
        if (ids.size() == 0) {
            throw new Refused("400", "请选择账单");
        }
        ApiServer.checkPayType(r.s("type"));
        String orderId = "B-" + (orders.size() + 1);
        orders.add(o("orderId", orderId, "compactId", str(c, "compactId"), "tbsIds", ids, "type", r.s("type"),
                "amount", amount.toPlainString(), "paid", false));
        return ApiServer.payData(r.s("type"), orderId, amount.toPlainString(), r);
    }

    private JsonObject find(String phone) {
        for (JsonObject u : users) {
            if (str(u, "phone").equals(phone)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject user(String phone) {
        if (phone.isEmpty()) {
            throw new Refused("400", "缺少手机号");
        }
        JsonObject u = find(phone);
        if (u == null) {
            throw new Refused("404", "用户不存在");
        }
        return u;
    }

    private JsonObject contract(String compactId) {
        for (JsonObject c : contracts) {
            if (str(c, "compactId").equals(compactId)) {
                return c;
            }
        }
        throw new Refused("404", "合同不存在");
    }

    private static String phone(Req r) {
        if (r.s("phone").isEmpty()) {
            throw new Refused("400", "缺少手机号");
        }
        return r.s("phone");
    }
}
