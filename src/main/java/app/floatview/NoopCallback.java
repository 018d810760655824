/*
 * Implements InstallCancelListener with empty bodies; the manager argument is accepted but never
 * stored.
 */
package app.floatview;

import app.floatview.listener.InstallCancelListener;

/**
 * Callback that does nothing.
 */
public class NoopCallback implements InstallCancelListener {
    public NoopCallback(FloatViewManager controller) {
    }

    @Override
    public void onCancel() {
    }
}
