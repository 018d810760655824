/*
 * Routes the game SDK's overlay windows, in-app web pages and external jumps through one shared
 * singleton that holds the current game's appId, appKey, channel, token and app entries. Setters
 * and init push the game identity, entries and token into PopupManager and FloatViewManager, so
 * those managers read the same values. Most open* methods build an OverlayView, show it through
 * windowManager and add it to windows, while web pages are started as activities carrying a
 * WebViewInfo. Per-process state (gameInfos, gameVisibility, resumeCallbacks) is keyed by pid and
 * updated by hideGame and showGame as game activities pause and resume. Overlay results come back
 * through lifeCycleListener, which shows or hides the float view and dispatches follow-up actions
 * by target code.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.mivarex.floatwindow.bean.GameActivityInfo;
import com.mivarex.gamecenter.base.bean.BsRequestServiceAction;
import com.mivarex.gamecenter.base.bean.GameInfo;
import com.mivarex.gamecenter.base.bean.OperateJumpBean;
import com.mivarex.gamecenter.base.bean.PrivateLineConfig;
import com.mivarex.gamecenter.base.bean.WebViewInfo;
import com.mivarex.gamecenter.base.constant.AppConstant;
import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;
import com.mivarex.gamecenter.sdk.protocol.ServiceToken;
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo;
import com.blankj.utilcode.util.GsonUtils;

import app.floatwindow.InstallAppWindow;
import app.net.callback.ErrorCallback;
import app.listener.EmptyMarkerListener;
import app.listener.ItemCallback;
import app.overlay.ConfirmDialog;
import app.overlay.OverlayView;
import app.overlay.ToastUtils2;
import app.overlay.WindowView;
import app.net.http.JsonUtils;
import app.net.http.SystemUtils;
import app.config.cache.ServiceConfigCache;
import floatwindow.receiver.PoorNetworkReceiver;
import app.util.SdkUtils;
import app.floatwindow.ui.AppInstallWindow;
import app.coupon.view.ActivityBenefitList;
import app.coupon.view.CouponWindow;
import app.coupon.view.GiftPanelView;
import app.bookinfo.ui.FeedbackWindow;
import app.bookinfo.ui.MineWindow;
import app.floatview.FloatViewManager;
import app.popup2.PopupManager;
import app.popup2.PopupShowTask;
import app.popup2.ShowVipUpgradeTask;
import app.popup.looper.LooperTaskManager;
import app.startup.ModeNotifyTask;
import app.popup3.BasePopup;
import app.sdk.util2.SdkLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Reached through getInstance; the instance keeps a Context in a static field, which is why the
 * lint warning on instance is suppressed.
 */
