/*
 * Manages the game float ball and the overlay windows opened from it, mostly through the shared
 * InstanceHolder.INSTANCE. addFloatView measures the screen into layoutParams, removes any old
 * ball, computes visible and edge-hidden positions, then builds and shows a new
 * BsServiceFloatView. Overlay windows are kept in views, and a FloatLifecycleListener hides the
 * current content view while one opens and later restores the content view or the ball. Message
 * dots are reported on a pool thread, and the badge is redrawn through the main-thread handler. A
 * shake seen by the accelerometer listener re-adds the ball while any game is visible.
 */
package app.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.mivarex.floatview.bean.RespMenuTopicInfo;
import com.mivarex.gamecenter.base.bean.BsFloatLayoutParams;
import com.mivarex.gamecenter.base.bean.GameInfo;
import com.mivarex.gamecenter.base.constant.AppConstant;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamecenter.sdk.protocol.ServiceToken;
import com.mivarex.gamesdkapp.cache.GameBallSkinConf;
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo;
import com.mivarex.servicefloatview.view.BsServiceFloatView;

import android.util.Pair;
import app.config.cache.ServiceConfigCache;
import app.floatview.menu.FloatTipsWindow;
import app.floatview.topics.MenuApi;
import app.floatwindow.DeleteFloatView;
import app.floatwindow.InstallAppWindow;
import app.floatwindow.ShakeWindow;
import app.floatview.listener.ShakeDetector;
import app.listener.ItemCallback;
import app.listener.ViewStateListener;
import app.sdk.util2.SdkLogger;
import app.net.http.SystemUtils;
import app.net.http.ThreadPoolUtil;
import app.net.result.Result2;
import app.overlay.WindowView;
import app.util.SdkUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 浮窗管理类
 */
public class FloatViewManager {

    public final String tag = FloatViewManager.class.getSimpleName();
    /** The device identifier the application hands over at start. */
    public String deviceTag;

    /**
     * The float ball is null until addFloatView runs with a context, and it is null again after
     * removeFloatView.
     */
    public BsServiceFloatView floatView;
    /**
     * While another overlay window is open, FloatLifecycleListener hides this view and shows it
     * again when that window closes; onHome closes it and sets it to null.
     */
    public WindowView currentView;//浮窗内容视图
    /**
     * This object is reused across rebuilds. initScreenParams overwrites its screen fields before
     * computeFloatPositions reads screenWidth.
     */
    @SuppressLint("StaticFieldLeak")
    public final BsFloatLayoutParams layoutParams = new BsFloatLayoutParams();

    /**
     * Holds the open overlay windows, such as update dialogs. removeView, removeDeleteArea and the
     * lifecycle callback drop entries.
     */
    public final LinkedList<WindowView> views = new LinkedList<>();

    /**
     * removeDeleteArea takes this window off the window manager and sets it to null.
     */
    public DeleteFloatView deleteArea;
    public ShakeWindow deleteAreaConfig;
    /**
     * This value selects the cached service config, the saved ball position, the login token and
     * the matching SDK entry in getSdkVersion.
     */
    public String gameId;
    public String packageName;
    public String accountId;
    public Context context;
    public WindowManager windowManager;
    /**
     * Both positions are written by computeFloatPositions and passed to the BsServiceFloatView
     * constructor.
     */
    public Point floatPosition;
    public Point hiddenPosition;
    /**
     * WelcomeRunnable sets this from cached topic info. receiveDot and updateDotBadge return at
     * once while it is null.
     */
    public List<RespMenuTopicInfo.MenuTopicInfo.MessageDots> messageDots;

