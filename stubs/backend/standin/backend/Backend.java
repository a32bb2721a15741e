/*
 * Answers the app's calls from in-memory state under one lock: api routes each path to a handler,
 * with orderCall for calls on one order; driver moves an order through its states and hands each
 * change to the pusher; wechat plays the sign-in server. Fees are fixed when a quote or order is
 * made, at the surge rate of that moment.
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;

import standin.map.PoiData;

/**
 * Stand-in for the ride service's backend, which is not here: accounts, orders, payments, coupons, messages and
 * nearby drivers, kept in memory and seeded from stubs/data/standin/backend.json. Answers are computed from the
 * requests. The driver side is not here either: {@link #driver} plays it. The payment companies are not here: their
 * pre-orders are made, and nothing ever pays them.
 */
final class Backend {

    static final class User {
        String id, phone, password, name, sex = "1", headImg = "", openid, token;
        double balance;
    }

    static final class Coupon {
        String id, userId, name, type, endTime;
        int money;
        boolean used;
    }

    static final class Driver {
        String id, name, phone, sex, type, workState;
        double lat, lng;
    }

    static final class Order {
        String id, sn, type, userId, contactPhone, remark, hiringTime = "", ping = "", peopleNum = "";
        String beginLng, beginLat, beginAddress, endLng = "", endLat = "", endAddress = "";
        String addRemark = "", payFrom = "", closedRemark = "", whoCancel = "", couponId = "", score = "", content = "";
        long departureTime, createTime, startOffTime, endTime;
        double km, rate;
        int status, startingPrice, mileageFee, addMoney, couponMoney;
        boolean paid, appraised, deleted;
        Driver driver;
    }

    private final JsonObject data;
    private final BiConsumer<String, String> pusher;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new LinkedHashMap<>();
    private final Map<String, String> codes = new LinkedHashMap<>();
    private final Map<String, String> wechatTokens = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    /** The WeChat recharges not cancelled: orderSn → user id. */
    private final Map<String, String> wxRecharges = new LinkedHashMap<>();
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<Driver> drivers = new ArrayList<>();
    private final List<Map<String, Object>> records = new ArrayList<>();
    private final List<Map<String, Object>> messages = new ArrayList<>();
    private double surgeRate;
    private int seq = 1000;
    /** The server's base URL: the data file's links that start with "/" are on it. */
    private final String base;

