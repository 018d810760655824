/*
 * Shows the page title reported by the web client, falling back to the title given at construction
 * when the page title is empty. If a script was supplied, it is then handed with the web view to
 * the owner's onPageLoaded. The script runs even when both titles are empty.
 */
package app.webview;

import android.text.TextUtils;

public class TitleUpdater implements InnerWebListener {
    public final BaseWebActivity owner;
    public final String title;
    public final String script;

    public TitleUpdater(BaseWebActivity owner, String title, String script) {
        this.owner = owner;
        this.title = title;
        this.script = script;
    }

    @Override
    public void onTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            owner.webView.setTvTitle(title);
        } else if (!TextUtils.isEmpty(this.title)) {
            owner.webView.setTvTitle(this.title);
        }
        if (!TextUtils.isEmpty(script)) {
            owner.onPageLoaded(owner.webView.getWebView(), this.script);
        }
    }
}