public class SdkWindowManager {
   public static final String TAG = "m";
   @SuppressLint("StaticFieldLeak")
   public static SdkWindowManager instance;
   /**
    * Overlays opened by the open* methods, added after each show; removeWindow and
    * dismissAllWindows take them out again.
    */
   public final List<OverlayView> windows = new ArrayList<>();
   public String appId;
   public WindowManager windowManager;
   public ServiceToken serviceToken;
   /**
    * Same map object that setAppEntries hands to PopupManager and FloatViewManager, so a change to
    * it is seen by all three.
    */
   public HashMap<String, SharkGameEntry> appEntries;
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   public boolean dismissing = false;
   /**
    * Filled by pid; showGame removes and runs the entry, and only when none is found does it fall
    * back to FloatViewManager's pending task.
    */
   public final HashMap<Integer, Runnable> resumeCallbacks = new HashMap();
   public final HashMap<Integer, Runnable> destroyCallbacks = new HashMap();
   public final HashMap<Integer, GameInfo> gameInfos = new HashMap();
   public final HashMap<Integer, Boolean> gameVisibility = new HashMap();
   public String appKey;
   public String bsChannel;
   public Context context;
   public String pendingUrl = "";
   public ErrorCallback pendingWindow;
   /**
    * Keyed by pid; onExit drops the entry once the result has been forwarded to windowLifeCycle.
    */
   public HashMap<Integer, Runnable> pendingExits = new HashMap();
   public MineWindow floatView;
   public boolean flag = false;
   /**
    * Shared listener for overlays: a successful result shows the float view again, a failed one
    * closes the float view and runs the action named by target, and every result ends by dropping
    * the window from windows.
    */
   public final ItemCallback<OverlayView> lifeCycleListener = new ItemCallback<OverlayView>() {
      @Override
      public void onItemResult(OverlayView window, boolean success, int target) {
         SdkUtils.logInfoFloatWindow(SdkWindowManager.TAG + " onDestroy: " + success);
         // The success branch only restores the float view; no target action runs for it.
         if (success) {
            SdkWindowManager.updateFloatViewVisibility(SdkWindowManager.this, true);
         } else {
            // Clicking closeImage runs the float view's own close handling before the reference is
            // cleared, so later visibility updates skip it.
            if (SdkWindowManager.this.floatView != null) {
               if (SdkWindowManager.this.floatView.closeImage != null) {
                  SdkWindowManager.this.floatView.closeImage.performClick();
               }

               SdkWindowManager.this.floatView = null;
            }

            // Targets are split over two switches that run in sequence; 1, 5, 6 and 7 act in the
            // first and 9 to 13 in the second, so a single target only ever acts in one of them.
            switch(target) {
            case 1:
               SdkWindowManager.this.openCustomerService(0, "", "客服");
               break;
            case 2:
            case 3:
            case 4:
            case 8:
            default:
               break;
            case 5:
               SdkWindowManager.openInnerWeb(SdkWindowManager.this, "https://docs.example/res/doc/eula_game.html?lang=zh_CN&region=cn", SdkUtils.getStringByName(SdkWindowManager.this.context, "item_user"));
               break;
            case 6:
               SdkWindowManager.openInnerWeb(SdkWindowManager.this, "https://docs.example/res/doc/privacy_gameservices.html?region=cn&lang=zh_CN", SdkUtils.getStringByName(SdkWindowManager.this.context, "item_private"));
               break;
            case 7:
               // The loop does not break, so if several entries carry the current appId the last
               // one seen in map order decides the version; no entries leaves it at 0.
               long version = 0L;
               if (SdkWindowManager.this.appEntries != null) {
                  for (SharkGameEntry entry : SdkWindowManager.this.appEntries.values()) {
                     if (entry.getAppId().equals(SdkWindowManager.this.appId)) {
                        version = entry.getSdkVersionCode();
                     }
                  }
               }

               // For example a version of 232 opens the clean-data confirm dialog, while 231, or 0
               // when no entry matched, only shows a two-second toast.
               if (version > 231L) {
                  Context dialogContext = SdkWindowManager.this.context;
                  ConfirmDialog.ConfirmDialogParams params = new ConfirmDialog.ConfirmDialogParams();
                  params.title = SdkUtils.getStringByName(dialogContext, "clean_data");
                  params.message = SdkUtils.getStringByName(SdkWindowManager.this.context, "clean_data_hint");
                  params.callback = new CleanupCallback(SdkWindowManager.this);
                  (new ConfirmDialog(dialogContext, params)).show();
               } else {
                  ToastUtils2.showToast(SdkWindowManager.this.context, "当前游戏不支持该操作", 2000);
               }
               break;
            }

            switch(target) {
            case 9:
               SdkWindowManager.openInnerWeb(SdkWindowManager.this, ServiceConfigCache.InstanceHolder.instance.getConfigOrDefault(SdkWindowManager.this.appId).getDataShareProtocol(), SdkUtils.getStringByName(SdkWindowManager.this.context, "item_dataSharePolicy"));
               break;
            case 10:
               SdkWindowManager.openInnerWeb(SdkWindowManager.this, ServiceConfigCache.InstanceHolder.instance.getConfigOrDefault(SdkWindowManager.this.appId).getChildPrivacyProtocol(), SdkUtils.getStringByName(SdkWindowManager.this.context, "item_childPrivacyPolicy"));
               break;
            case 11:
               SdkWindowManager.openInnerWeb(SdkWindowManager.this, "https://docs.example/res/doc/list_gamesdk.html?lang=zh_CN&region=cn", SdkUtils.getStringByName(SdkWindowManager.this.context, "item_child_text_user_info_explicit_list"));
               break;
            case 12:
               // The VIP window opens only when the config has a private-line setting with a
               // non-empty brief URL; otherwise target 12 does nothing.
               PrivateLineConfig privateLineConfig = ServiceConfigCache.InstanceHolder.instance.getConfigOrDefault(SdkWindowManager.this.appId).getPrivateLineConfig();
               if (privateLineConfig != null && !TextUtils.isEmpty(privateLineConfig.getBriefUrl())) {
                  SdkWindowManager.this.openVipWindow(privateLineConfig.getBriefUrl());
               }
               break;
            case 13:
               // The permission screen is started by action string only, so whichever installed
               // activity answers that action receives it.
               Context permissionContext = SdkWindowManager.this.context;
               Intent intent = new Intent();
               intent.setAction("com.mivarex.gamesdkapp.action.PermissionManagementActivity");
               intent.setFlags(268435456);
               permissionContext.startActivity(intent);
            }

         }
         // Runs for success and failure alike; while dismissAllWindows is iterating, removeWindow
         // ignores the call.
         SdkWindowManager.this.removeWindow(window);
      }

      // Any overlay coming up hides the float view. onItemResult reverses this.
      @Override
      public void onItemUpdate(OverlayView window, int target) {
         SdkUtils.logInfoFloatWindow(SdkWindowManager.TAG + " onShow: ");
         SdkWindowManager.updateFloatViewVisibility(SdkWindowManager.this, false);
      }
   };
   public String extraText = "";
   /**
    * Passed to PopupManager as popupConfig by initServicePopupWindow.
    */
   public final EmptyMarkerListener emptyLifeCycle = new JumpAdapter(this);
   public int windowCode = -1;
   /**
    * Must be set before openCashier, onExit or the windowed cases of handleOperateJump can forward
    * results; onExit does nothing while it is null.
    */
   public ItemCallback<OverlayView> windowLifeCycle;

