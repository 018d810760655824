/*
 * Marks one rank notification as read on the server. run wraps the message id in a single-element
 * list under NotificationIds and posts it, with the token and SDK headers, to the encrypted read
 * endpoint. It only logs the outcome; nothing is reported back to the owner, which supplies just
 * its tag for the log.
 */
package app.popup3;

import android.content.Context;

import com.mivarex.servicepopupwindow.bean.RankNotification;
import com.mivarex.servicepopupwindow.bean.RespRankNotification;

import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.result.Result2;
import app.util.SdkUtils;
import sdk.taskqueue.SdkHeaders;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ReadNotificationRequest implements Runnable {
    public final RankMarqueePopup owner;
    public final Context context;
    public final String token;
    public final RankNotification.Messages message;

    public ReadNotificationRequest(RankMarqueePopup owner, Context context, String token, RankNotification.Messages message) {
        this.owner = owner;
        this.context = context;
        this.token = token;
        this.message = message;
    }

    @Override
    public void run() {
        Objects.requireNonNull(owner);
        // The endpoint takes a list of ids, so a single id is sent as a one-element immutable
        // list.
        List<?> requestIds = Collections.singletonList(message.getID());
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Token", token);
        headers.putAll(SdkHeaders.buildHeaders(context));
        HashMap<String, Object> body = new HashMap<>();
        body.put("NotificationIds", requestIds);
        String url = ConfigReader.getConfig(context, "base_url", "https://gamesdk.example") + "/v2/notification/read";
        // RespRankNotification serves only as the parse target; its contents are not read.
        Result2 httpResp = HttpClient.postEncrypted(url, headers, body, RespRankNotification.class);

        if (httpResp instanceof Result2.SuccessResult) {
            SdkUtils.logDebugPopUp(owner.tag + " readNotificationHttpResp Success: " + ((Result2.SuccessResult<?>) httpResp).toString());
        } else {
            SdkUtils.logDebugPopUp(owner.tag + " readNotificationHttpResp err: " + ((Result2.ErrorResult) httpResp).message);
        }
    }

}
