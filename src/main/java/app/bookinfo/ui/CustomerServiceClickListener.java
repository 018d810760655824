/*
 * Opens the customer-service page in an overlay when the feedback window's service button is
 * tapped. The URL comes from the service config for the current app id. When that is empty, it
 * falls back to the cache's default config. If both are empty, or the default config is null, the
 * tap does nothing. The host's WindowManager is fetched lazily and stored on the window.
 */
package app.bookinfo.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import app.net.http.SystemUtils;
import app.config.cache.ServiceConfigCache;
import app.core.SdkWindowManager;

public final class CustomerServiceClickListener implements View.OnClickListener
{
    public final FeedbackWindow host;

    public CustomerServiceClickListener(FeedbackWindow host)
    {
        this.host = host;
    }

    @Override
    public final void onClick(View v)
    {
        FeedbackWindow self = this.host;

        final String url = ServiceConfigCache.InstanceHolder.instance.getConfigOrDefault(SdkWindowManager.getInstance().appId).getCustomerServiceUrl();
        String MyUrl = "";
        // Example: if the app URL is empty and defaultConfig is null, MyUrl stays empty and the
        // overlay is never opened.
        if(TextUtils.isEmpty(url))
        {
            if (ServiceConfigCache.InstanceHolder.instance.defaultConfig != null)
            {
                if (TextUtils.isEmpty(ServiceConfigCache.InstanceHolder.instance.defaultConfig.getCustomerServiceUrl()))
                {
                    //avoid url is blank
                    MyUrl = "";
                }
                else
                {
                    MyUrl = ServiceConfigCache.InstanceHolder.instance.defaultConfig.getCustomerServiceUrl();
                }
            }
        }
        else
        {
            MyUrl = url;
        }

        if(!TextUtils.isEmpty(MyUrl)){
            if(self.windowManager==null){
                // Stored on the host, so later taps reuse the same WindowManager.
                self.windowManager = ((WindowManager)self.context.getSystemService("window"));
            }

            SystemUtils.loadUrlInOverlay(self.context, self.windowManager, MyUrl);
        }
    }
}
