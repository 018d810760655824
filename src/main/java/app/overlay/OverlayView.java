/*
 * Abstract base for views added directly to a WindowManager. The constructor themes the context by
 * dark mode, builds WindowManager.LayoutParams from subclass hooks, calls onInit and then inflates
 * getLayoutRes into itself. show adds the window as non-focusable; once it is attached,
 * onContentAttached runs and the focus-blocking flag is cleared. close runs onClose and removes
 * the window if it is still attached.
 */
package app.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.net.http.SystemUtils;
import app.util.SdkUtils;

/**
 * 悬浮窗基类
 * 提供类似Activity的生命周期
 */
public abstract class OverlayView extends FrameLayout
{
    public final String logTag = getClass().getSimpleName();

    public WindowManager.LayoutParams layoutParams;
    public String gameEntryKey;
    public WindowManager windowManager;
    public View contentView;

    public OverlayView(Context context)
    {
        // The theme is chosen once at construction from the current night mode; later mode changes
        // do not re-theme this view.
        super(new ContextThemeWrapper(context, SdkUtils.getStyleId(context, SystemUtils.isDarkMode(context.getResources()) ? "WindowNightTheme" : "WindowLightTheme")), null, 0);
        setClickable(true);
        setFocusable(true);

        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        layoutParams.type = getParamsType();
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Requests immersive full-screen system UI while this window is shown.
        layoutParams.systemUiVisibility =  View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        layoutParams.windowAnimations = getAnimStyle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // The shorter screen side, used as the default square size, e.g. a 1080x2400 screen gives
        // a 1080x1080 window.
        int minSize = Math.min(getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels);
        // These hooks run inside the superclass constructor, before subclass field initializers,
        // so overrides must not rely on subclass fields.
        Point location = getLocation();
        Point size = getSize();

        int gravity = getGravity();
        if (gravity != Gravity.NO_GRAVITY)
        {
            layoutParams.gravity = gravity;
        }

        if (size != null)
        {
            layoutParams.width = size.x;
            layoutParams.height = size.y;
        }
        else
        {
            layoutParams.width = minSize;
            layoutParams.height = minSize;
        }

        if (location != null)
        {
            // -1 leaves that coordinate at its default of 0.
            if (location.x != -1)
            {
                layoutParams.x = location.x;
            }
            if (location.y != -1)
            {
                layoutParams.y = location.y;
            }
        }
        // onInit runs before inflation, so contentView is still null inside it.
        onInit();

        int layoutId = getLayoutRes();
        // With a non-null root, View.inflate attaches the layout to this view and returns the
        // root, so contentView is this view itself.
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
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        onContentAttached(contentView);

        if (windowManager != null)
        {
            // The window is added as non-focusable and becomes focusable only after it is attached
            // and has a manager.
            layoutParams.flags = layoutParams.flags & ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            windowManager.updateViewLayout(this, layoutParams);
        }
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

    public void close()
    {
        onClose();
        // onClose always runs. Removal happens only while the view is attached, and clearing
        // windowManager keeps a second close from removing it again.
        if (windowManager != null && getWindowToken() != null)
        {
            SdkUtils.logInfo(logTag, "closeView");
            windowManager.removeViewImmediate(this);
            windowManager = null;
        }
    }

    public void setGameEntryKey(String gameEntryKey)
    {
        // Null or empty keys are ignored, so an earlier key stays in place.
        if (TextUtils.isEmpty(gameEntryKey))
        {
            return;
        }
        this.gameEntryKey = gameEntryKey;
    }

    public void show(WindowManager windowManager)
    {
        // Stored before addView so that onAttachedToWindow can find the manager.
        this.windowManager = windowManager;
        windowManager.addView(this, layoutParams);
    }

    public abstract int getLayoutRes();

    public abstract void onInit();

    public abstract void onClose();

    public abstract void onContentAttached(View contentView);

    public abstract int getAnimStyle();

    public abstract int getGravity();

    public abstract Point getLocation();

    public abstract Point getSize();

    public String getGameEntryKey()
    {
        return gameEntryKey;
    }
}
