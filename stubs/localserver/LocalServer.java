/*
 * Serves the app's JSON API and the object store from one HTTP context on 127.0.0.1. Paths under
 * /v1/ go to route while the server's own monitor is held, so every handler reads and changes the
 * in-memory users, orders, tokens and codes one request at a time. Any other path is an object
 * key: PUT stores it and runs the upload callback, and other methods read it back. load expands
 * seed.json once at start: place names become full address and order fields, fillOrder and price
 * work out each order's money, and each avatar path gets a small generated PNG. A Refusal becomes
 * its own code and msg, and any other RuntimeException becomes code 400, always inside an HTTP 200
 * answer.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend server (the HTTP API under RetrofitHelper's URL_PRODUCT /
 * URL_DEV, see http/api/*.java) and for the Aliyun OSS endpoint of the avatar upload
 * (UserInfoActivity). State lives in memory, seeded from the class-path resource
 * localserver/seed.json. The app is pointed at it with the JVM system property cyranex.server.
 * Every API answer is HTTP 200 with the envelope {code, msg, data}; code 200 is success.
 */
public final class LocalServer {

    private static final int TOKEN_EXPIRED = 4123;
    private static final Pattern ORDER_PATH = Pattern.compile("/v1/order/(\\d+)");
    private static final Pattern PREMIUM_PATH = Pattern.compile("/v1/order/setpremium/(\\d+)");
    private static final String[] COUPON_NAMES = {"", "通用券", "帮取券", "帮买券", "万能帮券"};

    private final HttpServer http;
    private final ExecutorService executor;
    private final long tokenLifetimeMillis;
    private final String baseUrl;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final List<JsonObject> users = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<String, Object[]> accessTokens = new HashMap<>();   // token -> {user, expiry ms}
    private final Map<String, JsonObject> flushTokens = new HashMap<>();
    private final Map<String, Object[]> smsCodes = new HashMap<>();       // mobile#type -> {code, expiry ms}
    private final Map<String, String> smsLog = new HashMap<>();           // mobile#type -> last code sent
    private final Map<String, byte[]> objects = new HashMap<>();          // bucket/key -> bytes
    private final Map<String, String> objectTypes = new HashMap<>();
    private int nextUserId;
    private int nextOrderId;

    /** Thrown by a handler to answer with a non-200 code and a readable msg. */
    private static final class Refusal extends RuntimeException {
        final int code;
        final JsonElement data;

        Refusal(int code, String msg, JsonElement data) {
            super(msg);
            this.code = code;
            this.data = data;
        }

        Refusal(int code, String msg) {
            this(code, msg, null);
        }
    }

    public static LocalServer start(int port) {
        return start(port, 7200);
    }

    public static LocalServer start(int port, long tokenLifetimeSeconds) {
        try {
            LocalServer server = new LocalServer(port, tokenLifetimeSeconds);
            System.out.println("LocalServer: " + server.baseUrl);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("LocalServer: cannot start on port " + port, e);
        }
    }

