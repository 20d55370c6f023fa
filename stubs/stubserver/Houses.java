/*
 * Stands in for the app's API server, house side: towns, business areas and metro lines, house
 * lists with their filters, map counts, house detail, collections, viewing appointments and
 * reservations. A whole-rent house is one listing; a shared house shows each room as a listing
 * unless it is let whole (isSharedFlag "1").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.ApiServer.Refused;
import static stubserver.ApiServer.Req;
import static stubserver.ApiServer.o;
import static stubserver.ApiServer.page;
import static stubserver.ApiServer.str;

class Houses {
    private static final String CHAOXIANG = "5045ea9c-c341-446a-ab7b-a635e57f778d";
    private static final String TESE = "04b91d6b-44ca-43ee-870a-e078ac2c6771";
    // status of a listing that can be let
    private static final String FREE = "20";
    // radius in km around a metro station when no kilometre is sent
    private static final double STATION_KM = 1;

    private final JsonObject data;
    private final JsonObject city;
    private final List<JsonObject> towns = new ArrayList<>();
    private final List<JsonObject> houses = new ArrayList<>();
    // phone -> collected listing ids, newest first
    private final Map<String, List<String>> collections = new LinkedHashMap<>();
    private final List<JsonObject> appointments = new ArrayList<>();
    private final List<JsonObject> reservations = new ArrayList<>();
    private int seq = 100;

    Houses(JsonObject data) {
        this.data = data;
        city = data.getAsJsonObject("city");
        for (JsonElement e : data.getAsJsonArray("towns")) {
            towns.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("houses")) {
            houses.add(e.getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("collections").entrySet()) {
            List<String> ids = new ArrayList<>();
            for (JsonElement id : e.getValue().getAsJsonArray()) {
                ids.add(id.getAsString());
            }
            collections.put(e.getKey(), ids);
        }
        for (JsonElement e : data.getAsJsonArray("appointments")) {
            appointments.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("reservations")) {
            reservations.add(e.getAsJsonObject());
        }
    }

    /**
     * The result for path, or null when the path is not a house call.
     */
    JsonElement handle(String path, Req r) {
        switch (path) {
            case "/v2/cotton/house_choiceness/get_app_list":
                return home(r);
            case "/v2/cotton/house/get_district_house_list":
                return houseList(r);
            case "/v2/cotton/house/get_detail":
                return detail(r);
            case "/v2/cotton/house/get_city_house_num":
                return cityCounts(r);
            case "/v2/cotton/house/get_town_house_num":
                return townCounts(r);
            case "/v2/cotton/location/get_town_list": {
                JsonArray list = new JsonArray();
                for (JsonObject t : towns) {
                    list.add(o("id", str(t, "id"), "name", str(t, "name")));
                }
                return o("list", list);
            }
            case "/v2/cotton/location/get_business_area_list": {
                JsonObject town = town(r.s("townId"));
                if (town == null) {
                    throw new Refused("404", "区域不存在");
                }
                JsonArray list = new JsonArray();
                for (JsonElement a : town.getAsJsonArray("areas")) {
                    list.add(o("id", str(a.getAsJsonObject(), "id"), "name", str(a.getAsJsonObject(), "name")));
                }
                return o("list", list);
            }
            case "/v2/cotton/location/get_search_area_list":
                return searchAreas(r);
            case "/v2/cotton/house/get_hot_search": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("hotSearch")) {
                    list.add(o("name", e.getAsString()));
                }
                return o("list", list);
            }
            case "/v2/web/resource/get_list_by_mark": {
                JsonElement list = data.getAsJsonObject("dict").get(r.s("mark"));
                return o("list", list == null ? new JsonArray() : list.deepCopy());
            }
            case "/v2/cotton/location/get_subway":
                return o("list", jsonArray(o("cityname", str(city, "name"), "adcode", str(city, "adcode"),
                        "spell", str(city, "spell"))));
            case "/v2/cotton/location/get_city_subway":
                if (r.s("adcode").equals(str(city, "adcode")) || r.s("spell").equals(str(city, "spell"))) {
                    return o("list", data.getAsJsonArray("subway").deepCopy());
                }
                return o("list", new JsonArray());
            case "/v2/cotton/house/collect":
                return collect(r);
            case "/v2/cotton/house/get_collection_list": {
                List<JsonObject> items = new ArrayList<>();
                for (String id : collected(phone(r, "phone"))) {
                    Listing l = find(id);
                    if (l != null) {
                        items.add(item(l, r));
                    }
                }
                return o("list", page(items, r));
            }
            case "/v2/cotton/my_home/check_pay_config": {
                listing(r.s("houseId"));
                JsonArray list = new JsonArray();
                for (JsonElement type : data.getAsJsonArray("payTypes")) {
                    list.add(o("type", type.getAsInt()));
                }
                return o("list", list);
            }
            case "/v2/cotton/house/order_look_house":
                return appoint(r);
            case "/v2/cotton/house/get_customer_list": {
                String phone = phone(r, "phone");
                List<JsonObject> items = new ArrayList<>();
                for (int i = appointments.size() - 1; i >= 0; i--) {
                    JsonObject a = appointments.get(i);
                    Listing l = find(str(a, "houseId"));
                    if (phone.equals(str(a, "loginPhone")) && l != null) {
                        JsonObject house = item(l, r);
                        items.add(o("id", str(a, "id"), "houseId", l.id, "seeTime", str(a, "seeTime"),
                                "name", str(a, "name"), "phone", str(a, "phone"), "needRemark", str(a, "needRemark"),
                                "picList", house.get("picList"), "house", house));
                    }
                }
                return o("list", page(items, r));
            }
            case "/v2/cotton/house/cancel_order":
                for (JsonObject a : appointments) {
                    if (str(a, "id").equals(r.s("id"))) {
                        appointments.remove(a);
                        return new JsonObject();
                    }
                }
                throw new Refused("404", "预约不存在");
            case "/v2/cotton/house/house_reserve":
                return reserve(r);
            case "/v2/cotton/house/get_book_list_by_phone": {
                String phone = phone(r, "zukePhone");
                List<JsonObject> items = new ArrayList<>();
                for (int i = reservations.size() - 1; i >= 0; i--) {
                    JsonObject b = reservations.get(i);
                    Listing l = find(str(b, "houseId"));
                    if (phone.equals(str(b, "zukePhone")) && l != null) {
                        items.add(o("zukePhone", phone, "zukeName", str(b, "zukeName"), "endtime", str(b, "endtime"),
                                "needRemark", str(b, "needRemark"), "orderId", str(b, "orderId"), "house", item(l, r)));
                    }
                }
                return o("list", page(items, r));
            }
            case "/v2/cotton/house/cancle_book":
                for (JsonObject b : reservations) {
                    if (str(b, "zukePhone").equals(r.s("phone")) && str(b, "houseId").equals(r.s("houseId"))) {
                        reservations.remove(b);
                        return new JsonObject();
                    }
                }
                throw new Refused("404", "预定不存在");
            default:
                return null;
        }
    }

    private JsonObject home(Req r) {
        JsonArray jointRent = new JsonArray();
        JsonArray zmkm = new JsonArray();
        JsonArray discount = new JsonArray();
        for (Listing l : listed()) {
            JsonArray row = l.whole() ? zmkm : jointRent;
            if (row.size() < 6) {
                row.add(item(l, r));
            }
            if (!l.v("discountPrice").isEmpty() && discount.size() < 6) {
                discount.add(item(l, r));
            }
        }
        return o("jointRent", jointRent, "zmkm", zmkm, "discount", discount);
    }

    private JsonObject houseList(Req r) {
        List<Listing> found = new ArrayList<>();
        for (Listing l : listed()) {
            if (matches(l, r)) {
                found.add(l);
            }
        }
        final double[] point = point(r);
        if (point != null) {
            double km = r.s("kilometre").isEmpty() ? STATION_KM : Double.parseDouble(r.s("kilometre"));
            List<Listing> near = new ArrayList<>();
            for (Listing l : found) {
                if (l.distance(point) <= km) {
                    near.add(l);
                }
            }
            found = near;
            Collections.sort(found, new Comparator<Listing>() {
                @Override
                public int compare(Listing a, Listing b) {
                    return Double.compare(a.distance(point), b.distance(point));
                }
            });
        }
        final String sort = r.s("sortType");
        if ("ASC".equalsIgnoreCase(sort) || "DESC".equalsIgnoreCase(sort)) {
            Collections.sort(found, new Comparator<Listing>() {
                @Override
                public int compare(Listing a, Listing b) {
                    int c = Double.compare(a.rent(), b.rent());
                    return "DESC".equalsIgnoreCase(sort) ? -c : c;
                }
            });
        }
        List<JsonObject> items = new ArrayList<>();
        for (Listing l : found) {
            items.add(item(l, r));
        }
        return o("list", page(items, r));
    }

    /**
     * Every filter key the app sends, except the distance ones (see houseList).
     */
    private boolean matches(Listing l, Req r) {
        String cityId = r.s("cityId");
        if (!cityId.isEmpty() && !cityId.equals(str(city, "id")) && !cityId.equals(str(city, "adcode"))) {
            return false;
        }
        if (!r.s("townId").isEmpty() && !r.s("townId").equals(str(l.house, "townId"))) {
            return false;
        }
        if (!r.s("districtId").isEmpty() && !r.s("districtId").equals(str(l.house, "areaId"))) {
            return false;
        }
        if (!r.s("quyuCId").isEmpty() && !r.s("quyuCId").equals(str(l.house, "areaId"))) {
            return false;
        }
        if (!r.s("quyuCName").isEmpty() && !r.s("quyuCName").equals(str(l.area(), "name"))) {
            return false;
        }
        String like = r.s("houseLikeName");
        if (!like.isEmpty() && !(str(l.house, "name").contains(like) || str(l.house, "location").contains(like)
                || str(l.town(), "name").contains(like) || str(l.area(), "name").contains(like))) {
            return false;
        }
        if (!r.s("minMoney").isEmpty() && l.rent() < Double.parseDouble(r.s("minMoney"))) {
            return false;
        }
        if (!r.s("maxMoney").isEmpty() && l.rent() > Double.parseDouble(r.s("maxMoney"))) {
            return false;
        }
        if ("1".equals(r.s("isDiscount")) && l.v("discountPrice").isEmpty()) {
            return false;
        }
        if ("0".equals(r.s("isShared")) && !l.whole() || "1".equals(r.s("isShared")) && l.whole()) {
            return false;
        }
        if (!r.s("shi").isEmpty()) {
            int shi = Integer.parseInt(r.s("shi"));
            if (shi >= 4 ? l.bedrooms() < 4 : l.bedrooms() != shi) {
                return false;
            }
        }
        if (!r.s("chaoxiangId").isEmpty() && !r.s("chaoxiangId").equals(l.v("chaoxiangId"))) {
            return false;
        }
        for (String id : r.s("tese").split(",")) {
            if (!id.trim().isEmpty() && !l.tese().contains(id.trim())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Listings per town, nearest town to lat/lng first when they are sent.
     */
    private JsonObject cityCounts(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : towns) {
            int n = 0;
            for (Listing l : listed()) {
                if (l.house.get("townId").getAsString().equals(str(t, "id")) && matches(l, r)) {
                    n++;
                }
            }
            if (n > 0) {
                list.add(o("quyuAId", str(t, "id"), "quyu", o("id", str(t, "id"), "name", str(t, "name")),
                        "lat", t.get("lat"), "lng", t.get("lng"), "houseNum", n));
            }
        }
        return o("list", byDistance(list, point(r)));
    }

    /**
     * Listings per business area of townId (all towns when empty), nearest first.
     */
    private JsonObject townCounts(Req r) {
        String townId = r.s("townId");
        if (!townId.isEmpty() && town(townId) == null) {
            throw new Refused("404", "区域不存在");
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : towns) {
            if (!townId.isEmpty() && !townId.equals(str(t, "id"))) {
                continue;
            }
            for (JsonElement e : t.getAsJsonArray("areas")) {
                JsonObject a = e.getAsJsonObject();
                int n = 0;
                for (Listing l : listed()) {
                    if (str(l.house, "areaId").equals(str(a, "id")) && matches(l, r)) {
                        n++;
                    }
                }
                if (n > 0) {
                    list.add(o("quyuCId", str(a, "id"), "quyuCName", str(a, "name"), "quyuAId", str(t, "id"),
                            "lat", a.get("lat"), "lng", a.get("lng"), "houseNum", n));
                }
            }
        }
        return o("list", byDistance(list, point(r)));
    }

    private static JsonArray byDistance(List<JsonObject> list, final double[] point) {
        if (point != null) {
            Collections.sort(list, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Double.compare(km(point, a.get("lat").getAsDouble(), a.get("lng").getAsDouble()),
                            km(point, b.get("lat").getAsDouble(), b.get("lng").getAsDouble()));
                }
            });
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            out.add(o);
        }
        return out;
    }

    private JsonObject searchAreas(Req r) {
        String like = r.s("likeName");
        Map<String, String> names = new LinkedHashMap<>();
        if (!like.isEmpty()) {
            for (JsonObject t : towns) {
                if (str(t, "name").contains(like)) {
                    names.put(str(t, "name"), str(t, "id"));
                }
                for (JsonElement a : t.getAsJsonArray("areas")) {
                    if (str(a.getAsJsonObject(), "name").contains(like)) {
                        names.put(str(a.getAsJsonObject(), "name"), str(a.getAsJsonObject(), "id"));
                    }
                }
            }
            for (JsonObject h : houses) {
                if (str(h, "name").contains(like)) {
                    names.put(str(h, "name"), str(h, "id"));
                }
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> e : names.entrySet()) {
            list.add(o("id", e.getValue(), "name", e.getKey()));
        }
        return o("list", list);
    }

    private JsonObject detail(Req r) {
        Listing l = listing(r.s("id"));
        JsonObject content = item(l, r);
        JsonArray hezu = new JsonArray();
        if ("1".equals(str(l.house, "isShared")) && l.house.has("rooms")) {
            for (JsonElement e : l.house.getAsJsonArray("rooms")) {
                JsonObject room = e.getAsJsonObject();
                boolean in = !FREE.equals(str(room, "status"));
                hezu.add(o("id", str(room, "id"), "fangjianName", str(room, "fangjianName"),
                        "isCurrentRoom", str(room, "id").equals(l.id) ? "1" : "0", "isCheckIn", in ? "1" : "0",
                        "mianji", str(room, "mainji"), "zujin", str(room, "zujin"),
                        "gender", in ? str(room, "gender") : "", "profession", in ? str(room, "profession") : "",
                        "interest", in ? str(room, "interest") : ""));
            }
        }
        return o("houseDetailContent", content, "picList", content.get("picList"), "hezuArr", hezu,
                "desc", str(l.house, "desc"),
                "isHouseCollection", collected(r.s("phone")).contains(l.id) ? "1" : "0",
                "lat", l.house.get("lat"), "lng", l.house.get("lng"));
    }

    private JsonObject collect(Req r) {
        List<String> ids = collected(phone(r, "phone"));
        String id = listing(r.s("houseId")).id;
        if ("1".equals(r.s("type"))) {
            if (!ids.contains(id)) {
                ids.add(0, id);
            }
        } else if ("0".equals(r.s("type"))) {
            ids.remove(id);
        } else {
            throw new Refused("400", "type 应为 1 或 0");
        }
        return new JsonObject();
    }

    private JsonObject appoint(Req r) {
        Listing l = listing(r.s("houseId"));
        if (r.s("phone").isEmpty()) {
            throw new Refused("400", "请填写手机号");
        }
        if (r.s("seeTime").isEmpty()) {
            throw new Refused("400", "请选择看房时间");
        }
        String loginPhone = r.s("loginPhone").isEmpty() ? r.s("phone") : r.s("loginPhone");
        appointments.add(o("id", "ap-" + (++seq), "houseId", l.id, "loginPhone", loginPhone, "name", r.s("name"),
                "phone", r.s("phone"), "seeTime", r.s("seeTime"), "needRemark", r.s("needRemark")));
        return new JsonObject();
    }

    /**
     * Records the reservation and an unpaid order; answers the pay data for the chosen type.
     */
    private JsonObject reserve(Req r) {
        Listing l = listing(r.s("houseId"));
        if (!FREE.equals(l.v("status"))) {
            throw new Refused("400", "该房源已出租");
        }
        if (r.s("zukeName").isEmpty()) {
            throw new Refused("400", "请填写姓名");
        }
        if (r.s("zukePhone").isEmpty()) {
            throw new Refused("400", "请填写手机号");
        }
        ApiServer.checkPayType(r.s("type"));
        for (JsonObject b : reservations) {
            if (str(b, "zukePhone").equals(r.s("zukePhone")) && str(b, "houseId").equals(l.id)) {
                reservations.remove(b);
                break;
            }
        }
        String orderId = "R-" + (++seq);
        reservations.add(o("houseId", l.id, "zukePhone", r.s("zukePhone"), "zukeName", r.s("zukeName"),
                "zukeCard", r.s("zukeCard"), "endtime", r.s("endtime"), "needRemark", r.s("needRemark"),
                "type", r.s("type"), "orderId", orderId, "paid", false));
        return ApiServer.payData(r.s("type"), orderId, String.format("%.2f", l.rent()), r);
    }

    /**
     * One listing as every house bean reads it (list item, feed item, detail content, the house
     * of an appointment or reservation); each bean takes the keys it knows.
     */
    private JsonObject item(Listing l, Req r) {
        String discount = l.v("discountPrice");
        // discountPrice is the amount off ("优惠200元"); disPrice the monthly rent after it
        String disPrice = discount.isEmpty() ? "" : new BigDecimal(l.v("zujin")).subtract(new BigDecimal(discount)).toPlainString();
        String fangxing = str(l.house, "fangxing");
        int shi = fangxing.indexOf('室');
        JsonArray tese = new JsonArray();
        for (String id : l.tese()) {
            tese.add(o("id", id, "key", key(TESE, id)));
        }
        JsonArray pics = new JsonArray();
        for (JsonElement p : l.house.getAsJsonArray("pics")) {
            pics.add(o("big", r.url(p.getAsString()), "small", r.url(p.getAsString())));
        }
        return o("id", l.id, "houseId", l.id, "parentHouseId", str(l.house, "id"), "name", str(l.house, "name"),
                "zujin", l.v("zujin"), "discountPrice", discount, "disPrice", disPrice,
                "isDiscount", discount.isEmpty() ? "0" : "1", "location", str(l.house, "location"),
                "shi", shi > 0 ? fangxing.substring(0, shi + 1) : fangxing, "fangxing", fangxing,
                "fangjianName", l.room != null ? str(l.room, "fangjianName") : "",
                "chaoxiang", key(CHAOXIANG, l.v("chaoxiangId")), "mainji", l.v("mainji"),
                "floor", str(l.house, "floor"), "isShared", str(l.house, "isShared"),
                "isSharedFlag", str(l.house, "isSharedFlag"), "status", l.v("status"),
                "quyuAName", str(l.town(), "name"), "quyuCName", str(l.area(), "name"),
                "lat", l.house.get("lat"), "lng", l.house.get("lng"), "tese", tese, "picList", pics);
    }

    private String key(String mark, String id) {
        for (JsonElement e : data.getAsJsonObject("dict").getAsJsonArray(mark)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return str(e.getAsJsonObject(), "key");
            }
        }
        return "";
    }

    /**
     * Listings that can be let now.
     */
    private List<Listing> listed() {
        List<Listing> list = new ArrayList<>();
        for (JsonObject h : houses) {
            if ("1".equals(str(h, "isShared")) && !"1".equals(str(h, "isSharedFlag"))) {
                for (JsonElement room : h.getAsJsonArray("rooms")) {
                    if (FREE.equals(str(room.getAsJsonObject(), "status"))) {
                        list.add(new Listing(h, room.getAsJsonObject()));
                    }
                }
            } else if (FREE.equals(str(h, "status"))) {
                list.add(new Listing(h, null));
            }
        }
        return list;
    }

    /**
     * The house or room with this id, let or not.
     */
    private Listing find(String id) {
        for (JsonObject h : houses) {
            if (str(h, "id").equals(id)) {
                return new Listing(h, null);
            }
            if (h.has("rooms")) {
                for (JsonElement room : h.getAsJsonArray("rooms")) {
                    if (str(room.getAsJsonObject(), "id").equals(id)) {
                        return new Listing(h, room.getAsJsonObject());
                    }
                }
            }
        }
        return null;
    }

    private Listing listing(String id) {
        if (id.isEmpty()) {
            throw new Refused("400", "缺少房源id");
        }
        Listing l = find(id);
        if (l == null) {
            throw new Refused("404", "房源不存在");
        }
        return l;
    }

    private JsonObject town(String id) {
        for (JsonObject t : towns) {
            if (str(t, "id").equals(id)) {
                return t;
            }
        }
        return null;
    }

    private List<String> collected(String phone) {
        List<String> ids = collections.get(phone);
        if (ids == null) {
            ids = new ArrayList<>();
            collections.put(phone, ids);
        }
        return ids;
    }

    private static String phone(Req r, String key) {
        if (r.s(key).isEmpty()) {
            throw new Refused("400", "缺少手机号");
        }
        return r.s(key);
    }

    /**
     * lat/lng of the request, or null when either is missing.
     */
    private static double[] point(Req r) {
        if (r.s("lat").isEmpty() || r.s("lng").isEmpty()) {
            return null;
        }
        return new double[]{Double.parseDouble(r.s("lat")), Double.parseDouble(r.s("lng"))};
    }

    /**
     * Haversine distance in km from point (lat, lng) to lat, lng.
     */
    private static double km(double[] point, double lat, double lng) {
        double dLat = Math.toRadians(lat - point[0]);
        double dLng = Math.toRadians(lng - point[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(point[0]))
                * Math.cos(Math.toRadians(lat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static JsonArray jsonArray(JsonElement... items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /**
     * A whole house (room null) or one room of a shared house. A room's own keys win over the
     * house's.
     */
    private class Listing {
        final JsonObject house;
        final JsonObject room;
        final String id;

        Listing(JsonObject house, JsonObject room) {
            this.house = house;
            this.room = room;
            id = str(room != null ? room : house, "id");
        }

        String v(String key) {
            return room != null && room.has(key) ? str(room, key) : str(house, key);
        }

        boolean whole() {
            return !"1".equals(str(house, "isShared")) || "1".equals(str(house, "isSharedFlag"));
        }

        double rent() {
            return v("zujin").isEmpty() ? 0 : Double.parseDouble(v("zujin"));
        }

        int bedrooms() {
            String f = str(house, "fangxing");
            return f.isEmpty() || !Character.isDigit(f.charAt(0)) ? 0 : f.charAt(0) - '0';
        }

        List<String> tese() {
            List<String> ids = new ArrayList<>();
            for (JsonElement e : (room != null && room.has("tese") ? room : house).getAsJsonArray("tese")) {
                ids.add(e.getAsString());
            }
            return ids;
        }

        JsonObject town() {
            return Houses.this.town(str(house, "townId"));
        }

        JsonObject area() {
            for (JsonElement a : town().getAsJsonArray("areas")) {
                if (str(a.getAsJsonObject(), "id").equals(str(house, "areaId"))) {
                    return a.getAsJsonObject();
                }
            }
            return new JsonObject();
        }

        double distance(double[] point) {
            return km(point, house.get("lat").getAsDouble(), house.get("lng").getAsDouble());
        }
    }
}
