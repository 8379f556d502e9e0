// Stand-in (stubs/): the shop's own backend server, REST API and error server, which can't be had; see the class comment.
package stubs.server;

import com.dravovia.notepad.utils.AES;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the shop's own backend (utils/HttpUrl: REST under /api/v1/, and the error server that
 * HttpUrl reaches on port 8086). The real one can't be had, so this small replacement answers each
 * endpoint the app calls, in the reply shape the app reads (E_BaseResult2 {code, message, data}),
 * encrypted with the app's own utils/AES the way HttpRequest2 decrypts it.
 * It keeps per device the rows the app pushes (syncData/pushData, deleteData) and answers pulls,
 * pages, lists, counts and sums from them. Device login binds the device and gives a token; a
 * request without a token gets 401, one with an unknown token 403 (HttpRequest2 opens A_Login).
 * Sign-in, billing and the licence are stand-ins: renewal answers an order that is never paid, and
 * the device's expireTime is its binding time, never in the future.
 */
public class BackendServer {
    private static final Gson GSON = new Gson();
    private final String host;
    private HttpServer api, errors;
    private final Map<String, Device> devices = new ConcurrentHashMap<>();   // by device number
    private final Map<String, Device> tokens = new ConcurrentHashMap<>();
    /** What the error server was sent: one map of parameters per report, path under "path". */
    public final List<Map<String, String>> errorReports = new CopyOnWriteArrayList<>();
    private final Map<String, BiFunction<Device, Params, Object>> routes = new HashMap<>();
    private volatile JsonObject offered;
    private volatile byte[] offeredApk;

    /** One bound device: its login data (E_Login) and the rows it pushed, per table and id. */
    static class Device {
        final JsonObject info = new JsonObject();
        final Map<String, Map<Long, JsonObject>> tables = new ConcurrentHashMap<>();
        final List<JsonObject> works = new CopyOnWriteArrayList<>();
        final List<JsonObject> bills = new CopyOnWriteArrayList<>();

        Map<Long, JsonObject> table(String name) {
            return tables.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
        }

        List<JsonObject> rows(String name) {
            return table(name).values().stream().sorted(Comparator.comparingLong(r -> longOf(r, "id"))).collect(Collectors.toList());
        }

        JsonObject row(String name, long id) {
            return table(name).get(id);
        }
    }

    /** A reply other than code 200. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The request's parameters, each value decrypted as AES.setEncrypt encrypted it. */
    static class Params {
        final JsonObject o;

        Params(JsonObject o) {
            this.o = o;
        }

        String stringOf(String k) {
            JsonElement e = o.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        long longOf(String k) {
            String s = stringOf(k);
            return s == null || s.isEmpty() ? 0 : (long) Double.parseDouble(s);
        }

        double doubleOf(String k) {
            String s = stringOf(k);
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
        }

        List<Long> ids(String k) {
            List<Long> ids = new ArrayList<>();
            JsonElement e = o.get(k);
            if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
            if (e != null && e.isJsonArray()) for (JsonElement i : e.getAsJsonArray()) ids.add(i.getAsLong());
            return ids;
        }

        <T> List<T> page(List<T> list) {
            if (!o.has("current")) return list;
            int size = (int) longOf("size"), from = (int) Math.max(0, (longOf("current") - 1) * size);
            return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
        }
    }

    public BackendServer(String host) {
        this.host = host;
        route();
    }

    public void start(int apiPort, int errorPort) throws IOException {
        api = HttpServer.create(new InetSocketAddress(host, apiPort), 0);
        api.createContext("/api/v1/", this::handleApi);
        api.createContext("/download/", ex -> send(ex, offeredApk == null ? 404 : 200, offeredApk == null ? new byte[]{'-'} : offeredApk));
        api.start();
        errors = HttpServer.create(new InetSocketAddress(host, errorPort), 0);
        errors.createContext("/", this::handleError);
        errors.start();
    }

    public void stop() {
        if (api != null) api.stop(0);
        if (errors != null) errors.stop(0);
    }

    public int apiPort() {
        return api.getAddress().getPort();
    }

    public int errorPort() {
        return errors.getAddress().getPort();
    }

    /** A newer version of the app, as a release would offer it (a test sets it): getVetsion answers it and its downloadUrl serves apk; no apk withdraws it. */
    public void offerVersion(int versionCode, int isForce, byte[] apk) {
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", versionCode);
        v.addProperty("versionName", "v" + versionCode);
        v.addProperty("downloadUrl", "http://" + host + ":" + apiPort() + "/download/notepad-" + versionCode + ".apk");
        v.addProperty("isForce", isForce);
        v.addProperty("remarks", "");
        offeredApk = apk;
        offered = apk == null ? null : v;
    }

    /** Whether a token was given to a bound device (the MQTT broker checks the app's password). */
    public boolean hasToken(String token) {
        return token != null && tokens.containsKey(token);
    }

    // ------------------------------------------------------------------------------------ HTTP

    private void handleApi(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/v1/".length());
        JsonObject body = new JsonObject();
        Object data;
        int code = 200;
        String message = "ok";
        try {
            BiFunction<Device, Params, Object> route = routes.get(path);
            if (route == null) throw new Refusal(404, "接口不存在: " + path);
            Params p = params(ex);
            String token = ex.getRequestHeaders().getFirst("Authorization");
            Device device = tokens.get(token == null ? "" : token);
            if (!path.equals("devices/devices/login")) {
                if (token == null || token.isEmpty()) throw new Refusal(401, "设备未登录");
                if (device == null) throw new Refusal(403, "登录已失效");
            }
            data = route.apply(device, p);
            if (data instanceof byte[]) {
                send(ex, 200, (byte[]) data);
                return;
            }
        } catch (Refusal r) {
            code = r.code;
            message = r.getMessage();
            data = null;
        } catch (RuntimeException e) {
            code = 500;
            message = String.valueOf(e);
            data = null;
        }
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("data", GSON.toJsonTree(data));
        send(ex, 200, String.valueOf(AES.setEncrypt(body.toString())).getBytes(StandardCharsets.UTF_8));
    }

