package app.floatview.topics;

import java.io.InputStream;

/**
 * Result of a BitmapLoader: the image bytes with their width and height, or the failure.
 */
public interface BitmapLoadCallback {
    void onBitmapLoaded(InputStream stream, int width, int height);

    void onBitmapFailed(Exception exception);
}
