/*
 * Keeps one process-wide controller for a floating view and switches that view between VISIBLE and
 * INVISIBLE as other windows show and close. getInstance creates the shared object lazily under
 * double-checked locking. CallbackListener reacts to window events: onItemUpdate hides the float
 * view, and onItemResult brings it back, either plainly on back press or through restoreFloat,
 * which also clicks it. Visibility changes other than restoreFloat's go through updateVisibility,
 * which acts only on a real INVISIBLE/VISIBLE switch.
 */
package app.main.floatview;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mivarex.floatview.view.BsFloatView;
import com.mivarex.gamecenter.base.bean.BsFloatLayoutParams;

import app.listener.ItemCallback;
import app.overlay.WindowView;
import app.floatview.listener.InstallCancelListener;
import app.floatview.listener.ShakeDetector;
import app.sdk.util.SdkUtils;

import java.util.HashMap;
import java.util.LinkedList;

public class FloatManager implements InstallCancelListener {
    public final String tag = FloatManager.class.getSimpleName();
    @SuppressLint("StaticFieldLeak")
    public static volatile FloatManager instance;

    public BsFloatView floatView;
    public final BsFloatLayoutParams layoutParams = new BsFloatLayoutParams();

    public final LinkedList<WindowView> pendingItems = new LinkedList<>();
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable hideTask;
    public String pendingTag = "";

    public final CallbackListener callback = new CallbackListener();

    public final ShakeDetector delayedTask = new ShakeDetector(new Runnable() {
        @Override
        public void run() {
        }
    });
    public HashMap<Integer, Object> extras = new HashMap<>();

    /**
     * The flag means visible: true shows the float view, false hides it.
     */
    public static void applyHidden(FloatManager manager, boolean visible) {
        manager.updateVisibility(visible);
    }

    // Shows the hidden float view again and clicks it
    public static void restoreFloat(FloatManager manager) {
        // Acts only on an INVISIBLE view; a null, VISIBLE or GONE view is neither changed nor
        // clicked.
        if (manager.floatView != null && View.INVISIBLE == manager.floatView.getVisibility()) {
            manager.floatView.setVisibility(View.VISIBLE);
            manager.floatView.performClick();
        }
    }

    public static FloatManager getInstance() {
        if (instance == null) {
            synchronized (FloatManager.class) {
                if (instance == null) {
                    instance = new FloatManager();
                }
            }
        }

        return instance;
    }

    @Override
    public void onCancel() {
    }

    public final void updateVisibility(boolean visible) {
        // Returns unless the view is in the opposite state to the request: showing needs INVISIBLE
        // and hiding needs VISIBLE, so GONE views and repeat calls are left alone. Example: a
        // VISIBLE view with visible false passes and becomes INVISIBLE.
        if (floatView == null || (visible ? View.INVISIBLE : View.VISIBLE) != floatView.getVisibility()) {
            return;
        }

        floatView.clearAnimation();
        if (!visible) {
            floatView.setVisibility(View.INVISIBLE);
        } else {
            floatView.setVisibility(View.VISIBLE);
        }
    }

    public class CallbackListener implements ItemCallback {

        @Override
        public void onItemResult(Object source, boolean backPressed, int windowType) {
            WindowView windowView = (WindowView) source;
            String TAG = FloatManager.this.tag;
            SdkUtils.showFormattedMessage(" onDestroy: %s , mIsBack: %s", (new Object[]{windowView.hashCode(),
                    Boolean.valueOf(backPressed)}), TAG);
            // Back press only shows the view again; any other close goes through restoreFloat,
            // which also clicks it if it was hidden.
            if (backPressed) {
                FloatManager.applyHidden(FloatManager.this, true);
            } else {
                FloatManager.restoreFloat(FloatManager.this);
            }
        }

        @Override
        public void onItemUpdate(Object source, int windowType) {
            WindowView windowView = (WindowView) source;
            String TAG = FloatManager.this.tag;
            SdkUtils.showFormattedMessage(" onShow: %s", (new Object[]{Integer.valueOf(windowView.hashCode())}),
                    TAG);
            // Hides the float view while the reporting window is showing.
            applyHidden(FloatManager.this, false);
        }
    }
}
