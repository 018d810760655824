/*
 * Game-service host of the platform API stand-in (base_url): the endpoints of
 * app.gamesdk.network.GameApi.GameService. Bodies are keyed with the app secret
 * (BodyCipher.PLATFORM); the answers are WebServiceResult envelopes {"Code": "0", "Message", "Data"}.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.PlatformApiServer.BodyCipher;
import stubs.server.PlatformApiServer.Call;
import stubs.server.PlatformApiServer.Reply;
import stubs.server.PlatformState.GameSession;
import stubs.server.PlatformState.Grant;

final class GameEndpoints {

    static final String PARAMETERS_ERROR = "1101";
    static final String NOT_LOGIN = "1111";
    static final String LOGIN_EXPIRED = "3001";

    /** The membership sets on sale: id, title, type, price and months, prices in fen; type 4 renews monthly. */
    private static final Object[][] VIP_SETS = {
            {1, "月卡会员", 1, 3000, 1},
            {2, "季卡会员", 2, 8000, 3},
            {3, "年卡会员", 3, 28800, 12},
            {4, "连续包月会员", 4, 2500, 1},
    };

    /** The price of a set on sale, -1 for no such set. */
    static int vipSetPrice(int setId) {
        for (Object[] set : VIP_SETS) {
            if ((Integer) set[0] == setId) return (Integer) set[3];
        }
        return -1;
    }

    /** Set types 4 to 6 renew by an auto-renew contract. */
    static boolean isRenewalSet(int setId) {
        for (Object[] set : VIP_SETS) {
            if ((Integer) set[0] == setId) return (Integer) set[2] >= 4 && (Integer) set[2] <= 6;
        }
        return false;
    }

    private final PlatformApiServer server;
    private final PlatformState state;

    GameEndpoints(PlatformApiServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.register("/v2/login", BodyCipher.PLATFORM, this::login);
        server.register("/v2/fastlogin", BodyCipher.PLATFORM, this::fastLogin);
        server.register("/v2/profile", BodyCipher.PLATFORM, this::userProfile);
        server.register("/v2/blackvip/sets", BodyCipher.PLATFORM, this::vipSets);
    }

    private static Reply ok(JsonElement data) {
        return Reply.json(PlatformApiServer.envelope("0", "", data));
    }

    private static Reply refuse(String code, String message) {
        return Reply.json(PlatformApiServer.envelope(code, message, null));
    }

    /** LoginReq {AuthCode, AppID, AppKey} -> LoginInfo: spends an auth code issued to this game. */
    private Reply login(Call call) {
        String appId = call.str("AppID");
        Grant grant;
        synchronized (state) {
            grant = state.authCodes.get(call.str("AuthCode"));
            if (grant != null && grant.clientId.equals(appId)) state.authCodes.remove(call.str("AuthCode"));
        }
        if (grant == null || !grant.clientId.equals(appId)) return refuse(NOT_LOGIN, "授权码无效");
        return ok(loginInfo(newSession(grant.account, appId)));
    }

    /** Token header + FastLoginReq {AppID} -> LoginInfo: a new session from a game token. */
    private Reply fastLogin(Call call) {
        GameSession old = session(call);
        if (old == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        if (!old.appId.equals(call.str("AppID"))) return refuse(PARAMETERS_ERROR, "AppID不匹配");
        return ok(loginInfo(newSession(old.account, old.appId)));
    }

    /** Token header -> UserProfileX. */
    private Reply userProfile(Call call) {
        GameSession s = session(call);
        if (s == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        JsonObject data = new JsonObject();
        data.addProperty("UID", s.account.uid);
        data.addProperty("HsID", s.account.sharkId);
        data.addProperty("HeadImg", "");
        data.addProperty("Nickname", s.account.nickname);
        data.addProperty("VipLevel", 0);
        data.addProperty("ExpCount", 0);
        data.addProperty("NextLevelExp", 100);
        data.addProperty("IsBlackvip", false);
        data.addProperty("CertStatus", 0);
        data.addProperty("IsAffinityAccount", false);
        // the VIP level the account reached, and whether its upgrade is yet to be told
        int[] vip = state.vipUpgradeToTell(s.account.sharkId);
        data.addProperty("VipLevel", vip[0]);
        data.addProperty("IsVipUpgrade", vip[1] == 1);
        return ok(data);
    }

    /** (Token header) -> VipSetsResp: the sets on sale; the price per month is worked out per set. */
    private Reply vipSets(Call call) {
        if (call.header("Token") != null && session(call) == null) return refuse(LOGIN_EXPIRED, "登录已过期");
        JsonArray sets = new JsonArray();
        for (Object[] set : VIP_SETS) {
            JsonObject o = new JsonObject();
            int price = (Integer) set[3];
            o.addProperty("SetId", (Integer) set[0]);
            o.addProperty("SetTitle", (String) set[1]);
            o.addProperty("SetType", (Integer) set[2]);
            o.addProperty("Price", price);
            o.addProperty("DiscountPrice", price);
            o.addProperty("DiscountAmount", 0);
            o.addProperty("AvgMonthPrice", price / (Integer) set[4]);
            o.addProperty("DiscountType", 0);
            o.addProperty("DiscountCountdowns", 0);
            sets.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("Sets", sets);
        data.addProperty("ThresholdCouponCount", 0);
        data.addProperty("ThresholdCouponAmount", 0);
        return ok(data);
    }

    private GameSession session(Call call) {
        String token = call.header("Token");
        synchronized (state) {
            return token == null ? null : state.gameTokens.get(token);
        }
    }

    private GameSession newSession(PlatformState.Account account, String appId) {
        synchronized (state) {
            GameSession s = new GameSession(account, appId, state.newToken("G"), state.newToken("T"));
            state.gameTokens.put(s.token, s);
            return s;
        }
    }

    private JsonObject loginInfo(GameSession s) {
        JsonObject o = new JsonObject();
        o.addProperty("CanLogin", true);
        o.addProperty("AntiIndulgenceMsg", "");
        o.addProperty("Interval", 0);
        o.addProperty("HsID", s.account.sharkId);
        o.addProperty("HeadImg", "");
        o.addProperty("Nickname", s.account.nickname);
        o.addProperty("UID", s.account.uid);
        o.addProperty("Session", s.session);
        o.addProperty("Token", s.token);
        o.addProperty("IsCertified", false);
        o.addProperty("IsBlackvip", false);
        o.addProperty("VipLevel", 0);
        o.addProperty("ExpCount", 0);
        o.addProperty("NextLevelExp", 100);
        o.addProperty("Age", 0);
        o.addProperty("PlayStatus", 0);
        o.addProperty("CertificationType", 0);
        o.addProperty("CertStatus", 0);
        return o;
    }
}
