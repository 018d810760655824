/*
 * Abstract base for overlay windows that keeps the caller's WindowManager through a weak
 * reference. The constructor themes the context by dark mode and sets default params: the shorter
 * screen side as width, wrap-content height, top-start gravity and immersive UI. It then records
 * orientation, calls onInit and inflates the layout into itself. The window type is chosen in
 * show, just before addView, and each attach runs onContentAttached followed by applyLayoutParams.
 * setPosition moves an attached window, and close removes it if the manager is still reachable.
 */
package app.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.net.http.SystemUtils;
import app.util.SdkUtils;

import java.lang.ref.WeakReference;

public abstract class WindowView extends FrameLayout
{
    public String logTag = getClass().getSimpleName();
    public WindowManager.LayoutParams layoutParams;
    /**
     * Weak, so this view does not keep the manager alive; get() can return null once the manager
     * is collected.
     */
    public WeakReference<WindowManager> windowManager;
    /**
     * The configuration orientation recorded at construction time.
     */
    public int orientation;
    public View contentView;

    public WindowView(Context context)
    {
        super(new ContextThemeWrapper(context, SdkUtils.getStyleId(context, SystemUtils.isDarkMode(context.getResources()) ? "WindowNightTheme" : "WindowLightTheme")), null, 0);
        layoutParams = new WindowManager.LayoutParams();
        // The shorter screen side, e.g. 1080 on a 1080x2400 screen, so the default width fits in
        // either orientation.
        layoutParams.width = Math.min(getScreenWidth(getContext()), getScreenHeight(getContext()));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP | Gravity.START;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        orientation = getResources().getConfiguration().orientation;

        // onInit runs before inflation and before subclass fields are initialized, because this is
        // still the superclass constructor.
        onInit();

        int layoutId = getLayoutRes();
        contentView = View.inflate(getContext(), layoutId, this);
    }

    private int getParamsType()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    }

    @Override
    public Resources getResources()
    {
        Resources res = super.getResources();

        if (res.getConfiguration().fontScale != 1)
        {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        if (newConfig.fontScale != 1)
        {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The content hook runs first, so applyLayoutParams can read state that it set up.
        onContentAttached(contentView);
        applyLayoutParams();
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    /**
     * Overrides only what the hooks supply; NO_GRAVITY, a null size or -1 coordinates keep the
     * defaults from the constructor.
     */
    public void applyLayoutParams()
    {
        Point location = getLocation();
        Point size = getSize();

        if (getGravity() != Gravity.NO_GRAVITY)
        {
            layoutParams.gravity = getGravity();
        }

        if (size != null)
        {
            layoutParams.width = size.x;
            layoutParams.height = size.y;
        }

        if (location != null)
        {
            if (location.x != -1)
            {
                layoutParams.x = location.x;
            }
            if (location.y != -1)
            {
                layoutParams.y = location.y;
            }
        }
    }

    public void setPosition(int x, int y)
    {
        layoutParams.x = x;
        layoutParams.y = y;
        // A detached view only stores the new x and y, which take effect at the next show.
        if (getWindowToken() != null)
        {
            windowManager.get().updateViewLayout(this, layoutParams);
        }
    }

    public void show(WindowManager windowManager)
    {
        this.windowManager = new WeakReference<>(windowManager);
        // The type is assigned here rather than in the constructor: the overlay type on Android O
        // and later, the system alert type before that.
        layoutParams.type = getParamsType();
        this.windowManager.get().addView(this, layoutParams);
    }

    public void close()
    {
        onClose();
        // onClose always runs. Removal needs a live manager and an attached window, and the weak
        // reference is not cleared afterwards.
        if (windowManager != null && windowManager.get() != null && getWindowToken() != null)
        {
            windowManager.get().removeViewImmediate(this);
        }
    }

    public WindowManager.LayoutParams getWindowLayoutParams()
    {
        return layoutParams;
    }

    public int getScreenWidth(Context context)
    {
        // Both size helpers use the real screen size reported by SdkUtils.
        return SdkUtils.getRealScreenSize(context).x;
    }

    public int getScreenHeight(Context context)
    {
        return SdkUtils.getRealScreenSize(context).y;
    }

    public abstract int getLayoutRes();

    public abstract void onInit();

    public abstract void onClose();

    public abstract void onContentAttached(View contentView);

    public abstract int getGravity();

    public abstract Point getLocation();

    public abstract Point getSize();
}
