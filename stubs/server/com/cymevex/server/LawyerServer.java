// Stand-in for the app's REST backend: every endpoint of AccountApi, DisputeApi, PayApi and UserApi, state kept in memory.
package com.cymevex.server;

import com.cymevex.server.Model.Account;
import com.cymevex.server.Model.Bill;
import com.cymevex.server.Model.Charge;
import com.cymevex.server.Model.Dispute;
import com.cymevex.server.Model.Record;
import com.cymevex.server.Model.Seed;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class LawyerServer {
    private static final int PAGE_SIZE = 10;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final List<Account> accounts = new ArrayList<>();
    private final List<Dispute> disputes = new ArrayList<>();
    private final List<Bill> bills = new ArrayList<>();
    private final List<Record> records = new ArrayList<>();
    private final List<Charge> charges = new ArrayList<>();
    private final Map<String, Account> sessions = new HashMap<>();
    private final Map<String, Account> resetTokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private HttpServer server;
    private int nextId = 1000;

    public static LawyerServer start(File seed) {
        LawyerServer s = new LawyerServer();
        try (Reader in = new InputStreamReader(Files.newInputStream(seed.toPath()), StandardCharsets.UTF_8)) {
            Seed data = s.gson.fromJson(in, Seed.class);
            s.accounts.addAll(data.accounts);
            s.disputes.addAll(data.disputes);
            s.bills.addAll(data.bills);
            s.records.addAll(data.records);
            s.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    // ---- test hooks: the steps the backend's operators take, and read access for assertions ----

    /** Sets a dispute's lawyer_status as an operator would (audit to 3 or 4, accounting to 5, ...). */
    public synchronized void setState(int disputeId, int state) {
        Dispute d = find(disputeId);
        d.lawyer_status = state;
        d.updated_at = now();
        if (state == 3 || state == 4) {
            d.audited_at = now();
        }
    }

    /** Confirms a charge: a deposit credits the balance, a bill charge completes the bill. */
    public synchronized void markChargePaid(String chargeId) {
        for (Charge c : charges) {
            if (c.id.equals(chargeId) && !c.paid) {
                c.paid = true;
                if (c.bill_id > 0) {
                    completeBill(billById(c.bill_id));
                } else {
                    Account a = accountById(c.lawyer_id);
                    a.balance = cents(a.balance + c.amount);
                    record(a, "deposit", "充值", "add", "充值时间", "success", c.amount, 0, null);
                }
                return;
            }
        }
        throw new IllegalArgumentException("no unpaid charge " + chargeId);
    }

    public synchronized String lastChargeId() {
        return charges.isEmpty() ? null : charges.get(charges.size() - 1).id;
    }

    /** The dispute's fields as JSON values (numbers are Doubles), including lawyer_id; null when unknown. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> dispute(int id) {
        for (Dispute d : disputes) {
            if (d.id == id) {
                return gson.fromJson(gson.toJsonTree(d), Map.class);
            }
        }
        return null;
    }

    /** The account's fields (password, cash_password, balance, reg_id, ...); null when unknown. */
    @SuppressWarnings("unchecked")
    public synchronized Map<String, Object> account(String mobile) {
        Account a = accountByMobile(mobile);
        return a == null ? null : gson.fromJson(gson.toJsonTree(a), Map.class);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/files/")) {
                byte[] bytes;
                synchronized (this) {
                    bytes = files.get(path.substring("/files/".length()));
                }
                if (bytes == null) {
                    throw new Fail(404, "文件不存在");
                }
                send(ex, 200, "image/jpeg", bytes);
                return;
            }
            Req r = new Req(ex);
            synchronized (this) {
                reply = route(r);
            }
        } catch (Fail f) {
            status = f.status;
            reply = error(f.status, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = error(500, "服务器错误");
        }
        send(ex, status, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private Object route(Req r) {
        switch (r.method + " " + r.path) {
            case "POST /v1/lawyer/create": return create(r);
            case "POST /v1/lawyer/login": return login(r);
            case "POST /v1/lawyer/forget_password": return forgetPassword(r);
            case "PUT /v1/lawyer/reset_password": return resetPassword(r);
            case "GET /v1/lawyer/profile": return ok("获取成功", profile(auth(r)));
            case "PUT /v1/lawyer/profile": return updateProfile(r);
            case "POST /v1/etc/reg_id": return regId(r);
            case "GET /v1/lawyer/my_orders": return myOrders(r);
            case "GET /v1/lawyer/balance_records": return balanceRecords(r);
            case "POST /v1/lawyer/cash_out": return cashOut(r);
            case "POST /v1/lawyer/deposit": return deposit(r);
            case "POST /v1/lawyer/pay": return pay(r);
            case "POST /v1/lawyer/pay_pp": return payPp(r);
            case "GET /v1/dispute/lawyer_my_job": return myJobs(r);
            case "POST /v1/dispute/lawyer_job_list": return jobList(r);
            case "POST /v1/dispute/lawyer_take_job": return takeJob(r);
            case "POST /v1/dispute/lawyer_upload_proxy": return uploadProxy(r);
            case "POST /v1/dispute/lawyer_get_pos": mine(auth(r), r); return ok("已通知用户发送见面位置", null);
            case "POST /v1/dispute/lawyer_delete_job": return deleteJob(r);
            case "POST /v1/dispute/lawyer_cancel_job": return cancelJob(r);
            case "POST /v1/dispute/lawyer_fund": return fund(r);
            default: throw new Fail(404, "接口不存在");
        }
    }

    private static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 0);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        return m;
    }

    // ---- accounts ----

    private Object create(Req r) {
        String mobile = r.fields.get("mobile_no");
        String password = r.fields.get("password");
        if (mobile == null || mobile.isEmpty()) {
            throw new Fail(400, "请输入手机号");
        }
        checkSmsCode(r);
        if (accountByMobile(mobile) != null) {
            throw new Fail(409, "该手机号已注册");
        }
        checkPassword(password);
        Account a = new Account();
        a.id = nextId++;
        a.mobile_no = mobile;
        a.password = password;
        a.title = "律师";
        accounts.add(a);
        return ok("注册成功", session(a));
    }

    private Object login(Req r) {
        Account a = accountByMobile(r.fields.get("mobile_no"));
        if (a == null || !a.password.equals(r.fields.get("password"))) {
            throw new Fail(400, "手机号或密码错误");
        }
        return ok("登录成功", session(a));
    }

    private Object forgetPassword(Req r) {
        Account a = accountByMobile(r.fields.get("mobile_no"));
        if (a == null) {
            throw new Fail(404, "该手机号未注册");
        }
        checkSmsCode(r);
        String token = UUID.randomUUID().toString();
        resetTokens.put(token, a);
        return ok("验证成功", Collections.singletonMap("token", token));
    }

    private Object resetPassword(Req r) {
        Account a = resetTokens.get(r.fields.get("token"));
        if (a == null) {
            throw new Fail(400, "重置凭证无效或已使用");
        }
        checkPassword(r.fields.get("password"));
        resetTokens.remove(r.fields.get("token"));
        a.password = r.fields.get("password");
        return ok("密码已重置", null);
    }

    private Object updateProfile(Req r) {
        Account a = auth(r);
        Map<String, String> f = r.fields;
        if (f.containsKey("password")) {
            if (!a.password.equals(f.get("old_password"))) {
                throw new Fail(400, "原密码错误");
            }
            checkPassword(f.get("password"));
            a.password = f.get("password");
        }
        if (f.containsKey("cash_password")) {
            if (!f.containsKey("old_cash_password") && a.cash_password != null) {
                throw new Fail(400, "已设置支付密码，请输入原支付密码");
            }
            if (f.containsKey("old_cash_password") && !f.get("old_cash_password").equals(a.cash_password)) {
                throw new Fail(400, "原支付密码错误");
            }
            if (!f.get("cash_password").matches("\\d{6}")) {
                throw new Fail(400, "支付密码须为6位数字");
            }
            a.cash_password = f.get("cash_password");
        }
        if (f.containsKey("sex")) a.sex = f.get("sex");
        if (f.containsKey("province")) a.province = f.get("province");
        if (f.containsKey("city")) a.city = f.get("city");
        if (f.containsKey("nick_name")) a.nick_name = f.get("nick_name");
        if (f.containsKey("real_name")) a.real_name = f.get("real_name");
        if (f.containsKey("company_name")) a.company_name = f.get("company_name");
        if (r.files.containsKey("avatar")) {
            a.avatar = store("avatar_" + a.id, r.files.get("avatar"));
        }
        return ok("修改成功", profile(a));
    }

    private Object regId(Req r) {
        Account a = auth(r);
        a.reg_id = r.fields.get("reg_id");
        a.reg_city = r.fields.get("city");
        return ok("设置成功", null);
    }

    private Map<String, Object> profile(Account a) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", a.id);
        p.put("mobile_no", a.mobile_no);
        p.put("avatar", a.avatar);
        p.put("nick_name", a.nick_name);
        p.put("real_name", a.real_name);
        p.put("company_name", a.company_name);
        p.put("title", a.title);
        p.put("sex", a.sex);
        p.put("province", a.province);
        p.put("city", a.city);
        p.put("ref_id", a.ref_id);
        p.put("cash_password_set", a.cash_password != null);
        double amount = 0;
        int count = 0;
        for (Dispute d : disputes) {
            if (d.lawyer_id == a.id) {
                count++;
                if (d.lawyer_status == 7) {
                    amount += d.compensate_amount;
                }
            }
        }
        p.put("amount", cents(amount));
        p.put("records", count);
        p.put("balance", a.balance);
        p.put("current_dispute", current(a));
        return Collections.singletonMap("lawyer_profile", p);
    }

    // ---- money ----

    private Object myOrders(Req r) {
        Account a = auth(r);
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = bills.size() - 1; i >= 0; i--) {
            Bill b = bills.get(i);
            if (b.lawyer_id == a.id) {
                Dispute d = find(b.dispute_id);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", b.id);
                m.put("merchant_name", d.merchant_name);
                m.put("taken_at", d.taken_at);
                m.put("paid_at", b.paid_at);
                m.put("amount", b.amount);
                m.put("dispute_id", b.dispute_id);
                m.put("dispute_object", d);
                list.add(m);
            }
        }
        return ok("获取成功", list);
    }

    private Object balanceRecords(Req r) {
        Account a = auth(r);
        List<Record> list = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            if (records.get(i).lawyer_id == a.id) {
                list.add(records.get(i));
            }
        }
        return ok("获取成功", list);
    }

    private Object cashOut(Req r) {
        Account a = auth(r);
        if (a.cash_password == null) {
            throw new Fail(400, "请先设置支付密码");
        }
        if (!a.cash_password.equals(r.fields.get("cash_password"))) {
            throw new Fail(400, "支付密码错误");
        }
        double amount = number(r.fields.get("cash_out_amount"));
        if (amount <= 0) {
            throw new Fail(400, "提现金额须大于0");
        }
        if (amount > a.balance) {
            throw new Fail(400, "余额不足");
        }
        a.balance = cents(a.balance - amount);
        record(a, "withdraw", "提现", "sub", "申请时间", "pending", amount, 0, r.fields.get("details"));
        return ok("提现申请已提交", null);
    }

    private Object deposit(Req r) {
        Account a = auth(r);
        String gateway = gateway(r);
        double amount = number(r.fields.get("amount"));
        if (amount <= 0) {
            throw new Fail(400, "充值金额须大于0");
        }
        return ok("下单成功", charge(a, gateway, amount, "D" + (nextId++), 0));
    }

    private Object pay(Req r) {
        Account a = auth(r);
        Bill b = unpaidBill(a, r);
        if (a.balance < b.amount) {
            throw new Fail(400, "余额不足");
        }
        a.balance = cents(a.balance - b.amount);
        completeBill(b);
        record(a, "pay", "支付账单", "sub", "支付时间", "success", b.amount, b.dispute_id, null);
        return ok("支付成功", null);
    }

    private Object payPp(Req r) {
        Account a = auth(r);
        String gateway = gateway(r);
        Bill b = unpaidBill(a, r);
        return ok("下单成功", charge(a, gateway, b.amount, String.valueOf(b.id), b.id));
    }

    private Map<String, Object> charge(Account a, String gateway, double amount, String orderNo, int billId) {
        Charge c = new Charge();
        c.id = "ch_" + UUID.randomUUID().toString().replace("-", "");
        c.channel = gateway;
        c.amount = amount;
        c.order_no = orderNo;
        c.lawyer_id = a.id;
        c.bill_id = billId;
        charges.add(c);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("channel", c.channel);
        m.put("amount", c.amount);
        m.put("order_no", c.order_no);
        return m;
    }

    private static String gateway(Req r) {
        String gateway = r.fields.get("gateway");
        if (!"alipay".equals(gateway) && !"wx".equals(gateway)) {
            throw new Fail(400, "不支持的支付方式");
        }
        return gateway;
    }

    private Bill unpaidBill(Account a, Req r) {
        int id = (int) number(r.fields.get("order_no"));
        for (Bill b : bills) {
            if (b.id == id && b.lawyer_id == a.id) {
                if (b.paid_at > 0) {
                    throw new Fail(400, "该账单已支付");
                }
                return b;
            }
        }
        throw new Fail(404, "账单不存在");
    }

    private void completeBill(Bill b) {
        b.paid_at = now();
        Dispute d = find(b.dispute_id);
        d.lawyer_status = 7;
        d.updated_at = now();
    }

    private void record(Account a, String type, String name, String balType, String timeTitle, String status,
                        double amount, int orderId, String details) {
        Record rec = new Record();
        rec.lawyer_id = a.id;
        rec.type = type;
        rec.name = name;
        rec.bal_type = balType;
        rec.time_title = timeTitle;
        rec.status = status;
        rec.amount = amount;
        rec.order_id = orderId;
        rec.created_at = now();
        rec.details = details;
        records.add(rec);
    }

    // ---- disputes ----

    private Object myJobs(Req r) {
        Account a = auth(r);
        String type = r.header("type");
        int state;
        switch (type == null ? "" : type) {
            case "all": state = -1; break;
            case "accepted": state = 3; break;
            case "pending_audit": state = 5; break;
            case "pending_fund": state = 6; break;
            case "completed": state = 7; break;
            case "canceled": state = 2; break;
            default: throw new Fail(400, "未知的任务类型");
        }
        List<Dispute> list = new ArrayList<>();
        for (Dispute d : disputes) {
            if (d.lawyer_id == a.id && (state < 0 || d.lawyer_status == state)) {
                list.add(d);
            }
        }
        list.sort(Comparator.comparingInt((Dispute d) -> d.taken_at).reversed());
        return ok("获取成功", list);
    }

    private Object jobList(Req r) {
        auth(r);
        String order = r.fields.get("order_type");
        if (!"time".equals(order) && !"distance".equals(order) && !"amount".equals(order)) {
            throw new Fail(400, "未知的排序方式");
        }
        int page = r.query.containsKey("page") ? (int) number(r.query.get("page")) : 1;
        boolean located = r.fields.containsKey("lat") && r.fields.containsKey("lng");
        double lat = located ? number(r.fields.get("lat")) : 0;
        double lng = located ? number(r.fields.get("lng")) : 0;
        List<JsonObject> list = new ArrayList<>();
        for (Dispute d : disputes) {
            if (d.lawyer_id == 0 && d.lawyer_status == 0) {
                JsonObject o = gson.toJsonTree(d).getAsJsonObject();
                if (located) {
                    o.addProperty("distance", distance(lat, lng, d.merchant_address_lat, d.merchant_address_lng));
                }
                list.add(o);
            }
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> o.get("created_at").getAsInt()).reversed());
        if ("amount".equals(order)) {
            list.sort(Comparator.comparingDouble((JsonObject o) -> o.get("amount").getAsDouble()).reversed());
        } else if ("distance".equals(order) && located) {
            list.sort(Comparator.comparingInt((JsonObject o) -> o.get("distance").getAsInt()));
        }
        int from = Math.max(0, Math.min(list.size(), (page - 1) * PAGE_SIZE));
        Map<String, Object> reply = ok("获取成功", list.subList(from, Math.min(list.size(), from + PAGE_SIZE)));
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("url", baseUrl() + "v1/dispute/lawyer_job_list?page=" + (page + 1));
        reply.put("pagination", pagination);
        return reply;
    }

    private Object takeJob(Req r) {
        Account a = auth(r);
        Dispute d = find((int) number(r.fields.get("id")));
        if (d.lawyer_id != 0 || d.lawyer_status != 0) {
            throw new Fail(400, "该任务已被接取");
        }
        if (current(a) != null) {
            throw new Fail(400, "您还有未完成的任务");
        }
        d.lawyer_id = a.id;
        d.lawyer_status = 1;
        d.taken_at = now();
        d.updated_at = now();
        return ok("接单成功", null);
    }

    private Object uploadProxy(Req r) {
        Account a = auth(r);
        Dispute d = r.fields.containsKey("id") ? mine(a, r) : current(a);
        if (d == null) {
            throw new Fail(404, "任务不存在");
        }
        int amount = (int) number(r.fields.get("proxy_amount"));
        if (amount == -1) {
            if (d.lawyer_status != 4) {
                throw new Fail(400, "只有审核不通过的任务可以重新上传");
            }
        } else {
            if (d.lawyer_status != 1) {
                throw new Fail(400, "当前任务状态不能上传委托书");
            }
            if (amount < 300) {
                throw new Fail(400, "代理费不能低于300元");
            }
        }
        List<String> urls = new ArrayList<>();
        for (int k = 1; k <= 6; k++) {
            if (r.files.containsKey("proxy_pic" + k)) {
                urls.add(store("proxy_" + d.id + "_" + k, r.files.get("proxy_pic" + k)));
            }
        }
        if (urls.isEmpty()) {
            throw new Fail(400, "请上传委托书图片");
        }
        while (urls.size() < 6) {
            urls.add(null);
        }
        d.proxy_pic1 = urls.get(0);
        d.proxy_pic2 = urls.get(1);
        d.proxy_pic3 = urls.get(2);
        d.proxy_pic4 = urls.get(3);
        d.proxy_pic5 = urls.get(4);
        d.proxy_pic6 = urls.get(5);
        if (amount != -1) {
            d.proxy_amount = amount;
        }
        d.lawyer_status = 1;
        d.updated_at = now();
        return ok("上传成功，请等待审核", null);
    }

    private Object deleteJob(Req r) {
        Dispute d = mine(auth(r), r);
        if (d.lawyer_status != 2 && d.lawyer_status != 7) {
            throw new Fail(400, "只能删除已取消或已完成的任务");
        }
        d.lawyer_status = 8;
        d.updated_at = now();
        return ok("删除成功", null);
    }

    private Object cancelJob(Req r) {
        Account a = auth(r);
        Dispute d = mine(a, r);
        if (d != current(a)) {
            throw new Fail(400, "只能取消当前任务");
        }
        String reason = r.fields.get("reason");
        if (reason == null || reason.trim().isEmpty()) {
            throw new Fail(400, "请填写取消原因");
        }
        d.lawyer_status = 2;
        d.lawyer_cancel_reason = reason;
        d.updated_at = now();
        return ok("取消成功", null);
    }

    private Object fund(Req r) {
        Account a = auth(r);
        Dispute d = mine(a, r);
        if (d.lawyer_status != 5) {
            throw new Fail(400, "当前任务状态不能提交赔付金额");
        }
        double compensate = number(r.fields.get("compensate_amount"));
        if (compensate < d.proxy_amount) {
            throw new Fail(400, "赔付金额不能低于代理费");
        }
        d.compensate_amount = compensate;
        d.rebate_amount = cents((compensate - d.proxy_amount) * 0.1 + d.proxy_amount);
        d.lawyer_status = 6;
        d.updated_at = now();
        Bill b = new Bill();
        b.id = nextId++;
        b.lawyer_id = a.id;
        b.dispute_id = d.id;
        b.amount = d.rebate_amount;
        bills.add(b);
        return ok("提交成功，请及时支付回款", null);
    }

    // ---- helpers ----

    private Account auth(Req r) {
        String header = r.header("Authorization");
        Account a = header != null && header.startsWith("Token ") ? sessions.get(header.substring(6)) : null;
        if (a == null) {
            throw new Fail(401, "请先登录");
        }
        return a;
    }

    private Map<String, String> session(Account a) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, a);
        return Collections.singletonMap("session", token);
    }

    private static void checkSmsCode(Req r) {
        String code = r.fields.get("sms_code");
        if (code == null || !code.matches("\\d{4,6}")) {
            throw new Fail(400, "验证码错误");
        }
    }

    private static void checkPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new Fail(400, "密码不能少于6位");
        }
    }

    /** The lawyer's current job: the one in state 1, 3, 4 or 5. */
    private Dispute current(Account a) {
        for (Dispute d : disputes) {
            int s = d.lawyer_status;
            if (d.lawyer_id == a.id && (s == 1 || s == 3 || s == 4 || s == 5)) {
                return d;
            }
        }
        return null;
    }

    private Dispute mine(Account a, Req r) {
        Dispute d = find((int) number(r.fields.get("id")));
        if (d.lawyer_id != a.id) {
            throw new Fail(404, "任务不存在");
        }
        return d;
    }

    private Dispute find(int id) {
        for (Dispute d : disputes) {
            if (d.id == id) {
                return d;
            }
        }
        throw new Fail(404, "任务不存在");
    }

    private Bill billById(int id) {
        for (Bill b : bills) {
            if (b.id == id) {
                return b;
            }
        }
        throw new Fail(404, "账单不存在");
    }

    private Account accountById(int id) {
        for (Account a : accounts) {
            if (a.id == id) {
                return a;
            }
        }
        throw new Fail(404, "账户不存在");
    }

    private Account accountByMobile(String mobile) {
        for (Account a : accounts) {
            if (a.mobile_no.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    /** Keeps the bytes and answers the absolute URL that serves them. */
    private String store(String prefix, byte[] bytes) {
        String name = prefix + "_" + (nextId++) + ".jpg";
        files.put(name, bytes);
        return baseUrl() + "files/" + name;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (RuntimeException e) {
            throw new Fail(400, "参数错误");
        }
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static int distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
