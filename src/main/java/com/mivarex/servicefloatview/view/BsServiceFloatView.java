/*
 * Runs a draggable floating ball in an overlay window and docks it half-hidden against a screen
 * edge. The constructor records the starting position and edge bounds. onContentAttached wires
 * touch and click handling and loads the ball's skin, either from a server URL on a thread pool or
 * from bundled frames. The status field decides what delayToGoSide does: in landscape the ball
 * docks at the top, and in portrait it docks left or right. Each hide method saves the final point
 * per game id. moveTo sorts drag positions into screen areas and tells statusListener when the
 * area changes.
 */
package com.mivarex.servicefloatview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.sdk.util2.SdkLogger;

import com.mivarex.gamecenter.base.bean.BsFloatLayoutParams;
import com.mivarex.gamesdkapp.cache.GameBallSkinConf;
import com.mivarex.servicefloatview.R;
import com.mivarex.servicefloatview.anim.BsFloatFrameView;

import app.floatview.listener.FloatViewCallback;
import app.floatview.topics.BitmapLoadCallback;
import app.floatview.topics.BitmapLoader;
import app.util.SdkUtils;
import app.net.http.ThreadPoolUtil;
import app.overlay.WindowView;
import app.floatview.FloatViewManager;
import app.floatwindow.anim.AnimFrameIds;
import app.floatwindow.anim.SlideToEdgeRunnable;
import app.floatwindow.anim.SlideToPointRunnable;
import app.floatwindow.anim.SnapToSideRunnable;
import app.floatview.menu.ClickableFrameTask;
import app.floatview.menu.FloatViewHideScheduler;
import app.floatview.menu.FloatViewRefreshTask;
import app.floatview.menu.LayoutParamsApplyTask;
import app.floatview.menu.LeftHideImageCallback;
import app.floatview.menu.RightHideImageCallback;
import app.floatview.menu.TopHideImageCallback;
import floatview.touch.FloatClickListener;
import floatview.touch.FloatTouchListener;

import java.io.InputStream;

@SuppressLint({"ViewConstructor"})
public class BsServiceFloatView extends WindowView {
    public static final String TAG = BsServiceFloatView.class.getSimpleName();
    // Bound to the constructing thread's Looper, so the view must be built on a thread that has
    // one; the delayed docking runnable is posted here.
    public final Handler handler = new Handler(Looper.myLooper());
    public BsFloatFrameView frameView;
    public ImageView originBadge;
    // Starts NORMAL; toggleDisableState switches between NORMAL and DISABLE, the hide methods set
    // the *_HIDE values, and delayToGoSide only acts on NORMAL and GO_LAST_POSITION.
    public STATUS status = STATUS.NORMAL;
    public final FloatTouchListener touchListener;
    public final FloatClickListener clickListener;

    // Float copies of the location; delayToGoSide compares rawX against half the screen width to
    // pick a side.
    public float rawY;
    public float rawX;
    public float touchDownX;
    public float touchDownY;

    // Set by each hide method just before its slide runnable runs, and exposed through
    // getStartPoint and getEndPoint.
    public Point startPoint;
    public Point endPoint;
    public int locationX;
    public int locationY;

    // -1 means no area has been recorded yet, so the first moveTo with isShow always reports
    // whatever area the ball is in.
    public int deleteAreaState = -1;
    public final BsFloatLayoutParams floatLayoutParams;

    public FloatViewCallback statusListener;

    public float lastTouchX;

    public float lastTouchY;
    // 10% and 80% of the longer screen side, used by clampToEdge; recomputed in
    // onConfigurationChanged.
    public int minEdge;
    public int maxEdge;
    public boolean isDragging;
    // Stays 0 until a server skin loads; the fallback skin also uses type 0.
    public int resourceType = 0;
    public GameBallSkinConf skinConf;
    // At most one docking runnable is pending; it is cleared when it runs, when rescheduled and on
    // detach.
    public Runnable delayedSideRunnable;

    @Override
    public Point getLocation() {
        return new Point(locationX, locationY);
    }

