/*
 * Hides the owning client's contentLayout; InnerWebViewClient posts it with a delay after a page
 * finishes.
 */
package app.webview;

import android.view.View;

public final class HideViewRunnable implements Runnable {
    public final InnerWebViewClient owner;

    public HideViewRunnable(InnerWebViewClient inner) {
        owner = inner;
    }

    @Override
    public final void run() {
        owner.webView.contentLayout.setVisibility(View.GONE);
    }
}
