// Stand-in for the app's REST server (ApiSercice.URL, http://api.carservice.example) and for the image hosts the app
// loads pictures from. The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort), so request lines carry
// absolute URIs; routing is by path only. It answers every ApiSercice path on state kept here (fresh from
// stubs/server/seed.json, or the file named by -Dcarserver.seed, on each start) and serves the images it keeps
// and the agreement pages in stubs/server/pages.
// Codes: 200 ok, 1001 token missing or unknown, -1 refused, 3000 bad withdrawal amount, 1004 no lower levels for tier 0.
package carserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import javax.imageio.ImageIO;

public class CarServer {
    static final int TOKEN_ERROR = 1001;
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID"; // the app's App.APP_ID
    static final String WX_MCH_ID = "1900000109", WX_KEY = "carserver-wxpay-key";
    static final String ALIPAY_APP_ID = "2021000000000000", ALIPAY_KEY = "carserver-alipay-key";
    static final String DEFAULT_AVATAR = "/uploads/avatar/default.png";
    static final Set<String> TOKEN_PATHS = new HashSet<>(Arrays.asList(
            "/api/users/loginuser", "/api/users/changephone", "/api/users/forgetaction", "/api/users/xgnc",
            "/api/users/changetx", "/api/users/searchye", "/api/withdrawlog/input", "/api/withdrawlog/lst",
            "/api/goods/lst", "/api/vehicle/input", "/api/vehicle/updatename", "/api/vehicle/lst", "/api/fence/input",
            "/api/shop/input", "/api/shop/lst", "/api/order/lst", "/api/order/confirm", "/api/order/input",
            "/api/order/returntjdh", "/api/refund/applyrefund", "/api/refund/lst", "/api/common/express",
            "/api/share/del", "/v1/user/getAllLowLevel", "/v1/user/transferVehicle", "/v1/user/shareVehicle",
            "/v1/user/getShareList", "/v1/user/incomeDetail"));

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final String servicePhone;
    private final List<Map<String, Object>> users, bindable, goods, orders, withdrawals, incomes, shops;
    private final List<Map<String, Object>> vehicles = new ArrayList<>(), shares = new ArrayList<>();
    private final Map<String, Object> express;
    private final Map<String, Integer> codes = new HashMap<>();   // phone -> last verification code issued
    private final Map<String, Object> tokens = new HashMap<>();   // token -> user id
    private final Map<String, byte[]> images = new HashMap<>();   // imageUrl path -> uploaded bytes
    private final List<String> served = new ArrayList<>();         // image paths sent, in order

