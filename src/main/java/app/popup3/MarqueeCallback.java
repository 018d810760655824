/*
 * Reacts to user actions on a shown marquee. A jump reports event 1710012 with content type 2 and
 * the marquee's ID, passes the jump to the owning MarqueeWindow, and then calls skip() so the
 * window's PopupCallback runs. A loading change also calls skip() and logs the close.
 */
package app.popup3;

import com.mivarex.gamecenter.base.bean.OperateJumpBean;
import com.mivarex.popupwindow.bean.MarqueeInfo;

import app.listener.OperateListener;
import app.overlay.LifecycleWindowView;
import app.util.SdkUtils;

import java.util.HashMap;
import java.util.Map;

public class MarqueeCallback implements OperateListener {
    public final MarqueeWindow window;
    public final MarqueeInfo info;


    public MarqueeCallback(MarqueeWindow window, MarqueeInfo info) {
        this.window = window;
        this.info = info;
    }

    @Override
    public void onOperateJump(LifecycleWindowView view, OperateJumpBean bean) {

        HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("content_type", 2);
        eventParams.put("content_id", info.getID());
        SdkUtils.reportEvent(1710012L, eventParams);

        window.jump(view, bean);
        // skip() comes after jump() so the PopupCallback runs only once the jump has been handed
        // over.
        window.skip();

    }

    @Override
    public void onLoadingChanged(boolean dialogCancel) {
        window.skip();
        SdkUtils.logDebugPopUp(window.tag + " showMarquee close ");
    }
}
