/*
 * Payment host of the platform API stand-in (base_payment_url): the endpoints of
 * app.gamesdk.network.PayApi.PayApiService. Bodies are keyed with the app secret
 * (BodyCipher.PLATFORM) and signed (Sign header over TimeStamp, body and secret); the answers are
 * PayWebResult envelopes {"Code": int, "Message", "Data"}. No payment service stands behind it, so an
 * order stays unpaid (only a test may mark one paid through PlatformState.findOrder) and an
 * auto-renew contract stays unsigned. Coupons are worked out from their rules for each amount.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import stubs.server.PlatformApiServer.BodyCipher;
import stubs.server.PlatformApiServer.Call;
import stubs.server.PlatformApiServer.Reply;
import stubs.server.PlatformState.Order;

final class PayEndpoints {

    static final int PARAMETERS_ERROR = 1101;
    static final int ORDER_NOT_FOUND = 4004;
    static final int SIGN_ERROR = 4001;
    static final int COUPON_NOT_USABLE = 4005;
    static final int NOT_LOGIN = 1111;

    private static final int CHANNEL_ALIPAY = 1;
    private static final int CHANNEL_WECHAT = 2;

    private final PlatformApiServer server;
    private final PlatformState state;

    PayEndpoints(PlatformApiServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.register("/v2/pay/channel", BodyCipher.PLATFORM, signed(this::queryChannels));
        server.register("/v2/pay/coupon/", BodyCipher.PLATFORM, signed(this::queryCoupons));
        server.register("/v2/pay/order", BodyCipher.PLATFORM, signed(this::createOrder));
        server.register("/v2/pay/order/status", BodyCipher.PLATFORM, signed(this::queryOrderStatus));
        server.register("/v2/pay/result", BodyCipher.PLATFORM, signed(this::reportPayFailure));
        server.register("/v2/blackvip/contract/info", BodyCipher.PLATFORM, this::contractInfo);
        server.register("/v2/blackvip/contract/sign", BodyCipher.PLATFORM, this::signContract);
    }

    private static Reply ok(JsonElement data) {
        return Reply.json(PlatformApiServer.envelope(0, "", data));
    }

    private static Reply refuse(int code, String message) {
        return Reply.json(PlatformApiServer.envelope(code, message, null));
    }

    /**
     * Refuses a request whose Sign header is not MD5(TimeStamp + body + secret), upper-case hex, or
     * that carries no pact header (the device and pay-service details).
     */
    private static PlatformApiServer.Endpoint signed(PlatformApiServer.Endpoint endpoint) {
        return call -> {
            if (call.header("pact") == null || call.header("pact").isEmpty()) return refuse(SIGN_ERROR, "缺少pact");
            String expected = md5Upper(call.header("Timestamp") + call.rawBody + PlatformApiServer.APP_SECRET);
            if (!expected.equals(call.header("Sign"))) {
                return refuse(SIGN_ERROR, "签名错误");
            }
            return endpoint.handle(call);
        };
    }

    static String md5Upper(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) hex.append(String.format("%02X", b & 0xff));
        return hex.toString();
    }

    /** AvailableChannelReq {app_id, uid} -> AvailableChannelResp {Channels}. */
    private Reply queryChannels(Call call) {
        if (call.str("uid").isEmpty()) return refuse(PARAMETERS_ERROR, "uid为空");
        JsonArray channels = new JsonArray();
        channels.add(channel(CHANNEL_ALIPAY, "支付宝"));
        channels.add(channel(CHANNEL_WECHAT, "微信支付"));
        JsonObject data = new JsonObject();
        data.add("Channels", channels);
        return ok(data);
    }

    private static JsonObject channel(int type, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("ChannelType", type);
        o.addProperty("ChannelName", name);
        return o;
    }

    /**
     * /v2/pay/coupon/{page}/{pageSize}, AvailableCouponReq {app_id, uid, total_amount} ->
     * AvailableCouponResp: the page of the coupons the user holds, split into usable ones (with what
     * each saves on this amount) and unusable ones (with the reason).
     */
    private Reply queryCoupons(Call call) {
        String[] parts = call.rest.split("/");
        int page;
        int pageSize;
        try {
            page = Integer.parseInt(parts[0]);
            pageSize = Integer.parseInt(parts[1]);
        } catch (RuntimeException e) {
            return refuse(PARAMETERS_ERROR, "分页参数错误");
        }
        // the program asks for page 0 as the first page
        if (call.str("uid").isEmpty() || page < 0 || pageSize < 1) return refuse(PARAMETERS_ERROR, "参数错误");
        int total = call.num("total_amount");
        JsonArray held;
        synchronized (state) {
            held = state.coupons.getOrDefault(call.str("uid"), new JsonArray()).deepCopy();
        }
        JsonArray usable = new JsonArray();
        JsonArray disabled = new JsonArray();
        int first = Math.max(page - 1, 0) * pageSize;
        for (int i = first; i < held.size() && i < first + pageSize; i++) {
            JsonObject coupon = held.get(i).getAsJsonObject();
            String reason = whyNotUsable(coupon, total);
            int saved = reason == null ? saving(coupon, total) : 0;
            coupon.addProperty("SavedAmount", saved);
            coupon.addProperty("DiscountAmount", saved);
            coupon.addProperty("DisableReason", reason == null ? "" : reason);
            (reason == null ? usable : disabled).add(coupon);
        }
        JsonObject data = new JsonObject();
        data.add("Coupons", usable);
        data.add("DisableCoupons", disabled);
        data.add("VipCoupon", new JsonArray());
        data.add("EnjoyCoupon", new JsonArray());
        return ok(data);
    }

    /** Null when the coupon can pay part of this amount, else why not. */
    private static String whyNotUsable(JsonObject coupon, int total) {
        if (coupon.get("ExpiredEnd").getAsLong() < System.currentTimeMillis() / 1000) return "优惠券已过期";
        if (coupon.get("CouponRuleType").getAsInt() == 1 && total < coupon.get("CouponAmount").getAsInt()) {
            return "未满" + coupon.get("CouponAmount").getAsInt() / 100 + "元";
        }
        return null;
    }

    /** Use type 1: CouponDiscount in tenths of the price paid (85 = 8.5折), capped by DiscountLimit; 2: a fixed amount. */
    private static int saving(JsonObject coupon, int total) {
        int discount = coupon.get("CouponDiscount").getAsInt();
        if (coupon.get("CouponUseType").getAsInt() == 1) {
            int saved = total * (100 - discount) / 100;
            int limit = coupon.has("DiscountLimit") ? coupon.get("DiscountLimit").getAsInt() : 0;
            return limit > 0 ? Math.min(saved, limit) : saved;
        }
        return Math.min(discount, total);
    }

    /**
     * ?sign=, OrderReq -> OrderResp: a new unpaid order with the parameters of its channel.
     * discount_amount is what is left to pay after the coupon (0: the coupon pays it all), plus the
     * price of an SVIP set bought with it; a coupon the user does not hold or cannot use here is
     * refused, and so is an amount that does not follow the coupon's rule.
     */
    private Reply createOrder(Call call) throws Exception {
        int total = call.num("total_amount");
        int toPay = call.num("discount_amount");
        int channelId = call.num("channel_id");
        boolean onlyVip = call.body.has("onlyBlackVip") && call.body.get("onlyBlackVip").getAsBoolean();
        JsonObject vip = call.body.has("blackvip") && call.body.get("blackvip").isJsonObject()
                ? call.body.getAsJsonObject("blackvip") : null;
        int vipPrice = vip == null ? 0 : GameEndpoints.vipSetPrice(vip.get("setId").getAsInt());
        if (call.queryParam("sign").isEmpty()) return refuse(SIGN_ERROR, "订单签名为空");
        if (vipPrice < 0) return refuse(PARAMETERS_ERROR, "会员套餐不存在");
        if (onlyVip && vip == null) return refuse(PARAMETERS_ERROR, "未选择会员套餐");
        if (!onlyVip && total <= 0) return refuse(PARAMETERS_ERROR, "金额错误");
        if (channelId != CHANNEL_ALIPAY && channelId != CHANNEL_WECHAT) return refuse(PARAMETERS_ERROR, "不支持的支付渠道");
        if (call.str("uid").isEmpty() || call.str("out_trade_no").isEmpty()) return refuse(PARAMETERS_ERROR, "参数错误");
        int saved = 0;
        if (call.body.has("coupon") && call.body.get("coupon").isJsonObject()) {
            JsonObject held = heldCoupon(call.str("uid"), call.body.getAsJsonObject("coupon").get("ID").getAsInt());
            if (held == null) return refuse(COUPON_NOT_USABLE, "优惠券不存在");
            String reason = whyNotUsable(held, total);
            if (reason != null) return refuse(COUPON_NOT_USABLE, reason);
            saved = saving(held, total);
        }
        if (!onlyVip && toPay != total - saved) return refuse(PARAMETERS_ERROR, "金额与优惠券不符");
        int discount = onlyVip ? vipPrice : toPay + vipPrice;
        Order order;
        synchronized (state) {
            order = new Order(state.nextNumber("P"), call.str("app_id"), call.str("out_trade_no"),
                    call.str("uid"), total, discount, channelId);
            state.orders.put(order.payOrderNo, order);
        }
        String nonce = state.newToken("");
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "YOUR_WECHAT_APP_ID");
        wx.addProperty("partnerid", "YOUR_PARTNER_ID");
        wx.addProperty("prepayid", "wx" + order.payOrderNo);
        wx.addProperty("pkgname", "Sign=WXPay");
        wx.addProperty("nonce_str", nonce);
        wx.addProperty("timestamp", stamp);
        wx.addProperty("sign", md5Upper("wx" + order.payOrderNo + nonce + stamp + PlatformApiServer.APP_SECRET));
        JsonObject ali = new JsonObject();
        ali.addProperty("pay_param", "out_trade_no=" + order.payOrderNo + "&total_amount="
                + String.format("%.2f", discount / 100.0) + "&subject=" + call.str("product_body"));
        JsonObject data = new JsonObject();
        data.addProperty("app_id", order.appId);
        data.addProperty("out_trade_no", order.outTradeNo);
        data.addProperty("pay_order_no", order.payOrderNo);
        data.addProperty("total_amount", total);
        data.addProperty("product_code", call.str("product_code"));
        data.addProperty("product_body", call.str("product_body"));
        data.addProperty("product_detail", call.str("product_detail"));
        data.addProperty("channel_id", channelId);
        data.addProperty("discount_amount", discount);
        data.add("wxpay_params", wx);
        data.add("alipay_params", ali);
        data.addProperty("sign", md5Upper(order.payOrderNo + total + PlatformApiServer.APP_SECRET));
        return ok(data);
    }

    /** CheckOrderStatusReq {app_id, pay_order_no} -> CheckOrderStatusResp; an unknown order is refused. */
    private Reply queryOrderStatus(Call call) {
        Order order;
        synchronized (state) {
            order = state.orders.get(call.str("pay_order_no"));
        }
        if (order == null) return refuse(ORDER_NOT_FOUND, "订单不存在");
        JsonObject data = new JsonObject();
        data.addProperty("total_amount", order.totalAmount);
        data.addProperty("discount_amount", order.discountAmount);
        synchronized (state) {
            data.addProperty("status", order.status);
        }
        return ok(data);
    }

    /** ?sign=, PayFailReq -> no data: the order ends as failed. */
    private Reply reportPayFailure(Call call) {
        Order order;
        synchronized (state) {
            order = state.orders.get(call.str("pay_order_no"));
            if (order != null) order.status = 2;
        }
        if (order == null) return refuse(ORDER_NOT_FOUND, "订单不存在");
        return ok(null);
    }

    private JsonObject heldCoupon(String uid, int id) {
        synchronized (state) {
            for (JsonElement e : state.coupons.getOrDefault(uid, new JsonArray())) {
                if (e.getAsJsonObject().get("ID").getAsInt() == id) return e.getAsJsonObject();
            }
        }
        return null;
    }

    private PlatformState.GameSession session(Call call) {
        synchronized (state) {
            return call.header("Token") == null ? null : state.gameTokens.get(call.header("Token"));
        }
    }

    /** Token header -> PaySignUpInfo: 0 while no contract is signed (the stand-in signs none). */
    private Reply contractInfo(Call call) {
        PlatformState.GameSession s = session(call);
        if (s == null) return refuse(NOT_LOGIN, "未登录");
        JsonObject data = new JsonObject();
        synchronized (state) {
            Integer set = state.contracts.get(s.account.uid);
            data.addProperty("SignStatus", 0);
            data.addProperty("SignChannel", set == null ? 0 : CHANNEL_ALIPAY);
            data.addProperty("SingleAmount", set == null ? 0 : GameEndpoints.vipSetPrice(set));
            data.addProperty("NextExtDate", "");
        }
        return ok(data);
    }

    /** Token header + {SetId, SignChannel} -> PaySignUp: the pre-sign content for Alipay's deduct authorization. */
    private Reply signContract(Call call) throws Exception {
        PlatformState.GameSession s = session(call);
        if (s == null) return refuse(NOT_LOGIN, "未登录");
        int setId = call.num("SetId");
        if (GameEndpoints.vipSetPrice(setId) < 0 || !GameEndpoints.isRenewalSet(setId)) return refuse(PARAMETERS_ERROR, "套餐不支持自动续费");
        if (call.num("SignChannel") != CHANNEL_ALIPAY) return refuse(PARAMETERS_ERROR, "不支持的签约渠道");
        synchronized (state) {
            state.contracts.put(s.account.uid, setId);
        }
        String content = "personal_product_code=CYCLE_PAY_AUTH_P&external_agreement_no=" + state.nextNumber("C")
                + "&single_amount=" + String.format("%.2f", GameEndpoints.vipSetPrice(setId) / 100.0);
        JsonObject data = new JsonObject();
        data.addProperty("AliBizContent", content);
        data.addProperty("WXPreEntrustwebId", "");
        return ok(data);
    }
}
