/*
 * Requests daily sign-in state on a worker thread through the encrypted client. It skips when the
 * award is already received, when the award list is missing or empty, or when the request fails.
 * Otherwise it fills in missing award titles, builds a DailySignInWindow with a SignInCallback and
 * the window's lifecycle, and posts the show to the handler. It also reports event 1710031 with
 * action 1 and the activity token.
 */
package app.popup3;

import android.content.Context;
import android.text.TextUtils;

import com.mivarex.gamecenter.base.bean.DailySignInBean;
import com.mivarex.gamecenter.base.bean.RespDailySignInBean;

import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.result.Result2.ErrorResult;
import app.net.result.Result2;
import app.net.result.Result2.SuccessResult;
import app.popup2.PopupManager;
import app.popup4.DailySignInWindow;
import app.util.SdkUtils;
import sdk.taskqueue.SdkHeaders;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 处理签到的具体任务类
 */
public final class SignInTask implements Runnable {
    public final SignInWindow window;
    public final Context context;
    public final String token;

    public SignInTask(SignInWindow window, Context context, String token) {
        this.window = window;
        this.context = context;
        this.token = token;
    }

    @Override
    public final void run() {
        SignInWindow signInWindow = window;
        Context context1 = context;
        String token1 = token;
        Objects.requireNonNull(signInWindow);
        String packageName = PopupManager.getInstance().packageName;
        Map<String, Object> params = new HashMap<>();
        // AppId is filled with the manager's packageName, not its appId field.
        params.put("AppId", packageName);
        String signUrl = ConfigReader.getConfig(context1, "base_url", "https://gamesdk.example") + "/v2/activity/sign";
        Map<String, Object> headers = new HashMap<>();
        headers.put("Token", token1);
        headers.putAll(SdkHeaders.buildHeaders(context1));
        // This uses postEncrypted rather than postWithPactHeader.
        Result2<RespDailySignInBean> result = HttpClient.postEncrypted(signUrl, headers, params,
                RespDailySignInBean.class);
        if (result instanceof SuccessResult) {
            RespDailySignInBean respDailySignInBean = ((SuccessResult<RespDailySignInBean>) result).data;
            if (respDailySignInBean != null && respDailySignInBean.getData() != null) {
                // An award already received leaves nothing to offer, so the chain moves on.
                if (respDailySignInBean.getData().isReceived()) {
                    signInWindow.skip();
                    return;
                }
                DailySignInBean signInBean = respDailySignInBean.getData();
                if (signInBean != null && signInBean.getAwardList() != null
                        && signInBean.getAwardList().size() > 0) {
                    // The dialog is built with the window's own context from contextRef, not the
                    // task's context field.
                    Context context2 = signInWindow.contextRef.get();

                    // Titles are filled by position. For example, titles "", "Bonus", "" become
                    // 第1天, Bonus, 第3天, and awards that already have a title keep it.
                    for (int i = 0; i < signInBean.getAwardList().size(); i++) {
                        DailySignInBean.AwardBean awardBean = signInBean.getAwardList().get(i);
                        if (TextUtils.isEmpty(awardBean.getTitle())) {
                            awardBean.setTitle(String.format("第%s天", i + 1));
                        }
                    }

                    DailySignInWindow dailySignInWindow = new DailySignInWindow(context2,
                            signInBean, new SignInCallback(signInWindow));
                    dailySignInWindow.setWindowLifeCycle(signInWindow.lifeCycle);
                    // The show is posted to the handler, while the event below is reported at
                    // once.
                    signInWindow.handler.post(() -> signInWindow.show(dailySignInWindow));

                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("action", 1);
                    eventParams.put("content_id", signInBean.getActToken());
                    SdkUtils.reportEvent(1710031L, eventParams);

                } else {
                    signInWindow.skip();
                }
                return;
            }
            signInWindow.skip();
            return;
        } else if (result instanceof ErrorResult) {
            // On an error result the message is logged and skip() lets the chain continue.
            SdkUtils.logDebugPopUp(signInWindow.tag + " readyShowSignInWindow err: " + ((ErrorResult<RespDailySignInBean>) result).message);
            signInWindow.skip();
        }
    }
}