   /**
    * Double-checked creation: the lock is taken only while instance is still null, and the second
    * check keeps two racing threads from each building an instance.
    */
   public static SdkWindowManager getInstance() {
      if (instance == null) {
         synchronized(SdkWindowManager.class) {
            if (instance == null) {
               instance = new SdkWindowManager();
            }
         }
      }

      return instance;
   }

   /**
    * type selects the route: 0 opens the consulting deep link, 1 and 2 open url, and any other
    * value does nothing, unless the version check first sends the user to the download window.
    */
   public void openCustomerService(int type, String url, String windowName) {
      int versionCode = SystemUtils.getBsAppVersionCode(this.context);
      SdkUtils.logInfoFloatWindow(TAG + "vc: " + versionCode);
      // The check runs on the installed agent's version code before type is looked at, so when it
      // passes no type is honoured and only the download window opens.
      if (AppConstant.checkAmAgentVersion(versionCode)) {
         this.openDownloadWindow(windowName);
      } else {
         if (type == 0) {
            // Uid, avatar and nickname are URL-encoded into the query; with no token each getter
            // returns an empty string, so the parameters are empty rather than missing.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.format("bsclt://view.consulting?isHideAd=true&unionId=%s&avatarIcon=%s&nickName=%s", Uri.encode(this.getUid()), Uri.encode(this.getHeadImg()), Uri.encode(this.getNickName()))));
            intent.setFlags(268435456);
            this.context.startActivity(intent);
         } else if (type == 1 || type == 2) {
            SystemUtils.openUrl(this.context, url);
         }

      }
   }

   /**
    * Ignored while dismissing is true so that windows is not changed under the iterator in
    * dismissAllWindows; a window not in the list only logs false.
    */
   public void removeWindow(OverlayView window) {
      if (!this.dismissing) {
         boolean remove = this.windows.remove(window);
         SdkUtils.logDebugFloatWindow(TAG + "removeViewFromList: " + remove);
      }
   }

   /**
    * Stores the reference in three places, so callers should replace the map through this method
    * rather than assigning one manager's field directly.
    */
   public void setAppEntries(@NotNull HashMap<String, SharkGameEntry> appEntries) {
      this.appEntries = appEntries;
      PopupManager.getInstance().gameEntries = appEntries;
      FloatViewManager.InstanceHolder.INSTANCE.gameEntries = appEntries;
      SdkUtils.logDebugFloatWindow(TAG + " setAppEntries: " + appEntries);
   }

   /**
    * The managers name the same values differently: PopupManager gets appId as packageName and
    * appKey as appId, and FloatViewManager gets appId as gameId, appKey as packageName and
    * bsChannel as accountId.
    */
   public void setGameInfo(GameInfo gameInfo) {
      this.appId = gameInfo.getAppId();
      this.appKey = gameInfo.getAppKey();
      this.bsChannel = gameInfo.getBsChannel();
      PopupManager popupManager = PopupManager.getInstance();
      String appId = this.appId;
      String appKey = this.appKey;
      SdkUtils.logDebugPopUp(PopupManager.TAG + "setAppId: " + appId);
      popupManager.packageName = appId;
      popupManager.appId = appKey;
      // LooperTaskManager is tagged with the current appId so its looping tasks follow the active
      // game.
      LooperTaskManager.INSTANCE.setCurrentTag(appId);
      FloatViewManager floatViewManager = FloatViewManager.InstanceHolder.INSTANCE;
      String gameAppId = this.appId;
      String gameAppKey = this.appKey;
      String channel = this.bsChannel;
      floatViewManager.gameId = gameAppId;
      floatViewManager.packageName = gameAppKey;
      floatViewManager.accountId = channel;
   }

   /**
    * Keyed by pid, like gameInfos.
    */
   public void bindGameInfo(int pid, GameInfo gameInfo) {
      this.gameInfos.put(pid, gameInfo);
      SdkUtils.logDebugFloatWindow(TAG + " bindGameInfo: " + pid + " , " + gameInfo);
      app.startup.FloatViewManager modeManager = app.startup.FloatViewManager.getInstance();
      modeManager.handler.post(new ModeNotifyTask(modeManager, gameInfo));
   }

   /**
    * The runnable is kept under the pid and runs when another process comes to the front.
    */
   public void destroyFun(int pid, Runnable runnable) {
      this.destroyCallbacks.put(pid, runnable);
   }

   /**
    * The float view manager handles the pid first; the service refresh is posted so it runs later
    * on the main thread.
    */
   public void onActivityDestroyed(int pid, int userOnlineCount) {
      FloatViewManager.InstanceHolder.INSTANCE.onActivityDestroyed(pid, userOnlineCount);
      this.mainHandler.post(new ServiceRefreshTask(this));
   }

