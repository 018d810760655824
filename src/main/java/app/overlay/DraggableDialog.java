/*
 * A dialog whose content can be dragged sideways and swiped off screen, and which can also close
 * itself after a delay. onTouch tracks the raw x position and calls moveTo, which stores the
 * offset in layoutParams.x, shifts the content with decor padding and fades it. On release, the
 * speed and position decide between a snap-back animation and a slide-out animation. Both
 * animators are static, so they are shared by every instance. The shown flag, set by show and
 * cleared by dismiss, makes moveTo and the auto-dismiss timer do nothing while the dialog is not
 * showing.
 */
package app.overlay;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import app.net.http.DialogShowListener;
import app.util.SdkUtils;

public class DraggableDialog extends Dialog implements View.OnTouchListener {

    /**
     * Display width in pixels, read once at construction. It serves as the drag range, the fade
     * scale and the slide-out target.
     */
    public final int screenWidth;
    public View contentView;

    /**
     * The last raw x seen during a drag. touchDownX and touchDownTime hold the position and time
     * of the press, for the speed check on release.
     */
    public int touchX = 0;
    public long touchDownTime = 0;
    public int touchDownX = 0;

    public static ValueAnimator slideOutAnimator;
    public static ValueAnimator snapBackAnimator;

    /**
     * Only x is read back, in onTouch, as the current drag offset. moveTo sets x and y.
     */
    public WindowManager.LayoutParams layoutParams;

    public long autoDismissDelay = 5000L;

    /**
     * Speed in pixels per second at or above which a release counts as a fling.
     */
    public int flingThreshold = 1500;
    public boolean shown = false;

    public boolean autoDismiss = true;

    public boolean draggable = true;

    private CountDownTimer autoDismissTimer;

    public DraggableDialog(Context context, @LayoutRes int layoutId, int gravity) {
        super(context);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The view is inflated with no parent, then set as the content of both the dialog and the
        // window.
        contentView = View.inflate(context, layoutId, null);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        setContentView(contentView);

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = screenWidth;
        layoutParams.y = 0;
        contentView.setOnTouchListener(this);

        Window dialogWindow = getWindow();
        // A transparent background and zero padding mean that the padding set by moveTo is the
        // only offset on the content.
        dialogWindow.getDecorView().setBackgroundColor(0);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setContentView(contentView);
        dialogWindow.setGravity(gravity);

        Context ctx = getWindow().getContext();
        int width = ctx.getResources().getDisplayMetrics().widthPixels;
        // The window spans the full display width of the window's context and is only as tall as
        // its content.
        dialogWindow.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);

        if (getWindow() != null) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            SdkUtils.hideSystemBars(getWindow().getDecorView());
            setOnShowListener(new DialogShowListener());
        }
    }

    public <T extends View> T findView(int id) {
        return contentView.findViewById(id);
    }

    /**
     * Returns false and changes nothing unless the dialog is showing.
     */
    public final boolean moveTo(int x, int y) {
        if (shown) {
            layoutParams.x = x;
            layoutParams.y = y;
            // A positive x pads the left side and pushes the content right. A negative x pads the
            // right side by -x and pushes it left.
            if (x > 0) {
                getWindow().getDecorView().setPadding(x, y, 0, 0);
            } else {
                getWindow().getDecorView().setPadding(0, y, -x, 0);
            }
            // The 0.5 and 2 cancel, so alpha is 1 - |x| / screenWidth. For example, x = 540 on a
            // 1080 px screen gives 0.5, and x = ±screenWidth gives 0.
            float percentage = (float) (1 - Math.abs(layoutParams.x) * 0.5 * 2 / screenWidth);
            contentView.setAlpha(percentage);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clearing shown after closing makes any later timer finish or animator update a no-op.
        shown = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (draggable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = touchX = (int) event.getRawX();
                    touchDownTime = System.currentTimeMillis();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The change since the last event is added to the stored offset, so the
                    // content follows the finger from wherever it currently is.
                    int offsetX = (int) (event.getRawX() - touchX);
                    moveTo(layoutParams.x + offsetX, 0);
                    touchX = (int) event.getRawX();
                    break;
                case MotionEvent.ACTION_UP:
                    // The gap is held to at least 1 ms so that the division below can't divide by
                    // zero.
                    long timeGap = Math.max(1L, System.currentTimeMillis() - touchDownTime);
                    // Pixels per second: moving 300 px in 150 ms gives 2000, which is a fling at
                    // the default threshold.
                    int velocity = (int) ((touchX - touchDownX) * 1000 / timeGap);
                    int outDirection = 0;
                    boolean needSnackBack = false;
                    // On a slow release, the dialog leaves only when it was dragged past half the
                    // screen (540 px on a 1080 px screen); otherwise it snaps back.
                    if (Math.abs(velocity) < flingThreshold) {
                        if (layoutParams.x < -screenWidth / 2 || layoutParams.x > screenWidth / 2) {
                            outDirection = layoutParams.x < 0 ? -1 : 1;
                        } else {
                            needSnackBack = true;
                        }
                    } else {
                        // The fling direction comes from the sign of the position rather than the
                        // velocity, and an offset of exactly 0 goes right.
                        if (layoutParams.x < 0) {
                            outDirection = -1;
                        } else {
                            outDirection = 1;
                        }
                    }
                    if (needSnackBack) {
                        // A running one is cancelled first. Duration scales with distance: x = 270
                        // on a 1080 px screen gives 250*270*2/1080 = 125 ms.
                        if (snapBackAnimator != null) {
                            snapBackAnimator.cancel();
                            snapBackAnimator = null;
                        }
                        if (snapBackAnimator == null) {
                            snapBackAnimator = ValueAnimator.ofInt(layoutParams.x, 0);
                            int duration = (int) (250 * Math.abs(layoutParams.x) * 2.0 / screenWidth);
                            snapBackAnimator.setDuration(duration);
                            snapBackAnimator.addUpdateListener(new DragUpdateListener(this));
                            snapBackAnimator.addListener(new SnapBackEndListener(this));
                        }
                        snapBackAnimator.start();
                    } else {
                        if (slideOutAnimator != null) {
                            slideOutAnimator.cancel();
                            slideOutAnimator = null;
                        }
                        if (slideOutAnimator == null) {
                            if (outDirection == -1) {
                                slideOutAnimator = ValueAnimator.ofInt(layoutParams.x, -screenWidth);
                            } else {
                                slideOutAnimator = ValueAnimator.ofInt(layoutParams.x, screenWidth);
                            }
                            // The slide-out always takes 200 ms, from the current offset to a full
                            // screen width in the chosen direction. The end listener then
                            // dismisses the dialog.
                            slideOutAnimator.setDuration(200);
                            slideOutAnimator.addUpdateListener(new SlideUpdateListener(this));
                            slideOutAnimator.addListener(new SlideOutEndListener(this));
                        }
                        slideOutAnimator.start();
                    }
                    break;
            }
            // All events are consumed while dragging is enabled.
            return true;
        } else {
            return false;
        }
    }

    public void show() {
        super.show();
        shown = true;
        // Cancelling the old timer means each show starts a fresh countdown.
        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
            autoDismissTimer = null;
        }
        if (autoDismiss) {
            // The tick callback does nothing, so only onFinish matters, after autoDismissDelay ms.
            autoDismissTimer = new CountDownTimer(autoDismissDelay, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // A dialog that was already dismissed during the countdown is not dismissed
                    // again.
                    if (shown) {
                        dismiss();
                    }
                }
            }.start();
        }
    }
}
