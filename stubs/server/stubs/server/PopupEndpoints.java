/*
 * Popup endpoints of the platform API stand-in on the game-service host (base_url): the paths the
 * service windows' popup chain posts to through app.net.http.HttpClient (bodies keyed with the app
 * secret and the request's Timestamp, BodyCipher.PLATFORM; the game token in the Token header),
 * answered in HttpResult envelopes {"Code": int, "Message", "Data"}.
 * What the operators set up per game is the catalog below (banner, notice, marquee line, rank
 * battle, rebate coupons, a 7-day sign-in, gifts); what changes with the requests is kept here:
 * claimed gift keys and stock, sign-in days, notifications read.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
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

final class PopupEndpoints {

    static final int PARAMETERS_ERROR = 1101;
    static final int LOGIN_EXPIRED = 3001;
    static final int ALREADY_SIGNED = 5101;

    /** The sign-in awards, one a day: description. */
    private static final String[] SIGN_AWARDS = {"金币x10", "金币x20", "体力x10", "金币x30", "钻石x2", "体力x20", "钻石x5"};
    /** Rank notices a player gets: BizType -> text (0 own rank, 1 winnings, 2 everyone's ranking). */
    private static final String[] NOTICE_TEXTS = {"你在冲榜活动中排名第%d", "恭喜获得冲榜奖励：钻石x%d", "冲榜活动第%d轮已开始"};

    private final PlatformApiServer server;
    private final PlatformState state;
    /** the game's gifts and who claimed them: the game bar's records (BottomWindowEndpoints) */
    private final BottomWindowEndpoints gameBar;
    /** sharkId + appId -> the days signed and the last day signed */
    private final Map<String, Integer> signedDays = new HashMap<>();
    private final Map<String, LocalDate> lastSigned = new HashMap<>();
    /** sharkId -> ids of the notifications it has read */
    private final Map<String, Set<Integer>> readNotices = new HashMap<>();
    /** appId -> its number, which the catalog's ids derive from */
    private final Map<String, Integer> appNumbers = new HashMap<>();

    PopupEndpoints(PlatformApiServer server, BottomWindowEndpoints gameBar) {
        this.server = server;
        this.gameBar = gameBar;
        this.state = server.state;
    }

    void register() {
        server.register("/v2/getbanner", BodyCipher.PLATFORM, this::banner);
        server.register("/v2/getnotice", BodyCipher.PLATFORM, this::notice);
        server.register("/v2/gettrot", BodyCipher.PLATFORM, this::marquee);
        server.register("/v2/popup/couponswithgifts", BodyCipher.PLATFORM, this::couponsWithGifts);
        // the popup's gift claim is the game bar's /v2/gamebar/gift/receive/{id} (BottomWindowEndpoints)
        server.register("/v2/rankbattle", BodyCipher.PLATFORM, this::rankBattle);
        server.register("/v2/coupon/rebate", BodyCipher.PLATFORM, this::rebate);
        server.register("/v2/activity/sign", BodyCipher.PLATFORM, this::signIn);
        server.register("/v2/activity/sign/receive", BodyCipher.PLATFORM, this::signInReceive);
        server.register("/v2/notification", BodyCipher.PLATFORM, this::notifications);
        server.register("/v2/notification/read", BodyCipher.PLATFORM, this::readNotifications);
    }

    private static Reply ok(JsonElement data) {
        return Reply.json(PlatformApiServer.envelope(0, "", data));
    }

    private static Reply refuse(int code, String message) {
        return Reply.json(PlatformApiServer.envelope(code, message, null));
    }

    private GameSession session(Call call) {
        String token = call.header("Token");
        synchronized (state) {
            return token == null ? null : state.gameTokens.get(token);
        }
    }

    /** The game a request is about: AppID or AppId in the body, else the session's game. */
    private static String appOf(Call call, GameSession s) {
        String app = call.str("AppID").isEmpty() ? call.str("AppId") : call.str("AppID");
        return app.isEmpty() ? s.appId : app;
    }

    private synchronized int appNumber(String appId) {
        return appNumbers.computeIfAbsent(appId, a -> appNumbers.size() + 1);
    }

    private String page(String kind, int id) {
        return server.baseUrl() + "/web/" + kind + "/" + id;
    }

    /** VIP levels and their badges, as the operators set them up: level -> badge colour (ARGB). */
    private static final int[] VIP_BADGES = {0xFFB0BEC5, 0xFF8D6E63, 0xFF90A4AE, 0xFFFFC107, 0xFF42A5F5, 0xFFAB47BC};

    /** The system config's UpgradeConf: per level its badge (a solid PNG as a data URL) and open audit right. */
    static JsonArray vipUpgradeConf() {
        JsonArray levels = new JsonArray();
        for (int level = 1; level < VIP_BADGES.length; level++) {
            java.awt.image.BufferedImage badge = new java.awt.image.BufferedImage(96, 96, java.awt.image.BufferedImage.TYPE_INT_ARGB);
            java.awt.Graphics2D g = badge.createGraphics();
            g.setColor(new java.awt.Color(VIP_BADGES[level], true));
            g.fillOval(0, 0, 96, 96);
            g.dispose();
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(badge, "png", png);
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            JsonObject o = new JsonObject();
            o.addProperty("Id", 700 + level);
            o.addProperty("Level", level);
            o.addProperty("IconUrl", "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
            // from level 3 on an SVIP may open the audit
            o.addProperty("OpenAuthR", level >= 3 ? 1 : 0);
            levels.add(o);
        }
        return levels;
    }

    /** ReqBannerInfo -> BannerAdvertiseInfo: the game's banner, shown once a day, opening a page. */
    private Reply banner(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int id = 100 + appNumber(appOf(call, s));
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("HBanner", "");
        o.addProperty("VBanner", "");
        o.addProperty("LinkType", 9);
        o.addProperty("LinkTypeID", "9");
        o.addProperty("LinkUrl", page("banner", id));
        o.addProperty("LinkContent", "");
        o.addProperty("GameLink", "");
        o.addProperty("DeepLink", "");
        o.addProperty("DeepLinkPkgName", "");
        o.addProperty("Rate", 3);
        o.addProperty("UpdateAt", 0);
        o.addProperty("ExpiredEnd", System.currentTimeMillis() / 1000 + 86400);
        return ok(o);
    }

    /** ReqBannerInfo -> ArticleAdvertiseInfo: the game's notice, shown again once it is updated. */
    private Reply notice(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int id = 200 + appNumber(appOf(call, s));
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("Title", "更新公告");
        JsonArray content = new JsonArray();
        for (String[] line : new String[][]{{"text", "新版本已上线，欢迎" + s.account.nickname + "回来。"},
                {"text", "维护补偿已发放到邮箱。"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("Text", line[0]);
            item.addProperty("Value", line[1]);
            content.add(item);
        }
        o.add("Content", content);
        o.addProperty("Rate", 1);
        o.addProperty("UpdateAt", 0);
        o.addProperty("LinkType", 9);
        o.addProperty("LinkUrl", page("notice", id));
        o.addProperty("GameLink", "");
        o.addProperty("DeepLink", "");
        o.addProperty("DeepLinkPkgName", "");
        o.addProperty("Source", 0);
        o.addProperty("ExpiredEnd", System.currentTimeMillis() / 1000 + 86400);
        return ok(o);
    }

    /** ReqUserInfo -> MarqueeInfo: one scrolling line each time. */
    private Reply marquee(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int id = 300 + appNumber(appOf(call, s));
        JsonObject o = new JsonObject();
        o.addProperty("ID", id);
        o.addProperty("Content", "今晚20点开启双倍经验活动，" + s.account.nickname + "别错过");
        o.addProperty("ShowTime", 10);
        o.addProperty("Rate", 2);
        o.addProperty("LinkType", 9);
        o.addProperty("LinkTypeID", 9);
        o.addProperty("LinkUrl", page("marquee", id));
        o.addProperty("CanLink", true);
        o.addProperty("DeepLink", "");
        o.addProperty("DeepLinkPkgName", "");
        o.addProperty("UpdateAt", 0);
        o.addProperty("ExpiredEnd", System.currentTimeMillis() / 1000 + 86400);
        return ok(o);
    }

    private static JsonObject giftJson(BottomWindowEndpoints.Item g, String sharkId) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", g.id);
        o.addProperty("Title", g.title);
        o.addProperty("Content", g.content);
        o.addProperty("GiftLimit", g.stock);
        o.addProperty("GiftCount", g.stock + g.owners.size());
        o.addProperty("Remainder", g.stock > 0);
        String key = g.owners.get(sharkId);
        o.addProperty("CDKey", key == null ? "" : key);
        o.addProperty("GiftType", 1);
        o.addProperty("FilterLevel", 0);
        o.addProperty("Instruction", "在游戏设置-兑换码中输入");
        o.addProperty("ExpiredEnd", System.currentTimeMillis() / 1000 + 30 * 86400);
        return o;
    }

    /**
     * ReqUserInfo -> CouponAndGift: the coupons of the game's coupon centre this account can still
     * claim, and the game's gifts, each with the key this account claimed.
     */
    private Reply couponsWithGifts(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        JsonArray coupons = new JsonArray();
        JsonArray gifts = new JsonArray();
        synchronized (gameBar) {
            BottomWindowEndpoints.Game game = gameBar.game(appOf(call, s));
            for (BottomWindowEndpoints.Item c : game.coupons) {
                if (c.stock > 0 && !c.owners.containsKey(s.account.sharkId)) {
                    coupons.add(BottomWindowEndpoints.coupon(c, s.account.sharkId, false));
                }
            }
            for (BottomWindowEndpoints.Item g : game.gifts) {
                gifts.add(giftJson(g, s.account.sharkId));
            }
        }
        JsonObject o = new JsonObject();
        o.add("Coupons", coupons);
        o.add("Gifts", gifts);
        o.add("OfflineGifts", new JsonArray());
        return ok(o);
    }

    /** ReqUserInfo -> RankInfo: the running rank battle, this player's entry marked. */
    private Reply rankBattle(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int n = appNumber(appOf(call, s));
        JsonArray users = new JsonArray();
        String[] names = {"王者归来", s.account.nickname, "夜行者"};
        for (int i = 0; i < names.length; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("Nickname", names[i]);
            u.addProperty("UnionId", i == 1 ? s.account.sharkId : "U" + (n * 10 + i));
            u.addProperty("HeadImg", "");
            u.addProperty("IsCurrentRanking", i == 1);
            u.addProperty("AwardName", "钻石x" + (100 >> i));
            u.addProperty("AwardId", i + 1);
            u.addProperty("AwardType", 1);
            u.addProperty("AwardDesc", "第" + (i + 1) + "名奖励");
            u.addProperty("AwardIsReceive", false);
            users.add(u);
        }
        JsonObject o = new JsonObject();
        o.add("UserBattleRankInfo", users);
        o.addProperty("GameName", PlatformState.GAME_NAME);
        o.addProperty("StartTime", LocalDate.now().minusDays(1) + " 00:00:00");
        o.addProperty("EndTime", LocalDate.now().plusDays(6) + " 23:59:59");
        o.addProperty("RemainingTime", 6 * 86400);
        o.addProperty("ActivityUserCount", 1000 + users.size());
        o.addProperty("Description", "充值冲榜，前三名得钻石");
        o.addProperty("ActId", 400 + n);
        o.addProperty("LastComputeTime", LocalDate.now() + " 08:00:00");
        return ok(o);
    }

    /** {AppId} -> ConsumerRebateBean: the rebate activity and its coupons. */
    private Reply rebate(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int n = appNumber(appOf(call, s));
        long now = System.currentTimeMillis() / 1000;
        JsonArray coupons = new JsonArray();
        // use type, CouponDiscount, threshold (fen): type 2 takes the discount in fen off, type 1
        // leaves the discount in tenths of the price
        int[][] kinds = {{2, 600, 3000}, {1, 85, 9800}};
        for (int i = 0; i < kinds.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("ID", 5000 + n * 10 + i);
            c.addProperty("CouponTitle", "消费返利券");
            c.addProperty("CouponAmount", kinds[i][2]);
            c.addProperty("CouponDiscount", kinds[i][1]);
            c.addProperty("CouponRuleType", 1);
            c.addProperty("CouponUseType", kinds[i][0]);
            c.addProperty("CouponScopeType", 1);
            c.addProperty("Condition", "满" + kinds[i][2] / 100 + "元可用");
            c.addProperty("CouponDesc", "本游戏内充值可用");
            c.addProperty("ExpiredStart", now);
            c.addProperty("ExpiredEnd", now + 7 * 86400);
            coupons.add(c);
        }
        JsonObject o = new JsonObject();
        o.addProperty("ActivityId", 500 + n);
        o.addProperty("ActName", "消费返利");
        o.addProperty("ActDesc", "活动期间充值即返优惠券");
        o.addProperty("StartAt", now - 86400);
        o.addProperty("EndAt", now + 6 * 86400);
        o.addProperty("LeftTime", 6 * 86400);
        o.add("Coupons", coupons);
        return ok(o);
    }

    private JsonObject signInBean(GameSession s, String appId) {
        String who = s.account.sharkId + "|" + appId;
        int days = signedDays.getOrDefault(who, 0);
        boolean today = LocalDate.now().equals(lastSigned.get(who));
        JsonArray awards = new JsonArray();
        for (int i = 0; i < SIGN_AWARDS.length; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("Title", "");
            a.addProperty("ImgUrl", "");
            // 2 collected, 3 to collect today, 1 still to come
            a.addProperty("Status", i < days ? 2 : i == days && !today ? 3 : 1);
            a.addProperty("ResourceBatch", "B" + (i + 1));
            a.addProperty("ResourceDesc", SIGN_AWARDS[i]);
            awards.add(a);
        }
        JsonObject o = new JsonObject();
        o.addProperty("ActTitle", "七日签到");
        o.addProperty("ActToken", "SIGN-" + appNumber(appId));
        o.addProperty("ActDesc", "连续签到领取奖励");
        o.addProperty("ActStartAt", System.currentTimeMillis() / 1000 - 86400);
        o.addProperty("ActEndAt", System.currentTimeMillis() / 1000 + 6 * 86400);
        o.addProperty("IsReceived", today);
        o.add("AwardList", awards);
        return o;
    }

    /** {AppId} -> DailySignInBean: the days this account signed, today's award to collect. */
    private Reply signIn(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        synchronized (this) {
            return ok(signInBean(s, appOf(call, s)));
        }
    }

    /** {ActToken, ResourceBatch, AppId}: collects today's award; a second claim the same day is refused. */
    private Reply signInReceive(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        String appId = appOf(call, s);
        String who = s.account.sharkId + "|" + appId;
        synchronized (this) {
            if (!call.str("ActToken").equals("SIGN-" + appNumber(appId))) return refuse(PARAMETERS_ERROR, "活动不存在");
            if (LocalDate.now().equals(lastSigned.get(who))) return refuse(ALREADY_SIGNED, "今天已经签到过了");
            int days = signedDays.getOrDefault(who, 0);
            if (days >= SIGN_AWARDS.length || !call.str("ResourceBatch").equals("B" + (days + 1))) {
                return refuse(PARAMETERS_ERROR, "奖励不可领取");
            }
            signedDays.put(who, days + 1);
            lastSigned.put(who, LocalDate.now());
            JsonObject o = new JsonObject();
            o.addProperty("ResourceDesc", SIGN_AWARDS[days]);
            return ok(o);
        }
    }

    /** {AppID, BizType} -> RankNotification: this player's unread notices of that kind. */
    private Reply notifications(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        int type = call.num("BizType");
        if (type < 0 || type >= NOTICE_TEXTS.length) return refuse(PARAMETERS_ERROR, "BizType不支持");
        int n = appNumber(appOf(call, s));
        int id = 6000 + n * 10 + type;
        JsonArray messages = new JsonArray();
        synchronized (this) {
            if (!readNotices.getOrDefault(s.account.sharkId, new HashSet<>()).contains(id)) {
                JsonObject m = new JsonObject();
                m.addProperty("ID", id);
                m.addProperty("Message", String.format(NOTICE_TEXTS[type], 2 + type));
                m.addProperty("IsJump", true);
                // each notice links to the rank battle page (LinkType 14)
                m.addProperty("JumpType", 14);
                m.addProperty("ShowTime", 5);
                m.addProperty("ExpiredEnd", (int) (System.currentTimeMillis() / 1000 + 86400));
                messages.add(m);
            }
        }
        JsonObject o = new JsonObject();
        o.add("Messages", messages);
        return ok(o);
    }

    /** {NotificationIds} -> marks them read for this player. */
    private Reply readNotifications(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        JsonElement ids = call.body.get("NotificationIds");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) return refuse(PARAMETERS_ERROR, "缺少通知ID");
        synchronized (this) {
            Set<Integer> read = readNotices.computeIfAbsent(s.account.sharkId, k -> new HashSet<>());
            for (JsonElement id : ids.getAsJsonArray()) read.add(id.getAsInt());
        }
        JsonObject o = new JsonObject();
        o.add("Messages", new JsonArray());
        return ok(o);
    }
}
