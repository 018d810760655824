/*
 * Callback that InnerWebViewClient calls with the page title when a page finishes.
 */
package app.webview;

public interface InnerWebListener {
    void onTitle(String title);
}
