/*
 * Shows short text messages as overlay windows, and falls back to SdkUtils.showToastText when the
 * app lacks draw-over permission. A static map tracks each shown ToastView with its WindowManager.
 * A new toast first removes every tracked view that is still attached, then shows and records
 * itself. Each ToastView closes itself after its duration and drops its own map entry.
 */
package app.overlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.util.SdkUtils;

public class ToastUtils2
{
    /**
     * Static and unsynchronized; entries are added in showToast and removed by a toast's close
     * callback or during the next showToast.
     */
    public static final Map<View, WindowManager> activeToasts = new HashMap<>();

    public static void showToast(Context context, String text, int duration)
    {
        if (!Settings.canDrawOverlays(context))
        {
            SdkUtils.showToastText(context, text);
            return;
        }
        if (activeToasts.size() > 0)
        {
            Iterator<View> it = activeToasts.keySet().iterator();
            WindowManager manager = null;

            while (it.hasNext())
            {
                View view = it.next();
                manager = activeToasts.get(view);
                // Only views that are still attached are removed; entries whose view has no window
                // token stay in the map.
                if (view.getWindowToken() != null)
                {
                    manager.removeViewImmediate(view);
                    it.remove();
                }
            }
            // manager ends up as the one paired with the last entry visited, whether or not that
            // entry was removed; a fresh manager is fetched only when it is null.
            if (manager == null)
            {
                manager = (context instanceof Activity) ? ((Activity) context).getWindowManager(): (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            }
            OverlayView toastView = new ToastView(context, text, duration);
            toastView.show(manager);
            activeToasts.put(toastView, manager);
        }
        else
        {
            WindowManager manager = (context instanceof Activity) ? ((Activity) context).getWindowManager() : (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            OverlayView toastView = new ToastView(context, text, duration);
            toastView.show(manager);
            activeToasts.put(toastView, manager);
        }
    }

    @SuppressLint("ViewConstructor")
    public static class ToastView extends OverlayView
    {
        public final String message;
        public final int duration;

        public ToastView(Context context, String message, int duration)
        {
            // The superclass constructor has already called getLocation and getSize and inflated
            // the layout before message and duration are set here.
            super(context);

            setClickable(false);
            setFocusable(false);
            // Replaces the base flags, so touches outside the toast go to the windows behind it.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            this.message = message;
            this.duration = duration;
        }

        @Override
        public int getLayoutRes()
        {
            return SdkUtils.getLayoutId(getContext(), "window_toast");
        }

        @Override
        public void onInit()
        {

        }

        @Override
        public void onClose()
        {

        }

        @Override
        public void onContentAttached(View contentView)
        {
            // The text is set here rather than at construction because message is only assigned
            // after inflation.
            TextView tvText = contentView.findViewById(SdkUtils.getIdId(getContext(), "tv_toast"));
            tvText.setText(message);
            // Schedules the close on the main thread after duration milliseconds, e.g. 2000 closes
            // the toast after two seconds.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // contentView is this view, so this removes the same key that showToast
                    // stored.
                    activeToasts.remove(contentView);
                    close();
                }
            }, this.duration);
        }

        @Override
        public int getAnimStyle()
        {
            return 0;
        }

        @Override
        public int getGravity()
        {
            return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }

        @Override
        public Point getLocation()
        {
            int screenHeight = SdkUtils.getRealScreenSize(getContext()).y;
            // x of -1 keeps the default. With BOTTOM gravity, y is an offset from the bottom edge,
            // e.g. a 2400px-tall screen places the toast 240px up.
            return new Point(-1, (int) (screenHeight * 0.1));
        }

        @Override
        public Point getSize()
        {
            // -2 is WindowManager.LayoutParams.WRAP_CONTENT for both width and height.
            return new Point(-2, -2);
        }
    }
}
