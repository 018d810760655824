/*
 * Real-name path of the platform API stand-in (base_url), as the web pages' native side calls it
 * (f.d.e.verify.CertificationTask): the anti-addiction heart-beat /v2/butler_check; what the account
 * has certified (/v2/getcertification) is answered by GameBarEndpoints from the same record. Bodies are keyed with the app secret
 * (BodyCipher.PLATFORM), the Token header names the game session.
 *
 * The real-name form itself is a web page that the platform's own web server takes; certify() plays
 * that page's part.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import stubs.server.PlatformApiServer.BodyCipher;
import stubs.server.PlatformApiServer.Call;
import stubs.server.PlatformApiServer.Reply;
import stubs.server.PlatformState.GameSession;

public final class WebEndpoints {

    /** Seconds of play a day left to a certified minor. */
    static final int MINOR_SECONDS_A_DAY = 3600;

    private static final Map<String, Integer> playedSeconds = new HashMap<>();

    private final PlatformState state;
    private final PlatformApiServer server;

    WebEndpoints(PlatformApiServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.register("/v2/butler_check", BodyCipher.PLATFORM, this::butlerCheck);
    }

    /** The real-name page's submission: the account behind this game token is certified under this name and ID number, at this age. */
    public static synchronized void certify(PlatformApiServer server, String token, int age, String name, String identity) {
        GameSession s;
        synchronized (server.state) {
            s = server.state.gameTokens.get(token);
        }
        if (s != null) {
            server.state.certifiedAges.put(s.account.sharkId, age);
            server.state.certifiedIds.put(s.account.sharkId, new String[]{name, identity});
        }
    }

    private static Reply ok(JsonElement data) {
        return Reply.json(PlatformApiServer.envelope("0", "", data));
    }

    private GameSession session(Call call) {
        String token = call.header("Token");
        synchronized (state) {
            return token == null ? null : state.gameTokens.get(token);
        }
    }

    /**
     * Token header + {AppID, AppKey, Interval} -> AntiAddictionHeartBeatInfo. Each beat adds its
     * interval to the day's play; PlayStatus 0 = not certified, 1 = adult, 2 = minor, and a minor
     * past the day's allowance may not play on.
     */
    private Reply butlerCheck(Call call) {
        GameSession s = session(call);
        if (s == null) return Reply.json(PlatformApiServer.envelope(GameEndpoints.LOGIN_EXPIRED, "登录已过期", null));
        if (call.str("AppID").isEmpty() || !call.str("AppID").equals(s.appId)) {
            return Reply.json(PlatformApiServer.envelope(GameEndpoints.PARAMETERS_ERROR, "AppID不匹配", null));
        }
        Integer age;
        int played;
        synchronized (WebEndpoints.class) {
            age = state.certifiedAges.get(s.account.sharkId);
            played = playedSeconds.merge(s.account.sharkId, call.num("Interval"), Integer::sum);
        }
        int status = age == null ? 0 : age >= 18 ? 1 : 2;
        boolean canPlay = status != 2 || played < MINOR_SECONDS_A_DAY;
        JsonObject data = new JsonObject();
        data.addProperty("CanLogin", canPlay);
        data.addProperty("DayDuration", played);
        data.addProperty("Msg", canPlay ? "" : "今日游戏时长已用完");
        data.addProperty("PlayStatus", status);
        return ok(data);
    }
}
