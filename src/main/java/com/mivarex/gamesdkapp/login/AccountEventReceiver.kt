/*
 * Clears the saved login data when one of three account broadcast actions arrives, and only logs
 * any other action.
 */
package com.mivarex.gamesdkapp.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

import app.util.SdkUtils

/**
 * 接收账户相关广播
 *
 */
class AccountEventReceiver : BroadcastReceiver() {
    companion object {
        const val DEFAULT_CODE = 0
        private const val TAG = "GameService.AccountEventReceiver"
    }

    private val logoutAction = "com.mivarex.bsaccount.broadcast.ACTION.LOGOUT"
    private val pwdChangedAction = "com.mivarex.bsaccount.broadcast.ACTION.ACCOUNT_PWD_CHANGED"

    override fun onReceive(context: Context, intent: Intent) {
        // Actions are matched by exact string, so a null action falls to the else branch and is
        // logged as unknown.
        when (intent.action) {
            logoutAction, pwdChangedAction, "com.mivarex.gamesdkapp.broadcast.ACTION.ACCOUNT_RECOVER_PWD" -> {
                Log.i(TAG, "process action[${intent.action}]")
                SdkUtils.clearLoginData(context)
            }
            else -> Log.i(TAG, "unknown action[${intent.action}]")
        }
    }

}
