/*
 * Routes taps on the mine window's menu to a screen chosen by an integer type. Most branches first
 * record an analytics event under a home/my path. They then push a bottom window onto the carrier
 * activity's layout, open an in-app web page, or start another activity. Bottom windows get the
 * activity's window lifecycle before they are added. Unmatched types, such as 1 to 3, only produce
 * the log line.
 */
package app.ui.actions

import android.os.Bundle
import android.text.TextUtils
import com.mivarex.gamesdkapp.activity.BsWindowCarrierActivity
import app.core.SdkWindowManager
import app.net.http.ConfigReader
import app.net.http.JsonUtils
import app.net.http.SystemUtils
import app.util.SdkUtils
import app.sdk.util.createWebViewInfo
import app.bookinfo.ui.FeedbackWindow
import app.bookinfo.ui.PayRecordWindow
import app.bookinfo.ui.PrivacySettingWindow
import app.bookinfo.ui.MineWindow
import app.sdk.util2.SdkLogger

/**
 * gameEntryKey may be null and is used only by the privacy settings branch.
 */
class MineMenuListener(
    val activity: BsWindowCarrierActivity,
    val gameEntryKey: String?
) : MineWindow.MineActionListener {

    override fun onHeadClick(type: Int) {
        SdkUtils.logInfoFloatWindow("${activity.TAG} showMineWindow: $type")

        when (type) {
            0 -> {
                SdkLogger.trackEvent(1710019L,
                    SystemUtils.joinPaths("home", "my", "consume"))
                activity.addWindowToLayout(PayRecordWindow(activity).apply {
                    setBaseBottomWindowLifeCycle(activity.windowLifeCycle)
                })
            }

            5 -> {
                SdkLogger.trackEvent(1710019L,
                    SystemUtils.joinPaths("home", "my", "privacy_agreement"))
                // The privacy and user-agreement pages open in the inner web view, with a title
                // read from a string resource that is looked up by name.
                activity.openInnerWeb(
                    "https://docs.example/res/doc/privacy_gameservices.html?region=cn&lang=zh_CN",
                    activity.resources.getString(
                        SdkUtils.getStringId(activity, "item_private")))
            }

            4 -> {
                SdkLogger.trackEvent(1710019L,
                    SystemUtils.joinPaths("home", "my", "user_agreement"))
                activity.openInnerWeb(
                    "https://docs.example/res/doc/eula_game.html?lang=zh_CN&region=cn",
                    activity.resources.getString(
                        SdkUtils.getStringId(activity, "item_user")))
            }

            6 -> {
                SdkLogger.trackEvent(1710019L,
                    SystemUtils.joinPaths("home", "my", "feedback"))
                // Feedback logs two events, one under the my-menu path and one under the plain
                // home path, and FeedbackWindow is told its source is "home".
                SdkLogger.trackEvent(1710001L,
                    SystemUtils.joinPaths("home", "feedback"))
                activity.addWindowToLayout(FeedbackWindow(activity, "home").apply {
                    setBaseBottomWindowLifeCycle(activity.windowLifeCycle)
                })
            }

            7 -> {
                // If the VIP URL is null or empty, the tap is ignored and no event is logged.
                if (!TextUtils.isEmpty(SdkWindowManager.getInstance().getVipUrl())) {
                    SdkLogger.trackEvent(1710019L,
                        SystemUtils.joinPaths("home", "my", "vip"))
                    activity.openVipWindow(SdkWindowManager.getInstance().getVipUrl())
                }
            }

            8 -> {
                // The page URL is the configured base account URL followed by the configured
                // real-name path, each falling back to a default. The web info carries the current
                // token and shows no title.
                val config = createWebViewInfo(
                    "${ConfigReader.getConfig(activity, "base_account_url", "https://account.example")}" +
                            ConfigReader.getConfig(activity, "real_name_page", "/account/realname/pg#/")
                ).apply {
                    token = SdkWindowManager.getInstance().getToken()
                    title = ""
                    isShowTitle = false
                }

                val args = Bundle().apply {
                    // The receiving activity gets the web info only as a JSON string under
                    // webInfoJson.
                    putString("webInfoJson", JsonUtils.toJson(config))
                }

                // Both activity class names are passed to startActivityWithFallback with the web info as
                // JSON.
                SdkLogger.startActivityWithFallback(
                    activity,
                    args,
                    "com.mivarex.gamesdkapp.innerweb.AuthSettingWindowActivity",
                    "com.mivarex.gamesdkapp.AuthSettingWindowActivity"
                )
            }

            9 -> {
                val versionCode = SystemUtils.getBsAppVersionCode(activity)

                // Two version numbering ranges are accepted. Above 10000 the profile opens from
                // 10353 up, and otherwise from 353 up. For example, 10200 shows the download
                // prompt, while 400 or 10400 opens the profile.
                when {
                    versionCode > 10000 -> {
                        if (versionCode >= 10353) {
                            activity.openUserProfile()
                        } else {
                            activity.showAmAgentDownload()
                        }
                    }
                    versionCode >= 353 -> activity.openUserProfile()
                    else -> activity.showAmAgentDownload()
                }
            }


            10 ->{
                activity.addWindowToLayout(
                    PrivacySettingWindow(activity).apply {
                        // The privacy settings window gets the same game entry key that this
                        // listener was built with, which may be null.
                        setGameEntryKey(gameEntryKey)
                        setBaseBottomWindowLifeCycle(activity.windowLifeCycle)
                    }
                )
            }




        }
    }
}
