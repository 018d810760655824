/*
 * Loads the floating menu's topic data on a pool thread and tells a listener whether it changed.
 * loadTopics posts the user info map with token, signing and channel headers. On success it
 * compares the new topics and message dots with the cached menuInfo. The listener gets
 * onDataLoaded for new or changed data, onDataUnchanged for identical data, and onLoadError when
 * the request fails or carries no data. Listener calls and refreshCallback all run on the executor
 * thread, not the caller's.
 */
package app.floatview.topics;

import android.content.Context;
import android.text.TextUtils;

import app.main.floatview.FloatManager;
import app.net.http.ConfigReader;
import app.net.http.HttpClient;
import app.net.http.SystemUtils;
import app.net.http.ThreadPoolUtil;
import app.net.result.Result2;
import app.sdk.util2.SdkLogger;

import com.mivarex.floatview.bean.RespMenuTopicInfo;
import com.mivarex.gamecenter.base.bean.HttpResult;
import com.mivarex.gamecenter.base.bean.ReqUserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicsManager {

    /**
     * Simple class name, prefixed onto debug log lines.
     */
    public final String tag = TopicsManager.class.getSimpleName();

    /**
     * Replaced on every loadTopics call, so a response still in flight reports to whichever
     * listener was set last.
     */
    public TopicsListener listener;
    /**
     * Last accepted topic data; it is null until the first successful response and is the baseline
     * for change detection.
     */
    public RespMenuTopicInfo.MenuTopicInfo menuInfo;

    /**
     * Runs after every successful response with data, whether or not anything changed.
     */
    public Runnable refreshCallback;

    public TopicsManager() {
    }

    /**
     * Holder idiom: INSTANCE is created only when SingletonHolder is first accessed.
     */
    public static class SingletonHolder {
        public static final TopicsManager INSTANCE = new TopicsManager();
    }

    /**
     * Returns at once; the request, the comparison and all callbacks happen on a ThreadPoolUtil
     * executor thread.
     */
    public void loadTopics(final Context context, final String token, final String channel, final ReqUserInfo userInfo, TopicsListener topicsListener, String appKey, String appSecret) {
        this.listener = topicsListener;
        ThreadPoolUtil.getExecutor().submit(new Runnable() {
            @Override
            public void run() {
                // The body is the user info as a map, and its AppID also feeds the signing
                // parameters.
                Map<String, Object> postData = userInfo.toMap();
                HashMap<String, Object> headers = new HashMap<>();
                headers.put("Token", token);
                headers.putAll(SystemUtils.buildEncryptedParams(context, "YOUR_APP_ID", appKey, appSecret, FloatManager.getInstance().pendingTag, userInfo.getAppID()));
                String url = ConfigReader.getConfig(context, "base_url", "https://gamesdk.example") + "/v2/gamebar/topic/v3";
                if (!TextUtils.isEmpty(channel)) {
                    headers.put("BsChannel", channel);
                }
                Result2<RespMenuTopicInfo> result = HttpClient.postWithPactHeader(url, headers, postData, RespMenuTopicInfo.class);
                HttpResult<RespMenuTopicInfo.MenuTopicInfo> response;
                // Any non-success Result2 is handled the same way as a response without data.
                if (result instanceof Result2.SuccessResult) {
                    SdkLogger.info(MenuApi.TAG.concat(" menu topics response ok" + result));
                    response = (RespMenuTopicInfo) ((Result2.SuccessResult) result).data;
                } else {
                    response = null;
                }
                if (response != null && response.getData() != null) {
                    if (response.getData().getTopics() != null) {
                        RespMenuTopicInfo.MenuTopicInfo oldInfo = menuInfo;
                        // On a first load that has topics, the data is always delivered as new.
                        if (oldInfo == null) {
                            updateData(TopicsManager.this, response.getData());
                        } else {
                            RespMenuTopicInfo.MenuTopicInfo newInfo = response.getData();
                            List<RespMenuTopicInfo.MenuTopicInfo.MessageDots> oldDots = oldInfo.getMessageDots();
                            List<RespMenuTopicInfo.MenuTopicInfo.TopicItemTypeInfo> oldTopics = oldInfo.getTopics();
                            List<RespMenuTopicInfo.MenuTopicInfo.MessageDots> newDots = newInfo.getMessageDots();
                            List<RespMenuTopicInfo.MenuTopicInfo.TopicItemTypeInfo> newTopics = newInfo.getTopics();
                            // Unchanged only when every message dot, icon type and topic item matches
                            boolean unchanged = false;
                            // A null list or item list throws here and is caught, leaving
                            // unchanged false, so the data is treated as changed.
                            try {
                                if (oldDots.size() == newDots.size() && oldTopics.size() == newTopics.size()) {
                                    // Any break compare skips unchanged = true. For example, if
                                    // topic 1 has iconType 1 in the old data and 2 in the new, it
                                    // breaks at i = 1.
                                    compare:
                                    {
                                        for (int i = 0; i < oldDots.size(); i++) {
                                            // Dots and items are compared by their toString
                                            // output, so equality depends on what those classes
                                            // print.
                                            if (!oldDots.get(i).toString().equals(newDots.get(i).toString())) {
                                                break compare;
                                            }
                                        }
                                        for (int i = 0; i < oldTopics.size(); i++) {
                                            if (oldTopics.get(i).getIconType() != newTopics.get(i).getIconType()) {
                                                break compare;
                                            }
                                            List<RespMenuTopicInfo.MenuTopicInfo.Topics> oldItems = oldTopics.get(i).getItems();
                                            List<RespMenuTopicInfo.MenuTopicInfo.Topics> newItems = newTopics.get(i).getItems();
                                            if (oldItems.size() != newItems.size()) {
                                                break compare;
                                            }
                                            for (int j = 0; j < oldItems.size(); j++) {
                                                if (!oldItems.get(j).toString().equals(newItems.get(j).toString())) {
                                                    break compare;
                                                }
                                            }
                                        }
                                        unchanged = true;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (unchanged) {
                                SdkLogger.debug(tag.concat("keepData"));
                                if (listener != null) {
                                    listener.onDataUnchanged();
                                }
                            } else {
                                updateData(TopicsManager.this, response.getData());
                            }
                        }
                    } else {
                        // When topics are null, listeners hear only if earlier data existed; a
                        // first load without topics is stored silently.
                        if (menuInfo != null) {
                            updateData(TopicsManager.this, response.getData());
                        }
                    }
                    // Set again even after updateData, so every successful response, changed or
                    // not, becomes the new baseline.
                    menuInfo = response.getData();
                    if (refreshCallback != null) {
                        refreshCallback.run();
                    }
                } else {
                    // Reached both for failed requests and for successful ones whose data is null.
                    SdkLogger.debug(tag + "loadError: ");
                    if (listener != null) {
                        listener.onLoadError();
                    }
                }
            }
        });

    }

    /**
     * Swaps in the new data and notifies the current listener; every path that reports new data
     * goes through here.
     */
    public static void updateData(TopicsManager manager, RespMenuTopicInfo.MenuTopicInfo menuInfo) {
        manager.menuInfo = menuInfo;
        SdkLogger.debug(manager.tag + "refreshData: " + manager.menuInfo);
        if (manager.listener != null) {
            manager.listener.onDataLoaded(menuInfo);
        }
    }
    /**
     * Result callbacks, invoked on the executor thread; when the topics list is null and nothing
     * was cached, none of them is called.
     */
    public interface TopicsListener {
        void onDataLoaded(RespMenuTopicInfo.MenuTopicInfo info);

        void onDataUnchanged();

        void onLoadError();
    }
}
