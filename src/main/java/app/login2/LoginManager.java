/*
 * Runs a blocking login for a game. login hands a privacy check to the thread pool and waits on
 * the tag string's monitor until notifyWaiters reports a decision, which handleButtonAction sends
 * when the user agrees or refuses. On agreement it builds a login action from the caller's extras
 * and picks a simple preparation screen or a full login screen, depending on which account sources
 * exist. It starts that screen through ActionTransfer and waits again, this time on a
 * LoginCallback. The filled action bundle then becomes a LoginResult. privacyAgreed,
 * privacyChecked and contextRef are reset by each login call.
 */
package app.login2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.Pair;

import com.mivarex.gamecenter.base.bean.BtnActionBean;
import com.mivarex.gamecenter.base.bean.PrivacyVersion;
import com.mivarex.gamecenter.base.bean.WebViewInfo;
import com.mivarex.gamecenter.sdk.entry.LoginResult;
import com.mivarex.gamecenter.sdk.entry.LoginType;
import com.mivarex.gamecenter.sdk.entry.SharkAccountInfo;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamecenter.sdk.ui.ActionTransfer;
import com.mivarex.gamesdkapp.WindowApplication;
import com.mivarex.gamesdkapp.innerweb.InnerWebActivity;
import com.mivarex.gamesdkapp.login.PrepareLoginActivitySimple;
import com.mivarex.gamesdkapp.login.ViewForLogin;

import app.util.SdkUtils;
import app.login.token.LoginCallback;
import app.login.token.TokenStore;
import app.login.LoginResultCache;
import app.login.UserProfileFetcher;
import app.net.http.JsonUtils;
import app.net.http.ThreadPoolUtil;

import java.lang.ref.WeakReference;

public class LoginManager {
    public Handler mainHandler;
    public String tag;
    public WeakReference<Context> contextRef;
    public boolean privacyAgreed;
    public boolean privacyChecked;
    public PrivacyVersion privacyVersion;


    public LoginManager() {
        mainHandler = new Handler(Looper.getMainLooper());
        tag = LoginManager.class.getSimpleName();
        privacyAgreed = false;
    }

    /**
     * Holder class: the single shared instance is created when the holder is first used.
     */
    public static final class LoginManagerHolder {
        public static final LoginManager INSTANCE = new LoginManager();
    }

    /**
     * Sets the flag under the same monitor that login waits on, so a decision that arrives before
     * login starts waiting is not lost.
     */
    public final void notifyWaiters() {
        synchronized (tag) {
            privacyChecked = true;
            tag.notifyAll();
        }
    }

    /**
     * Type 1 agrees and types 2 and 3 refuse, and both wake login. Type 4 only opens a link and
     * does not wake it, so login keeps waiting for a later decision; other types are ignored.
     */
    public void handleButtonAction(BtnActionBean request) {
        int type = request.getType();
        switch (type) {
            case 1:
                if (privacyVersion != null) {
                    // On agreement the privacy version is marked updated and saved as JSON in
                    // preferences under sp_privacy_version_info.
                    privacyVersion.setUpdated(true);
                    SdkUtils.putPref(WindowApplication.app, "sp_privacy_version_info", JsonUtils.toJson(privacyVersion));
                }
                this.privacyAgreed = true;
                notifyWaiters();
                break;
            case 2:
            case 3:
                this.privacyAgreed = false;
                if (privacyVersion != null) {
                    privacyVersion.setUserAgree(false);
                }
                notifyWaiters();
                break;
            case 4:
                boolean useOuterB = request.isUseOuterBrowser();
                if (useOuterB) {
                    // Outer browser: an ACTION_VIEW intent for the URL; if no app can handle it,
                    // only an error is logged.
                    Intent intent = new Intent("android.intent.action.VIEW");
                    Uri contentUrl = Uri.parse(request.getUrl());
                    intent.setData(contentUrl);

                    try {
                        Context context = this.contextRef.get();
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        ex.printStackTrace();
                        Log.e(this.tag, "no available browser");
                    }
                } else {
                    WebViewInfo info = new WebViewInfo();
                    info.setUrl(request.getUrl());
                    info.setShowTitle(false);
                    Context ctx = this.contextRef.get();
                    if (ctx != null) {
                        Intent intent = new Intent(ctx, InnerWebActivity.class);
                        // NEW_TASK is needed because the stored context need not be an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("webInfo", info);
                        intent.putExtras(bundle);
                        ctx.startActivity(intent);
                    } else {
                        Log.e(tag, "ctx is empty");
                    }
                }
                break;
        }
    }

    /**
     * Runs PrivacyActivityLauncher on the main thread through mainHandler, since UI work must
     * happen there.
     */
    public final void postAction(Context ctx, boolean alwaysShowBox, int privacyVersionInt, String updateUrl, int forceShowRule, SharkGameEntry ge) {
        mainHandler.post(new PrivacyActivityLauncher(alwaysShowBox, privacyVersionInt, updateUrl, forceShowRule, ctx, ge));
    }

