/*
 * Click handler for the personal page entry. It always reports the click, then forwards event -1
 * to FloatViewManager only when checkPluginVersion passes for the fixed companion package with 113
 * as the lowest version.
 */
package app.floatview.menu;

import android.view.View;

import app.net.http.SystemUtils;
import app.floatview.FloatViewManager;

import app.sdk.util2.SdkLogger;

public final class MyPageClickListener implements View.OnClickListener {
  public static final MyPageClickListener INSTANCE = new MyPageClickListener();

  @Override
  public final void onClick(View view) {
    int i = FloatMenuWindow.DEFAULT_FLAG;
    SdkLogger.reportEvent(1710019L, SystemUtils.joinPaths("home", "my"));
    FloatViewManager manager = FloatViewManager.InstanceHolder.INSTANCE;
    if (manager.checkPluginVersion("com.mivarex.gamesdkapp", "我的", 113)) {
        manager.handleEvent(-1, "我的", "");
    }
  }
}
