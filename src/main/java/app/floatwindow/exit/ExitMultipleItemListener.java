/*
 * Image click listener handed to MultipleExitWindow's ImageAdapter; it keeps a reference to the
 * window and declares no methods.
 */
package app.floatwindow.exit;

import app.coupon.ui.ImageAdapter;

public final class ExitMultipleItemListener implements ImageAdapter.ImageClickListener
{
    public final MultipleExitWindow exitWindow;
    public ExitMultipleItemListener(MultipleExitWindow window)
    {
        this.exitWindow = window;
    }
}
