/*
 * Handshake endpoints of the platform API stand-in for stack L: the game-service system config
 * (/v2/systemconf, a WebServiceResult {"Code": "0"}) that ServiceSystemConfig fetches when a game
 * connects, and the privacy prompt version (/bs-basement-api/v2/prompt/get, base_privacy_version,
 * an HttpResult {"Code": 0}) that PrivacyCheckTask asks before each login. Both keyed with the
 * app secret (BodyCipher.PLATFORM).
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.PlatformApiServer.BodyCipher;
import stubs.server.PlatformApiServer.Call;
import stubs.server.PlatformApiServer.Reply;

public final class SystemEndpoints {

    private final PlatformApiServer server;

    SystemEndpoints(PlatformApiServer server) {
        this.server = server;
    }

    void register() {
        server.register("/v2/systemconf", BodyCipher.PLATFORM, this::systemConfig);
        server.register("/bs-basement-api/v2/prompt/get", BodyCipher.PLATFORM, this::privacyPrompt);
    }

    /** SystemConfigReq {AppID, GameCenterVersionCode} -> ServiceSystemConfigInfo of that game. */
    private Reply systemConfig(Call call) {
        String appId = call.str("AppID");
        if (appId.isEmpty()) {
            return Reply.json(PlatformApiServer.envelope(GameEndpoints.PARAMETERS_ERROR, "AppID为空", null));
        }
        JsonObject data = new JsonObject();
        data.addProperty("CertificationType", 0);
        data.addProperty("AllowGuestMode", false);
        data.addProperty("IsAntiIndulged", false);
        // the running game service is the newest one: no update is offered
        data.addProperty("GameServiceVersionCode", call.num("GameCenterVersionCode"));
        data.addProperty("GameServiceForceUpdate", false);
        data.addProperty("GameBallSkin", 0);
        // the game's pages on this stand-in, the VIP upgrade and private-line rules, the network monitor
        data.addProperty("Viph5", server.baseUrl() + "/h5/vip/" + appId);
        data.addProperty("CustomerServiceUrl", server.baseUrl() + "/h5/customer-service/" + appId);
        data.add("PrivateLineConf", PlatformApiServer.GSON.toJsonTree(java.util.Map.of("Status", 1, "MinLevel", 3, "BriefUrl", server.baseUrl() + "/h5/private-line/" + appId)));
        data.addProperty("DataShareProtocol", server.baseUrl() + "/h5/data-share/" + appId);
        data.addProperty("ChildPrivacyProtocol", server.baseUrl() + "/h5/child-privacy/" + appId);
        data.addProperty("Blackviph5", server.baseUrl() + "/h5/svip/" + appId);
        data.addProperty("ShowVipUpgrade", true);
        data.addProperty("SVIPAuthenticationh5", server.baseUrl() + "/h5/svip-audit/" + appId);
        data.add("UpgradeConf", PopupEndpoints.vipUpgradeConf());
        data.addProperty("RankBattleh5", server.baseUrl() + "/h5/rank-battle/" + appId);
        data.add("AcceleratorConfig", PlatformApiServer.GSON.toJsonTree(java.util.Map.of("Switch", true, "DownloadDeeplink", "", "H5DownloadUrl", "")));
        if (server.state.ballSkin != null) data.add("GameBallSkinConf", server.state.ballSkin);
        return Reply.json(PlatformApiServer.envelope("0", "", data));
    }

    /** {Type, Version, Location} -> PrivacyVersion; IsUpdated when the client's version is older. */
    private Reply privacyPrompt(Call call) {
        int current = server.state.privacyVersion;
        JsonObject data = new JsonObject();
        data.addProperty("Id", current);
        data.addProperty("Type", call.num("Type"));
        data.addProperty("Version", current);
        data.addProperty("JumpUrl", server.baseUrl() + "/bs-basement-api/prompt/" + current);
        data.addProperty("IsUpdated", call.num("Version") < current);
        data.addProperty("Title", "隐私政策更新");
        data.addProperty("IsUserAgree", call.num("Version") >= current);
        return Reply.json(PlatformApiServer.envelope(0, "", (JsonElement) data));
    }
}
