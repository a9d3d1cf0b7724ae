// Stand-in for the app's content server, which can't be had here: a small HTTP server on the
// loopback address that answers the app's requests from the data in stubs/contentserver/data.json
// and from what the app sent it (accounts, codes, favourites).
package contentserver;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;

public class ContentServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final JsonObject data;
    final Map<String, JsonObject> goods = new LinkedHashMap<>(); // by id, in data order
    final Map<String, JsonObject> accounts = new ConcurrentHashMap<>(); // by phone
    final Map<String, String> codes = new ConcurrentHashMap<>(); // phone -> code
    final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> phone
    HttpServer server;
    ExecutorService pool;

    static class Fail extends RuntimeException {
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Content server listening on http://127.0.0.1:" + port + "/");
    }

    public static ContentServer start(int port) throws IOException {
        String json = Files.readString(Path.of("stubs/contentserver/data.json"));
        ContentServer s = new ContentServer(JsonParser.parseString(json).getAsJsonObject());
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::handle);
        s.server.setExecutor(s.pool = Executors.newCachedThreadPool());
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    ContentServer(JsonObject data) {
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("goods")) goods.put(str(e, "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("accounts")) accounts.put(str(e, "phone"), e.getAsJsonObject());
    }

    void handle(HttpExchange ex) throws IOException {
        String m = ex.getRequestMethod(), path = ex.getRequestURI().getPath(), name = path.substring(path.indexOf('/', 1) + 1);
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
        try {
            var p = form(m.equals("POST") ? new String(ex.getRequestBody().readAllBytes(), UTF_8) : ex.getRequestURI().getRawQuery());
            boolean file = m.equals("GET") && !name.isEmpty();
            if (file && path.startsWith("/pic/")) send(ex, 200, "image/png", png(name));
            else if (file && path.startsWith("/page/"))
                send(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + name + "</h1></body></html>").getBytes(UTF_8));
            else if (file && path.startsWith("/files/")) send(ex, 200, "application/octet-stream", name.getBytes(UTF_8));
            else send(ex, 200, answer(m + " " + path, p, base));
        } catch (Exception e) {
            // IllegalArgumentException: a bad number or URL encoding
            int status = e instanceof Fail f ? f.status : e instanceof IllegalArgumentException ? 400 : 500;
            if (status == 500) e.printStackTrace();
            send(ex, status, obj("msg", e instanceof Fail ? e.getMessage() : status == 400 ? "参数有误" : "服务器出错"));
        }
    }

    JsonElement answer(String request, Map<String, String> p, String base) {
        switch (request) {
            case "GET /categories": return data.get("categories");
            case "GET /goods": return goods(p, base);
            case "GET /hot_words": {
                JsonArray a = new JsonArray();
                for (JsonElement w : data.getAsJsonArray("hot_words")) a.add(obj("act", 1, "name", w, "describe", w));
                return a;
            }
            case "GET /related": {
                String w = p.get("word");
                Set<String> titles = new LinkedHashSet<>();
                for (JsonObject g : goods.values())
                    if (w != null && titles.size() < 10 && str(g, "title").contains(w)) titles.add(str(g, "title"));
                return GSON.toJsonTree(titles);
            }
            case "GET /modules": {
                JsonArray a = data.getAsJsonArray("modules").deepCopy();
                for (JsonElement mod : a)
                    for (JsonElement item : mod.getAsJsonObject().getAsJsonArray("module_data")) absPic(item.getAsJsonObject(), base);
                return a;
            }
            case "GET /pick_goods": {
                JsonArray list = new JsonArray();
                double saving = 0;
                for (JsonElement id : data.getAsJsonArray("pick")) {
                    JsonObject g = goods.get(id.getAsString());
                    list.add(absPic(g.deepCopy(), base));
                    saving += num(g, "coupon_value");
                }
                return obj("list", list, "saving", Math.round(saving));
            }
            case "GET /coupon_times": { // grows with the hours since 1970
                long now = System.currentTimeMillis(), hour = 3_600_000L, sales = 0;
                for (JsonObject g : goods.values()) sales += (long) num(g, "sales");
                JsonArray a = new JsonArray();
                for (long i = 5, t; i >= 0; i--)
                    a.add(obj("time", t = now - now % hour - i * hour, "coupon_num", sales * (t / hour) / 24_000));
                return obj("status", 0, "server_time", now, "page", 1, "size", 6, "total", 6, "data", obj("total_saving", a));
            }
            case "GET /float_ad": return absPic(data.getAsJsonObject("float_ad").deepCopy(), base);
            case "GET /config": {
                JsonObject c = data.getAsJsonObject("config").deepCopy();
                for (Map.Entry<String, JsonElement> e : c.entrySet())
                    if (e.getValue().getAsJsonPrimitive().isString() && e.getValue().getAsString().startsWith("/"))
                        e.setValue(new JsonPrimitive(base + e.getValue().getAsString()));
                return c;
            }
            case "POST /code": {
                String phone = need(p, "phone"), code = String.valueOf(ThreadLocalRandom.current().nextInt(100000, 1000000));
                codes.put(phone, code);
                System.out.println("code for " + phone + ": " + code);
                return new JsonObject();
            }
            case "POST /register": {
                String phone = need(p, "phone"), code = need(p, "code"), password = need(p, "password");
                if (accounts.containsKey(phone)) throw new Fail(400, "该手机号已注册");
                if (!codes.remove(phone, code)) throw new Fail(400, "验证码不对");
                JsonObject a = obj("phone", phone, "password", password,
                        "name", "用户" + phone.substring(Math.max(0, phone.length() - 4)), "favorites", new JsonArray());
                accounts.put(phone, a);
                return login(a);
            }
            case "POST /login": {
                String phone = need(p, "phone"), password = need(p, "password");
                JsonObject a = accounts.get(phone);
                if (a == null || !str(a, "password").equals(password)) throw new Fail(400, "手机号或密码不对");
                return login(a);
            }
            case "GET /user": {
                JsonObject a = account(p);
                double saving = 0;
                for (JsonElement f : favorites(a, base)) if (num(f, "invalid") == 0) saving += num(f, "coupon_value");
                return obj("name", a.get("name"), "pic", "/pic/user.png", "saving", saving);
            }
            case "GET /favorites": return favorites(account(p), base);
            case "POST /favorites/delete": {
                JsonObject a = account(p);
                List<String> ids = Arrays.asList(p.getOrDefault("ids", "").split(","));
                synchronized (a) { a.getAsJsonArray("favorites").asList().removeIf(f -> ids.contains(str(f, "id"))); }
                return favorites(a, base);
            }
            default: throw new Fail(404, "没有这个地址");
        }
    }

    JsonObject goods(Map<String, String> p, String base) {
        String cid = p.get("cid"), max = p.get("max_price");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : goods.values())
            if ((cid == null || num(g, "cid") == Integer.parseInt(cid)) && str(g, "title").contains(p.getOrDefault("keyword", ""))
                    && (max == null || num(g, "price") <= Double.parseDouble(max)))
                l.add(g);
        Comparator<JsonObject> price = Comparator.comparingDouble(g -> num(g, "price"));
        switch (p.getOrDefault("order", "0")) {
            case "0": break;
            case "1": l.sort(Comparator.comparingDouble((JsonObject g) -> num(g, "sales")).reversed()); break;
            case "2": l.sort(price); break;
            case "3": l.sort(price.reversed()); break;
            default: throw new Fail(400, "排序方式不对");
        }
        int n = Integer.parseInt(p.getOrDefault("page", "1"));
        if (n < 1) throw new Fail(400, "页码不对");
        JsonArray list = new JsonArray();
        l.stream().skip((n - 1L) * 10).limit(10).forEach(g -> list.add(absPic(g.deepCopy(), base)));
        return obj("total", l.size(), "list", list);
    }

    JsonArray favorites(JsonObject account, String base) {
        JsonArray out = new JsonArray();
        synchronized (account) {
            for (JsonElement snap : account.getAsJsonArray("favorites")) {
                JsonObject g = goods.get(str(snap, "id")), o = absPic((g != null ? g : snap.getAsJsonObject()).deepCopy(), base);
                o.addProperty("invalid", g != null ? 0 : 1);
                out.add(o);
            }
        }
        return out;
    }

    JsonObject account(Map<String, String> p) {
        JsonObject a = accounts.get(tokens.getOrDefault(p.getOrDefault("token", ""), ""));
        if (a == null) throw new Fail(401, "请先登录");
        return a;
    }

    JsonObject login(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(account, "phone"));
        return obj("token", token, "name", account.get("name"));
    }

    static JsonObject absPic(JsonObject o, String base) {
        o.addProperty("pic", base + "/pic/" + str(o, "pic"));
        return o;
    }

    static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null) throw new Fail(400, "请填写完整");
        return v;
    }

    static Map<String, String> form(String s) { // leaves out empty values
        Map<String, String> m = new HashMap<>();
        if (s != null)
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0 && i < kv.length() - 1)
                    m.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        return m;
    }

    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int[] px = new int[120 * 120];
        Arrays.fill(px, name.hashCode() & 0xFFFFFF);
        img.setRGB(0, 0, 120, 120, px, 0, 120);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static String str(JsonElement o, String key) { return o.getAsJsonObject().get(key).getAsString(); }

    static double num(JsonElement o, String key) { return o.getAsJsonObject().get(key).getAsDouble(); }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static void send(HttpExchange ex, int status, JsonElement e) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }
}