    private void handleError(HttpExchange ex) throws IOException {
        Params p = params(ex);
        Map<String, String> report = new LinkedHashMap<>();
        report.put("path", ex.getRequestURI().getPath());
        for (String k : p.o.keySet()) report.put(k, p.stringOf(k));
        errorReports.add(report);
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("message", "ok");
        send(ex, 200, String.valueOf(AES.setEncrypt(body.toString())).getBytes(StandardCharsets.UTF_8));
    }

    /** Query (GET) or JSON body (POST); a body that is a JSON array is kept under "list". */
    private static Params params(HttpExchange ex) throws IOException {
        JsonObject o = new JsonObject();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) for (String kv : query.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) o.add(kv.substring(0, i), value(URLDecoder.decode(kv.substring(i + 1), "UTF-8")));
        }
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!text.isEmpty()) {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonArray()) o.add("list", e);
            else for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                o.add(en.getKey(), en.getValue().isJsonPrimitive() && en.getValue().getAsJsonPrimitive().isString()
                        ? value(en.getValue().getAsString()) : en.getValue());
        }
        return new Params(o);
    }

    private static JsonElement value(String encrypted) {
        String s = AES.getDecrypt(encrypted);
        if (s.startsWith("[") || s.startsWith("{")) {
            try {
                return JsonParser.parseString(s);
            } catch (RuntimeException e) {
                return new JsonPrimitive(s);
            }
        }
        return new JsonPrimitive(s);
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------------------------ rows

    static long longOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) return 0;
        return (long) e.getAsDouble();
    }

    static double doubleOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    static String stringOf(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<JsonObject> where(List<JsonObject> rows, Predicate<JsonObject> p) {
        return rows.stream().filter(p).collect(Collectors.toList());
    }

    static double sum(List<JsonObject> rows, String k) {
        return rows.stream().mapToDouble(r -> doubleOf(r, k)).sum();
    }

    /** The row with each snake_case column also under its camelCase name (the E_* replies use both). */
    static JsonObject camel(JsonObject row) {
        JsonObject o = row.deepCopy();
        for (String k : row.keySet()) if (!o.has(camel(k))) o.add(camel(k), row.get(k));
        return o;
    }

    static String camel(String column) {
        StringBuilder b = new StringBuilder();
        for (String part : column.split("_")) b.append(b.length() == 0 || part.isEmpty() ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        return b.toString();
    }

    /** A pushed row as the server keeps it: a text column that DataUpload sent unquoted (a page's remark "[..]") is text again. */
    static JsonObject text(JsonObject row) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : row.entrySet())
            o.add(e.getKey(), e.getValue().isJsonArray() || e.getValue().isJsonObject() ? new JsonPrimitive(e.getValue().toString()) : e.getValue());
        return o;
    }

    static List<JsonObject> camel(List<JsonObject> rows) {
        return rows.stream().map(BackendServer::camel).collect(Collectors.toList());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static long nextId(Device d, String table) {
        return d.table(table).keySet().stream().mapToLong(Long::longValue).max().orElse(0) + 1;
    }

    private static boolean between(JsonObject row, String k, Params p) {
        String t = stringOf(row, k), from = p.stringOf("startTime"), to = p.stringOf("endTime");
        return (from == null || t.compareTo(from) >= 0) && (to == null || t.compareTo(to) <= 0);
    }

    private static JsonObject page(Device d, long pageId) {
        JsonObject page = d.row("tb_page", pageId);
        if (page == null) throw new Refusal(400, "账页不存在");
        return page;
    }

    /** A debt row as E_DebtDetail_2 / E_DebtDetail2 read it, with what it was paid back. */
    private static JsonObject debt(Device d, JsonObject row) {
        JsonObject o = camel(row), page = d.row("tb_page", longOf(row, "page_id"));
        o.addProperty("debtDetailId", longOf(row, "id"));
        o.addProperty("debtMoney", doubleOf(row, "money"));
        o.addProperty("backMoney", sum(where(d.rows("tb_debt_back"), b -> longOf(b, "debt_id") == longOf(row, "id")), "back_money"));
        o.addProperty("debtorName", stringOf(d.row("tb_debtor", longOf(row, "debtor_id")), "name"));
        o.addProperty("bookName", stringOf(d.row("tb_book", longOf(row, "book_id")), "name"));
        o.addProperty("pageNumber", stringOf(page, "page_number"));
        return o;
    }

    /** Repayments grouped by back number, as E_BackDetail_1 with its E_BackDetail_2 rows. */
    private static List<JsonObject> backs(Device d, List<JsonObject> rows) {
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject row : rows) {
            JsonObject back = camel(row), debt = d.row("tb_debt_detail", longOf(row, "debt_id"));
            back.addProperty("backDetailId", longOf(row, "id"));
            back.addProperty("backTime", stringOf(row, "create_time"));
            back.addProperty("debtorName", stringOf(d.row("tb_debtor", longOf(row, "debtor_id")), "name"));
            back.addProperty("debtTime", stringOf(debt, "debt_time"));
            back.addProperty("remark", stringOf(debt, "remark"));
            JsonObject group = groups.computeIfAbsent(stringOf(row, "back_number"), k -> {
                JsonObject g = new JsonObject();
                g.addProperty("backNumber", k);
                g.addProperty("debtorName", back.get("debtorName").getAsString());
                g.addProperty("backTime", stringOf(row, "create_time"));
                g.addProperty("paySource", longOf(row, "pay_source"));
                g.addProperty("allBackMoney", 0.0);
                g.add("backs", new JsonArray());
                return g;
            });
            group.addProperty("allBackMoney", doubleOf(group, "allBackMoney") + doubleOf(row, "back_money"));
            group.getAsJsonArray("backs").add(back);
        }
        return new ArrayList<>(groups.values());
    }

    private static JsonObject sums(Device d, List<JsonObject> pages) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"sum_income", "sum_pay", "sum_cost", "sum_weight", "sum_debt", "sum_debt_back",
                "replenish_income", "replenish_pay", "replenish_cost", "profit"})
            o.addProperty(camel(k), sum(pages, k));
        o.addProperty("pageNumber", pages.size());
        o.addProperty("endPageNumber", where(pages, p -> longOf(p, "is_end") == 1).size());
        return o;
    }

    private static JsonObject book(Device d, JsonObject book) {
        JsonObject o = camel(book);
        long id = longOf(book, "id");
        o.add("bookId", book.get("id"));
        List<JsonObject> others = where(d.rows("tb_pay_other"), r -> longOf(r, "book_id") == id);
        o.addProperty("otherIncome", sum(where(others, r -> longOf(r, "type") == 1), "money"));
        o.addProperty("otherPay", sum(where(others, r -> longOf(r, "type") == 0), "money"));
        JsonObject sums = sums(d, where(d.rows("tb_page"), p -> longOf(p, "book_id") == id));
        for (String k : sums.keySet()) o.add(k, sums.get(k));
        o.add("allPageNumber", sums.get("pageNumber"));
        return o;
    }

    private static List<JsonObject> ofWorks(Device d, String table, Params p) {
        List<Long> works = p.ids("workIds");
        return where(d.rows(table), r -> works.contains(longOf(r, "work_id")));
    }

    /** A shift's totals (E_WorkCount) from the rows written in it, into c. */
    private static JsonObject count(Device d, long id, JsonObject c) {
        Params one = new Params(new JsonObject());
        one.o.add("workIds", new JsonPrimitive("[" + id + "]"));
        c.addProperty("workId", id);
        List<JsonObject> accounts = ofWorks(d, "tb_account", one), others = ofWorks(d, "tb_pay_other", one);
        c.addProperty("accountMoney", sum(accounts, "money"));
        c.addProperty("additionalMoney", sum(accounts, "additional_money"));
        c.addProperty("debtMoney", sum(ofWorks(d, "tb_debt_detail", one), "money"));
        c.addProperty("backMoney", sum(ofWorks(d, "tb_debt_back", one), "back_money"));
        c.addProperty("accountRealityMoney", doubleOf(c, "accountMoney") + doubleOf(c, "additionalMoney") - doubleOf(c, "debtMoney"));
        c.addProperty("payMoney", sum(ofWorks(d, "tb_pay_detail", one), "pay_money"));
        c.addProperty("otherInMoney", sum(where(others, r -> longOf(r, "type") == 1), "money"));
        c.addProperty("otherOutMoney", sum(where(others, r -> longOf(r, "type") == 0), "money"));
        List<JsonObject> pledges = ofWorks(d, "tb_pledge", one), backs = ofWorks(d, "tb_pledge_back", one);
        c.addProperty("pledgeNumber", sum(pledges, "number"));
        c.addProperty("pledgeMoney", pledges.stream().mapToDouble(r -> doubleOf(r, "number") * doubleOf(r, "price")).sum());
        c.addProperty("pledgeBackNumber", sum(backs, "number"));
        c.addProperty("pledgeBackMoney", backs.stream().mapToDouble(r -> doubleOf(r, "number") * doubleOf(r, "price")).sum() - sum(backs, "debt_deduction_money"));
        c.add("workLogs", GSON.toJsonTree(camel(where(d.rows("tb_work_log"), r -> longOf(r, "insert_work_id") == id || longOf(r, "update_work_id") == id))));
        return c;
    }

    /** The entry of list whose key is value, made (with an empty list named children) if there is none. */
    private static JsonObject child(JsonArray list, String key, String value, String children) {
        for (JsonElement e : list) if (stringOf(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        JsonObject n = new JsonObject();
        n.addProperty(key, value);
        n.add(children, new JsonArray());
        list.add(n);
        return n;
    }

    private static JsonObject worker(JsonObject work) {
        JsonObject o = work.deepCopy();
        o.addProperty("status", stringOf(work, "endTime").isEmpty() ? 0 : 1);
        return o;
    }

    // ------------------------------------------------------------------------------------ endpoints

    private void route() {
        // --- device, login and the stand-ins for sign-in, billing and the licence
        routes.put("devices/devices/login", (none, p) -> {
            String number = p.stringOf("deviceId");
            if (number == null || number.isEmpty()) throw new Refusal(400, "缺少设备号");
            Device d = devices.computeIfAbsent(number, k -> {
                Device n = new Device();
                int id = devices.size() + 1;
                n.info.addProperty("userId", id);
                n.info.addProperty("devicesId", id);
                n.info.addProperty("tableId", id);
                n.info.addProperty("bookKeepingId", String.valueOf(id));
                n.info.addProperty("bookKeepingName", k);
                n.info.addProperty("contacts", k);
                n.info.addProperty("devicesinsertTime", now());
                // the licence stand-in: the paid time ends where the binding began
                n.info.addProperty("expireTime", n.info.get("devicesinsertTime").getAsString());
                n.info.addProperty("errorServerIp", host);
                n.info.addProperty("ftpServerIp", host);
                return n;
            });
            tokens.values().remove(d);
            String token = UUID.randomUUID().toString();
            tokens.put(token, d);
            d.info.addProperty("devicesToken", token);
            return d.info;
        });
        routes.put("devices/devices/getDevicesInfo", (d, p) -> d.info);
        routes.put("devices/devices/setPassword", (d, p) -> {
            String old = d.info.has("password") ? d.info.get("password").getAsString() : "";
            if (!old.isEmpty() && !old.equals(p.stringOf("oldPassword"))) throw new Refusal(400, "原密码错误");
            d.info.addProperty("password", p.stringOf("newPassword"));
            return "true";
        });
        routes.put("devices/devices/hasMessage", (d, p) -> 0);   // this server queues no MQTT messages
        routes.put("devices/bookKeeping/setVerify", (d, p) -> {
            d.info.addProperty("verify", p.stringOf("verify"));
            return true;
        });
        routes.put("devices/bookKeeping/reportVersion", (d, p) -> {
            d.info.addProperty("versionCode", p.longOf("versionCode"));
            d.info.addProperty("versionName", p.stringOf("versionName"));
            return "";
        });
        routes.put("devices/version/getVetsion", (d, p) -> {
            if (offered != null) return offered;
            // the newest version this server knows is the one the device reported: no update
            JsonObject v = new JsonObject();
            v.addProperty("versionCode", longOf(d.info, "versionCode"));
            v.addProperty("versionName", stringOf(d.info, "versionName"));
            v.addProperty("downloadUrl", "");
            v.addProperty("isForce", 0);
            return v;
        });
        routes.put("devices/bookKeeping/renewal", (d, p) -> {
            // billing stand-in: an order to pay that nothing ever marks paid
            JsonObject order = new JsonObject();
            order.addProperty("qrCode", "unpaid renewal order " + stringOf(d.info, "devicesId") + "-" + System.currentTimeMillis());
            order.addProperty("money", 0);
            return order;
        });

        // --- sync
        routes.put("devices/syncData/pushData", (d, p) -> {
            Map<Long, JsonObject> t = d.table(p.stringOf("tableName"));
            for (JsonElement row : p.o.getAsJsonArray("dataList")) t.put(longOf(row.getAsJsonObject(), "id"), text(row.getAsJsonObject()));
            return "true";
        });
        routes.put("devices/syncData/deleteData", (d, p) -> {
            d.table(p.stringOf("tableName")).keySet().removeAll(p.ids("dataList"));
            return null;
        });
        routes.put("devices/syncData/pullData2", (d, p) -> records(p, d.rows(p.stringOf("tableName"))));
        routes.put("devices/syncData/pullBookAccount", (d, p) -> records(p, where(d.rows("tb_account"), r -> longOf(r, "book_id") == p.longOf("bookId"))));
        routes.put("devices/book/getBookAccountCount", (d, p) -> {
            JsonObject n = new JsonObject();
            n.addProperty("number", where(d.rows("tb_account"), r -> longOf(r, "book_id") == p.longOf("bookId")).size());
            return n;
        });
        routes.put("devices/syncData/checkDataList", (d, p) -> camel(where(d.rows(p.stringOf("tableName")), r -> longOf(r, "page_id") == p.longOf("pageId"))));
        routes.put("devices/syncData/debtHasPageNoAccount", (d, p) -> {
            List<Long> pages = p.ids("pageIds");
            List<JsonObject> accounts = d.rows("tb_account");
            return where(d.rows("tb_debt_detail"), r -> pages.contains(longOf(r, "page_id"))
                    && accounts.stream().noneMatch(a -> longOf(a, "debt_id") == longOf(r, "id")))
                    .stream().map(r -> longOf(r, "id")).collect(Collectors.toList());
        });
        routes.put("devices/page/getComparisonData", (d, p) -> p.ids("pageIds").stream().map(id -> {
            JsonObject c = new JsonObject();
            c.addProperty("pageId", id);
            List<JsonObject> accounts = where(d.rows("tb_account"), r -> longOf(r, "page_id") == id);
            c.addProperty("sellWeight", accounts.stream().mapToDouble(a -> doubleOf(a, "weight") * Math.max(1, Math.max(0, longOf(d.row("tb_stock", longOf(a, "goods_id")), "units_to_weight")))).sum());
            c.addProperty("sellMoney", sum(accounts, "money") + sum(accounts, "additional_money"));
            c.addProperty("packNumber", sum(accounts, "pack_number"));
            c.addProperty("debtMoney", sum(where(d.rows("tb_debt_detail"), r -> longOf(r, "page_id") == id && stringOf(r, "status").equals("0")), "money"));
            c.addProperty("bcakMoney", sum(where(d.rows("tb_debt_back"), r -> longOf(r, "page_id") == id), "back_money"));
            c.addProperty("payMoney", where(d.rows("tb_pay"), r -> longOf(r, "page_id") == id).stream()
                    .mapToDouble(pay -> sum(where(d.rows("tb_pay_detail"), r -> longOf(r, "pay_id") == longOf(pay, "id")), "pay_money")).sum());
            List<JsonObject> stocks = where(d.rows("tb_stock"), r -> longOf(r, "page_id") == id);
            c.addProperty("stockMoney", sum(stocks, "all_money"));
            c.addProperty("stockWeight", stocks.stream().mapToDouble(s -> doubleOf(s, "all_number") * Math.max(1, longOf(s, "units_to_weight"))).sum());
            List<JsonObject> pledges = where(d.rows("tb_pledge"), r -> longOf(r, "page_id") == id);
            c.addProperty("pledgeNumber", sum(pledges, "number"));
            c.addProperty("pledgeBackNumber", sum(where(d.rows("tb_pledge_back"), b -> pledges.stream().anyMatch(pl -> longOf(pl, "id") == longOf(b, "pledge_id"))), "number"));
            return c;
        }).collect(Collectors.toList()));

        // --- books and pages
        routes.put("devices/book/deleteBook", (d, p) -> {
            List<Long> ids = p.ids("bookIds");
            d.table("tb_book").keySet().removeAll(ids);
            return ids;
        });
        routes.put("devices/book/setBackBookEnd", (d, p) -> {
            JsonObject book = d.row("tb_book", p.longOf("bookId"));
            if (book == null) throw new Refusal(400, "账本不存在");
            book.addProperty("is_end", 0);
            return true;
        });
        routes.put("devices/book/getAccountBookList", (d, p) -> p.page(where(d.rows("tb_book"), b -> p.ids("bookIds").isEmpty()
                || p.ids("bookIds").contains(longOf(b, "id")))).stream().map(b -> book(d, b)).collect(Collectors.toList()));
        routes.put("devices/book/getAllAccountBookList", routes.get("devices/book/getAccountBookList"));
        routes.put("devices/book/getAccountPageList", (d, p) -> {
            JsonObject book = d.row("tb_book", p.longOf("bookId"));
            List<JsonObject> pages = where(d.rows("tb_page"), r -> longOf(r, "book_id") == p.longOf("bookId"));
            pages.sort(Comparator.comparing(r -> stringOf(r, "create_time")));
            if (p.longOf("rank") == 0) java.util.Collections.reverse(pages);
            return p.page(pages).stream().map(r -> {
                JsonObject o = camel(r);
                o.addProperty("bookName", stringOf(book, "name"));
                return o;
            }).collect(Collectors.toList());
        });
        routes.put("devices/book/getOtherPay", (d, p) -> camel(where(d.rows("tb_pay_other"), r -> longOf(r, "book_id") == p.longOf("bookId"))));
        routes.put("devices/page/getPageInfo", (d, p) -> {
            JsonObject page = camel(page(d, p.longOf("pageId"))), book = d.row("tb_book", longOf(page, "book_id"));
            page.addProperty("book_name", stringOf(book, "name"));
            page.addProperty("bookPattern", longOf(book, "pattern"));
            page.addProperty("isBookEnd", longOf(book, "is_end"));
            return page;
        });
        routes.put("devices/page/getPageExpense", (d, p) -> {
            JsonObject page = camel(page(d, p.longOf("pageId")));
            page.addProperty("pledgeMoney", sum(where(d.rows("tb_account"), r -> longOf(r, "page_id") == p.longOf("pageId")), "group_pledge"));
            return page;
        });
        routes.put("devices/page/getIncomeList", (d, p) -> p.page(where(d.rows("tb_account"), r -> longOf(r, "page_id") == p.longOf("pageId"))).stream().map(a -> {
            JsonObject o = camel(a), stock = d.row("tb_stock", longOf(a, "goods_id"));
            o.addProperty("weight", Math.round(doubleOf(a, "weight")));
            o.addProperty("packNumber", Math.round(doubleOf(a, "pack_number")));
            o.addProperty("unitsToWeight", doubleOf(a, "unit_to_weight"));
            o.addProperty("pledge", doubleOf(a, "group_pledge"));
            o.addProperty("addition", doubleOf(a, "additional_money"));
            o.addProperty("stockName", stringOf(a, "goods_name"));
            o.addProperty("orderNumber", longOf(a, "item_index"));
            o.addProperty("unit", stringOf(stock, "units"));
            return o;
        }).collect(Collectors.toList()));
        routes.put("devices/page/getExpenditureList", (d, p) -> p.page(where(d.rows("tb_pay"), r -> longOf(r, "page_id") == p.longOf("pageId"))).stream().map(pay -> {
            JsonObject o = new JsonObject();
            o.addProperty("payName", stringOf(pay, "pay_name"));
            o.addProperty("payMoney", sum(where(d.rows("tb_pay_detail"), r -> longOf(r, "pay_id") == longOf(pay, "id")), "pay_money"));
            return o;
        }).collect(Collectors.toList()));
        routes.put("devices/page/getPurchaseList", (d, p) -> where(d.rows("tb_stock"), r -> longOf(r, "page_id") == p.longOf("pageId")).stream()
                .map(s -> stock(s, doubleOf(s, "all_money"), doubleOf(s, "all_number"))).collect(Collectors.toList()));
        routes.put("devices/page/getPurchaseStockList", (d, p) -> p.page(where(d.rows("tb_stock_detail"), r -> longOf(r, "end_page_id") == p.longOf("endPageId")))
                .stream().map(r -> stock(d.row("tb_stock", longOf(r, "stock_id")), doubleOf(r, "money"), doubleOf(r, "number"))).collect(Collectors.toList()));
        routes.put("devices/page/deletePage", (d, p) -> {
            page(d, p.longOf("pageId"));
            if (!where(d.rows("tb_account"), r -> longOf(r, "page_id") == p.longOf("pageId")).isEmpty()) throw new Refusal(400, "账页已有记账");
            d.table("tb_page").remove(p.longOf("pageId"));
            return "";
        });
        routes.put("devices/page/getPageArrearsList", (d, p) -> {
            Map<Long, JsonObject> byDebtor = new LinkedHashMap<>();
            for (JsonObject r : where(d.rows("tb_debt_detail"), r -> longOf(r, "page_id") == p.longOf("pageId") && (p.longOf("isAll") == 1 || longOf(r, "is_back") == 0))) {
                JsonObject debt = debt(d, r);
                JsonObject g = byDebtor.computeIfAbsent(longOf(r, "debtor_id"), k -> {
                    JsonObject n = new JsonObject();
                    n.add("debtorName", debt.get("debtorName"));
                    n.addProperty("debtMoney", 0.0);
                    n.add("debts", new JsonArray());
                    return n;
                });
                g.addProperty("debtMoney", doubleOf(g, "debtMoney") + doubleOf(r, "money"));
                g.getAsJsonArray("debts").add(debt);
            }
            return p.page(new ArrayList<>(byDebtor.values()));
        });
        routes.put("devices/debtor/debtPageCount", (d, p) -> {
            List<JsonObject> debts = where(d.rows("tb_debt_detail"), r -> longOf(r, "page_id") == p.longOf("pageId"));
            List<JsonObject> backs = where(d.rows("tb_debt_back"), b -> debts.stream().anyMatch(r -> longOf(r, "id") == longOf(b, "debt_id")));
            JsonObject c = new JsonObject();
            c.addProperty("debtMoney", sum(debts, "money"));
            c.addProperty("debtNumber", debts.size());
            c.addProperty("backMoney", sum(backs, "back_money"));
            c.addProperty("backNumber", backs.size());
            return c;
        });
        routes.put("devices/debtorBack/getBackRepaymentList", (d, p) -> p.page(backs(d, where(d.rows("tb_debt_back"),
                r -> (!p.o.has("pageId") || longOf(r, "page_id") == p.longOf("pageId")) && between(r, "create_time", p)))));

        // --- customers and debts
        // the debts still owed (not repaid, not deleted), as the app's own list of them on the device
        routes.put("devices/debtor/getDebtorArrearsList", (d, p) -> p.page(where(d.rows("tb_debt_detail"), r -> longOf(r, "debtor_id") == p.longOf("debtorId")
                && longOf(r, "is_back") == 0 && longOf(r, "status") == 0
                && (p.longOf("bookId") == 0 || longOf(r, "book_id") == p.longOf("bookId")))).stream().map(r -> debt(d, r)).collect(Collectors.toList()));
        routes.put("devices/debtor/getDebtorRepaymentList", (d, p) -> p.page(backs(d, where(d.rows("tb_debt_back"), r -> longOf(r, "debtor_id") == p.longOf("debtorId")))));
        routes.put("devices/debtor/repayment", (d, p) -> {
            List<Long> chosen = p.ids("debtorDetailIds");
            List<JsonObject> debts = where(d.rows("tb_debt_detail"), r -> longOf(r, "debtor_id") == p.longOf("debtorId") && longOf(r, "is_back") == 0
                    && (chosen.isEmpty() || chosen.contains(longOf(r, "id"))));
            debts.sort(Comparator.comparing(r -> stringOf(r, "create_time")));
            double left = p.doubleOf("backMoney");
            String number = "HK" + System.currentTimeMillis();
            JsonArray backs = new JsonArray(), changed = new JsonArray();
            for (JsonObject debt : debts) {
                if (left <= 0) break;
                double owed = doubleOf(debt, "money") - sum(where(d.rows("tb_debt_back"), b -> longOf(b, "debt_id") == longOf(debt, "id")), "back_money");
                double pay = Math.min(owed, left);
                left -= pay;
                JsonObject back = new JsonObject();
                back.addProperty("id", nextId(d, "tb_debt_back"));
                back.add("page_id", debt.get("page_id"));
                back.addProperty("work_id", p.longOf("workId"));
                back.add("debtor_id", debt.get("debtor_id"));
                back.add("debt_id", debt.get("id"));
                back.addProperty("debt_money", doubleOf(debt, "money"));
                back.addProperty("back_money", pay);
                back.addProperty("all_back_money", p.doubleOf("backMoney"));
                back.addProperty("back_number", number);
                back.addProperty("create_time", now());
                back.addProperty("is_change", 0);
                d.table("tb_debt_back").put(longOf(back, "id"), back);
                backs.add(camel(back));
                if (pay >= owed) debt.addProperty("is_back", 1);
                changed.add(camel(debt));
            }
            if (backs.size() == 0) throw new Refusal(400, "没有可还的欠款");
            JsonObject o = new JsonObject();
            o.add("debtorBacks", backs);
            o.add("debtorDetails", changed);
            return o;
        });
        routes.put("devices/debtorBack/deleteDebtBack", (d, p) -> {
            List<JsonObject> backs = where(d.rows("tb_debt_back"), b -> stringOf(b, "back_number").equals(p.stringOf("backNumber")));
            if (backs.isEmpty()) throw new Refusal(400, "还款不存在");
            for (JsonObject b : backs) {
                d.table("tb_debt_back").remove(longOf(b, "id"));
                JsonObject debt = d.row("tb_debt_detail", longOf(b, "debt_id"));
                if (debt != null) debt.addProperty("is_back", 0);
            }
            return true;
        });
        // statements are shared through WeChat, which this server is not: nobody was shared with
        routes.put("devices/debtor/debtorShareToday", (d, p) -> new ArrayList<>());
        routes.put("devices/debtor/allDebtCount", (d, p) -> sum(unpaid(d), "money"));
        routes.put("devices/debtor/allDebtData", (d, p) -> unpaid(d).stream().map(r -> debt(d, r)).collect(Collectors.toList()));
        routes.put("devices/debtor/debtorMoney2", (d, p) -> {
            Map<Long, JsonObject> byDebtor = new LinkedHashMap<>();
            // every row kept here was pushed (the app sends them with the is_change they had before the push)
            for (JsonObject r : where(d.rows("tb_debt_detail"), r -> between(r, "create_time", p))) {
                JsonObject m = byDebtor.computeIfAbsent(longOf(r, "debtor_id"), k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("debtorId", k);
                    n.addProperty("money", 0.0);
                    n.addProperty("backMoney", sum(where(d.rows("tb_debt_back"), b -> longOf(b, "debtor_id") == k && between(b, "create_time", p)), "back_money"));
                    return n;
                });
                m.addProperty("money", doubleOf(m, "money") + doubleOf(r, "money"));
            }
            return new ArrayList<>(byDebtor.values());
        });
        routes.put("devices/debtor/mergeDebtor", (d, p) -> {
            long from = p.longOf("fromDebtorId"), to = p.longOf("toDebtordId");
            if (d.row("tb_debtor", to) == null) throw new Refusal(400, "客户不存在");
            for (String t : new String[]{"tb_debt_detail", "tb_debt_back"})
                for (JsonObject r : where(d.rows(t), r -> longOf(r, "debtor_id") == from)) r.addProperty("debtor_id", to);
            d.table("tb_debtor").remove(from);
            return true;
        });
        routes.put("devices/debtor/removeArrears", (d, p) -> {
            if (d.table("tb_debt_detail").remove(p.longOf("debtorDetailId")) == null) throw new Refusal(10070, "服务器无该欠款");
            return "";
        });
        routes.put("devices/debtor/modifyArrears", (d, p) -> {
            JsonObject debt = knownDebt(d, p);
            debt.addProperty("money", p.doubleOf("money"));
            if (p.o.has("remark")) debt.addProperty("remark", p.stringOf("remark"));
            if (p.o.has("debtorTime")) debt.addProperty("debt_time", p.stringOf("debtorTime"));
            return "";
        });
        routes.put("devices/debtor/modifyDebtor", (d, p) -> {
            knownDebt(d, p).addProperty("debtor_id", p.longOf("debtorId"));
            return "";
        });

        // --- staff shifts: the device's owner works the shifts this server opens
        routes.put("devices/work/addWorkDevice", (d, p) -> {
            if (d.works.stream().anyMatch(w -> stringOf(w, "endTime").isEmpty())) throw new Refusal(201, "已有班次");
            JsonObject w = new JsonObject();
            w.addProperty("workId", d.works.size() + 1);
            w.add("cooperationId", d.info.get("userId"));
            w.add("userId", d.info.get("userId"));
            w.add("userName", d.info.get("contacts"));
            w.addProperty("createTime", now());
            d.works.add(w);                                  // no endTime while the shift is open
            return new ArrayList<>(List.of(w));
        });
        routes.put("devices/work/getDeviceWorkNow", (d, p) -> where(d.works, w -> stringOf(w, "endTime").isEmpty()));
        routes.put("devices/work/getNotEndWork", (d, p) -> where(d.works, w -> stringOf(w, "endTime").isEmpty()).stream().map(BackendServer::worker).collect(Collectors.toList()));
        routes.put("devices/work/endWork", (d, p) -> {
            List<JsonObject> open = where(d.works, w -> longOf(w, "workId") == p.longOf("workId") && stringOf(w, "endTime").isEmpty());
            if (open.isEmpty()) throw new Refusal(400, "班次不存在");
            open.get(0).addProperty("endTime", now());
            return new ArrayList<>();
        });
        routes.put("devices/work/getWorkUserEnd", (d, p) -> {
            Map<String, JsonObject> byEnd = new LinkedHashMap<>();
            for (JsonObject w : where(d.works, w -> !stringOf(w, "endTime").isEmpty() && between(w, "endTime", p))) {
                JsonObject g = byEnd.computeIfAbsent(stringOf(w, "endTime"), k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("endTime", k);
                    n.add("datas", new JsonArray());
                    return n;
                });
                g.getAsJsonArray("datas").add(count(d, longOf(w, "workId"), worker(w)));
            }
            return new ArrayList<>(byEnd.values());
        });
        routes.put("devices/work/getWorkCount3", (d, p) -> p.ids("workIds").stream().map(id -> count(d, id, new JsonObject())).collect(Collectors.toList()));
        routes.put("devices/work/getWorkDataIncome", (d, p) -> {
            Map<Long, JsonObject> byPage = new LinkedHashMap<>();
            for (JsonObject a : ofWorks(d, "tb_account", p)) {
                JsonObject page = d.row("tb_page", longOf(a, "page_id"));
                JsonObject g = byPage.computeIfAbsent(longOf(a, "page_id"), k -> {
                    JsonObject n = new JsonObject();
                    n.addProperty("bookName", stringOf(d.row("tb_book", longOf(a, "book_id")), "name"));
                    n.addProperty("pageNumber", longOf(page, "page_number"));
                    n.addProperty("allMoney", 0.0);
                    n.add("stocks", new JsonArray());
                    n.add("pledges", GSON.toJsonTree(camel(where(ofWorks(d, "tb_pledge", p), r -> longOf(r, "page_id") == k))));
                    return n;
                });
                g.addProperty("allMoney", doubleOf(g, "allMoney") + doubleOf(a, "money"));
                // the sale under its goods (E_WorkStock) and its day (E_WorkStockDetail)
                JsonObject stock = child(g.getAsJsonArray("stocks"), "stockName", stringOf(a, "goods_name"), "stockDetail");
                for (String[] k : new String[][]{{"allNumber", "weight"}, {"allPackNumber", "pack_number"}, {"allMoney", "money"}, {"allAdditionalMoney", "additional_money"}})
                    stock.addProperty(k[0], doubleOf(stock, k[0]) + doubleOf(a, k[1]));
                JsonObject sale = new JsonObject();
                sale.add("time", a.get("create_time"));
                sale.addProperty("number", doubleOf(a, "weight"));
                sale.addProperty("packNumber", doubleOf(a, "pack_number"));
                sale.addProperty("money", doubleOf(a, "money"));
                sale.addProperty("additionalMoney", doubleOf(a, "additional_money"));
                child(stock.getAsJsonArray("stockDetail"), "day", stringOf(a, "create_time").split(" ")[0], "stockDetail2").getAsJsonArray("stockDetail2").add(sale);
            }
            return new ArrayList<>(byPage.values());
        });
        routes.put("devices/work/getWorkDataDebt", (d, p) -> ofWorks(d, "tb_debt_detail", p).stream().map(r -> {
            JsonObject o = debt(d, r);
            // the goods and the crates written on the debt
            o.add("stockDetail", GSON.toJsonTree(where(d.rows("tb_account"), a -> longOf(a, "debt_id") == longOf(r, "id")).stream().map(a -> {
                JsonObject g = new JsonObject();
                g.add("additional", a.get("additional_money"));
                g.add("money", a.get("money"));
                g.add("number", a.get("weight"));
                g.add("packNumber", a.get("pack_number"));
                g.add("stockName", a.get("goods_name"));
                return g;
            }).collect(Collectors.toList())));
            o.add("pledges", GSON.toJsonTree(where(d.rows("tb_pledge"), g -> longOf(g, "debt_id") == longOf(r, "id")).stream().map(BackendServer::camel).collect(Collectors.toList())));
            o.addProperty("pageNumber", longOf(d.row("tb_page", longOf(r, "page_id")), "page_number"));
            o.add("time", r.get("create_time"));
            return o;
        }).collect(Collectors.toList()));
        routes.put("devices/work/getWorkDataMoneyIn", (d, p) -> moneyInOut(d, p, 1));
        routes.put("devices/work/getWorkDataMoneyOut", (d, p) -> moneyInOut(d, p, 0));
        routes.put("devices/work/getWorkLog", (d, p) -> {
            List<Long> works = p.ids("workIds");
            Map<Long, JsonObject> byData = new LinkedHashMap<>();
            // no shifts named: every shift's log (the summary of all changes)
            for (JsonObject r : where(d.rows("tb_work_log"), r -> (works.isEmpty() || works.contains(longOf(r, "insert_work_id")) || works.contains(longOf(r, "update_work_id")))
                    && between(r, "create_time", p))) {
                JsonObject g = byData.computeIfAbsent(longOf(r, "data_id"), k -> {
                    JsonObject n = camel(r);
                    n.add("logs", new JsonArray());
                    return n;
                });
                g.getAsJsonArray("logs").add(camel(r));
            }
            return p.page(new ArrayList<>(byData.values()));
        });
        routes.put("devices/work/createQrCode", (d, p) -> qrPng(p.stringOf("path")));

        // --- bills
        routes.put("devices/bill/addData", (d, p) -> {
            for (JsonElement bill : p.o.getAsJsonArray("list")) d.bills.add(bill.getAsJsonObject());
            return "";
        });
        routes.put("devices/bill/search", (d, p) -> {
            String keyword = p.stringOf("keyword") == null ? "" : p.stringOf("keyword");
            // "note" is the bill's date-time, "time" its number; orders come back as the list they were sent as
            List<JsonObject> found = where(d.bills, b -> b.toString().contains(keyword) && between(b, "note", p));
            found.sort(Comparator.comparing((JsonObject b) -> stringOf(b, "note")).reversed());
            List<JsonObject> bills = new ArrayList<>();
            for (JsonObject b : found) {
                JsonObject bill = b.deepCopy();
                if (bill.has("orders") && bill.get("orders").isJsonPrimitive()) bill.add("orders", JsonParser.parseString(stringOf(b, "orders")));
                bills.add(bill);
            }
            return records(p, bills);
        });
        routes.put("devices/bill/deleteBill", (d, p) -> {
            if (!d.bills.removeIf(b -> stringOf(b, "time").equals(p.stringOf("billNo")))) throw new Refusal(400, "账单不存在");
            return "";
        });
    }

    private static List<JsonObject> unpaid(Device d) {
        return where(d.rows("tb_debt_detail"), r -> stringOf(r, "status").equals("0") && longOf(r, "is_back") == 0);
    }

    private static JsonObject knownDebt(Device d, Params p) {
        JsonObject debt = d.row("tb_debt_detail", p.longOf("debtorDetailId"));
        if (debt == null) throw new Refusal(10070, "服务器无该欠款");
        return debt;
    }

    private static JsonObject stock(JsonObject stock, double money, double number) {
        JsonObject o = stock == null ? new JsonObject() : camel(stock);
        o.addProperty("allMoney", money);
        o.addProperty("allNumber", Math.round(number));
        o.addProperty("price", number == 0 ? 0 : money / number);
        return o;
    }

    private static List<JsonObject> moneyInOut(Device d, Params p, int type) {
        return where(ofWorks(d, "tb_pay_other", p), r -> longOf(r, "type") == type).stream().map(r -> {
            JsonObject o = new JsonObject();
            o.add("workId", r.get("work_id"));
            o.add("money", r.get("money"));
            o.add("time", r.get("create_time"));
            o.add("details", r.get("pay_name"));
            o.addProperty("operationType", type == 1 ? "收入" : "支出");
            o.add("workerName", d.info.get("contacts"));
            return o;
        }).collect(Collectors.toList());
    }

    private static JsonObject records(Params p, List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("records", GSON.toJsonTree(p.page(rows)));
        o.addProperty("current", p.longOf("current"));
        o.addProperty("size", p.longOf("size"));
        o.addProperty("total", rows.size());
        o.addProperty("pageNum", p.longOf("size") == 0 ? 1 : (rows.size() + p.longOf("size") - 1) / p.longOf("size"));
        return o;
    }

    private static byte[] qrPng(String text) {
        try {
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
            BufferedImage image = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < m.getWidth(); x++)
                for (int y = 0; y < m.getHeight(); y++) image.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new Refusal(400, e.toString());
        }
    }
}
