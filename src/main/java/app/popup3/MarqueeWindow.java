/*
 * Popup step that shows a marquee. run() calls skip() when no token is held or when
 * AppConstant.checkAmAgentWithDeepLinkVersion accepts the installed app's version code. Otherwise
 * it submits a MarqueeTask to the thread pool. showMarquee builds the MarqueePopup with the
 * window's lifecycle and a MarqueeCallback, posts the show to the window's handler, and reports
 * event 1710011.
 */
package app.popup3;

import android.content.Context;
import android.view.WindowManager;

import com.mivarex.gamecenter.base.constant.AppConstant;
import com.mivarex.popupwindow.bean.MarqueeInfo;

import app.listener.EmptyMarkerListener;
import app.net.http.SystemUtils;
import app.net.http.ThreadPoolUtil;
import app.popup.MarqueePopup;
import app.popup2.PopupManager;
import app.util.SdkUtils;

import java.util.HashMap;
import java.util.Map;

public class MarqueeWindow extends BasePopup {

    public MarqueeWindow(Context context, WindowManager windowManager, PopupCallback callback,
                         EmptyMarkerListener emptyMarker) {
        super(context, windowManager, callback, emptyMarker);

    }

    /**
     * This is called from MarqueeTask's worker thread, so the show goes through handler.post. The
     * event is reported at once, before the posted show runs.
     */
    public static void showMarquee(MarqueeWindow window, MarqueeInfo marqueeBean, Context context) {
        MarqueePopup marqueePopup = new MarqueePopup(context, marqueeBean);
        marqueePopup.setWindowLifeCycle(window.lifeCycle);
        marqueePopup.setJumpListener(new MarqueeCallback(window, marqueeBean));
        window.handler.post(() -> window.show(marqueePopup));

        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("content_type", 2);
        eventParams.put("content_id", marqueeBean.getID());
        SdkUtils.reportEvent(1710011L, eventParams);
    }


    @Override
    public void skip() {
        // Without a callback, skip() does nothing.
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public void run() {
        Context context1 = contextRef.get();
        if (PopupManager.getInstance().getToken() == null) {
            skip();
            return;
        }
        // getToken() is read a second time here, after the null check above.
        String token = PopupManager.getInstance().getToken().getToken();
        int versionCode = SystemUtils.getBsAppVersionCode(context1);
        // When this check is true the marquee is not requested and skip is called.
        if (AppConstant.checkAmAgentWithDeepLinkVersion(versionCode)) {
            SdkUtils.logDebugPopUp(tag + "amAgent " + versionCode);
            skip();
            return;
        }
        ThreadPoolUtil.getExecutor().submit(new MarqueeTask(this, context1, token));
    }
}