    /** pusher gets (userId, message JSON) for each push to a user's app. */
    Backend(BiConsumer<String, String> pusher, String base) {
        this.pusher = pusher;
        this.base = base;
        try (Reader in = new InputStreamReader(Backend.class.getResourceAsStream("/standin/backend.json"),
                StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("standin/backend.json could not be read", e);
        }
        surgeRate = data.get("surgeRate").getAsDouble();
        for (JsonElement e : data.getAsJsonArray("drivers")) {
            JsonObject o = e.getAsJsonObject();
            Driver d = new Driver();
            d.id = str(o, "driverId");
            d.name = str(o, "name");
            d.phone = str(o, "phone");
            d.sex = str(o, "sex");
            d.type = str(o, "driverType");
            d.workState = str(o, "workState");
            d.lat = o.get("lat").getAsDouble();
            d.lng = o.get("lng").getAsDouble();
            drivers.add(d);
        }
    }

    // ---- requests ------------------------------------------------------------------------------------------------

    synchronized User user(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Answers one call under /v1/ (path without that prefix); u is null for the calls that need no login. */
    synchronized Map<String, Object> api(String path, Map<String, String> f, User u) {
        switch (path) {
            case "main/user-register-send-smsb54607415f3cms":
                if (!isPhone(f.get("phoneNum"))) return fail("手机号格式不正确");
                if (byPhone(f.get("phoneNum")) != null) return fail("该手机号已注册");
                return sendCode(f.get("phoneNum"), f.get("codes"));
            case "main/user-register":
                return register(f);
            case "main/user-login":
                return login(f);
            case "main/retrieve-password-send-sms":
                if (byPhone(f.get("phoneNum")) == null) return fail("该手机号未注册");
                return sendCode(f.get("phoneNum"), f.get("codes"));
            case "main/retrieve-password": {
                User v = byPhone(f.get("phoneNum"));
                if (v == null) return fail("该手机号未注册");
                if (empty(f.get("password"))) return fail("请输入新密码");
                if (!useCode(f.get("phoneNum"), f.get("code"))) return fail("验证码错误");
                v.password = f.get("password");
                return ok("密码已重置", null);
            }
            case "main/get-sys-info": {
                JsonObject info = data.getAsJsonObject("sysInfo").getAsJsonObject(String.valueOf(f.get("type")));
                if (info == null) return fail("没有该信息");
                return ok("", map("type", f.get("type"), "title", str(info, "title"), "content", str(info, "content")));
            }
            case "web/version": {
                JsonObject v = data.getAsJsonObject("versions").getAsJsonObject(String.valueOf(f.get("vid")));
                if (v == null) return map("StateCode", 404, "Message", "FAIL");
                return map("StateCode", 200, "Message", "SUCCESS", "Data", map("Version", str(v, "Version"),
                        "Updatable", v.get("Updatable").getAsBoolean(), "Android_Url", link(str(v, "Android_Url"))));
            }
            case "web/activity": {
                JsonElement url = data.getAsJsonObject("activities").get(String.valueOf(f.get("driverType")));
                return url == null ? map("message", "FAIL") : map("message", "SUCCESS", "url", link(url.getAsString()));
            }
            case "fun/budget-price":
                return quote(daijia(f, false));
            case "fun/hire-driver-budget-price":
                if (hours(f) <= 0) return fail("请选择包时时长");
                return quote(daijia(f, true));
            case "fun/express-train-price":
                return quote(express(f));
            case "order-fun/fare-increase":
                return ok("", map("isFareIncrease", surgeRate > 1 ? "1" : "0", "fareIncreaseRate", num(surgeRate)));
            case "fun/search-around-driver":
                return around(f.get("lat"), f.get("lng"), f.get("driverType"),
                        data.get("driverRadiusKm").getAsDouble());
            case "order/create-order":
            case "order/hiring-driver-order":
            case "order/create-express-train-order":
                return createOrder(path, f, u);
            case "order/order-list":
                return orderList(f, u);
            case "order/is-have-order": {
                for (Order o : mine(u, f.get("str"))) {
                    if (o.status >= 0 && !o.paid) return ok("有未完成的订单", map("isHave", "1", "orderId", o.id));
                }
                return ok("没有未完成的订单", map("isHave", "0", "orderId", ""));
            }
            case "user/coupon-list":
                return couponList(f.get("teorzc"), u);
            case "user/cash-record":
                return ok("", page(filter(records, u), f));
            case "user/user-messages": {
                Order o = orders.get(f.get("orderId"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> m : filter(messages, u)) {
                    if (o == null || !o.userId.equals(u.id) || o.id.equals(m.get("orderId"))) list.add(m);
                }
                return ok("", list);
            }
            case "user/bind-phone-send-sms": {
                if (!isPhone(f.get("phoneNum"))) return fail("手机号格式不正确");
                User v = byPhone(f.get("phoneNum"));
                if (v != null && v != u) return fail("该手机号已被绑定");
                return sendCode(f.get("phoneNum"), null);
            }
            case "user/bind-phone": {
                User v = byPhone(f.get("phoneNum"));
                if (v != null && v != u) return fail("该手机号已被绑定");
                if (!useCode(f.get("phoneNum"), f.get("code"))) return fail("验证码错误");
                u.phone = f.get("phoneNum");
                return ok("绑定成功", null);
            }
            case "user/reset-password":
                if (u.password == null || !u.password.equals(f.get("oldPwd"))) return fail("原密码错误");
                if (empty(f.get("newPwd"))) return fail("请输入新密码");
                u.password = f.get("newPwd");
                return ok("密码修改成功", null);
            case "user/modify-information":
                if (empty(f.get("name"))) return fail("昵称不能为空");
                u.name = f.get("name");
                if (!empty(f.get("sex"))) u.sex = f.get("sex");
                return ok("修改成功", null);
            case "user/get-information":
                return ok("", map("userId", u.id, "name", u.name, "sex", u.sex, "userPhone", u.phone,
                        "headImg", u.headImg, "balance", num(u.balance)));
            case "user/feed-back":
                if (empty(f.get("content"))) return fail("请输入反馈内容");
                return ok("感谢您的反馈", null);
            case "cash/balance-recharge-by-wx":
            case "cash/balance-recharge-by-ali":
                return recharge(path.endsWith("wx"), f.get("money"), u);
            case "response/change-balance-fail":
                if (!u.id.equals(wxRecharges.get(f.get("orderSn")))) return fail("充值单不存在或已处理");
                wxRecharges.remove(f.get("orderSn"));
                return ok("已取消充值", null);
            default:
                return orderCall(path, f, u);
        }
    }

    private static final List<String> ORDER_CALLS = Arrays.asList("order-fun/cost-detail",
            "order-fun/delete-order", "order/cancel-order", "order-fun/push-order-again", "order-fun/evaluate-order",
            "order-pay/balance-payment", "order-fun/check-pay", "order-pay/pre-order", "order-pay/pre-order-by-ali");

    /** The calls on one of the user's orders (field orderId); null for a path that is no call. */
    private Map<String, Object> orderCall(String path, Map<String, String> f, User u) {
        if (!ORDER_CALLS.contains(path)) return null;
        Order o = orders.get(f.get("orderId"));
        if (o == null || !o.userId.equals(u.id) || o.deleted) return fail("订单不存在");
        switch (path) {
            case "order-fun/cost-detail":
                return ok("", map("startingPrice", o.startingPrice, "mileageFee", o.mileageFee, "waitMoney",
                        0, "addMoney", o.addMoney, "addRemark", o.addRemark, "totalMoney", total(o),
                        "realTotalMoney", String.valueOf(realTotal(o))));
            case "order-fun/delete-order":
                if (o.status >= 0 && !o.paid) return fail("订单未完成,不能删除");
                o.deleted = true;
                return ok("删除成功", null);
            case "order/cancel-order":
                if (o.status < 0 || o.status > 2) return fail(o.status < 0 ? "订单已取消" : "行程已开始,不能取消");
                cancel(o, "1".equals(f.get("whoCancel")) ? "1" : "2", f.get("closedRemark"));
                return ok("订单已取消", null);
            case "order-fun/push-order-again": {
                if (o.status != 0) return fail(o.status < 0 ? "订单已取消" : "订单已被接单");
                double radius = parse(f.get("radius"), 3000) / 1000;
                int n = 0;
                for (Driver d : drivers) {
                    if (d.type.equals(o.type) && d.workState.equals("2")
                            && km(d.lat, d.lng, parse(o.beginLat, 0), parse(o.beginLng, 0)) <= radius) n++;
                }
                return ok("催单成功,已通知附近" + n + "位司机", null);
            }
            case "order-fun/evaluate-order": {
                int score = (int) parse(f.get("score"), 0);
                if (!o.paid) return fail("订单未支付");
                if (o.appraised) return fail("订单已评价");
                if (score < 1 || score > 5) return fail("请选择评分");
                o.appraised = true;
                o.score = String.valueOf(score);
                o.content = text(f.get("content"));
                return ok("评价成功", null);
            }
        }
        if (o.status != 5 || o.paid) return fail(o.paid ? "订单已支付" : "司机还未确认费用");
        switch (path) {
            case "order-pay/balance-payment":
                if (u.balance < realTotal(o)) return fail("余额不足,请选择其他支付方式");
                u.balance -= realTotal(o);
                record(u, -realTotal(o), "订单支付 " + o.sn);
                return paid(o, "balance");
            case "order-fun/check-pay":
                return paid(o, "cash");
            case "order-pay/pre-order":
                return ok("", map("sign", wxSign(o.sn)));
            default:
                return ok("", map("orderString", aliOrder(o.sn, realTotal(o), "代驾订单")));
        }
    }

    /** WeChat's sign-in server: a code becomes an openid (the same one for the same code), then a profile. */
    synchronized Map<String, Object> wechat(String path, Map<String, String> q) {
        if (path.equals("/sns/oauth2/access_token")) {
            if (empty(q.get("code"))) return map("errcode", 40029, "errmsg", "invalid code");
            // The openid here is derived from the code, so a new code gives a new openid and the
            // same code can be exchanged again. In WeChat the openid belongs to the user and app
            // across codes, and a code works only once.
            String openid = "o" + hex("SHA-256", q.get("code")).substring(0, 27);
            String token = token();
            wechatTokens.put(token, openid);
            return map("access_token", token, "expires_in", 7200, "refresh_token", token(), "openid", openid,
                    "scope", "snsapi_userinfo", "unionid", "u" + openid.substring(1));
        }
        String openid = wechatTokens.get(q.get("access_token"));
        if (openid == null || !openid.equals(q.get("openid"))) return map("errcode", 40001, "errmsg", "invalid token");
        return map("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4), "sex", 1,
                "language", "zh_CN", "city", "北京", "province", "北京", "country", "CN", "headimgurl", "",
                "unionid", "u" + openid.substring(1));
    }

    // ---- control calls (the driver side, tests) ------------------------------------------------------------------

    /**
     * The driver side: accept, arrive, start, confirm (daijia: the cost, with optional addMoney/addRemark), settle
     * (express/carpool), speak (pushMsg) or cancel. Each pushes its message to the order's user. Returns the new
     * orderStatus; an action the order's state does not allow throws IllegalStateException.
     */
    synchronized String driver(String orderId, String action, Map<String, String> extra) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalStateException("no order " + orderId);
        String push;
        switch (action) {
            case "accept":
                need(o, 0, null);
                Driver best = null;
                for (Driver d : drivers) {
                    if (d.type.equals(o.type) && d.workState.equals("2") && (best == null || distance(d, o) < distance(best, o))) {
                        best = d;
                    }
                }
                if (best == null) throw new IllegalStateException("no free driver of type " + o.type);
                o.driver = best;
                best.workState = "3";
                o.status = 1;
                push = "scramble-order";
                message(o, "司机已接单", best.name + "师傅已接单,电话" + best.phone);
                break;
            case "arrive":
                need(o, 1, null);
                o.status = 2;
                push = "arrival-to-destination";
                message(o, "司机已到达", driverName(o) + "师傅已到达" + o.beginAddress);
                break;
            case "start":
                need(o, 2, null);
                o.status = 3;
                o.startOffTime = now();
                push = "start-off";
                message(o, "行程开始", "司机正在执行订单");
                break;
            case "confirm":
            case "settle":
                need(o, 3, action.equals("confirm") ? "1" : "2");
                o.addMoney = (int) parse(extra.get("addMoney"), 0);
                o.addRemark = empty(extra.get("addRemark")) ? String.valueOf(o.addMoney) : extra.get("addRemark");
                o.status = 5;
                o.endTime = now();
                o.driver.workState = "2";
                push = action.equals("confirm") ? "confirm-cost" : "settlement-express-train-order";
                message(o, "费用已确认", "本次行程费用" + realTotal(o) + "元,请尽快支付");
                break;
            case "speak":
                if (o.status < 1 || o.status > 3) throw new IllegalStateException("order " + orderId + " has no driver on the way");
                push = "BOD";
                break;
            case "cancel":
                if (o.status < 0 || o.status > 3) throw new IllegalStateException("order " + orderId + " can't be cancelled");
                cancel(o, "2", "司机取消了订单");
                push = "cancel-order";
                break;
            default:
                throw new IllegalStateException("unknown action " + action);
        }
        Map<String, Object> m = map("pushType", push, "orderId", o.id, "driverName", driverName(o), "driverPhone",
                o.driver == null ? "" : o.driver.phone, "driverHeadImg", "", "startAddress", o.beginAddress,
                "endAddress", o.endAddress, "totalMoney", String.valueOf(total(o)), "realTotalMoney",
                String.valueOf(realTotal(o)));
        if (push.equals("BOD")) m.put("pushMsg", empty(extra.get("pushMsg")) ? "司机正在赶来" : extra.get("pushMsg"));
        pusher.accept(o.userId, gson.toJson(m));
        return String.valueOf(o.status);
    }

    /** The last SMS code sent to the phone, or null. */
    synchronized String smsCode(String phone) {
        return codes.get(phone);
    }

    synchronized void setSurge(double rate) {
        surgeRate = rate;
    }

    // ---- accounts ------------------------------------------------------------------------------------------------

    private Map<String, Object> register(Map<String, String> f) {
        String phone = f.get("phoneNum");
        if (!isPhone(phone)) return fail("手机号格式不正确");
        if (byPhone(phone) != null) return fail("该手机号已注册");
        if (empty(f.get("password"))) return fail("请输入密码");
        if (!useCode(phone, f.get("code"))) return fail("验证码错误");
        User u = newUser("用户" + phone.substring(phone.length() - 4));
        u.phone = phone;
        u.password = f.get("password");
        if (!empty(f.get("sex"))) u.sex = f.get("sex");
        return ok("注册成功", null);
    }

    private Map<String, Object> login(Map<String, String> f) {
        User u = null;
        if ("phone".equals(f.get("loginMethod"))) {
            u = byPhone(f.get("phoneNum"));
            if (u == null || u.password == null || !u.password.equals(f.get("password"))) return fail("手机号或密码错误");
        } else if ("oauth".equals(f.get("loginMethod"))) {
            if (empty(f.get("openid"))) return fail("微信授权失败");
            for (User v : users.values()) {
                if (f.get("openid").equals(v.openid)) u = v;
            }
            if (u == null) {
                u = newUser(f.get("nickname"));
                u.phone = "";
                u.openid = f.get("openid");
                if (!empty(f.get("sex"))) u.sex = f.get("sex");
            }
            if (f.get("headImg") != null) u.headImg = f.get("headImg");
        } else {
            return fail("不支持的登录方式");
        }
        tokens.remove(u.token);
        u.token = token();
        tokens.put(u.token, u);
        return ok("登录成功", map("access_token", u.token, "userId", u.id, "name", u.name, "headImg", u.headImg,
                "userPhone", u.phone));
    }

    private User newUser(String name) {
        User u = new User();
        u.id = String.valueOf(++seq);
        u.name = empty(name) ? "用户" + u.id : name;
        JsonObject start = data.getAsJsonObject("newUser");
        u.balance = start.get("balance").getAsDouble();
        for (JsonElement e : start.getAsJsonArray("coupons")) {
            JsonObject o = e.getAsJsonObject();
            Coupon c = new Coupon();
            c.id = String.valueOf(++seq);
            c.userId = u.id;
            c.name = str(o, "couponName");
            c.type = str(o, "type");
            c.money = o.get("couponMoney").getAsInt();
            c.endTime = day(System.currentTimeMillis() + o.get("validDays").getAsLong() * 86400000L);
            coupons.add(c);
        }
        users.put(u.id, u);
        return u;
    }

    private Map<String, Object> sendCode(String phone, String given) {
        codes.put(phone, empty(given) ? String.valueOf(100000 + random.nextInt(900000)) : given);
        return ok("验证码已发送", null);
    }

    private boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (!empty(phone) && phone.equals(u.phone)) return u;
        }
        return null;
    }