    public static void main(String[] args) {
        int port = 8080;
        long lifetime = 7200;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--token-lifetime")) {
                lifetime = Long.parseLong(args[i + 1]);
            }
        }
        start(port, lifetime);
    }

    private LocalServer(int port, long tokenLifetimeSeconds) throws IOException {
        tokenLifetimeMillis = tokenLifetimeSeconds * 1000;
        try (InputStream in = LocalServer.class.getResourceAsStream("/localserver/seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        load();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "LocalServer");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The SMS gateway's log: the last code sent to mobile for type, or null. */
    public synchronized String lastSmsCode(String mobile, int type) {
        return smsLog.get(mobile + "#" + type);
    }

    // ---------------------------------------------------------------- seed

    private void load() {
        JsonObject places = seed.getAsJsonObject("places");
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject().deepCopy();
            for (String key : new String[]{"favorites", "coupons", "transactions", "invitees", "addresses", "feedback"}) {
                if (!user.has(key)) {
                    user.add(key, new JsonArray());
                }
            }
            for (JsonElement a : user.getAsJsonArray("addresses")) {
                JsonObject address = a.getAsJsonObject();
                JsonObject place = places.getAsJsonObject(address.remove("place").getAsString());
                address.add("name", place.get("address_name"));
                address.add("recipients", place.get("name"));
                address.add("mobile", place.get("tel"));
                for (String key : new String[]{"address", "latitude", "longitude"}) {
                    address.add(key, place.get(key));
                }
                address.addProperty("detail_address", place.get("address_user").getAsString());
                address.addProperty("location", place.get("longitude").getAsString() + "," + place.get("latitude").getAsString());
            }
            if (user.has("card")) {
                JsonObject card = user.getAsJsonObject("card");
                card.addProperty("bankName", bankName(card.get("cardNum").getAsString()));
            }
            user.addProperty("invite_token", token());
            users.add(user);
            nextUserId = Math.max(nextUserId, user.get("id").getAsInt() + 1);
            for (JsonElement i : user.getAsJsonArray("invitees")) {
                seedImage(i.getAsJsonObject().get("avatar").getAsString());
            }
            seedImage(user.get("avatar").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.has("take")) {
                copyPlace(places.getAsJsonObject(o.remove("take").getAsString()), o, "take_");
            }
            copyPlace(places.getAsJsonObject(o.remove("receiver").getAsString()), o, "receiver_");
            JsonObject user = userById(o.remove("user").getAsInt());
            fillOrder(o, user);
            if (o.get("status").getAsInt() >= 1 && o.get("status").getAsInt() != 4) {
                o.addProperty("daren_take_time", o.get("created_at").getAsString());
            }
            if (o.get("status").getAsInt() == 5 || o.get("status").getAsInt() == 2) {
                o.addProperty("order_finished_time", o.get("created_at").getAsString());
            }
            orders.add(o);
            nextOrderId = Math.max(nextOrderId, o.get("order_id").getAsInt() + 1);
        }
        orders.sort((a, c) -> a.get("order_id").getAsInt() - c.get("order_id").getAsInt());
        for (JsonElement e : seed.getAsJsonArray("darens")) {
            seedImage(e.getAsJsonObject().get("avatar").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("ranking")) {
            seedImage(e.getAsJsonObject().get("avatar").getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            if (e.getAsJsonObject().has("img")) {
                seedImage(e.getAsJsonObject().get("img").getAsString());
            }
        }
    }

    private static void copyPlace(JsonObject place, JsonObject order, String prefix) {
        order.add(prefix + "name", place.get("name"));
        order.add(prefix + "tel", place.get("tel"));
        for (String key : new String[]{"latitude", "longitude", "address", "address_name", "address_user"}) {
            order.add(prefix + key, place.get(key));
        }
    }

    /** Stores a small placeholder picture under a seed image path, so its URL answers. */
    private void seedImage(String path) {
        if (path.isEmpty() || objects.containsKey(path)) {
            return;
        }
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new Color(Math.abs(path.hashCode()) & 0xFFFFFF));
        g.fillRect(0, 0, 16, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        objects.put(path, out.toByteArray());
        objectTypes.put(path, "image/png");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith("/v1/")) {
                if (method.equals("PUT")) {
                    ossPut(ex, path.substring(1));
                } else {
                    serveObject(ex, path.substring(1));
                }
                return;
            }
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            byte[] raw = readAll(ex.getRequestBody());
            JsonObject body = new JsonObject();
            if (raw.length > 0) {
                JsonElement parsed = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                if (parsed.isJsonObject()) {
                    body = parsed.getAsJsonObject();
                }
            }
            JsonObject answer = new JsonObject();
            try {
                JsonElement data;
                synchronized (this) {
                    data = route(method, path, query, body, ex.getRequestHeaders().getFirst("Access-Token"), answer);
                }
                answer.addProperty("code", 200);
                if (!answer.has("msg")) {
                    answer.addProperty("msg", "成功");
                }
                if (data != null) {
                    answer.add("data", data);
                }
            } catch (Refusal r) {
                answer = new JsonObject();
                answer.addProperty("code", r.code);
                answer.addProperty("msg", r.getMessage());
                if (r.data != null) {
                    answer.add("data", r.data);
                }
            }
            System.out.println("LocalServer: " + method + " " + ex.getRequestURI() + " -> " + answer.get("code"));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 400);
            answer.addProperty("msg", "请求有误");
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement route(String method, String path, Map<String, String> q, JsonObject b, String token, JsonObject answer) {
        String key = method + " " + path;
        switch (key) {
            case "GET /v1/user/appInfo":
                JsonObject app = seed.getAsJsonObject("app").deepCopy();
                JsonObject android = app.getAsJsonObject("android");
                android.addProperty("download_url", url(android.get("download_url").getAsString()));
                return app;
            case "POST /v1/user/auth/verificationcode/send":
                return sendCode(str(b, "mobile"), b.get("type").getAsInt());
            case "POST /v1/user/auth/verificationcode/check": {
                JsonObject user = userByMobile(str(b, "mobile"));
                if (user == null) {
                    throw new Refusal(4004, "该手机号未注册");
                }
                if (!useCode(str(b, "mobile"), 2, str(b, "verification_code"))) {
                    throw new Refusal(4001, "验证码错误或已过期");
                }
                return login(user);
            }
            case "POST /v1/user/auth/login/mobile": {
                String mobile = str(b, "mobile");
                if (!useCode(mobile, 3, str(b, "verification_code"))) {
                    throw new Refusal(4001, "验证码错误或已过期");
                }
                JsonObject user = userByMobile(mobile);
                if (user == null) {
                    user = register(mobile);
                }
                return login(user);
            }
            case "POST /v1/user/auth/login/password": {
                JsonObject user = userByMobile(str(b, "mobile"));
                if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(str(b, "password"))) {
                    throw new Refusal(4002, "手机号或密码错误");
                }
                return login(user);
            }
            case "POST /v1/user/token/refresh": {
                JsonObject user = flushTokens.remove(str(b, "flush_token"));
                if (user == null) {
                    throw new Refusal(4003, "登录已失效，请重新登录");
                }
                return login(user);
            }
            case "POST /v1/user/avatar/update/callback":
                return avatarCallback(b, answer);
            default:
        }
        JsonObject user = user(token);
        switch (key) {
            case "POST /v1/user/auth/logout":
                accessTokens.remove(token);
                answer.addProperty("msg", "已退出登录");
                return null;
            case "GET /v1/user/info":
                return userInfo(user);
            case "GET /v1/balance/getBalance":
                return user.get("balance");
            case "GET /v1/user/aliyun/sts": {
                // These keys and this token are random hex from token(), not credentials issued by
                // Aliyun STS. They are good only against ossPut here, which checks no signature.
                JsonObject sts = new JsonObject();
                sts.addProperty("accessKeyId", "STS." + token().substring(0, 16));
                sts.addProperty("accessKeySecret", token());
                sts.addProperty("securityToken", token() + token());
                sts.addProperty("expiration", TIME.format(new Date(System.currentTimeMillis() + 3600_000)));
                return sts;
            }
            case "GET /v1/user/base/rankinglist": {
                JsonArray rows = ranking();
                for (JsonElement row : rows) {
                    row.getAsJsonObject().remove("uid");
                }
                JsonObject list = new JsonObject();
                list.add("ranking_list", rows);
                return list;
            }
            case "POST /v1/user/nickname/edit":
                if (str(b, "nickname").trim().isEmpty()) {
                    throw new Refusal(4000, "昵称不能为空");
                }
                user.addProperty("nickname", str(b, "nickname").trim());
                answer.addProperty("msg", "修改成功");
                return null;
            case "POST /v1/user/password/change":
                if (b.get("type").getAsInt() == 2 && !str(user, "password").equals(str(b, "old_password"))) {
                    throw new Refusal(4002, "原密码错误");
                }
                if (!str(b, "new_password").matches("[A-Za-z0-9]{8,16}")) {
                    throw new Refusal(4000, "密码须为8-16位字母或数字");
                }
                user.addProperty("password", str(b, "new_password"));
                answer.addProperty("msg", "修改成功");
                return null;
            case "GET /v1/coupon":
                return coupons(user, q.containsKey("type") ? Integer.parseInt(q.get("type")) : 0, page(q));
            case "POST /v1/coupon/open": {
                JsonObject coupon = coupon(user, b.get("id").getAsInt());
                if (coupon == null) {
                    throw new Refusal(4004, "红包不存在");
                }
                if (coupon.get("isOpen").getAsInt() == 1) {
                    throw new Refusal(4005, "红包已领取");
                }
                coupon.addProperty("isOpen", 1);
                answer.addProperty("msg", "领取成功");
                return null;
            }
            case "POST /v1/user/feedback":
                if (str(b, "feedback_content").trim().isEmpty()) {
                    throw new Refusal(4000, "请填写反馈内容");
                }
                user.getAsJsonArray("feedback").add(str(b, "feedback_content"));
                System.out.println("LocalServer: feedback from " + str(user, "mobile") + ": " + str(b, "feedback_content"));
                answer.addProperty("msg", "反馈成功");
                return null;
            case "GET /v1/user/address":
                return user.getAsJsonArray("addresses");
            case "POST /v1/user/address":
                return saveAddress(user, b, answer);
            case "GET /v1/user/message":
                return messages(Integer.parseInt(q.get("type")), page(q));
            case "GET /v1/user/daren": {
                JsonArray list = new JsonArray();
                for (JsonElement id : user.getAsJsonArray("favorites")) {
                    list.add(daren(daren(id.getAsInt()), user));
                }
                return list;
            }
            case "GET /v1/user/daren/mobile": {
                JsonArray list = new JsonArray();
                JsonObject d = darenByMobile(q.getOrDefault("mobile", ""));
                if (d != null) {
                    list.add(daren(d, user));
                }
                return list;
            }
            case "POST /v1/user/daren":
                return favorite(user, b.get("daren_id").getAsInt(), true, answer);
            case "DELETE /v1/user/daren":
                return favorite(user, Integer.parseInt(q.get("daren_id")), false, answer);
            case "GET /v1/user/invitation/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : user.getAsJsonArray("invitees")) {
                    JsonObject invitee = e.getAsJsonObject().deepCopy();
                    invitee.addProperty("avatar", url(str(invitee, "avatar")));
                    list.add(invitee);
                }
                return list;
            }
            case "POST /v1/user/bankcard": {
                String number = str(b, "cardnum").replace(" ", "");
                if (str(b, "name").trim().isEmpty() || !number.matches("\\d{16}|\\d{19}")) {
                    throw new Refusal(4000, "请填写持卡人姓名和16或19位卡号");
                }
                JsonObject card = new JsonObject();
                card.addProperty("name", str(b, "name").trim());
                card.addProperty("cardNum", number);
                card.addProperty("bankName", bankName(number));
                user.add("card", card);
                answer.addProperty("msg", "绑定成功");
                return null;
            }
            case "GET /v1/user/bankcard":
                return user.get("card");
            case "GET /v1/user/bankcard/getBank": {
                String name = bankName(q.getOrDefault("cardnum", ""));
                if (name.isEmpty()) {
                    throw new Refusal(4004, "无法识别该卡号所属银行");
                }
                JsonObject bank = new JsonObject();
                bank.addProperty("bankName", name);
                return bank;
            }
            case "GET /v1/user/transaction/list":
                return page(reversed(user.getAsJsonArray("transactions")), page(q));
            case "POST /v1/user/notification/aliyun/devicetoken":
                user.addProperty("device_token", q.getOrDefault("device_token", ""));
                System.out.println("LocalServer: device token of " + str(user, "mobile") + ": " + q.get("device_token"));
                return null;
            case "POST /v1/user/oauth/wxauth":
                if (str(b, "code").isEmpty()) {
                    throw new Refusal(4000, "微信授权失败");
                }
                user.addProperty("wxpay", 1);
                user.addProperty("wx_code", str(b, "code"));
                answer.addProperty("msg", "绑定成功");
                return null;
            case "GET /v1/user/oauth/alipayApp/get": {
                JsonObject alipay = seed.getAsJsonObject("alipay");
                String target = token().substring(0, 16);
                user.addProperty("alipay_target_id", target);
                JsonObject auth = new JsonObject();
                // sign_type says RSA2, but sign here is the MD5 hex of the target id followed by
                // app_id. A real Alipay auth string carries an RSA2 signature, so the Alipay SDK
                // would not accept this one.
                auth.addProperty("app_str", "apiname=com.alipay.account.auth&app_id=" + str(alipay, "app_id")
                        + "&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid="
                        + str(alipay, "pid") + "&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2&target_id=" + target
                        + "&sign=" + md5(target + str(alipay, "app_id")));
                return auth;
            }
            case "POST /v1/user/oauth/aliauth":
                if (str(b, "auth_code").isEmpty()) {
                    throw new Refusal(4000, "支付宝授权失败");
                }
                user.addProperty("alipay", 1);
                user.addProperty("alipay_open_id", str(b, "alipay_open_id"));
                user.addProperty("alipay_user_id", str(b, "user_id"));
                answer.addProperty("msg", "绑定成功");
                return null;
            case "GET /v1/order/billing":
                return price(user, Integer.parseInt(q.get("type")), q.get("take_latitude"), q.get("take_longitude"),
                        q.get("receiver_latitude"), q.get("receiver_longitude"), Integer.parseInt(q.get("coupon_id")), 0);
            case "GET /v1/order/isdebt":
                checkDebt(user);
                answer.addProperty("msg", "可以使用享不支付");
                return null;
            case "POST /v1/order":
                return placeOrder(user, b, answer);
            case "GET /v1/order": {
                JsonArray list = new JsonArray();
                for (int i = orders.size() - 1; i >= 0; i--) {
                    if (orders.get(i).get("user_id").getAsInt() == user.get("id").getAsInt()) {
                        list.add(orderView(orders.get(i)));
                    }
                }
                return page(list, page(q));
            }
            case "POST /v1/order/cancel":
                return cancel(user, b.get("order_id").getAsInt(), answer);
            case "GET /v1/user/base/location/realtime": {
                JsonObject d = daren(Integer.parseInt(q.get("daren_id")));
                if (d == null) {
                    throw new Refusal(4004, "达人不存在");
                }
                JsonObject location = new JsonObject();
                location.add("latitude", d.get("latitude"));
                location.add("longitude", d.get("longitude"));
                return location;
            }
            case "POST /v1/order/orderPay":
                return pay(user, b.get("id").getAsInt(), b.get("type").getAsInt(), answer);
            case "POST /v1/user/rechargePay":
                return recharge(user, str(b, "money"), b.get("type").getAsInt());
            default:
        }
        Matcher m = ORDER_PATH.matcher(path);
        if (method.equals("GET") && m.matches()) {
            return orderView(order(user, Integer.parseInt(m.group(1))));
        }
        m = PREMIUM_PATH.matcher(path);
        if (method.equals("POST") && m.matches()) {
            return premium(user, Integer.parseInt(m.group(1)), str(b, "money"), answer);
        }
        throw new Refusal(404, "接口不存在: " + key);
    }

    // ---------------------------------------------------------------- accounts

    private JsonElement sendCode(String mobile, int type) {
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal(4000, "请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "#" + type, new Object[]{code, System.currentTimeMillis() + 600_000});
        smsLog.put(mobile + "#" + type, code);
        // The code is only printed and kept in smsLog for lastSmsCode. Unlike a real SMS send, no
        // message reaches the phone.
        System.out.println("LocalServer: SMS to " + mobile + " (type " + type + "): 验证码 " + code);
        return null;
    }

    private boolean useCode(String mobile, int type, String code) {
        Object[] sent = smsCodes.get(mobile + "#" + type);
        if (sent == null || !sent[0].equals(code) || (Long) sent[1] < System.currentTimeMillis()) {
            return false;
        }
        smsCodes.remove(mobile + "#" + type);
        return true;
    }

    private JsonObject register(String mobile) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextUserId++);
        user.addProperty("mobile", mobile);
        user.addProperty("password", "");
        user.addProperty("nickname", "用户" + mobile.substring(mobile.length() - 4));
        user.addProperty("avatar", "");
        user.addProperty("level", "1");
        user.addProperty("score", 0);
        user.addProperty("balance", "0.00");
        user.addProperty("alipay", 0);
        user.addProperty("wxpay", 0);
        user.addProperty("created_at", TIME.format(new Date()));
        user.addProperty("invite_token", token());
        for (String key : new String[]{"favorites", "coupons", "transactions", "invitees", "addresses", "feedback"}) {
            user.add(key, new JsonArray());
        }
        users.add(user);
        System.out.println("LocalServer: registered " + mobile);
        return user;
    }

    private JsonObject login(JsonObject user) {
        String access = token();
        String flush = token();
        accessTokens.put(access, new Object[]{user, System.currentTimeMillis() + tokenLifetimeMillis});
        flushTokens.put(flush, user);
        JsonObject data = new JsonObject();
        data.addProperty("access_token", access);
        data.addProperty("flush_token", flush);
        data.add("invite_token", user.get("invite_token"));
        return data;
    }

    private JsonObject user(String token) {
        Object[] entry = token == null ? null : accessTokens.get(token);
        if (entry == null) {
            throw new Refusal(401, "请先登录");
        }
        if ((Long) entry[1] < System.currentTimeMillis()) {
            throw new Refusal(TOKEN_EXPIRED, "登录已过期");
        }
        return (JsonObject) entry[0];
    }

    private JsonObject userById(int id) {
        for (JsonObject u : users) {
            if (u.get("id").getAsInt() == id) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userByMobile(String mobile) {
        for (JsonObject u : users) {
            if (str(u, "mobile").equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"nickname", "mobile", "balance", "score", "level", "alipay", "wxpay", "created_at"}) {
            info.add(key, user.get(key));
        }
        info.addProperty("avatar", url(str(user, "avatar")));
        for (JsonElement row : ranking()) {
            if (user.get("id").equals(row.getAsJsonObject().get("uid"))) {
                info.add("rank", row.getAsJsonObject().get("rank"));
            }
        }
        return info;
    }

    /** Seeded ranking rows and every account, by score, highest first. */
    private JsonArray ranking() {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("ranking")) {
            rows.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonObject u : users) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"nickname", "avatar", "level", "score"}) {
                row.add(key, u.get(key));
            }
            row.add("uid", u.get("id"));
            rows.add(row);
        }
        rows.sort((a, c) -> c.get("score").getAsInt() - a.get("score").getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            row.addProperty("rank", list.size() + 1);
            row.addProperty("avatar", url(str(row, "avatar")));
            list.add(row);
        }
        return list;
    }

    private JsonElement saveAddress(JsonObject user, JsonObject b, JsonObject answer) {
        int status = b.get("status").getAsInt();
        if (status != 2 && status != 3) {
            throw new Refusal(4000, "地址类型有误");
        }
        if (str(b, "name").isEmpty() || str(b, "recipients").isEmpty() || str(b, "mobile").isEmpty()) {
            throw new Refusal(4000, "请完善地址信息");
        }
        JsonArray addresses = user.getAsJsonArray("addresses");
        for (int i = addresses.size() - 1; i >= 0; i--) {
            if (addresses.get(i).getAsJsonObject().get("status").getAsInt() == status) {
                addresses.remove(i);
            }
        }
        addresses.add(b.deepCopy());
        answer.addProperty("msg", "设置成功");
        return null;
    }

    // ---------------------------------------------------------------- coupons, messages, darens

    private JsonObject coupon(JsonObject user, int id) {
        for (JsonElement e : user.getAsJsonArray("coupons")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Unused coupons; no type (0) lists all, type 1-4 that type (2-4 also the general type 1). */
    private JsonArray coupons(JsonObject user, int type, int page) {
        JsonArray list = new JsonArray();
        for (JsonElement e : user.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            int t = c.get("type").getAsInt();
            boolean matches = type == 0 || t == type || (t == 1 && type > 1 && type <= 4);
            if (matches && !c.has("used")) {
                JsonObject row = c.deepCopy();
                row.addProperty("name", COUPON_NAMES[t]);
                if (!row.has("expired_time")) {
                    row.addProperty("expired_time", "2030-12-31");
                }
                list.add(row);
            }
        }
        return page(list, page);
    }

    private JsonArray messages(int type, int page) {
        JsonArray list = new JsonArray();
        for (JsonElement e : reversed(seed.getAsJsonArray("messages"))) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("type").getAsInt() == type) {
                JsonObject row = m.deepCopy();
                for (String key : new String[]{"img", "url"}) {
                    row.addProperty(key, url(row.has(key) ? str(row, key) : ""));
                }
                list.add(row);
            }
        }
        return page(list, page);
    }

    private JsonObject daren(int id) {
        for (JsonElement e : seed.getAsJsonArray("darens")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject darenByMobile(String mobile) {
        for (JsonElement e : seed.getAsJsonArray("darens")) {
            if (str(e.getAsJsonObject(), "mobile").equals(mobile)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject daren(JsonObject d, JsonObject user) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "name", "level", "mobile"}) {
            row.add(key, d.get(key));
        }
        row.addProperty("avatar", url(str(d, "avatar")));
        int served = 0;
        for (JsonObject o : orders) {
            if (o.get("user_id").equals(user.get("id")) && o.get("daren_id").equals(d.get("id")) && o.get("status").getAsInt() == 5) {
                served++;
            }
        }
        row.addProperty("serviceTime", served);
        row.addProperty("isFavorite", user.getAsJsonArray("favorites").contains(d.get("id")) ? 1 : 0);
        return row;
    }

    private JsonElement favorite(JsonObject user, int darenId, boolean add, JsonObject answer) {
        if (daren(darenId) == null) {
            throw new Refusal(4004, "达人不存在");
        }
        JsonArray favorites = user.getAsJsonArray("favorites");
        JsonElement id = new com.google.gson.JsonPrimitive(darenId);
        if (add && !favorites.contains(id)) {
            favorites.add(id);
        } else if (!add) {
            favorites.remove(id);
        }
        answer.addProperty("msg", add ? "已收藏该达人" : "已取消收藏");
        return null;
    }

    // ---------------------------------------------------------------- orders and money

    /** The price of an order from the take/receiver distance, the order type and the coupon. */
    private JsonObject price(JsonObject user, int type, String takeLat, String takeLng, String recLat, String recLng,
                             int couponId, double serverMoney) {
        JsonObject pricing = seed.getAsJsonObject("pricing");
        double distance = 0;
        if (takeLat != null && !takeLat.isEmpty() && recLat != null) {
            distance = haversine(Double.parseDouble(takeLat), Double.parseDouble(takeLng), Double.parseDouble(recLat), Double.parseDouble(recLng));
        }
        double delivery = 0;
        double extraKm = 0;
        double distanceMoney = 0;
        if (type != 3) {
            JsonObject rule = pricing.getAsJsonObject(String.valueOf(type));
            if (rule == null) {
                throw new Refusal(4000, "订单类型有误");
            }
            delivery = rule.get("base").getAsDouble();
            extraKm = Math.max(0, distance - rule.get("km").getAsDouble());
            distanceMoney = Math.ceil(extraKm) * rule.get("perKm").getAsDouble();
        }
        double weather = pricing.get("weather").getAsDouble();
        double subtotal = delivery + distanceMoney + weather + serverMoney;
        double promotion = 0;
        JsonObject coupon = coupon(user, couponId);
        if (coupon != null && coupon.get("isOpen").getAsInt() == 1 && !coupon.has("used")
                && (coupon.get("type").getAsInt() == 1 || coupon.get("type").getAsInt() == type + 1)
                && subtotal >= coupon.get("limit").getAsDouble()) {
            promotion = Math.min(subtotal, coupon.get("val").getAsDouble());
        }
        JsonObject value = new JsonObject();
        value.addProperty("duration", String.valueOf(20 + Math.round(distance * 6)));
        value.addProperty("delivery_money", money(delivery));
        value.addProperty("all_distance", money(distance).toString());
        value.addProperty("other_distance", money(extraKm));
        value.addProperty("distance_money", money(distanceMoney));
        value.addProperty("weather_money", money(weather));
        value.addProperty("promotion_val", money(promotion));
        value.addProperty("cal_amount", money(subtotal - promotion));
        value.addProperty("amount", money(subtotal - promotion).toString());
        value.addProperty("orderType", type);
        return value;
    }

    /** Pay later is allowed once the user has enough completed orders and all payout ways bound. */
    private void checkDebt(JsonObject user) {
        int completed = 0;
        for (JsonObject o : orders) {
            if (o.get("user_id").equals(user.get("id")) && o.get("status").getAsInt() == 5) {
                completed++;
            }
        }
        int diff = Math.max(0, seed.getAsJsonObject("pricing").get("debtOrdersRequired").getAsInt() - completed);
        int bank = user.has("card") ? 1 : 0;
        if (diff > 0 || user.get("alipay").getAsInt() == 0 || user.get("wxpay").getAsInt() == 0 || bank == 0) {
            JsonObject debt = new JsonObject();
            debt.addProperty("diff", diff);
            debt.add("alipay", user.get("alipay"));
            debt.add("wechat", user.get("wxpay"));
            debt.addProperty("bank", bank);
            debt.addProperty("is_daren", darenByMobile(str(user, "mobile")) == null ? 0 : 1);
            throw new Refusal(3100, "暂不满足享不支付条件", debt);
        }
    }

    private JsonElement placeOrder(JsonObject user, JsonObject b, JsonObject answer) {
        int type = b.has("order_type") ? b.get("order_type").getAsInt() : 0;
        if (type < 1 || type > 3) {
            throw new Refusal(4000, "订单类型有误");
        }
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        try {
            Double.parseDouble(str(o, "receiver_latitude"));
            Double.parseDouble(str(o, "receiver_longitude"));
            if (type == 1) {
                Double.parseDouble(str(o, "take_latitude"));
                Double.parseDouble(str(o, "take_longitude"));
            }
        } catch (NumberFormatException e) {
            throw new Refusal(4000, "请选择地址");
        }
        if (type == 3 && money(parse(str(o, "server_money"))).signum() <= 0) {
            throw new Refusal(4000, "请填写服务费");
        }
        if (o.has("is_debt") && o.get("is_debt").getAsInt() == 1) {
            try {
                checkDebt(user);
            } catch (Refusal r) {
                throw new Refusal(3101, r.getMessage());
            }
        }
        o.addProperty("order_id", nextOrderId++);
        o.addProperty("created_at", TIME.format(new Date()));
        o.addProperty("status", 0);
        o.addProperty("daren_status", 0);
        String expect = str(o, "expect_time");
        o.addProperty("expect_time", expect.matches("\\d+") ? Long.parseLong(expect) : 0);
        fillOrder(o, user);
        JsonObject coupon = coupon(user, o.get("coupon_id").getAsInt());
        if (o.get("promotion_val").getAsDouble() > 0 && coupon != null) {
            coupon.addProperty("used", true);
        } else {
            o.addProperty("coupon_id", 0);
        }
        orders.add(o);
        System.out.println("LocalServer: order " + o.get("order_id") + " placed by " + str(user, "mobile") + ", " + o.get("cal_money") + " yuan");
        answer.addProperty("msg", "下单成功");
        JsonObject id = new JsonObject();
        id.add("id", o.get("order_id"));
        return id;
    }

    /** Fills the keys of an order that come from its user, its courier and the price. */
    private void fillOrder(JsonObject o, JsonObject user) {
        o.add("user_id", user.get("id"));
        for (String key : new String[]{"status", "daren_status", "order_type", "is_debt", "daren_id", "daren_pre_id", "coupon_id",
                "is_premium", "pay_status", "expect_time", "take_time"}) {
            if (!o.has(key)) {
                o.addProperty(key, 0);
            }
        }
        for (String key : new String[]{"take_name", "take_tel", "take_latitude", "take_longitude", "take_address", "take_address_name",
                "take_address_user", "receiver_name", "receiver_tel", "receiver_address", "receiver_address_name",
                "receiver_address_user", "goods_id", "goods_weight", "remark"}) {
            if (!o.has(key)) {
                o.addProperty(key, "");
            }
        }
        int type = o.get("order_type").getAsInt();
        double serverMoney = type == 3 ? parse(str(o, "server_money")) : 0;
        JsonObject value = price(user, type, str(o, "take_latitude"), str(o, "take_longitude"), str(o, "receiver_latitude"),
                str(o, "receiver_longitude"), o.get("coupon_id").getAsInt(), serverMoney);
        for (String key : new String[]{"delivery_money", "distance_money", "weather_money", "promotion_val"}) {
            o.add(key, value.get(key));
        }
        o.addProperty("other_distance", value.get("other_distance").getAsString());
        o.add("all_distance", value.get("all_distance"));
        o.addProperty("server_money", money(serverMoney));
        double darenMoney = o.has("daren_money") ? o.get("daren_money").getAsDouble() : 0;
        double premium = o.has("premium_money") ? o.get("premium_money").getAsDouble() : 0;
        o.addProperty("daren_money", money(darenMoney));
        o.addProperty("premium_money", money(premium));
        o.addProperty("estimated_price", money(o.has("estimated_price") ? parse(o.get("estimated_price").getAsString()) : 0));
        o.addProperty("cal_money", money(value.get("cal_amount").getAsDouble() + darenMoney + premium));
        o.add("amount", o.get("cal_money"));
        o.addProperty("pay_amount", money(0));
        o.addProperty("refund_money", money(0));
        o.addProperty("order_num", o.get("created_at").getAsString().replaceAll("\\D", "").substring(0, 8) + o.get("order_id").getAsInt());
        JsonObject d = daren(o.get("daren_id").getAsInt());
        o.addProperty("daren_tel", d == null ? "" : str(d, "mobile"));
    }

    /** The order as the app reads it; an unpaid pay-later order tells the days left to repay. */
    private JsonObject orderView(JsonObject o) {
        JsonObject view = o.deepCopy();
        view.remove("user_id");
        if (o.get("status").getAsInt() == 2 && o.get("is_debt").getAsInt() == 1) {
            long left = 7;
            try {
                long finished = TIME.parse(str(o, "order_finished_time")).getTime();
                left = 7 - (System.currentTimeMillis() - finished) / 86_400_000L;
            } catch (java.text.ParseException ignored) {
                // keeps the full term
            }
            view.addProperty("debt_day", left >= 0 ? "还款剩余" + left + "天" : "已逾期" + (-left) + "天");
        }
        return view;
    }

    private JsonObject order(JsonObject user, int id) {
        for (JsonObject o : orders) {
            if (o.get("order_id").getAsInt() == id && o.get("user_id").equals(user.get("id"))) {
                return o;
            }
        }
        throw new Refusal(4004, "订单不存在");
    }

    private JsonElement cancel(JsonObject user, int id, JsonObject answer) {
        JsonObject o = order(user, id);
        int status = o.get("status").getAsInt();
        if (!(status == 0 || (status == 1 && o.get("daren_status").getAsInt() == 0))) {
            throw new Refusal(4006, status == 1 ? "达人已在服务中，订单不能取消" : "当前订单状态不能取消");
        }
        o.addProperty("status", 4);
        JsonObject coupon = coupon(user, o.get("coupon_id").getAsInt());
        if (coupon != null) {
            coupon.remove("used");
        }
        answer.addProperty("msg", "订单已取消");
        return null;
    }

    private JsonElement premium(JsonObject user, int id, String money, JsonObject answer) {
        JsonObject o = order(user, id);
        int status = o.get("status").getAsInt();
        if (o.get("order_type").getAsInt() != 3 || !(status == 0 || (status == 1 && o.get("daren_status").getAsInt() == 0))) {
            throw new Refusal(4006, "当前订单不能加价");
        }
        BigDecimal add = money(parse(money));
        if (add.signum() <= 0) {
            throw new Refusal(4000, "请输入加价金额");
        }
        o.addProperty("premium_money", o.get("premium_money").getAsBigDecimal().add(add));
        o.addProperty("cal_money", o.get("cal_money").getAsBigDecimal().add(add));
        o.add("amount", o.get("cal_money"));
        o.addProperty("is_premium", 1);
        answer.addProperty("msg", "加价成功");
        return null;
    }

    private JsonElement pay(JsonObject user, int id, int type, JsonObject answer) {
        JsonObject o = order(user, id);
        if (o.get("status").getAsInt() != 2) {
            throw new Refusal(4006, "该订单无需支付");
        }
        BigDecimal total = o.get("cal_money").getAsBigDecimal();
        String title = o.get("is_debt").getAsInt() == 1 ? "订单还款" : "订单支付";
        if (type == 4) {
            BigDecimal balance = new BigDecimal(str(user, "balance"));
            if (balance.compareTo(total) < 0) {
                throw new Refusal(3200, "余额不足");
            }
            user.addProperty("balance", balance.subtract(total).setScale(2, RoundingMode.HALF_UP).toPlainString());
            o.addProperty("status", 5);
            o.addProperty("pay_status", 0);
            o.addProperty("pay_amount", total);
            o.addProperty("order_finished_time", TIME.format(new Date()));
            JsonObject record = new JsonObject();
            record.addProperty("title", title);
            record.addProperty("order_time", TIME.format(new Date()));
            record.addProperty("amount", total.toPlainString());
            user.getAsJsonArray("transactions").add(record);
            answer.addProperty("msg", "支付成功");
            return null;
        }
        return thirdPartyPay(type, title + " " + o.get("order_num").getAsString(), total);
    }

    private JsonElement recharge(JsonObject user, String money, int type) {
        BigDecimal amount = money(parse(money));
        if (amount.signum() <= 0) {
            throw new Refusal(4000, "请选择充值金额");
        }
        return thirdPartyPay(type, "余额充值 " + str(user, "mobile"), amount);
    }

    /** An Alipay order string (type 1) or WeChat pay parameters (type 2); the money moves only in those apps. */
    private JsonElement thirdPartyPay(int type, String subject, BigDecimal total) {
        String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + random.nextInt(10000);
        if (type == 1) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", tradeNo);
            biz.addProperty("total_amount", total.toPlainString());
            biz.addProperty("subject", subject);
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            // Unlike a real Alipay order string, the values are not URL-encoded and sign is an MD5
            // hex of this text, not an RSA2 signature. notify_url points at v1/pay/notify, which
            // route answers with code 404, so a payment made in Alipay never changes an order or a
            // balance here.
            String content = "app_id=" + str(seed.getAsJsonObject("alipay"), "app_id") + "&biz_content=" + gson.toJson(biz)
                    + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + baseUrl + "v1/pay/notify&sign_type=RSA2&timestamp="
                    + TIME.format(new Date()) + "&version=1.0";
            return new com.google.gson.JsonPrimitive(content + "&sign=" + md5(content));
        }
        if (type == 2) {
            JsonObject wechat = seed.getAsJsonObject("wechat");
            JsonObject req = new JsonObject();
            req.add("appid", wechat.get("appid"));
            req.add("partnerid", wechat.get("partnerid"));
            req.addProperty("prepayid", "wx" + tradeNo);
            req.addProperty("package", "Sign=WXPay");
            req.addProperty("noncestr", token().substring(0, 16));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // A real WeChat APP payment signs the sorted key=value pairs with the merchant key,
            // and its prepayid comes from WeChat's own order call. Here prepayid is made up from
            // the trade number, and sign is the uppercase MD5 of this object's JSON text.
            req.addProperty("sign", md5(gson.toJson(req)).toUpperCase());
            return req;
        }
        throw new Refusal(4000, "不支持的支付方式");
    }

    // ---------------------------------------------------------------- OSS

    /** PutObject: stores the bytes, then posts the x-oss-callback body to its URL and relays the answer. */
    private void ossPut(HttpExchange ex, String objectPath) throws IOException {
        // Unlike OSS, this does not check any Authorization header or STS token, so a PUT from any
        // client is stored. A PUT whose key already exists simply replaces those bytes and their
        // type.
        byte[] bytes = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        synchronized (this) {
            objects.put(objectPath, bytes);
            objectTypes.put(objectPath, contentType == null ? "application/octet-stream" : contentType);
        }
        String etag = md5(bytes).toUpperCase();
        ex.getResponseHeaders().add("ETag", "\"" + etag + "\"");
        ex.getResponseHeaders().add("x-oss-request-id", token().substring(0, 24));
        System.out.println("LocalServer: OSS PUT " + objectPath + " (" + bytes.length + " bytes)");
        String callback = ex.getRequestHeaders().getFirst("x-oss-callback");
        // OSS also stores an object sent without x-oss-callback and answers 200 with its ETag.
        // Here the bytes are stored first, but decoding the missing header throws, and handle then
        // answers with its code-400 JSON instead.
        JsonObject params = new JsonParser().parse(new String(Base64.getDecoder().decode(callback), StandardCharsets.UTF_8)).getAsJsonObject();
        // The body is posted exactly as given. OSS would first replace ${...} variables such as
        // ${object} or ${size}, and the x: custom ones, and would sign its callback request.
        // avatarCallback therefore relies on the app already writing x:access_token and
        // x:file_name into callbackBody as plain values.
        String body = str(params, "callbackBody");
        String type = str(params, "callbackBodyType");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(str(params, "callbackUrl")).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", type);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                throw new IOException("callback answered HTTP " + connection.getResponseCode());
            }
            byte[] answer;
            try (InputStream in = connection.getInputStream()) {
                answer = readAll(in);
            }
            send(ex, 200, "application/json", answer);
        } catch (IOException e) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>CallbackFailed</Code><Message>"
                    + e.getMessage() + "</Message><RequestId>" + token().substring(0, 24) + "</RequestId></Error>";
            send(ex, 203, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The OSS upload callback: sets the avatar of the user whose token it carries. */
    private JsonElement avatarCallback(JsonObject b, JsonObject answer) {
        Object[] entry = accessTokens.get(str(b, "x:access_token"));
        if (entry == null) {
            throw new Refusal(401, "请先登录");
        }
        String file = str(b, "x:file_name");
        for (String path : objects.keySet()) {
            if (path.endsWith("/" + file)) {
                ((JsonObject) entry[0]).addProperty("avatar", path + "?v=" + System.currentTimeMillis());
                answer.addProperty("msg", url(str((JsonObject) entry[0], "avatar")));
                return null;
            }
        }
        throw new Refusal(4004, "文件不存在");
    }

    private void serveObject(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        String type;
        synchronized (this) {
            bytes = objects.get(path);
            type = objectTypes.get(path);
            if (bytes == null && path.startsWith("activity/")) {
                for (JsonElement e : seed.getAsJsonArray("messages")) {
                    JsonObject m = e.getAsJsonObject();
                    if (path.equals(str(m, "url"))) {
                        bytes = ("<html><body><h1>" + str(m, "title") + "</h1><p>" + str(m, "message") + "</p></body></html>")
                                .getBytes(StandardCharsets.UTF_8);
                        type = "text/html; charset=utf-8";
                    }
                }
            }
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, bytes);
        }
    }

    // ---------------------------------------------------------------- helpers

    private String url(String path) {
        return path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    private String bankName(String cardNumber) {
        String best = "";
        int length = 0;
        for (JsonElement e : seed.getAsJsonArray("banks")) {
            String prefix = str(e.getAsJsonObject(), "prefix");
            if (cardNumber.startsWith(prefix) && prefix.length() > length) {
                best = str(e.getAsJsonObject(), "name");
                length = prefix.length();
            }
        }
        return best;
    }

    private JsonArray page(JsonArray all, int page) {
        int size = seed.getAsJsonObject("pricing").get("pageSize").getAsInt();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static int page(Map<String, String> q) {
        return Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
    }

    private static JsonArray reversed(JsonArray a) {
        JsonArray r = new JsonArray();
        for (int i = a.size() - 1; i >= 0; i--) {
            r.add(a.get(i));
        }
        return r;
    }

    private static double haversine(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static BigDecimal money(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }

    private static double parse(String number) {
        try {
            return Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder s = new StringBuilder();
        for (byte x : bytes) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes)) {
                s.append(String.format("%02x", x));
            }
            return s.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
