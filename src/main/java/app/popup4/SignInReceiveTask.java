/*
 * Background task that claims one daily sign-in award. It sends the window's act token, the
 * award's resource batch and the package name as AppId to the sign-in receive endpoint through the
 * encrypted post, with the current token and the SDK headers. A success posts a SignInSuccessTask
 * with the row's views to the window. An error posts a SignInErrorTask and reports the action
 * result with status 2. A null award makes the task do nothing.
 */
package app.popup4;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.result.Result2;
import app.popup2.PopupManager;
import app.util.SdkUtils;
import com.mivarex.gamecenter.base.bean.DailySignInBean;
import com.mivarex.gamecenter.base.bean.RespReceiveSignAward;
import sdk.taskqueue.SdkHeaders;

import java.util.HashMap;

public class SignInReceiveTask implements Runnable {
    public final DailySignInWindow owner;
    public final DailySignInBean.AwardBean award;
    public final int position;
    public final Button collectButton;
    public final Button claimButton;
    public final ImageView stampView;
    public final DailySignTagView tagView;

    public SignInReceiveTask(DailySignInWindow dailySignInWindow, DailySignInBean.AwardBean awardBean, int position, Button collectButton, Button claimButton, ImageView stampView, DailySignTagView tagView) {
        this.owner = dailySignInWindow;
        this.award = awardBean;
        this.position = position;
        this.collectButton = collectButton;
        this.claimButton = claimButton;
        this.stampView = stampView;
        this.tagView = tagView;
    }

    @Override
    public void run() {
        DailySignInBean.AwardBean awardBean = this.award;
        if (awardBean != null) {
            String token = PopupManager.getInstance().getToken().getToken();
            String str = PopupManager.getInstance().packageName;
            Context context = this.owner.getContext();
            String actToken = this.owner.signInBean.getActToken();
            String resourceBatch = awardBean.getResourceBatch();
            String str2 = SdkHeaders.TAG;
            HashMap headers = app.sdk.util.SdkUtils.newSingleEntryMap("Token", token);
            headers.putAll(SdkHeaders.buildHeaders(context));
            HashMap hashMap = new HashMap();
            hashMap.put("ActToken", actToken);
            hashMap.put("ResourceBatch", resourceBatch);
            // AppId carries PopupManager's packageName, the same value SdkHeaders compares with
            // each game entry's app id.
            hashMap.put("AppId", str);
            Result2 postEncrypted = HttpClient.postEncrypted(ConfigReader.getConfig(context, "base_url", "https://gamesdk.example").concat("/v2/activity/sign/receive"), headers, hashMap, RespReceiveSignAward.class);
            // Success is judged by the result type alone; the response body is not read here.
            if (postEncrypted instanceof Result2.SuccessResult) {
                owner.post(new SignInSuccessTask(this, position, collectButton, claimButton, stampView, tagView));
            } else if (postEncrypted instanceof Result2.ErrorResult) {
                owner.post(new SignInErrorTask(this, postEncrypted));
                // The report runs on this thread right after posting the error task, without
                // waiting for the toast.
                SdkUtils.reportActionResult(2, owner.signInBean.getActToken(), 2);
            }
        }
    }
}