    private Map<String, Object> couponList(String type, User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        String today = day(System.currentTimeMillis());
        for (Coupon c : coupons) {
            if (c.userId.equals(u.id) && !c.used && c.endTime.compareTo(today) >= 0
                    && (!"1".equals(type) && !"2".equals(type) || c.type.equals(type))) {
                list.add(map("couponId", c.id, "couponMoney", String.valueOf(c.money), "couponName", c.name,
                        "type", c.type, "endTime", c.endTime));
            }
        }
        return ok("", list);
    }

    // ---- quotes and orders ---------------------------------------------------------------------------------------

    /** A daijia order's fees, with the surge rate: by distance, or by hours (hiringTime) when hired by time. */
    private Order daijia(Map<String, String> f, boolean hire) {
        JsonObject p = data.getAsJsonObject("prices").getAsJsonObject("daijia");
        Order o = fees(f);
        o.startingPrice = !hire ? p.get("startingPrice").getAsInt()
                : data.getAsJsonObject("prices").getAsJsonObject("hire").get("perHour").getAsInt() * hours(f);
        o.mileageFee = (int) Math.ceil(Math.max(0, o.km - p.get("includedKm").getAsDouble())) * p.get("perKm").getAsInt();
        return surge(o);
    }

    /** An express order's fees; carpool (ping 1) is the carpool rate for each rider. */
    private Order express(Map<String, String> f) {
        JsonObject p = data.getAsJsonObject("prices").getAsJsonObject("express");
        Order o = fees(f);
        double share = "1".equals(f.get("ping"))
                ? p.get("carpoolRate").getAsDouble() * Math.max(1, parse(f.get("peopleNum"), 1)) : 1;
        o.startingPrice = (int) Math.round(p.get("startingPrice").getAsInt() * share);
        o.mileageFee = (int) Math.round(p.get("perKm").getAsDouble() * o.km * share);
        return surge(o);
    }

