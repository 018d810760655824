/*
 * Click handler for the float ball that drops any click within 300 ms of the last accepted one. A
 * ball hidden at the left, right or top edge is brought back at that edge, redrawn and set to
 * NORMAL. Otherwise toggleDisableState decides what happens. Either a new FloatMenuWindow is
 * opened and registered with FloatViewManager, or the ball is sent back toward the side after 2000
 * ms.
 */
package floatview.touch;

import android.view.View;

import com.mivarex.gamecenter.base.bean.ReqUserInfo;
import com.mivarex.servicefloatview.R;
import com.mivarex.servicefloatview.anim.BsFloatFrameView;
import com.mivarex.servicefloatview.view.BsServiceFloatView;

import app.floatview.FloatViewManager;
import app.floatview.menu.FloatMenuWindow;
import app.sdk.util.SdkUtils;
import app.sdk.util2.SdkLogger;

/**
 * 处理点击事件
 */
public final class FloatClickListener implements View.OnClickListener {

    /**
     * Time of the last accepted click, in ms. Dropped clicks leave it unchanged, so clicks at
     * 1000, 1200 and 1350 ms are accepted, dropped and accepted in turn.
     */
    public long lastClickTime = 0L;

    public FloatClickListener(BsServiceFloatView view) {}

    @Override
    public final void onClick(View v) {
        if ((System.currentTimeMillis() - lastClickTime) < 300) return;
        lastClickTime = System.currentTimeMillis();
        FloatViewManager manager = FloatViewManager.InstanceHolder.INSTANCE;
        SdkLogger.debug(manager.tag.concat(SdkUtils.newBuilderFromString(" clickFloatView: ").append(manager.floatView.status).toString()));
        BsServiceFloatView floatView = manager.floatView;
        BsServiceFloatView.STATUS status = floatView.status;
        if (status == BsServiceFloatView.STATUS.LEFT_HIDE) {
            BsFloatFrameView frameView = floatView.frameView;
            if (frameView != null) {
                frameView.drawOnce(R.drawable.sdk_66);
            }
            // Left hide returns to x 0 at the current y. The normal image is drawn before the move
            // and the status reset.
            floatView.moveTo(0, floatView.locationY, false);
            floatView.status = BsServiceFloatView.STATUS.NORMAL;
            SdkLogger.reportEvent(1710005L);
        } else if (status == BsServiceFloatView.STATUS.RIGHT_HIDE) {
            BsFloatFrameView frameView = floatView.frameView;
            if (frameView != null) {
                frameView.drawOnce(R.drawable.sdk_66);
            }
            // Right hide targets screenWidth as x, and top hide below targets y 0. Each keeps the
            // other coordinate as it was.
            floatView.moveTo(floatView.floatLayoutParams.screenWidth, floatView.locationY, false);
            floatView.status = BsServiceFloatView.STATUS.NORMAL;
            SdkLogger.reportEvent(1710005L);
        } else if (status == BsServiceFloatView.STATUS.TOP_HIDE) {
            BsFloatFrameView frameView = floatView.frameView;
            if (frameView != null) {
                frameView.drawOnce(R.drawable.sdk_66);
            }
            floatView.moveTo(floatView.locationX, 0, false);
            floatView.status = BsServiceFloatView.STATUS.NORMAL;
            SdkLogger.reportEvent(1710005L);
        } else if (floatView.toggleDisableState()) {
            ReqUserInfo info = new ReqUserInfo(manager.gameId, manager.packageName);
            // onHome runs before the new window is built and shown. The window is anchored at the
            // ball's left and bottom and added to manager.views, and startTime records when it
            // opened.
            manager.onHome();
            manager.currentView = new FloatMenuWindow(manager.context, manager.floatView.getFloatViewLeft(),
                    manager.floatView.getFloatViewBottom(), manager.layoutParams, info);
            manager.currentView.show(manager.windowManager);
            manager.views.add(manager.currentView);
            manager.startTime = System.currentTimeMillis();
            SdkLogger.reportEvent(1710001L, "home");
            // An open red dot on the ball is marked as read once the menu is showing.
            if (manager.floatView.originBadge.getVisibility() == View.VISIBLE) {
                manager.receiveDot(2);
            }
        } else {
            manager.onHome();
            manager.floatView.scheduleDelayToGoSide(2000L);
        }
    }
}
