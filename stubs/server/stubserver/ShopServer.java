/*
 * Stand-in for the shop's server (the app's RetrofitInterface endpoints) and for the SMS gateway the
 * app sends OTPs through. State lives in memory, seeded from stubs/data/shop.json (or -Dshop.seed).
 * Payments are never marked paid here: only test code may set an order's or transaction's status.
 */
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ShopServer {

    public static final class User { public String id, name, email, mobileNo, password; public int walletBalance; }
    public static final class Category { public String id, cname, image, masterCategory, singleOrder; }
    public static final class Plan { public String plansId, categoryId, pname, price, noOfDiamonds, description, image, status; }
    public static final class Event { public String eventsId, ename, description, image; }
    public static final class Order {
        public String orderId, userId, planId, categoryId, name, planPrice, paidAmount, paidFromWallet,
                paymentReference, saccountType, saccountId, saccountPassword, remark, status, createdAt;
    }
    public static final class Txn { public String txnId, userId, amount, createdAt, transactionNo, status; }
    public static final class Terminal { public String transactionId, userId, amount, terminal, createdAt, status; public boolean credited; }
    public static final class UpiOrder {
        public String clientTxnId, userId, amount, pInfo, customerName, customerEmail, customerMobile, createdAt, status, txnAt;
        public boolean credited;
    }

    static final class Seed {
        Map<String, String> settings, help;
        String upiPayee;
        List<Category> masterCategories, categories;
        List<Plan> plans;
        List<Event> events;
        List<User> users;
    }

    private static final Gson SEED = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static final Gson JSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern SMS = Pattern.compile("API/V1/[^/]+/SMS/([^/]*)/([^/]*)");

    public final Map<String, String> settings, help;
    public final String upiPayee;
    public final List<Category> masterCategories, categories;
    public final List<Plan> plans;
    public final List<Event> events;
    public final List<User> users;
    public final List<Order> orders = new ArrayList<>();
    public final List<Txn> txns = new ArrayList<>();
    public final List<Terminal> terminals = new ArrayList<>();
    public final Map<String, UpiOrder> upiOrders = new LinkedHashMap<>();
    public final Map<String, String> paytmTokens = new LinkedHashMap<>();
    public final List<String> notifications = new ArrayList<>();
    public final Map<String, String> otps = new LinkedHashMap<>();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final String base;
    private int seq = 1000;

    private ShopServer(HttpServer http, Seed s) {
        this.http = http;
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        settings = s.settings;
        help = s.help;
        upiPayee = s.upiPayee;
        masterCategories = s.masterCategories;
        categories = s.categories;
        plans = s.plans;
        events = s.events;
        users = s.users;
        for (String k : new String[]{"app_update_url", "popup_image", "popup_image2"}) settings.put(k, link(settings.get(k)));
        for (Category c : masterCategories) c.image = link(c.image);
        for (Category c : categories) c.image = link(c.image);
        for (Plan p : plans) p.image = link(p.image);
        for (Event e : events) e.image = link(e.image);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (RuntimeException | WriterException e) {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
    }

    public static ShopServer start(int port) throws IOException {
        String path = System.getProperty("shop.seed", "stubs/data/shop.json");
        Seed seed;
        try (Reader r = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            seed = SEED.fromJson(r, Seed.class);
        }
        ShopServer s = new ShopServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0), seed);
        s.http.setExecutor(s.pool);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Shop server on " + s.base + " (SMS gateway at " + s.base + "API/V1/)");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public synchronized String lastOtp(String phone) {
        return otps.get(phoneKey(phone));
    }

    public synchronized User user(String id) {
        for (User u : users) if (u.id.equals(id)) return u;
        return null;
    }

    private String link(String s) {
        return s == null || s.contains(":") ? s : base + s;
    }

    private static String phoneKey(String phone) {
        String d = phone.replaceAll("\\D", "");
        return d.length() > 10 ? d.substring(d.length() - 10) : d;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> reply(boolean status, String message, Object data) {
        Map<String, Object> r = m("status", status, "message", message);
        if (data != null) r.put("data", data);
        return r;
    }

    private static Integer amount(String s) {
        return s != null && s.matches("\\d{1,9}") ? Integer.valueOf(s) : null;
    }

    private Map<String, Object> userJson(User u) {
        return m("id", u.id, "name", u.name, "email", u.email, "mobile_no", u.mobileNo);
    }

    private void credit(User u, int amount, String ref) {
        u.walletBalance += amount;
        txns.add(txn(u, "+" + amount, ref));
    }

    private Txn txn(User u, String amount, String ref) {
        Txn t = new Txn();
        t.txnId = "T" + (++seq);
        t.userId = u.id;
        t.amount = amount;
        t.createdAt = now();
        t.transactionNo = ref;
        t.status = "1";
        return t;
    }

    private synchronized void handle(HttpExchange ex) throws IOException, WriterException {
        String path = ex.getRequestURI().getPath().trim().replaceAll("/+", "/").replaceFirst("^/", "");
        Map<String, String> f = form(ex);
        Matcher sms = SMS.matcher(path);
        if (sms.matches()) {
            String phone = sms.group(1), otp = sms.group(2);
            if (!phone.matches("\\+?\\d{10,15}")) json(ex, m("Status", "Error", "Details", "Invalid phone number: " + phone));
            else if (!otp.matches("\\d{4,8}")) json(ex, m("Status", "Error", "Details", "Invalid OTP: " + otp));
            else {
                // The OTP is only kept in otps for lastOtp to read back, and no SMS goes out here,
                // unlike a real SMS gateway, which delivers the message to the phone.
                otps.put(phoneKey(phone), otp);
                json(ex, m("Status", "Success", "Details", "SMS-" + (++seq)));
            }
            return;
        }
        if (path.startsWith("qr/") && path.endsWith(".png")) {
            Terminal t = null;
            for (Terminal x : terminals) if (path.equals("qr/" + x.transactionId + ".png")) t = x;
            if (t == null) send(ex, 404, "text/plain", "no such transaction".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "image/png", qr("upi://pay?pa=" + upiPayee + "&pn=PixelMart&am=" + t.amount + "&tn=" + t.transactionId));
            return;
        }
        if (path.startsWith("img/") && path.endsWith(".png")) {
            BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.55f, 0.8f);
            for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
            send(ex, 200, "image/png", png(img));
            return;
        }
        if (path.startsWith("pay/")) {
            UpiOrder o = upiOrders.get(path.substring(4));
            if (o == null) {
                send(ex, 404, "text/plain", "no such order".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String html = "<html><body><h3>PixelMart payment</h3><p>Order " + esc(o.clientTxnId) + " for " + esc(o.pInfo)
                    + "</p><p>Amount: &#8377; " + esc(o.amount) + "</p><p>Status: " + esc(o.status)
                    + ". The payment is not completed.</p><button onclick=\"if(window.Interface)Interface.paymentResponse('"
                    + esc(o.status) + "','" + esc(o.clientTxnId) + "')\">Back to the app</button></body></html>";
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            return;
        }
        json(ex, api(path, f));
    }

    private Object api(String path, Map<String, String> f) {
        User u = user(f.get("user_id"));
        switch (path) {
            case "auth/login": {
                User found = null;
                for (User x : users) {
                    if (f.containsKey("email") ? x.email.equalsIgnoreCase(f.get("email")) && !x.password.isEmpty() && x.password.equals(f.get("password"))
                            : x.mobileNo.equals(f.get("mobile_no"))) found = x;
                }
                return found == null ? reply(false, "User not found or wrong password", null) : reply(true, "Login successful", userJson(found));
            }
            case "auth/register": {
                String email = f.containsKey("email") ? f.get("email") : "", mobile = f.get("mobile_no");
                if (mobile == null || mobile.isEmpty()) return reply(false, "Mobile number is required", null);
                for (User x : users) {
                    if (x.mobileNo.equals(mobile) || !email.isEmpty() && x.email.equalsIgnoreCase(email)) {
                        return reply(false, "Email or mobile number already exists", null);
                    }
                }
                User n = new User();
                n.id = String.valueOf(users.size() + 1);
                n.name = f.containsKey("name") ? f.get("name") : mobile;
                n.email = email;
                n.mobileNo = mobile;
                n.password = f.containsKey("password") ? f.get("password") : "";
                users.add(n);
                return reply(true, "Registered", userJson(n));
            }
            case "user/forgetPassword":
                return u == null ? reply(false, "User not found", null)
                        : reply(!u.email.isEmpty(), u.email.isEmpty() ? "No e-mail address on this account" : "Password reset requested for " + u.email, null);
            case "user/shop_status": {
                Map<String, Object> r = reply(true, "Shop settings", null);
                r.putAll(settings);
                return r;
            }
            case "user/help": {
                Map<String, Object> r = reply(true, "Help links", null);
                r.putAll(help);
                return r;
            }
            case "user/user_data":
                return u == null ? reply(false, "User not found", null) : reply(true, "User data",
                        m("name", u.name, "email", u.email, "mobile_no", u.mobileNo, "wallet_balance", String.valueOf(u.walletBalance)));
            case "user/update_user": {
                if (u == null) return reply(false, "User not found", null);
                if (f.get("name") == null || f.get("name").trim().isEmpty()) return reply(false, "Name is required", null);
                u.name = f.get("name").trim();
                return reply(true, "Profile updated", null);
            }
            case "user/master_category_list": {
                List<Object> list = new ArrayList<>();
                for (Category c : masterCategories) list.add(m("id", c.id, "cname", c.cname, "image", c.image));
                return reply(true, "Master categories", list);
            }
            case "user/category_list": {
                String master = f.containsKey("master_category") ? f.get("master_category") : "";
                List<Object> list = new ArrayList<>();
                for (Category c : categories) {
                    if (!master.isEmpty() && !master.equals(c.masterCategory)) continue;
                    boolean bought = false;
                    for (Order o : orders) bought |= u != null && o.userId.equals(u.id) && o.categoryId.equals(c.id);
                    list.add(m("id", c.id, "cname", c.cname, "image", c.image, "single_order", c.singleOrder, "purchased", bought ? "1" : "0"));
                }
                return reply(true, "Categories", list);
            }
            case "user/plan_list": {
                List<Object> list = new ArrayList<>();
                for (Plan p : plans) {
                    if (!p.categoryId.equals(f.get("category_id"))) continue;
                    String cname = "";
                    for (Category c : categories) if (c.id.equals(p.categoryId)) cname = c.cname;
                    list.add(m("plans_id", p.plansId, "category_id", p.categoryId, "cname", cname, "pname", p.pname, "price", p.price,
                            "no_of_diamonds", p.noOfDiamonds, "description", p.description, "image", p.image, "status", p.status));
                }
                return reply(true, "Plans", list);
            }
            case "user/event_list": {
                List<Object> list = new ArrayList<>();
                for (Event e : events) list.add(m("events_id", e.eventsId, "ename", e.ename, "description", e.description, "image", e.image));
                return reply(true, "Events", list);
            }
            case "user/validate_id": {
                String id = f.containsKey("game_id") ? f.get("game_id") : "";
                boolean valid = id.matches("\\d{6,11}");
                Map<String, Object> r = reply(true, valid ? "Valid game id" : "Invalid game id", null);
                r.put("valid", valid);
                return r;
            }
            case "user/CheckPlanExist": {
                for (Order o : orders) {
                    if (o.categoryId.equals(f.get("category_id")) && o.saccountId.replace(" (latest)", "").equals(f.get("player_id"))) {
                        return reply(true, "This player id already has an order in this category", null);
                    }
                }
                return reply(false, "No order for this player id in this category", null);
            }
            case "user/request": {
                Plan plan = null;
                for (Plan p : plans) if (p.plansId.equals(f.get("plan_id"))) plan = p;
                Integer fromWallet = amount(f.containsKey("paid_from_wallet") ? f.get("paid_from_wallet") : "0");
                if (u == null || plan == null) return reply(false, u == null ? "User not found" : "Plan not found", null);
                if (fromWallet == null) return reply(false, "paid_from_wallet is not an amount", null);
                if (fromWallet > u.walletBalance) {
                    return reply(false, "The wallet has \u20B9" + u.walletBalance + " and does not cover \u20B9" + fromWallet, null);
                }
                Order o = new Order();
                o.orderId = String.valueOf(++seq);
                o.userId = u.id;
                o.planId = plan.plansId;
                o.categoryId = plan.categoryId;
                o.name = plan.pname;
                o.planPrice = plan.price;
                o.paidAmount = f.containsKey("paid_amount") ? f.get("paid_amount") : "0";
                o.paidFromWallet = String.valueOf(fromWallet);
                o.paymentReference = f.get("payment_reference");
                o.saccountType = f.get("saccount_type");
                o.saccountId = f.containsKey("saccount_id") ? f.get("saccount_id") : "";
                o.saccountPassword = f.get("saccount_password");
                o.remark = o.saccountType == null ? "" : o.saccountType.trim();
                o.status = "0";
                o.createdAt = now();
                orders.add(o);
                if (fromWallet > 0) {
                    u.walletBalance -= fromWallet;
                    txns.add(txn(u, "-" + fromWallet, o.orderId));
                }
                return reply(true, "Order " + o.orderId + " placed", null);
            }
            case "user/get_request_list": {
                if (u == null) return reply(false, "User not found", null);
                List<Object> list = new ArrayList<>();
                for (Order o : orders) {
                    if (!o.userId.equals(u.id)) continue;
                    list.add(m("order_id", o.orderId, "user_id", o.userId, "plan_id", o.planId, "name", o.name, "plan_price", o.planPrice,
                            "remark", o.remark, "status", o.status, "created_at", o.createdAt));
                }
                return reply(true, "Orders", list);
            }
            case "user/get_transaction_list": {
                if (u == null) return reply(false, "User not found", null);
                List<Object> list = new ArrayList<>();
                for (Txn t : txns) {
                    if (t.userId.equals(u.id)) {
                        list.add(m("txn_id", t.txnId, "amount", t.amount, "created_at", t.createdAt, "transaction_no", t.transactionNo, "status", t.status));
                    }
                }
                return reply(true, "Wallet transactions", list);
            }
            case "user/create_terminal_transaction": {
                if (u == null) return reply(false, "User not found", null);
                if (amount(f.get("amount")) == null || amount(f.get("amount")) == 0) return reply(false, "Enter an amount", null);
                Terminal t = new Terminal();
                t.transactionId = "QR" + (++seq);
                t.userId = u.id;
                t.amount = f.get("amount");
                t.terminal = f.get("terminal");
                t.createdAt = now();
                t.status = "0";
                terminals.add(t);
                return reply(true, "Scan the QR code to pay", m("qr_link", base + "qr/" + t.transactionId + ".png", "transaction_id", t.transactionId));
            }
            case "user/get_terminal_transaction_list": {
                if (u == null) return reply(false, "User not found", null);
                List<Object> list = new ArrayList<>();
                for (Terminal t : terminals) {
                    if (!t.userId.equals(u.id)) continue;
                    if ("1".equals(t.status) && !t.credited) {
                        t.credited = true;
                        credit(u, Integer.parseInt(t.amount), t.transactionId);
                    }
                    list.add(m("transaction_id", t.transactionId, "amount", t.amount, "created_at", t.createdAt, "status", t.status));
                }
                return reply(true, "Terminal transactions", list);
            }
            case "user/transaction_notification":
                notifications.add(f.get("status"));
                return reply(true, "1".equals(f.get("status")) ? "Payment reported as done; it is credited once confirmed"
                        : "Payment reported as not done", null);
            case "user/generateUPIURL": {
                String id = f.containsKey("client_txn_id") ? f.get("client_txn_id") : "";
                if (u == null) return reply(false, "User not found", null);
                if (amount(f.get("amount")) == null || amount(f.get("amount")) == 0) return reply(false, "Enter an amount", null);
                if (id.isEmpty() || upiOrders.containsKey(id)) return reply(false, "client_txn_id is missing or already used", null);
                UpiOrder o = new UpiOrder();
                o.clientTxnId = id;
                o.userId = u.id;
                o.amount = f.get("amount");
                o.pInfo = f.get("p_info");
                o.customerName = f.get("customer_name");
                o.customerEmail = f.get("customer_email");
                o.customerMobile = f.get("customer_mobile");
                o.createdAt = now();
                o.status = "pending";
                o.txnAt = o.createdAt;
                upiOrders.put(id, o);
                return reply(true, "Payment page created", m("payment_url", base + "pay/" + id, "order_id", id));
            }
            case "user/update_upi_transaction_status": {
                UpiOrder o = upiOrders.get(f.get("order_id"));
                if (o == null) return m("result", m("data", m("status", "failure",
                        "client_txn_id", f.get("order_id"), "p_info", "", "txn_at", "")));
                if ("success".equals(o.status) && !o.credited && user(o.userId) != null) {
                    o.credited = true;
                    credit(user(o.userId), Integer.parseInt(o.amount), o.clientTxnId);
                }
                return m("result", m("data", m("status", o.status,
                        "client_txn_id", o.clientTxnId, "p_info", o.pInfo, "txn_at", o.txnAt)));
            }
            case "user/paytm_init": {
                String order = f.get("ORDER_ID");
                if (order == null || order.isEmpty()) return reply(false, "ORDER_ID is required", null);
                String token = UUID.randomUUID().toString().replace("-", "");
                paytmTokens.put(order, token);
                Map<String, Object> r = reply(true, "Token for order " + order + ", amount " + f.get("AMOUNT"), null);
                r.put("token", token);
                return r;
            }
            default:
                return null;
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static byte[] qr(String text) throws WriterException, IOException {
        BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < bits.getHeight(); y++) {
            for (int x = 0; x < bits.getWidth(); x++) img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xFFFFFF);
        }
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new LinkedHashMap<>();
        byte[] body = readAll(ex);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : raw.split(Pattern.quote("--" + type.replaceFirst(".*boundary=\"?([^\";]+).*", "$1")))) {
                int split = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
                if (split < 0 || !name.find() || name.start() > split) continue;
                String value = part.substring(split + 4).replaceFirst("\r\n$", "");
                f.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
            return f;
        }
        String q = ex.getRequestURI().getRawQuery();
        String all = (q == null ? "" : q + "&") + new String(body, StandardCharsets.UTF_8);
        for (String pair : all.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            f.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return f;
    }

    private static byte[] readAll(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, Object body) throws IOException {
        if (body == null) send(ex, 404, "application/json; charset=utf-8", "{\"status\":false,\"message\":\"Not found\"}".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, "application/json; charset=utf-8", JSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
