/*
 * Game-bar endpoints of the platform API stand-in on the game-service host (base_url), the paths
 * of com.mivarex.gamesdkapp.net.BSNetService: plain JSON bodies (its client encrypts nothing; the
 * pact header is not read here), the game token in the Token header, SharkResponse envelopes
 * {"Code": int, "Message", "Data"}. A claimed gift stays claimed: the same key comes back and the
 * stock went down by one.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

final class GameBarEndpoints {

    static final int PARAMETERS_ERROR = 1101;
    static final int LOGIN_EXPIRED = 3001;
    static final int GIFT_GONE = 5001;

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

    GameBarEndpoints(PlatformApiServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.register("/profile", BodyCipher.NONE, this::getProfile);
        server.register("/gamebar/gift/game/", BodyCipher.NONE, this::getGameGifts);
        server.register("/gamebar/gift/me/", BodyCipher.NONE, this::getMyGifts);
        server.register("/gamebar/gift/receive/", BodyCipher.NONE, this::receiveGift);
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
}
