/*
 * Shows a window through the owner's window manager, but only when the window has no window token,
 * which keeps an already attached window from being added twice.
 */
package app.popup3;

import app.overlay.WindowView;

import java.util.Objects;

public final class WindowShowRunnable implements Runnable {
    public final BasePopup owner;
    public final WindowView window;

    public WindowShowRunnable(BasePopup owner, WindowView window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void run() {
        Objects.requireNonNull(owner);
        if (window.getWindowToken() == null) {
            window.show(owner.windowManager.get());
        }
    }

}
