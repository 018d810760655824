/*
 * Fetches the app's current notice article and decides whether ArticleAdvertiseTask shows it or
 * skips it. run() posts the package name, app id and version code with the token and SDK headers.
 * It then weighs the article's rate and update time against a record saved under SP_ARTICLE. Every
 * path that returns normally ends in exactly one call, either showArticleAdvertise or task.skip().
 */
package app.popup3;

import android.content.Context;
import android.content.res.Configuration;

import com.mivarex.gamecenter.base.bean.BsSharkRecord;
import com.mivarex.gamecenter.base.bean.HttpResult;
import com.mivarex.popupwindow.bean.ArticleAdvertiseInfo;
import com.mivarex.popupwindow.bean.ReqBannerInfo;
import com.mivarex.popupwindow.bean.RespArticle;

import app.net.http.ConfigReader;
import android.text.format.DateUtils;
import app.net.http.HttpClient;
import app.net.http.JsonUtils;
import app.net.http.SystemUtils;
import app.net.result.Result2;
import app.popup2.PopupManager;
import app.util.SdkUtils;
import sdk.taskqueue.SdkHeaders;

import java.util.HashMap;
import java.util.Map;

public class ArticleFetcher implements Runnable {
    public final ArticleAdvertiseTask task;
    public final Context context;
    public final String token;

    public ArticleFetcher(ArticleAdvertiseTask task, Context context, String token) {
        this.task = task;
        this.context = context;
        this.token = token;
    }

    @Override
    public void run() {
        // force the day (non-night) configuration
        context.getResources().getConfiguration().uiMode = Configuration.UI_MODE_NIGHT_NO;
        Context appContext = context;
        String authToken = token;
        // PopupManager's packageName and appId go into the request as they are, so they must be
        // set before run() executes.
        ReqBannerInfo request = new ReqBannerInfo(PopupManager.getInstance().packageName, PopupManager.getInstance().appId, SystemUtils.getBsAppVersionCode(context));
        // The endpoint is the configured base_url, or the built-in default when none is
        // configured, with /v2/getnotice appended.
        String url = ConfigReader.getConfig(appContext, "base_url", "https://api.service.example").concat("/v2/getnotice");
        Map<String, Object> requestParams = request.toMap();
        Map<String, Object> headers = new HashMap<>();
        headers.put("Token", authToken);
        // SDK headers are added after Token, so a "Token" key returned by buildHeaders would
        // replace the token put above.
        headers.putAll(SdkHeaders.buildHeaders(appContext));
        // Only a SuccessResult yields a body. Any other Result2 leaves respArticle null, which
        // leads to the final skip.
        Result2<RespArticle> res = HttpClient.postWithPactHeader(url, headers, requestParams, RespArticle.class)
                ;
        HttpResult respArticle = null;
        if (res instanceof Result2.SuccessResult) {
            SdkUtils.logInfoPopUp(SdkHeaders.TAG.concat(" requestArticle ok " + res));
            respArticle = (RespArticle)((Result2.SuccessResult)res).data;
        } else {
            SdkUtils.logInfoPopUp(SdkHeaders.TAG.concat(" requestArticle failed"));
        }

        if (respArticle != null && respArticle.getData() != null) {
            HashMap<String, Object> params = new HashMap();
            params.put("content_type", 1);
            params.put("content_id", ((ArticleAdvertiseInfo)respArticle.getData()).getID());
            // Event 1710010 is reported as soon as article data arrives, before the saved record
            // is checked, so it is sent even when the article is later skipped.
            SdkUtils.reportEvent(1710010L, params);
            BsSharkRecord record = null;
            // The record is stored as a JSON string and decoded with fromJson; the decode is
            // passed over only when getPref returns null.
            String savedRecord = (String)SdkUtils.getPref(context, "SP_ARTICLE", "");
            if (savedRecord != null) {
                record = (BsSharkRecord) JsonUtils.fromJson(savedRecord, BsSharkRecord.class);
            }

            // An ignore-flagged record overrides every rate. For example, last_time 1000 with
            // updateAt 900 skips, while updateAt 1100 falls through to the rate switch.
            if (record != null && record.isIs_ignore() && record.getLast_time() > ((ArticleAdvertiseInfo)respArticle.getData()).getUpdateAt()) {
                task.skip();
            } else {
                // The rate picks the show policy: 1 waits for an update, 2 always shows, 3 allows
                // once per day, and any other value skips.
                int rate = ((ArticleAdvertiseInfo)respArticle.getData()).getRate();
                switch (rate) {
                    case 1:
                        // shown again only after the article was updated
                        if (record == null) {
                            ArticleAdvertiseTask.showArticleAdvertise(task, (ArticleAdvertiseInfo)respArticle.getData(), context);
                        } else if (record.getLast_time() > ((ArticleAdvertiseInfo)respArticle.getData()).getUpdateAt()) {
                            task.skip();
                        } else {
                            ArticleAdvertiseTask.showArticleAdvertise(task, (ArticleAdvertiseInfo)respArticle.getData(), context);
                        }
                        break;
                    case 2:
                        // Rate 2 never consults the saved record.
                        ArticleAdvertiseTask.showArticleAdvertise(task, (ArticleAdvertiseInfo)respArticle.getData(), context);
                        break;
                    case 3:
                        // shown at most once a day
                        if (record == null) {
                            ArticleAdvertiseTask.showArticleAdvertise(task, (ArticleAdvertiseInfo)respArticle.getData(), context);
                        } else {
                            // last_time is compared as seconds, so it is scaled to milliseconds
                            // for DateUtils.isToday; for example, 86400 becomes 86400000. The L
                            // suffix keeps the product in long arithmetic.
                            if (!DateUtils.isToday(record.getLast_time() * 1000L)) {
                                ArticleAdvertiseTask.showArticleAdvertise(task, (ArticleAdvertiseInfo)respArticle.getData(), context);
                            } else {
                                task.skip();
                            }
                        }
                        break;
                    default:
                        task.skip();
                        break;
                }
            }
        } else {
            task.skip();
        }

    }
}
