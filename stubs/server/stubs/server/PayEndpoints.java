/*
 * Payment host of the platform API stand-in (base_payment_url): the endpoints of
 * app.gamesdk.network.PayApi.PayApiService. Bodies are keyed with the app secret
 * (BodyCipher.PLATFORM) and signed (Sign header over TimeStamp, body and secret); the answers are
 * PayWebResult envelopes {"Code": int, "Message", "Data"}. No payment service stands behind it, so an
 * order stays unpaid.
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
    }

    private static Reply ok(JsonElement data) {
        return Reply.json(PlatformApiServer.envelope(0, "", data));
    }

    private static Reply refuse(int code, String message) {
        return Reply.json(PlatformApiServer.envelope(code, message, null));
    }

    /** Refuses a request whose Sign header is not MD5(TimeStamp + body + secret), upper-case hex. */
    private static PlatformApiServer.Endpoint signed(PlatformApiServer.Endpoint endpoint) {
        return call -> {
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
     * AvailableCouponResp: the page of the coupons the user holds.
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
        if (call.str("uid").isEmpty() || page < 1 || pageSize < 1) return refuse(PARAMETERS_ERROR, "参数错误");
        JsonArray held;
        synchronized (state) {
            held = state.coupons.getOrDefault(call.str("uid"), new JsonArray());
        }
        JsonArray coupons = new JsonArray();
        for (int i = (page - 1) * pageSize; i < held.size() && i < page * pageSize; i++) {
            coupons.add(held.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("Coupons", coupons);
        data.add("DisableCoupons", new JsonArray());
        data.add("VipCoupon", new JsonArray());
        data.add("EnjoyCoupon", new JsonArray());
        return ok(data);
    }

    /** ?sign=, OrderReq -> OrderResp: a new unpaid order with the parameters of its channel. */
    private Reply createOrder(Call call) throws Exception {
        int total = call.num("total_amount");
        int discount = call.num("discount_amount");
        int channelId = call.num("channel_id");
        if (call.queryParam("sign").isEmpty()) return refuse(SIGN_ERROR, "订单签名为空");
        if (total <= 0 || discount < 0 || discount > total) return refuse(PARAMETERS_ERROR, "金额错误");
        if (channelId != CHANNEL_ALIPAY && channelId != CHANNEL_WECHAT) return refuse(PARAMETERS_ERROR, "不支持的支付渠道");
        if (call.str("uid").isEmpty() || call.str("out_trade_no").isEmpty()) return refuse(PARAMETERS_ERROR, "参数错误");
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
                + String.format("%.2f", (total - discount) / 100.0) + "&subject=" + call.str("product_body"));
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
}
