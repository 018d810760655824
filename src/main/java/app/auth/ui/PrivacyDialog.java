/*
 * Dialog that shows one terms page in a WebView below a title bar with a back button. The
 * constructor only stores the title and URL; the first show() builds the layout, window styling
 * and WebView and starts loading the URL, and later calls reuse them, so the loaded page and its
 * history survive between openings. The back button walks back through that history before
 * closing, and dismiss() stops any load still running.
 */
package app.auth.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.config.SdkConfigManager;

public class PrivacyDialog extends Dialog {


    public String title;
    public String url;

    public LinearLayout rootLayout;

    public WebView webView;

    public PrivacyDialog(Context context, int themeResId, String title, String url) {
        super(context, themeResId);
        try {
            this.title = title;
            this.url = url;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Called by the title bar's back button. show() must have run first, because webView is
     * created there and is null until then.
     */
    public void goBackOrDismiss() {
        if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else {
            this.dismiss();
        }
    }


    /**
     * The null check covers dismiss() being called before any show() has created the WebView.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (this.webView != null) {
            this.webView.stopLoading();
        }
    }

    @Override
    public void show() {
        // Layout and window setup run only on the first show(); a non-null rootLayout marks that
        // setup as done.
        if (this.rootLayout == null) {
            // Feature 1 is the no-title feature; requestWindowFeature must come before
            // setContentView below, so it sits in this one-time branch.
            this.requestWindowFeature(1);
            this.getWindow().setFeatureDrawableAlpha(0, 0);
            // 获取配置
            AuthPageConfig config = SdkConfigManager.getInstance(this.getContext()).getAuthPageConfig();
            // A zero color, the builder default, leaves the bars as the theme sets them. Otherwise
            // the flags let the window draw its own bar backgrounds and drop status bar
            // translucency, so both status and navigation bars take the configured color.
            if (config.statusBarColor != 0) {
                this.getWindow().addFlags(Integer.MIN_VALUE);
                this.getWindow().clearFlags(67108864);
                this.getWindow().setStatusBarColor(config.statusBarColor);
                this.getWindow().setNavigationBarColor(config.statusBarColor);
            }

            // 8192 is the light status bar flag, asking for dark icons; 0 clears all system UI
            // flags.
            if (config.lightStatusBar) {
                this.getWindow().getDecorView().setSystemUiVisibility(8192);
            } else {
                this.getWindow().getDecorView().setSystemUiVisibility(0);
            }

            // 标题栏添加返回按钮和标题
            try {

                this.rootLayout = new LinearLayout(this.getContext());
                this.rootLayout.setOrientation(LinearLayout.VERTICAL);
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                this.rootLayout.setLayoutParams(layoutParams);
                SdkConfigManager.getInstance(this.getContext()).getAuthPageConfig();
                // A null or empty title falls back to d[0].
                String dialogTitle = this.title;
                if (TextUtils.isEmpty(dialogTitle)) {
                    dialogTitle = com.cmic.sso.sdk.c_2.d[0];
                }

                // The title bar is added first so it sits above the WebView in this vertical
                // layout. If building it throws, the error is only logged and the dialog shows
                // without a title bar.
                RelativeLayout dialogTitleLayout = UiUtils.createTitleBar(this.getContext(), null,1118481, 2236962, dialogTitle, new DialogCloseListener(this));
                this.rootLayout.addView(dialogTitleLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.setContentView(this.rootLayout);
        }

        // The WebView is made once and added after the title bar, and the URL is loaded only here,
        // so reopening the dialog does not reload the page.
        if (this.webView == null) {
            this.webView = new WebView(this.getContext());
            WebSettings settings = this.webView.getSettings();
            // File and content access and password saving are turned off, while JavaScript is
            // turned on.
            settings.setAllowFileAccess(false);
            settings.setAllowContentAccess(false);
            settings.setSavePassword(false);
            settings.setJavaScriptEnabled(true);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);

            this.rootLayout.addView(this.webView, layoutParams);
            // The client is set before loadUrl so links opened inside the page stay in this
            // WebView.
            this.webView.setWebViewClient(new PrivacyWebViewClient(this));
            this.webView.loadUrl(this.url);
        }


        super.show();
    }


}
