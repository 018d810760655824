/*
 * Base for popups shown as overlay windows. It holds the context and WindowManager through weak
 * references, a main-looper Handler, and the callback that subclasses notify. show() stores the
 * view and wraps it in a WindowShowRunnable, runs that at once only when the popup is not hidden
 * and PopupManager.enabled is false, and then registers itself as PopupManager's controller.
 * jump() sets enabled, removes the view and forwards the jump to the owner of the JumpAdapter.
 */
package app.popup3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.mivarex.gamecenter.base.bean.OperateJumpBean;

import app.core.JumpAdapter;
import app.listener.EmptyMarkerListener;
import app.listener.ItemCallback;
import app.overlay.LifecycleWindowView;
import app.overlay.WindowView;
import app.popup2.PopupManager;
import app.util.SdkUtils;

import java.lang.ref.WeakReference;

public abstract class BasePopup implements PopupCallback {
    public PopupCallback callback;
    public String tag = this.getClass().getSimpleName();
    /**
     * Bound to the main looper, so work that subclasses post from executor threads runs on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public WeakReference<Context> contextRef;
    public EmptyMarkerListener jumpListener;
    public WindowView popupView;
    public Runnable showTask;
    public WeakReference<WindowManager> windowManager;
    public boolean dismissed;

    public BasePopup(Context context, WindowManager windowManager, PopupCallback callback, EmptyMarkerListener jumpListener) {
        this.windowManager = new WeakReference(windowManager);
        this.callback = callback;
        this.contextRef = new WeakReference(context);
        this.jumpListener = jumpListener;
    }

    /**
     * Shared window lifecycle: when a window reports a result, its view is taken off the
     * WindowManager.
     */
    public final ItemCallback<LifecycleWindowView> lifeCycle = new ItemCallback<LifecycleWindowView>() {
        @Override
        public void onItemUpdate(LifecycleWindowView view, int position) {
        }

        @Override
        public void onItemResult(LifecycleWindowView view, boolean success, int position) {
            BasePopup.this.removeView(view);
        }
    };

    public void jump(View view, OperateJumpBean bean) {
        // Setting enabled to true means any later show() stores its task but does not run it at
        // once.
        PopupManager.getInstance().enabled = true;
        if (this.windowManager != null) {
            this.removeView(view);
        }

        if (this.jumpListener != null) {
            // jumpListener must be a JumpAdapter; any other EmptyMarkerListener fails this cast.
            EmptyMarkerListener listener = this.jumpListener;
            ((JumpAdapter) listener).owner.handleOperateJump(bean);
        }

    }

    public void removeView(View view) {
        if (this.showTask != null) {
            this.showTask = null;
        }

        // Removal happens only for a view attached to a window, that is, one with both a parent
        // and a window token.
        if (view != null && view.getParent() != null && view.getWindowToken() != null && view.getWindowToken() != null && this.windowManager != null) {
            this.windowManager.get().removeViewImmediate(view);
        }

    }

    public void hide() {
        // dismissed is never reset here, so every later show() skips running its show task.
        this.dismissed = true;
        if (this.popupView != null && this.popupView.getVisibility() != View.GONE) {
            this.popupView.setVisibility(View.GONE);
        }

    }

    public void show(WindowView view) {
        this.popupView = view;
        this.showTask = new WindowShowRunnable(this, view);
        if (!this.dismissed && !PopupManager.getInstance().enabled) {
            this.showTask.run();
        }

        // The controller is registered even when the show task was held back.
        PopupManager.getInstance().controller = this;
        SdkUtils.logDebugPopUp(this.tag.concat(" showView " + this));
    }
}