   /**
    * PopupManager gets appId as packageName and appKey as appId, as in setGameInfo. The popup
    * chain is built on the main thread.
    */
   public void initServicePopupWindow(Context context, String appId, String appKey) {
      PopupManager popupManager = PopupManager.getInstance();
      popupManager.context = context;
      popupManager.packageName = appId;
      popupManager.appId = appKey;
      // popupConfig is set before PopupShowTask is posted, so the task sees the listener when it
      // runs.
      popupManager.popupConfig = this.emptyLifeCycle;
      this.mainHandler.post(new PopupShowTask(popupManager, context));
   }

   /**
    * While the popups are in the background the task waits in the callback; onResume runs it.
    */
   public void openVipUpgrade(String sharkId, int vipLevel) {
      SdkUtils.logInfoFloatWindow(TAG + " openVipUpgrade: " + sharkId + " , " + vipLevel);
      PopupManager popupManager = PopupManager.getInstance();
      // Replaces any earlier pending task, so if several upgrades arrive while in the background
      // only the last vip level is shown on resume.
      popupManager.callback = new ShowVipUpgradeTask(popupManager, vipLevel);
      if (!popupManager.isInBackground) {
         this.mainHandler.post(popupManager.callback);
      }
   }

   /**
    * PopupManager keeps the same token as its fallback; getServiceToken here still prefers the
    * token stored for appId over this one.
    */
   public void setServiceToken(ServiceToken serviceToken) {
      this.serviceToken = serviceToken;
      PopupManager.getInstance().fallbackToken = this.serviceToken;
   }

   /**
    * type is passed straight to CouponWindow; handleOperateJump uses 0, 1, 2 and 3.
    */
   public void openBottomWindow(int type, ItemCallback<OverlayView> window, String source) {
      CouponWindow couponWindow = new CouponWindow(this.context, type, source);
      couponWindow.setBaseBottomWindowLifeCycle(window);
      couponWindow.show(this.windowManager);
      this.windows.add(couponWindow);
   }

   public void openGiftWindow(String title, ItemCallback<OverlayView> window, String source) {
      GiftPanelView giftListView = new GiftPanelView(this.context, title, source);
      giftListView.setBaseBottomWindowLifeCycle(window);
      giftListView.show(this.windowManager);
      this.windows.add(giftListView);
      // The reported path joins source with gift, so the same event id tells apart where the panel
      // was opened from.
      SdkLogger.reportEvent(1710001L, SystemUtils.joinPaths(source, "gift"));
   }

   /**
    * The extras are filled here while startEntryActivity sets action and flags; if no app entry
    * matches appId, the intent is never sent.
    */
   public void openVipWeb(String appId, String appKey, String title, String url) {
      Intent intent = new Intent();
      intent.putExtra("url", url);
      intent.putExtra("title", title);
      intent.putExtra("appId", appId);
      intent.putExtra("appKey", appKey);
      intent.addCategory("android.intent.category.DEFAULT");
      this.startEntryActivity(intent, appId, "com.mivarex.gamesdkapp.noble.VipWebUI", "com.mivarex.gamesdkapp.action.vipweb");
   }

   public final void openDownloadWindow(String windowName) {
      String amAgentDownloadUrl = AppConstant.getAmAgentDownloadUrl(this.context);
      ServiceConfigCache configCache = ServiceConfigCache.InstanceHolder.instance;
      // Prefers the config's game-center download URL and falls back to the agent URL when there
      // is no config for appId or the configured URL is empty.
      String downloadUrl = configCache.getConfig(this.appId) != null && !TextUtils.isEmpty(configCache.getConfig(this.appId).getGameCenterDownloadUrl())
            ? configCache.getConfig(this.appId).getGameCenterDownloadUrl() : amAgentDownloadUrl;

      OverlayView amWindow = new AppInstallWindow(this.context, downloadUrl, "示例应用商城", windowName, false);
      amWindow.show(this.windowManager);
      this.windows.add(amWindow);
   }

   /**
    * Without overlay permission the install prompt cannot be drawn as a window, so its url, title
    * and time go as JSON to a carrier activity; with permission the overlay is shown and tracked
    * directly.
    */
   public void openServiceAction(String url, String title, String time) {
      AppInstallWindow window;
      if (!Settings.canDrawOverlays(this.context)) {
         Intent intent = new Intent();
         intent.setAction("com.mivarex.gamesdkapp.action.BsWindowCarrierActivity");
         BsRequestServiceAction behavior = new BsRequestServiceAction();
         behavior.setUrl(url);
         behavior.setName(title);
         behavior.setDesc(time);
         intent.putExtra("request_service_action_show_install", GsonUtils.toJson(behavior));
         intent.setFlags(268435456);
         this.context.startActivity(intent);
      } else {
         window = new AppInstallWindow(this.context, url, title, time, false);
         window.show(this.windowManager);
         this.windows.add(window);
      }

   }

