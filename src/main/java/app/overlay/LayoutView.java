/*
 * Abstract FrameLayout that pins its font scale to 1 and, on attach, copies gravity, size and
 * margin positions from subclass hooks into its FrameLayout layoutParams. Subclasses must assign
 * layoutParams before attachment, because onAttachedToWindow writes into it without a null check,
 * and should assign contentView, which is passed to onContentAttached.
 */
package app.overlay;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class LayoutView extends FrameLayout
{
    public View contentView;
    public LayoutParams layoutParams;

    protected LayoutView(Context context)
    {
        super(context);
    }

    @Override
    public Resources getResources()
    {
        Resources res = super.getResources();

        // Any non-default font scale resets the configuration to defaults and pushes it into this
        // Resources object in place, so sp sizes render at scale 1.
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

        Point location = getLocation();
        Point size = getSize();

        // NO_GRAVITY from the subclass keeps whatever gravity layoutParams already had.
        if (getGravity() != Gravity.NO_GRAVITY)
        {
            layoutParams.gravity = getGravity();
        }

        // A null size keeps the existing width and height.
        if (size != null)
        {
            layoutParams.width = size.x;
            layoutParams.height = size.y;
        }

        if (location != null)
        {
            // -1 in either coordinate means leave that margin unchanged, e.g. (-1, 40) sets only
            // topMargin to 40.
            if (location.x != -1)
            {
                layoutParams.leftMargin = location.x;
            }
            if (location.y != -1)
            {
                layoutParams.topMargin = location.y;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // Reapplies the pinned scale before the view handles the new configuration.
        if (newConfig.fontScale != 1)
        {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    public abstract void onContentAttached(View view);

    public abstract int getGravity();

    public abstract Point getLocation();

    public abstract Point getSize();
}
