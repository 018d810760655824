/*
 * Bottom-window endpoints of the platform API stand-in (stack S, app.net.http.HttpClient): the
 * coupon centre and my coupons, exchange codes, partner ("enjoy") coupons on base_enjoy_coupon_url
 * and game gifts, the SVIP banner over the coupons (/v2/blackvip/ad), plus the /v2 paths of welfare activities, pay records, booked games, real-name
 * certification and exit promotions, which GameBarEndpoints answers from the same records as
 * stack G's bar. Bodies are keyed with the app secret (BodyCipher.PLATFORM), the game token travels
 * in the Token header, answers are HttpResult envelopes {"Code": int, "Message", "Data"}.
 *
 * What a game offers (coupons, 鲨享金, gifts) is made per app id on the first request about it;
 * what an account claimed is kept per account: a second claim is refused. Exchange codes are the
 * ones the operator handed out (PlatformState.couponCodes, as for stack G), each spent once.
 * Coupon lists page by page number ({page}/{size}), the others by offset ({start}/{size}).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.PlatformApiServer.BodyCipher;
import stubs.server.PlatformApiServer.Call;
import stubs.server.PlatformApiServer.Reply;
import stubs.server.PlatformState.GameSession;

import static stubs.server.GameBarEndpoints.ok;
import static stubs.server.GameBarEndpoints.range;
import static stubs.server.GameBarEndpoints.refuse;

final class BottomWindowEndpoints {

    static final int PARAMETERS_ERROR = 1101;
    static final int LOGIN_EXPIRED = 3001;
    static final int GONE = 5001;
    static final int ALREADY = 5002;
    static final int BAD_CODE = 5003;

    private static final long DAY = 24L * 3600 * 1000;

    /** The coupons a game offers: title, amount off (fen), threshold (fen), stock. */
    private static final Object[][] COUPON_KINDS = {
            {"满6减1", 100, 600, 100}, {"满30减5", 500, 3000, 50}, {"满98减15", 1500, 9800, 20},
            {"满198减30", 3000, 19800, 10}, {"满328减50", 5000, 32800, 5}, {"满648减100", 10000, 64800, 3},
            {"满6减2", 200, 600, 100}, {"满68减10", 1000, 6800, 30}, {"满128减20", 2000, 12800, 20},
            {"满30减6", 600, 3000, 40}, {"满648减128", 12800, 64800, 1},
    };
    /** Partner coupons (鲨享金): title, amount (fen), stock. */
    private static final Object[][] PARTNER_KINDS = {{"鲨享金5元", 500, 100}, {"鲨享金10元", 1000, 20}};
    private static final Object[][] GIFT_KINDS = {
            {"新手礼包", "金币x100，体力x20", 100}, {"每日礼包", "金币x20", 500}, {"会员礼包", "钻石x10", 1},
    };

    /** One thing an account can claim: a coupon, a partner coupon or a gift. */
    static final class Item {
        final int id;
        final String title;
        final String content;
        final int amount;
        final int threshold;
        int stock;
        /** sharkId -> what the account got (a gift's key; "" for a coupon) */
        final Map<String, String> owners = new LinkedHashMap<>();

        Item(int id, String title, String content, int amount, int threshold, int stock) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.amount = amount;
            this.threshold = threshold;
            this.stock = stock;
        }
    }

    /** What one game offers. */
    static final class Game {
        final List<Item> coupons = new ArrayList<>();
        final List<Item> partnerCoupons = new ArrayList<>();
        final List<Item> gifts = new ArrayList<>();
        /** what exchange codes granted (PlatformState.couponCodes, spent once): coupons, 鲨享金 */
        final List<Item> exchanged = new ArrayList<>();
        final List<Item> partnerExchanged = new ArrayList<>();
    }

    private final PlatformApiServer server;
    private final PlatformState state;
    private final Map<String, Game> games = new HashMap<>();
    private final Map<Integer, Item> items = new HashMap<>();

    BottomWindowEndpoints(PlatformApiServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.register("/v2/gamebar/coupon/all/", BodyCipher.PLATFORM, call -> coupons(call, false));
        server.register("/v2/gamebar/coupon/me/", BodyCipher.PLATFORM, call -> coupons(call, true));
        server.register("/v2/gamebar/coupon/receive/", BodyCipher.PLATFORM, this::receiveCoupon);
        server.register("/v2/gamebar/coupon/exchange", BodyCipher.PLATFORM, this::exchange);
        server.register("/coupon-api/v2/coupon/partner/list/", BodyCipher.PLATFORM, this::partnerCoupons);
        server.register("/coupon-api/v2/coupon/partner/receive", BodyCipher.PLATFORM, this::receivePartner);
        server.register("/v2/gamebar/gift/game/", BodyCipher.PLATFORM, call -> gifts(call, false));
        server.register("/v2/gamebar/gift/me/", BodyCipher.PLATFORM, call -> gifts(call, true));
        server.register("/v2/gamebar/gift/receive/", BodyCipher.PLATFORM, this::receiveGift);
        server.register("/v2/blackvip/ad", BodyCipher.PLATFORM, this::blackVipAd);
        // the same records as stack G's game bar serves (PlatformState), in the same shapes
        GameBarEndpoints bar = new GameBarEndpoints(server);
        server.register("/v2/gamebar/act/list/", BodyCipher.PLATFORM, bar::getActivities);
        server.register("/v2/gamebar/consume/", BodyCipher.PLATFORM, bar::getPaidOrders);
        server.register("/v2/gamebar/subscribe/", BodyCipher.PLATFORM, bar::getBookedGames);
        server.register("/v2/getcertification", BodyCipher.PLATFORM, bar::getCertification);
        server.register("/v2/exitoperate/v2", BodyCipher.PLATFORM, bar::getExitPromotion);
    }

    private GameSession session(Call call) {
        String token = call.header("Token");
        synchronized (state) {
            return token == null ? null : state.gameTokens.get(token);
        }
    }

    /** The game's offer, made on the first request about it. */
    synchronized Game game(String appId) {
        return games.computeIfAbsent(appId, id -> {
            Game g = new Game();
            for (Object[] k : COUPON_KINDS) {
                g.coupons.add(item((String) k[0], "全部游戏可用", (Integer) k[1], (Integer) k[2], (Integer) k[3]));
            }
            for (Object[] k : PARTNER_KINDS) {
                g.partnerCoupons.add(item((String) k[0], "合作游戏可用", (Integer) k[1], 0, (Integer) k[2]));
            }
            for (Object[] k : GIFT_KINDS) {
                g.gifts.add(item((String) k[0], (String) k[1], 0, 0, (Integer) k[2]));
            }
            return g;
        });
    }

    private Item item(String title, String content, int amount, int threshold, int stock) {
        Item item = new Item(Integer.parseInt(state.nextNumber("")), title, content, amount, threshold, stock);
        items.put(item.id, item);
        return item;
    }

    /** The rows of list from start, at most size of them. */
    private static <T> List<T> page(List<T> list, int start, int size) {
        return list.subList(Math.min(start, list.size()), Math.min(start + size, list.size()));
    }

    private static JsonObject data(String name, JsonArray rows) {
        JsonObject o = new JsonObject();
        o.add(name, rows);
        return o;
    }

    static JsonObject coupon(Item c, String sharkId, boolean partner) {
        JsonObject o = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        o.addProperty("ID", c.id);
        o.addProperty(partner ? "CouponName" : "CouponTitle", c.title);
        o.addProperty("ExpiredStart", now);
        o.addProperty("ExpiredEnd", now + 30 * DAY / 1000);
        o.addProperty("CouponUseType", 2);
        o.addProperty("CouponRuleType", c.threshold > 0 ? 1 : 2);
        o.addProperty("CouponAmount", c.threshold);
        o.addProperty("CouponDiscount", c.amount);
        o.addProperty("CouponScopeType", 1);
        o.addProperty("IsReceived", c.owners.containsKey(sharkId));
        o.addProperty("Used", false);
        o.addProperty("CouponDesc", c.content);
        o.addProperty("Condition", c.threshold > 0 ? "满" + c.threshold / 100 + "元可用" : "无门槛");
        o.addProperty("CouponCount", c.stock + c.owners.size());
        o.addProperty("CouponAvailableCount", c.stock);
        o.addProperty("AvailableCount", c.stock);
        o.addProperty("Amount", c.amount);
        o.addProperty("Balance", c.amount);
        return o;
    }

    /** coupon/all|me/{page}/{size}: the game's coupons, or the ones this account holds. */
    private Reply coupons(Call call, boolean mine) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int[] r = range(call.rest);
        if (r == null || call.str("AppID").isEmpty()) return refuse(PARAMETERS_ERROR, "参数错误");
        synchronized (this) {
            Game g = game(call.str("AppID"));
            List<Item> list = new ArrayList<>();
            for (Item c : g.coupons) if (!mine || c.owners.containsKey(s.account.sharkId)) list.add(c);
            if (mine) {
                for (Item c : g.exchanged) if (c.owners.containsKey(s.account.sharkId)) list.add(c);
            }
            JsonArray rows = new JsonArray();
            for (Item c : page(list, r[0] * r[1], r[1])) rows.add(coupon(c, s.account.sharkId, false));
            return ok(data("Coupons", rows));
        }
    }

    /** Gives one of item's stock to the account; null when done, else why not. */
    private static Reply take(Item item, String sharkId, String value) {
        if (item.owners.containsKey(sharkId)) return refuse(ALREADY, "已领取过了");
        if (item.stock <= 0) return refuse(GONE, "已被领完");
        item.stock--;
        item.owners.put(sharkId, value);
        return null;
    }

    /** coupon/receive/{id}: once per account, while stock lasts. */
    private Reply receiveCoupon(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        synchronized (this) {
            Item c = items.get(parseId(call.rest));
            if (c == null || !game(call.str("AppID")).coupons.contains(c)) return refuse(PARAMETERS_ERROR, "优惠券不存在");
            Reply no = take(c, s.account.sharkId, "");
            return no != null ? no : ok(new JsonObject());
        }
    }

    /** An exchange code the operator handed out grants a coupon (or 鲨享金) of its game, once. */
    private Reply spend(String code, GameSession s, boolean partner) {
        String appId;
        synchronized (state) {
            appId = state.couponCodes.remove(code.trim().toUpperCase());
        }
        if (appId == null) return refuse(BAD_CODE, "兑换码错误，请检查后重新输入");
        Game g = game(appId);
        Item c = partner ? item("鲨享金兑换8元", "兑换码兑换", 800, 0, 0) : item("兑换券 满20减5元", "兑换码兑换", 500, 2000, 0);
        c.owners.put(s.account.sharkId, code);
        (partner ? g.partnerExchanged : g.exchanged).add(c);
        JsonObject data = new JsonObject();
        data.add("Data", coupon(c, s.account.sharkId, partner));
        return ok(data);
    }

    /** coupon/exchange {AppID, AppKey, CDKey}. */
    private Reply exchange(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        synchronized (this) {
            return spend(call.str("CDKey"), s, false);
        }
    }

    /** partner/list/{start}/{size}, header dev_app_id, body type 1 (on offer) or 2 (collected). */
    private Reply partnerCoupons(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int[] r = range(call.rest);
        String appId = call.header("dev_app_id");
        if (r == null || appId == null) return refuse(PARAMETERS_ERROR, "参数错误");
        synchronized (this) {
            Game g = game(appId);
            boolean collected = call.num("type") == 2;
            List<Item> list = new ArrayList<>();
            for (Item c : g.partnerCoupons) if (!collected || c.owners.containsKey(s.account.sharkId)) list.add(c);
            if (collected) {
                for (Item c : g.partnerExchanged) if (c.owners.containsKey(s.account.sharkId)) list.add(c);
            }
            JsonArray rows = new JsonArray();
            for (Item c : page(list, r[0], r[1])) rows.add(coupon(c, s.account.sharkId, true));
            return ok(data("Coupons", rows));
        }
    }

    /** partner/receive: type 1 claims coupon_id, type 2 spends the exchange code in key. */
    private Reply receivePartner(Call call) {
        GameSession s = session(call);
        String appId = call.header("dev_app_id");
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        if (appId == null) return refuse(PARAMETERS_ERROR, "参数错误");
        synchronized (this) {
            Game g = game(appId);
            if (call.num("type") == 2) return spend(call.str("key"), s, true);
            Item c = items.get(call.num("coupon_id"));
            if (c == null || !g.partnerCoupons.contains(c)) return refuse(PARAMETERS_ERROR, "鲨享金不存在");
            Reply no = take(c, s.account.sharkId, "");
            return no != null ? no : ok(new JsonObject());
        }
    }

    /** gift/game|me/{start}/{size}: the game's gifts (with this account's keys), or the claimed ones. */
    private Reply gifts(Call call, boolean mine) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int[] r = range(call.rest);
        if (r == null || call.str("AppID").isEmpty()) return refuse(PARAMETERS_ERROR, "参数错误");
        synchronized (this) {
            List<Item> list = new ArrayList<>();
            for (Item gift : game(call.str("AppID")).gifts) {
                if (!mine || gift.owners.containsKey(s.account.sharkId)) list.add(gift);
            }
            JsonArray rows = new JsonArray();
            int unclaimed = 0;
            for (Item gift : list) if (!gift.owners.containsKey(s.account.sharkId)) unclaimed++;
            for (Item gift : page(list, r[0], r[1])) {
                String key = gift.owners.get(s.account.sharkId);
                JsonObject o = new JsonObject();
                o.addProperty("ID", gift.id);
                o.addProperty("Title", gift.title);
                o.addProperty("Content", gift.content);
                o.addProperty("GiftLimit", gift.stock);
                o.addProperty("GiftCount", gift.stock + gift.owners.size());
                o.addProperty("Remainder", gift.stock > 0);
                o.addProperty("CDKey", key == null ? "" : key);
                o.addProperty("ExpiredEnd", System.currentTimeMillis() / 1000 + 30 * DAY / 1000);
                o.addProperty("Instruction", "在游戏内设置-兑换码处使用");
                rows.add(o);
            }
            JsonObject data = data("Gifts", rows);
            data.addProperty("AppName", call.str("AppID"));
            data.addProperty("GiftUnreceivedNum", unclaimed);
            return ok(data);
        }
    }

    /** gift/receive/{id}: the account's key; a second claim is refused, the key stays in the list. */
    private Reply receiveGift(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        synchronized (this) {
            Item gift = items.get(parseId(call.rest));
            if (gift == null || !game(s.appId).gifts.contains(gift)) return refuse(PARAMETERS_ERROR, "礼包不存在");
            String key = state.newToken("").substring(0, 12).toUpperCase();
            Reply no = take(gift, s.account.sharkId, key);
            if (no != null) return no;
            JsonObject data = new JsonObject();
            data.addProperty("CDKey", key);
            return ok(data);
        }
    }

    /** blackvip/ad {AppID, AppKey, VersionCode}: the SVIP banner over the coupons, from the cheapest set on sale. */
    private Reply blackVipAd(Call call) {
        if (session(call) == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int cheapest = Integer.MAX_VALUE;
        for (int id = 1; GameEndpoints.vipSetPrice(id) >= 0; id++) cheapest = Math.min(cheapest, GameEndpoints.vipSetPrice(id));
        JsonObject banner = new JsonObject();
        banner.addProperty("Title", "开通SVIP");
        banner.addProperty("Content", "每月领取专属满减券");
        banner.addProperty("PriceText", "¥" + cheapest / 100);
        banner.addProperty("DiscountPriceText", "¥" + cheapest / 100 + "起开通");
        JsonObject data = new JsonObject();
        data.add("Banner", banner);
        return ok(data);
    }

    private static int parseId(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