   /**
    * Opens only once windowLifeCycle is set, yet the window reports to lifeCycleListener; with no
    * lifecycle the call just logs an error.
    */
   public void openCashier() {
      if (this.windowLifeCycle != null) {
         this.openCashierWindow(this.lifeCycleListener, "cashier");
      } else {
         SdkUtils.logErrorFloatWindow(TAG + "mServiceWindowLifeCycle is null");
      }

   }

   public final void openCashierWindow(ItemCallback<OverlayView> callback, String source) {
      FeedbackWindow feedbackWindow = new FeedbackWindow(this.context, source);
      feedbackWindow.setBaseBottomWindowLifeCycle(callback);
      feedbackWindow.show(this.windowManager);
      this.windows.add(feedbackWindow);
      SdkLogger.reportEvent(1710001L, SystemUtils.joinPaths(source, "feedback"));
   }

   /**
    * Unlike openVipWindow, only the token is passed to the audit page, with the title hidden and
    * empty.
    */
   public final void openSVipAudit(String url) {
      WebViewInfo webInfo = app.sdk.util.SdkUtils.createWebViewInfo(url);
      webInfo.setToken(this.getToken());
      webInfo.setTitle("");
      webInfo.setShowTitle(false);
      Bundle extra = new Bundle();
      extra.putString("webInfoJson", JsonUtils.toJson(webInfo));
      SdkLogger.startActivityWithFallback(this.context, extra, "com.mivarex.gamesdkapp.innerweb.SVipAuditWindowActivity", "com.mivarex.gamesdkapp.SVipAuditWindowActivity");
   }

   public void openVip() {
      this.openVipWindow(this.getVipUrl());
   }

   /**
    * The WebViewInfo goes as JSON under webInfoJson, and startActivityWithFallback is given two
    * class names for the target activity.
    */
   public final void openVipWindow(String url) {
      WebViewInfo webInfo = app.sdk.util.SdkUtils.createWebViewInfo(url);
      webInfo.setToken(this.getToken());
      webInfo.setTitle("");
      webInfo.setUid(this.getUid());
      webInfo.setNickName(this.getNickName());
      webInfo.setAppId(this.appId);
      webInfo.setHeadImg(this.getHeadImg());
      webInfo.setHsID(this.getHsId());
      webInfo.setAppKey(this.appKey);
      webInfo.setShowTitle(false);
      Bundle extra = new Bundle();
      extra.putString("webInfoJson", JsonUtils.toJson(webInfo));
      SdkLogger.startActivityWithFallback(this.context, extra, "com.mivarex.gamesdkapp.innerweb.VipWindowActivity", "com.mivarex.gamesdkapp.VipWindowActivity");
   }

   /**
    * Matches entries by the appId argument, not the field, and launches for the first match only;
    * a null map or no match leaves the intent unsent.
    */
   public final void startEntryActivity(Intent intent, String appId, String className, String action) {
      if (this.appEntries != null) {
         Iterator<SharkGameEntry> iterator = this.appEntries.values().iterator();

         while(iterator.hasNext()) {
            SharkGameEntry entry = iterator.next();
            if (entry.getAppId().equals(appId)) {
               Context context = this.context;
               // The action and flags are set here, overwriting whatever the caller put on the
               // intent.
               intent.setAction(action);
               intent.setFlags(65536);
               SdkLogger.startGameActivity(context, className, entry, intent);
               return;
            }
         }
      }

   }

   /**
    * Runs the deferred popup task from openVipUpgrade only if the popups were in the background,
    * then marks them foreground.
    */
   public void onResume() {
      PopupManager topPopup = PopupManager.getInstance();
      if (topPopup.isInBackground) {
         Runnable callback = topPopup.callback;
         if (callback != null) {
            callback.run();
         }
      }

      topPopup.isInBackground = false;
      LooperTaskManager.registerTimeTick();
      BasePopup controller = topPopup.controller;
      if (controller != null) {
         // A controller dismissed while in the background gets its flag reset and its view made
         // visible again.
         if (controller.dismissed) {
            controller.dismissed = false;
            if (controller.popupView != null && controller.popupView.getVisibility() != View.VISIBLE) {
               controller.popupView.setVisibility(View.VISIBLE);
            }
         }

         // enabled works as a one-shot request: it is cleared before showTask runs, so the task
         // runs once per request.
         if (PopupManager.getInstance().enabled) {
            PopupManager.getInstance().enabled = false;
            Runnable task = controller.showTask;
            if (task != null) {
               task.run();
            }
         }

         SdkUtils.logDebugPopUp(controller.tag + " showView onResume " + controller + " , " + PopupManager.getInstance().enabled);
      }
   }

   /**
    * Returns false only for the game-center agent package when its version check passes, after
    * opening the download window; any other package name always returns true.
    */
   public boolean ensureAmAgent(String amAgentPackageName, String windowName) {
      int appVersionCode = SystemUtils.getVersionCode(this.context.getApplicationContext(), amAgentPackageName);
      if (amAgentPackageName.equals("com.mivarex.bsamagent") && AppConstant.checkAmAgentVersion(appVersionCode)) {
         SdkUtils.logInfoFloatWindow(TAG + "@ready upgrade game center");
         this.openDownloadWindow(windowName);
         return false;
      } else {
         return true;
      }
   }

