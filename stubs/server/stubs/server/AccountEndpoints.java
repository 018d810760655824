/*
 * Account host of the platform API stand-in (base_account_url): the endpoints of
 * app.gamesdk.network.AuthApi. Bodies are keyed with the account app id (BodyCipher.ACCOUNT); the
 * answers are ServerResponse envelopes {"Code": int, "Message", "Data"}.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.server.PlatformApiServer.BodyCipher;
import stubs.server.PlatformApiServer.Call;
import stubs.server.PlatformApiServer.Reply;
import stubs.server.PlatformState.Account;
import stubs.server.PlatformState.Grant;

final class AccountEndpoints {

    // codes the program's login consumers know
    static final int PARAMETERS_ERROR = 1101;
    static final int NOT_LOGIN = 1111;
    static final int WRONG_PASSWORD = 2103;
    static final int WRONG_SMS_CODE = 3010;
    /** prefix of the carrier tokens the one-key login stand-in (app.sso.auth.sdk.core.LoginAuthTask) hands out */
    static final String CARRIER_TOKEN = "CMTK";

    /** one-time quick-login code -> phone, handed out by getphonenum */
    private final java.util.Map<String, String> quickCodes = new java.util.HashMap<>();

    private final PlatformApiServer server;
    private final PlatformState state;

    AccountEndpoints(PlatformApiServer server) {
        this.server = server;
        this.state = server.state;
    }

    void register() {
        server.register("/api/verification_code/v2", BodyCipher.ACCOUNT, this::sendVerificationCode);
        server.register("/api/login/code/v2", BodyCipher.ACCOUNT, this::loginWithCode);
        server.register("/api/user/login_by_password/v3", BodyCipher.ACCOUNT, this::loginWithPassword);
        server.register("/api/third/login/v2", BodyCipher.ACCOUNT, this::loginViaThirdParty);
        server.register("/api/third/bind_login/v2", BodyCipher.ACCOUNT, this::bindAndLogin);
        server.register("/api/auth/code/v2", BodyCipher.ACCOUNT, this::requestAuthToken);
        server.register("/api/quick/getphonenum", BodyCipher.ACCOUNT, this::fetchQuickLoginPhone);
        server.register("/api/quick/login", BodyCipher.ACCOUNT, this::quickLogin);
        server.register("/api/quick/checklogin", BodyCipher.ACCOUNT, this::checkQuickLogin);
    }

    private static Reply ok(JsonElement data) {
        return Reply.json(PlatformApiServer.envelope(0, "", data));
    }

    private static Reply refuse(int code, String message) {
        return Reply.json(PlatformApiServer.envelope(code, message, null));
    }

    private static boolean validPhone(String phone) {
        return phone.matches("\\d{6,15}");
    }

    /** VerificationCodeReq -> VerificationCodeResp {Times}: sends a new code to the phone. */
    private Reply sendVerificationCode(Call call) {
        String phone = call.str("PhoneNum");
        if (!validPhone(phone)) return refuse(PARAMETERS_ERROR, "手机号格式不正确");
        synchronized (state) {
            state.newSmsCode(phone);
            JsonObject data = new JsonObject();
            data.addProperty("Times", state.smsTimes.get(phone));
            return ok(data);
        }
    }

    /** VerificationCodeLoginReq -> LoginResult; a wrong or used code is refused. */
    private Reply loginWithCode(Call call) {
        String phone = call.str("PhoneNum");
        if (!validPhone(phone)) return refuse(PARAMETERS_ERROR, "手机号格式不正确");
        if (!state.useSmsCode(phone, call.str("VerificationCode"))) {
            return refuse(WRONG_SMS_CODE, "验证码错误");
        }
        boolean[] created = new boolean[1];
        Account account = state.accountFor(call.num("CountryCode"), phone, created);
        return ok(loginResult(account, created[0]));
    }

    /** PwdLoginReq -> LoginResult; only an account that set this password gets in. */
    private Reply loginWithPassword(Call call) {
        Account account;
        synchronized (state) {
            account = state.accountsByPhone.get(call.str("PhoneNum"));
        }
        if (account == null || account.password == null || !account.password.equals(call.str("Password"))) {
            return refuse(WRONG_PASSWORD, "账号或密码错误");
        }
        return ok(loginResult(account, false));
    }

    /** LoginViaThirdPartyReq -> LoginViaThirdPartyResp; a bound union id logs its account in. */
    private Reply loginViaThirdParty(Call call) throws Exception {
        String authCode = call.str("AuthCode");
        if (authCode.isEmpty()) return refuse(PARAMETERS_ERROR, "授权码为空");
        int platform = call.num("Platform");
        // a sign-in's code or token is "<user id>.<nonce>": the same user gets the same union id
        String user = authCode.contains(".") ? authCode.substring(0, authCode.indexOf('.')) : authCode;
        String unionId = "U" + PlatformApiServer.sha1Hex(platform + ":" + user).substring(0, 16);
        Account bound;
        synchronized (state) {
            bound = state.thirdBindings.get(unionId);
            if (bound == null) state.pendingUnions.put(unionId, platform);
        }
        JsonObject data = new JsonObject();
        data.addProperty("UnionID", unionId);
        data.addProperty("Platform", platform);
        data.addProperty("IsBind", bound != null);
        data.add("Result", bound == null ? null : loginResult(bound, false));
        data.addProperty("ThirdUID", unionId.substring(1, 9));
        data.addProperty("Nickname", bound == null ? "" : bound.nickname);
        data.addProperty("Avatar", "");
        return ok(data);
    }

    /** BindAndLoginReq -> LoginResult: binds a union id handed out before to the phone's account. */
    private Reply bindAndLogin(Call call) {
        String unionId = call.str("UnionID");
        String phone = call.str("PhoneNum");
        synchronized (state) {
            if (!state.pendingUnions.containsKey(unionId)) return refuse(PARAMETERS_ERROR, "第三方账号无效");
        }
        if (!state.useSmsCode(phone, call.str("VerificationCode"))) return refuse(WRONG_SMS_CODE, "验证码错误");
        boolean[] created = new boolean[1];
        Account account = state.accountFor(call.num("CountryCode"), phone, created);
        synchronized (state) {
            state.pendingUnions.remove(unionId);
            state.thirdBindings.put(unionId, account);
        }
        return ok(loginResult(account, created[0]));
    }

    /** AuthTokenReq with SharkID/SharkToken headers -> AuthTokenResp: a one-time code for the game. */
    private Reply requestAuthToken(Call call) {
        String sharkId = call.header("SharkID");
        String token = call.header("SharkToken");
        Account account;
        synchronized (state) {
            account = token == null ? null : state.accessTokens.get(token);
        }
        if (account == null || !account.sharkId.equals(sharkId)) return refuse(NOT_LOGIN, "未登录");
        String clientId = call.str("ClientID");
        if (clientId.isEmpty()) return refuse(PARAMETERS_ERROR, "ClientID为空");
        String code;
        synchronized (state) {
            code = state.newToken("C");
            state.authCodes.put(code, new Grant(account, clientId));
        }
        JsonObject data = new JsonObject();
        data.addProperty("SharkID", account.sharkId);
        data.addProperty("Code", code);
        data.addProperty("State", call.str("State"));
        return ok(data);
    }

    /**
     * {"token": carrier token} -> QuickLoginPhoneResp {code, phonenum, uudi}: the carrier resolves
     * its token to the device's number (the stand-in's token carries it in hex); the code is good
     * for one quick login of that number.
     */
    private Reply fetchQuickLoginPhone(Call call) {
        String token = call.str("token");
        if (token.isEmpty()) return refuse(PARAMETERS_ERROR, "token为空");
        String phone = null;
        try {
            if (token.startsWith(CARRIER_TOKEN)) {
                phone = new String(java.util.HexFormat.of().parseHex(token.substring(CARRIER_TOKEN.length())),
                        java.nio.charset.StandardCharsets.UTF_8);
            }
        } catch (IllegalArgumentException e) {
            phone = null;
        }
        if (phone == null || !validPhone(phone)) return refuse(PARAMETERS_ERROR, "本机号码获取失败");
        JsonObject data = new JsonObject();
        synchronized (state) {
            String code = state.newToken("Q");
            quickCodes.put(code, phone);
            data.addProperty("code", code);
        }
        data.addProperty("phonenum", phone);
        data.addProperty("uudi", call.str("token").substring(CARRIER_TOKEN.length()));
        return ok(data);
    }

    /** QuickLoginPhoneResp -> LoginResult; only a code getphonenum handed out for that number logs in. */
    private Reply quickLogin(Call call) {
        String phone;
        synchronized (state) {
            phone = quickCodes.remove(call.str("code"));
        }
        if (phone == null || !phone.equals(call.str("phonenum"))) return refuse(PARAMETERS_ERROR, "本机号码校验失败");
        boolean[] created = new boolean[1];
        Account account = state.accountFor(86, phone, created);
        return ok(loginResult(account, created[0]));
    }

    /** {imei} -> CheckLoginResp {come_in}: 1 when the platform offers one-key login to this device. */
    private Reply checkQuickLogin(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("come_in", state.quickLoginOpen && !call.str("imei").isEmpty() ? 1 : 0);
        return ok(data);
    }

    /** LoginResult with a new access token for the account. */
    private JsonObject loginResult(Account account, boolean first) {
        String accessToken;
        synchronized (state) {
            accessToken = state.newToken("A");
            state.accessTokens.put(accessToken, account);
        }
        JsonObject profile = new JsonObject();
        profile.addProperty("Uid", account.uid);
        profile.addProperty("SharkID", account.sharkId);
        profile.addProperty("PhoneNum", account.phone);
        profile.addProperty("CountryCode", account.countryCode);
        profile.addProperty("Nickname", account.nickname);
        profile.addProperty("Avatar", "");
        profile.addProperty("Birthday", 0L);
        profile.addProperty("Gender", 0);
        profile.addProperty("Address", "");
        JsonObject result = new JsonObject();
        result.addProperty("SharkID", account.sharkId);
        result.addProperty("AccessToken", accessToken);
        result.addProperty("RefreshToken", state.newToken("R"));
        result.addProperty("Expires", 7 * 24 * 3600L);
        result.addProperty("IsFirst", first);
        result.add("Profile", profile);
        result.addProperty("HasPassword", account.password != null);
        return result;
    }
}