    /**
     * The handler is bound to the main looper, so posted view work runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    //是否已经隐藏过
    public boolean isHidden = false;

    public long startTime = 0;
    /**
     * When it is non-null, handleEvent forwards every menu click to it.
     */
    public ViewStateListener presenter;
    //保存注册的sdk游戏集合
    public HashMap<String, SharkGameEntry> gameEntries;
    //保存未处理的任务
    public HashMap<Integer, Runnable> pendingTasks = new HashMap<>();
    //游戏信息集合
    public HashMap<Integer, GameInfo> gameInfos;
    /**
     * One listener is shared by every window that showUpdateDialog opens.
     */
    public final FloatLifecycleListener showRunnable = new FloatLifecycleListener();

    public FloatViewManager() {
    }

    public void setTag(String deviceTag) {
        this.deviceTag = deviceTag;
    }

    /**
     * Does nothing unless a content view is open. Otherwise it closes that view and reports the
     * milliseconds since startTime as the page duration.
     */
    public void onHome() {
        if (null != currentView) {
            removeView(currentView);
            currentView = null;
            long end = System.currentTimeMillis();
            SdkLogger.reportPageDuration(1710018L, end - startTime, "home");
        }
    }

    /**
     * 上报角标事件
     */
    public final void receiveDot(final int value) {
        // Reports a dot type to the server and, on success, hides the local dot of that type and
        // refreshes the ball badge. Nothing is sent while messageDots is null or no login token
        // exists.
        app.sdk.util.SdkUtils.showFormattedMessage("receiveDot type: %s", new Object[]{value}, tag);
        if (messageDots == null) {
            return;
        }
        // Returns early if any entry of this type is already hidden, so a dot is reported only
        // while shown. A type with no entry at all is still reported.
        for (RespMenuTopicInfo.MenuTopicInfo.MessageDots dots : messageDots) {
            if (value == dots.getDotType()) {
                if (!dots.isShow()) {
                    return;
                }
            }
        }
        ServiceToken token = ServiceToken.getToken(context.getApplicationContext(), gameId);
        if (token != null) {
            final String accessToken = token.getToken();
            ThreadPoolUtil.getExecutor().submit(new Runnable() {
                @Override
                public void run() {
                    // This is the SDK version pair of the registered entry whose app id equals
                    // gameId, or two empty strings.
                    Pair<String, String> info = getSdkVersion();
                    Result2<HashMap> result = MenuApi.receiveMessageDots(context.getApplicationContext(), gameId, accessToken, value, accountId, info.first, info.second);
                    // Only a success result changes local state; any other result leaves the dots
                    // as they were.
                    if (result instanceof Result2.SuccessResult) {
                        Result2.SuccessResult<HashMap> resultData = (Result2.SuccessResult) result;
                        SdkLogger.debug(tag + resultData.data.toString());
                        // The field is checked again because WelcomeRunnable may replace
                        // messageDots on the main thread while this runs on a pool thread.
                        if (messageDots != null) {
                            for (RespMenuTopicInfo.MenuTopicInfo.MessageDots dots : messageDots) {
                                if (value == dots.getDotType()) {
                                    // Only the first entry of this type is hidden. updateDotBadge
                                    // then posts the new badge state to the main thread.
                                    dots.setShow(false);
                                    break;
                                }
                            }
                            updateDotBadge();

                        }
                    }
                }
            });
        } else {
            SdkLogger.info(tag + "@receive dot failed for not login");
        }
    }

    /**
     * 删除指示浮窗
     */
    public final void removeDeleteArea() {
        SdkLogger.debug(tag + " removeDeleteArea: " + (deleteArea != null));
        // removeViewImmediate detaches the window synchronously. The field is then set to null, so
        // a second call does nothing.
        if (deleteArea != null) {
            windowManager.removeViewImmediate(deleteArea);
            views.remove(deleteArea);
            deleteArea = null;
        }
    }

    /**
     * The config is looked up on every call from the cache by gameId and may be null;
     * checkPluginVersion and addFloatView check for that.
     */
    public final ServiceSystemConfigInfo getServiceConfig() {
        return ServiceConfigCache.InstanceHolder.instance.getConfig(gameId);
    }

