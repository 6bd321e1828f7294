package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's own backend, which cannot be had; written from the app's callers
 * (shapes in SERVER.md). One JDK HttpServer on 127.0.0.1:8001 answers every host name the app
 * uses (they map to 127.0.0.1 through stubs/hosts), always with HTTP 200 and a
 * {"result":{"retCode","retMsg"}} envelope (only GET /lotterys/index/ has none).
 *
 * Kept in memory, empty at start (no ready-made accounts): users by mobile, tokens, SMS codes
 * (10 min; printed as "sms to <mobile>: <code>" and readable through smsCode), one-time uuids
 * from /sms/check, game rounds, orders, addresses, goods stock. Lottery draws, matches, goods and
 * the recharge denominations come from a data file: system property standin.data, else
 * stubs/standin/data.json under the working directory.
 *
 * Coins (牛币): a new user starts with the registration gift of 10 (order type 3); the first
 * sign-in of a day gives 1 (type 4); the first share of a round gives 2 (type 5). Recharges stay
 * pending (type 1, status 0) and are never credited; exchanges spend shopprice x number (type 2).
 * Game: scan spends 1 coin (type 21) and opens a round whose target challengeNum is a random
 * 1.000-5.000 s. Judge rule: the press wins when |challengeResult - challengeNum| <= 0.05 s; a win
 * credits 10 coins (type 20) and answers amount 10, otherwise amount 0. Each round is judged once.
 */
public class BackendServer implements HttpHandler {

    static final int REGISTER_GIFT = 10, SIGN_GIFT = 1, SHARE_GIFT = 2, PRIZE = 10, GAME_COST = 1;
    static final double TOLERANCE = 0.05;

