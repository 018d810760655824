/*
 * Reports a failed payment without blocking the caller: it launches a coroutine in GlobalScope,
 * gets the pay repository from the application and uploads the request. The caller gets no result;
 * success or failure only shows in the log.
 */
package com.mivarex.gamesdkapp.pay

import android.util.Log
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.data.PayFailReq
import com.mivarex.gamesdkapp.data.Result
import app.di.DataRepositories
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object EventManger {
    fun uploadPayFailEvent(bsChannel: String?, sign: String, req: PayFailReq) {
        GlobalScope.launch {
            val payRepository =  DataRepositories.getPayRepository(WindowApplication.app)
            // A null channel is sent as an empty string.
            val result = payRepository.uploadPayFail(bsChannel ?: "", sign, req)

            when (result) {
                is Result.Success -> {
                    Log.i("EventManger", "upload fail-pay event success")
                }
                is Result.Error -> {
                    Log.i("EventManger", "upload fail-pay event failed: ${result.exception.message}")
                }
            }
        }
    }
}
