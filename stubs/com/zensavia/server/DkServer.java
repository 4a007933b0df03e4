/*
 * Stand-in for the SDK's server (a sign-in and billing service that can't be had here): a plain
 * in-memory server on com.sun.net.httpserver, bound to the loopback address. Every answer is
 * computed from the request: accounts register on first login and are checked after, roles and
 * bindings are stored, orders are recorded. Every order stays unpaid unless a test's own call
 * marks it paid.
 */
package com.zensavia.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DkServer {

    /**
     * Code of a request whose sign does not match
     */
    public static final int CODE_BAD_SIGN = 1001;

    /**
     * Code of a request that needs a logged-in user and has none
     */
    public static final int CODE_NOT_LOGIN = 1002;

    /**
     * Code of a request whose data lacks what it needs
     */
    public static final int CODE_BAD_DATA = 1003;

    /**
     * Code of a login whose password does not match the account's
     */
    public static final int CODE_BAD_PASSWORD = 1004;

    /**
     * Code of a binding status for a user with no mobile
     */
    public static final int CODE_NOT_BOUND = 1005;

    /**
     * Code of a query for an order that is not paid
     */
    public static final int CODE_UNPAID = 1006;

    public static class User {
        public String uid;
        public String account;
        public String password;
        public String token;
        public String mobile;
    }

    public static class Order {
        public String orderId;
        public String uid;
        public String cpOrderId;
        public String amount;
        public JsonObject orderinfo;
        public volatile boolean paid;
    }

    private final Gson gson = new Gson();
    private final String clientId;
    private final String clientKey;
    private HttpServer server;

    /**
     * What was received, for the tests to read
     */
    public final List<Map<String, String>> startups = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final Map<String, List<JsonObject>> roles = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    public final List<JsonObject> errorLogs = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, User> bindCodes = new ConcurrentHashMap<>();

    /**
     * While on, a channel pay order is switched to the SDK's web pay
     */
    public volatile boolean paySwitch = false;

    public DkServer(String clientId, String clientKey) {
        this.clientId = clientId;
        this.clientKey = clientKey;
    }

    /**
     * Starts on the loopback address; port 0 takes a free one.
     */
    public DkServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /**
     * The test's own call: marks an order paid.
     */
    public void markPaid(String orderId) {
        orders.get(orderId).paid = true;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The address to give as DK_SDK_BASE_URL
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
        params.putAll(parseForm(readBody(exchange.getRequestBody())));
        String answer;
        try {
            if (path.equals("user/binding_mobile_submit")) {
                answer = bindMobile(params);
            } else if (!clientId.equals(params.get("clientid")) || !sign(params).equals(params.get("sign"))) {
                answer = fail(CODE_BAD_SIGN, "签名错误");
            } else {
                JsonObject data = params.get("data") == null ? new JsonObject()
                        : JsonParser.parseString(params.get("data")).getAsJsonObject();
                answer = route(path, params, data);
            }
        } catch (RuntimeException e) {
            answer = fail(CODE_BAD_DATA, "参数错误：" + e.getMessage());
        }
        if (answer == null) {
            send(exchange, 404, "text/plain", "not found: " + path);
        } else {
            send(exchange, 200, answer.startsWith("<") ? "text/html" : "application/json", answer);
        }
    }

    /**
     * The answer to a signed request, null for an unknown path.
     */
    private String route(String path, Map<String, String> params, JsonObject data) {
        switch (path) {
            case "sdk/startup":
                startups.add(params);
                JsonObject startup = new JsonObject();
                startup.addProperty("server_time", System.currentTimeMillis() / 1000);
                return ok(startup);
            case "sdk/error_log":
                errorLogs.add(data);
                return ok(new JsonObject());
            case "user/login":
                return login(data);
            case "user/channel_login_verify":
                return ok(loginAnswer(findOrRegister("channel:" + required(data, "channel_json_data"))));
            case "user/channel_login":
                return ok(loginAnswer(findOrRegister("third:" + required(data, "userfrom") + ":" + required(data, "openid"))));
            default:
                break;
        }
        User user = userOf(params);
        if (user == null) {
            return fail(CODE_NOT_LOGIN, "未登录，请先登录");
        }
        switch (path) {
            case "user/roleinfo":
                roles.computeIfAbsent(user.uid, k -> Collections.synchronizedList(new ArrayList<>()))
                        .add(data.getAsJsonObject("roleinfo"));
                return ok(new JsonObject());
            case "user/binding_mobile":
                String bindCode = UUID.randomUUID().toString();
                bindCodes.put(bindCode, user);
                return "<html><body><h3>绑定手机号</h3><form method=\"post\" action=\"binding_mobile_submit\">"
                        + "<input type=\"hidden\" name=\"bind_code\" value=\"" + bindCode + "\"/>"
                        + "<input type=\"tel\" name=\"mobile\"/><button type=\"submit\">绑定</button></form></body></html>";
            case "user/binding_status":
                if (user.mobile == null) {
                    return fail(CODE_NOT_BOUND, "未绑定手机号");
                }
                JsonObject bound = new JsonObject();
                bound.addProperty("mobile", user.mobile);
                return ok(bound);
            case "pay/order":
                Order order = newOrder(user, data);
                return "<html><body><h3>订单 " + order.orderId + "</h3><p>金额 " + order.amount
                        + "</p><p id=\"state\">未支付</p></body></html>";
            case "pay/channel_order":
                JsonObject channelOrder = new JsonObject();
                if (paySwitch) {
                    channelOrder.addProperty("switch", true);
                    return ok(channelOrder);
                }
                Order recorded = newOrder(user, data);
                channelOrder.addProperty("order_id", recorded.orderId);
                channelOrder.addProperty("amount", recorded.amount);
                channelOrder.add("channel_json_data", data.get("channel_json_data"));
                return ok(channelOrder);
            case "pay/channel_query":
                Order queried = orders.get(required(data, "order_id"));
                if (queried == null) {
                    return fail(CODE_BAD_DATA, "订单不存在");
                }
                if (!queried.paid) {
                    return fail(CODE_UNPAID, "订单未支付");
                }
                JsonObject paid = new JsonObject();
                paid.addProperty("order_id", queried.orderId);
                return ok(paid);
            default:
                return null;
        }
    }

    private String login(JsonObject data) {
        String account = required(data, "account");
        String password = required(data, "password");
        User user = users.get(account);
        if (user == null) {
            user = register(account, password);
        } else if (!password.equals(user.password)) {
            return fail(CODE_BAD_PASSWORD, "账号或密码错误");
        }
        return ok(loginAnswer(user));
    }

    /**
     * The binding page's form: stores the mobile for the user the page was made for.
     */
    private String bindMobile(Map<String, String> params) {
        User user = bindCodes.remove(String.valueOf(params.get("bind_code")));
        String mobile = params.get("mobile");
        if (user == null || mobile == null || !mobile.matches("1\\d{10}")) {
            return "<html><body><p>绑定失败</p></body></html>";
        }
        user.mobile = mobile;
        return "<html><body><p>绑定成功</p></body></html>";
    }

    private Order newOrder(User user, JsonObject data) {
        JsonObject orderinfo = data.getAsJsonObject("orderinfo");
        Order order = new Order();
        order.orderId = "DK" + System.nanoTime();
        order.uid = user.uid;
        order.cpOrderId = required(orderinfo, "cp_order_id");
        order.amount = required(orderinfo, "product_price");
        order.orderinfo = orderinfo;
        orders.put(order.orderId, order);
        return order;
    }

    private User findOrRegister(String account) {
        User user = users.get(account);
        return user != null ? user : register(account, null);
    }

    private static String required(JsonObject data, String key) {
        if (data == null || !data.has(key) || data.get(key).isJsonNull()) {
            throw new IllegalArgumentException(key);
        }
        return data.get(key).getAsString();
    }

    /**
     * The user whose token the request carries, null when none.
     */
    private User userOf(Map<String, String> params) {
        String token = params.get("token");
        for (User user : users.values()) {
            if (token != null && token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Creates a user under the account, logged in with a new token.
     */
    private User register(String account, String password) {
        User user = new User();
        user.uid = String.valueOf(100000 + users.size());
        user.account = account;
        user.password = password;
        users.put(account, user);
        return user;
    }

    private JsonObject loginAnswer(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        data.addProperty("account", user.account);
        data.addProperty("token", user.token);
        return data;
    }

    private String sign(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        text.append("key=").append(clientKey);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String ok(JsonObject data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return gson.toJson(answer);
    }

    private String fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return gson.toJson(answer);
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        return body.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