    /**
     * 检查插件版本,需要更新时返回false
     *
     * @param checkPackage 检查包名 com.mivarex.gamesdkapp或com.mivarex.bsamagent
     * @param func         功能名称
     * @param miniVersion  最小兼容版本
     */
    public boolean checkPluginVersion(String checkPackage, String func, int miniVersion) {
        // Returns false after opening an update dialog when the plugin must be installed or
        // upgraded, and true otherwise; any other package name always passes. Each branch first
        // applies a fixed version floor, then compares against miniVersion and the version the
        // server advertises.
        SdkLogger.info(tag + "@verify version from " + getServiceConfig());
        int versionCode = SystemUtils.getVersionCode(context.getApplicationContext(), checkPackage);
        if (checkPackage.equals("com.mivarex.bsamagent")) {
            //如果当前登录插件为游戏中心，则检查是否需要引导安装
            String appName = SdkUtils.getStringByName(context.getApplicationContext(), "app_bs_ama_gent");
            // This check comes first: when AppConstant flags the installed version, the dialog
            // opens whatever miniVersion is.
            if (AppConstant.checkAmAgentVersion(versionCode)) {
                SdkLogger.info(tag + "@ready upgrade game center");
                // The server URL is used only when it is non-empty and its advertised version is
                // at least AppConstant.getAmAgentVersionCode; otherwise the built-in URL is used.
                // Example: server code 5 against a local code of 7 falls back to the built-in URL.
                String download = getServiceConfig() != null && !TextUtils.isEmpty(getServiceConfig().getGameCenterDownloadUrl()) && getServiceConfig().getGameCenterVersionCode() >= AppConstant.getAmAgentVersionCode(context.getApplicationContext()) ? getServiceConfig().getGameCenterDownloadUrl() : AppConstant.getAmAgentDownloadUrl(context.getApplicationContext());
                InstanceHolder.INSTANCE.showUpdateDialog(download, appName, func, false, null, false, checkPackage);
                return false;
            }
            if (versionCode < miniVersion) {
                // Without a cached server config, the built-in download URL is offered.
                if (getServiceConfig() == null) {
                    InstanceHolder.INSTANCE.showUpdateDialog(AppConstant.getAmAgentDownloadUrl(context.getApplicationContext()), appName, func, false, null, false, "com.mivarex.bsamagent");
                    return false;
                }
                // An update is offered only if the server advertises a version newer than the
                // installed one. Example: with miniVersion 120, installed 110 and server 110, this
                // returns true and shows no dialog.
                if (getServiceConfig().getGameCenterVersionCode() > versionCode) {
                    String download = !TextUtils.isEmpty(getServiceConfig().getGameCenterDownloadUrl()) && getServiceConfig().getGameCenterVersionCode() >= AppConstant.getAmAgentVersionCode(context.getApplicationContext()) ? getServiceConfig().getGameCenterDownloadUrl() : AppConstant.getAmAgentDownloadUrl(context.getApplicationContext());
                    InstanceHolder.INSTANCE.showUpdateDialog(download, appName, func, false, null, false, "com.mivarex.bsamagent");
                    return false;
                }
                return true;
            }
        } else if (checkPackage.equals("com.mivarex.gamesdkapp")) {
            //如果当前登录插件为游戏服务，则检查是否需要引导安装
            String appName = SdkUtils.getStringByName(context.getApplicationContext(), "app_bs_service_app");
            // Installed versions of 113 or less always open the dialog, whatever miniVersion is.
            if (113 >= versionCode) {
                SdkLogger.info(tag + "@ready upgrade game service");
                // The server URL is chosen only when it is non-empty and its advertised version is
                // at least 113.
                String download = getServiceConfig() != null && !TextUtils.isEmpty(getServiceConfig().getGameServiceDownloadUrl()) && getServiceConfig().
                        getGameServiceVersionCode() >= 113
                        ? getServiceConfig().getGameServiceDownloadUrl() : "https://cdn.market.example/apk/gameservice.apk";
                InstanceHolder.INSTANCE.showUpdateDialog(download, appName, func, false, null, false, checkPackage);
                return false;
            }
            if (versionCode < miniVersion) {
                if (getServiceConfig() == null) {
                    SdkLogger.info(tag + "@install game service but upgrade info is null");
                    InstanceHolder.INSTANCE.showUpdateDialog("https://cdn.market.example/apk/gameservice.apk", appName, func, false, null, false, "com.mivarex.gamesdkapp");
                    return false;
                }
                // Example: with miniVersion 150 and installed 120, a server version of 140 with a
                // URL opens the dialog, while a server version of 120 returns true.
                if (getServiceConfig().getGameServiceVersionCode() > versionCode) {
                    SdkLogger.info(tag + "@install game service when[" + getServiceConfig().getGameServiceVersionCode() + ", " + versionCode + "]");
                    // When the server gives no URL, the check passes without a dialog.
                    if (TextUtils.isEmpty(getServiceConfig().getGameServiceDownloadUrl())) {
                        return true;
                    }
                    String download = !TextUtils.isEmpty(getServiceConfig().getGameServiceDownloadUrl())
                            && getServiceConfig().getGameServiceVersionCode() >= 113
                            ? getServiceConfig().getGameServiceDownloadUrl() : "https://cdn.market.example/apk/gameservice.apk";
                    InstanceHolder.INSTANCE.showUpdateDialog(download, appName, func, false, null, false, "com.mivarex.gamesdkapp");
                    return false;
                }
                return true;
            }
        }
        // Reached for any other package name, and whenever the installed version is at least
        // miniVersion and the floor check passed.
        return true;
    }

