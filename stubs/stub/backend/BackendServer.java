/*
 * Stand-in for the app's backend: the API at SDHttpMethods.BaseUrl (every SDApi endpoint, and
 * messageadd.php), the hosts /api/common/geturl hands out (OcrMoreurl for high-precision OCR, Dourl for
 * translate), AliOssHelper's STS endpoint and OSS object store (bucket scanner-bucket, reached as its own
 * domain), the trace log of SDHttpMethodReport and the web pages (activity tab, help, feedback). The app
 * reaches it through the string resources backend_base_url and backend_oss_endpoint (res/values/backend.xml).
 * All state is in memory: users and tokens, issued SMS codes, feedback messages, logs, stored objects.
 * Pay endpoints are a billing stand-in and answer unpaid; VIP comes only from the user record. OCR hands
 * the uploaded image to Debian's tesseract (Ocr); translate is a plain stand-in that returns the text.
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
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
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    public static final int DEFAULT_PORT = 18765;
    /** Free OCR uses a new account gets; VIP users are not counted. */
    static final int NEW_USER_OCR_TIMES = 10;
    static final int NEW_USER_CLOUD_COUNT = 3;
    /** The key the app inserts into its SMS request sign (LoginPhoneActivity.setSign). */
    static final String SIGN_SECRET = "SIGN_SECRET";

    private static BackendServer running;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final List<User> users = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Set<String> stsTokens = new HashSet<>();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final List<String> records = new ArrayList<>();
    private String lastCode;

    /** One account; the fields are the keys of the login reply (UserInfoCoreEntity). */
    static class User {
        String userId = UUID.randomUUID().toString().replace("-", "");
        String token = UUID.randomUUID().toString().replace("-", "");
        String sessionid = "";
        int logintype;
        String tel = "";
        transient String password = "";
        String openid = "";
        String nickname = "";
        String headimg = "";
        boolean isvip;
        String vip_forever = "no";
        String expiretime = "";
        int ocrtimes = NEW_USER_OCR_TIMES;
        int cloud_count = NEW_USER_CLOUD_COUNT;
        int google_ocr_time = NEW_USER_CLOUD_COUNT;
        boolean is_show_ad = true;
        String test_group = "N";
        String registertime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        transient String keychain = "";
        transient String authchannel = "";
        transient String habit = "";
        transient List<String[]> messages = new ArrayList<>();
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server on 127.0.0.1:port (the port of backend_base_url), or returns the one running. */
    public static synchronized BackendServer start(int port) throws IOException {
        if (running == null) {
            running = new BackendServer(port);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The last SMS code issued, for tests: the code a user would read on the phone. */
    public synchronized String getLastCode() {
        return lastCode;
    }

    /** Sets VIP on the account of this phone number, as the backend's admin would. */
    public synchronized void setVip(String tel, boolean vip) {
        for (User u : users) {
            if (tel.equals(u.tel)) {
                u.isvip = vip;
            }
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("backend stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            if ("PUT".equals(ex.getRequestMethod()) || objectExists(path.replaceFirst("^/+", ""))) {
                object(ex, path.replaceFirst("^/+", ""), body);
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = new HashMap<>();
            List<byte[]> files = new ArrayList<>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, p, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), p);
            }
            String self = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            Object reply = route(path.replaceFirst("^/+", ""), p, files, self);
            if (reply == null) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (reply instanceof String) {
                send(ex, 200, "text/html; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized Object route(String path, Map<String, String> p, List<byte[]> files, String self) throws Exception {
        User user = byToken(p.get("token"));
        switch (path) {
            case "api/user/login":
                return ok(login(p));
            case "api/sms/sendCode":
                if (!sign(p).equals(p.get("sign"))) {
                    return ok(state(0, "签名错误"));
                }
                return ok(sendCode(p.get("mobile")));
            case "sendcode.php":
            case "sendcodeforget.php":
            case "sendcodelogin.php":
                return ok(sendCode(p.get("usertel")));
            case "api/sms/checkCode":
                return ok(checkCode(p.get("mobile"), p.get("code"), false) ? state(1, "验证通过") : state(0, "验证码错误"));
            case "verifycodecheck.php":
                return ok(checkCode(p.get("usertel"), p.get("verifycode"), false) ? state(1, "验证通过") : state(0, "验证码错误"));
            case "userregister.php":
                return ok(register(p));
            case "userforgetpwd.php": {
                User u = byTel(p.get("usertel"));
                if (u == null || !checkCode(p.get("usertel"), p.get("verifycode"), true)) {
                    return ok(state(0, u == null ? "账号不存在" : "验证码错误"));
                }
                u.password = p.get("password");
                return ok(userReply(u, "密码已重置"));
            }
            case "userchangepwd.php":
                if (user == null || !user.password.equals(p.get("oldpwd"))) {
                    return ok(state(0, "原密码错误"));
                }
                if (!String.valueOf(p.get("newpwd")).equals(p.get("renewpwd"))) {
                    return ok(state(0, "两次输入的密码不一致"));
                }
                user.password = p.get("newpwd");
                return ok(state(1, "密码已修改"));
            case "api/user/logout":
                if (user == null) {
                    return ok(state(0, "未登录"));
                }
                users.remove(user);
                return ok(state(1, "已注销"));
            case "api/common/geturl": {
                JsonObject r = state(1, "ok");
                r.addProperty("ocrurl", self + "api/ocr/recognition_ocr");
                r.addProperty("ocrmoreurl", self + "api/ocr/recognition_more");
                r.addProperty("dourl", self);
                return ok(r);
            }
            case "api/active/open_init":
                return ok(activeConfig());
            case "api/product":
                return ok(products());
            case "api/pay/alipay":
            case "api/pay/wx_app_pay":
                return ok(state(0, "支付暂不可用"));
            case "pay/share_verify.php":
            case "pay/praise_verify.php":
                return ok(state(0, "活动已结束"));
            case "api/common/comments": {
                JsonObject r = new JsonObject();
                r.addProperty("status", 1);
                r.add("data", new JsonArray());
                JsonObject env = new JsonObject();
                env.add("result", r);
                return env;
            }
            case "messageadd.php":
                if (user == null || isEmpty(p.get("content"))) {
                    return ok(state(0, user == null ? "请先登录" : "内容不能为空"));
                }
                user.messages.add(new String[]{p.get("content"), "", now()});
                return ok(state(1, "提交成功"));
            case "api/message/get_messages": {
                if (user == null || user.messages.isEmpty()) {
                    return ok(state(2, "暂无消息"));
                }
                JsonArray data = new JsonArray();
                for (String[] m : user.messages) {
                    JsonObject o = new JsonObject();
                    o.addProperty("message", m[0]);
                    o.addProperty("response", m[1]);
                    o.addProperty("createtime", m[2]);
                    data.add(o);
                }
                JsonObject r = state(1, "ok");
                r.add("data", data);
                return ok(r);
            }
            case "api/active/addStar": {
                JsonObject r = state(1, "ok");
                r.addProperty("tip", "");
                r.addProperty("result", 0);
                r.addProperty("ocrtimes", user == null ? 0 : user.ocrtimes);
                return ok(r);
            }
            case "api/user/minusOcrTimes": {
                if (user == null) {
                    return ok(state(0, "请先登录"));
                }
                if (!user.isvip && user.ocrtimes > 0) {
                    user.ocrtimes--;
                }
                return ok(userReply(user, "ok"));
            }
            case "estatetransfer.php": {
                if (user == null) {
                    return ok(state(0, "请先登录"));
                }
                JsonObject r = state(1, "ok");
                r.addProperty("isvip", user.isvip);
                r.addProperty("expiretime", user.expiretime);
                return ok(r);
            }
            case "api/common/upload_user_habit":
                if (user != null) {
                    user.habit = p.get("param");
                }
                return ok(state(1, "ok"));
            case "api/common/version":
                return ok(state(0, "已是最新版本"));
            case "api/active/adver":
                return ok(state(0, "暂无广告"));
            case "api/active/invite_verify":
                return ok(state(user == null ? 0 : 1, user == null ? "请先登录" : "ok"));
            case "api/common/operation_record":
            case "api/common/active_member_num":
            case "api/common/logBuyVipModal":
            case "api/err/log_expectation":
            case "trace/log":
                records.add(path + " " + p);
                return ok(state(1, "ok"));
            case "AndroidApp/ConfigParam.html":
                return new JsonObject();
            case "api/ocr/recognition_ocr":
                return ocr(user, p.get("template"), files, false);
            case "api/ocr/recognition_more":
                return ocr(user, "hpgeneralocr", files, true);
            case "api/google/translate": {
                JsonObject r = state(1, "ok");
                r.addProperty("data", p.get("text"));
                return ok(r);
            }
            case "api/sts/apply_sts":
                return sts(user);
            case "api/cloud_rec/save_app_recs": {
                String key = String.valueOf(p.get("oss_path"));
                if (user == null || !objects.containsKey(key)) {
                    return ok(state(0, user == null ? "请先登录" : "图片未上传"));
                }
                records.add(path + " " + p);
                JsonObject r = state(1, "ok");
                r.addProperty("data", self + key);
                return ok(r);
            }
            case "index/active":
            case "active/active_new.php":
                return page("活动", user == null ? "请先登录" : "签到、分享、邀请好友可获得识别次数");
            case "web/help.html":
                return page("帮助", "拍照扫描文档，识别文字，导出 PDF。");
            case "feedback":
                return page("客服与反馈", "请描述您遇到的问题。");
            default:
                return null;
        }
    }

    /** The login rules: SMS code, password, WeChat/QQ openid, token re-login, else tourist by device. */
    private JsonObject login(Map<String, String> p) {
        String tel = p.get("usertel");
        String openid = p.get("authcode");
        User u;
        if (!isEmpty(tel) && !isEmpty(p.get("verifycode"))) {
            if (!checkCode(tel, p.get("verifycode"), true)) {
                return state(0, "验证码错误");
            }
            u = byTel(tel);
            if (u == null) {
                u = newUser(1);
                u.tel = tel;
            }
        } else if (!isEmpty(tel) && !isEmpty(p.get("password"))) {
            u = byTel(tel);
            if (u == null || !u.password.equals(p.get("password"))) {
                return state(0, "账号或密码错误");
            }
        } else if (!isEmpty(openid)) {
            u = null;
            for (User x : users) {
                if (openid.equals(x.openid) && String.valueOf(p.get("authchannel")).equals(x.authchannel)) {
                    u = x;
                }
            }
            if (u == null) {
                u = newUser("qq".equals(p.get("authchannel")) ? 5 : 4);
                u.openid = openid;
                u.authchannel = String.valueOf(p.get("authchannel"));
            }
        } else if (byToken(p.get("token")) != null) {
            u = byToken(p.get("token"));
        } else {
            u = null;
            for (User x : users) {
                if (x.logintype == 2 && !isEmpty(p.get("keychain")) && p.get("keychain").equals(x.keychain)) {
                    u = x;
                }
            }
            if (u == null) {
                u = newUser(2);
                u.keychain = String.valueOf(p.get("keychain"));
            }
        }
        return userReply(u, "登录成功");
    }

    private JsonObject register(Map<String, String> p) {
        String tel = p.get("usertel");
        if (isEmpty(tel) || isEmpty(p.get("password"))) {
            return state(0, "请输入手机号和密码");
        }
        if (byTel(tel) != null) {
            return state(0, "该手机号已注册");
        }
        if (!checkCode(tel, p.get("verifycode"), true)) {
            return state(0, "验证码错误");
        }
        User u = newUser(1);
        u.tel = tel;
        u.password = p.get("password");
        return userReply(u, "注册成功");
    }

    private JsonObject sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return state(0, "手机号格式错误");
        }
        lastCode = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, lastCode);
        return state(1, "验证码已发送");
    }

    private boolean checkCode(String mobile, String code, boolean consume) {
        boolean ok = code != null && mobile != null && code.equals(codes.get(mobile));
        if (ok && consume) {
            codes.remove(mobile);
        }
        return ok;
    }

    /** The sign LoginPhoneActivity puts on sendCode: MD5 of the fields with a key derived from the salt. */
    static String sign(Map<String, String> p) throws Exception {
        StringBuilder key = new StringBuilder(String.valueOf(p.get("salt")));
        if (key.length() < 3) {
            return "";
        }
        key.insert(3, SIGN_SECRET).deleteCharAt(0).deleteCharAt(key.length() - 1).reverse();
        String s = "mobile=" + p.get("mobile") + "&salt=" + p.get("salt") + "&scene=" + p.get("scene")
                + "&token=" + (p.get("token") == null ? "" : p.get("token")) + "&key=" + key;
        return md5(s.getBytes(StandardCharsets.UTF_8)).toUpperCase(Locale.US);
    }

    /** Recognition for the /api/ocr endpoints, in the shape OcrOnSuccessAndFaultListener reads. */
    private JsonObject ocr(User u, String template, List<byte[]> files, boolean cloud) throws Exception {
        if (u == null) {
            return ok(state(0, "请先登录"));
        }
        if (files.isEmpty()) {
            return ok(state(0, "没有图片"));
        }
        if (cloud ? u.cloud_count <= 0 : !u.isvip && u.ocrtimes <= 0) {
            return ok(state(0, "识别次数不足"));
        }
        StringBuilder text = new StringBuilder();
        for (byte[] image : files) {
            text.append(text.length() > 0 ? "\n" : "").append(Ocr.read(image));
        }
        if (cloud) {
            u.cloud_count--;
        } else if (!u.isvip) {
            u.ocrtimes--;
        }
        JsonObject content = new JsonObject();
        JsonArray items = new JsonArray();
        if ("tableocr".equals(template)) {
            content.addProperty("type", "itembase64");
            items.add(item("table", Base64.getEncoder().encodeToString(Ocr.xlsx(Ocr.table(files)))));
        } else if (Arrays.asList("hpgeneralocr", "handwritingocr", "ehocr", "arithmeticocr").contains(template)) {
            content.addProperty("type", "itemstring");
            content.addProperty("ocrtext", text.toString());
        } else {
            content.addProperty("type", "item");
            int n = 0;
            for (String line : text.toString().split("\n")) {
                if (!line.trim().isEmpty()) {
                    items.add(item(String.valueOf(++n), line.trim()));
                }
            }
        }
        content.add("items", items);
        JsonObject r = state(1, "识别成功.");
        r.addProperty("cloud_count", u.cloud_count);
        r.addProperty("ocrtimes", u.ocrtimes);
        r.addProperty("isvip", u.isvip);
        r.add("content", content);
        return ok(r);
    }

    /** STS credentials for a known token, in the JSON OSSAuthCredentialsProvider parses. */
    private JsonObject sts(User u) {
        JsonObject r = new JsonObject();
        if (u == null) {
            r.addProperty("StatusCode", 403);
            r.addProperty("ErrorCode", "InvalidToken");
            r.addProperty("ErrorMessage", "请先登录");
            return r;
        }
        String token = UUID.randomUUID().toString();
        stsTokens.add(token);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        r.addProperty("StatusCode", 200);
        r.addProperty("AccessKeyId", "STS." + u.userId);
        r.addProperty("AccessKeySecret", UUID.randomUUID().toString());
        r.addProperty("SecurityToken", token);
        r.addProperty("Expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        return r;
    }

    private synchronized boolean objectExists(String key) {
        return objects.containsKey(key);
    }

    /**
     * The object store, reached as the bucket's own domain (backend_oss_endpoint): PUT with an issued
     * STS token stores the object under its key, GET reads it back.
     */
    private void object(HttpExchange ex, String key, byte[] body) throws Exception {
        synchronized (this) {
            if ("PUT".equals(ex.getRequestMethod())) {
                if (!stsTokens.contains(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
                    send(ex, 403, "application/xml", ("<Error><Code>InvalidSecurityToken</Code><Message>bad token</Message>"
                            + "<RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>").getBytes(StandardCharsets.UTF_8));
                    return;
                }
                objects.put(key, body);
                ex.getResponseHeaders().add("ETag", "\"" + md5(body).toUpperCase(Locale.US) + "\"");
                ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
                send(ex, 200, "application/xml", new byte[0]);
                return;
            }
        }
        byte[] data;
        synchronized (this) {
            data = objects.get(key);
        }
        send(ex, data == null ? 404 : 200, "application/octet-stream", data == null ? new byte[0] : data);
    }

    private User newUser(int logintype) {
        User u = new User();
        u.logintype = logintype;
        u.nickname = "用户" + u.userId.substring(0, 6);
        users.add(u);
        return u;
    }

    private User byToken(String token) {
        for (User u : users) {
            if (!isEmpty(token) && token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    private User byTel(String tel) {
        for (User u : users) {
            if (!isEmpty(tel) && tel.equals(u.tel)) {
                return u;
            }
        }
        return null;
    }

    private JsonObject userReply(User u, String message) {
        JsonObject r = gson.toJsonTree(u).getAsJsonObject();
        r.addProperty("state", 1);
        r.addProperty("message", message);
        return r;
    }

    private JsonObject activeConfig() {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("allControlLogin", 0);
        data.put("taskCount", 5);
        data.put("BannerAdClickCount", 3);
        data.put("open_vip_ocr", 1);
        data.put("newuserocrcount", NEW_USER_OCR_TIMES);
        data.put("is_show_ad", false);
        data.put("ad_excelocr_count", 10);
        data.put("Photolimitswitch", true);
        data.put("camera_take_limite", 50);
        data.put("limit_txtocr", 0);
        data.put("n_vip", true);
        data.put("vip_payment_type", 1);
        JsonObject r = state(1, "ok");
        r.add("data", gson.toJsonTree(data));
        return r;
    }

    /** The VIP products the member center sells (ids as in AppPurchaseManager.kt). */
    private JsonObject products() {
        JsonArray time = new JsonArray();
        time.add(product("87", "月度会员", 19.8f, 30, 0));
        time.add(product("73", "年度会员", 39.8f, 365, 0));
        time.add(product("89", "年度会员", 68f, 365, 1));
        time.add(product("95", "永久会员", 98f, 36500, 0));
        JsonObject data = new JsonObject();
        data.add("time", time);
        data.add("count", new JsonArray());
        JsonObject r = state(1, "ok");
        r.add("data", data);
        return r;
    }

    private static JsonObject product(String id, String name, float price, int days, int selected) {
        JsonObject o = new JsonObject();
        o.addProperty("pro_id", id);
        o.addProperty("pro_name", name);
        o.addProperty("pro_price", price);
        o.addProperty("pro_price_ios", String.valueOf(price));
        o.addProperty("origin_price", String.valueOf(price * 2));
        o.addProperty("pro_addtime", days);
        o.addProperty("protype", "time");
        o.addProperty("issale", "1");
        o.addProperty("is_selected", selected);
        return o;
    }

    private static JsonObject item(String item, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("item", item);
        o.addProperty("itemstring", value);
        return o;
    }

    private static JsonObject state(int state, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("state", state);
        r.addProperty("message", message);
        return r;
    }

    /** The envelope every API reply has: {"status":1000,"msg":..,"result":..}. */
    private static JsonObject ok(JsonObject result) {
        JsonObject env = new JsonObject();
        env.addProperty("status", 1000);
        env.addProperty("msg", "ok");
        env.add("result", result);
        return env;
    }

    private static String page(String title, String text) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text + "</p></body></html>";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String md5(byte[] data) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
    }

    private static void parseForm(String form, Map<String, String> out) throws IOException {
        if (isEmpty(form)) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static final Pattern NAME = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");

    /** Text parts go to out by name; parts with a filename are the uploaded files. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> out, List<byte[]> files) {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, boundary, 0);
        while (pos >= 0 && pos + boundary.length + 2 <= body.length && body[pos + boundary.length] != '-') {
            int start = pos + boundary.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, headerEnd + 4);
            if (headerEnd < 0 || next < 0) {
                return;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            Matcher m = NAME.matcher(headers);
            if (headers.contains("filename=")) {
                files.add(content);
            } else if (m.find()) {
                out.put(m.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