    private Order fees(Map<String, String> f) {
        Order o = new Order();
        o.rate = surgeRate;
        o.km = km(parse(f.get("startLat"), Double.NaN), parse(f.get("startLng"), Double.NaN),
                parse(f.get("endLat"), Double.NaN), parse(f.get("endLng"), Double.NaN));
        if (Double.isNaN(o.km)) o.km = 0;
        return o;
    }

    private Order surge(Order o) {
        o.startingPrice = (int) Math.round(o.startingPrice * o.rate);
        o.mileageFee = (int) Math.round(o.mileageFee * o.rate);
        return o;
    }

    private Map<String, Object> quote(Order o) {
        return ok("", map("isFareIncrease", o.rate > 1 ? "1" : "0", "price", String.valueOf(total(o)),
                "fareIncreaseRate", num(o.rate)));
    }

    private Map<String, Object> createOrder(String path, Map<String, String> f, User u) {
        if (Double.isNaN(parse(f.get("startLat"), Double.NaN)) || Double.isNaN(parse(f.get("startLng"), Double.NaN))) {
            return fail("请选择起点");
        }
        boolean express = path.equals("order/create-express-train-order");
        if (express && Double.isNaN(parse(f.get("endLat"), Double.NaN))) return fail("请输入终点");
        if (parse(f.get("FIRate"), 1) < surgeRate) return fail("价格已调整为" + num(surgeRate) + "倍,请确认后再下单");
        boolean hire = path.equals("order/hiring-driver-order");
        if (hire && hours(f) <= 0) return fail("请选择包时时长");
        Coupon coupon = null;
        if (!empty(f.get("couponId")) && !"0".equals(f.get("couponId"))) {
            for (Coupon c : coupons) {
                if (c.id.equals(f.get("couponId")) && c.userId.equals(u.id) && !c.used
                        && c.type.equals(express ? "2" : "1")) coupon = c;
            }
            if (coupon == null) return fail("优惠券不可用");
            coupon.used = true;
        }
        Order o = express ? express(f) : daijia(f, hire);
        o.id = String.valueOf(++seq);
        o.sn = "UU" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + o.id;
        o.type = express ? "2" : "1";
        o.userId = u.id;
        o.createTime = now();
        o.departureTime = (long) parse(f.get("startTime"), o.createTime);
        o.beginLng = f.get("startLng");
        o.beginLat = f.get("startLat");
        o.beginAddress = text(f.get("startAddress"));
        if (!Double.isNaN(parse(f.get("endLat"), Double.NaN))) {
            o.endLng = f.get("endLng");
            o.endLat = f.get("endLat");
            o.endAddress = text(f.get("endAddress"));
        }
        o.contactPhone = empty(f.get("phoneNum")) ? u.phone : f.get("phoneNum");
        if (coupon != null) {
            o.couponId = coupon.id;
            o.couponMoney = coupon.money;
        }
        if (hire) o.hiringTime = f.get("hiringTime");
        if (express) {
            o.ping = "1".equals(f.get("ping")) ? "1" : "2";
            o.peopleNum = text(f.get("peopleNum"));
        }
        o.remark = express ? (o.ping.equals("1") ? "拼车" + o.peopleNum + "人" : "快车")
                : hire ? "包时代驾" + o.hiringTime + "小时" : "代驾";
        orders.put(o.id, o);
        message(o, "下单成功", "订单" + o.sn + "已提交,正在为您寻找司机");
        return ok("下单成功", o.id);
    }