    private static HttpServer server;
    private static BackendServer instance;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in backend on 127.0.0.1:8001");
        Thread.currentThread().join();
    }

    /** Starts the server once in this process; later calls do nothing. */
    public static synchronized void start() {
        if (server != null) return;
        try {
            BackendServer s = new BackendServer(new String(Files.readAllBytes(Paths.get(
                    System.getProperty("standin.data", "stubs/standin/data.json"))), StandardCharsets.UTF_8));
            HttpServer h = HttpServer.create(new InetSocketAddress("127.0.0.1", 8001), 0);
            h.createContext("/", s);
            h.start();
            server = h;
            instance = s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in backend cannot start", e);
        }
    }

    /** Stops the server and forgets all state; a later start() begins empty. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
        instance = null;
    }

    /** The last SMS code sent to this mobile (null if none). */
    public static synchronized String smsCode(String mobile) {
        BackendServer s = instance;
        if (s == null) return null;
        synchronized (s) {
            String[] c = s.codes.get(mobile.trim());
            return c == null ? null : c[0];
        }
    }

    // ---- state ----
    static class User {
        String mobile, password, nickname = "", realName = "", idCard = "", tradePwd, signDay;
        boolean auth;
        double balance;
        final List<JsonObject> orders = new ArrayList<>();      // oldest first
        final List<JsonObject> locations = new ArrayList<>();
    }

    static class Round {
        int id;
        User user;
        double target;
        boolean judged, shared;
    }

    /** An answer other than 200, thrown from deep inside a call. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    private final JsonObject data;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();   // mobile -> {code, expiry millis}
    private final Map<String, String> uuids = new HashMap<>();     // uuid -> mobile
    private final Map<Integer, Round> rounds = new HashMap<>();
    private final Map<String, Integer> stock = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastRound, lastLocation, lastOrder, wins;
    private double winAmount;
    private String token;

    BackendServer(String json) {
        data = new JsonParser().parse(json).getAsJsonObject();
        for (JsonElement g : data.getAsJsonArray("goods"))
            stock.put(g.getAsJsonObject().get("gid").getAsString(), g.getAsJsonObject().get("number").getAsInt());
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        }
        String path = ex.getRequestURI().getPath();
        while (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
        JsonElement out;
        synchronized (this) {
            token = ex.getRequestHeaders().getFirst("token");
            try {
                JsonObject in = body.startsWith("{") ? new JsonParser().parse(body).getAsJsonObject() : new JsonObject();
                out = answer(ex.getRequestMethod().toUpperCase(Locale.ROOT), path, query, in);
            } catch (Fail f) {
                out = result(f.code, f.getMessage());
            } catch (RuntimeException e) {
                out = result(500, "请求有误: " + e);
            }
        }
        byte[] bytes = out.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private JsonElement answer(String method, String path, Map<String, String> query, JsonObject in) {
        if (path.startsWith("/register/mobile/")) {
            return users.containsKey(path.substring(17).trim()) ? result(500001, "该手机号已注册") : ok();
        }
        if (path.equals("/lotterys/index")) {
            JsonObject o = new JsonObject();
            for (int t = 1; t <= 8; t++) o.add("" + t, data.getAsJsonObject("draws").getAsJsonArray("" + t).get(0));
            o.add("9", data.getAsJsonArray("football").get(0));
            o.add("10", data.getAsJsonArray("basketball").get(0));
            return o;
        }
        if (path.startsWith("/lotterys/")) {
            String name = path.substring(10);
            JsonArray list = name.equals("football") || name.equals("basketball") ? data.getAsJsonArray(name)
                    : name.startsWith("type/") ? data.getAsJsonObject("draws").getAsJsonArray(name.substring(5)) : null;
            if (list == null) throw new Fail(500, "没有这种彩票");
            JsonObject o = ok();
            o.add("lotteryInfoList", list);
            return o;
        }
        if (method.equals("DELETE") && path.startsWith("/users/locations/")) {
            User u = me();
            int id = Integer.parseInt(path.substring(17));
            if (!u.locations.removeIf(l -> l.get("id").getAsInt() == id)) throw new Fail(500, "地址不存在");
            return ok();
        }
        JsonObject o = ok();
        User u;
        switch (method + " " + path) {
            case "POST /sms/send": {
                String mobile = str(in, "mobile");
                check(mobile.matches("1\\d{10}"), 500, "手机号码有误");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, new String[]{code, "" + (System.currentTimeMillis() + 10 * 60 * 1000)});
                System.out.println("sms to " + mobile + ": " + code);
                return o;
            }
            case "POST /sms/check": {
                String mobile = str(in, "mobile");
                String[] c = codes.get(mobile);
                check(c != null && c[0].equals(str(in, "smsCode")) && Long.parseLong(c[1]) > System.currentTimeMillis(), 500, "验证码错误");
                codes.remove(mobile);
                String id = UUID.randomUUID().toString();
                uuids.put(id, mobile);
                o.addProperty("uuid", id);
                return o;
            }
            case "POST /register": {
                String mobile = str(in, "mobile");
                check(!users.containsKey(mobile), 500, "该手机号已注册");
                String pwd = newPassword(in, "password", "pwdRepeat");
                useUuid(in, mobile);
                u = new User();
                u.mobile = mobile;
                u.password = pwd;
                users.put(mobile, u);
                credit(u, 3, REGISTER_GIFT, "注册赠送" + REGISTER_GIFT + "牛币");
                o.addProperty("token", newToken(u));
                return o;
            }
            case "POST /login": {
                u = users.get(str(in, "username"));
                check(u != null && u.password.equals(str(in, "password")), 500, "用户名或密码错误");
                o.addProperty("token", newToken(u));
                return o;
            }
            case "POST /logout":
                if (token != null) tokens.remove(token);
                return o;
            case "PUT /users/password/forget": {
                String mobile = str(in, "mobile");
                check(users.containsKey(mobile), 500, "该手机号未注册");
                String pwd = newPassword(in, "newPassword", "pwdRepeat");
                useUuid(in, mobile);
                users.get(mobile).password = pwd;
                return o;
            }
            case "PUT /users/tradePassword/forget": {
                String mobile = str(in, "mobile");
                check(users.containsKey(mobile), 500, "该手机号未注册");
                String pwd = newTradePassword(in, "newTradePassword", "tradePwdRepeat");
                useUuid(in, mobile);
                users.get(mobile).tradePwd = pwd;
                return o;
            }
            case "GET /games/duobao/totalRewards":
                o.addProperty("winningNumber", wins);
                o.addProperty("winningAmount", String.format(Locale.ROOT, "%.2f", winAmount));
                return o;
            case "GET /goods/flist": {
                JsonArray list = new JsonArray();
                for (JsonElement g : data.getAsJsonArray("goods")) {
                    JsonObject c = g.getAsJsonObject().deepCopy();
                    c.addProperty("number", stock.get(c.get("gid").getAsString()));
                    list.add(c);
                }
                o.add("list", list);
                return o;
            }
            case "GET /recharge/denominations":
                o.add("exchangeRate", data.get("exchangeRate"));
                o.add("denominations", data.get("denominations"));
                return o;

            // ---- the calls below need a known token ----
            case "POST /sign":
                u = me();
                String today = day().format(new Date());
                if (today.equals(u.signDay)) {
                    o.getAsJsonObject("result").addProperty("retMsg", "今天已签到");
                } else {
                    u.signDay = today;
                    credit(u, 4, SIGN_GIFT, "签到赠送" + SIGN_GIFT + "牛币");
                }
                return o;
            case "GET /users": {
                u = me();
                JsonObject info = new JsonObject();
                info.addProperty("nickname", u.nickname);
                info.addProperty("balance", u.balance);
                info.addProperty("idCard", u.idCard);
                info.addProperty("realName", u.realName);
                info.addProperty("auth", u.auth);
                info.addProperty("setTradePwd", u.tradePwd != null);
                o.add("userInfo", info);
                return o;
            }
            case "PUT /users/nickname":
                u = me();
                check(!str(in, "nickname").isEmpty(), 500, "昵称不能为空");
                u.nickname = str(in, "nickname");
                return o;
            case "POST /users/authentication": {
                u = me();
                String name = str(in, "realName"), card = str(in, "idCard");
                check(!name.isEmpty(), 500, "请填写真实姓名");
                check(card.length() == 15 || card.length() == 18, 500, "身份证号码有误");
                u.realName = name;
                u.idCard = card;
                u.auth = true;
                return o;
            }
            case "POST /users/password/check":
                check(me().password.equals(str(in, "password")), 500, "密码错误");
                return o;
            case "PUT /users/password":
                u = me();
                check(u.password.equals(str(in, "password")), 500, "原密码错误");
                u.password = newPassword(in, "newPassword", "pwdRepeat");
                return o;
            case "POST /users/tradePassword":
                u = me();
                u.tradePwd = newTradePassword(in, "tradePassword", "tradePwdRepeat");
                return o;
            case "PUT /users/tradePassword":
                u = me();
                check(u.tradePwd != null && u.tradePwd.equals(str(in, "tradePassword")), 500, "原交易密码错误");
                u.tradePwd = newTradePassword(in, "newTradePassword", "tradePwdRepeat");
                return o;
            case "POST /users/tradePassword/check":
                u = me();
                check(u.tradePwd != null && u.tradePwd.equals(str(in, "tradePassword")), 500, "交易密码错误");
                return o;
            case "GET /users/locations": {
                JsonArray list = new JsonArray();
                for (JsonObject l : me().locations) list.add(l);
                o.add("locations", list);
                return o;
            }
            case "POST /users/locations": {
                u = me();
                JsonObject l = new JsonObject();
                l.addProperty("id", ++lastLocation);
                u.locations.add(location(u, l, in));
                return o;
            }
            case "PUT /users/locations":
                u = me();
                location(u, findLocation(u, num(in, "id"), 500), in);
                return o;
            case "GET /buy/qbalance":
                o.addProperty("balance", me().balance);
                return o;
            case "POST /recharge/goPay": {
                u = me();
                double rmb = num(in, "rmb");
                JsonObject d = null;
                for (JsonElement e : data.getAsJsonArray("denominations"))
                    if (Math.abs(e.getAsJsonObject().get("rmb").getAsDouble() - rmb) < 0.001) d = e.getAsJsonObject();
                check(d != null, 500, "没有这个充值面额");
                double nb = d.get("nb").getAsDouble();
                JsonObject order = order(u, 1, nb, 0, "充值" + (int) nb + "牛币（待支付）");
                o.addProperty("payUrl", "partner=\"standin\"&out_trade_no=\"" + order.get("orderNo").getAsString()
                        + "\"&subject=\"" + (int) nb + "牛币\"&total_fee=\"" + String.format(Locale.ROOT, "%.2f", rmb)
                        + "\"&venderId=\"" + str(in, "venderId") + "\"");
                return o;
            }
            case "POST /buy/pRcharge":
            case "POST /buy/submit": {
                u = me();
                boolean phone = path.equals("/buy/pRcharge");
                JsonObject goods = null;
                for (JsonElement g : data.getAsJsonArray("goods"))
                    if (g.getAsJsonObject().get("gid").getAsString().equals(str(in, "gid"))) goods = g.getAsJsonObject();
                check(goods != null, 400, "商品不存在");
                check(goods.get("isreal").getAsString().equals(phone ? "0" : "1"), 400, "商品类型不符");
                int n = (int) num(in, "exchagenum");
                check(n >= 1, 400, "兑换数量有误");
                check(u.tradePwd != null && u.tradePwd.equals(str(in, "tradePwd")), 400, "交易密码错误");
                String to;
                if (phone) {
                    to = str(in, "phone");
                    check(to.matches("1\\d{10}"), 400, "手机号码有误，不能进行充值");
                } else {
                    JsonObject l = findLocation(u, num(in, "locationId"), 400);
                    to = l.get("name").getAsString() + " " + l.get("area").getAsString() + l.get("detail").getAsString();
                }
                String gid = goods.get("gid").getAsString();
                check(stock.get(gid) >= n, 400, "库存不足");
                double cost = goods.get("shopprice").getAsDouble() * n;
                check(u.balance >= cost, 400, "牛币余额不足");
                stock.put(gid, stock.get(gid) - n);
                credit(u, 2, -cost, "兑换" + goods.get("subject").getAsString() + "×" + n + (phone ? "，充值到" : "，寄往") + to);
                return o;
            }
            case "GET /orders": {
                u = me();
                int offset = query.containsKey("offset") ? Integer.parseInt(query.get("offset")) : 0;
                int limit = query.containsKey("limit") ? Integer.parseInt(query.get("limit")) : 10;
                JsonArray list = new JsonArray();
                for (int i = u.orders.size() - 1 - offset; i >= 0 && list.size() < limit; i--) list.add(u.orders.get(i));
                o.add("orders", list);
                return o;
            }
            case "POST /games/duobao/scan": {
                u = me();
                check(!str(in, "lotteryCode").isEmpty(), 500, "请先扫描彩票上的二维码");
                check(u.balance >= GAME_COST, 500, "牛币不足，请先充值");
                credit(u, 21, -GAME_COST, "夺宝游戏投入" + GAME_COST + "牛币");
                Round r = new Round();
                r.id = ++lastRound;
                r.user = u;
                r.target = (1000 + random.nextInt(4001)) / 1000.0;
                rounds.put(r.id, r);
                o.addProperty("recordId", r.id);
                o.addProperty("challengeNum", r.target);
                return o;
            }
            case "POST /games/duobao/judge": {
                Round r = round(me(), in);
                check(!r.judged, 500, "本局已结束");
                r.judged = true;
                boolean win = Math.abs(num(in, "challengeResult") - r.target) <= TOLERANCE + 1e-6;
                if (win) {
                    credit(r.user, 20, PRIZE, "夺宝游戏赢得" + PRIZE + "牛币");
                    wins++;
                    winAmount += PRIZE;
                }
                o.addProperty("amount", win ? PRIZE : 0);
                return o;
            }
            case "POST /app/share/getshareurl": {
                Round r = round(me(), in);
                o.addProperty("url", "http://www.game-server.example:8001/share/" + r.id);
                return o;
            }
            case "POST /app/share/addsharenb": {
                Round r = round(me(), in);
                if (r.shared) {
                    o = result(500, "本局已分享过");
                    o.addProperty("retCode", "500");
                    return o;
                }
                r.shared = true;
                credit(r.user, 5, SHARE_GIFT, "分享赠送" + SHARE_GIFT + "牛币");
                o.addProperty("retCode", "200");
                o.addProperty("shareinfo", "分享成功，获得" + SHARE_GIFT + "牛币");
                return o;
            }
            default:
                return result(404, "没有这个接口: " + method + " " + path);
        }
    }

    // ---- helpers ----
    private static JsonObject result(int code, String msg) {
        JsonObject r = new JsonObject(), o = new JsonObject();
        r.addProperty("retCode", code);
        r.addProperty("retMsg", msg);
        o.add("result", r);
        return o;
    }

    private static JsonObject ok() {
        return result(200, "成功");
    }

    private static void check(boolean ok, int code, String msg) {
        if (!ok) throw new Fail(code, msg);
    }

    private static String str(JsonObject in, String key) {
        JsonElement e = in.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static double num(JsonObject in, String key) {
        try {
            return Double.parseDouble(str(in, key));
        } catch (NumberFormatException e) {
            throw new Fail(500, "参数有误: " + key);
        }
    }

    private static SimpleDateFormat day() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
    }

    /** The user of the request's token, or an answer of 250. */
    private User me() {
        User u = token == null ? null : tokens.get(token);
        if (u == null) throw new Fail(250, "账号登陆过期请重新登陆");
        return u;
    }

    private String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u);
        return t;
    }

    private void useUuid(JsonObject in, String mobile) {
        check(mobile.equals(uuids.get(str(in, "uuid"))), 500, "验证已失效，请重新获取验证码");
        uuids.remove(str(in, "uuid"));
    }

    private static String newPassword(JsonObject in, String key, String repeat) {
        String p = str(in, key);
        check(p.equals(str(in, repeat)), 500, "两次输入的密码不一致");
        check(p.matches("[A-Za-z0-9]{6,16}"), 500, "密码须为6-16位字母或数字");
        return p;
    }

    private static String newTradePassword(JsonObject in, String key, String repeat) {
        String p = str(in, key);
        check(p.equals(str(in, repeat)), 500, "两次输入的交易密码不一致");
        check(p.matches("\\d{6}"), 500, "交易密码须为6位数字");
        return p;
    }

    private Round round(User u, JsonObject in) {
        Round r = rounds.get((int) num(in, "recordId"));
        check(r != null && r.user == u, 500, "没有这一局");
        return r;
    }

    private static JsonObject findLocation(User u, double id, int failCode) {
        for (JsonObject l : u.locations) if (l.get("id").getAsInt() == id) return l;
        throw new Fail(failCode, "地址不存在");
    }

    /** Fills l from the request; a new default address clears the old one. */
    private static JsonObject location(User u, JsonObject l, JsonObject in) {
        check(!str(in, "name").isEmpty() && !str(in, "mobile").isEmpty(), 500, "请填写收货人和电话");
        int def = (int) num(in, "isDefault") == 1 ? 1 : 2;
        if (def == 1) for (JsonObject other : u.locations) other.addProperty("isDefault", 2);
        for (String k : new String[]{"name", "mobile", "area", "detail"}) l.addProperty(k, str(in, k));
        l.addProperty("isDefault", def);
        return l;
    }

    private void credit(User u, int type, double amount, String desc) {
        u.balance += amount;
        order(u, type, amount, 1, desc);
    }

    private JsonObject order(User u, int type, double amount, int status, String desc) {
        Date now = new Date();
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(now) + String.format("%05d", ++lastOrder));
        o.addProperty("type", type);
        o.addProperty("amount", amount);
        o.addProperty("realAmount", status == 1 ? amount : 0);
        o.addProperty("status", status);
        o.addProperty("desc", desc);
        o.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(now));
        o.addProperty("createTimeText", new SimpleDateFormat("MM月dd日 HH:mm", Locale.ROOT).format(now));
        u.orders.add(o);
        return o;
    }
}
