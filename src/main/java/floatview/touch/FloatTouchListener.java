/*
 * Touch handler that drags the float ball and settles it on release. On down it records the touch
 * points, cancels any pending move to the side and resets the image. On move it clamps the ball
 * inside the screen and the status-bar inset. On up it asks getAreaType where the ball ended, then
 * either notifies the drag-end callback or schedules a move to the side. The returned moved flag
 * tells Android whether the event was consumed.
 */
package floatview.touch;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.mivarex.gamecenter.base.bean.BsFloatLayoutParams;
import com.mivarex.servicefloatview.R;
import com.mivarex.servicefloatview.anim.BsFloatFrameView;
import com.mivarex.servicefloatview.view.BsServiceFloatView;

import app.floatview.listener.FloatViewCallback;
import app.floatview.FloatViewManager;
import app.sdk.util2.SdkLogger;

/**
 * 处理触摸事件
 */
public class FloatTouchListener implements View.OnTouchListener {
    public final String logTag = FloatTouchListener.class.getSimpleName();
    public BsServiceFloatView floatView;
    /**
     * Set on the first move past the slop and cleared on the next down. Returning it from onTouch
     * consumes the up event, so a drag does not also fire the click listener.
     */
    public boolean moved = false;

    public FloatTouchListener(BsServiceFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                floatView.isDragging = false;
                // getX and getY are offsets inside the view. They are later subtracted from raw
                // screen positions to get the view's top-left corner.
                floatView.touchDownX = event.getX();
                floatView.touchDownY = event.getY();
                floatView.getGlobalVisibleRect(new Rect());
                // lastTouchX/Y keep the down point for the whole gesture, while rawX/Y start there
                // and then follow each move.
                floatView.lastTouchX = event.getRawX();
                floatView.lastTouchY = event.getRawY();
                floatView.rawX = floatView.lastTouchX;
                floatView.rawY = floatView.lastTouchY;
                floatView.setAlpha(1.0F);
                // Cancels a pending delayed move to the side, so the ball stays put while it is
                // being touched.
                Runnable hideRunnable = floatView.delayedSideRunnable;
                if (hideRunnable != null) {
                    floatView.handler.removeCallbacks(hideRunnable);
                    floatView.delayedSideRunnable = null;
                }
                FloatViewManager.InstanceHolder.INSTANCE.onHome();
                BsFloatFrameView frameView = floatView.frameView;
                if (frameView != null) {
                    frameView.drawOnce(R.drawable.sdk_66);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // 按下后两个方向都超过触摸阈值才算移动
                float touchSlop = ViewConfiguration.get(floatView.getContext()).getScaledTouchSlop();
                // Compares the down point with the previous move's position, so the first move
                // after down always reads as not moved. With a slop of 8, a shift of 10 px in x
                // and 3 px in y also fails.
                boolean isMove = Math.abs(floatView.lastTouchX - floatView.rawX) >= touchSlop
                        && Math.abs(floatView.lastTouchY - floatView.rawY) >= touchSlop;
                Log.d(logTag, "onTouch: " + isMove);
                if (isMove) {
                    moved = true;
                }
                Object tag = floatView.frameView != null ? floatView.frameView.getTag() : null;
                // When the frame view's tag is Boolean true, the move is neither applied nor
                // consumed.
                if (tag != null && (Boolean) tag) return false;
                floatView.rawX = event.getRawX();
                floatView.rawY = event.getRawY();
                if (!floatView.isDragging) {
                    floatView.isDragging = !isMove;
                }
                floatView.status = BsServiceFloatView.STATUS.NORMAL;
                // For example, rawX 500 with a down offset of 40 puts the ball's left edge at 460.
                int moveX = (int) (floatView.rawX - floatView.touchDownX);
                int moveY = (int) (floatView.rawY - floatView.touchDownY);
                BsFloatLayoutParams params = floatView.floatLayoutParams;
                int insetLeft = 0;
                int insetTop;
                // Fullscreen without a status bar has no insets. When floatWidth exceeds
                // floatHeight, the status bar height becomes a left inset; otherwise it becomes a
                // top inset.
                if (!params.hasStatusBar && params.fullScreen) {
                    insetTop = 0;
                } else if (params.floatWidth > params.floatHeight) {
                    insetLeft = params.statusBarHeight;
                    insetTop = 0;
                } else {
                    insetTop = params.statusBarHeight;
                }
                // Clamps from above: screenWidth 1080 and a 120 px ball allow x up to 960, so 1000
                // becomes 960. The insets clamp from below: y -20 with a 60 px top inset becomes
                // 60.
                int maxScreenWidth = params.screenWidth - floatView.getWidth();
                moveX = moveX >= maxScreenWidth ? maxScreenWidth : moveX;
                int maxScreenHeight = floatView.floatLayoutParams.screenHeight - floatView.getHeight();
                moveY = moveY >= maxScreenHeight ? maxScreenHeight : moveY;
                floatView.moveTo(Math.max(moveX, insetLeft), Math.max(moveY, insetTop), true);
                SdkLogger.debug(BsServiceFloatView.TAG + " touchMove");
                break;
            case MotionEvent.ACTION_UP:
                floatView.isDragging = false;
                // Area types other than 1, 2 and 3 leave the ball where it was dropped, with no
                // follow-up.
                int type = floatView.getAreaType(floatView.locationX, floatView.locationY);
                switch (type) {
                    case 1:
                        floatView.notifyListenerDone();
                        SdkLogger.info("deleteFloatView: ");
                        FloatViewCallback statusListener = floatView.statusListener;
                        if (statusListener != null) {
                            // statusListener may be null, in which case type 1 only notifies and
                            // logs.
                            statusListener.onDragEnd();
                        }
                        break;
                    case 2:
                    case 3:
                        floatView.notifyListenerDone();
                        floatView.scheduleDelayToGoSide(2000L);
                        break;
                    default:

                }
                break;
            default:
                break;
        }
        return moved;
    }
}
