// Stands in for the Calvoro backend (the passport, app, order, queue, certify, area and update services the app calls
// by URL), which can't be had. A small working HTTP server on 127.0.0.1, started by a test in the test's JVM: the app's
// requests reach it once the system property calvoro.server holds url() (AsyncHttpUtils swaps the host for it), so it
// routes by path alone. It reads the form parameters (query, urlencoded body, multipart text fields; file parts are
// kept as bytes) and the ticket the app sends as "tgt", keeps its state in memory seeded from seed.json beside this
// file, and answers {"success":..,"msg":..,"data":..} as the app's parsers read it. An unknown ticket is refused with
// HTTP 401, which ZalnolixHttpUtils turns into tgtInvalid. SMS and image codes it "sends" are printed here and kept
// for tests (lastSmsCode, lastImageCode). Route groups live in classes beside it, each registered in the constructor.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalvoroServer {

    /** 种子数据文件(相对工作目录, surefire 在项目目录运行) */
    public static final String SEED = "stubs/server/seed.json";

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    /** 一个接口: 由请求算出回答. 返回 JsonElement 时以 200 JSON 回答, 返回 Reply 时原样回答 */
    public interface Route {
        Object answer(Request q) throws Exception;
    }

    /** 一次请求: 路径, 表单参数(查询串, urlencoded 正文, multipart 文本字段), multipart 文件字节 */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<byte[]>> files = new HashMap<>();

        Request(String path) {
            this.path = path;
        }

        /** 参数值(去掉首尾空白), 没有时为 "" */
        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        public int intParam(String name, int defaultValue) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }

    /** 非 JSON 或非 200 的回答 */
    public static class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Reply text(String text) {
            return new Reply(200, "text/plain;charset=UTF-8", text.getBytes(UTF8));
        }
    }

    /** 票据被拒: 以 HTTP 401 回答(ZalnolixHttpUtils 回调 tgtInvalid) */
    private static class Refused extends RuntimeException {
    }

    /** 注册的账号 */
    public static class Account {
        public int userId;
        public String mobile;
        public String password;
        public String nickName = "";
        public String name = "";
        public String photo = "";
        public int gender = -1;//0-女士 1-先生
        public int height;
        public int weight;
        public boolean hasBodyData;
        public boolean hasFinishCustomerInfo;
        public boolean realAuth;
        public boolean mobBind = true;
        public boolean payBind;
        public String deviceUdid;//绑定的设备
        public Map<String, String> openIds = new HashMap<>();//第三方类型(1-QQ 2-微信) -> openId
        private transient Map<String, Object> store;

        /** 各接口组按 key 存放的本账号数据(如 "orders", "addresses"), 没有时用 init 建立 */
        @SuppressWarnings("unchecked")
        public synchronized <T> T get(String key, Supplier<T> init) {
            if (store == null) {
                store = new HashMap<>();
            }
            Object v = store.get(key);
            if (v == null) {
                v = init.get();
                store.put(key, v);
            }
            return (T) v;
        }
    }

    public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** 种子数据(启动时读入, 各接口组可读可改: designers, stores, orderCategories, helps, areas, ...) */
    public final JsonObject seed;

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> prefixRoutes = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tickets = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, String> imageCodes = new HashMap<>();
    private String lastImageCode;
    private int nextUserId = 1;
    private final Random random = new Random();
    private HttpServer http;
    private final AtomicInteger received = new AtomicInteger();
    private final AtomicInteger answered = new AtomicInteger();

    public CalvoroServer() throws IOException {
        seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), UTF8)).getAsJsonObject();
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            Account a = gson.fromJson(e, Account.class);
            accounts.put(a.mobile, a);
            nextUserId = Math.max(nextUserId, a.userId + 1);
        }
        // 接口组: 每组一个类, 在此各加一行
        StartRoutes.register(this);
        AccountRoutes.register(this);
        ProfileRoutes.register(this);
        MineRoutes.register(this);
        DesignerRoutes.register(this);
        OrderRoutes.register(this);
        WalletRoutes.register(this);
        AppointmentRoutes.register(this);
        QueueRoutes.register(this);
    }

    /** 在 127.0.0.1 的 port 端口启动(0 为任一空闲端口) */
    public CalvoroServer start(int port) throws IOException {
        // Binds only to the loopback address, so only clients on the same machine can reach it,
        // unlike the remote backend the app calls by URL.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", ex -> dispatch(ex));
        http.start();
        log("listening at " + url());
        return this;
    }

    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** 路径以 prefix 开头的请求(如 /m1/tickets/{tgt}) */
    public void routePrefix(String prefix, Route route) {
        prefixRoutes.put(prefix, route);
    }

    public void log(String line) {
        System.out.println("[CalvoroServer] " + line);
    }

    // ---------------------------------------------------------------- 回答

    public JsonObject ok(Object data) {
        return ok("操作成功", data);
    }

    public JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("msg", msg);
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    public JsonObject fail(String msg) {
        return fail("-1", msg);
    }

    public JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    // ---------------------------------------------------------------- 账号与票据

    /** 请求带的票据(参数 tgt)对应的账号; 未知票据时本次请求以 HTTP 401 回答 */
    public synchronized Account requireTicket(Map<String, String> params) {
        Account a = tickets.get(params.get("tgt"));
        if (a == null) {
            throw new Refused();
        }
        return a;
    }

    public synchronized String issueTicket(Account a) {
        String tgt = "TGT-" + UUID.randomUUID().toString().replace("-", "");
        tickets.put(tgt, a);
        return tgt;
    }

    /** 作废该手机号账号的全部票据 */
    public synchronized void revokeTickets(String mobile) {
        tickets.values().removeIf(a -> a.mobile.equals(mobile));
    }

    /** 票据对应的账号, 未知时 null */
    public synchronized Account accountOfTicket(String tgt) {
        return tickets.get(tgt);
    }

    public synchronized Account account(String mobile) {
        return accounts.get(mobile);
    }

    public synchronized Account addAccount(String mobile, String password) {
        Account a = new Account();
        a.userId = nextUserId++;
        a.mobile = mobile;
        a.password = password;
        accounts.put(mobile, a);
        return a;
    }

    public synchronized List<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    // ---------------------------------------------------------------- 短信与图形验证码

    /** "发送"一条 6 位短信验证码(打印到日志), purpose 区分用途(register, forget, device) */
    public synchronized String sendSms(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(purpose + ":" + mobile, code);
        lastSms.put(mobile, code);
        log("SMS to " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    public synchronized boolean hasSms(String purpose, String mobile) {
        return smsCodes.containsKey(purpose + ":" + mobile);
    }

    /** 校验短信验证码, 对了即用掉 */
    public synchronized boolean checkSms(String purpose, String mobile, String code) {
        String key = purpose + ":" + mobile;
        if (code.length() > 0 && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    /** 最近发给该手机号的短信验证码, 没有时 null */
    public synchronized String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** 为 key 生成 len 位数字图形验证码(打印到日志) */
    public synchronized String newImageCode(String key, int len) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < len; i++) {
            code.append(random.nextInt(10));
        }
        imageCodes.put(key, code.toString());
        lastImageCode = code.toString();
        log("image code " + key + ": " + code);
        return lastImageCode;
    }

    /** 校验图形验证码, 无论对错都用掉 */
    public synchronized boolean checkImageCode(String key, String code) {
        String expected = imageCodes.remove(key);
        return expected != null && expected.equalsIgnoreCase(code);
    }

    public synchronized String imageCode(String key) {
        return imageCodes.get(key);
    }

    public synchronized String lastImageCode() {
        return lastImageCode;
    }

    // ---------------------------------------------------------------- 各接口组共用

    /** 种子数组 arrayKey 中 idField 等于 id 的一项, 没有时 null */
    public JsonObject find(String arrayKey, String idField, int id) {
        for (JsonElement e : seed.getAsJsonArray(arrayKey)) {
            if (e.getAsJsonObject().get(idField).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** 按参数 offset / limit 分页(limit 缺省或不大于 0 时为 10) */
    public <T> List<T> page(List<T> list, Request q) {
        int offset = Math.min(Math.max(0, q.intParam("offset", 0)), list.size());
        int limit = q.intParam("limit", 10) > 0 ? q.intParam("limit", 10) : 10;
        return new ArrayList<>(list.subList(offset, Math.min(offset + limit, list.size())));
    }

    /** location("经度,纬度")到某处的距离(米), location 无效时 0 */
    public static int distance(String location, double lat, double lng) {
        String[] p = location.split(",");
        if (p.length != 2) {
            return 0;
        }
        try {
            double lng1 = Math.toRadians(Double.parseDouble(p[0].trim()));
            double lat1 = Math.toRadians(Double.parseDouble(p[1].trim()));
            double lat2 = Math.toRadians(lat);
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((Math.toRadians(lng) - lng1) / 2), 2);
            return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- 分发

    /** 已收到而未答完的请求数 */
    public int pending() {
        return received.get() - answered.get();
    }

    private void dispatch(HttpExchange ex) throws IOException {
        received.incrementAndGet();
        int status;
        String type = "application/json;charset=UTF-8";
        byte[] body;
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        try {
            Request q = parse(ex, path);
            Route route = routes.get(path);
            if (route == null) {
                for (Map.Entry<String, Route> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        route = e.getValue();
                    }
                }
            }
            Object answer;
            synchronized (this) {
                answer = route == null ? new Reply(404, type, fail("404", "没有这个接口: " + path).toString().getBytes(UTF8))
                        : route.answer(q);
            }
            if (answer instanceof Reply) {
                Reply r = (Reply) answer;
                status = r.status;
                type = r.type;
                body = r.body;
            } else {
                status = 200;
                body = gson.toJson((JsonElement) answer).getBytes(UTF8);
            }
        } catch (Refused e) {
            status = 401;
            body = fail("401", "登录已失效, 请重新登录").toString().getBytes(UTF8);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = fail("500", "服务器出错: " + e).toString().getBytes(UTF8);
        }
        log(ex.getRequestMethod() + " " + path + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
        answered.incrementAndGet();
    }

    private static Request parse(HttpExchange ex, String path) throws IOException {
        Request q = new Request(path);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            parseForm(query, q.params);
        }
        byte[] bytes = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || bytes.length == 0) {
            return q;
        }
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType);
        if (contentType.startsWith("multipart/") && boundary.find()) {
            // 按 ISO-8859-1 一字节一字符切分, 文本字段再按 UTF-8 解码
            for (String part : new String(bytes, LATIN1).split(Pattern.quote("--" + boundary.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) {
                    continue;
                }
                if (head.contains("filename=")) {
                    List<byte[]> list = q.files.get(name.group(1));
                    if (list == null) {
                        list = new ArrayList<>();
                        q.files.put(name.group(1), list);
                    }
                    list.add(content.getBytes(LATIN1));
                } else {
                    q.params.put(name.group(1), new String(content.getBytes(LATIN1), UTF8));
                }
            }
        } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(bytes, UTF8), q.params);
        }
        return q;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
