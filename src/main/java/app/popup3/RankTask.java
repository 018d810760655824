/*
 * Requests rank battle data on a worker thread, sending package name, app ID and app version code
 * with the token and SDK headers. On success with data, it builds the rank dialog, attaches a
 * RankJumpCallback and a RankLifeCycle, and posts the show to the window's handler. It then
 * schedules a RankDismissTask 7 seconds later and stores it in RankWindow.dismissTask, so
 * RankLifeCycle can cancel it. An empty payload or an error result ends in skip().
 */
package app.popup3;

import android.content.Context;

import com.mivarex.gamecenter.base.bean.RankInfo;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;
import com.mivarex.gamecenter.base.bean.RespRankInfo;

import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.http.SystemUtils;
import app.net.result.Result2.ErrorResult;
import app.net.result.Result2;
import app.net.result.Result2.SuccessResult;
import app.popup2.PopupManager;
import app.util.SdkUtils;
import sdk.taskqueue.SdkHeaders;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * 请求排行榜的具体任务类
 */
public final class RankTask implements Runnable {
    public final RankWindow window;
    public final Context context;
    public final String token;

    public RankTask(RankWindow window, Context context, String token) {
        this.window = window;
        this.context = context;
        this.token = token;
    }

    @Override
    public final void run() {
        RankWindow rankWindow = window;
        Context context1 = context;
        String token1 = token;
        Objects.requireNonNull(rankWindow);
        ReqUserInfo reqUserInfo = new ReqUserInfo(PopupManager.getInstance().packageName,
                PopupManager.getInstance().appId, SystemUtils.getBsAppVersionCode(context1));
        String rankInfoUrl = ConfigReader.getConfig(context1, "base_url", "https://gamesdk.example") + "/v2/rankbattle";
        Map<String, Object> rankMap = reqUserInfo.toMap();
        Map<String, Object> headers = new HashMap<>();
        headers.put("Token", token1);
        headers.putAll(SdkHeaders.buildHeaders(context1));

        Result2<RespRankInfo> rankInfoResult = HttpClient.postWithPactHeader(rankInfoUrl,
                headers, rankMap, RespRankInfo.class);
        SdkUtils.logDebugPopUp(rankWindow.tag + " rankInfo result:" + rankInfoResult);

        if (rankInfoResult instanceof SuccessResult) {
            RespRankInfo respRankInfo = ((SuccessResult<RespRankInfo>) rankInfoResult).data;
            if (respRankInfo == null || respRankInfo.getData() == null) {
                rankWindow.skip();
                return;
            }
            RankInfo rankInfo = respRankInfo.getData();
            if (rankInfo == null) {
                SdkUtils.logDebugPopUp(rankWindow.tag + "readyShowRankWindow no data");
                rankWindow.skip();
                return;
            }

            String pkgName = PopupManager.getInstance().packageName;
            // The dialog is built here on the worker thread; only the show is posted to the
            // handler.
            app.popup4.RankWindow rankWindowCompose = new app.popup4.RankWindow(context1, rankInfo);
            rankWindowCompose.setJumpListener(new RankJumpCallback(rankWindow, pkgName));
            rankWindowCompose.setWindowLifeCycle(new RankLifeCycle(rankWindow, rankWindowCompose));
            rankWindow.handler.post(() -> rankWindow.show(rankWindowCompose));

            // 7秒后自动关闭
            rankWindowCompose.postDelayed(rankWindow.dismissTask = new RankDismissTask(
                    rankWindow, rankWindowCompose), 7000L);
        } else if (rankInfoResult instanceof ErrorResult) {
            String errmsg = ((ErrorResult<RespRankInfo>) rankInfoResult).message;
            // On an error result the message is logged and the chain moves on.
            SdkUtils.logDebugPopUp(rankWindow.tag + "err:" + errmsg);
            rankWindow.skip();
        }
    }
}