    /**
     * 显示更新引导窗口
     *
     * @param download  下载地址
     * @param func      功能描述
     * @param pkgName   插件包名
     */
    public void showUpdateDialog(String download, String name, String func, boolean forceLogin, Runnable runnable,
                                 boolean forceRelogin, String pkgName) {
        // The looked-up resource string is used as a format string, filled with the plugin name
        // and the function description.
        String appName = SdkUtils.getStringByName(context.getApplicationContext(), "prompt_update_app_desc");
        String content = String.format(appName, name, func);
        InstallAppWindow view = new InstallAppWindow(context.getApplicationContext(), download, name, content, forceLogin, runnable, new NoopCallback(this));
        // The window is added to views before it is shown. showRunnable's callbacks hide the
        // content view, later restore it or the ball, and remove the window from views.
        views.add(view);
        view.setWindowLifeCycle(showRunnable);
        view.show(windowManager);
    }

    /**
     * Sends performClick to the ball only in DISABLE status; what the click then does is left to
     * BsServiceFloatView.
     */
    public void restoreFromDisabled() {
        if (floatView != null && floatView.status == BsServiceFloatView.STATUS.DISABLE) {
            floatView.performClick();
        }
    }

    /**
     * Drops the pending task keyed by the ended process id. It then removes the ball when no user
     * remains online, or sets it to GONE otherwise. Example: with pid 1234 and one user still
     * online, the ball object is kept but becomes GONE.
     */
    public void onActivityDestroyed(int pid, int userOnlineCount) {
        SdkLogger.debug(tag + "onActivityDestroyed: " + pendingTasks + " pid:" + pid + ", userOnlineCount: " + userOnlineCount);
        pendingTasks.remove(Integer.valueOf(pid));
        if (floatView != null) {
            restoreFromDisabled();
            if (userOnlineCount == 0) {
                removeFloatView();
            } else {
                floatView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards the click to the presenter with a SelectionListener. Type 6 then reports dot type 1
     * and type 5 reports dot type 0; other types report nothing.
     */
    public final void handleEvent(int type, String packageName, String menuId) {
        if (presenter != null) {
            presenter.onItemClick(type, packageName, menuId, new SelectionListener(this));
        }
        //上报角标
        if (type == 6) {
            receiveDot(1);
        } else if (type == 5) {
            receiveDot(0);
        }
    }

    /**
     * 显示浮窗
     *
     * @param isShow  是否显示浮窗
     */
    public final void setFloatViewStatus(boolean isShow) {
        SdkLogger.debug(tag + " setFloatViewStatus: " + isShow);
        // 4 and 0 are View.INVISIBLE and View.VISIBLE, so the ball changes only when it is in the
        // opposite state; a GONE ball is left alone.
        if (floatView != null && (isShow ? 4 : 0) == floatView.getVisibility()) {
            floatView.clearAnimation();
            if (!isShow) {
                floatView.setVisibility(View.INVISIBLE);
            } else {
                floatView.setVisibility(View.VISIBLE);
            }
            if (isShow) {
                floatView.requestFocus();
            }
        }
    }

    /**
     * Applies the same visible or invisible switch to the current content view, then to the ball.
     * Each is skipped when it is null or not in the opposite state.
     */
    public static void setCurrentViewVisible(FloatViewManager manager, boolean isShow) {
        if (manager.currentView != null && (isShow ? 4 : 0) == manager.currentView.getVisibility()) {
            manager.currentView.clearAnimation();
            if (!isShow) {
                manager.currentView.setVisibility(View.INVISIBLE);
            } else {
                manager.currentView.setVisibility(View.VISIBLE);
            }
        }
        manager.setFloatViewStatus(isShow);
    }

    /**
     * 创建浮窗
     */
    public final void createFloatView(Context context) {
        // The context is kept for later rebuilds, such as the shake listener calling addFloatView
        // again.
        this.context = context;
        addFloatView();
    }

    /**
     * 创建竖屏、横屏浮窗
     */
    public final void addFloatView() {
        // Rebuilds the ball from scratch. Screen params must be measured before
        // computeFloatPositions reads screenWidth, and the old ball is removed first. Without a
        // context, nothing happens.
        if (context != null) {
            SdkLogger.info(tag + " addFloatView: ");
            initScreenParams(context);
            /* 移除浮窗 */
            removeFloatView();
            /* 计算浮窗位置 */
            computeFloatPositions();
            // When no service config is cached, a null skin config is passed to the view.
            GameBallSkinConf ballSkinConf = null;
            if (getServiceConfig() != null) {
                ballSkinConf = getServiceConfig().getGameBallSkinConf();
                int gameBallSkin = getServiceConfig().getGameBallSkin();
            }
            floatView = new BsServiceFloatView(context, floatPosition.x, floatPosition.y, hiddenPosition.x, hiddenPosition.y, layoutParams, ballSkinConf);
            floatView.show(windowManager);
            //设置浮窗状态监听,回调浮窗的实时状态到上层
            floatView.setFloatViewStatusListener(new DeleteAreaCallback(this));
            floatView.status = BsServiceFloatView.STATUS.GO_LAST_POSITION;
        }

    }

    /**
     * Picks the first registered entry whose app id equals gameId and returns its SDK version code
     * and name; with no match, both strings are empty. Expects gameEntries to be set.
     */
    public Pair<String, String> getSdkVersion() {
        String sdkVersionCode = "";
        String sdkVersionName = "";
        SharkGameEntry entry = null;
        Iterator<SharkGameEntry> gameEntryIterator = gameEntries.values().iterator();
        while (gameEntryIterator.hasNext()) {
            SharkGameEntry next = gameEntryIterator.next();
            if (next.getAppId().equals(gameId)) {
                entry = next;
                break;
            }
        }
        if (entry != null) {
            sdkVersionCode = String.valueOf(entry.getSdkVersionCode());
            sdkVersionName = entry.getSdkVersionName();
        }
        return new Pair<String, String>(sdkVersionCode, sdkVersionName);
    }

    /**
     * Holder-class singleton: INSTANCE is created when the holder is first used.
     * checkPluginVersion and computeFloatPositions read this shared instance rather than this.
     */
    public static class InstanceHolder {
        public static final FloatViewManager INSTANCE = new FloatViewManager();
    }

    /**
     * Closes the current content view only when it is a FloatTipsWindow; currentView itself is not
     * reset.
     */
    public void removeDeletableView() {
        if (null != currentView) {
            boolean isRemovable = currentView instanceof FloatTipsWindow;
            if (isRemovable) {
                removeView(currentView);
            }
        }
    }

    /**
     * close is called only when the view has a window token, that is, when it is attached. A view
     * that was never shown or is already detached is just dropped from views.
     */
    public void removeView(WindowView view) {
        if (view.getWindowToken() != null) {
            // 销毁弹出框
            view.close();
        }
        views.remove(view);
    }

    /**
     * Animation is cleared before removal and floatView is set to null, so later calls and
     * FloatShowRunnable see no ball.
     */
    public void removeFloatView() {
        if (null != floatView) {
            floatView.clearAnimation();
            removeView(floatView);
            floatView = null;
        }
    }


    /**
     * Derives the ball's visible position and its off-screen hidden position from the saved point
     * or a default, in multiples of animSize, which is 46 dp in pixels. Example in portrait with
     * screenWidth 1080 and animSize 138: no saved point gives (1080, 483). x is past half width,
     * so it becomes 1080 - 276 = 804, and the ball hides at (1080, 483).
     */
    public final void computeFloatPositions() {
        Configuration configuration = context.getResources().getConfiguration();
        final boolean isVertical = configuration.orientation == Configuration.ORIENTATION_PORTRAIT;
        boolean isLeft = false;

        //1、读取保存过的可见窗口位置
        Point visiblePosition = SdkUtils.getFloatViewPosition(context, InstanceHolder.INSTANCE.gameId);
        //2、隐藏窗口位置
        final Point hiddenPosition = new Point();
        int animSize = SystemUtils.dpToPx(context, 46.0F);

        //3、没有保存过可见窗口位置的话，使用默认位置
        if (visiblePosition == null) {
            visiblePosition = new Point();
            if (isVertical) {
                visiblePosition.x = layoutParams.screenWidth;
                visiblePosition.y = (int) (animSize * 3.5F);
            } else {
                visiblePosition.x = 3 * animSize;
                visiblePosition.y = 2 * animSize;
            }
        }
        //4、根据浮窗改变后的大小计算
        if (isVertical) {
            // In portrait the ball snaps by side: in the right half it moves two animSize left; in
            // the left half it moves one animSize right and is marked as left.
            if (visiblePosition.x > (layoutParams.screenWidth / 2)) {
                visiblePosition.x = visiblePosition.x - 2 * animSize;
            } else {
                visiblePosition.x = visiblePosition.x + animSize;
                isLeft = true;
            }
        } else {
            // In landscape the ball moves two animSize down. Example: a saved point (300, 100)
            // with animSize 138 becomes (300, 376) and hides at (300, -138).
            visiblePosition.y = 2 * animSize + visiblePosition.y;
        }
        if (isVertical) {
            // In portrait the hidden x is one animSize past the left edge or exactly at
            // screenWidth, and y stays the same.
            int left = -animSize;
            int right = layoutParams.screenWidth;
            hiddenPosition.x = isLeft ? left : right;
            hiddenPosition.y = visiblePosition.y;
        } else {
            int top = -animSize;
            hiddenPosition.x = visiblePosition.x;
            hiddenPosition.y = top;
        }
        this.floatPosition = visiblePosition;
        this.hiddenPosition = hiddenPosition;
    }

    /**
     * 初始化屏幕数据
     */
    public final void initScreenParams(Context context) {
        /* 获取屏幕宽高 */
        Point realScreenSize = SdkUtils.getRealScreenSize(context);
        // Starts from the real display size. The landscape width or the portrait height is then
        // reduced by the status and navigation bars.
        int screenWidth = realScreenSize.x;
        int screenHeight = realScreenSize.y;
        /* 是否隐藏了虚拟按键 */
        boolean isNavBarHide = SdkUtils.isNavBarHidden(context);

        /* 是否是挖孔屏/刘海屏 */
        boolean isNotchScreen = SdkUtils.getSystemPropertyInt("ro.miui.notch") == 1
                || SdkUtils.hasNotchHuawei(context)
                || context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")
                || SdkUtils.hasNotchVivo(context);
        /* 是否显示statusBar */
        boolean hasStatusBar = isNotchScreen;
        // A status bar height is subtracted only on devices detected as notched; otherwise it
        // stays 0.
        int statusBarStatus = 0;
        /* 是否是全面屏 */
        boolean isFullScreen = !hasStatusBar;
        if (hasStatusBar) {
            statusBarStatus = SdkUtils.getStatusBarHeight(context);
        }
        int navigationBarHeight = SdkUtils.getNavigationBarHeight(context);
        SdkLogger.info(tag + " initScreenParams start-----------");
        SdkLogger.info(tag + " screenWidth " + screenWidth + ",screenHeight " + screenHeight);
        SdkLogger.info(tag + " isHideNav " + isNavBarHide + ",isNotchScreen " + isNotchScreen + ",hasStatusBar " + hasStatusBar);
        SdkLogger.info(tag + " ScreenUtils.getStatusBarHeight(context) " + SdkUtils.getStatusBarHeight(context));
        SdkLogger.info(tag + " ScreenUtils.getNavigationBarHeight(context) " + SdkUtils.getNavigationBarHeight(context));
        // floatWidth and floatHeight keep the full real size, while screenWidth and screenHeight
        // become the usable area.
        layoutParams.floatWidth = screenWidth;
        layoutParams.floatHeight = screenHeight;
        layoutParams.screenWidth = screenWidth;
        layoutParams.screenHeight = screenHeight;
        layoutParams.isHideNav = isNavBarHide;
        layoutParams.isNotchScreen = isNotchScreen;
        layoutParams.hasStatusBar = hasStatusBar;
        layoutParams.fullScreen = isFullScreen;
        layoutParams.statusBarHeight = statusBarStatus;
        layoutParams.navigationBarHeight = navigationBarHeight;
        if (SdkUtils.isLandscape(context)) {
            // Example for a notched landscape device of 2400x1080 with a 90 px status bar and a
            // visible 120 px navigation bar: screenWidth becomes 2400 - 90 - 120 = 2190.
            layoutParams.screenWidth = layoutParams.screenWidth - statusBarStatus;
            if (!isNavBarHide) {
                layoutParams.screenWidth = layoutParams.screenWidth - navigationBarHeight;
            }
        } else {
            layoutParams.screenHeight = layoutParams.screenHeight - statusBarStatus;
            if (!isNavBarHide) {
                layoutParams.screenHeight = layoutParams.screenHeight - navigationBarHeight;
            }
        }
        BsFloatLayoutParams floatLayoutParams = layoutParams;
        // fullScreen is recomputed here, replacing the earlier value. It is true only when nothing
        // was subtracted along the longer side, so in the example above 2190 is not 2400 and the
        // result is false.
        if (floatLayoutParams.floatWidth > floatLayoutParams.floatHeight) {
            floatLayoutParams.fullScreen = floatLayoutParams.screenWidth == floatLayoutParams.floatWidth;
        } else {
            floatLayoutParams.fullScreen = floatLayoutParams.screenHeight == floatLayoutParams.floatHeight;
        }

        SdkLogger.info(tag + " initScreenParams: " + layoutParams.toString());
    }

    /**
     * Runs on a shake. It re-adds the ball only when a context exists and at least one game
     * reports itself visible, then unregisters the listener. With no visible game, the listener
     * stays registered.
     */
    public final ShakeDetector sensorListener = new ShakeDetector(new Runnable() {
        @Override
        public void run() {
            if (gameInfos != null) {
                boolean isGamesVisible = false;
                Iterator<GameInfo> it = gameInfos.values().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    if (it.next().isGamesVisible()) {
                        isGamesVisible = true;
                        break;
                    }
                }
                if (context != null && isGamesVisible) {
                    // Cleared so that FloatShowRunnable may make the ball visible again.
                    isHidden = false;
                    addFloatView();
                    SdkLogger.reportEvent(1710004L);
                    if (sensorManager != null) {
                        sensorManager.unregisterListener(sensorListener);
                        sensorManager = null;
                    }
                }
            }
        }

    });
    /**
     * Created lazily by registerSensor and set to null after a shake that restores the ball, so
     * the next registerSensor fetches it again.
     */
    public SensorManager sensorManager;

    /**
     * Needs manager.context to be set. It listens to the default accelerometer at the normal
     * delay.
     */
    public static void registerSensor(FloatViewManager manager) {
        if (manager.sensorManager == null) {
            manager.sensorManager = (SensorManager) manager.context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        }
        Sensor sensor = manager.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        manager.sensorManager.registerListener(manager.sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Lifecycle callbacks for overlay windows. onItemUpdate hides the content view and the ball;
     * onItemResult brings one of them back and forgets the window.
     */
    public class FloatLifecycleListener implements ItemCallback {


        @Override
        public void onItemResult(Object item, boolean isBack, int position) {
            WindowView view = (WindowView) item;
            app.sdk.util.SdkUtils.showFormattedMessage(" onDestroy: %s , mIsBack: %s", new Object[]{view.hashCode(), isBack}, tag);

            // When isBack is true, the content view and the ball are restored; when false, only an
            // invisible ball is shown again and clicked.
            if (isBack) {
                //重显当前用户界面
                setCurrentViewVisible(FloatViewManager.this, true);
            } else {
                //重显用户浮窗
                showFloatView(FloatViewManager.this);
            }
            views.remove(view);
        }

        @Override
        public void onItemUpdate(Object item, int position) {
            WindowView view = (WindowView) item;
            app.sdk.util.SdkUtils.showFormattedMessage(" onShow: %s", new Object[]{view.hashCode()}, tag);
            //隐藏用户视图窗口
            setCurrentViewVisible(FloatViewManager.this, false);
        }
    }

    /**
     * Acts only on an INVISIBLE ball: it makes the ball visible, clicks it and requests focus. A
     * GONE or missing ball is left alone.
     */
    public static void showFloatView(FloatViewManager manager) {
        if (manager.floatView != null && View.INVISIBLE == manager.floatView.getVisibility()) {
            manager.floatView.setVisibility(View.VISIBLE);
            manager.floatView.performClick();
            manager.floatView.requestFocus();
        }
    }


    /**
     * 更新浮窗红点显示
     */
    public final void updateDotBadge() {
        // Only the first dot of type 2 counts. The badge change is posted to the main thread, so
        // receiveDot may call this from a pool thread.
        if (messageDots == null) {
            return;
        }
        for (RespMenuTopicInfo.MenuTopicInfo.MessageDots dots : messageDots) {
            //类型2为浮窗红点
            if (2 != dots.getDotType()) {
                continue;
            }
            if (floatView != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BsServiceFloatView view = floatView;
                        // floatView is read again when the post runs, since it may have been
                        // removed or rebuilt in between.
                        if (view == null) {
                            return;
                        }
                        boolean show = dots.isShow();
                        int locationX = view.locationX;
                        view.originBadge.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        // A ball with locationX above 0 gets the badge at START, otherwise at END;
                        // for example, locationX 0 gives END.
                        params.gravity = locationX > 0 ? Gravity.START : Gravity.END;
                        view.originBadge.setLayoutParams(params);
                    }
                });
            }
            break;
        }
    }
}
