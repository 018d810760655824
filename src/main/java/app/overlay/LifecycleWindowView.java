/*
 * Forwards two WindowView hooks to an optional ItemCallback: closing reports onItemResult(this,
 * true, 0), and attaching reports onItemUpdate(this, 0).
 */
package app.overlay;

import android.content.Context;
import android.view.View;

import app.listener.ItemCallback;

/**
 * 带生命周期的事件视图
 */
public abstract class LifecycleWindowView extends WindowView
{
    /**
     * While null, both hooks do nothing; it is set through setWindowLifeCycle.
     */
    public ItemCallback<LifecycleWindowView> lifecycleCallback;

    public LifecycleWindowView(Context context)
    {
        super(context);
    }

    @Override
    public void onClose()
    {
        if (lifecycleCallback != null)
        {
            lifecycleCallback.onItemResult(this, true, 0);
        }
    }

    @Override
    public void onContentAttached(View contentView)
    {
        if (lifecycleCallback != null)
        {
            lifecycleCallback.onItemUpdate(this, 0);
        }
    }

    public void setWindowLifeCycle(ItemCallback<LifecycleWindowView> callback)
    {
        lifecycleCallback = callback;
    }
}