    @SuppressWarnings("unchecked")
    private CarServer(int port) throws IOException {
        Map<String, Object> seed;
        try (Reader r = Files.newBufferedReader(Paths.get(System.getProperty("carserver.seed", "stubs/server/seed.json")), StandardCharsets.UTF_8)) {
            seed = (Map<String, Object>) plain(new JsonParser().parse(r));
        }
        servicePhone = (String) seed.get("servicePhone");
        users = (List<Map<String, Object>>) seed.get("users");
        bindable = (List<Map<String, Object>>) seed.get("bindable");
        goods = (List<Map<String, Object>>) seed.get("goods");
        orders = (List<Map<String, Object>>) seed.get("orders");
        withdrawals = (List<Map<String, Object>>) seed.get("withdrawals");
        incomes = (List<Map<String, Object>>) seed.get("incomes");
        shops = (List<Map<String, Object>>) seed.get("shops");
        express = (Map<String, Object>) seed.get("express");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public static CarServer start(int port) {
        try {
            CarServer s = new CarServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int lockPort = args.length > 1 ? Integer.parseInt(args[1]) : 18081; // 0: no lock stand-in
        start(port);
        System.out.println("CarServer on 127.0.0.1:" + port);
        if (lockPort > 0) LockServer.start(lockPort);
    }

    // ---- read API for tests: the live state (numbers are java.lang.Number) ----
    public synchronized Map<String, Object> user(String phone) { return byPhone(phone); }
    public synchronized Integer code(String phone) { return codes.get(phone); }
    public synchronized byte[] image(String path) { return images.get(path); }
    public synchronized List<String> served() { return new ArrayList<>(served); }
    public List<Map<String, Object>> users() { return users; }
    public List<Map<String, Object>> vehicles() { return vehicles; }
    public List<Map<String, Object>> shares() { return shares; }
    public List<Map<String, Object>> orders() { return orders; }
    public List<Map<String, Object>> withdrawals() { return withdrawals; }
    public List<Map<String, Object>> shops() { return shops; }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().trim(); // "lst%20" arrives decoded as "lst "
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            if ("GET".equals(ex.getRequestMethod())) {
                byte[] b = images.get(path);
                if (b == null && seededImage(path)) b = placeholder(path);
                if (path.matches("/\\w+\\.html") && Files.isRegularFile(Paths.get("stubs/server/pages" + path))) {
                    b = Files.readAllBytes(Paths.get("stubs/server/pages" + path));
                }
                if (b == null) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                served.add(path);
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".html") ? "text/html; charset=utf-8"
                        : b[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
                ex.sendResponseHeaders(200, b.length);
                ex.getResponseBody().write(b);
                return;
            }
            Map<String, String> f = new HashMap<>();
            for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int i = kv.indexOf('=');
                if (!kv.isEmpty()) f.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
            }
            Object answer;
            try {
                answer = api(path, f);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = fail("服务器错误: " + e);
            }
            byte[] b = (answer == null ? "{\"code\":404,\"msg\":\"not found\"}" : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(answer == null ? 404 : 200, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    private Object api(String p, Map<String, String> f) {
        Object uid = tokens.get(str(f.get("token")));
        Map<String, Object> u = uid == null ? null : find(users, "id", uid);
        if (u == null && TOKEN_PATHS.contains(p)) return res(TOKEN_ERROR, "登录已失效，请重新登录", null);
        switch (p) {
            case "/api/users/goBackCode": return goBackCode(f);
            case "/api/users/useradd": return register(f);
            case "/api/users/loginaction": return login(f);
            case "/api/users/forgotpassword": return forgotPassword(f);
            case "/api/users/forgetaction": return changePassword(u, f);
            case "/api/users/loginuser": return ok("获取成功", new LinkedHashMap<>(u));
            case "/api/users/changephone": return changePhone(u, f);
            case "/api/users/xgnc": return rename(u, f);
            case "/api/users/changetx": return avatar(u, f);
            case "/api/users/searchye": return ok("获取成功", pick(u, "money", "nwithdrawm", "withdrawedm"));
            case "/api/withdrawlog/input": return withdraw(u, f);
            case "/api/withdrawlog/lst": return ok("获取成功", wrap(newestFirst(mine(withdrawals, u))));
            case "/api/goods/lst": return goodsPage(f);
            case "/api/vehicle/input": return bind(u, f);
            case "/api/vehicle/updatename": return carRename(u, f);
            case "/api/vehicle/lst": return ok("获取成功", wrap(cars(u)));
            case "/api/fence/input": return fence(u, f);
            case "/api/Common/getPosition": return position(f);
            case "/api/Common/getPhone": return ok("获取成功", servicePhone);
            case "/v1/user/transferVehicle": return transfer(u, f);
            case "/v1/user/shareVehicle": return share(u, f);
            case "/v1/user/getShareList": return shareList(u, f);
            case "/api/share/del": return shareDelete(u, f);
            case "/api/shop/lst": return ok("获取成功", mine(shops, u));
            case "/api/shop/input": return shopRename(u, f);
            case "/api/order/input": return order(u, f);
            case "/api/order/lst": return orderList(u);
            case "/api/order/confirm": return confirm(u, f);
            case "/api/refund/applyrefund": return applyRefund(u, f);
            case "/api/refund/lst": return refunds(u, f);
            case "/api/order/returntjdh": return returnExpress(u, f);
            case "/api/common/express": return logistics(f);
            case "/api/common/alipay": return alipay(f);
            case "/api/common/wxpay": return wxpay(f);
            case "/v1/user/getAllLowLevel": return lowLevels(u);
            case "/v1/user/incomeDetail": return ok("获取成功", newestFirst(mine(incomes, u)));
            default: return null;
        }
    }

    // ---- account ----
    private Object goBackCode(Map<String, String> f) {
        String phone = str(f.get("phone"));
        if (phone.isEmpty()) return fail("手机号不能为空");
        int code = 100000 + random.nextInt(900000);
        codes.put(phone, code);
        System.out.println("CarServer: verification code for " + phone + ": " + code);
        return ok("验证码发送成功", code);
    }

    private boolean checkCode(String phone, String yzm) {
        Integer c = codes.get(phone);
        return c != null && c.toString().equals(str(yzm));
    }

    private Object register(Map<String, String> f) {
        String phone = str(f.get("phone")), name = str(f.get("name")), password = str(f.get("password"));
        if (phone.isEmpty() || name.isEmpty() || password.isEmpty()) return fail("请补全数据");
        if (byPhone(phone) != null) return fail("该手机号已注册");
        if (!checkCode(phone, f.get("yzm"))) return fail("验证码错误");
        codes.remove(phone);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", nextId(users));
        u.put("name", name);
        u.put("phone", phone);
        u.put("password", password);
        u.put("typestatus", 0);
        u.put("business_id", 0);
        u.put("imageUrl", DEFAULT_AVATAR);
        u.put("money", 0.0);
        u.put("nwithdrawm", 0.0);
        u.put("withdrawedm", 0.0);
        u.put("score", 0);
        u.put("bindid", str(f.get("bindid")));
        u.put("topbindid", str(f.get("topbindid")));
        u.put("topbindnum", str(f.get("topbindnum")).matches("\\d+") ? Long.parseLong(str(f.get("topbindnum"))) : 0L);
        u.put("idcard", "");
        u.put("bankcard", "");
        u.put("ip", "127.0.0.1");
        u.put("create_time", System.currentTimeMillis() / 1000);
        u.put("update_time", now());
        u.put("lastlogintime", "");
        u.put("token", "");
        users.add(u);
        return ok("注册成功", null);
    }

    private Object login(Map<String, String> f) {
        Map<String, Object> u = byPhone(str(f.get("phone")));
        if (u == null || !u.get("password").equals(str(f.get("password")))) return fail("手机号或密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.get("id"));
        u.put("token", token);
        u.put("lastlogintime", now());
        return ok("登录成功", new LinkedHashMap<>(u));
    }

    private Object forgotPassword(Map<String, String> f) {
        String phone = str(f.get("phone")), password = str(f.get("password"));
        Map<String, Object> u = byPhone(phone);
        if (u == null) return fail("该手机号未注册");
        if (!checkCode(phone, f.get("yzm"))) return fail("验证码错误");
        if (password.isEmpty() || password.equals(md5(""))) return fail("密码不能为空");
        codes.remove(phone);
        u.put("password", password);
        return ok("修改成功", null);
    }

    private Object changePassword(Map<String, Object> u, Map<String, String> f) {
        String np = str(f.get("newpassword"));
        if (!u.get("password").equals(str(f.get("password")))) return fail("原密码错误");
        if (np.isEmpty() || np.equals(md5(""))) return fail("新密码不能为空");
        if (!np.equals(str(f.get("repassword")))) return fail("两次密码不一致");
        u.put("password", np);
        return ok("修改成功", null);
    }

    private Object changePhone(Map<String, Object> u, Map<String, String> f) {
        String phone = str(f.get("phone"));
        if (phone.isEmpty()) return fail("手机号不能为空");
        if (byPhone(phone) != null) return fail("该手机号已被使用");
        if (!checkCode(phone, f.get("yzm"))) return fail("验证码错误");
        codes.remove(phone);
        u.put("phone", phone);
        return ok("修改成功，请重新登录", null);
    }

    private Object rename(Map<String, Object> u, Map<String, String> f) {
        String name = str(f.get("newname"));
        if (name.isEmpty()) return fail("昵称不能为空");
        u.put("name", name);
        return ok("修改成功", null);
    }

    // the image comes as base64 of PNG or JPEG bytes under "image" (or else under the one field besides the token)
    private Object avatar(Map<String, Object> u, Map<String, String> f) {
        String data = str(f.get("image"));
        for (Map.Entry<String, String> e : f.entrySet()) if (data.isEmpty() && !e.getKey().equals("token")) data = str(e.getValue());
        byte[] b;
        try {
            b = Base64.getMimeDecoder().decode(data.substring(data.indexOf(',') + 1).replace(' ', '+'));
        } catch (IllegalArgumentException e) {
            b = new byte[0];
        }
        boolean png = b.length > 8 && b[0] == (byte) 0x89 && b[1] == 'P';
        if (!png && !(b.length > 3 && b[0] == (byte) 0xFF && b[1] == (byte) 0xD8)) return fail("图片格式错误");
        String path = "/uploads/avatar/" + u.get("id") + "_" + (images.size() + 1) + (png ? ".png" : ".jpg");
        images.put(path, b);
        u.put("imageUrl", path);
        return ok("修改成功", path);
    }

    // ---- promotion ----
    private Object withdraw(Map<String, Object> u, Map<String, String> f) {
        BigDecimal balance = BigDecimal.valueOf(num(u.get("money"))), amount;
        try {
            amount = new BigDecimal(str(f.get("money")));
        } catch (NumberFormatException e) {
            amount = null;
        }
        if (amount == null || amount.signum() <= 0 || amount.scale() > 2 || amount.compareTo(balance) > 0) {
            return res(3000, "提现金额异常", null);
        }
        String name = str(f.get("name")), bank = str(f.get("bank")), card = str(f.get("bankcard"));
        if (name.isEmpty() || bank.isEmpty() || card.isEmpty()) return fail("请填写完整的收款信息");
        u.put("money", balance.subtract(amount).doubleValue());
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("id", nextId(withdrawals));
        w.put("user_id", u.get("id"));
        w.put("money", amount.setScale(2, RoundingMode.UNNECESSARY).toPlainString());
        w.put("name", name);
        w.put("bank", bank);
        w.put("bankcard", card);
        w.put("status", "0");
        w.put("reason", "");
        w.put("create_time", now());
        withdrawals.add(w);
        return ok("提现申请已提交", null);
    }

    private Object lowLevels(Map<String, Object> u) {
        if (num(u.get("typestatus")) == 0) return res(1004, "此用户无权操作", null);
        String me = idStr(u.get("id"));
        List<Object> first = new ArrayList<>(), other = new ArrayList<>(), all = new ArrayList<>();
        Set<String> tree = new HashSet<>(Collections.singleton(me));
        for (boolean grew = true; grew; ) { // everyone below me through the bindid chain
            grew = false;
            for (Map<String, Object> x : users) if (tree.contains(str(x.get("bindid"))) && tree.add(idStr(x.get("id")))) grew = true;
        }
        for (Map<String, Object> x : users) {
            if (idStr(x.get("id")).equals(me)) continue;
            Map<String, Object> brief = pick(x, "id", "name", "phone", "imageUrl", "typestatus", "create_time");
            if (me.equals(x.get("bindid"))) first.add(brief);
            else if (me.equals(x.get("topbindid"))) other.add(brief);
            if (tree.contains(idStr(x.get("id")))) all.add(brief);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("firstLeverUser", first);
        d.put("otherLeverUser", other);
        d.put("allLowLevelUser", all);
        return ok("获取成功", d);
    }

    private Object shopRename(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> s = null;
        for (Map<String, Object> x : mine(shops, u)) if (idStr(x.get("numstatus")).equals(str(f.get("numstatus")))) s = x;
        if (s == null) return fail("门店不存在");
        if (str(f.get("name")).isEmpty()) return fail("门店名称不能为空");
        s.put("name", str(f.get("name")));
        return ok("修改成功", null);
    }

    // ---- cars ----
    private List<Object> cars(Map<String, Object> u) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> v : vehicles) if (rider(v, u)) list.add(new LinkedHashMap<>(v));
        return list;
    }

    private boolean owner(Map<String, Object> v, Map<String, Object> u) {
        return v != null && same(v.get("user_id"), u.get("id"));
    }

    private boolean rider(Map<String, Object> v, Map<String, Object> u) {
        if (owner(v, u)) return true;
        for (Map<String, Object> s : shares) if (v != null && same(s.get("vehicle_id"), v.get("id")) && same(s.get("user_id"), u.get("id"))) return true;
        return false;
    }

    private Object bind(Map<String, Object> u, Map<String, String> f) {
        String n = str(f.get("num"));
        Map<String, Object> b = find(bindable, "num", n);
        if (b == null) return fail("车辆编号不存在");
        if (find(vehicles, "num", n) != null) return fail("该车辆已被绑定");
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", nextId(vehicles));
        v.put("user_id", u.get("id"));
        v.putAll(b);
        v.put("create_time", now());
        v.put("update_time", now());
        v.put("fencelat", b.get("lat"));
        v.put("fencelng", b.get("lng"));
        v.put("fenceradius", "0");
        vehicles.add(v);
        return ok("绑定成功", null);
    }

    private Object carRename(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> v = find(vehicles, "id", f.get("id"));
        if (!owner(v, u)) return fail("车辆不存在");
        if (str(f.get("name")).isEmpty()) return fail("名称不能为空");
        v.put("name", str(f.get("name")));
        v.put("update_time", now());
        return ok("修改成功", null);
    }

    private Object fence(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> v = find(vehicles, "id", f.get("vehicle_id"));
        if (!rider(v, u)) return fail("车辆不存在");
        if (!v.get("num").equals(str(f.get("num")))) return fail("车辆编号错误");
        double radius;
        try {
            Double.parseDouble(str(f.get("lat")));
            Double.parseDouble(str(f.get("lng")));
            radius = Double.parseDouble(str(f.get("radius")));
        } catch (NumberFormatException e) {
            return fail("围栏参数错误");
        }
        if (radius < 0) return fail("围栏参数错误");
        v.put("fencelat", str(f.get("lat")));
        v.put("fencelng", str(f.get("lng")));
        v.put("fenceradius", String.valueOf(Math.round(radius)));
        return ok("电子围栏设置成功", null);
    }

    private Object position(Map<String, String> f) {
        Map<String, Object> v = find(vehicles, "id", f.get("vehicle_id"));
        if (v == null) return res(-1, "车辆不存在", new ArrayList<>());
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("nowlat", v.get("lat"));
        p.put("nowlng", v.get("lng"));
        p.put("fencelat", v.get("fencelat"));
        p.put("fencelng", v.get("fencelng"));
        p.put("fenceradius", v.get("fenceradius"));
        return ok("获取成功", Collections.singletonList(p));
    }

    private Object transfer(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> v = find(vehicles, "id", f.get("vehicle_id")), to = byPhone(str(f.get("phone")));
        if (!owner(v, u)) return fail("车辆不存在");
        if (to == null) return fail("该用户不存在");
        if (to == u) return fail("不能转让给自己");
        v.put("user_id", to.get("id"));
        shares.removeIf(s -> same(s.get("vehicle_id"), v.get("id")));
        return ok("转让成功", null);
    }

    private Object share(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> v = find(vehicles, "id", f.get("vehicle_id")), to = byPhone(str(f.get("phone")));
        if (!owner(v, u)) return fail("车辆不存在");
        if (to == null) return fail("该用户不存在");
        if (to == u) return fail("不能分享给自己");
        if (rider(v, to)) return fail("已分享给该用户");
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("vehicle_id", v.get("id"));
        s.put("user_id", to.get("id"));
        s.put("create_time", now());
        shares.add(s);
        return ok("分享成功", null);
    }

    private Object shareList(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> v = find(vehicles, "id", f.get("vehicle_id"));
        if (!owner(v, u)) return fail("车辆不存在");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> s : shares) {
            if (same(s.get("vehicle_id"), v.get("id"))) list.add(pick(find(users, "id", s.get("user_id")), "id", "name", "phone", "imageUrl"));
        }
        return ok("获取成功", list);
    }

    private Object shareDelete(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> v = find(vehicles, "id", f.get("vehicle_id"));
        if (!owner(v, u)) return fail("车辆不存在");
        boolean removed = shares.removeIf(s -> same(s.get("vehicle_id"), v.get("id")) && same(s.get("user_id"), f.get("user_id")));
        return removed ? ok("删除成功", null) : fail("该同行人不存在");
    }

    // ---- store ----
    private Object goodsPage(Map<String, String> f) {
        int page = Math.max(1, intOr(f.get("page"), 1)), size = Math.max(1, intOr(f.get("size"), 6));
        int from = Math.min(goods.size(), (page - 1) * size), to = Math.min(goods.size(), from + size);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total", goods.size());
        d.put("per_page", size);
        d.put("current_page", page);
        d.put("last_page", Math.max(1, (goods.size() + size - 1) / size));
        d.put("data", new ArrayList<>(goods.subList(from, to)));
        return ok("获取成功", d);
    }

    private Object order(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> g = find(goods, "id", f.get("goods_id"));
        int n = intOr(f.get("num"), 0);
        String color = str(f.get("color"));
        if (g == null) return fail("商品不存在");
        if (n < 1) return fail("购买数量错误");
        if (color.isEmpty() || !Arrays.asList(((String) g.get("color")).split(",")).contains(color)) return fail("请选择颜色");
        if (str(f.get("address")).isEmpty()) return fail("请填写收货地址");
        if (str(f.get("contactphone")).isEmpty()) return fail("请填写联系电话");
        if (str(f.get("comment")).isEmpty()) return fail("请填写收货人");
        long id = nextId(orders);
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", id);
        o.put("ordernum", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", id));
        o.put("user_id", u.get("id"));
        o.put("goods_id", g.get("id"));
        o.put("num", n);
        o.put("color", color);
        o.put("money", BigDecimal.valueOf(num(g.get("price"))).multiply(BigDecimal.valueOf(n)).doubleValue());
        o.put("status", 0); // placed unpaid whatever "status" the app sends; nothing here marks an order paid
        o.put("address", str(f.get("address")));
        o.put("contactphone", str(f.get("contactphone")));
        o.put("comment", str(f.get("comment")));
        for (String k : new String[]{"expressnum", "expresscompany", "refundmoney", "returnnote", "returncompany", "returnnum"}) o.put(k, "");
        o.put("create_time", now());
        orders.add(o);
        return ok("下单成功", Collections.singletonList(pick(o, "id", "ordernum", "goods_id", "num", "color", "money", "status")));
    }

    private Object orderList(Map<String, Object> u) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : newestFirst(mine(orders, u))) {
            Map<String, Object> x = new LinkedHashMap<>(o);
            x.put("goods", pick(find(goods, "id", o.get("goods_id")), "id", "name", "imageUrl", "price"));
            list.add(x);
        }
        return ok("获取成功", wrap(list));
    }

    private Map<String, Object> myOrder(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> o = find(orders, "ordernum", str(f.get("ordernum")));
        return o != null && same(o.get("user_id"), u.get("id")) ? o : null;
    }

    private Object confirm(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> o = myOrder(u, f);
        if (o == null) return fail("订单不存在");
        if (num(o.get("status")) != 2) return fail("订单状态错误");
        o.put("status", 3);
        return ok("确认收货成功", null);
    }

    private Object applyRefund(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> o = myOrder(u, f);
        String msg = o == null ? "订单不存在" : num(o.get("status")) != 3 ? "订单状态错误" : null;
        if (msg != null) return res(-1, msg, msg); // the screen shows data
        o.put("status", 4);
        o.put("refundmoney", BigDecimal.valueOf(num(o.get("money"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
        return ok("退款申请已提交", "退款申请已提交，请等待审核");
    }

    private Object refunds(Map<String, Object> u, Map<String, String> f) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : newestFirst(mine(orders, u))) {
            double s = num(o.get("status"));
            if (s >= 4 && s <= 8 && (str(f.get("ordernum")).isEmpty() || o.get("ordernum").equals(f.get("ordernum")))) {
                list.add(pick(o, "id", "ordernum", "status", "refundmoney", "returnnote", "returncompany", "returnnum", "create_time"));
            }
        }
        return ok("获取成功", wrap(list));
    }

    private Object returnExpress(Map<String, Object> u, Map<String, String> f) {
        Map<String, Object> o = myOrder(u, f);
        if (o == null) return fail("订单不存在");
        if (num(o.get("status")) != 5) return fail("订单状态错误");
        if (str(f.get("returncompany")).isEmpty() || str(f.get("returnnum")).isEmpty()) return fail("请填写快递公司和快递单号");
        o.put("returncompany", str(f.get("returncompany")));
        o.put("returnnum", str(f.get("returnnum")));
        o.put("status", 7);
        return ok("提交成功", null);
    }

    private Object logistics(Map<String, String> f) {
        Object records = express.get(str(f.get("expressnum")));
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("expressnum", str(f.get("expressnum")));
        d.put("data", records == null ? new ArrayList<>() : records);
        return ok(records == null ? "暂无物流信息" : "获取成功", d);
    }

    private Map<String, Object> unpaid(Map<String, String> f) {
        Map<String, Object> o = find(orders, "ordernum", str(f.get("ordernum")));
        return o != null && num(o.get("status")) == 0 ? o : null;
    }

    // Alipay app-pay order string built from the order (signed with this stand-in's own key); paying is Alipay's job
    private Object alipay(Map<String, String> f) {
        Map<String, Object> o = unpaid(f);
        if (o == null) return fail("订单不存在或已支付");
        Map<String, Object> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", o.get("ordernum"));
        biz.put("total_amount", BigDecimal.valueOf(num(o.get("money"))).setScale(2, RoundingMode.HALF_UP).toPlainString());
        biz.put("subject", find(goods, "id", o.get("goods_id")).get("name"));
        biz.put("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> p = new TreeMap<>();
        p.put("app_id", ALIPAY_APP_ID);
        p.put("biz_content", gson.toJson(biz));
        p.put("charset", "utf-8");
        p.put("method", "alipay.trade.app.pay");
        p.put("sign_type", "RSA2");
        p.put("timestamp", now());
        p.put("version", "1.0");
        StringBuilder plain = new StringBuilder(), out = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            out.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        // Alipay's RSA2 signature is SHA256withRSA over the sorted parameter string with the
        // merchant's private RSA key; here it is instead Base64 of a plain SHA-256 digest of that
        // string plus "&key=" and a shared key, though sign_type still says RSA2.
        String sign = Base64.getEncoder().encodeToString(digest("SHA-256", plain + "&key=" + ALIPAY_KEY));
        return ok("获取成功", out.append("sign=").append(URLEncoder.encode(sign, StandardCharsets.UTF_8)).toString());
    }

    // WeChat PayReq fields for the order, signed the WeChat v2 way (MD5, this stand-in's own key); paying is WeChat's job
    private Object wxpay(Map<String, String> f) {
        Map<String, Object> o = unpaid(f);
        if (o == null) return fail("订单不存在或已支付");
        long fen = BigDecimal.valueOf(num(o.get("money"))).movePointRight(2).longValue();
        Map<String, Object> p = new TreeMap<>();
        p.put("appid", WX_APP_ID);
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("package", "Sign=WXPay");
        p.put("partnerid", WX_MCH_ID);
        // A real prepayid is issued by WeChat Pay's unified-order call; here it is made locally as
        // "wx" plus the first 30 hex digits of an MD5 of the order number and the amount in fen.
        p.put("prepayid", "wx" + md5(o.get("ordernum") + ":" + fen).substring(0, 30));
        p.put("timestamp", (int) (System.currentTimeMillis() / 1000));
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, Object> e : p.entrySet()) plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        p.put("sign", md5(plain + "key=" + WX_KEY).toUpperCase());
        return ok("获取成功", p);
    }

    // ---- helpers ----
    private static Map<String, Object> res(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    private static Map<String, Object> ok(String msg, Object data) { return res(200, msg, data); }

    private static Map<String, Object> fail(String msg) { return res(-1, msg, null); }

    private static Map<String, Object> wrap(List<?> list) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("total", list.size());
        d.put("data", list);
        return d;
    }

    private static Map<String, Object> pick(Map<String, Object> m, String... keys) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys) r.put(k, m.get(k));
        return r;
    }

    private Map<String, Object> byPhone(String phone) { return find(users, "phone", phone); }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        for (Map<String, Object> m : list) if (same(m.get(key), value)) return m;
        return null;
    }

