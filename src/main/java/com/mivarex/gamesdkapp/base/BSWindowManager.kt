package com.mivarex.gamesdkapp.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.IPackageInstallObserver2
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.WindowManager
import android.widget.FrameLayout
import app.analytics.CallbackRunnable
import app.permission.AppGlobals
import com.mivarex.gamesdkapp.data.FeaturesInfo
import com.mivarex.gamesdkapp.data.PromoteInfo
import com.mivarex.gamesdkapp.data.UserInfo
import com.mivarex.gamesdkapp.major.R
import com.mivarex.gamesdkapp.net.ApiResult
import com.mivarex.gamesdkapp.net.AppRepository
import com.mivarex.gamesdkapp.ui.VipLevelView
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miui.content.pm.IPreloadedAppManager

class BSWindowManager private constructor() {
    private var featuresWindow: FrameLayout? = null

    private val mWindowManager: WindowManager by lazy {
        AppGlobals.mApplication.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    private val TAG = "BSWindowManager"

    companion object {
        /**
         * By default, lazy is synchronized, so every thread gets the same single instance.
         */
        private val instance by lazy {
            BSWindowManager()
        }

        fun getInstance() = instance
    }

    /**
     * Throws if bsUserInfo, its token or its appId is null. The callback runs only on success; any
     * other result is dropped without notice.
     */
    private suspend fun getTopicsInfo(appRunnable: CallbackRunnable<FeaturesInfo>) {
        val result = withContext(Dispatchers.IO) {
            AppRepository.getInstance().getFeaturesInfo(
                AppGlobals.bsUserInfo?.token!!,
                UserInfo(
                    AppGlobals.bsUserInfo?.appId!!,
                    AppGlobals.bsUserInfo?.appKey
                )
            )
        }
        if (result is ApiResult.Success) {
            appRunnable.callback.invoke(result.data)
        }
    }

    private suspend fun loadUserProfile(token: String) {
        val result = withContext(Dispatchers.IO) {
            // Throws if AppGlobals.userInfo is null.
            AppRepository.getInstance().getUserProfile(token, AppGlobals.userInfo!!)
        }
        if (result is ApiResult.Success) {
            AppGlobals.userProfile = result.data!!
            // Only a window that is currently shown is refreshed. This code resumes on the
            // caller's dispatcher, so callers must be on the main thread for the view update.
            featuresWindow?.apply {
                val vipLevelView = findViewById<VipLevelView>(R.id.vl_features)
                vipLevelView.updateLevel(AppGlobals.userProfile?.vipLevel, 1)
            }
        }
    }

    private inner class ReinstallConnection(
        private val url: String
    ) : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            Log.i(TAG, "onServiceConnected: $this")
            val ipam = IPreloadedAppManager.Stub.asInterface(service)
            try {
                ipam.reinstallPreloadedApp2(
                    "com.mivarex.bsamagent",
                    object : IPackageInstallObserver2.Stub() {
                        override fun onPackageInstalled(
                            basePackageName: String?,
                            returnCode: Int,
                            msg: String?,
                            extras: Bundle?
                        ) {
                            Log.d("TAG", "onPackageInstalled: $basePackageName, $returnCode, $msg")
                            // 1: install succeeded
                            if (returnCode == 1 &&
                                basePackageName == "com.mivarex.bsamagent"
                            ) {
                                ToastUtils.showLong(
                                    AppGlobals.mApplication.getString(R.string.good_game_installed)
                                )
                                // The observer is called on a binder thread, so the jump to the
                                // game is posted to the main dispatcher.
                                GlobalScope.launch(Dispatchers.Main) {
                                    jumpToGame(url)
                                }
                            }
                        }

                        override fun onUserActionRequired(intent: Intent?) {
                        }

                    }, 1
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, e.toString(), e)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.i("TAG", "onServiceDisconnected");
        }

    }

    /**
     * Exit callback; a null PromoteInfo is passed on to showExitWindow as null.
     */
    private inner class ReadyShowExit : (info: PromoteInfo?) -> Unit {
        override fun invoke(info: PromoteInfo?) {
            Log.d(TAG, "readyShowExit: $info")
            if (info == null) {
                showExitWindow(null)
            } else {
                showExitWindow(info)
            }
        }
    }
}
