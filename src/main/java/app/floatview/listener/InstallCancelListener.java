package app.floatview.listener;

/**
 * Told when the user cancels an install prompt.
 */
public interface InstallCancelListener {
    void onCancel();
}