   /**
    * The ids are stored at once so getters work before InitServiceTask runs. The rest of the setup is
    * deferred to the main thread.
    */
   public void init(Context context, String appId, String appKey) {
      this.appId = appId;
      this.appKey = appKey;
      this.mainHandler.post(new InitServiceTask(this, context, appId, appKey));
   }

   /**
    * False when no token is found in storage or in memory.
    */
   public boolean isCertified() {
      return this.getServiceToken() != null && this.getServiceToken().isCertified();
   }

   /**
    * dismissing stays true for the whole loop so removeWindow calls made while closing leave the
    * list alone; the list is cleared afterwards instead.
    */
   public final void dismissAllWindows() {
      this.dismissing = true;

      OverlayView window;
      // close() is the loop's update step, so each window is closed right after it is fetched.
      for(Iterator<OverlayView> iterator = this.windows.iterator(); iterator.hasNext(); window.close()) {
         window = iterator.next();
      }

      this.dismissing = false;
      this.windows.clear();
   }

   /**
    * The argument must be an ActivityBenefitList, since the cast throws for any other OverlayView.
    */
   public void openWelfareActivity(OverlayView actBenefitList) {
      ActivityBenefitList activityBenefitList = (ActivityBenefitList)actBenefitList;
      GameActivityInfo gameActivityInfo = activityBenefitList.getGameActivityInfo();
      // Type 1 opens the game link as a URL, unless the agent version check diverts to the
      // download window.
      getInstance().openCustomerService(1, gameActivityInfo.getGameLink(), "福利活动");
   }

   /**
    * Linear scan for the first entry whose appId matches; with several matching entries the pick
    * follows HashMap order, and an empty appId or null map gives null.
    */
   public SharkGameEntry getAppEntry() {
      if (!TextUtils.isEmpty(this.appId) && this.appEntries != null) {
         Set<Map.Entry<String, SharkGameEntry>> sets = this.appEntries.entrySet();
         Iterator<Map.Entry<String, SharkGameEntry>> iterator = sets.iterator();

         while(iterator.hasNext()) {
            Map.Entry<String, SharkGameEntry> next = iterator.next();
            SharkGameEntry value = next.getValue();
            if (TextUtils.equals(this.appId, value.getAppId())) {
               return value;
            }
         }
      }

      return null;
   }

   /**
    * Both the map key and the entry's appId must match, so a key whose entry belongs to another
    * game returns null; an empty key, empty appId or null map also gives null.
    */
   public SharkGameEntry getAppEntryByKey(String gameEntryKey) {
      if (!TextUtils.isEmpty(gameEntryKey) && !TextUtils.isEmpty(this.appId) && this.appEntries != null) {
         Set<Map.Entry<String, SharkGameEntry>> sets = this.appEntries.entrySet();
         Iterator<Map.Entry<String, SharkGameEntry>> iterator = sets.iterator();

         while(iterator.hasNext()) {
            Map.Entry<String, SharkGameEntry> next = iterator.next();
            SharkGameEntry value = next.getValue();
            String key = next.getKey();
            if (TextUtils.equals(this.appId, value.getAppId()) && TextUtils.equals(gameEntryKey, key)) {
               return value;
            }
         }
      }

      return null;
   }

   /**
    * The token getters return an empty string when no token is found, so callers can build URLs
    * and beans without null checks.
    */
   public String getHeadImg() {
      return this.getServiceToken() == null ? "" : this.getServiceToken().getHeadImg();
   }

   public String getHsId() {
      return this.getServiceToken() == null ? "" : this.getServiceToken().getHsID();
   }

   public String getNickName() {
      return this.getServiceToken() == null ? "" : this.getServiceToken().getNickName();
   }

   // Prefers the stored token for the current app, falling back to the one set in memory
   public ServiceToken getServiceToken() {
      // Reads the stored token for appId on every call, so each getter below does a fresh lookup.
      ServiceToken token = ServiceToken.getToken(this.context, this.appId);
      return token == null ? this.serviceToken : token;
   }

   public String getToken() {
      return this.getServiceToken() == null ? "" : this.getServiceToken().getToken();
   }

   public String getUid() {
      return this.getServiceToken() == null ? "" : this.getServiceToken().getUid();
   }

   public GameInfo getGameInfo(int pid) {
      return this.gameInfos.get(pid);
   }

   /**
    * -1 marks that no token is available, so it can be told apart from any level a token returns.
    */
   public int getVipLevel() {
      return this.getServiceToken() == null ? -1 : this.getServiceToken().getVipLevel();
   }

