/*
 * Turns a rank-notification response into marquee popups shown one at a time. handleRankResponse
 * requires service config for the package with a non-empty rankBattleH5, and queues a MarqueeInfo
 * for each message up to the first one with empty text. showNextMarquee shows the head of the
 * queue; each close shows the next, and closing the last calls skip(). For type 3, each message
 * also gets a ReadNotificationTask in pendingJumps, which runs only if the user jumps from that
 * marquee.
 */
package app.popup3;

import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import com.mivarex.gamecenter.base.bean.OperateJumpBean;
import com.mivarex.popupwindow.bean.MarqueeInfo;
import com.mivarex.servicepopupwindow.bean.RankNotification;
import com.mivarex.servicepopupwindow.bean.RespRankNotification;

import app.config.cache.ServiceConfigCache;
import app.listener.EmptyMarkerListener;
import app.listener.ItemCallback;
import app.listener.OperateListener;
import app.net.result.Result2;
import app.overlay.LifecycleWindowView;
import app.popup.MarqueePopup;
import app.util.SdkUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public abstract class RankMarqueePopup extends BasePopup {
    /**
     * Keyed by message id. An entry is removed on close or on jump, so each task runs at most
     * once, and a duplicate id replaces the earlier task.
     */
    public Map<Integer, Runnable> pendingJumps = new HashMap();

    public RankMarqueePopup(Context context, WindowManager windowManager, PopupCallback callback, EmptyMarkerListener jumpListener) {
        super(context, windowManager, callback, jumpListener);
    }

    @Override
    public void skip() {
        if (this.callback != null) {
            this.callback.run();
        }

    }

    /**
     * A result that is neither SuccessResult nor ErrorResult returns without calling skip().
     */
    public void handleRankResponse(Context context, int type, String token, String packageName, Result2<RespRankNotification> result) {
        if (result instanceof Result2.SuccessResult) {
            RankNotification notification = (RankNotification)((RespRankNotification)((Result2.SuccessResult)result).data).getData();
            ServiceConfigCache configCache = ServiceConfigCache.InstanceHolder.instance;
            // Missing config for the package skips before the messages are read.
            if (configCache.getConfig(packageName) == null) {
                this.skip();
                return;
            }

            String rankBattleH5 = configCache.getConfig(packageName).getRankBattleH5();
            if (!TextUtils.isEmpty(rankBattleH5)) {
                List messages = notification.getMessages();
                if (messages != null && messages.size() > 0) {
                    // The queue belongs to this one response and is shared by the close listeners
                    // of every marquee it feeds.
                    LinkedBlockingQueue queue = new LinkedBlockingQueue();
                    Iterator iterator = messages.iterator();

                    while(iterator.hasNext()) {
                        RankNotification.Messages message = (RankNotification.Messages)iterator.next();
                        // An empty message text stops reading further messages. Messages queued
                        // before it are still shown below, and skip() runs once they are drained,
                        // or at once when none were queued.
                        if (TextUtils.isEmpty(message.getMessage())) {
                            SdkUtils.logDebugPopUp(this.tag.concat("message is empty"));
                            break;
                        }

                        if (type == 3) {
                            this.pendingJumps.put(message.getID(), new ReadNotificationTask(this, context, token, message));
                        }

                        // Each marquee carries the config's rankBattleH5 along with the message's
                        // id, text, show time, expiry end and jump type.
                        MarqueeInfo info = new MarqueeInfo(message.getID(), message.getMessage(), message.getShowTime(), message.getExpiredEnd(), "", "", 2, message.getJumpType(), 0, rankBattleH5, 0L, true);
                        SdkUtils.logDebugPopUp(this.tag.concat(new StringBuilder(" showMarquee: ").append(info.toString()).toString()));
                        queue.add(info);
                    }

                    // For example, messages [A, "", B] queue only A, while a first message with
                    // empty text leaves the queue empty and skips.
                    if (queue.size() == 0) {
                        this.skip();
                        return;
                    }

                    this.showNextMarquee(queue, context);
                    return;
                }

                SdkUtils.logDebugPopUp(this.tag.concat(" messages is empty "));
                this.skip();
                return;
            }

            SdkUtils.logDebugPopUp(this.tag.concat(" parseShowRankMarquee rankBattleH5 is empty"));
            this.skip();
        } else if (result instanceof Result2.ErrorResult) {
            String errorMessage = ((Result2.ErrorResult)result).message;
            SdkUtils.logDebugPopUp(this.tag.concat(" err:" + errorMessage));
            this.skip();
        }

    }

    public final void showNextMarquee(Queue<MarqueeInfo> queue, Context context) {
        // poll() never sees an empty queue here: the first call follows the size check above, and
        // later calls happen only while size > 0.
        final MarqueeInfo info = queue.poll();
        MarqueePopup marquee = new MarqueePopup(context, info);
        marquee.setWindowLifeCycle(new ItemCallback() {
            @Override
            public void onItemResult(Object item, boolean success, int position) {
                SdkUtils.logDebugPopUp(RankMarqueePopup.this.tag.concat(" showMarquee onDestroy"));
                RankMarqueePopup.this.removeView((LifecycleWindowView)item);
            }

            @Override
            public void onItemUpdate(Object item, int position) {
            }
        });
        marquee.setJumpListener(new OperateListener() {
            @Override
            public void onLoadingChanged(boolean closed) {
                // Closing drops this marquee's pending task without running it.
                RankMarqueePopup.this.pendingJumps.remove(info.getID());
                SdkUtils.logDebugPopUp(RankMarqueePopup.this.tag.concat(" showMarquee close " + closed));
                if (queue.size() > 0) {
                    RankMarqueePopup.this.showNextMarquee(queue, context);
                } else {
                    RankMarqueePopup.this.skip();
                }

            }

            @Override
            public void onOperateJump(LifecycleWindowView view, OperateJumpBean bean) {
                // Removing before running makes the task one-shot even if the jump fires twice.
                Runnable pendingJump = RankMarqueePopup.this.pendingJumps.remove(info.getID());
                SdkUtils.logDebugPopUp(RankMarqueePopup.this.tag.concat(" showMarquee jump " + pendingJump));
                if (pendingJump != null) {
                    pendingJump.run();
                }

                HashMap<String, Object> params = new HashMap<>();
                params.put("content_type", 2);
                params.put("content_id", info.getID());
                SdkUtils.reportEvent(1710012L, params);
                RankMarqueePopup.this.jump(view, bean);
            }
        });
        // The show is posted to the main-looper handler because this method is reached from the
        // executor thread that ran the fetch.
        this.handler.post(() -> {
            this.show(marquee);
        });
        // Event 1710011 is reported when the show is posted, before the marquee is actually
        // displayed.
        HashMap<String, Object> params = new HashMap<>();
        params.put("content_type", 2);
        params.put("content_id", info.getID());
        SdkUtils.reportEvent(1710011L, params);
    }
}
