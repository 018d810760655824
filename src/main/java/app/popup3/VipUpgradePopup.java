/*
 * Shows a VIP upgrade window. With a level given, run() finds the package's service config and
 * preloads that level's icon through Glide. Once the image is ready, it builds the window, queues
 * removal of an earlier window taken from PopupManager.vipUpgradeWindows, and posts the new one to
 * be added. With no level (-1), run() submits a VipCheckTask to the executor for a non-system app
 * holding a token; otherwise it skips. skip() calls the callback's run().
 */
package app.popup3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.WindowManager;

import com.mivarex.gamecenter.base.bean.BsVipUpgradeBean;
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo;
import com.mivarex.gamesdkapp.cache.VipUpgradeConfig;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.config.cache.ServiceConfigCache;
import app.listener.EmptyMarkerListener;
import app.net.http.ThreadPoolUtil;
import app.popup2.PopupManager;
import app.popup4.VipUpgradeWindow;
import app.util.SdkUtils;

import java.util.Iterator;

public class VipUpgradePopup extends BasePopup {
    /**
     * -1 means no level was given; only the five-argument constructor sets one.
     */
    public int level = -1;
    /**
     * iconUrl and openAuth are filled from the upgrade config matching the level; when no entry
     * matches, they keep their earlier values.
     */
    public String iconUrl = "";
    public int openAuth = 0;

    public VipUpgradePopup(Context context, WindowManager windowManager, PopupCallback callback, EmptyMarkerListener jumpListener) {
        super(context, windowManager, callback, jumpListener);
    }

    /**
     * This constructor passes the given callback to the base, so skip() on such an instance
     * invokes it.
     */
    public VipUpgradePopup(Context context, WindowManager windowManager, PopupCallback callback, EmptyMarkerListener jumpListener, int level) {
        super(context, windowManager, callback, jumpListener);
        this.level = level;
    }

    @Override
    public void skip() {
        if (this.callback != null) {
            this.callback.run();
        }

    }

    @Override
    public void run() {
        // A given level needs the cached service config; without it the popup skips.
        if (this.level != -1) {
            ServiceSystemConfigInfo configInfo = ServiceConfigCache.InstanceHolder.instance.getConfig(PopupManager.getInstance().packageName);
            if (configInfo != null) {
                this.showVipUpgrade(this.contextRef.get(), configInfo, this.level);
            } else {
                this.skip();
            }
        } else if (this.contextRef.get() != null) {
            boolean isSystemApp = false;

            try {
                // A NameNotFoundException for the app's own package is caught below and leads to
                // skip().
                PackageManager packageManager = this.contextRef.get().getPackageManager();
                String packageName = this.contextRef.get().getPackageName();
                // flag 1 marks a system application
                if ((packageManager.getPackageInfo(packageName, 0).applicationInfo.flags & 1) != 0) {
                    isSystemApp = true;
                }

                // System apps, or no token, skip the VIP check. Other apps submit it to the
                // executor with the current token, off the main thread.
                if (!isSystemApp && PopupManager.getInstance().getToken() != null) {
                    Context context = this.contextRef.get();
                    String token = PopupManager.getInstance().getToken().getToken();
                    ThreadPoolUtil.getExecutor().submit(new VipCheckTask(this, context, token));
                } else {
                    this.skip();
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                this.skip();
            }
        } else {
            this.skip();
        }

    }

    public final void showVipUpgrade(Context context, ServiceSystemConfigInfo configInfo, int vipLevel) {
        Iterator iterator = configInfo.getUpgradeConf().iterator();

        while(iterator.hasNext()) {
            VipUpgradeConfig config = (VipUpgradeConfig)iterator.next();
            // The first config entry with the same level wins, and the loop stops there.
            if (config.getLevel() == vipLevel) {
                this.iconUrl = config.getIconUrl();
                this.openAuth = config.getOpenAuthR();
                break;
            }
        }

        // DATA caches the fetched source on disk. Both listener methods return false, so Glide
        // keeps its own handling. A failed load only logs, at level 6, and neither shows the
        // window nor calls skip().
        RequestBuilder<Drawable> builder = Glide.with(context).load(this.iconUrl).diskCacheStrategy(DiskCacheStrategy.DATA).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                if (e != null) {
                    String message = new StringBuilder("onLoadFailed: ").append(e.getMessage()).toString();
                    if (SdkUtils.isLogLoggable("BsGCS@LogPopUpWindow", 6)) {
                        Log.e("BsGCS@LogPopUpWindow", message);
                    }
                }

                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                SdkUtils.logInfoPopUp("load finished start show vip upgrade.");
                VipUpgradePopup popup = VipUpgradePopup.this;
                // The bean combines the config's VIP URL and authentication page with the level,
                // icon URL and openAuth chosen above.
                BsVipUpgradeBean bean = new BsVipUpgradeBean(configInfo.getVipUrl(), configInfo.getsVIPAuthenticationh5(), vipLevel, popup.iconUrl, popup.openAuth);
                PopupManager manager = PopupManager.getInstance();
                VipUpgradeWindow oldWindow;
                if (manager.vipUpgradeWindows.size() > 0) {
                    // Only the first stored window is taken out for each new show.
                    oldWindow = manager.vipUpgradeWindows.remove(0);
                } else {
                    oldWindow = null;
                }
                // a previous upgrade window still attached is removed first
                if (oldWindow != null && oldWindow.getWindowToken() != null) {
                    // Removal and the add below go through the same main-looper handler, so the
                    // old window's removal runs before the new window is added.
                    popup.handler.post(new ViewRemoveTask(popup, oldWindow));
                }
                VipUpgradeWindow window = new VipUpgradeWindow(context, bean);
                window.setWindowLifeCycle(new VipUpgradeLifeCycle(popup));
                window.setJumpListener(new VipUpgradeJumpListener(popup, window));
                popup.handler.post(new ViewAddTask(popup, window));
                return false;
            }
        });
        // The preload starts on the main thread, and onResourceReady then creates and posts the
        // window.
        this.handler.post(() -> {
            builder.preload();
        });
    }
}