   /**
    * getConfigOrDefault is used, so a config object is always available even before one is cached
    * for appId.
    */
   public String getVipUrl() {
      ServiceSystemConfigInfo config = ServiceConfigCache.InstanceHolder.instance.getConfigOrDefault(this.appId);
      return config.getVipUrl();
   }

   public final void openUserProfile() {
      SystemUtils.openUrl(this.context, String.format("bsuf://view_user_profile_act?unionId=%s&isHideAd=true", getInstance().getUid()));
   }

   /**
    * Unlike the JSON-based VIP pages, the bean travels as a Parcelable under webInfo.
    */
   public final void openPaymentRank(String url) {
      WebViewInfo bean = app.sdk.util.SdkUtils.createWebViewInfo(url);
      bean.setAppId(this.appId);
      bean.setToken(this.getToken());
      bean.setShowTitle(false);
      Bundle extra = new Bundle();
      extra.putParcelable("webInfo", bean);
      SdkLogger.startActivityWithFallback(this.context, extra, "com.mivarex.gamesdkapp.innerweb.PaymentRankActivity", "com.mivarex.gamesdkapp.PaymentRankActivity");
   }

   /**
    * Marks the pid's game hidden when it is known, hands the same map to FloatViewManager and
    * posts the pause work; the visibility entry is written even for unknown pids.
    */
   public void hideGame(int pid) {
      GameInfo gameInfo = this.gameInfos.get(pid);
      if (gameInfo != null) {
         this.gameInfos.get(pid).setGamesVisible(false);
         FloatViewManager.InstanceHolder.INSTANCE.gameInfos = this.gameInfos;
      }

      // Posted to run later on the main thread, after the visibility entry below is already set to
      // false.
      this.mainHandler.post(new ActivityPausedTask(pid));
      this.gameVisibility.put(pid, Boolean.FALSE);
   }

   /**
    * Visibility is recorded before any resume work runs, so tasks started below see the process as
    * shown.
    */
   public void showGame(int pid) {
      this.gameVisibility.put(pid, Boolean.TRUE);
      GameInfo gameInfo = this.gameInfos.get(pid);
      if (gameInfo != null) {
         this.gameInfos.get(pid).setGamesVisible(true);
         FloatViewManager.InstanceHolder.INSTANCE.gameInfos = this.gameInfos;
      }

      // A stored resume callback takes priority; only when none exists does the float view
      // manager's pending task run and the first install-app window get shown again.
      Runnable task = this.resumeCallbacks.remove(Integer.valueOf(pid));
      if (task == null) {
         FloatViewManager floatViewManager = FloatViewManager.InstanceHolder.INSTANCE;
         Runnable runnable = floatViewManager.pendingTasks.remove(Integer.valueOf(pid));
         SdkLogger.debug(floatViewManager.tag + "onActivityResume: " + floatViewManager.pendingTasks + " pid: " + pid + " , " + Thread.currentThread().getName() + " remove " + runnable);
         if (runnable != null) {
            runnable.run();
         }

         // Only the first InstallAppWindow found is considered, and it is made visible only if it
         // was GONE.
         Iterator<WindowView> iterator = floatViewManager.views.iterator();

         while(iterator.hasNext()) {
            WindowView view = iterator.next();
            if (view instanceof InstallAppWindow) {
               if (view.getVisibility() == View.GONE) {
                  view.setVisibility(View.VISIBLE);
               }
               break;
            }
         }
      } else {
         task.run();
      }

      // Poor-network monitoring needs a context and a non-empty appId, and starts at most once
      // since the receiver is kept in a static field.
      if (this.context != null && !TextUtils.isEmpty(this.appId)) {
         Context context = this.context;
         String appId = this.appId;
         String string = (String)SdkUtils.getPref(context.getApplicationContext(), "sp_poor_net_quality_time", "");
         // The current date string is compared as text with the stored one; an empty stored value
         // is lower than any non-empty date, so monitoring can start when nothing was saved.
         boolean showSmartExitWindow = SystemUtils.getCurrentDate().compareToIgnoreCase(string) > 0;
         ServiceSystemConfigInfo serviceSystemLocalInfo = ServiceConfigCache.InstanceHolder.instance.getConfigOrDefault(appId);
         // All three must hold: no receiver registered yet, the date passed the stored one, and
         // the accelerator config has its monitor switch on.
         if (PoorNetworkReceiver.instance == null && showSmartExitWindow && serviceSystemLocalInfo.getAcceleratorConfig().isMonitorSwitch()) {
            PoorNetworkReceiver.instance = new PoorNetworkReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.mivarex.hydraalpha.whistler");
            context.registerReceiver(PoorNetworkReceiver.instance, intentFilter);
         }
      }

   }

   /**
    * With no windowLifeCycle set, neither the result is forwarded nor the pid's pending exit
    * removed.
    */
   public void onExit(OverlayView view, boolean isNoMoreTips, int windowType, int pid) {
      ItemCallback<OverlayView> windowLifeCycle = this.windowLifeCycle;
      if (windowLifeCycle != null) {
         windowLifeCycle.onItemResult(view, isNoMoreTips, windowType);
         this.pendingExits.remove(Integer.valueOf(pid));
         SdkUtils.logInfoFloatWindow("onExit: " + this.pendingExits + " remove: " + pid);
      }

   }