    public LoginResult login(Context ctx, SharkGameEntry ge, Bundle extras) {
        SdkUtils.logDebugService(tag + " checkPrivacyAgree run before");
        // The flags are reset before the check is submitted, so a decision from an earlier login
        // is not reused.
        contextRef = new WeakReference<>(ctx);
        privacyAgreed = false;
        privacyChecked = false;
        ThreadPoolUtil.getExecutor().submit(new PrivacyCheckTask(this, ctx, ge));
        // block until the privacy check calls notifyWaiters(), which may come before this wait
        synchronized (tag) {
            try {
                while (!privacyChecked) tag.wait();
            } catch (InterruptedException e) {
                // An interrupt ends the wait early; login then goes on with whatever privacyAgreed
                // holds, which is false unless a decision has already arrived.
                e.printStackTrace();
            }
        }

        SdkUtils.logDebugService(tag + " checkPrivacyAgree run after");

        if (privacyAgreed) {
            Context contextReal = contextRef.get();
            // The context is held weakly; if it has been collected, or if privacy was refused, the
            // result is code 10 with no account.
            if (contextReal != null) {
                SdkUtils.logInfoService("AccountUtils" + "handle login request");
                ge.setAccountInfo(null);

                // An empty array used only as the monitor that the callback notifies.
                byte[] signal = new byte[0];
                ActionTransfer.DataAction action = new ActionTransfer.DataAction(ActionTransfer.createActionTag(ge),
                        ActionTransfer.ActionType.ACTION_LOGIN);
                // Missing extras fall back to the defaults shown; loginType defaults to the string
                // form of LoginType.LOGIN.
                String loginType = extras.getString("loginType", LoginType.LOGIN.toString());
                action.bundle.putString("accountType", extras.getString("accountType", null));
                action.bundle.putInt("sdkVersionCode", extras.getInt("sdkVersionCode", 0));
                action.bundle.putString("sdkVersionName", extras.getString("sdkVersionName", ""));
                action.bundle.putString("sdkChannel", extras.getString("sdkChannel", ""));
                action.bundle.putString("loginType", loginType);
                action.bundle.putString("clientId", extras.getString("clientId", null));
                action.bundle.putString("appPackage", extras.getString("appPackage", null));
                action.bundle.putString("scope", extras.getString("scope", null));
                action.bundle.putString("state", extras.getString("state", null));
                action.bundle.putString("redirect_uri", extras.getString("redirect_uri", null));
                action.bundle.putBoolean("anti_addiction", extras.getBoolean("anti_addiction"));

                String loginCode = extras.getString("loginCode", null);
                ge.setLoginCode(loginCode);
                action.bundle.putString("loginCode", loginCode);

                // An empty uid makes TokenStore return the newest stored token of this app, or
                // null if there is none.
                TokenStore current = TokenStore.load(contextReal, ge.getAppId(), "");
                Pair<String, String> userPair = UserProfileFetcher.getUserProfile(contextReal);
                boolean accountAppExist = SdkUtils.isPackageEnabled("com.mivarex.bsaccount");
                Class<?> activity = null;

                // The simple preparation screen is used only when no source of an existing account
                // is found: no stored token, no system profile, no enabled account app and no
                // cached login result. Otherwise the login view gets flags saying which sources
                // exist.
                if (current == null && userPair == null && !accountAppExist && !LoginResultCache.INSTANCE.hasCache()) {
                    activity = PrepareLoginActivitySimple.class;
                } else {
                    action.bundle.putBoolean("hasGameAppAccount", current != null);
                    action.bundle.putBoolean("systemAccountLoggedIn", userPair != null);
                    action.bundle.putBoolean("accountAppExist", accountAppExist);
                    activity = ViewForLogin.class;
                }

                LoginCallback callback = new LoginCallback(action, signal);
                ActionTransfer.startAction(contextReal, activity, action, callback, true, ge);

                // Blocks the calling thread until the callback has copied the result into action;
                // looping on done covers a callback that runs before this wait.
                synchronized (signal) {
                    try {
                        while (!callback.done) signal.wait();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                SharkAccountInfo accountInfo = action.bundle.getParcelable("account");
                LoginResult result = new LoginResult(action.code, accountInfo);
                // Only code 0 copies the account and profile fields; absent keys read as null, 0
                // or false, which are Bundle's defaults.
                if (action.code == 0) {
                    ge.setAccountInfo(accountInfo);
                    ge.setHsID(action.bundle.getString("hsId"));

                    result.setHeadUrl(action.bundle.getString("headUrl"));
                    result.setWriteExtent(true);
                    result.setToken(action.bundle.getString("token"));
                    result.setCertificationType(action.bundle.getInt("certificationType"));
                    result.setCertified(action.bundle.getBoolean("isCertified"));
                    result.setCanLogin(action.bundle.getBoolean("canLogin"));
                    result.setAntiIndulgenceMsg(action.bundle.getString("antiIndulgenceMsg"));
                    result.setInterval(action.bundle.getInt("interval"));
                    result.setHsID(action.bundle.getString("hsId"));
                    result.setVipLevel(action.bundle.getInt("vipLevel"));
                    result.setExpCount(action.bundle.getInt("expCount"));
                    result.setNextLevelExp(action.bundle.getInt("nextLevelExp"));
                    result.setNextLevelExp(action.bundle.getInt("nextLevelExp"));
                    result.setAccountType(action.bundle.getInt("accountType"));
                    result.setAge(action.bundle.getInt("age"));
                    result.setPlayStatus(action.bundle.getInt("playStatus"));
                    result.setCertStatus(action.bundle.getInt("certStatus"));
                    result.setBlackVip(action.bundle.getBoolean("isBlackVip"));
                }

                // Set for every code, from the game entry's uid and pid joined by a pipe.
                result.setPsSession(ge.getUid() + "|" + ge.getPid());
                return result;
            } else {
                return new LoginResult(10, null);
            }
        } else {
            return new LoginResult(10, null);
        }
    }
}
