/*
 * Runs the login request and turns the server reply into LoginCallback results. login answers a
 * cached-scrip pre-login (logintype 3) at once and sends everything else to sendRequest.
 * sendRequest adds the app's package name and signature, makes a fresh AES key and IV when no
 * scrip is cached, and builds a signed plain HttpRequest or an EncryptedHttpRequest. It then hands
 * that request to the shared RequestManager. The listener sends code 103000 to handleSuccess,
 * which decrypts and parses resultdata, updates ScripCache and PrefsStore, and calls back. Other
 * codes go straight to the callback.
 */
package app.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.net.URLEncoder;
import java.security.SecureRandom;

import javax.crypto.Cipher;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.model.EncryptedParams;
import app.network.model.RequestParams;
import app.network.request.EncryptedHttpRequest;
import app.network.request.HttpRequest;
import app.network.request.RequestListener;
import app.network.request.RequestManager;
import app.settings.ServerConfig;
import app.util.CommonUtils;
import app.util.PrefsStore;
import app.util.RsaKeyHolder;
import app.util.SaveScripTask;
import app.util.ScripCache;
import app.util.TaskExecutor;
import common.text.StringBuilders;

/**
 * 登录管理器
 */
public class LoginManager {
    /**
     * Process-wide instance made by getInstance. It holds only the application context, so this
     * static reference does not keep an Activity alive.
     */
    @SuppressLint("StaticFieldLeak")
    public static LoginManager manager;
    public final Context appContext;
    public final RequestManager requester;

    public LoginManager(Context context) {
        // The application context is kept rather than the caller's context, because the instance
        // outlives any single screen.
        this.appContext = context.getApplicationContext();
        requester = RequestManager.getInstance();
    }

    /**
     * Double-checked creation under the class lock. The context is used only on the first call;
     * later calls return the existing instance and ignore their argument.
     */
    public static LoginManager getInstance(Context context) {
        if (manager == null) {
            synchronized (LoginManager.class) {
                if (manager == null) {
                    manager = new LoginManager(context);
                }
            }
        }
        return manager;
    }

    public void login(com.cmic.sso.sdk.a param, LoginCallback callback) {
        int loginType = param.c("logintype");
        // A network call is skipped only when isCacheScrip is true and logintype is 3: the stored
        // securityphone becomes the result with code 103000 and desc "true". Every other
        // combination goes to sendRequest.
        if (param.b("isCacheScrip", false)) {
            String securePhone = param.b("securityphone", "");
            if (loginType == 3) {
                JSONObject json = ResourceUtils.createPhoneResult(securePhone);
                callback.onResult("103000", "true", param, json);
            } else {
                sendRequest(param, callback);
            }
        } else {
            sendRequest(param, callback);
        }
    }

