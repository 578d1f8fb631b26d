/*
 * Stand-in for the app's HTTP server (jsonData/..., serData/..., img/...) and for the SMS gateway
 * that sends verification codes, which it "sends" by printing "SMS to <account>: <code>". It loads
 * merchants (with their accounts and services), orders, coupons and app versions from a JSON data
 * file and computes every reply from that data and the request. Changes stay in memory; the file is
 * never written.
 *
 *   java stubs/server/StubServer.java <port> [dataFile]     (dataFile defaults to stubs/data.json)
 *
 * Without a port it takes any free one and prints it. Icons and download URLs stored as "/img/..." or
 * "/download/..." are sent as absolute URLs on the request's Host (this server).
 * It listens on 127.0.0.1 only. Tests may run it in-process: new StubServer(path).start(0).
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.*;

import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    /** The server's text for each order state. */
    static final Map<Integer, String> STATES = Map.ofEntries(Map.entry(0, "待确认"), Map.entry(1, "已确认"),
            Map.entry(2, "服务中"), Map.entry(3, "已完成"), Map.entry(4, "失败"), Map.entry(5, "已取消"),
            Map.entry(98, "已拒绝"), Map.entry(99, "已拒绝"), Map.entry(101, "未发货"), Map.entry(102, "已发货"),
            Map.entry(103, "未取货"), Map.entry(104, "已完成"), Map.entry(105, "已取货"));
    // The keys each reply class reads (LoginInfo, LoginInfoBiz, UserOrder/OrderDetail, BusinSoulist,
    // Ticket, TicketInfo, Product, PlatFormInfo). Only these are sent, so every value keeps its JSON type.
    static final List<String> ACCOUNT_KEYS = List.of("a_id", "a_name", "a_rename", "a_tel", "a_email", "a_sex",
            "a_state", "a_qx_id", "a_biz_type", "role_name", "a_addtime", "a_biz_id");
    static final List<String> BIZ_KEYS = List.of("addtime", "auth_flag", "b_address", "b_area", "b_bankname",
            "b_bankno", "b_bankuser", "b_contact", "b_email", "b_ewm", "b_fax", "b_icon", "b_id", "b_iswebbank",
            "b_keyword", "b_lat", "b_license_no", "b_lon", "b_name", "b_opentime", "b_pinyin", "b_poi_type",
            "b_price", "b_qq", "b_remark", "b_score", "b_service", "b_service_id", "b_service_type_ids",
            "b_service_type_str", "b_state", "b_tel", "b_telphone", "b_type", "b_url");
    static final List<String> ORDER_KEYS = List.of("order_id", "user_type", "userno", "order_userno",
            "order_username", "order_icon", "order_address", "order_time", "order_name", "order_accept_time",
            "order_service_time", "order_yuyue_time", "order_cancel_time", "order_completed_time", "order_ewm",
            "order_score", "order_state_note", "order_invoice", "order_type", "order_sub_type");
    static final List<String> SERVICE_KEYS = List.of("id", "r_id", "b_id", "p_name", "p_mingxi", "p_price",
            "p_vip_price", "p_czgj_price", "jiesuan_price", "p_tuangou_price", "p_type", "p_leixing", "p_lanmu",
            "p_notes", "p_service_area", "p_service_outline", "p_score", "p_hide", "p_startdate", "p_enddate");
    static final List<String> TICKET_INFO_KEYS = List.of("t_id", "t_no", "c_name", "c_content", "c_area",
            "c_service_type", "c_type", "c_ewm", "c_icon", "addtime", "userno", "c_price");
    static final List<String> TICKET_KEYS = List.of("t_id", "t_no", "c_name", "c_content", "c_area",
            "c_service_type", "c_type", "c_ewm", "c_icon", "addtime", "userno", "c_price", "t_state",
            "c_startdate", "c_enddate", "c_biz_type", "verify_code");
    static final List<String> PRODUCT_KEYS = List.of("pd_id", "pd_address_type", "pd_price", "pd_amount",
            "pd_labor_fee");
    static final List<String> VERSION_KEYS = List.of("id", "plarform", "channel", "version", "uptitle", "uptent",
            "softurl", "softname", "softsize", "softmd5", "state", "type", "downcount", "flag", "Addtime");

    private final List<Map<String, Object>> merchants, orders, coupons, versions;
    private final Map<String, Map<String, Object>> accounts = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>(), pendingCodes = new HashMap<>();
    private final Random random = new SecureRandom();
    private final Path imgDir;
    private HttpServer server;

    /** Loads the data file; images are served from the folder img/ beside it. */
    public StubServer(Path dataFile) {
        Map<String, Object> data;
        try {
            data = obj(Json.parse(Files.readString(dataFile, UTF_8)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        merchants = list(data.get("merchants"));
        orders = list(data.get("orders"));
        coupons = list(data.get("coupons"));
        versions = list(data.get("versions"));
        for (Map<String, Object> m : merchants) {
            for (Map<String, Object> a : list(m.get("accounts"))) {
                a.put("a_biz_id", m.get("b_id"));
                accounts.put(str(a, "a_name"), a);
            }
        }
        imgDir = dataFile.toAbsolutePath().normalize().getParent().resolve("img");
    }

    public static void main(String[] args) {
        StubServer stub = new StubServer(Paths.get(args.length > 1 ? args[1] : "stubs/data.json"));
        stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("StubServer listening on http://127.0.0.1:" + stub.port() + "/");
    }

    /** Starts listening on 127.0.0.1; port 0 takes any free port (see port()). */
    public void start(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** The last verification code sent to that account, or null. */
    public synchronized String sentCode(String accountName) { return sentCodes.get(accountName); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                Path f = imgDir.resolve(path.substring(5)).normalize();
                if (!f.startsWith(imgDir) || !Files.isRegularFile(f)) {
                    ex.sendResponseHeaders(404, -1);
                    return;
                }
                String type = Files.probeContentType(f);
                send(ex, type != null ? type : "application/octet-stream", Files.readAllBytes(f));
                return;
            }
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            p.putAll(form(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
            String host = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Host"), "127.0.0.1:" + port());
            Map<String, Object> reply;
            synchronized (this) {
                reply = route(path, p, host);
            }
            if (reply == null) ex.sendResponseHeaders(404, -1);
            else send(ex, "application/json; charset=utf-8", Json.write(reply).getBytes(UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    /** Form fields (application/x-www-form-urlencoded), from the query string or the body. */
    private static Map<String, String> form(String s) {
        Map<String, String> p = new HashMap<>();
        for (String pair : s == null ? new String[0] : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            p.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return p;
    }

    private Map<String, Object> route(String path, Map<String, String> p, String host) {
        return switch (path) {
            case "/jsonData/bizLogin" -> login(p);
            case "/serData/bizVeriCode" -> veriCode(p);
            case "/serData/bizUpForgetPass" -> forgetPass(p);
            case "/serData/bizEditPass" -> editPass(p);
            case "/serData/getCouponByVerify" -> couponByVerify(p);
            case "/serData/upOrderByCoupon" -> orderByCoupon(p, host);
            case "/serData/orderList" -> orderList(p, host);
            case "/serData/orderDetail" -> orderDetail(p, host);
            case "/serData/notifyOrder" -> notifyOrder(p, host);
            case "/serData/getNewVer" -> newVersion(p, host);
            default -> null;
        };
    }

    private Map<String, Object> login(Map<String, String> p) {
        Map<String, Object> a = accounts.get(p.get("name"));
        if (a == null) return err("00004", "账号不存在");
        if (!Objects.equals(a.get("a_pass"), p.get("pass"))) return err("00003", "账号或密码错误");
        Map<String, Object> info = pick(a, ACCOUNT_KEYS);
        Map<String, Object> m = merchant(str(a, "a_biz_id"));
        if (m != null) info.put("biz", pick(m, BIZ_KEYS));
        return ok(1, info);
    }

    private Map<String, Object> veriCode(Map<String, String> p) {
        String name = p.get("a_name");
        if (!accounts.containsKey(name)) return err("00006", "该用户未注册");
        String code = sixDigits();
        sentCodes.put(name, code);
        pendingCodes.put(name, code);
        System.out.println("SMS to " + name + ": " + code);
        return ok(0, null);
    }

    /** Sets the new password when vericode is the code last sent to the account (each code works once). */
    private Map<String, Object> forgetPass(Map<String, String> p) {
        String name = p.get("a_name"), code = pendingCodes.get(name);
        if (!accounts.containsKey(name)) return err("00006", "该用户未注册");
        if (code == null || !code.equals(p.get("vericode"))) return err("00003", "验证码错误");
        if (blank(p.get("newpass"))) return err("00001", "新密码不能为空");
        pendingCodes.remove(name);
        accounts.get(name).put("a_pass", p.get("newpass"));
        return ok(0, null);
    }

    private Map<String, Object> editPass(Map<String, String> p) {
        Map<String, Object> a = accounts.get(p.get("a_name"));
        if (a == null) return err("00006", "该用户未注册");
        if (!Objects.equals(a.get("a_pass"), p.get("oldpass"))) return err("00004", "原密码错误");
        if (blank(p.get("newpass"))) return err("00001", "新密码不能为空");
        a.put("a_pass", p.get("newpass"));
        return ok(0, null);
    }

    /** The coupon of merchant b_id with that verify_code, or null. */
    private Map<String, Object> coupon(Map<String, String> p) {
        return coupons.stream().filter(c -> !blank(p.get("verify_code"))
                && p.get("verify_code").equals(c.get("verify_code")) && Objects.equals(p.get("b_id"), c.get("b_id")))
                .findFirst().orElse(null);
    }

    private Map<String, Object> couponByVerify(Map<String, String> p) {
        Map<String, Object> c = coupon(p);
        return c == null ? err("00003", "验证码不存在") : ok(1, pick(c, TICKET_KEYS));
    }

    /** Uses an unused coupon: a new confirmed (state 1) service order for it, and the coupon marked used. */
    private Map<String, Object> orderByCoupon(Map<String, String> p, String host) {
        Map<String, Object> c = coupon(p);
        if (c == null) return err("00003", "验证码不存在");
        if (num(c, "t_state") != 0) return err("00005", "该优惠券已使用");
        long now = System.currentTimeMillis();
        if (now < num(c, "c_startdate") || now > num(c, "c_enddate")) return err("00005", "优惠券不在有效期内");
        Map<String, Object> m = merchant(str(c, "b_id"));
        List<Map<String, Object>> soulist = m == null ? List.of() : list(m.get("soulist"));
        // The service the coupon is for (c_service_type holds p_mingxi codes, "0" any), else the first one.
        String type = Objects.requireNonNullElse(str(c, "c_service_type"), "0");
        Object service = soulist.stream().filter(s -> !"0".equals(type) && matches(type, s)).findFirst()
                .or(() -> soulist.stream().findFirst()).map(s -> s.get("id")).orElse(null);
        long id = orders.stream().map(o -> str(o, "order_id")).filter(x -> x != null && x.matches("\\d{1,18}"))
                .mapToLong(Long::parseLong).max().orElse(0);
        Map<String, Object> o = new LinkedHashMap<>(Map.of("order_id", String.valueOf(id + 1), "b_id", c.get("b_id"),
                "order_type", 1L, "order_sub_type", 0L, "order_state", 1L, "order_state_note", "",
                "order_time", now, "order_yuyue_time", now, "order_accept_time", now, "user_type", 0L));
        String userno = Objects.requireNonNullElse(str(c, "userno"), "");
        String address = m == null ? "" : Objects.requireNonNullElse(str(m, "b_address"), "");
        o.putAll(Map.of("order_username", Objects.requireNonNullElse(c.get("username"), ""),
                "order_userno", userno, "userno", userno, "verify_code", sixDigits(),
                "order_address", address, "order_other_price", 0.0,
                "details", service == null ? List.of() : List.of(service), "tickets", List.of(c.get("t_id"))));
        orders.add(o);
        c.put("t_state", 1L);
        return ok(1, detail(o, host));
    }

    /** One page of the merchant's orders of order_state (when sent) or else of order_type, newest first. */
    private Map<String, Object> orderList(Map<String, String> p, String host) {
        Integer state = integer(p.get("order_state")), type = integer(p.get("order_type"));
        int page = Math.max(0, Objects.requireNonNullElse(integer(p.get("nowpage")), 0));
        int size = Objects.requireNonNullElse(integer(p.get("pagesize")), 10);
        int pageSize = size > 0 ? size : 10;
        List<Object> rows = orders.stream()
                .filter(o -> Objects.equals(p.get("b_id"), o.get("b_id")))
                .filter(o -> state != null ? num(o, "order_state") == state
                        : type == null || num(o, "order_type") == type)
                .sorted(Comparator.comparingLong((Map<String, Object> o) -> num(o, "order_time")).reversed())
                .skip((long) page * pageSize).limit(pageSize)
                .map(o -> (Object) row(o, host)).toList();
        return ok(rows.size(), rows);
    }

    /** The order order_id when it belongs to merchant b_id, else null. */
    private Map<String, Object> order(Map<String, String> p) {
        return orders.stream().filter(o -> Objects.equals(p.get("order_id"), o.get("order_id"))
                && Objects.equals(p.get("b_id"), o.get("b_id"))).findFirst().orElse(null);
    }

    private Map<String, Object> orderDetail(Map<String, String> p, String host) {
        Map<String, Object> o = order(p);
        return o == null ? err("00002", "订单不存在") : ok(1, detail(o, host));
    }

    /**
     * Moves the order to order_state: a service state for a service order, a product state (over 100)
     * for a product order. A given verify_code must be the order's; state 2 (a scan) always needs it.
     */
    private Map<String, Object> notifyOrder(Map<String, String> p, String host) {
        Map<String, Object> o = order(p);
        if (o == null) return err("00002", "订单不存在");
        Integer state = integer(p.get("order_state"));
        if (state == null || !STATES.containsKey(state) || (num(o, "order_type") == 2) != state > 100)
            return err("00005", "订单状态错误");
        String code = p.get("verify_code");
        if ((!blank(code) || state == 2) && !Objects.equals(code, o.get("verify_code")))
            return err("00003", "核实码错误");
        o.put("order_state", (long) state);
        o.put("order_state_note", "");
        String timeKey = switch (state) {
            case 1 -> "order_accept_time";
            case 2 -> "order_service_time";
            case 3, 104, 105 -> "order_completed_time";
            case 4, 5, 98, 99 -> "order_cancel_time";
            default -> null;
        };
        if (timeKey != null) o.put(timeKey, System.currentTimeMillis());
        return ok(1, detail(o, host));
    }

    /** A UserOrder row: the stored fields plus the computed name, icon, prices and state text. */
    private Map<String, Object> row(Map<String, Object> o, String host) {
        Map<String, Object> r = pick(o, ORDER_KEYS);
        List<Map<String, Object>> services = services(o), tickets = tickets(o);
        double base = 0, coupon = 0, other = dbl(o, "order_other_price");
        if (num(o, "order_type") == 2) {
            Map<String, Object> pd = obj(o.get("order_others"));
            base = dbl(pd, "pd_price") * num(pd, "pd_amount") + dbl(pd, "pd_labor_fee");
        } else {
            StringBuilder name = new StringBuilder(); // "A,B," which the list shows as "A+B"
            for (Map<String, Object> s : services) {
                base += price(s);
                name.append(str(s, "p_name")).append(',');
            }
            r.put("order_name", name.toString());
            r.put("order_icon", services.isEmpty() ? "ser" : str(services.get(0), "p_mingxi"));
        }
        // A service coupon (c_type 1) pays for its service, a cash coupon (c_type 2) its c_price.
        for (Map<String, Object> t : tickets) {
            String type = Objects.requireNonNullElse(str(t, "c_service_type"), "");
            coupon += num(t, "c_type") != 1 ? dbl(t, "c_price") : services.stream().filter(s -> matches(type, s))
                    .findFirst().map(StubServer::price).orElse(dbl(t, "c_price"));
        }
        coupon = Math.min(coupon, base + other);
        r.put("order_price", round(base));
        r.put("order_coupon_price", round(coupon));
        r.put("order_total_price", round(base + other - coupon));
        r.put("order_other_price", round(other));
        String icon = str(r, "order_icon");
        if (icon != null && icon.startsWith("/")) r.put("order_icon", "http://" + host + icon);
        r.put("order_state", num(o, "order_state"));
        r.put("order_state_str", STATES.getOrDefault((int) num(o, "order_state"), "未知状态"));
        r.putIfAbsent("order_state_note", "");
        r.putIfAbsent("order_yuyue_time", o.get("order_time"));
        r.put("order_user_tickey", tickets.isEmpty() ? 0L : 1L);
        return r;
    }

    /** An OrderDetail: the row plus its services, its coupons and, for a product, order_others. */
    private Map<String, Object> detail(Map<String, Object> o, String host) {
        Map<String, Object> r = row(o, host);
        r.put("details", services(o).stream().map(s -> (Object) pick(s, SERVICE_KEYS)).toList());
        r.put("tickets", tickets(o).stream().map(t -> {
            Map<String, Object> info = pick(t, TICKET_INFO_KEYS);
            info.put("t_startdate", t.get("c_startdate"));
            info.put("t_enddate", t.get("c_enddate"));
            return (Object) info;
        }).toList());
        if (o.get("order_others") != null) r.put("order_others", pick(obj(o.get("order_others")), PRODUCT_KEYS));
        return r;
    }

    /** The order's services: its "details" ids looked up in its merchant's soulist. */
    private List<Map<String, Object>> services(Map<String, Object> o) {
        Map<String, Object> m = merchant(str(o, "b_id"));
        List<Map<String, Object>> soulist = m == null ? List.of() : list(m.get("soulist"));
        return ((List<?>) Objects.requireNonNullElse(o.get("details"), List.of())).stream()
                .flatMap(id -> soulist.stream().filter(s -> Objects.equals(id, s.get("id")))).toList();
    }

    /** The order's coupons: its "tickets" t_ids looked up among the coupons. */
    private List<Map<String, Object>> tickets(Map<String, Object> o) {
        return ((List<?>) Objects.requireNonNullElse(o.get("tickets"), List.of())).stream()
                .flatMap(id -> coupons.stream().filter(c -> Objects.equals(id, c.get("t_id")))).toList();
    }

    private static boolean matches(String serviceType, Map<String, Object> service) {
        return !blank(str(service, "p_mingxi")) && serviceType.contains(str(service, "p_mingxi"));
    }

    /** A service's price as the app reckons it for a non-VIP customer (OrderUtils.getPrice). */
    private static double price(Map<String, Object> s) {
        return dbl(s, "p_czgj_price") > 0 ? dbl(s, "p_czgj_price") : dbl(s, "p_price");
    }

    private Map<String, Object> merchant(String bId) {
        return merchants.stream().filter(m -> Objects.equals(bId, m.get("b_id"))).findFirst().orElse(null);
    }

    /** The newest version of that platform when it is newer than nowver (count 1), else count 0. */
    private Map<String, Object> newVersion(Map<String, String> p, String host) {
        String now = Objects.requireNonNullElse(p.get("nowver"), "0");
        Map<String, Object> best = versions.stream()
                .filter(v -> Objects.equals(p.get("platform"), v.get("plarform")) && compare(str(v, "version"), now) > 0)
                .max((a, b) -> compare(str(a, "version"), str(b, "version"))).orElse(null);
        if (best == null) return ok(0, null);
        Map<String, Object> info = pick(best, VERSION_KEYS);
        String url = str(info, "softurl");
        if (url != null && url.startsWith("/")) info.put("softurl", "http://" + host + url);
        return ok(1, info);
    }

    /** Compares dotted versions number by number: 1.10.0 is newer than 1.9.9. */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(part(x, i), part(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private static Map<String, Object> reply(String code, String message, int count, Object info) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("resultcode", code);
        r.put("message", message);
        r.put("count", (long) count);
        if (info != null) r.put("info", info); // the app's parser turns "info": null into an empty object
        return r;
    }

    /** The given keys of m that have a value, in that order. */
    private static Map<String, Object> pick(Map<String, Object> m, List<String> keys) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : keys) {
            if (m.get(k) != null) r.put(k, m.get(k));
        }
        return r;
    }

    private static Map<String, Object> ok(int count, Object info) { return reply("00000", "success", count, info); }
    private static Map<String, Object> err(String code, String message) { return reply(code, message, 0, null); }
    private String sixDigits() { return String.format("%06d", random.nextInt(1_000_000)); }
    private static String str(Map<String, Object> m, String k) { return m.get(k) == null ? null : m.get(k).toString(); }
    private static long num(Map<String, Object> m, String k) { return m.get(k) instanceof Number n ? n.longValue() : 0; }
    private static double dbl(Map<String, Object> m, String k) { return m.get(k) instanceof Number n ? n.doubleValue() : 0; }
    private static double round(double v) { return Math.round(v * 100) / 100.0; }
    private static boolean blank(String s) { return s == null || s.isEmpty(); }

    private static Integer integer(String s) {
        return s != null && s.trim().matches("-?\\d{1,9}") ? Integer.valueOf(s.trim()) : null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> obj(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Object o) {
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    /** A small JSON reader and writer: objects are LinkedHashMaps, arrays Lists, numbers Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json j = new Json(text);
            Object v = j.value();
            j.ws();
            if (j.i != text.length()) throw j.error();
            return v;
        }

        private Object value() {
            if (eat('{') || eat('[')) {
                boolean map = s.charAt(i - 1) == '{';
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                if (!eat(map ? '}' : ']')) {
                    do {
                        if (!map) {
                            l.add(value());
                            continue;
                        }
                        String k = string();
                        if (!eat(':')) throw error();
                        m.put(k, value());
                    } while (eat(','));
                    if (!eat(map ? '}' : ']')) throw error();
                }
                return map ? m : l;
            }
            if (i < s.length() && s.charAt(i) == '"') return string();
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw error();
            return n.matches("-?\\d+") ? (Object) Long.valueOf(n) : (Object) Double.valueOf(n);
        }

        private String string() {
            ws();
            if (i >= s.length() || s.charAt(i++) != '"') throw error();
            StringBuilder b = new StringBuilder();
            while (i < s.length()) {
                char c = s.charAt(i++);
                if (c == '"') return b.toString();
                if (c != '\\') {
                    b.append(c);
                } else if (s.charAt(i) == 'u') {
                    b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                    i += 5;
                } else {
                    c = s.charAt(i++);
                    int k = "bfnrt".indexOf(c);
                    b.append(k < 0 ? c : "\b\f\n\r\t".charAt(k));
                }
            }
            throw error();
        }

        private boolean eat(char c) {
            ws();
            if (i >= s.length() || s.charAt(i) != c) return false;
            i++;
            return true;
        }

        private void ws() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        private IllegalArgumentException error() {
            return new IllegalArgumentException("bad JSON at offset " + i);
        }

        static String write(Object v) {
            StringBuilder b = new StringBuilder();
            write(v, b);
            return b.toString();
        }

        private static void write(Object v, StringBuilder b) {
            if (v instanceof Map<?, ?> || v instanceof Collection<?>) {
                boolean map = v instanceof Map<?, ?>;
                b.append(map ? '{' : '[');
                String sep = "";
                for (Object o : map ? ((Map<?, ?>) v).entrySet() : (Collection<?>) v) {
                    b.append(sep);
                    sep = ",";
                    if (o instanceof Map.Entry<?, ?> e && map) {
                        write(String.valueOf(e.getKey()), b);
                        b.append(':');
                        o = e.getValue();
                    }
                    write(o, b);
                }
                b.append(map ? '}' : ']');
            } else if (v instanceof String str) {
                b.append('"');
                for (char c : str.toCharArray()) {
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                }
                b.append('"');
            } else {
                b.append(v); // Long, Double, Boolean or null
            }
        }
    }
}