    @Override
    public Point getSize() {
        // -2 is WRAP_CONTENT for both width and height.
        return new Point(-2, -2);
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public int getLayoutRes() {
        // The layout id is resolved by name at runtime rather than through a compiled R field.
        return SdkUtils.getLayoutId(getContext(), "sharkgc_window_float_ball");
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onInit() {
    }

    // The window layoutParams get x and y, while locationX/locationY and rawX/rawY get the
    // separate location arguments.
    public BsServiceFloatView(@NonNull Context context, int locationX2, int locationY2, int x, int y, BsFloatLayoutParams floatLayoutParams2, GameBallSkinConf skinConf2) {
        super(context);
        this.touchListener = new FloatTouchListener(this);
        this.clickListener = new FloatClickListener(this);
        this.layoutParams.x = x;
        this.layoutParams.y = y;
        this.locationX = locationX2;
        this.locationY = locationY2;
        this.rawX = (float) locationX2;
        this.rawY = (float) locationY2;
        this.skinConf = skinConf2;
        this.floatLayoutParams = floatLayoutParams2;
        // Example: a 1080x2400 screen gives edge 2400, so minEdge 240 and maxEdge 1920.
        int edge = Math.max(floatLayoutParams2.screenHeight, floatLayoutParams2.screenWidth);
        this.minEdge = (int) (((double) edge) * 0.1d);
        this.maxEdge = (int) (((double) edge) * 0.8d);
        // run() is called directly, not posted, so it runs inside the constructor after the
        // location and edge bounds are set.
        new SnapToSideRunnable(this).run();
        this.layoutParams.width = -2;
    }

    @Override
    public void onContentAttached(View contentView) {
        this.originBadge = contentView.findViewById(SdkUtils.getIdId(getContext(), "iv_origin_badge"));
        contentView.setOnTouchListener(this.touchListener);
        contentView.setOnClickListener(this.clickListener);
        //浮动球图片
        this.frameView = contentView.findViewById(SdkUtils.getIdId(getContext(), "image_switch_origin"));
        // There are three outcomes: a null config or an empty URL falls back to bundled frames,
        // and anything else starts an async load and returns.
        if (this.skinConf != null) {
            if (!this.skinConf.getUrl().isEmpty()) {
                SdkLogger.info(TAG + " load img from server: " + skinConf.toString());
                BsFloatFrameView bsFrameScrollView = this.frameView;
                GameBallSkinConf game = this.skinConf;
                FloatListener loadCallback = new FloatListener() {
                    // The loader runs on a pool thread, so the result is handed to the view with
                    // post() before any layout is touched.
                    public void onBitmapLoaded(InputStream stream, int width, int height) {
                        final FloatListener listener = this;
                        BsServiceFloatView.this.post(new Runnable() {
                            @Override
                            public void run() {
                                // onDetachedFromWindow nulls frameView, so a load that finishes
                                // after detach does nothing.
                                if (BsServiceFloatView.this.frameView == null) {
                                    return;
                                }
                                BsServiceFloatView.this.resourceType = BsServiceFloatView.this.skinConf.getResourceType();
                                BsServiceFloatView.this.frameView.setResourceType(BsServiceFloatView.this.skinConf.getResourceType());
                                ViewGroup.LayoutParams layoutParams = BsServiceFloatView.this.frameView.getLayoutParams();
                                layoutParams.width = width;
                                layoutParams.height = height;
                                // The listener gets the new bounds before LayoutParamsApplyTask
                                // runs with the callback and the resized params.
                                if (BsServiceFloatView.this.statusListener != null) {
                                    BsServiceFloatView.this.statusListener.onBoundsChanged(BsServiceFloatView.this.locationX, BsServiceFloatView.this.locationY, width, height);
                                }
                                new LayoutParamsApplyTask(listener, layoutParams).run();
                            }
                        });
                    }

                    public void onBitmapFailed(Exception exception) {
                        SdkLogger.error("onLoadFailed: " + exception.getMessage());
                        // On failure, a refresh task is queued on frameView instead of showing the
                        // fallback skin here.
                        BsServiceFloatView.this.frameView.post(new FloatViewRefreshTask(this));
                    }
                };
                ThreadPoolUtil.getExecutor().submit(new BitmapLoader(bsFrameScrollView.getContext(), game.getUrl(), loadCallback));
                return;
            }
            SdkLogger.error("load server resource failed: url is null");
            showFallbackSkin();
            return;
        }
        SdkLogger.error("load server resource failed: GameBallSkinConf is null");
        showFallbackSkin();
    }

    // Uses bundled frames at a fixed 192x192 size and reports that size to the listener. The hide
    // scheduler is posted, so it runs after the work already queued on frameView.
    public final void showFallbackSkin() {
        int[] skinRes = getSkinRes();
        this.frameView.setBitmaps(skinRes);
        this.frameView.setResId(R.drawable.sdk_66);
        ViewGroup.LayoutParams params = this.frameView.getLayoutParams();
        params.width = 192;
        params.height = 192;
        this.frameView.setLayoutParams(params);
        this.frameView.setResourceType(0);
        if (this.statusListener != null) {
            this.statusListener.onBoundsChanged(this.locationX, this.locationY, 192, 192);
        }
        this.frameView.post(new FloatViewHideScheduler(this));
    }

    private int[] getSkinRes() {
        return AnimFrameIds.SDK_FRAMES;
    }

    /**
     * 设置 游戏球资源
     */
    private void setCheckImageResource(boolean isChecked) {
        if (isChecked) {
            setClickable(false);
            this.frameView.setBitmaps(AnimFrameIds.PRESS_FING_FRAMES);
            this.frameView.setFrame(0);
            this.frameView.setIsClick(true);
            this.frameView.startDrawing(new ClickableFrameTask(this, this.frameView, R.drawable.press_fing_22));
            return;
        }
        if (this.frameView != null) {
            this.frameView.drawOnce(R.drawable.sdk_66);
        }
    }

    /**
     * 延时移动到屏幕边缘
     */
    public void scheduleDelayToGoSide(long delay) {
        // Any pending runnable is cancelled first, so only the latest call counts: calling with
        // 500 and then 3000 docks once, 3000 ms after the second call.
        if (this.delayedSideRunnable != null) {
            this.handler.removeCallbacks(this.delayedSideRunnable);
            this.delayedSideRunnable = null;
        }
        this.delayedSideRunnable = new Runnable() {
            @Override
            public void run() {
                BsServiceFloatView.this.delayToGoSide();
            }
        };
        this.handler.postDelayed(this.delayedSideRunnable, delay);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Works on the manager singleton's floatView; its fields are set here, while the edge and
        // clamp steps below use this.
        FloatViewManager manager = FloatViewManager.InstanceHolder.INSTANCE;
        BsServiceFloatView floatView = manager.floatView;
        // A disabled ball gets performClick() before it is repositioned.
        if (STATUS.DISABLE == floatView.status) {
            floatView.performClick();
        }
        manager.floatView.clearAnimation();
        manager.initScreenParams(manager.context);
        app.sdk.util.SdkUtils.showFormattedMessage(" 4 configurationChanged: afterRotateScreenWidth %s , afterRotateScreenHeight: %s",
                new Object[]{manager.layoutParams.screenWidth, manager.layoutParams.screenHeight}, manager.tag);
        int oldX = manager.floatView.locationX;
        int oldY = manager.floatView.locationY;
        Point savedPoint = SdkUtils.getFloatViewPosition(manager.context, manager.gameId);
        // Landscape: x is the saved x or the screen centre, and y is minus half the width, so the
        // ball sits half above the top. For example, width 192 gives y = -96.
        if (manager.layoutParams.screenWidth > manager.layoutParams.screenHeight) {
            app.sdk.util.SdkUtils.showFormattedMessage(" 5 Horizontal configurationChanged: %s , %s", new Object[]{oldX, oldY}, manager.tag);
            BsServiceFloatView view = manager.floatView;
            int x;
            if (savedPoint != null) {
                x = savedPoint.x;
            } else {
                x = manager.layoutParams.screenWidth / 2;
            }
            view.locationX = x;
            view.rawX = x;
            view.rawY = view.locationY = -view.getWidth() / 2;
        } else {
            app.sdk.util.SdkUtils.showFormattedMessage(" 6 vertical configurationChanged: %s , %s", new Object[]{oldX, oldY}, manager.tag);
            BsServiceFloatView view = manager.floatView;
            // Portrait: the ball is centred on the saved x, or on screenWidth when nothing is
            // saved. For example, 1080 - 192/2 = 984. y is the saved y or half the screen height.
            view.rawX = view.locationX = (savedPoint != null ? savedPoint.x : manager.layoutParams.screenWidth) - view.getWidth() / 2;
            BsServiceFloatView currentView = manager.floatView;
            int y;
            if (savedPoint != null) {
                y = savedPoint.y;
            } else {
                y = manager.layoutParams.screenHeight / 2;
            }
            currentView.locationY = y;
            currentView.rawY = y;
        }
        app.sdk.util.SdkUtils.showFormattedMessage("7 vertical configurationChanged: %s , %s",
                new Object[]{manager.floatView.locationX, manager.floatView.locationY}, manager.tag);
        manager.floatView.status = STATUS.NORMAL;
        int edge = Math.max(this.floatLayoutParams.screenHeight, this.floatLayoutParams.screenWidth);
        this.minEdge = (int) (((double) edge) * 0.1d);
        this.maxEdge = (int) (((double) edge) * 0.8d);
        // orientation 1 is portrait, where y is clamped and a side image is chosen by the sign of
        // locationX; orientation 2 is landscape, where x is clamped and the top image is drawn.
        if (newConfig.orientation == 1) {
            this.locationY = clampToEdge(this.locationY);
            if (this.locationX < 0) {
                if (this.frameView != null) {
                    this.frameView.drawOnce(R.drawable.game_ball_hide_right);
                }
            } else {
                if (this.frameView != null) {
                    this.frameView.drawOnce(R.drawable.game_ball_hide_left);
                }
            }
        } else if (newConfig.orientation == 2) {
            this.locationX = clampToEdge(this.locationX);
            if (this.frameView != null) {
                this.frameView.drawOnce(R.drawable.game_ball_hide_top);
            }
        }
        setPosition(this.locationX, this.locationY);
        if (this.statusListener != null) {
            // Reports frameView's current measured size together with the clamped location.
            this.statusListener.onBoundsChanged(this.locationX, this.locationY, this.frameView.getWidth(), this.frameView.getHeight());
        }
    }

    // In NORMAL status, landscape docks at the top and portrait docks right when rawX is past half
    // the screen width, otherwise left. In GO_LAST_POSITION status, the saved point is read. If
    // none is saved, status becomes NORMAL and the method recurses once. The saved point is passed
    // on only if it matches the target edge: a negative y for top, a non-negative y for left or
    // right. Any other status only runs the last two lines.
    public final void delayToGoSide() {
        if (this.status == STATUS.NORMAL) {
            if (this.floatLayoutParams.screenWidth > this.floatLayoutParams.screenHeight) {
                SdkLogger.info(TAG + " delayToGoSide: goTopHideSide");
                hideToTop(null);
            } else if (this.rawX > ((float) this.floatLayoutParams.screenWidth) / 2.0f) {
                SdkLogger.info(TAG + " delayToGoSide: goRightSide");
                hideToRight(null);
            } else {
                SdkLogger.info(TAG + " delayToGoSide: goLeftSide");
                hideToLeft(null);
            }
        } else if (this.status == STATUS.GO_LAST_POSITION) {
            this.endPoint = SdkUtils.getFloatViewPosition(getContext(), FloatViewManager.InstanceHolder.INSTANCE.gameId);
            if (this.endPoint == null) {
                this.status = STATUS.NORMAL;
                delayToGoSide();
            } else if (this.floatLayoutParams.screenWidth > this.floatLayoutParams.screenHeight) {
                Point point = this.endPoint;
                if (this.endPoint.y >= 0) {
                    point = null;
                }
                hideToTop(point);
            } else if (this.endPoint.x > SdkUtils.getRealScreenWidth(getContext()) / 2) {
                Point point2 = this.endPoint;
                if (this.endPoint.y < 0) {
                    point2 = null;
                }
                hideToRight(point2);
            } else {
                Point point3 = this.endPoint;
                if (this.endPoint.y < 0) {
                    point3 = null;
                }
                hideToLeft(point3);
            }
        }
        // These run for every status, clearing the finished runnable reference and asking the
        // manager to remove the deletable view.
        this.delayedSideRunnable = null;
        FloatViewManager.InstanceHolder.INSTANCE.removeDeletableView();
    }

    // The target is x = 0 with the aligned y clamped, or the clamped current y. The slide runs
    // synchronously before status and the saved position are updated.
    public void hideToLeft(Point alignEndPoint) {
        this.startPoint = new Point(this.locationX, this.locationY);
        this.locationY = clampToEdge(this.locationY);
        this.endPoint = new Point(0, alignEndPoint != null ? clampToEdge(alignEndPoint.y) : this.locationY);
        new SlideToPointRunnable(this, new RightHideImageCallback(this)).run();
        this.status = STATUS.LEFT_HIDE;
        SdkUtils.saveFloatViewPosition(getContext(), FloatViewManager.InstanceHolder.INSTANCE.gameId, this.endPoint);
    }

    public void hideToRight(Point alignEndPoint) {
        this.startPoint = new Point(this.locationX, this.locationY);
        this.locationY = clampToEdge(this.locationY);
        // The target x is the full screen width; y follows the same rule as hideToLeft.
        this.endPoint = new Point(getBsFloatLayoutParams().screenWidth, alignEndPoint != null ? clampToEdge(alignEndPoint.y) : this.locationY);
        new SlideToPointRunnable(this, new LeftHideImageCallback(this)).run();
        this.status = STATUS.RIGHT_HIDE;
        SdkUtils.saveFloatViewPosition(getContext(), FloatViewManager.InstanceHolder.INSTANCE.gameId, this.endPoint);
    }

    public void hideToTop(Point alignEndPoint) {
        this.startPoint = new Point(this.locationX, this.locationY);
        this.locationX = clampToEdge(this.locationX);
        // The target y is minus half the view width, e.g. -96 for a width of 192; x is the aligned
        // x clamped, or the clamped current x.
        this.endPoint = new Point(alignEndPoint != null ? clampToEdge(alignEndPoint.x) : this.locationX, -(getWidth() / 2));
        new SlideToEdgeRunnable(this, new TopHideImageCallback(this)).run();
        this.status = STATUS.TOP_HIDE;
        SdkUtils.saveFloatViewPosition(getContext(), FloatViewManager.InstanceHolder.INSTANCE.gameId, this.endPoint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Raises the view above its siblings after every layout pass.
        bringToFront();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels pending docking first so it cannot run against a detached view. The bitmap is
        // then recycled and frameView nulled, which the async skin callback checks.
        if (this.delayedSideRunnable != null) {
            this.handler.removeCallbacks(this.delayedSideRunnable);
            this.delayedSideRunnable = null;
        }
        if (this.frameView != null) {
            Bitmap bitmap = this.frameView.bitmap;
            if (bitmap != null) {
                bitmap.recycle();
                this.frameView.bitmap = null;
            }
            this.frameView = null;
        }
    }

    public void updatePosition(int x, int y) {
        synchronized (this) {
            // Only the bottom is clamped. For example, with a screen height of 2400 and a view
            // height of 192, y 2300 becomes 2208. x and negative values pass through unchanged.
            if (getHeight() + y > this.floatLayoutParams.screenHeight) {
                y = this.floatLayoutParams.screenHeight - getHeight();
            }
            getWidth();
            this.locationX = x;
            this.locationY = y;
            setPosition(x, y);
        }
    }

    public void moveTo(int x, int y, boolean isShow) {
        synchronized (this) {
            int screenWidth = this.floatLayoutParams.screenWidth;
            int screenHeight = this.floatLayoutParams.screenHeight;
            // Right and bottom are clamped the same way as updatePosition's bottom check before
            // the location is stored.
            if (getWidth() + x > screenWidth) {
                x = screenWidth - getWidth();
            }
            if (getHeight() + y > screenHeight) {
                y = screenHeight - getHeight();
            }
            getWidth();
            this.locationX = x;
            this.locationY = y;
            // Callbacks fire only when the area changes. Area 1 calls onHide, area 2 calls onShow,
            // and area 3 calls notifyListenerDone. deleteAreaState is updated even when no
            // listener is set.
            if (isShow) {
                int areaType = getAreaType(x, y);
                switch (areaType) {
                    case 1:
                        if (this.deleteAreaState != 1) {
                            this.deleteAreaState = 1;
                            SdkLogger.debug("showDeleteArea: ");
                            if (this.statusListener != null) {
                                this.statusListener.onHide();
                                break;
                            }
                        }
                        break;
                    case 2:
                        if (this.deleteAreaState != 2) {
                            this.deleteAreaState = 2;
                            SdkLogger.debug("showDeleteArea: ");
                            if (this.statusListener != null) {
                                this.statusListener.onShow();
                                break;
                            }
                        }
                        break;
                    case 3:
                        if (this.deleteAreaState != 3) {
                            this.deleteAreaState = 3;
                            notifyListenerDone();
                            break;
                        }
                        break;
                }
            }
            setPosition(x, y);
        }
    }

    // rawHeight is 50% of the screen height in landscape and 80% in portrait. Example on a
    // 1080x2400 portrait screen: rawHeight is 1920. Area 1 is x strictly between 432 and 648 and y
    // strictly between 2040 and 2280. Area 3 is y ≤ 1920 or y ≥ 2400. Everything else is area 2.
    public final int getAreaType(int x, int y) {
        int rawHeight;
        int screenWidth = this.floatLayoutParams.screenWidth;
        int screenHeight = this.floatLayoutParams.screenHeight;
        if (screenWidth > screenHeight) {
            rawHeight = (int) (((double) screenHeight) * 0.5d);
        } else {
            rawHeight = (int) (((double) screenHeight) * 0.8d);
        }
        if (((float) x) > ((float) screenWidth) * 0.4f && ((float) x) < ((float) screenWidth) * 0.6f && ((float) y) > ((float) rawHeight) * 1.0625f && ((float) y) < ((float) screenHeight) * 0.95f) {
            return 1;
        } else if (y <= rawHeight || y >= screenHeight) {
            return 3;
        } else {
            return 2;
        }
    }

    // Reports area 3 through onDragStart; does nothing when no listener is set.
    public final void notifyListenerDone() {
        if (this.statusListener != null) {
            this.statusListener.onDragStart();
        }
    }

    // With min 240 and max 1920: 100 becomes 240, 2000 becomes 1920, and 500 stays 500.
    public final int clampToEdge(int value) {
        return Math.min(Math.max(value, this.minEdge), this.maxEdge);
    }

    // frameView's tag holds the checked flag. A missing tag counts as unchecked, so the first call
    // returns true and sets DISABLE. frameView must be non-null, so call this only while attached.
    public boolean toggleDisableState() {
        boolean isChecked = true;
        Object tag = this.frameView.getTag();
        if (tag != null && ((Boolean) tag).booleanValue()) {
            isChecked = false;
        }
        this.frameView.setTag(Boolean.valueOf(isChecked));
        setCheckImageResource(isChecked);
        this.status = isChecked ? STATUS.DISABLE : STATUS.NORMAL;
        return isChecked;
    }

    public BsFloatLayoutParams getBsFloatLayoutParams() {
        return this.floatLayoutParams;
    }

    // These edges come from the window layoutParams plus the measured size, not from
    // locationX/locationY.
    public int getFloatViewLeft() {
        return this.layoutParams.x;
    }

    public int getFloatViewTop() {
        return this.layoutParams.y;
    }

    public int getFloatViewRight() {
        return this.layoutParams.x + getWidth();
    }

    public int getFloatViewBottom() {
        return this.layoutParams.y + getHeight();
    }

    public int getResourceType() {
        return this.resourceType;
    }

    public void setFloatViewStatusListener(FloatViewCallback listener) {
        this.statusListener = listener;
    }

    public Point getEndPoint() {
        return this.endPoint;
    }

    public Point getStartPoint() {
        return this.startPoint;
    }

    /**
     * 游戏球皮肤加载回调, floatView 为所属的游戏球
     */
    public abstract class FloatListener implements BitmapLoadCallback {
        public final BsServiceFloatView floatView = BsServiceFloatView.this;
    }

    public enum STATUS {
        NORMAL,
        DISABLE,
        LEFT_HIDE,
        RIGHT_HIDE,
        TOP_HIDE,
        GO_LAST_POSITION
    }
}
