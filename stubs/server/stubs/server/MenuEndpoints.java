/*
 * Float-ball menu endpoints of the platform API stand-in on the game-service host (base_url), the
 * requests of app.floatview.topics.TopicsManager and MenuApi (app.net.http.HttpClient): bodies keyed
 * with the app secret (BodyCipher.PLATFORM), the game token in the Token header, the device and game
 * in the "pact" header (AES/CBC, keyed with BsAppID and the model), HttpResult envelopes
 * {"Code", "Message", "Data"}. A red dot stays read once its account has received it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import stubs.server.PlatformApiServer.BodyCipher;
import stubs.server.PlatformApiServer.Call;
import stubs.server.PlatformApiServer.Reply;
import stubs.server.PlatformState.GameSession;

final class MenuEndpoints {

    /** The red dots the menu knows: 0 coupons, 1 gifts, 2 the ball. */
    static final int[] DOT_TYPES = {0, 1, 2};

    /**
     * The menu every game shows: icon type (0 cards, 1 icons, 2 banner), id, name, item type, url,
     * deep link, package. Item types are those of app.floatview.menu.MenuItemClickListener.
     */
    private static final Object[][] TOPICS = {
            {0, "c1", "优惠券", 5, "", "", ""},
            {0, "c2", "礼包", 6, "", "", ""},
            {0, "c3", "福利", 7, "", "", ""},
            {1, "i1", "会员", 9, "https://vip.example/center?appId=%s", "", ""},
            {1, "i2", "会员特权", 10, "https://vip.example/web?appId=%s", "", ""},
            {1, "i3", "实名审核", 11, "https://vip.example/audit?appId=%s", "", ""},
            {1, "i4", "充值排行", 13, "https://rank.example/?appId=%s", "", ""},
            {1, "i5", "客服", 1, "", "bsclt://view.consulting?appId=%s", "com.mivarex.bsamagent"},
            {1, "i6", "官网", 2, "www.example/game/%s", "", ""},
            {1, "i7", "游戏中心", 3, "com.mivarex.bsamagent.MAIN", "", "com.mivarex.bsamagent"},
            {1, "i8", "攻略", 4, "https://guide.example/%s", "", ""},
            {1, "i9", "签到", 8, "https://ping.example/%s", "", ""},
            {2, "b1", "新服开启", 2, "https://news.example/%s", "", ""},
    };

    private final PlatformApiServer server;
    private final PlatformState state;
    /** sharkId -> the dot types that account has received */
    private final Map<String, Set<Integer>> receivedDots = new HashMap<>();

    MenuEndpoints(PlatformApiServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.register("/v2/gamebar/topic/v3", BodyCipher.PLATFORM, this::topics);
        server.register("/v2/gamebar/messagedot/receive", BodyCipher.PLATFORM, this::receiveDot);
    }

    private static Reply ok(JsonElement data) {
        return Reply.json(PlatformApiServer.envelope(0, "", data));
    }

    private static Reply refuse(int code, String message) {
        return Reply.json(PlatformApiServer.envelope(code, message, null));
    }

    /** Token + pact + ReqUserInfo {AppID, AppKey, Range} -> MenuTopicInfo {Topics, MessageDots, Content}. */
    private Reply topics(Call call) throws Exception {
        GameSession s = session(call);
        if (s == null) return refuse(3001, "登录已过期");
        JsonObject pact = pact(call);
        if (pact == null || !s.appId.equals(call.str("AppID"))) return refuse(1101, "参数错误");
        Map<Integer, JsonArray> sections = new HashMap<>();
        for (Object[] t : TOPICS) {
            JsonObject item = new JsonObject();
            item.addProperty("ID", (String) t[1]);
            item.addProperty("Name", (String) t[2]);
            item.addProperty("Icon", "");
            item.addProperty("Type", (Integer) t[3]);
            item.addProperty("Url", String.format((String) t[4], s.appId));
            item.addProperty("Deeplink", String.format((String) t[5], s.appId));
            item.addProperty("Dsec", "");
            item.addProperty("PkgName", (String) t[6]);
            item.addProperty("PkgUrl", (Integer) t[3] == 3 ? (String) t[4] : "");
            item.addProperty("DeeplinkLowestVersion", 0);
            JsonObject bubble = new JsonObject();
            bubble.addProperty("Text", "");
            item.add("Bubble", bubble);
            sections.computeIfAbsent((Integer) t[0], k -> new JsonArray()).add(item);
        }
        JsonArray topics = new JsonArray();
        for (int iconType = 0; iconType <= 2; iconType++) {
            JsonObject section = new JsonObject();
            section.addProperty("IconType", iconType);
            section.add("Items", sections.get(iconType));
            topics.add(section);
        }
        JsonArray dots = new JsonArray();
        synchronized (receivedDots) {
            Set<Integer> received = receivedDots.getOrDefault(s.account.sharkId, new HashSet<>());
            for (int type : DOT_TYPES) {
                JsonObject dot = new JsonObject();
                dot.addProperty("UnionId", s.account.uid);
                dot.addProperty("DotType", type);
                dot.addProperty("DotFrom", 0);
                dot.addProperty("Show", !received.contains(type));
                dots.add(dot);
            }
        }
        JsonObject welcome = new JsonObject();
        welcome.addProperty("Welcome", "欢迎回来，" + s.account.nickname);
        JsonArray content = new JsonArray();
        content.add(welcome);
        JsonObject data = new JsonObject();
        data.add("Topics", topics);
        data.add("MessageDots", dots);
        data.add("Content", content);
        return ok(data);
    }

    /** Token + pact + {DotType} -> {}: the account has seen that dot. */
    private Reply receiveDot(Call call) throws Exception {
        GameSession s = session(call);
        if (s == null) return refuse(3001, "登录已过期");
        int type = call.num("DotType");
        boolean known = false;
        for (int t : DOT_TYPES) known |= t == type;
        if (pact(call) == null || !known) return refuse(1101, "参数错误");
        synchronized (receivedDots) {
            receivedDots.computeIfAbsent(s.account.sharkId, k -> new HashSet<>()).add(type);
        }
        JsonObject data = new JsonObject();
        data.addProperty("DotType", type);
        return ok(data);
    }

    private GameSession session(Call call) {
        String token = call.header("Token");
        synchronized (state) {
            return token == null ? null : state.gameTokens.get(token);
        }
    }

    /** The pact header read back: key = characters 8..24 of md5(BsAppID + model), the IV its first 16. */
    static JsonObject pact(Call call) {
        String pact = call.header("pact");
        String appId = call.header("BsAppID");
        String model = call.header("model");
        if (pact == null || pact.isEmpty() || appId == null || model == null) return null;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((appId + model).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            byte[] key = hex.substring(8, 24).getBytes(StandardCharsets.UTF_8);
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
            String json = new String(c.doFinal(Base64.getDecoder().decode(pact)), StandardCharsets.UTF_8);
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
