/*
 * Routes a selected menu topic to an action chosen by its integer type: a deep link, a browser
 * page, launching an installed app, a plugin event through FloatViewManager, or a hidden WebView
 * load. Most plugin-backed types must first pass checkPluginVersion and do nothing when it fails.
 * After the switch, a content event is reported for every type, unknown ones included. The one
 * exception is type 4 with an empty url, which returns early.
 */
package app.floatview.menu;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.WebView;

import com.mivarex.floatview.bean.RespMenuTopicInfo;

import app.floatview.listener.TopicSelectListener;
import app.net.http.SystemUtils;
import app.floatview.FloatViewManager;
import app.floatview.UrlInterceptClient;
import app.sdk.util.SdkUtils;

import app.sdk.util2.SdkLogger;

public final class MenuItemClickListener implements TopicSelectListener {
  /**
   * Shared instance with no state of its own; every action reads from the FloatViewManager
   * singleton.
   */
  public static final MenuItemClickListener INSTANCE = new MenuItemClickListener();

  @Override
  public final void onTopicSelected(RespMenuTopicInfo.MenuTopicInfo.Topics topics) {
    int i = FloatMenuWindow.DEFAULT_FLAG;
    FloatViewManager manager = FloatViewManager.InstanceHolder.INSTANCE;
    SdkLogger.debug(manager.tag.concat(String.format(" clickMenuItem : %s , %s ", Integer.valueOf(topics.getType()), topics.getName())));
    switch (topics.getType()) {
        case 1:
            // Type 1 opens the deep link only when the topic's own package passes the check
            // against the topic's lowest deep-link version.
            if (manager.checkPluginVersion(topics.getPkgName(), topics.getName(), topics.getDeeplinkLowestVersion())) {
                SystemUtils.openUrl(manager.context.getApplicationContext(), topics.getDeeplink());
            }
            break;
        case 2: {
            String url = topics.getUrl();
            String str = "http://";
            if (!url.startsWith("http")) {
                url = SdkUtils.concatStrings(str, url);
            }
            String str2 = SystemUtils.LOG_TAG;
            // On devices matched by the brand check, the url is handed to an activity started by
            // action instead.
            if (SystemUtils.isXiaomiDevice(Build.BRAND)) {
                Intent intent = new Intent();
                intent.setAction("com.mivarex.gamesdkapp.AdapterMIUIBrowserActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("act_key_browser_url", url);
                manager.context.startActivity(intent);
                break;
            }
            SystemUtils.openUrlInBrowser(manager.context.getApplicationContext(), url);
            break;
        }
      case 3:
        // The app is launched only when getVersionCode returns something other than -1. Otherwise
        // a toast is shown and nothing is launched.
        if (SystemUtils.getVersionCode(manager.context.getApplicationContext(), topics.getPkgName()) != -1) {
            SystemUtils.launchAction(manager.context.getApplicationContext(), topics.getPkgName(), topics.getPkgUrl());
            break;
        }
        SdkLogger.showToast(manager.context.getApplicationContext(), "\u5e94\u7528\u4e0d\u5b58\u5728");
        break;
      case 4: {
        // Unlike type 2, an empty url returns here, so no content event is reported for this
        // click.
        if (TextUtils.isEmpty(topics.getUrl())) {
            return;
        }
        String url = topics.getUrl();
        String str = "http://";
        if (!url.startsWith("http")) {
            url = SdkUtils.concatStrings(str, url);
        }
        String str2 = SystemUtils.LOG_TAG;
        String brand = Build.BRAND;
        if (SystemUtils.isXiaomiDevice(brand)) {
            Intent intent = new Intent();
            intent.setAction("com.mivarex.gamesdkapp.AdapterMIUIBrowserActivity");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("act_key_browser_url", url);
            manager.context.startActivity(intent);
            break;
        }
        SystemUtils.openUrlInBrowser(manager.context.getApplicationContext(), url);
          break;
      }
      case 5:
      case 6:
      case 7:
      case 9:
      case 10:
        // These types share one path. The fixed companion package must pass the version check for
        // this topic, and the topic's own type is passed to handleEvent.
        if (manager.checkPluginVersion("com.mivarex.gamesdkapp", topics.getName(), topics.getDeeplinkLowestVersion())) {
            manager.handleEvent(topics.getType(), topics.getName(), topics.getUrl());
        }
        break;
      case 8:
        String busUrl = topics.getUrl();
        // Type 8 loads the url in a 1x1 WebView added straight to the window manager with
        // FLAG_NOT_FOCUSABLE (8), so it takes no input focus. UrlInterceptClient receives both the
        // manager and this view.
        WebView webView = new WebView(manager.context);
        WindowManager.LayoutParams webParams = new WindowManager.LayoutParams();
        webParams.width = 1;
        webParams.height = 1;
        webParams.flags = 8;
        // The window type is TYPE_APPLICATION_OVERLAY (2038) from API 26 and TYPE_SYSTEM_ALERT
        // (2003) on older releases.
        webParams.type = (Build.VERSION.SDK_INT >= 26) ? 2038 : 2003;
        manager.windowManager.addView(webView, webParams);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlInterceptClient(manager, webView));
        webView.loadUrl(busUrl);
        break;
      case 11:
        if (manager.checkPluginVersion("com.mivarex.gamesdkapp", topics.getName(), topics.getDeeplinkLowestVersion())) {
            // Type 11 sends 11000 to handleEvent rather than its own type, while type 13 below
            // passes 13 unchanged.
            manager.handleEvent(11000, topics.getName(), topics.getUrl());
        }
        break;
      case 13:
        if (manager.checkPluginVersion("com.mivarex.gamesdkapp", topics.getName(), topics.getDeeplinkLowestVersion())) {
            manager.handleEvent(13, topics.getName(), topics.getUrl());
        }
        break;
      default:
        break;
    }
    SdkLogger.reportContentEvent(1710020L, topics.getID(), topics.getName(), topics.getType());
  }
}
