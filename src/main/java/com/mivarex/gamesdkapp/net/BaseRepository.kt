/*
 * Wraps network calls for repositories. apiCall runs a suspending request and turns any thrown
 * exception, other than cancellation, into a failure result plus a centered toast. parseResponse
 * maps a Retrofit response carrying a SharkResponse envelope to success or failure. Every failure
 * built here without a server code uses code -1 and an empty message, and showCenterToast shows
 * nothing for an empty message.
 */
package com.mivarex.gamesdkapp.net

import android.util.Log
import android.view.Gravity
import android.widget.Toast
import app.permission.AppGlobals
import app.analytics.getAppString
import com.mivarex.gamesdkapp.major.R
import retrofit2.Response
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.net.ConnectException

open class BaseRepository {

    suspend fun <T> apiCall(call: suspend () -> ApiResult<T>): ApiResult<T>? {
        return try {
            call()
        } catch (e: Exception) {
            // Rethrow cancellation so coroutine cancellation still propagates instead of being
            // reported as a network failure.
            if (e is CancellationException) throw e
            Log.d("BaseRepository", "net exception:$e")
            // A ConnectException gets the disconnected message; every other exception gets the
            // generic request-failed message.
            if (e is ConnectException) {
                showCenterToast(getAppString(R.string.net_disconnect))
            } else {
                showCenterToast(getAppString(R.string.request_failed))
            }
            return ApiResult.Failure(-1, "")
        }
    }

    suspend fun <T> parseResponse(response: Response<SharkResponse<T>?>, showToast: Boolean = true): ApiResult<T?> {
        if (response.isSuccessful) {
            val body = response.body() as SharkResponse<T>?
            if (body == null) {
                Log.d("BaseRepository", "net body is null")
                return ApiResult.Failure(-1, "")
            }
            // Code 0 is success, and Data is passed through even when it is null; any other code,
            // e.g. 401, yields Failure(401, Message), with a toast only if showToast is true.
            return when (body.Code) {
                0 -> ApiResult.Success(body.Data)
                else -> {
                    if (showToast) {
                        showCenterToast(body.Message)
                    }
                    ApiResult.Failure(body.Code, body.Message)
                }
            }
        }
        Log.d("BaseRepository", "net response failed")
        return ApiResult.Failure(-1, "")
    }

    fun showCenterToast(content: String) {
        if (content.isEmpty()) return
        // Toasts must be shown on the main thread, so the toast is posted to Dispatchers.Main and
        // this method can be called from any thread.
        GlobalScope.launch(Dispatchers.Main) {
            val toast = Toast.makeText(AppGlobals.application, content, Toast.LENGTH_SHORT)
            //需要为toast设置位置
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
        }
    }
}
