// Stand-in for the app's own server (not available) and the Qiniu storage it uses: a small working server on
// this machine (JDK com.sun.net.httpserver) answering from its own in-memory data. Membership is unpaid and
// orders stay unpaid unless a test's own call (setMember, markPaid) sets them.
package stub.server;

import com.google.gson.Gson;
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
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Endpoints (all replies of the app's calls are {"code":200,"msg":"success","data":...}; a refused call
 * answers HTTP 200 with another code and no data):
 * <ul>
 * <li>POST capi/wxRegisterLogin (code): the user of the WeChat sign-in code, made on first sign-in; the
 * WeChat user is the part of the code before the first '.', its openid is "wx_" + that part.</li>
 * <li>POST capi/getUserInfo (soleMark): that user.</li>
 * <li>POST capi/getProductList: the stored products on sale (from the start: Premium, 30, 365 days).</li>
 * <li>POST capi/wxPalceAnOrder (proId, myMark = soleMark or wxId, totalFee...): a new unpaid order and the
 * WeChat Pay request fields for it.</li>
 * <li>POST capi/autoQueryOrder (outTradeNo): the order, with code 200 only when it is paid (402 "order not
 * paid" otherwise).</li>
 * <li>GET /api/app/v1/notifications/list (pageNum from 1, pageSize), GET .../unread-count,
 * POST .../{id}/read, POST .../read-all: the stored notices, newest first.</li>
 * <li>GET /api/app/v1/open/bootstrap/version-update: the stored newest version; hasNewVersion is true only
 * when the client's version, sent in the header "X-App-Version" (or query appVersion), is older.</li>
 * <li>Storage (Qiniu): POST qiniu/upload?key=K with "Authorization: UpToken T" and the bytes as body
 * (the bucket comes from the token's scope); GET /list?bucket&amp;prefix&amp;limit&amp;marker (Qiniu's
 * listing, as BucketManager reads it; every reply carries the request id header X-Reqid that the Qiniu
 * SDK requires); GET /K: the stored bytes of key K.</li>
 * </ul>
 */
public final class AppServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final Gson gson = new Gson();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<Long, Notice> notices = new LinkedHashMap<>();
    private final Map<String, TreeMap<String, StoredFile>> buckets = new HashMap<>();
    private String newestVersion;
    private boolean forceUpdate;
    private String packageDownloadUrl;
    private long nextNoticeId = 1;

    private AppServer(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
    }

    /** Starts the server on the loopback address; port 0 takes a free port. */
    public static AppServer start(int port) {
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        });
        AppServer server = new AppServer(http, executor);
        server.addProduct("Premium", "30", 365); // the product on sale, which a real server always lists
        http.createContext("/capi/", server::capi);
        http.createContext("/api/app/v1/", server::appV1);
        http.createContext("/qiniu/upload", server::upload);
        http.createContext("/list", server::list);
        http.createContext("/", server::download);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    /** Runs the server alone: java stub.server.AppServer [port] (8089 by default). */
    public static void main(String[] args) {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("App server on " + server.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to set as the system property "app.server.url". */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- stored data, set up by the caller (tests, start runner) ----

    /** Sets the membership of the user with this openid (paid: one year from now); false if there is no such user. */
    public synchronized boolean setMember(String openid, boolean paid) {
        User user = users.get(openid);
        if (user == null) {
            return false;
        }
        user.memberStatus = paid ? 1 : 0;
        user.expireTime = paid ? format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000)) : null;
        return true;
    }

    /**
     * Marks an order paid, as WeChat Pay's notice to the server would: its user becomes a member for the
     * product's days from now; false if there is no such order.
     */
    public synchronized boolean markPaid(String outTradeNo) {
        Order order = orders.get(outTradeNo);
        if (order == null) {
            return false;
        }
        order.payStatus = 1;
        for (User user : users.values()) {
            if (user.id == order.userId) {
                user.memberStatus = 1;
                user.expireTime = format(new Date(System.currentTimeMillis() + products.get(order.proId).pday * 24L * 3600 * 1000));
            }
        }
        return true;
    }

    public synchronized int addProduct(String pname, String pprice, int pday) {
        Product p = new Product();
        p.id = products.size() + 1;
        p.pname = pname;
        p.pprice = pprice;
        p.pday = pday;
        p.status = 1;
        p.sort = p.id;
        p.ctime = format(new Date());
        products.put(p.id, p);
        return p.id;
    }

    public synchronized long addNotice(String title, String content) {
        Notice n = new Notice();
        n.notificationId = nextNoticeId++;
        n.title = title;
        n.content = content;
        n.messageType = "SYSTEM";
        n.createTime = format(new Date());
        n.sentTime = n.createTime;
        n.received = true;
        notices.put(n.notificationId, n);
        return n.notificationId;
    }

    public synchronized void setVersion(String newestVersion, boolean forceUpdate, String packageDownloadUrl) {
        this.newestVersion = newestVersion;
        this.forceUpdate = forceUpdate;
        this.packageDownloadUrl = packageDownloadUrl;
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders.values());
    }

    public synchronized List<Notice> notices() {
        return new ArrayList<>(notices.values());
    }

    /** The keys stored in a bucket (e.g. "boosted"), in order. */
    public synchronized List<String> storedKeys(String bucket) {
        TreeMap<String, StoredFile> files = buckets.get(bucket);
        return files == null ? new ArrayList<>() : new ArrayList<>(files.keySet());
    }

    // ---- the app's "capi" calls ----

    private void capi(HttpExchange ex) throws IOException {
        String call = ex.getRequestURI().getPath().substring("/capi/".length());
        Map<String, String> form = parseQuery(new String(readBody(ex), StandardCharsets.UTF_8));
        Object reply;
        synchronized (this) {
            switch (call) {
                case "wxRegisterLogin":
                    reply = registerLogin(form.get("code"));
                    break;
                case "getUserInfo":
                    User user = userBySoleMark(form.get("soleMark"));
                    reply = user == null ? result(404, "user not found", null) : ok(user);
                    break;
                case "getProductList":
                    List<Product> onSale = new ArrayList<>();
                    for (Product p : products.values()) {
                        if (p.status == 1) onSale.add(p);
                    }
                    onSale.sort((a, b) -> a.sort != b.sort ? Integer.compare(a.sort, b.sort) : Integer.compare(a.id, b.id));
                    reply = ok(onSale);
                    break;
                case "wxPalceAnOrder":
                    reply = placeOrder(form);
                    break;
                case "autoQueryOrder":
                    Order order = orders.get(form.get("outTradeNo"));
                    reply = order == null ? result(404, "order not found", null)
                            : order.payStatus == 1 ? ok(order) : result(402, "order not paid", order);
                    break;
                default:
                    send(ex, 404, "{\"error\":\"no such call\"}");
                    return;
            }
        }
        send(ex, 200, gson.toJson(reply));
    }

    private Object registerLogin(String code) {
        if (code == null || code.isEmpty()) {
            return result(400, "code required", null);
        }
        int dot = code.indexOf('.');
        String openid = "wx_" + (dot > 0 ? code.substring(0, dot) : code);
        User user = users.get(openid);
        if (user == null) {
            user = new User();
            user.id = users.size() + 1;
            user.wxId = openid;
            user.soleMark = UUID.randomUUID().toString().replace("-", "");
            user.nickname = "WeChat user " + user.id;
            user.status = 1;
            user.ctime = format(new Date());
            user.memberStatus = 0;
            users.put(openid, user);
        }
        user.otime = format(new Date());
        return ok(user);
    }

    private User userBySoleMark(String soleMark) {
        for (User u : users.values()) {
            if (u.soleMark.equals(soleMark)) return u;
        }
        return null;
    }

    private Object placeOrder(Map<String, String> form) throws IOException {
        User user = userBySoleMark(form.get("myMark"));
        if (user == null) {
            user = users.get(form.get("wxId"));
        }
        if (user == null) {
            return result(404, "user not found", null);
        }
        Product product;
        try {
            product = products.get(Integer.parseInt(form.get("proId")));
        } catch (NumberFormatException e) {
            product = null;
        }
        if (product == null || product.status != 1) {
            return result(404, "product not found", null);
        }
        Order order = new Order();
        order.outTradeNo = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + (orders.size() + 1);
        order.proId = product.id;
        order.userId = user.id;
        order.totalFee = product.pprice;
        order.payStatus = 0;
        order.ctime = format(new Date());
        order.prepayId = "wx" + UUID.randomUUID().toString().replace("-", "");
        orders.put(order.outTradeNo, order);

        Map<String, String> pay = new LinkedHashMap<>();
        pay.put("appId", "");
        pay.put("partnerId", "");
        pay.put("prepayId", order.prepayId);
        pay.put("packageValue", "Sign=WXPay");
        pay.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
        pay.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        // WeChat Pay's app signature covers a field named package, appends the merchant key and
        // upper-cases the MD5. This sign uses packagevalue, appends no key and keeps a trailing
        // '&' and lowercase hex.
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(pay).entrySet()) {
            signed.append(e.getKey().toLowerCase(Locale.US)).append('=').append(e.getValue()).append('&');
        }
        pay.put("sign", md5(signed.toString().getBytes(StandardCharsets.UTF_8)));
        pay.put("outTradeNo", order.outTradeNo);
        return ok(pay);
    }

    // ---- the app's "/api/app/v1" calls ----

    private void appV1(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/app/v1/".length());
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        readBody(ex);
        Object reply;
        synchronized (this) {
            if (path.equals("notifications/list")) {
                int pageNum = parseInt(query.get("pageNum"), 1);
                int pageSize = parseInt(query.get("pageSize"), 10);
                List<Notice> all = new ArrayList<>(notices.values());
                java.util.Collections.reverse(all);
                Map<String, Object> page = new LinkedHashMap<>();
                int from = Math.max(0, (pageNum - 1) * pageSize);
                page.put("rows", all.subList(Math.min(from, all.size()), Math.min(from + Math.max(pageSize, 0), all.size())));
                page.put("total", all.size());
                reply = ok(page);
            } else if (path.equals("notifications/unread-count")) {
                long unread = 0;
                for (Notice n : notices.values()) {
                    if (!n.read) unread++;
                }
                reply = ok(unread);
            } else if (path.equals("notifications/read-all")) {
                for (Notice n : notices.values()) n.read = true;
                reply = ok(null);
            } else if (path.startsWith("notifications/") && path.endsWith("/read")) {
                Notice n = notices.get((long) parseInt(path.substring("notifications/".length(), path.length() - "/read".length()), -1));
                if (n == null) {
                    reply = result(404, "notification not found", null);
                } else {
                    n.read = true;
                    reply = ok(null);
                }
            } else if (path.equals("open/bootstrap/version-update")) {
                String client = ex.getRequestHeaders().getFirst("X-App-Version");
                if (client == null) client = query.get("appVersion");
                Map<String, Object> version = new LinkedHashMap<>();
                version.put("hasNewVersion", newestVersion != null && client != null && compareVersions(newestVersion, client) > 0);
                version.put("forceUpdateSwitch", forceUpdate);
                version.put("newestVersion", newestVersion);
                version.put("packageDownloadUrl", packageDownloadUrl);
                reply = ok(version);
            } else {
                send(ex, 404, "{\"error\":\"no such call\"}");
                return;
            }
        }
        send(ex, 200, gson.toJson(reply));
    }

    /** Compares dotted version numbers part by part (1.10 > 1.9); non-numeric parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parseInt(pa[i].replaceAll("\\D.*", ""), 0) : 0;
            int y = i < pb.length ? parseInt(pb[i].replaceAll("\\D.*", ""), 0) : 0;
            if (x != y) return Integer.compare(x, y);
        }
        return 0;
    }

    // ---- storage (Qiniu) ----

    private void upload(HttpExchange ex) throws IOException {
        byte[] body = readBody(ex);
        String key = parseQuery(ex.getRequestURI().getRawQuery()).get("key");
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (!"POST".equals(ex.getRequestMethod()) || key == null) {
            send(ex, 400, "{\"error\":\"key and body required\"}");
            return;
        }
        if (auth == null || !auth.startsWith("UpToken ")) {
            send(ex, 401, "{\"error\":\"token not specified\"}");
            return;
        }
        // Only the put policy's scope is read; the access key, signature and deadline go
        // unchecked. Qiniu rejects tokens that are not signed with the bucket owner's secret key
        // or are past their deadline.
        String scope = tokenScope(auth.substring("UpToken ".length()));
        if (scope == null) {
            send(ex, 401, "{\"error\":\"bad token\"}");
            return;
        }
        int colon = scope.indexOf(':');
        String bucket = colon < 0 ? scope : scope.substring(0, colon);
        if (colon >= 0 && !scope.substring(colon + 1).equals(key)) {
            send(ex, 403, "{\"error\":\"key doesn't match with scope\"}");
            return;
        }
        StoredFile file = new StoredFile();
        file.data = body;
        file.putTime = System.currentTimeMillis() * 10000L;
        // The hash is plain MD5 hex, unlike Qiniu's hash, which is its own SHA-1-based etag, so
        // these hashes do not match Qiniu's for the same bytes.
        file.hash = md5(body);
        synchronized (this) {
            // An existing key is always overwritten, even when the scope names only the bucket;
            // Qiniu allows overwriting only with a bucket:key scope and otherwise refuses a key
            // that already exists.
            buckets.computeIfAbsent(bucket, b -> new TreeMap<>()).put(key, file);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("key", key);
        reply.addProperty("hash", file.hash);
        reply.addProperty("fsize", body.length);
        send(ex, 200, reply.toString());
    }

    /** The scope ("bucket" or "bucket:key") of the put policy in an upload token "ak:sign:policy". */
    private static String tokenScope(String token) {
        String[] parts = token.split(":");
        if (parts.length != 3) {
            return null;
        }
        try {
            String policy = new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8);
            return JsonParser.parseString(policy).getAsJsonObject().get("scope").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * No credentials are checked and the delimiter parameter is ignored, unlike Qiniu's listing,
     * which needs a signed management token and can group keys into commonPrefixes.
     */
    private void list(HttpExchange ex) throws IOException {
        readBody(ex);
        Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
        String prefix = query.getOrDefault("prefix", "");
        String marker = query.getOrDefault("marker", "");
        int limit = parseInt(query.get("limit"), 1000);
        List<Map<String, Object>> items = new ArrayList<>();
        String nextMarker = "";
        synchronized (this) {
            TreeMap<String, StoredFile> files = buckets.getOrDefault(query.get("bucket"), new TreeMap<>());
            for (Map.Entry<String, StoredFile> e : (marker.isEmpty() ? files : files.tailMap(marker, false)).entrySet()) {
                if (!e.getKey().startsWith(prefix)) continue;
                if (items.size() == limit) {
                    // The marker is the last key returned, which tailMap resumes after; Qiniu's
                    // markers are opaque strings that the client passes back unchanged.
                    nextMarker = (String) items.get(items.size() - 1).get("key");
                    break;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("key", e.getKey());
                item.put("hash", e.getValue().hash);
                item.put("fsize", e.getValue().data.length);
                // Every item reports application/octet-stream, unlike Qiniu, which reports the
                // MIME type stored with the file.
                item.put("mimeType", "application/octet-stream");
                item.put("putTime", e.getValue().putTime);
                items.add(item);
            }
        }
        Map<String, Object> listing = new LinkedHashMap<>();
        listing.put("marker", nextMarker);
        listing.put("items", items);
        send(ex, 200, gson.toJson(listing));
    }

    private void download(HttpExchange ex) throws IOException {
        readBody(ex);
        String key = ex.getRequestURI().getPath().substring(1);
        StoredFile file = null;
        synchronized (this) {
            // The key is looked up in every bucket, and the last match in HashMap order wins;
            // Qiniu serves a key only from the bucket bound to the requested domain.
            for (TreeMap<String, StoredFile> files : buckets.values()) {
                if (files.containsKey(key)) file = files.get(key);
            }
        }
        if (!"GET".equals(ex.getRequestMethod()) || file == null) {
            send(ex, 404, "{\"error\":\"no such file or directory\"}");
            return;
        }
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        ex.sendResponseHeaders(200, file.data.length == 0 ? -1 : file.data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(file.data);
        }
    }

    // ---- helpers ----

    private static Map<String, Object> ok(Object data) {
        return result(200, "success", data);
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        r.put("data", data);
        return r;
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            while ((n = in.read(chunk)) != -1) buffer.write(chunk, 0, n);
            return buffer.toByteArray();
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- stored records (field names as the app's beans read them) ----

    public static final class User {
        public int id;
        public String wxId;
        public String nickname;
        public int status;
        public String soleMark;
        public String ctime;
        public String otime;
        public String expireTime;
        public int memberStatus;
    }

    public static final class Product {
        public int id;
        public String pname;
        public String pprice;
        public int pday;
        public int status;
        public int sort;
        public String ctime;
    }

    public static final class Order {
        public String outTradeNo;
        public int proId;
        public int userId;
        public String totalFee;
        public String prepayId;
        /** 0 = unpaid, 1 = paid (only through markPaid). */
        public int payStatus;
        public String ctime;
    }

    public static final class Notice {
        public long notificationId;
        public String title;
        public String content;
        public String messageType;
        public String createTime;
        public String sentTime;
        public boolean read;
        public boolean received;
    }

    private static final class StoredFile {
        byte[] data;
        String hash;
        long putTime;
    }
}