   /**
    * A null callback is only logged; otherwise the menu work is posted to the main thread with the
    * pid and both package names.
    */
   public void openWindow(int pid, String packageName, String gamePackageName, ItemCallback<OverlayView> itemCallback) {
      SdkUtils.logInfoFloatWindow(TAG + String.format(" openWindow: code: %s , %s", pid, packageName));
      if (itemCallback == null) {
         SdkUtils.logErrorFloatWindow(TAG + " serviceWindowLifeCycle cant be null");
      } else {
         this.mainHandler.post(new MenuActionTask(this, pid, itemCallback, packageName, gamePackageName));
      }

   }

   /**
    * Dispatches an operating-popup jump by link type; types without a case, including 6, 12, 13
    * and 15, do nothing.
    */
   public void handleOperateJump(OperateJumpBean operateJumpBean) {
      switch(operateJumpBean.getLinkType()) {
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
         // Types 1 to 5 open the deep link only when ensureAmAgent returns true; otherwise the
         // download window has already been shown.
         if (this.ensureAmAgent("com.mivarex.bsamagent", "")) {
            SystemUtils.openUrl(this.context.getApplicationContext(), operateJumpBean.getDeepLink());
         }
      case 6:
      case 12:
      case 13:
      case 15:
      default:
         break;
      // ensureAmAgent is given a package other than the agent's here, so it always returns true
      // and the coupon window always opens.
      case 7:
         if (this.ensureAmAgent("com.mivarex.gamesdkapp", "优惠券")) {
            this.openBottomWindow(0, this.windowLifeCycle, "operating_pop");
         }
         break;
      case 8:
         this.openGiftWindow("游戏礼包", this.windowLifeCycle, "operating_pop");
         break;
      case 9:
         // Devices the brand check matches open the link through a dedicated browser activity; all
         // others use the system browser.
         if (SystemUtils.isXiaomiDevice(Build.BRAND)) {
            Intent intent = new Intent();
            intent.setAction("com.mivarex.gamesdkapp.action.AdapterMIUIBrowserActivity");
            intent.setFlags(268435456);
            intent.putExtra("act_key_browser_url", operateJumpBean.getLinkUrl());
            this.context.startActivity(intent);
         } else {
            SystemUtils.openUrlInBrowser(this.context.getApplicationContext(), operateJumpBean.getLinkUrl());
         }
         break;
      // The link URL is used as the action to launch inside the deep-link package.
      case 10:
         String action = operateJumpBean.getLinkUrl();
         SystemUtils.launchAction(this.context.getApplicationContext(), operateJumpBean.getDeepLinkPkgName(), action);
         break;
      case 11:
         this.openBottomWindow(1, this.windowLifeCycle, "operating_pop");
         break;
      case 14:
         this.openPaymentRank(operateJumpBean.getLinkUrl());
         break;
      case 16:
         this.openBottomWindow(2, this.windowLifeCycle, "operating_pop");
         break;
      case 17:
         this.openBottomWindow(3, this.windowLifeCycle, "operating_pop");
         break;
      case 18:
         this.openVipWindow(operateJumpBean.getLinkUrl());
         break;
      case 19:
         this.openSVipAudit(operateJumpBean.getLinkUrl());
      }

   }

   // Toggles the float view only when it is currently in the opposite state
   public static void updateFloatViewVisibility(SdkWindowManager manager, boolean show) {
      MineWindow floatView = manager.floatView;
      if (floatView != null) {
         // Acts only on the opposite state: with show true it changes visibility only when it is 4
         // and sets 0, with show false only when it is 0 and sets 4; any other state is left
         // alone.
         int targetState = show ? 4 : 0;
         if (targetState == floatView.getVisibility()) {
            manager.floatView.setVisibility(show ? 0 : 4);
         }
      }

   }

   /**
    * Fills the bean with the current token and user fields, each empty when no token exists, plus
    * appId and appKey, and sends it as a Parcelable under webInfo.
    */
   public static void openInnerWeb(SdkWindowManager manager, String url, String title) {
      WebViewInfo bean = new WebViewInfo();
      bean.setUrl(url);
      bean.setToken(manager.getToken());
      bean.setTitle(title);
      bean.setUid(manager.getUid());
      bean.setNickName(manager.getNickName());
      bean.setAppId(manager.appId);
      bean.setHeadImg(manager.getHeadImg());
      bean.setHsID(manager.getHsId());
      bean.setAppKey(manager.appKey);
      Bundle extra = new Bundle();
      extra.putParcelable("webInfo", bean);
      SdkLogger.startActivityWithFallback(manager.context, extra, "com.mivarex.gamesdkapp.innerweb.InnerWebActivity", "com.mivarex.gamesdkapp.InnerWebActivity");
   }
}
