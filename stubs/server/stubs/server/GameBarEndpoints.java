/*
 * Game-bar endpoints of the platform API stand-in on the game-service host (base_url), the paths
 * of com.mivarex.gamesdkapp.net.BSNetService: plain JSON bodies (its client encrypts nothing; the
 * pact header is not read here), the game token in the Token header, SharkResponse envelopes
 * {"Code": int, "Message", "Data"}. A claimed gift stays claimed: the same key comes back and the
 * stock went down by one. The panel's topics, its red dots, the operator's marquee, notice, banner and
 * exit promotion, activities, coupons (per game and for all games, received, exchanged by code),
 * booked games and the paid orders come from the state too: what a call changes, the next one sees.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.server.PlatformApiServer.BodyCipher;
import stubs.server.PlatformApiServer.Call;
import stubs.server.PlatformApiServer.Reply;
import stubs.server.PlatformState.GameSession;

final class GameBarEndpoints {

    static final int PARAMETERS_ERROR = 1101;
    static final int LOGIN_EXPIRED = 3001;
    static final int GIFT_GONE = 5001;
    static final int COUPON_TAKEN = 5002;
    static final int CODE_INVALID = 5003;
    /** an order that went through; PlatformState.Order itself never gets there */
    static final int ORDER_PAID = 1;

    /** The panel's topics: name and type (101 activities, 102 gifts, 103 prize mall, 104 feedback, 105 VIP). */
    private static final Object[][] TOPICS = {
            {"福利活动", 101}, {"礼包", 102}, {"积分商城", 103}, {"反馈", 104}, {"会员", 105},
    };
    /**
     * The coupons every game offers: title, use type (1 a discount in tenths, 2 cash in fen), that
     * discount, rule type (1 from a threshold, 2 none), the threshold in fen, scope (1 this game,
     * 2 all games).
     */
    private static final Object[][] COUPON_KINDS = {
            {"满10减2元", 2, 200, 1, 1000, 1},
            {"9折券", 1, 90, 2, 0, 1},
            {"全平台满30减5元", 2, 500, 1, 3000, 2},
    };
    /** Activities of every game: title. */
    private static final String[] ACTIVITIES = {"新服开启 冲级赢大奖", "周末双倍经验"};
    private static final long DAY_MS = 24L * 3600 * 1000;

    private static final class Coupon {
        final int id;
        final String appId;
        final String title;
        final int useType;
        final int discount;
        final int ruleType;
        final int threshold;
        final int scope;
        final long start = System.currentTimeMillis() / 1000;
        final long end = start + 30 * 24 * 3600;

        Coupon(int id, String appId, Object[] kind) {
            this.id = id;
            this.appId = appId;
            this.title = (String) kind[0];
            this.useType = (Integer) kind[1];
            this.discount = (Integer) kind[2];
            this.ruleType = (Integer) kind[3];
            this.threshold = (Integer) kind[4];
            this.scope = (Integer) kind[5];
        }
    }

    /** The gifts every game offers: title, content, stock. */
    private static final Object[][] GIFT_KINDS = {
            {"新手礼包", "金币x100，体力x20", 100},
            {"每日礼包", "金币x20", 500},
            {"会员礼包", "钻石x10", 50},
    };

    private static final class Gift {
        final int id;
        final String appId;
        final String title;
        final String content;
        int stock;
        /** sharkId -> the key that account claimed */
        final Map<String, String> keys = new LinkedHashMap<>();

        Gift(int id, String appId, String title, String content, int stock) {
            this.id = id;
            this.appId = appId;
            this.title = title;
            this.content = content;
            this.stock = stock;
        }
    }

    private final PlatformApiServer server;
    private final PlatformState state;
    /** appId -> its gifts, made on the first request about the game */
    private final Map<String, List<Gift>> giftsByApp = new HashMap<>();
    private final Map<Integer, Gift> giftsById = new HashMap<>();
    /** appId -> its coupons (scope 1), made on the first request about the game; scope 2 ones sit in allGames */
    private final Map<String, List<Coupon>> couponsByApp = new HashMap<>();
    private final List<Coupon> allGamesCoupons = new ArrayList<>();
    private final Map<Integer, Coupon> couponsById = new HashMap<>();
    /** sharkId -> ids of the coupons the account holds */
    private final Map<String, Set<Integer>> heldCoupons = new HashMap<>();
    /** sharkId + "/" + appId -> the dot types the account opened */
    private final Map<String, Set<Integer>> openedDots = new HashMap<>();

    GameBarEndpoints(PlatformApiServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.register("/profile", BodyCipher.NONE, this::getProfile);
        server.register("/gamebar/gift/game/", BodyCipher.NONE, this::getGameGifts);
        server.register("/gamebar/gift/me/", BodyCipher.NONE, this::getMyGifts);
        server.register("/gamebar/gift/receive/", BodyCipher.NONE, this::receiveGift);
        server.register("/gamebar/topic/v2", BodyCipher.NONE, this::getTopics);
        server.register("/gamebar/messagedot/receive", BodyCipher.NONE, this::receiveDot);
        server.register("/gettrot", BodyCipher.NONE, call -> getNotice(call, "trot"));
        server.register("/getnotice", BodyCipher.NONE, call -> getNotice(call, "notice"));
        server.register("/getbanner", BodyCipher.NONE, call -> getNotice(call, "banner"));
        server.register("/exitoperate/v2", BodyCipher.NONE, this::getExitPromotion);
        server.register("/getcertification", BodyCipher.NONE, this::getCertification);
        server.register("/gamebar/act/list/", BodyCipher.NONE, this::getActivities);
        server.register("/gamebar/coupon/me/", BodyCipher.NONE, this::getMyCoupons);
        server.register("/gamebar/coupon/all/", BodyCipher.NONE, this::getAllCoupons);
        server.register("/gamebar/coupon/receive/", BodyCipher.NONE, this::receiveCoupon);
        server.register("/gamebar/coupon/exchange", BodyCipher.NONE, this::exchangeCoupon);
        server.register("/gamebar/subscribe/", BodyCipher.NONE, this::getBookedGames);
        server.register("/gamebar/consume/", BodyCipher.NONE, this::getPaidOrders);
    }

    static Reply ok(JsonElement data) {
        return Reply.json(PlatformApiServer.envelope(0, "", data));
    }

    static Reply refuse(int code, String message) {
        return Reply.json(PlatformApiServer.envelope(code, message, null));
    }

    private GameSession session(Call call) {
        String token = call.header("Token");
        synchronized (state) {
            return token == null ? null : state.gameTokens.get(token);
        }
    }

    /** Token, UserInfo -> UserProfile of the session's account. */
    private Reply getProfile(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        JsonObject o = new JsonObject();
        o.addProperty("Token", s.token);
        o.addProperty("UID", s.account.uid);
        o.addProperty("Session", s.session);
        o.addProperty("CertificationType", 1);
        o.addProperty("IsCertified", false);
        o.addProperty("CanLogin", true);
        o.addProperty("AntiIndulgenceMsg", "");
        o.addProperty("Interval", 0);
        o.addProperty("HsId", s.account.sharkId);
        o.addProperty("HeadImg", "");
        o.addProperty("NickName", s.account.nickname);
        o.addProperty("NextLevelExp", 100);
        o.addProperty("VipLevel", 0);
        o.addProperty("CertStatus", 0);
        return ok(o);
    }

    /** /gamebar/gift/game/{start}/{limit}, Token, UserInfo {AppID} -> GiftList of the game. */
    private Reply getGameGifts(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int[] range = range(call.rest);
        if (range == null || call.str("AppID").isEmpty()) return refuse(PARAMETERS_ERROR, "参数错误");
        synchronized (this) {
            return ok(giftList(giftsOf(call.str("AppID")), s.account.sharkId, range, false));
        }
    }

    /** /gamebar/gift/me/{start}/{limit}, Token -> GiftList of the gifts this account claimed. */
    private Reply getMyGifts(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int[] range = range(call.rest);
        if (range == null) return refuse(PARAMETERS_ERROR, "参数错误");
        synchronized (this) {
            return ok(giftList(new ArrayList<>(giftsById.values()), s.account.sharkId, range, true));
        }
    }

    /** /gamebar/gift/receive/{id}, Token -> GiftKey; a second claim returns the same key. */
    private Reply receiveGift(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        synchronized (this) {
            Gift gift;
            try {
                gift = giftsById.get(Integer.parseInt(call.rest));
            } catch (NumberFormatException e) {
                gift = null;
            }
            if (gift == null) return refuse(PARAMETERS_ERROR, "礼包不存在");
            String key = gift.keys.get(s.account.sharkId);
            if (key == null) {
                if (gift.stock <= 0) return refuse(GIFT_GONE, "礼包已领完");
                gift.stock--;
                key = state.newToken("").substring(0, 12).toUpperCase();
                gift.keys.put(s.account.sharkId, key);
            }
            JsonObject data = new JsonObject();
            data.addProperty("CDKey", key);
            return ok(data);
        }
    }

    /** "start/limit" -> {start, limit}; start counts from 0. */
    static int[] range(String rest) {
        String[] parts = rest.split("/");
        try {
            int start = Integer.parseInt(parts[0]);
            int limit = Integer.parseInt(parts[1]);
            return start < 0 || limit < 1 ? null : new int[]{start, limit};
        } catch (RuntimeException e) {
            return null;
        }
    }

    private List<Gift> giftsOf(String appId) {
        return giftsByApp.computeIfAbsent(appId, id -> {
            List<Gift> list = new ArrayList<>();
            for (Object[] kind : GIFT_KINDS) {
                Gift gift = new Gift(Integer.parseInt(state.nextNumber("")), id, (String) kind[0],
                        (String) kind[1], (Integer) kind[2]);
                list.add(gift);
                giftsById.put(gift.id, gift);
            }
            return list;
        });
    }

    private static JsonObject giftList(List<Gift> gifts, String sharkId, int[] range, boolean claimedOnly) {
        JsonArray array = new JsonArray();
        int index = 0;
        for (Gift gift : gifts) {
            String key = gift.keys.get(sharkId);
            if (claimedOnly && key == null) continue;
            if (index++ < range[0] || array.size() >= range[1]) continue;
            JsonObject o = new JsonObject();
            o.addProperty("GiftLimit", gift.stock);
            o.addProperty("ID", gift.id);
            o.addProperty("Title", gift.title);
            o.addProperty("Content", gift.content);
            o.addProperty("Remainder", gift.stock > 0);
            o.addProperty("CDKey", key == null ? "" : key);
            o.addProperty("AppIcon", "");
            o.addProperty("ExpiredEnd", 0L);
            o.addProperty("GiftType", 0);
            array.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("Gifts", array);
        return data;
    }

    /** Token, UserInfo {AppID} -> FeaturesInfo: the topics and the red dots of the game's panel. */
    private Reply getTopics(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        if (call.str("AppID").isEmpty()) return refuse(PARAMETERS_ERROR, "参数错误");
        String appId = call.str("AppID");
        JsonArray topics = new JsonArray();
        for (Object[] topic : TOPICS) {
            JsonObject o = new JsonObject();
            o.addProperty("Name", (String) topic[0]);
            o.addProperty("Icon", "");
            o.addProperty("Type", (Integer) topic[1]);
            o.addProperty("Url", (Integer) topic[1] == 105 ? server.baseUrl() + "/blackvip/page?appId=" + appId : "");
            topics.add(o);
        }
        JsonArray dots = new JsonArray();
        synchronized (this) {
            Set<Integer> opened = openedDots.getOrDefault(s.account.sharkId + "/" + appId, new HashSet<>());
            boolean couponWaits = false;
            for (Coupon c : couponsOf(appId)) couponWaits |= !holds(s, c.id);
            for (Coupon c : allGamesCoupons) couponWaits |= !holds(s, c.id);
            boolean giftWaits = false;
            for (Gift g : giftsOf(appId)) giftWaits |= g.stock > 0 && !g.keys.containsKey(s.account.sharkId);
            boolean coupons = couponWaits && !opened.contains(0);
            boolean gifts = giftWaits && !opened.contains(1);
            dots.add(dot(appId, 0, coupons));
            dots.add(dot(appId, 1, gifts));
            // the ball's own dot: something in the panel waits
            dots.add(dot(appId, 2, coupons || gifts));
        }
        JsonObject data = new JsonObject();
        data.add("Topics", topics);
        data.add("MessageDots", dots);
        return ok(data);
    }

    private static JsonObject dot(String appId, int type, boolean show) {
        JsonObject o = new JsonObject();
        o.addProperty("UnionId", appId + "-" + type);
        o.addProperty("DotType", type);
        o.addProperty("Show", show);
        return o;
    }

    /** Token, ReceiveDot {DotType} -> {}: the account opened that part of the game's panel. */
    private Reply receiveDot(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        if (!call.body.has("DotType")) return refuse(PARAMETERS_ERROR, "参数错误");
        synchronized (this) {
            openedDots.computeIfAbsent(s.account.sharkId + "/" + s.appId, k -> new HashSet<>()).add(call.num("DotType"));
        }
        return ok(new JsonObject());
    }

    /**
     * Token, {AppID} -> what the operator published for the game: "trot" MarqueeInfo, "notice"
     * AdvertiseInfo, "banner" HugeAdvertiseInfo. Each is published on the first request about the
     * game; UpdateAt is when it was published, in seconds. Rate: 1 once per update, 2 every
     * time, 3 once a day.
     */
    private Reply getNotice(Call call, String kind) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        String appId = call.str("AppID");
        if (appId.isEmpty()) return refuse(PARAMETERS_ERROR, "参数错误");
        synchronized (state) {
            return ok(state.gameBarNotices.computeIfAbsent(appId + "/" + kind, k -> publish(kind)).deepCopy());
        }
    }

    private JsonObject publish(String kind) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", Integer.parseInt(state.nextNumber("")));
        o.addProperty("UpdateAt", System.currentTimeMillis() / 1000);
        o.addProperty("ExpiredEnd", (System.currentTimeMillis() + 7 * DAY_MS) / 1000);
        o.addProperty("DeepLink", "");
        o.addProperty("DeepLinkPkgName", "");
        o.addProperty("LinkUrl", "");
        o.addProperty("GameLink", "");
        switch (kind) {
            case "trot":
                o.addProperty("Content", "新版本上线，登录即领礼包，详情点此查看");
                o.addProperty("CanLink", true);
                o.addProperty("ShowTime", 3);
                o.addProperty("Rate", 1);
                o.addProperty("LinkType", 8);
                o.addProperty("LinkTypeID", 0);
                break;
            case "notice":
                o.addProperty("Title", "公告");
                JsonArray content = new JsonArray();
                JsonObject line = new JsonObject();
                line.addProperty("Text", "text");
                line.addProperty("Value", "今晚 0 点至 2 点停服维护，维护后发放补偿。");
                content.add(line);
                o.add("Content", content);
                o.addProperty("Source", 1);
                o.addProperty("Rate", 3);
                o.addProperty("LinkType", 7);
                break;
            default:
                o.addProperty("HBanner", "");
                o.addProperty("VBanner", "");
                o.addProperty("LinkType", 8);
                o.addProperty("LinkContent", "");
                o.addProperty("LinkTypeID", "0");
                o.addProperty("Rate", 1);
        }
        return o;
    }

    /**
     * Token, {AppID} -> PromoteInfo: the games promoted to a player who leaves this game. Type
     * follows their count: 0 none, 1 one game, 2 several.
     */
    Reply getExitPromotion(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        String appId = call.str("AppID");
        if (appId.isEmpty()) return refuse(PARAMETERS_ERROR, "参数错误");
        JsonArray images;
        synchronized (state) {
            images = state.exitPromotions.computeIfAbsent(appId, id -> {
                JsonArray list = new JsonArray();
                for (String name : new String[]{"星海远征", "山海奇缘"}) {
                    JsonObject o = new JsonObject();
                    o.addProperty("Image", "");
                    o.addProperty("AppName", name);
                    o.addProperty("Url", "");
                    o.addProperty("GameLink", server.baseUrl() + "/game/" + state.nextNumber(""));
                    o.addProperty("LinkType", 1);
                    list.add(o);
                }
                return list;
            }).deepCopy();
        }
        JsonObject data = new JsonObject();
        data.add("Images", images);
        data.addProperty("Type", Math.min(images.size(), 2));
        data.addProperty("Rate", 2);
        data.addProperty("UpdatedAt", 0L);
        data.addProperty("ID", appId.hashCode() & 0xffff);
        return ok(data);
    }

    /** Token -> CertifyInfo of the account, as its real-name page certified it (WebEndpoints.certify). */
    Reply getCertification(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        Integer age = state.certifiedAges.get(s.account.sharkId);
        String[] id = state.certifiedIds.get(s.account.sharkId);
        JsonObject data = new JsonObject();
        data.addProperty("IsCertified", age != null);
        data.addProperty("Age", age == null ? 0 : age);
        data.addProperty("CertStatus", age == null ? 0 : 1);
        if (id != null) {
            data.addProperty("Name", id[0]);
            data.addProperty("Identity", id[1]);
        }
        return ok(data);
    }

    /** /gamebar/act/list/{start}/{limit}, Token, {AppID} -> ActivityList of the game. */
    Reply getActivities(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int[] range = range(call.rest);
        if (range == null || call.str("AppID").isEmpty()) return refuse(PARAMETERS_ERROR, "参数错误");
        JsonArray list = new JsonArray();
        for (int i = range[0]; i < ACTIVITIES.length && list.size() < range[1]; i++) {
            JsonObject o = new JsonObject();
            int feedId = Math.abs((call.str("AppID") + i).hashCode() % 100000);
            o.addProperty("FeedID", feedId);
            o.addProperty("Title", ACTIVITIES[i]);
            o.addProperty("BigBg", "");
            o.addProperty("MidBg", "");
            o.addProperty("ExpiredEnd", (System.currentTimeMillis() + 7 * DAY_MS) / 1000);
            o.addProperty("GameLink", server.baseUrl() + "/act/" + feedId);
            o.addProperty("LinkType", 1);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("List", list);
        return ok(data);
    }

    /** /gamebar/coupon/me/{start}/{limit}, Token -> SaleList of the coupons the account holds. */
    private Reply getMyCoupons(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int[] range = range(call.rest);
        if (range == null) return refuse(PARAMETERS_ERROR, "参数错误");
        synchronized (this) {
            List<Coupon> held = new ArrayList<>();
            for (int id : heldCoupons.getOrDefault(s.account.sharkId, new HashSet<>())) held.add(couponsById.get(id));
            return ok(saleList(held, s, range));
        }
    }

    /** gamebar/coupon/all/{start}/{limit}, Token, RangeUserInfo {AppID, Range} -> SaleList: Range 1 this game's coupons, 2 those for all games. */
    private Reply getAllCoupons(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int[] range = range(call.rest);
        int scope = call.num("Range");
        if (range == null || call.str("AppID").isEmpty() || scope < 1 || scope > 2) {
            return refuse(PARAMETERS_ERROR, "参数错误");
        }
        synchronized (this) {
            List<Coupon> offered = couponsOf(call.str("AppID"));
            return ok(saleList(scope == 1 ? offered : allGamesCoupons, s, range));
        }
    }

    /** /gamebar/coupon/receive/{id}, Token -> {}: the account now holds the coupon; a second time is refused. */
    private Reply receiveCoupon(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        synchronized (this) {
            Coupon coupon;
            try {
                coupon = couponsById.get(Integer.parseInt(call.rest));
            } catch (NumberFormatException e) {
                coupon = null;
            }
            if (coupon == null) return refuse(PARAMETERS_ERROR, "优惠券不存在");
            if (!heldCoupons.computeIfAbsent(s.account.sharkId, k -> new HashSet<>()).add(coupon.id)) {
                return refuse(COUPON_TAKEN, "已领取过该优惠券");
            }
            return ok(new JsonObject());
        }
    }

    /** Token, ExchangeSaleInfo {CDKey} -> SaleInfo: a code handed out for a game grants one coupon of it, once. */
    private Reply exchangeCoupon(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        String appId;
        synchronized (state) {
            appId = state.couponCodes.remove(call.str("CDKey").trim().toUpperCase());
        }
        if (appId == null) return refuse(CODE_INVALID, "兑换码无效");
        synchronized (this) {
            Coupon coupon = new Coupon(Integer.parseInt(state.nextNumber("")), appId, new Object[]{"兑换券 满20减5元", 2, 500, 1, 2000, 1});
            couponsOf(appId);
            couponsById.put(coupon.id, coupon);
            heldCoupons.computeIfAbsent(s.account.sharkId, k -> new HashSet<>()).add(coupon.id);
            return ok(saleInfo(coupon, s));
        }
    }

    /** /gamebar/subscribe/{start}/{limit}, Token -> BookGameList of the games the account booked. */
    Reply getBookedGames(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int[] range = range(call.rest);
        if (range == null) return refuse(PARAMETERS_ERROR, "参数错误");
        JsonArray games = new JsonArray();
        synchronized (state) {
            JsonArray booked = state.bookedGames.getOrDefault(s.account.sharkId, new JsonArray());
            for (int i = range[0]; i < booked.size() && games.size() < range[1]; i++) games.add(booked.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.add("Games", games);
        return ok(data);
    }

    /** /gamebar/consume/{start}/{limit}, Token -> PayList of the account's paid orders, newest first. */
    Reply getPaidOrders(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int[] range = range(call.rest);
        if (range == null) return refuse(PARAMETERS_ERROR, "参数错误");
        JsonArray orders = new JsonArray();
        int index = 0;
        synchronized (state) {
            // ordersOf lists them oldest first: reversed, then by when each went through
            List<PlatformState.Order> paid = state.ordersOf(s.account.uid);
            java.util.Collections.reverse(paid);
            paid.sort((a, b) -> Long.compare(state.orderPaidAt.getOrDefault(b.payOrderNo, 0L), state.orderPaidAt.getOrDefault(a.payOrderNo, 0L)));
            for (PlatformState.Order order : paid) {
                if (order.status != ORDER_PAID) continue;
                if (index++ < range[0] || orders.size() >= range[1]) continue;
                JsonObject o = new JsonObject();
                o.addProperty("PayOrderNo", order.payOrderNo);
                o.addProperty("TotalAmount", order.totalAmount - order.discountAmount);
                o.addProperty("ProductBody", order.outTradeNo);
                o.addProperty("PaySuccTime", state.orderPaidAt.getOrDefault(order.payOrderNo, 0L));
                o.addProperty("AppIcon", "");
                o.addProperty("AppName", PlatformState.GAME_NAME);
                orders.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("Orders", orders);
        return ok(data);
    }

    private boolean holds(GameSession s, int couponId) {
        return heldCoupons.getOrDefault(s.account.sharkId, new HashSet<>()).contains(couponId);
    }

    private List<Coupon> couponsOf(String appId) {
        return couponsByApp.computeIfAbsent(appId, id -> {
            List<Coupon> list = new ArrayList<>();
            for (Object[] kind : COUPON_KINDS) {
                Coupon coupon = new Coupon(Integer.parseInt(state.nextNumber("")), id, kind);
                if (coupon.scope == 1) list.add(coupon);
                else allGamesCoupons.add(coupon);
                couponsById.put(coupon.id, coupon);
            }
            return list;
        });
    }

    private JsonObject saleList(List<Coupon> coupons, GameSession s, int[] range) {
        JsonArray array = new JsonArray();
        for (int i = range[0]; i < coupons.size() && array.size() < range[1]; i++) {
            array.add(saleInfo(coupons.get(i), s));
        }
        JsonObject data = new JsonObject();
        data.add("Coupons", array);
        return data;
    }

    private JsonObject saleInfo(Coupon c, GameSession s) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", c.id);
        o.addProperty("CouponTitle", c.title);
        o.addProperty("ExpiredStart", c.start);
        o.addProperty("ExpiredEnd", c.end);
        o.addProperty("CouponUseType", c.useType);
        o.addProperty("CouponRuleType", c.ruleType);
        o.addProperty("CouponAmount", c.threshold);
        o.addProperty("CouponDiscount", c.discount);
        o.addProperty("CouponScopeType", c.scope);
        o.addProperty("IsReceived", holds(s, c.id));
        o.addProperty("Used", false);
        o.addProperty("InPackage", false);
        o.add("Games", new JsonArray());
        return o;
    }
}
