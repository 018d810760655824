/*
 * Moves a read-notification call onto the shared thread pool. run checks that the owner is
 * non-null, then submits a ReadNotificationRequest with the same owner, context, token and
 * message, so the caller does not wait on the network.
 */
package app.popup3;

import android.content.Context;

import com.mivarex.servicepopupwindow.bean.RankNotification;

import app.net.http.ThreadPoolUtil;

import java.util.Objects;

public final class ReadNotificationTask implements Runnable {
    public final RankMarqueePopup owner;
    public final Context context;
    public final String token;
    public final RankNotification.Messages message;

    public ReadNotificationTask(RankMarqueePopup owner, Context context, String token, RankNotification.Messages message) {
        this.owner = owner;
        this.context = context;
        this.token = token;
        this.message = message;
    }

    @Override
    public void run() {
        Objects.requireNonNull(owner);
        ThreadPoolUtil.getExecutor().submit(new ReadNotificationRequest(owner, context, token, message));
    }

}