    private Map<String, Object> orderList(Map<String, String> f, User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : mine(u, f.get("orderType"))) {
            Driver d = o.driver;
            list.add(map("orderId", o.id, "orderSn", o.sn, "orderType", o.type, "userId", o.userId,
                    "driverId", d == null ? "" : d.id, "orderStatus", String.valueOf(o.status),
                    "payStatus", o.paid ? "1" : "0", "departureTime", String.valueOf(o.departureTime),
                    "startOffTime", secs(o.startOffTime), "endTime", secs(o.endTime), "beginLng", o.beginLng,
                    "beginLat", o.beginLat, "beginAddress", o.beginAddress, "endLng", o.endLng, "endLat", o.endLat,
                    "endAddress", o.endAddress, "userPhone", o.contactPhone, "aboutKm", num(o.km),
                    "realKm", o.status == 5 ? num(o.km) : "", "waitTime", "0", "waitMoney", "0",
                    "totalMoney", String.valueOf(total(o)), "realTotalMoney", String.valueOf(realTotal(o)),
                    "attMoney", String.valueOf(o.addMoney), "addRemark", o.addRemark, "payFrom", o.payFrom,
                    "isAppraises", o.appraised ? "1" : "0", "score", o.score, "content", o.content,
                    "createTime", String.valueOf(o.createTime),
                    "isClosed", o.status < 0 ? "1" : "0", "closedRemark", o.closedRemark, "remark", o.remark,
                    "hiringTime", o.hiringTime, "whoCancel", o.whoCancel, "ping", o.ping, "peopleNum", o.peopleNum,
                    "driverUserId", d == null ? "" : d.id, "driverName", d == null ? "" : d.name,
                    "driverPhone", d == null ? "" : d.phone, "driverSex", d == null ? "" : d.sex,
                    "driverHeadImg", ""));
        }
        return ok("", page(list, f));
    }

    /** The user's orders of a type ("1"/"2", else all), newest first. */
    private List<Order> mine(User u, String type) {
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.userId.equals(u.id) && !o.deleted && (!"1".equals(type) && !"2".equals(type) || o.type.equals(type))) {
                list.add(0, o);
            }
        }
        return list;
    }

    private Map<String, Object> around(String lat, String lng, String type, double radius) {
        double la = parse(lat, Double.NaN), ln = parse(lng, Double.NaN);
        if (Double.isNaN(la) || Double.isNaN(ln)) return fail("无法获取您的位置");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Driver d : drivers) {
            if (!d.workState.equals("1") && (type == null || d.type.equals(type)) && km(la, ln, d.lat, d.lng) <= radius) {
                list.add(map("entity_desc", d.name, "workState", d.workState, "latest_location",
                        map("latitude", d.lat, "longitude", d.lng)));
            }
        }
        return ok("", list);
    }

    private void cancel(Order o, String who, String remark) {
        o.status = -1;
        o.whoCancel = who;
        o.closedRemark = text(remark);
        if (o.driver != null) o.driver.workState = "2";
        for (Coupon c : coupons) {
            if (c.id.equals(o.couponId)) c.used = false;
        }
        message(o, "订单已取消", "订单" + o.sn + "已取消:" + o.closedRemark);
    }

    private Map<String, Object> paid(Order o, String from) {
        o.paid = true;
        o.payFrom = from;
        message(o, "支付成功", "订单" + o.sn + "已支付" + realTotal(o) + "元");
        return ok("支付成功", null);
    }

    private void need(Order o, int status, String type) {
        if (o.status != status || type != null && !type.equals(o.type)) {
            throw new IllegalStateException("order " + o.id + " (type " + o.type + ") is in state " + o.status);
        }
    }

    private static String driverName(Order o) {
        return o.driver == null ? "" : o.driver.name;
    }

    private static int total(Order o) {
        return o.startingPrice + o.mileageFee + o.addMoney;
    }

    private static int realTotal(Order o) {
        return Math.max(0, total(o) - o.couponMoney);
    }

    private static double distance(Driver d, Order o) {
        return km(d.lat, d.lng, parse(o.beginLat, 0), parse(o.beginLng, 0));
    }

    private static int hours(Map<String, String> f) {
        return (int) parse(f.get("hiringTime"), 0);
    }

    // ---- money, records, messages --------------------------------------------------------------------------------

    private Map<String, Object> recharge(boolean wx, String money, User u) {
        double m = parse(money, 0);
        if (m <= 0) return fail("请输入充值金额");
        String sn = "CZ" + (++seq);
        if (!wx) return ok("", map("orderString", aliOrder(sn, m, "余额充值")));
        wxRecharges.put(sn, u.id);
        return ok("", map("orderSn", sn, "sign", wxSign(sn)));
    }

    /** The six fields WeChat's PayReq takes, as a JSON object; sign is WeChat's MD5 over them with the key. */
    private String wxSign(String sn) {
        JsonObject w = data.getAsJsonObject("wechat");
        // The prepayid is made up here. In WeChat Pay it is returned by the unified order call,
        // and PayReq must carry that value.
        Map<String, Object> m = map("appid", str(w, "appid"), "partnerid", str(w, "partnerid"),
                "prepayid", "wx" + now() + sn, "noncestr", token(), "timestamp", String.valueOf(now()));
        m.put("sign", hex("MD5", "appid=" + m.get("appid") + "&noncestr=" + m.get("noncestr")
                + "&package=Sign=WXPay&partnerid=" + m.get("partnerid") + "&prepayid=" + m.get("prepayid")
                + "&timestamp=" + m.get("timestamp") + "&key=" + str(w, "key")).toUpperCase(Locale.US));
        return gson.toJson(m);
    }

    private String aliOrder(String sn, double money, String subject) {
        try {
            String content = "app_id=" + str(data.getAsJsonObject("alipay"), "app_id") + "&biz_content="
                    + URLEncoder.encode(gson.toJson(map("out_trade_no", sn, "total_amount", num(money),
                    "subject", subject, "product_code", "QUICK_MSECURITY_PAY")), "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(time(now()), "UTF-8") + "&version=1.0";
            // The sign here is a bare SHA-256 hex digest of the content. Alipay's RSA2 sign is an
            // RSA signature with SHA-256, made with the merchant's private key and Base64-encoded.
            return content + "&sign=" + hex("SHA-256", content);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void record(User u, double money, String remark) {
        records.add(0, map("userId", u.id, "money", num(money), "type", money < 0 ? "1" : "2", "remark", remark,
                "createTime", String.valueOf(now()), "balance", num(u.balance)));
    }

    private void message(Order o, String title, String content) {
        messages.add(0, map("userId", o.userId, "orderId", o.id, "title", title, "content", content,
                "createTime", String.valueOf(now())));
    }

    /** The rows of the user's (the "userId" entry is left out of the answer). */
    private static List<Map<String, Object>> filter(List<Map<String, Object>> rows, User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            if (u.id.equals(r.get("userId"))) {
                Map<String, Object> copy = new LinkedHashMap<>(r);
                copy.remove("userId");
                list.add(copy);
            }
        }
        return list;
    }

    /** pageIndex counts from 1; pageSize defaults to 10. */
    private static <T> List<T> page(List<T> list, Map<String, String> f) {
        int size = (int) parse(f.get("pageSize"), 10), index = (int) parse(f.get("pageIndex"), 1);
        if (size < 1 || index < 1) return Collections.emptyList();
        int from = Math.min(list.size(), (index - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    // ---- helpers -------------------------------------------------------------------------------------------------

    static Map<String, Object> ok(String msg, Object body) {
        Map<String, Object> m = map("return_code", "SUCCESS", "return_msg", msg);
        if (body != null) m.put("return_body", body);
        return m;
    }

    static Map<String, Object> fail(String msg) {
        return map("return_code", "FAIL", "return_msg", msg);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        return PoiData.distance(lat1, lng1, lat2, lng2) / 1000;
    }

    static double parse(String s, double otherwise) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** A number as text, to at most two decimals: 39, 1.5, 12.35. */
    static String num(double d) {
        return new BigDecimal(d).setScale(d == Math.rint(d) ? 0 : 2, RoundingMode.HALF_UP).stripTrailingZeros()
                .toPlainString();
    }

    private static String str(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private String link(String s) {
        return s.startsWith("/") ? base + s : s;
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private static String secs(long seconds) {
        return seconds == 0 ? "" : String.valueOf(seconds);
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(seconds * 1000));
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    private String token() {
        return hex("SHA-256", random.nextLong() + ":" + System.nanoTime()).substring(0, 32);
    }

    private static String hex(String algorithm, String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance(algorithm).digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
