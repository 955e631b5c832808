// Stands in for the app's backend gateway (POST /gateway.do and the two file upload endpoints), which
// can't be had: a small working server on 127.0.0.1 with its state in memory, seeded from
// /gateway/seed.json on the class path. SMS codes are printed on the console instead of being sent.
// An upgrade application is reviewed when its status is queried again after it was reported pending:
// approved when the mobile it was sent with is the customer's phone, otherwise rejected.
// A customer's own service asked for without that customer's session (after a restart, say) is
// answered HTTP 401.
package gateway;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Gateway {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final long CODE_TTL = 5 * 60 * 1000L;
    private static final String[] TOPIC = {"talkId", "talkName", "logo", "handInNum", "materialNum", "brief", "isFollow", "isRoof"};

    private final HttpServer server;
    private final String url;
    private final JsonObject seed;
    private final Map<String, Sms> codes = new HashMap<>();          // phone|sendType -> last code issued
    private final Map<String, String> sessions = new HashMap<>();    // partnerId -> customerId
    private final Map<String, JsonObject> applies = new HashMap<>(); // customerId -> upgrade application
    private final Map<String, byte[]> files = new HashMap<>();       // path -> uploaded file
    private final Random random = new Random();

    private static class Sms {
        String code;
        long until;
        boolean used;
    }

    /** A business error: answered as HTTP 200 {"success":false,"detail":message}. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** A customer's service without that customer's session: answered as HTTP 401, which sends the app to sign-in. */
    private static class Unauthorized extends Fail {
        Unauthorized() {
            super("登录已失效，请重新登录");
        }
    }

    private Gateway(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream in = Gateway.class.getResourceAsStream("/gateway/seed.json")) {
            seed = new JsonParser().parse(new String(readAll(in), UTF_8).replace("{base}", url)).getAsJsonObject();
        }
        // Orders are seeded as days before today, so today's and this month's figures are never empty.
        for (JsonObject o : objs("orders")) {
            o.addProperty("orderTime", LocalDate.now().minusDays(o.get("day").getAsInt()) + " " + s(o, "at"));
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public static Gateway start(int port) throws IOException {
        return new Gateway(port);
    }

    public String url() {
        return url;
    }

    public synchronized String code(String phone, String sendType) {
        Sms m = codes.get(phone + "|" + sendType);
        return m == null ? null : m.code;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Gateway g = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Gateway listening on " + g.url());
    }

    // ---------------------------------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        JsonObject reply;
        int status = 200;
        try {
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] b = files.containsKey(path) ? files.get(path) : path.startsWith("/img/") ? png(path) : null;
                String type = URLConnection.guessContentTypeFromName(path);
                if (b == null) send(ex, 404, "text/plain", "Not found".getBytes(UTF_8));
                else send(ex, 200, type == null ? "application/octet-stream" : type, b);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            if (path.endsWith("/gateway.do")) reply = service(new String(body, UTF_8));
            else if (path.endsWith("/uploadFileMap.html")) reply = upload(ex, body, false);
            else if (path.endsWith("/uploadFile.html")) reply = upload(ex, body, true);
            else throw new Fail("接口不存在");
        } catch (Fail e) {
            reply = fail(e.getMessage());
            // Upload is no envelope: the app sees a failure only through a non-2xx status
            if (path.endsWith("/uploadFileMap.html")) status = 400;
            if (e instanceof Unauthorized) status = 401;
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = fail("服务器异常：" + e);
        }
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private JsonObject service(String text) {
        JsonObject q;
        try {
            q = new JsonParser().parse(text).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("请求数据格式错误");
        }
        String service = s(q, "service");
        System.out.println("[gateway] " + service);
        switch (service) {
            case "verificationCode": return sms(q);
            case "login": return login(q);
            case "csrWechatBind": return "2".equals(s(q, "VerificationType")) ? activate(q) : bind(q);
            case "csrCustomerInfo":
            case "appBaseinfo": return userInfo(q);
            case "area": return area(q);
            case "appCsrCustomerUpdate": return update(q);
            case "csrCustomerModifyPwd": return password(q, "CHANGE");
            case "csrCustomerForgetPwd": return password(q, "FORGET");
            case "csrCustomerModifyPhone": return phone(q);
            case "systemMsg": return messages(q);
            case "contentList": return contentList(q);
            case "contentInfo": return contentInfo(q);
            case "getTalkListApi": return topics(q);
            case "scType": return rows(list("categories", TOPIC));
            case "getRecommendGroupApi": return rows(list("groups", "id", "name"));
            case "getMaterialListApi": return materials(q);
            case "scMaterialDeal": return deal(q);
            case "appLatestVersion": return version(q);
            case "agtProfitDetails": return profits(q);
            case "csrCustomerFans": return fans(q);
            case "agtUpdateApplyQueryTargetGrades": return targetGrades(q);
            case "agtUpdateApplyQueryStatus": return applyStatus(q);
            case "agtUpdateApplyAdd": return apply(q);
            case "agtProfitTotal": return profitTotal(q);
            case "agtProfitToday": return profitToday(q);
            default: throw new Fail("未知的服务：" + service);
        }
    }

    // ------------------------------------------------------------------------- sign-in and account

    private JsonObject sms(JsonObject q) {
        String phone = s(q, "phone"), type = s(q, "sendType");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        if (!Arrays.asList("SIGN", "REGISTER", "FORGET", "CHANGE", "PHONE").contains(type)) throw new Fail("短信类型错误");
        JsonObject owner = one("customers", "phone", phone);
        if (owner == null && Arrays.asList("SIGN", "FORGET", "CHANGE").contains(type)) throw new Fail("该手机号未注册");
        if ("PHONE".equals(type) && owner != null && owner != find(q)) throw new Fail("该手机号已存在会员");
        Sms m = new Sms();
        m.code = String.format("%06d", random.nextInt(1000000));
        m.until = System.currentTimeMillis() + CODE_TTL;
        codes.put(phone + "|" + type, m);
        System.out.println("[SMS] " + phone + " (" + type + "): 您的验证码是 " + m.code + "，5分钟内有效。");
        return ok("发送成功");
    }

    /** The code last issued for (phone, type), unused and in time; the caller marks it used on success. */
    private Sms check(String phone, String type, String code) {
        Sms m = codes.get(phone + "|" + type);
        if (m == null || m.used || System.currentTimeMillis() > m.until || !m.code.equals(code)) {
            throw new Fail("验证码错误或已过期");
        }
        return m;
    }

    private JsonObject login(JsonObject q) {
        String user = s(q, "username"), pwd = decode(s(q, "password")), channel = s(q, "channel");
        if ("3".equals(channel)) {
            JsonObject c = one("customers", "openid", user);
            if (c != null) return session(c);
            JsonObject o = ok("该微信未绑定会员"); // no customerId: the openid is not bound yet
            o.addProperty("customerId", "");
            return o;
        }
        JsonObject c = one("customers", "phone", user);
        if (c == null) throw new Fail("该手机号未注册");
        if ("1".equals(channel)) check(user, "SIGN", pwd).used = true;
        else if (!"2".equals(channel)) throw new Fail("不支持的登录方式");
        else if (!pwd.equals(s(c, "password"))) throw new Fail("密码错误");
        return session(c);
    }

    private JsonObject session(JsonObject c) {
        JsonObject o = ok("登录成功");
        String partnerId = "P" + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
        sessions.put(partnerId, s(c, "customerId"));
        o.addProperty("customerId", s(c, "customerId"));
        o.addProperty("secretKey", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("accessKey", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("partnerId", partnerId);
        o.addProperty("nickName", s(c, "nickname"));
        o.addProperty("logo", s(c, "logo"));
        return o;
    }

    /** Membership activation: a free card, its code, a known inviter and a phone with no member yet. */
    private JsonObject activate(JsonObject q) {
        String phone = s(q, "phone");
        JsonObject card = one("cards", "membershipNo", s(q, "membershipNo"));
        if (card == null || !s(card, "membershipCode").equals(s(q, "membershipCode"))) throw new Fail("会员卡号或激活码错误");
        if (!s(card, "customerId").isEmpty()) throw new Fail("该会员卡已被激活");
        JsonObject inviter = one("customers", "invitationCode", s(q, "invitationCode"));
        if (inviter == null) throw new Fail("邀请码不存在");
        if (one("customers", "phone", phone) != null) throw new Fail("该手机号已存在会员");
        Sms m = check(phone, "REGISTER", s(q, "code"));
        int n = seed.getAsJsonArray("customers").size() + 1;
        JsonObject c = new JsonObject();
        c.addProperty("customerId", String.valueOf(10000 + n));
        c.addProperty("phone", phone);
        c.addProperty("password", decode(s(q, "pwd")));
        c.addProperty("customerName", s(q, "customerName"));
        c.addProperty("nickname", s(q, "nickName").isEmpty() ? s(q, "customerName") : s(q, "nickName"));
        c.addProperty("logo", s(q, "logo"));
        c.addProperty("openid", s(q, "openid"));
        c.addProperty("wechatLogo", s(q, "logo"));
        c.addProperty("gradeType", "VIP");
        c.addProperty("invitationCode", String.format("INV%03d", n));
        c.addProperty("inviter", s(inviter, "customerId"));
        c.addProperty("createTime", now());
        seed.getAsJsonArray("customers").add(c);
        card.addProperty("customerId", s(c, "customerId"));
        m.used = true;
        return session(c);
    }

    /** WeChat bind: links the openid to the member with that phone. */
    private JsonObject bind(JsonObject q) {
        JsonObject c = one("customers", "phone", s(q, "phone"));
        if (c == null) throw new Fail("该手机号码还未激活会员卡");
        check(s(q, "phone"), "REGISTER", s(q, "code")).used = true;
        c.addProperty("openid", s(q, "openid"));
        c.addProperty("wechatLogo", s(q, "logo"));
        if (s(c, "nickname").isEmpty()) c.addProperty("nickname", s(q, "nickName"));
        return session(c);
    }

    private JsonObject userInfo(JsonObject q) {
        String id = s(q, "customerId").isEmpty() ? s(q, "id") : s(q, "customerId"), code = s(q, "invitationCode");
        JsonObject c = id.isEmpty() ? one("customers", "invitationCode", code) : one("customers", "customerId", id);
        if (c == null) throw new Fail(id.isEmpty() && !code.isEmpty() ? "邀请码不存在" : "用户不存在");
        JsonObject o = ok("成功"), g = grade(s(c, "gradeType"));
        for (String k : new String[]{"nickname", "logo", "phone", "gradeType", "customerId", "customerName", "introduction",
                "invitationCode", "provinceCode", "cityCode", "areaCode", "birthday", "wechatLogo"}) {
            o.addProperty(k, s(c, k));
        }
        o.addProperty("status", "1");
        o.addProperty("name", s(c, "nickname"));
        o.addProperty("gender", s(c, "gender").isEmpty() ? "0" : s(c, "gender"));
        o.addProperty("grade", s(g, "name"));
        o.addProperty("paperwork", s(g, "paperwork"));
        o.addProperty("wechatOppenid", s(c, "openid"));
        o.addProperty("urlServer", s(seed, "urlServer"));
        o.addProperty("urlTeacher", s(seed, "urlTeacher"));
        o.addProperty("customerShareUrl", s(seed, "shareUrl") + s(c, "invitationCode"));
        o.addProperty("commission", money(sum(c, "profit", "1", "", "")));
        o.addProperty("entryProfit", money(sum(c, "profit", "0", "", "")));
        o.addProperty("totalCommission", money(sum(c, "profit", "01", "", "")));
        return o;
    }

    /** The whole province/city/district tree for an empty code, else the children of the node with that code. */
    private JsonObject area(JsonObject q) {
        JsonArray nodes = seed.getAsJsonArray("areas");
        if (!s(q, "code").isEmpty()) nodes = children(nodes, s(q, "code"));
        JsonObject o = ok("成功");
        o.add("areaList", nodes == null ? new JsonArray() : nodes);
        return o;
    }

    private static JsonArray children(JsonArray nodes, String code) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            JsonArray sub = n.has("childrens") ? n.getAsJsonArray("childrens") : new JsonArray();
            if (code.equals(s(n, "code"))) return sub;
            JsonArray found = children(sub, code);
            if (found != null) return found;
        }
        return null;
    }

    /** Each call changes the fields sent non-empty; an introduction of blanks empties it. */
    private JsonObject update(JsonObject q) {
        JsonObject c = me(q);
        String[][] fields = {{"name", "nickname"}, {"logo", "logo"}, {"introduction", "introduction"}, {"sex", "gender"},
                {"provinceCode", "provinceCode"}, {"cityCode", "cityCode"}, {"areaCode", "areaCode"}, {"birthday", "birthday"}};
        for (String[] f : fields) {
            if (!s(q, f[0]).isEmpty()) c.addProperty(f[1], s(q, f[0]).trim());
        }
        return ok("修改成功");
    }

    private JsonObject password(JsonObject q, String type) {
        JsonObject c = one("customers", "phone", s(q, "phone"));
        if (c == null) throw new Fail("该手机号未注册");
        Sms m = check(s(q, "phone"), type, s(q, "code"));
        c.addProperty("password", decode(s(q, "pwd")));
        m.used = true;
        return ok("密码修改成功");
    }

    private JsonObject phone(JsonObject q) {
        JsonObject c = me(q);
        String phone = s(q, "phone");
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        JsonObject other = one("customers", "phone", phone);
        if (other != null && other != c) throw new Fail("该手机号已存在会员");
        Sms before = check(s(c, "phone"), "PHONE", s(q, "beforePhoneCode"));
        Sms after = check(phone, "PHONE", s(q, "newPhoneCode"));
        c.addProperty("phone", phone);
        before.used = after.used = true;
        return ok("手机号修改成功");
    }

    private JsonObject messages(JsonObject q) {
        String id = s(me(q), "customerId");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : objs("messages")) {
            if (id.equals(s(m, "customerId"))) l.add(pick(m, "msgId", "title", "createTime", "content"));
        }
        l.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        return page(l, q);
    }

    // ------------------------------------------------------------------------------------ content

    private JsonObject contentList(JsonObject q) {
        JsonArray a = new JsonArray();
        for (JsonObject i : objs("content")) {
            if (s(i, "typeCode").equals(s(q, "typeCode"))) a.add(pick(i, "id", "title", "subject", "appCover", "content", "typeCode", "link"));
        }
        return rows(a);
    }

    private JsonObject contentInfo(JsonObject q) {
        boolean byType = "type".equals(s(q, "contentQueryType"));
        for (JsonObject i : objs("content")) {
            if (s(q, "key").equals(s(i, byType ? "typeCode" : "id"))) {
                JsonObject o = ok("成功"), d = pick(i, "id", "appCover", "title", "pubTime", "link", "content");
                d.addProperty("typeName", s(seed.getAsJsonObject("contentTypes"), s(i, "typeCode")));
                o.add("contentInfo", d);
                return o;
            }
        }
        throw new Fail(byType ? "暂无内容" : "内容不存在");
    }

    private JsonObject version(JsonObject q) {
        JsonObject v = seed.getAsJsonObject("version"), o = ok("成功");
        if (!s(v, "appCode").equals(s(q, "appCode")) || !s(v, "deviceType").equals(s(q, "deviceType"))) throw new Fail("暂无版本信息");
        for (Map.Entry<String, JsonElement> e : v.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    // ---------------------------------------------------------------------------------- community

    /** Every topic, or with otherCustomerId the topics that customer follows; isFollow is the caller's. */
    private JsonObject topics(JsonObject q) {
        JsonObject viewer = find(q), other = one("customers", "customerId", s(q, "otherCustomerId"));
        if (!s(q, "otherCustomerId").isEmpty() && other == null) throw new Fail("用户不存在");
        JsonArray a = new JsonArray();
        for (JsonObject t : objs("topics")) {
            String id = s(t, "talkId");
            if (other != null && !has(other, "talks", id)) continue;
            JsonObject o = pick(t, TOPIC);
            int followers = 0, materials = 0;
            for (JsonObject c : objs("customers")) if (has(c, "talks", id)) followers++;
            for (JsonObject m : objs("materials")) if (id.equals(s(m, "scTalkId"))) materials++;
            o.addProperty("handInNum", String.valueOf(followers));
            o.addProperty("materialNum", String.valueOf(materials));
            o.addProperty("isFollow", viewer != null && has(viewer, "talks", id) ? "1" : "0");
            a.add(o);
        }
        return rows(a);
    }

    private JsonObject materials(JsonObject q) {
        JsonObject viewer = find(q);
        String[][] filters = {{"scPublishId", "scPublishId"}, {"scTypeId", "scType"}, {"scTalkId", "scTalkId"}, {"groupId", "groupId"}};
        List<JsonObject> l = new ArrayList<>();
        next:
        for (JsonObject m : objs("materials")) {
            for (String[] f : filters) if (!s(q, f[0]).isEmpty() && !s(q, f[0]).equals(s(m, f[1]))) continue next;
            JsonObject o = pick(m, "id", "scTalkId", "scType", "scContent", "scComment", "createTime", "scPublishId", "relayNum", "uv", "pv");
            JsonObject pub = one("customers", "customerId", s(m, "scPublishId")), topic = one("topics", "talkId", s(m, "scTalkId"));
            o.addProperty("scTalkName", s(topic, "talkName"));
            o.addProperty("scPublishName", s(pub, "nickname"));
            o.addProperty("scPublishHead", s(pub, "logo"));
            o.addProperty("scPublishVlogo", s(pub, "vlogo"));
            o.addProperty("scPublishFlag", viewer != null && has(viewer, "follows", s(m, "scPublishId")) ? "1" : "0");
            o.addProperty("createTimeStr", s(m, "createTime").substring(5, 16));
            o.addProperty("likesNum", String.valueOf(m.getAsJsonArray("likes").size()));
            o.addProperty("likesFlag", viewer != null && has(m, "likes", s(viewer, "customerId")) ? "1" : "0");
            o.addProperty("examineStatus", "1");
            JsonArray sources = new JsonArray();
            for (JsonElement e : m.getAsJsonArray("sources")) {
                JsonObject src = pick(e.getAsJsonObject(), "id", "sourceType", "width", "height", "fileUrl");
                src.addProperty("materialId", s(m, "id"));
                sources.add(src);
            }
            o.add("sources", sources);
            l.add(o);
        }
        l.sort((a, b) -> s(b, "createTime").compareTo(s(a, "createTime")));
        return page(l, q);
    }

    /** type 1 like a material, 2 follow its publisher (a customer), 3 follow a topic; isDeal 1 do, 0 undo. */
    private JsonObject deal(JsonObject q) {
        JsonObject c = me(q), holder = c;
        String id = s(q, "id"), type = s(q, "type"), member = id, key;
        if (!"1".equals(s(q, "isDeal")) && !"0".equals(s(q, "isDeal"))) throw new Fail("参数错误");
        if ("1".equals(type)) {
            holder = one("materials", "id", id);
            if (holder == null) throw new Fail("素材不存在");
            key = "likes";
            member = s(c, "customerId");
        } else if ("2".equals(type)) {
            if (one("customers", "customerId", id) == null) throw new Fail("用户不存在");
            key = "follows";
        } else if ("3".equals(type)) {
            if (one("topics", "talkId", id) == null) throw new Fail("话题不存在");
            key = "talks";
        } else {
            throw new Fail("参数错误");
        }
        if (!holder.has(key)) holder.add(key, new JsonArray());
        JsonArray a = holder.getAsJsonArray(key);
        a.remove(new JsonPrimitive(member));
        if ("1".equals(s(q, "isDeal"))) a.add(member);
        return rows(new JsonPrimitive("1".equals(s(q, "isDeal")) ? "操作成功" : "已取消"));
    }

    // ------------------------------------------------------------------------- profits and grades

    private JsonObject profits(JsonObject q) {
        JsonObject c = me(q);
        String status = s(q, "status");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : objs("orders")) {
            if (s(o, "customerId").equals(s(c, "customerId")) && ("3".equals(status) || status.equals(s(o, "status")))) {
                l.add(pick(o, "wechatLogo", "customerName", "amount", "orderTime", "profit", "commodityName", "status", "logo", "tradeStatus"));
            }
        }
        l.sort((a, b) -> s(b, "orderTime").compareTo(s(a, "orderTime")));
        return page(l, q);
    }

    /** Level 1: the customers the caller invited; level 2: the customers they invited. */
    private JsonObject fans(JsonObject q) {
        JsonObject c = me(q);
        String level = s(q, "level"), month = LocalDate.now().toString().substring(0, 7);
        String lastMonth = LocalDate.now().minusMonths(1).toString().substring(0, 7);
        if (!"1".equals(level) && !"2".equals(level)) throw new Fail("参数错误");
        List<JsonObject> fans = invitees(c), l = new ArrayList<>();
        if ("2".equals(level)) {
            List<JsonObject> second = new ArrayList<>();
            for (JsonObject f : fans) second.addAll(invitees(f));
            fans = second;
        }
        for (JsonObject f : fans) {
            JsonObject o = pick(f, "logo", "invitationCode", "gradeType", "createTime");
            o.addProperty("fansGrade", level);
            o.addProperty("grade", s(grade(s(f, "gradeType")), "name"));
            o.addProperty("wechatNickname", s(f, "nickname"));
            o.addProperty("customerShareUrl", s(seed, "shareUrl") + s(f, "invitationCode"));
            o.addProperty("sales", money(sum(f, "amount", "01", "", "")));
            o.addProperty("deal", String.valueOf((int) sum(f, null, "01", "", "")));
            o.addProperty("totalCommission", money(sum(f, "profit", "01", "", "")));
            o.addProperty("monthProfit", money(sum(f, "profit", "01", month, "")));
            o.addProperty("lastMonthProfit", money(sum(f, "profit", "01", lastMonth, "")));
            l.add(o);
        }
        return page(l, q);
    }

    private List<JsonObject> invitees(JsonObject c) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : objs("customers")) if (s(f, "inviter").equals(s(c, "customerId"))) l.add(f);
        return l;
    }

    private JsonObject profitToday(JsonObject q) {
        JsonObject c = me(q), o = ok("成功");
        String today = LocalDate.now().toString();
        o.addProperty("salesToday", money(sum(c, "amount", "01", today, "")));
        o.addProperty("saveToday", money(sum(c, "profit", "01", today, "")));
        o.addProperty("dealToday", String.valueOf((int) sum(c, null, "01", today, "")));
        return o;
    }

    private JsonObject profitTotal(JsonObject q) {
        JsonObject c = me(q), o = ok("成功");
        o.addProperty("salesTotal", money(sum(c, "profit", "01", "", "")));
        o.addProperty("saveTotal", money(sum(c, "profit", "01", "", "save")));
        o.addProperty("dealTotal", money(sum(c, "profit", "01", "", "deal")));
        return o;
    }

    /** Sum of field (or the count, for null) over c's orders with a status in statuses, a time and a kind as given. */
    private double sum(JsonObject c, String field, String statuses, String time, String kind) {
        double t = 0;
        for (JsonObject o : objs("orders")) {
            if (s(o, "customerId").equals(s(c, "customerId")) && statuses.contains(s(o, "status"))
                    && s(o, "orderTime").startsWith(time) && s(o, "kind").startsWith(kind)) {
                t += field == null ? 1 : Double.parseDouble(s(o, field));
            }
        }
        return t;
    }

    private JsonObject grade(String type) {
        JsonObject g = one("grades", "type", type);
        return g == null ? new JsonObject() : g;
    }

    /** The grades one may apply for: those marked target above the customer's own. */
    private List<JsonObject> targets(JsonObject c) {
        JsonObject own = grade(s(c, "gradeType"));
        int rank = own.has("id") ? own.get("id").getAsInt() : 0;
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : objs("grades")) if (g.has("target") && g.get("id").getAsInt() > rank) l.add(g);
        return l;
    }

    private JsonObject targetGrades(JsonObject q) {
        JsonArray a = new JsonArray();
        for (JsonObject g : targets(me(q))) {
            JsonObject o = new JsonObject();
            o.add("id", g.get("id"));
            o.addProperty("name", s(g, "name"));
            a.add(o);
        }
        return rows(a);
    }

    private JsonObject apply(JsonObject q) {
        JsonObject c = me(q), target = null;
        for (JsonObject g : targets(c)) if (s(g, "id").equals(s(q, "targetGrade"))) target = g;
        if (target == null) throw new Fail("请选择要升级的等级");
        JsonObject a = applies.get(s(c, "customerId"));
        if (a != null && "0".equals(s(a, "status"))) throw new Fail("您的升级申请正在审核中，请勿重复提交");
        a = pick(q, "customerName", "customerMobile", "grade", "targetGrade");
        a.addProperty("status", "0");
        applies.put(s(c, "customerId"), a);
        return rows(new JsonPrimitive("提交成功"));
    }

    private JsonObject applyStatus(JsonObject q) {
        JsonObject c = me(q), a = applies.get(s(c, "customerId")), o = ok("成功");
        o.addProperty("phone", s(c, "phone"));
        o.addProperty("nowGrade", s(grade(s(c, "gradeType")), "name"));
        if (a == null) {
            for (String k : new String[]{"status", "reason", "grade", "gradeName"}) o.addProperty(k, "");
            o.addProperty("hasRecordstatus", "0");
            return o;
        }
        JsonObject target = one("grades", "id", s(a, "targetGrade"));
        if ("0".equals(s(a, "status")) && a.has("seen")) {
            if (s(a, "customerMobile").equals(s(c, "phone"))) {
                a.addProperty("status", "1");
                c.addProperty("gradeType", s(target, "type"));
            } else {
                a.addProperty("status", "2");
                a.addProperty("reason", "申请手机号与会员手机号不一致，请核对后重新提交");
            }
        }
        a.addProperty("seen", "1");
        o.addProperty("hasRecordstatus", "1");
        o.addProperty("status", s(a, "status"));
        o.addProperty("reason", s(a, "reason"));
        o.addProperty("grade", s(a, "grade"));
        o.addProperty("gradeName", s(target, "name"));
        return o;
    }

    // ------------------------------------------------------------------------------------ uploads

    /** Keeps the first part that carries a file name and answers its URL (wrapped in the envelope for uploadFile). */
    private JsonObject upload(HttpExchange ex, byte[] body, boolean wrapped) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) throw new Fail("未收到文件");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head < 0 ? "" : part.substring(0, head));
            if (!f.find()) continue;
            byte[] data = part.substring(head + 4, part.length() - 2).getBytes(ISO_8859_1);
            String name = new String(f.group(1).getBytes(ISO_8859_1), UTF_8);
            String ext = name.lastIndexOf('.') < 0 ? ".jpg" : name.substring(name.lastIndexOf('.')).replaceAll("[^.\\w]", "");
            String path = "/files/" + (files.size() + 1) + ext.toLowerCase(Locale.ROOT);
            files.put(path, data);
            System.out.println("[gateway] upload " + name + " -> " + path + " (" + data.length + " bytes)");
            BufferedImage img = null;
            try {
                img = ImageIO.read(new ByteArrayInputStream(data));
            } catch (IOException e) {
                // not an image: no size
            }
            JsonObject u = new JsonObject();
            u.addProperty("fileUrl", url + path);
            u.addProperty("fullUrl", url + path);
            u.addProperty("width", String.valueOf(img == null ? 0 : img.getWidth()));
            u.addProperty("height", String.valueOf(img == null ? 0 : img.getHeight()));
            u.addProperty("id", String.valueOf(files.size()));
            u.addProperty("sourceType", "1");
            u.addProperty("materialId", "");
            u.addProperty("label", name);
            if (!wrapped) return u;
            JsonObject o = ok("上传成功");
            o.add("rows", u);
            return o;
        }
        throw new Fail("未收到文件");
    }

    /** The seed's images: a plain square in a light tint after its name, so that the app's dark text on it stays readable. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.3f, 1f));
        g.fillRect(0, 0, 96, 96);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------------------------ helpers

    /** Tools.encryptPwd's AES/ECB with the key "ralbenor.market." and Base64; plain text when it is not that. */
    private static String decode(String s) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("ralbenor.market.".getBytes(UTF_8), "AES"));
            return new String(c.doFinal(Base64.getDecoder().decode(s)), UTF_8);
        } catch (Exception e) {
            return s;
        }
    }

    /** The first item of the seed's list whose key has this non-empty value, or null. */
    private JsonObject one(String list, String key, String value) {
        if (value.isEmpty()) return null;
        for (JsonObject o : objs(list)) if (value.equals(s(o, key))) return o;
        return null;
    }

    /** The caller: customerId, else id, else the session of partnerId; null when none is known. */
    private JsonObject find(JsonObject q) {
        String id = s(q, "customerId").isEmpty() ? s(q, "id") : s(q, "customerId");
        if (id.isEmpty() && sessions.containsKey(s(q, "partnerId"))) id = sessions.get(s(q, "partnerId"));
        return one("customers", "customerId", id);
    }

    private JsonObject me(JsonObject q) {
        JsonObject c = find(q);
        if (c == null || !s(c, "customerId").equals(sessions.get(s(q, "partnerId")))) throw new Unauthorized();
        return c;
    }

    private List<JsonObject> objs(String name) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(name)) l.add(e.getAsJsonObject());
        return l;
    }

    private JsonArray list(String name, String... keys) {
        JsonArray a = new JsonArray();
        for (JsonObject o : objs(name)) a.add(pick(o, keys));
        return a;
    }

    /** 1-based pages by pageNo (pageNum for materials) and pageSize. */
    private JsonObject page(List<JsonObject> l, JsonObject q) {
        int no = Math.max(1, num(s(q, "pageNo").isEmpty() ? s(q, "pageNum") : s(q, "pageNo"), 1));
        int size = Math.max(1, num(s(q, "pageSize"), 10));
        JsonArray a = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(l.size(), no * size); i++) a.add(l.get(i));
        return rows(a);
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static boolean has(JsonObject o, String key, String value) {
        return o.has(key) && o.getAsJsonArray(key).contains(new JsonPrimitive(value));
    }

    /** The named values of o as strings, "" for the missing ones. */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.addProperty(k, s(o, k));
        return r;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject ok(String detail) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("code", "0");
        o.addProperty("detail", detail);
        return o;
    }

    private static JsonObject fail(String detail) {
        JsonObject o = ok(detail);
        o.addProperty("success", false);
        o.addProperty("code", "1");
        return o;
    }

    private static JsonObject rows(JsonElement rows) {
        JsonObject o = ok("成功");
        o.add("rows", rows);
        return o;
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
