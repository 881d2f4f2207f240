/*
 * Stand-in for the app's remote servers (shop API, mall API, article API and image hosts),
 * used by the tests and the start command. Every answer is computed from stubs/data.json;
 * images are served from stubs/images/. All host names resolve to 127.0.0.1 through
 * stubs/hosts, so requests are routed by path only. The same handler also answers https on
 * 127.0.0.1:443 with the certificate for img.materials-shop.example kept in stubs/stand-in.p12,
 * which the test JVM trusts through javax.net.ssl.trustStore.
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInServer {
    private static final Path DIR = Path.of("stubs");
    private static final String SHOP_IMG = "http://img.materials-shop.example/";
    private static final String NEWS_IMG = "http://zxtt.jia.com/img/";
    private static final int MALL_PAGE_SIZE = 10;
    private static final Set<String> POST_PATHS = Set.of("/product/queryProductList.do", "/product/get.do",
            "/app/public/mallGoods/searchMallGoods.htm", "/app/public/mallGoods/mallGoodsDetails.htm", "/special/list");
    private static final char[] KEYSTORE_PASSWORD = "stand-in".toCharArray();
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private static HttpServer server;
    private static JsonObject data;
    private static volatile boolean down;

    private StandInServer() {
    }

    /** Starts the server once per JVM on 127.0.0.1:80 (http) and :443 (https); later calls do nothing. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            data = JsonParser.parseString(Files.readString(DIR.resolve("data.json"))).getAsJsonObject();
            ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stand-in-server");
                t.setDaemon(true);
                return t;
            });
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(tlsContext()));
            for (HttpServer each : List.of(s, tls)) {
                each.createContext("/", StandInServer::handle);
                each.setExecutor(pool);
                // The dispatcher thread inherits the daemon flag of the thread that starts it.
                Thread starter = new Thread(each::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
            }
            server = s;
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in server failed to start", e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("stand-in server's certificate failed to load", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** While down, every connection is dropped unanswered, as when the network fails; tests set it. */
    public static void setDown(boolean value) {
        down = value;
    }

    private static SSLContext tlsContext() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(DIR.resolve("stand-in.p12"))) {
            keys.load(in, KEYSTORE_PASSWORD);
        }
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, KEYSTORE_PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(managers.getKeyManagers(), null, null);
        // Robolectric later puts Conscrypt first among the security providers; the JDK's TLS then
        // fails to set itself up. One engine made now lets it set up before that.
        context.createSSLEngine();
        return context;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            if (down) {
                return;
            }
            String path = ex.getRequestURI().getPath();
            boolean post = "POST".equals(ex.getRequestMethod());
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            if (!post || !POST_PATHS.contains(path)) {
                routeGet(ex, path, query);
                return;
            }
            switch (path) {
                case "/product/queryProductList.do" -> json(ex, productList(form(ex, query)));
                case "/product/get.do" -> {
                    JsonObject p = find("products", "productId", form(ex, query).get("Id"));
                    if (p == null) {
                        text(ex, 404, "no such product");
                    } else {
                        json(ex, obj("code", "000000", "data", productDetail(p)));
                    }
                }
                case "/app/public/mallGoods/searchMallGoods.htm" -> json(ex, mallSearch(query));
                case "/app/public/mallGoods/mallGoodsDetails.htm" -> json(ex, mallDetail(form(ex, query)));
                case "/special/list" -> json(ex, specials(ex.getRequestBody().readAllBytes()));
                default -> text(ex, 404, "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            text(ex, 500, String.valueOf(e));
        }
    }

    /** Everything but the POST endpoints: images, articles and notes; else 404. */
    private static void routeGet(HttpExchange ex, String path, Map<String, String> query) throws IOException {
        boolean download = path.equals("/common/file/download.htm");
        boolean article = path.startsWith("/article/");
        if (download || path.endsWith(".png") || path.endsWith(".jpg")) {
            image(ex, download ? query.get("storeFileName") : path.substring(path.lastIndexOf('/') + 1));
        } else if (!article && !path.startsWith("/new-note/")) {
            text(ex, 404, "not found");
        } else {
            JsonElement item = data.getAsJsonObject(article ? "articles" : "notes")
                    .get(path.substring(path.indexOf('/', 1) + 1));
            if (item == null) {
                text(ex, 404, "not found");
            } else {
                JsonObject o = item.getAsJsonObject();
                Map<String, Object> body = obj("title", o.get("title"),
                        "content_list", blocks(o.getAsJsonArray("content_list")));
                json(ex, article ? body : obj("note_new_item", body));
            }
        }
    }

    private static Map<String, Object> productList(Map<String, String> p) {
        String categories = p.getOrDefault("prdcategoryid", "");
        List<String> cats = Arrays.asList(categories.split(","));
        String key = p.getOrDefault("queryKey", "");
        boolean recommended = "1".equals(p.get("isRecommend"));
        List<Map<String, Object>> hits = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject o = e.getAsJsonObject();
            if ((categories.isEmpty() || cats.contains(o.get("categoryId").getAsString()))
                    && (!recommended || o.get("recommended").getAsBoolean())
                    && o.get("name").getAsString().contains(key)) {
                hits.add(obj("productId", o.get("productId"), "cPrice", o.get("cPrice"),
                        "name", o.get("name"), "picts", picts(o)));
            }
        }
        int size = intParam(p.get("pagesize"), 20);
        Map<String, Object> page = hits.isEmpty() ? null
                : obj("data", slice(hits, intParam(p.get("currentPage"), 1) - 1, size));
        return obj("code", "000000", "data", page);
    }

    private static Map<String, Object> productDetail(JsonObject o) {
        Map<String, Object> d = new LinkedHashMap<>();
        for (String k : List.of("name", "categoryName", "brandName", "model", "sku", "birthArea")) {
            d.put(k, o.get(k));
        }
        StringBuilder detail = new StringBuilder("<p>").append(o.get("detail").getAsString()).append("</p>");
        for (JsonElement img : o.getAsJsonArray("picts")) {
            detail.append("<img src=\"").append(SHOP_IMG).append(img.getAsString()).append("\">");
        }
        d.put("detail", detail.toString());
        d.put("picts", picts(o));
        return d;
    }

    private static String picts(JsonObject o) {
        List<String> urls = new ArrayList<>();
        o.getAsJsonArray("picts").forEach(img -> urls.add(SHOP_IMG + img.getAsString()));
        return String.join("|", urls);
    }

    private static Map<String, Object> mallSearch(Map<String, String> q) {
        String category = q.get("mallGoodsCategory_id");
        List<Map<String, Object>> hits = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("mallGoods")) {
            JsonObject o = e.getAsJsonObject();
            if (category == null || category.isEmpty() || category.equals(o.get("categoryId").getAsString())) {
                hits.add(obj("mgooId", o.get("mgooId"), "mgooTitle", o.get("mgooTitle"), "mgooImg", o.get("mgooImg")));
            }
        }
        int page = intParam(q.get("page"), 1);
        return obj("result", obj("source", slice(hits, page - 1, MALL_PAGE_SIZE)));
    }

    private static Map<String, Object> mallDetail(Map<String, String> p) {
        JsonObject o = find("mallGoods", "mgooId", p.get("mgooId"));
        if (o == null) {
            return obj("flag", 0, "msg", "商品不存在", "result", null);
        }
        List<String> many = new ArrayList<>();
        o.getAsJsonArray("manyImg").forEach(img -> many.add(img.getAsString()));
        StringBuilder desc = new StringBuilder();
        for (JsonElement img : o.getAsJsonArray("desc")) {
            desc.append("<p><img src=\"").append(img.getAsString()).append("\" width=\"400\" alt=\"\" /></p>");
        }
        Map<String, Object> result = obj("mgooId", o.get("mgooId"), "mgooTitle", o.get("mgooTitle"),
                "mgooManyImg", String.join(",", many), "mgooDesc", desc.toString(), "mgooImg", o.get("mgooImg"));
        return obj("flag", 1, "msg", "查询成功", "result", result);
    }

    private static Map<String, Object> specials(byte[] requestBody) {
        JsonElement parsed = requestBody.length == 0 ? null
                : JsonParser.parseString(new String(requestBody, StandardCharsets.UTF_8));
        JsonObject req = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        int size = req.has("page_size") ? req.get("page_size").getAsInt() : 10;
        int index = req.has("page_index") ? req.get("page_index").getAsInt() : 0;
        List<Map<String, Object>> records = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("specials")) {
            JsonObject o = e.getAsJsonObject();
            records.add(obj("img", NEWS_IMG + o.get("img").getAsString(), "news_list", o.get("news_list")));
        }
        return obj("records", slice(records, index, size));
    }

    /** Turns stored blocks with an image ({type, img}) into the answer shape ({type, url, width, height}). */
    private static List<Map<String, Object>> blocks(JsonArray stored) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : stored) {
            JsonObject b = e.getAsJsonObject();
            if (b.has("img")) {
                out.add(obj("type", b.get("type"), "url", NEWS_IMG + b.get("img").getAsString(), "width", 400, "height", 300));
            } else {
                out.add(obj("type", b.get("type"), "text", b.get("text")));
            }
        }
        return out;
    }

    private static JsonObject find(String list, String idKey, String id) {
        if (id == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(idKey).getAsString().equals(id.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static <T> List<T> slice(List<T> all, int pageIndex, int size) {
        long from = (long) Math.max(pageIndex, 0) * Math.max(size, 0);
        return from >= all.size() ? List.of() : all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private static int intParam(String value, int fallback) {
        return value == null ? fallback : Integer.parseInt(value.trim());
    }

    /** Query parameters merged with the url-encoded form body (the body wins). */
    private static Map<String, String> form(HttpExchange ex, Map<String, String> query) throws IOException {
        Map<String, String> all = new HashMap<>(query);
        all.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        return all;
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq)).trim();
            if (!name.isEmpty()) {
                map.putIfAbsent(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void image(HttpExchange ex, String name) throws IOException {
        Path file = name == null ? null : DIR.resolve("images").resolve(name);
        if (file == null || !Files.isRegularFile(file)) {
            text(ex, 404, "no such image");
        } else {
            send(ex, 200, name.endsWith(".jpg") ? "image/jpeg" : "image/png", Files.readAllBytes(file));
        }
    }

    /** An ordered JSON object from name/value pairs; null values are kept. */
    private static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void text(HttpExchange ex, int status, String body) throws IOException {
        send(ex, status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
