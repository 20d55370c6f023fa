/*
 * Stands in for the app's API server: answers every path of com.sytarix.baselib.net.APIService on
 * 127.0.0.1. The state starts from data.json on the class path and lives in memory; each call reads
 * and changes it. Also serves uploaded files, placeholder images and small HTML pages (contract,
 * banner, pay and cotton-circle pages), all with URLs built from the request's Host header.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final Houses houses;
    private final Users users;
    private final JsonObject data;
    // uploaded files by path, e.g. "/upload/3.jpg"
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<JsonObject> crashLogs = new ArrayList<>();
    private final List<JsonObject> entrusts = new ArrayList<>();

    private ApiServer(int port) throws IOException {
        data = load();
        houses = new Houses(data);
        users = new Users(data);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    serve(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    /**
     * Starts on 127.0.0.1; port 0 takes any free port.
     */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The last SMS code made by get_code for this phone (also printed to stdout), for tests in the
     * same JVM.
     */
    public synchronized String getSmsCode(String phone) {
        return users.smsCode(phone);
    }

    /**
     * Sets the app version the server offers (update/get), for tests in the same JVM.
     */
    public synchronized void setEditionVersion(String version) {
        data.getAsJsonObject("edition").addProperty("version", version);
    }

    /**
     * Sets the status of a house or of a room of a shared house ("20": free to let), for tests in
     * the same JVM.
     */
    public synchronized void setHouseStatus(String houseId, String status) {
        for (JsonElement e : data.getAsJsonArray("houses")) {
            if (houseId.equals(str(e.getAsJsonObject(), "id"))) {
                e.getAsJsonObject().addProperty("status", status);
            }
            if (e.getAsJsonObject().has("rooms")) {
                for (JsonElement room : e.getAsJsonObject().getAsJsonArray("rooms")) {
                    if (houseId.equals(str(room.getAsJsonObject(), "id"))) {
                        room.getAsJsonObject().addProperty("status", status);
                    }
                }
            }
        }
    }

    /**
     * The crash records received by listReport, as JSON text, oldest first.
     */
    public synchronized List<String> getCrashLogs() {
        List<String> list = new ArrayList<>();
        for (JsonObject log : crashLogs) {
            list.add(GSON.toJson(log));
        }
        return list;
    }

    /**
     * A new unread message for this user, as the message service makes before it pushes a
     * notification: get_message_tips now answers readPointTips 1.
     */
    public synchronized void newMessage(String phone) {
        users.newMessage(phone);
    }

    /**
     * The entrust forms saveContent has taken, oldest first, for tests in the same JVM.
     */
    public synchronized List<JsonObject> getEntrusts() {
        return new ArrayList<>(entrusts);
    }

    public static void main(String[] args) {
        ApiServer s = start(Integer.parseInt(System.getProperty("server.port", "8089")));
        System.out.println("API server stand-in on http://127.0.0.1:" + s.getPort());
    }

    private static JsonObject load() {
        InputStream in = ApiServer.class.getResourceAsStream("/stubserver/data.json");
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        Req r = new Req("http://" + (host != null ? host : "127.0.0.1:" + getPort()));
        byte[] body = readAll(ex.getRequestBody());
        if ("GET".equals(ex.getRequestMethod())) {
            serveGet(ex, path, ex.getRequestURI().getQuery());
            return;
        }
        if ("/UploadHouseServlet".equals(path)) {
            // bare ImageBean, no envelope
            String url;
            synchronized (this) {
                url = upload(ex.getRequestHeaders().getFirst("Content-Type"), body, r);
            }
            JsonObject image = o("url", url, "urlSmall", url);
            send(ex, url != null ? 200 : 400, "application/json; charset=utf-8", GSON.toJson(image));
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            r.body = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
            JsonElement result;
            synchronized (this) {
                result = dispatch(path, r);
            }
            if (result == null) {
                reply.add("status", o("code", "404", "msg", "没有这个接口：" + path));
                send(ex, 404, "application/json; charset=utf-8", GSON.toJson(reply));
                return;
            }
            reply.add("status", o("code", "200", "msg", ""));
            reply.add("result", result);
        } catch (Refused e) {
            reply.add("status", o("code", e.code, "msg", e.getMessage()));
        } catch (RuntimeException e) {
            reply.add("status", o("code", "500", "msg", String.valueOf(e)));
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply));
    }

    private JsonElement dispatch(String path, Req r) {
        JsonElement result = houses.handle(path, r);
        if (result == null) {
            result = users.handle(path, r);
        }
        if (result != null) {
            return result;
        }
        switch (path) {
            case "/v2/cotton/cotton_banner/get_list":
                return o("list", pick(data.getAsJsonArray("banners"), "bannerType", r.s("bannerType"), r));
            case "/v2/cotton/advertorial/get_list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : pick(data.getAsJsonArray("softTexts"), "module", r.s("module"), r)) {
                    if (r.s("type").equals(str(e.getAsJsonObject(), "type"))) {
                        list.add(e);
                    }
                }
                return o("list", list);
            }
            case "/v2/web/customerform/work_config/get_list":
                return o("list", data.getAsJsonArray("services").deepCopy());
            case "/v2/cotton/update/get": {
                JsonObject edition = data.getAsJsonObject("edition");
                String version = str(edition, "version");
                if (newer(version, r.s("version"))) {
                    return o("version", version, "downloadPath", r.url(str(edition, "downloadPath")),
                            "updateContent", str(edition, "updateContent"));
                }
                return o("version", version, "downloadPath", "", "updateContent", "");
            }
            case "/crashLog/listReport": {
                JsonElement list = r.body.get("crashLogList");
                if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) {
                    throw new Refused("400", "没有崩溃日志");
                }
                for (JsonElement e : list.getAsJsonArray()) {
                    crashLogs.add(e.getAsJsonObject());
                    System.out.println("[stubserver] crash log: " + str(e.getAsJsonObject(), "crashTime")
                            + " " + str(e.getAsJsonObject(), "crashDeviceType"));
                }
                return new JsonObject();
            }
            case "/v2/cotton/owner_entrustment/saveContent":
                if (r.s("ownerPhone").isEmpty()) {
                    throw new Refused("400", "请填写手机号");
                }
                if (r.s("ownerName").isEmpty()) {
                    throw new Refused("400", "请填写姓名");
                }
                entrusts.add(r.body);
                return new JsonObject();
            default:
                return null;
        }
    }

    /**
     * Items of list whose key equals value, with image and link paths made into URLs.
     */
    private static JsonArray pick(JsonArray list, String key, String value, Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            if (value.equals(str(item, key))) {
                item.addProperty("img", r.url(str(item, "img")));
                item.addProperty("link", r.url(str(item, "link")));
                out.add(item);
            }
        }
        return out;
    }

    /**
     * Keeps the first part of the multipart body (its name is the file's name) and returns its URL.
     */
    private String upload(String contentType, byte[] body, Req r) {
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        byte[] boundary = ("--" + contentType.substring(b + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        int headEnd = start < 0 ? -1 : indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int end = headEnd < 0 ? -1 : indexOf(body, ("\r\n" + new String(boundary, StandardCharsets.ISO_8859_1)).getBytes(StandardCharsets.ISO_8859_1), headEnd);
        if (end < 0) {
            return null;
        }
        String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
        String ext = "";
        int f = head.indexOf("filename=\"");
        if (f >= 0) {
            String name = head.substring(f + 10, head.indexOf('"', f + 10));
            int dot = name.lastIndexOf('.');
            ext = dot >= 0 ? name.substring(dot).toLowerCase() : "";
        }
        byte[] content = new byte[end - headEnd - 4];
        System.arraycopy(body, headEnd + 4, content, 0, content.length);
        String path = "/upload/" + (files.size() + 1) + ext;
        files.put(path, content);
        return r.url(path);
    }

    private void serveGet(HttpExchange ex, String path, String query) throws IOException {
        byte[] file;
        synchronized (this) {
            file = files.get(path);
        }
        if (file != null) {
            String type = path.endsWith(".png") ? "image/png"
                    : path.endsWith(".jpg") || path.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
            send(ex, 200, type, file);
        } else if (path.startsWith("/img/")) {
            send(ex, 200, "image/png", png(160, 120, path.hashCode() & 0x7f7f7f | 0x404040));
        } else if ("/cotton_circle.html".equals(path)) {
            // the app's bridge: window.android.uploadImage() asks for a photo, uploadImageSuccess(url) gets it
            send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>棉花圈</title><script>"
                    + "function uploadImageSuccess(url){var i=document.createElement('img');i.src=url;i.width=160;"
                    + "document.body.appendChild(i);}</script></head><body><h3>棉花圈</h3><p>" + query + "</p>"
                    + "<button onclick=\"window.android.uploadImage()\">上传图片</button></body></html>");
        } else if (path.endsWith(".html")) {
            String text = path.startsWith("/pay/") ? "订单 " + query + "：待支付" : (query != null ? query : "");
            send(ex, 200, "text/html; charset=utf-8", "<html><head><meta charset=\"utf-8\"><title>" + path
                    + "</title></head><body><h3>" + path + "</h3><p>" + text + "</p></body></html>");
        } else {
            send(ex, 404, "text/plain; charset=utf-8", "not found");
        }
    }

    /**
     * Pay data for an unpaid order. Nothing here ever marks the order paid.
     */
    static JsonObject payData(String type, String orderId, String amount, Req r) {
        JsonObject list = new JsonObject();
        if ("zhifubao".equals(type)) {
            // app_id and sign are fixed text here, while Alipay's app payment needs the merchant's
            // app id and an RSA signature over the other parameters, so the Alipay SDK cannot pay
            // with this order string.
            list.addProperty("zhifubao", "app_id=stub&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                    + orderId + "&total_amount=" + amount + "&sign=stub");
        } else if ("weixin".equals(type)) {
            // appid and paySign are fixed text here, and prepayid is made from the order id, while
            // WeChat Pay's app call needs the registered app id, a prepayid issued by WeChat and a
            // signature over appid, partnerid, prepayid, noncestr, timestamp and package, so the
            // WeChat SDK cannot pay with these.
            list.addProperty("appid", "wxstub");
            list.addProperty("partnerid", "1900000001");
            list.addProperty("prepayid", "wx" + orderId);
            list.addProperty("noncestr", Long.toHexString(new Random().nextLong()));
            list.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            list.addProperty("package", "Sign=WXPay");
            list.addProperty("paySign", "stub");
        } else if ("ccb".equals(type) || "ccb-unionpay".equals(type)) {
            list.addProperty("ccb", r.url("/pay/" + type + ".html?orderId=" + orderId + "&amount=" + amount));
        } else {
            throw new Refused("400", "不支持的支付方式");
        }
        return o("list", list);
    }

    static void checkPayType(String type) {
        if (!"zhifubao".equals(type) && !"weixin".equals(type) && !"ccb".equals(type) && !"ccb-unionpay".equals(type)) {
            throw new Refused("400", "不支持的支付方式");
        }
    }

    /**
     * True when version a is above b, comparing dotted numbers ("1.10.0" > "1.9").
     */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0;
            int q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }

    private static int num(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * A JsonObject from key, value pairs (String, Number, Boolean or JsonElement values).
     */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v == null ? "" : v.toString());
            }
        }
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /**
     * Items pageNo (from 1) of pageSize of list.
     */
    static JsonArray page(List<JsonObject> list, Req r) {
        int size = r.i("pageSize", 10);
        int from = (r.i("pageNo", 1) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < list.size() && i < from + size; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /**
     * One request: its JSON body and the base URL for links back to this server.
     */
    static class Req {
        final String base;
        JsonObject body = new JsonObject();

        Req(String base) {
            this.base = base;
        }

        /** The value sent under key as text, "" when missing. */
        String s(String key) {
            return str(body, key).trim();
        }

        int i(String key, int empty) {
            try {
                return s(key).isEmpty() ? empty : Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                throw new Refused("400", key + " 不是数字");
            }
        }

        /** A path on this server made absolute; full URLs and "" stay as they are. */
        String url(String path) {
            return path.startsWith("/") ? base + path : path;
        }
    }

    /**
     * A refused request: answered with this code (not "200") and the message.
     */
    static class Refused extends RuntimeException {
        final String code;

        Refused(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * A solid w x h PNG of colour rgb.
     */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream z = new DeflaterOutputStream(raw);
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
            z.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        int n = body.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }
}
