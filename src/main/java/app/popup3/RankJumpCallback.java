/*
 * Handles a jump from the rank dialog. It looks up the cached service config for the stored app
 * ID, takes its rankBattleH5 link as the target, and forwards the rewritten bean to
 * RankWindow.jump before calling skip(). With no cached config or an empty link it only logs,
 * neither jumping nor skipping. Loading changes are ignored.
 */
package app.popup3;

import android.text.TextUtils;

import com.mivarex.gamecenter.base.bean.OperateJumpBean;
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo;

import app.config.cache.ServiceConfigCache;
import app.listener.OperateListener;
import app.overlay.LifecycleWindowView;
import app.util.SdkUtils;

/**
 * 排行榜弹窗的回调类
 * RankWindow jump
 */
public class RankJumpCallback implements OperateListener {
    public final RankWindow window;
    public final String appId;


    public RankJumpCallback(RankWindow window, String appId) {
        this.window = window;
        this.appId = appId;
    }

    @Override
    public void onOperateJump(LifecycleWindowView view, OperateJumpBean bean) {
        ServiceSystemConfigInfo info = ServiceConfigCache.InstanceHolder.instance.getConfig(appId);
        if (info == null) {
            SdkUtils.logDebugPopUp(window.tag + " cache is empty");
            return;
        }
        String target = info.getRankBattleH5();
        if (TextUtils.isEmpty(target)) {
            SdkUtils.logDebugPopUp(window.tag + " rankBattleH5 is empty");
            return;
        }
        // Any link the bean already carried is overwritten.
        bean.setLinkUrl(target);
        window.jump(view, bean);
        window.skip();
    }

    @Override
    public void onLoadingChanged(boolean dialogCancel) {
    }
}
