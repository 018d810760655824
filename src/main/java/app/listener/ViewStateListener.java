/*
 * Callback for item clicks, carrying a type, name, URL and result callback.
 */
package app.listener;

public interface ViewStateListener {
    void onItemClick(int type, String name, String url, ItemCallback callback);
}