    /**
     * Fills param with package and signature data, builds the request for the cached or uncached
     * path, and runs it asynchronously through RequestManager. Results arrive only through the
     * listener.
     */
    public void sendRequest(com.cmic.sso.sdk.a param, LoginCallback callback) {
        String packageName = appContext.getPackageName();
        Context mContext = appContext;
        PackageManager mPackageManager = mContext.getPackageManager();
        byte[] signature = null;
        if (mContext.getPackageName().equalsIgnoreCase(packageName)) {
            String packageSelf;
            PackageInfo packageInfo;
            try {
                packageSelf = mContext.getPackageName();
                packageInfo = mPackageManager.getPackageInfo(packageSelf, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }

            if (packageInfo != null && (packageInfo.packageName.equals(packageName))) {
                // Only the first signing certificate is used. If the package lookup fails,
                // signature stays null and encodeSignature receives null.
                signature = packageInfo.signatures[0].toByteArray();
            }
        }

        String appSign = ResourceUtils.encodeSignature(signature);
        param.a("apppackage", packageName);
        param.a("appsign", appSign);
        // A key and IV are made only when no scrip is cached. The cached path sends a signed plain
        // request and so needs no AES material.
        if (!param.b("isCacheScrip", false)) {
            byte[] keyByte = new byte[0];
            if (param.b("use2048PublicKey", false)) {
                keyByte = new byte[16];
                SecureRandom random = new SecureRandom();
                random.nextBytes(keyByte);
            } else {
                try {
                    keyByte = new byte[16];
                    new SecureRandom().nextBytes(keyByte);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            byte[] ivBytes = new byte[16];
            SecureRandom random = new SecureRandom();
            random.nextBytes(ivBytes);
            // handleSuccess reads this key and IV back to decrypt resultdata. Both are 16 bytes.
            // In both branches the key is 16 random bytes from SecureRandom.
            param.a(com.cmic.sso.sdk.b.a.a, keyByte);
            param.a(com.cmic.sso.sdk.b.a.b, ivBytes);
            param.a("authType", "3");
        }

        // userCapaid is set to "200" for logintype 1 and "50" for 0. Other types leave it unset,
        // which matters for setUserCapaid below.
        if (param.c("logintype") == 1) {
            param.a("userCapaid", "200");
        } else if (param.c("logintype") == 0) {
            param.a("userCapaid", "50");
        }

        RequestListener listener = new RequestListener() {
            @Override
            public void onComplete(String resultCode, String desc, JSONObject data) {
                // 103000 is the only code passed to handleSuccess. Every other code is reported at
                // once.
                if ("103000".equals(resultCode)) {
                    handleSuccess(param, callback, data, resultCode, desc);
                } else {
                    // For logintype 3 the caller gets desc "true" and a new JSON holding just
                    // resultCode and desc, not the server data.
                    if (param.c("logintype") == 3) {
                        JSONObject json = new JSONObject();
                        try {
                            json.put("resultCode", resultCode);
                            json.put("desc", desc);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callback.onResult(resultCode, "true", param, json);
                    } else {
                        callback.onResult(resultCode, desc, param, data);
                    }
                }
            }
        };

        // A networktype of 3 later turns on doNetworkSwitch for the encrypted request.
        int networkType = param.c("networktype");
        RequestParams requestParams = new RequestParams();
        requestParams.version = "1.0";
        requestParams.sdkVersion = "quick_login_android_5.9.1";
        String appId = param.b("appid");
        String encryptedKey = "";
        requestParams.appId = appId == null ? "" : appId;
        String operatorType = param.b("operatortype");
        requestParams.operatorType = operatorType == null ? "" : operatorType;
        String networkTypeText = "" + networkType;
        requestParams.networkType = networkTypeText == null ? "" : networkTypeText;
        String brand = Build.BRAND;
        // The single-argument URLEncoder.encode uses the platform default charset. Brand, model
        // and system version are encoded so that spaces and symbols survive as parameters.
        requestParams.brand = URLEncoder.encode(brand == null ? "" : brand);
        String model = Build.MODEL;
        requestParams.model = URLEncoder.encode(model == null ? "" : model);
        String systemVersion = StringBuilders.start("android").append(Build.VERSION.RELEASE).toString();
        requestParams.systemVersion = URLEncoder.encode(systemVersion == null ? "" : systemVersion);
        requestParams.clientType = "0";
        requestParams.interfaceVersion = "2.0";
        String msgId = CommonUtils.generateMsgId();
        requestParams.msgId = msgId == null ? "" : msgId;
        String timestamp = ResourceUtils.getTimestamp();
        requestParams.timestamp = timestamp == null ? "" : timestamp;
        String appPackage = param.b("apppackage");
        requestParams.appPackage = appPackage == null ? "" : appPackage;
        String appSignValue = param.b("appsign");
        requestParams.appSign = appSignValue == null ? "" : appSignValue;
        String aid = PrefsStore.getString("AID", "");
        requestParams.aid = aid == null ? "" : aid;
        // logintype 3 asks for a "pre" request with no capability fields. Any other type sends
        // "authz" with userCapability "200" for type 1 and "50" otherwise, so type 2 would get
        // "50".
        if (param.c("logintype") == 3) {
            requestParams.requestType = "pre";
        } else {
            requestParams.setUserCapaid(param.b("userCapaid"));
            if (param.c("logintype") == 1) {
                requestParams.userCapability = "200";
            } else {
                requestParams.userCapability = "50";
            }
            requestParams.requestType = "authz";
        }
        CommonUtils.markInterface(param, "scripAndTokenForHttps");
        ServerConfig serverConfig = param.b();
        HttpRequest httpRequest;
        // Cached path: it adds the SIM and device identifiers and the stored phonescrip, signs the
        // fields with appkey, and posts to scripHost with defendEOF "0".
        if (param.b("isCacheScrip", false)) {
            String simIdentifier = ResourceUtils.getSimIdentifier(false);
            requestParams.simIdentifier = simIdentifier == null ? "" : simIdentifier;
            String deviceIdentifier = ResourceUtils.getDeviceIdentifier(false);
            requestParams.deviceIdentifier = deviceIdentifier == null ? "" : deviceIdentifier;
            String phoneScrip = param.b("phonescrip");
            requestParams.phoneScrip = phoneScrip == null ? "" : phoneScrip;
            String sign = requestParams.computeSign(param.b("appkey"));
            // At this point encryptedKey still holds its starting "", so a null sign falls back to
            // an empty string.
            requestParams.sign = sign != null ? sign : encryptedKey;
            String url = StringBuilders.finish(StringBuilders.start("https://"), serverConfig.scripHost, "/unisdk/rs/scripAndTokenForHttps");
            httpRequest = new HttpRequest(url, requestParams, "POST", param.b("traceId"));
            httpRequest.headers.put("defendEOF", "0");
        } else {
            // Uncached path: the request fields go uncompressed inside EncryptedParams with the
            // AES key and IV from above. The request is posted to authHost with defendEOF "1".
            EncryptedParams encryptedParams = new EncryptedParams();
            encryptedParams.aesKey = param.a(com.cmic.sso.sdk.b.a.a);
            encryptedParams.iv = param.a(com.cmic.sso.sdk.b.a.b);
            encryptedParams.params = requestParams;
            encryptedParams.compressed = false;
            param.a("isCloseIpv4", serverConfig.closeIpv4);
            param.a("isCloseIpv6", serverConfig.closeIpv6);
            String url = StringBuilders.finish(new StringBuilder().append("https://"), serverConfig.authHost, "/unisdk/rs/scripAndTokenForHttps");
            // The AES key is sent RSA-encrypted; the 2048-bit key uses Base64, the other key its own encoding
            if (param.b("use2048PublicKey", false)) {
                encryptedParams.keyVersion = "2";
                // The shared key holder is created lazily on first use, in the same way in both
                // branches.
                if (RsaKeyHolder.instance == null) {
                    RsaKeyHolder.instance = new RsaKeyHolder();
                }
                RsaKeyHolder keyHolder = RsaKeyHolder.instance;
                byte[] aesKey = param.a(com.cmic.sso.sdk.b.a.a);
                if (keyHolder.publicKey2048 == null) {
                    encryptedKey = null;
                } else {
                    try {
                        // With OAEP-SHA256, a 2048-bit key can encrypt at most 256 - 2*32 - 2 =
                        // 190 bytes, so the 16-byte AES key fits easily.
                        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA256AndMGF1Padding");
                        cipher.init(Cipher.ENCRYPT_MODE, keyHolder.publicKey2048);
                        encryptedKey = Base64.encodeToString(cipher.doFinal(aesKey), Base64.DEFAULT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                if (RsaKeyHolder.instance == null) {
                    RsaKeyHolder.instance = new RsaKeyHolder();
                }
                RsaKeyHolder keyHolder = RsaKeyHolder.instance;
                byte[] aesKey = param.a(com.cmic.sso.sdk.b.a.a);
                if (keyHolder.publicKey != null) {
                    try {
                        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA256AndMGF1Padding");
                        cipher.init(Cipher.ENCRYPT_MODE, keyHolder.publicKey);
                        encryptedKey = CommonUtils.encodeBytes(cipher.doFinal(aesKey));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // encryptedKey keeps its starting "" when the non-2048 public key is absent or
            // encryption throws. In the 2048 branch it becomes null when publicKey2048 is null.
            encryptedParams.encryptedKey = encryptedKey;
            httpRequest = new EncryptedHttpRequest(url, encryptedParams, "POST", param.b("traceId"));
            httpRequest.headers.put("defendEOF", "1");
            // The switch flag is stored both on the request and on param, so the two always agree.
            if (networkType == 3) {
                httpRequest.doNetworkSwitch = true;
                param.a("doNetworkSwitch", true);
            } else {
                httpRequest.doNetworkSwitch = false;
                param.a("doNetworkSwitch", false);
            }
        }
        // This header is added on both paths, after the path-specific defendEOF header.
        httpRequest.headers.put("interfaceVersion", "2.0");
        // The call returns without waiting. The listener above later calls onComplete with the
        // outcome.
        requester.execute(httpRequest, listener, param);
    }

    /**
     * Parses a 103000 reply, stores the scrip details in param and in the caches, then calls the
     * callback exactly once. The code is 102223 if the body can't be parsed as JSON.
     */
    private void handleSuccess(com.cmic.sso.sdk.a param, LoginCallback callback, JSONObject data, String resultCode, String desc) {
        JSONObject json = null;
        String resultData = data.optString("resultdata");
        // An empty resultdata means the whole reply is parsed as-is. Otherwise it is decrypted
        // with the key and IV that sendRequest placed in param.
        String decryptResult = TextUtils.isEmpty(resultData) ? data.toString() : ResourceUtils.decrypt(param.a(com.cmic.sso.sdk.b.a.a), resultData, param.a(com.cmic.sso.sdk.b.a.b));
        String phonescrip;
        String openId = null;
        String securityphone = null;
        try {
            json = new JSONObject(decryptResult);
            phonescrip = json.optString("phonescrip");
            securityphone = json.optString("securityphone");
            openId = json.optString("openId");
            // pcid stands in when the reply has no openId.
            if (TextUtils.isEmpty(openId)) {
                openId = json.optString("pcid");
            }

            PrefsStore.put("securityphone", securityphone);
        } catch (JSONException e) {
            phonescrip = null;
            e.printStackTrace();
        }
        // These are written even when null, replacing any earlier values in param.
        param.a("openId", openId);
        param.a("phonescrip", phonescrip);
        param.a("securityphone", securityphone);
        if (json != null) {
            Context context = appContext;
            // scripExpiresIn is in seconds and defaults to "0", which turns off caching. For
            // example, 7200 becomes 7,200,000 ms.
            long expiresIn = Long.parseLong(json.optString("scripExpiresIn", "0"));
            String scripKey = param.b("scripKey", "");
            String scripType = param.b("scripType", "");
            // Caching needs all three: a non-empty scrip, a non-empty scripKey and a positive
            // lifetime.
            if (!TextUtils.isEmpty(phonescrip) && !TextUtils.isEmpty(scripKey) && expiresIn > 0L) {
                ScripCache.scrip = phonescrip;
                long currentTimeMillis = System.currentTimeMillis();
                long expiresInMillis = expiresIn * 1000L;
                ScripCache.expireTime = currentTimeMillis + expiresInMillis;
                ScripCache.scripKey = scripKey;
                // Scrips of any type except "operator" are also written to disk by SaveScripTask
                // on the executor, and keep the full server lifetime in memory.
                if (!"operator".equals(scripType)) {
                    TaskExecutor.execute(new SaveScripTask(context, phonescrip, scripKey));
                } else if (expiresInMillis > 3600000L) {
                    // operator scrips are kept in memory for at most one hour
                    ScripCache.expireTime = System.currentTimeMillis() + 3600000L;
                } else {
                    // For an operator scrip, 1800 s gives 1,800,000 ms, which is under the cap and
                    // kept as is. 7200 s would have been cut to now + 3,600,000 ms.
                    ScripCache.expireTime = System.currentTimeMillis() + expiresInMillis;
                }
            }
            if (param.c("logintype") == 3) {
                // Pre-login replies (logintype 3) return only the phone result built from
                // securityphone, with desc "true".
                callback.onResult(resultCode, "true", param, ResourceUtils.createPhoneResult(securityphone));
            } else {
                callback.onResult(resultCode, desc, param, json);
            }
        } else {
           // The error result uses the same code and message for both the callback arguments and
           // the JSON body.
           callback.onResult(String.valueOf(102223), "数据解析异常", param, ResourceUtils.buildResult(String.valueOf(102223), "数据解析异常"));
        }
    }
}