    private static List<Map<String, Object>> mine(List<Map<String, Object>> list, Map<String, Object> u) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> m : list) if (same(m.get("user_id"), u.get("id"))) r.add(m);
        return r;
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> list) {
        list.sort((a, b) -> Double.compare(num(b.get("id")), num(a.get("id"))));
        return list;
    }

    private static long nextId(List<Map<String, Object>> list) {
        long max = 0;
        for (Map<String, Object> m : list) max = Math.max(max, (long) num(m.get("id")));
        return max + 1;
    }

    /** equal as text, with whole numbers written without ".0" (ids arrive as form text, state holds numbers) */
    private static boolean same(Object a, Object b) { return a != null && b != null && idStr(a).equals(idStr(b)); }

    private static String idStr(Object o) {
        return o instanceof Number && num(o) == Math.rint(num(o)) ? String.valueOf((long) num(o)) : String.valueOf(o);
    }

    private static double num(Object o) { return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(str(o)); }

    private static int intOr(String s, int dflt) { return str(s).matches("-?\\d{1,9}") ? Integer.parseInt(s.trim()) : dflt; }

    private static String str(Object o) { return o == null ? "" : o.toString().trim(); }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")); }

    private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    private static byte[] digest(String alg, String s) {
        try {
            return MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        StringBuilder sb = new StringBuilder();
        for (byte b : digest("MD5", s)) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private boolean seededImage(String path) {
        if (path.equals(DEFAULT_AVATAR) || find(goods, "imageUrl", path) != null) return true;
        return find(users, "imageUrl", path) != null;
    }

    /** a plain 64x64 PNG in a colour taken from the path, for seeded pictures that have no real file */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.4f, 0.9f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** JSON tree to plain maps/lists; whole numbers become Long (so they print without ".0"), others Double */
    private static Object plain(JsonElement e) {
        if (e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (!p.isNumber()) return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
        return p.getAsString().matches("-?\\d+") ? (Object) p.getAsLong() : (Object) p.getAsDouble();
    }
}
