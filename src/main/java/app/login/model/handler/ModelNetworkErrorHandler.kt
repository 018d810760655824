/*
 * Turns a failed login request into an error update on loginResultLiveData, tagged with the
 * request type and useCache = true. An expired token clears LoginResultCache and is reported with
 * code 1. Any other throwable is reported with code 3, and a null message becomes an empty string.
 */
package app.login.model.handler

import android.util.Log
import app.login.LoginResultCache
import com.mivarex.gamesdkapp.data.AccessTokenInvalidException
import com.mivarex.gamesdkapp.data.DataException
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.login.model.ViewForLoginModel

internal class ModelNetworkErrorHandler(
    private val viewModel: ViewForLoginModel,
    private val requestType: Int
) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
        if (t is AccessTokenInvalidException) {
            LoginResultCache.clearCache()
            Log.w("GameService.ViewForLoginModel", "token Expired")
            // postValue delivers on the main thread, and if several values are posted before it
            // runs only the last is dispatched.
            viewModel.loginResultLiveData.postValue(
                ViewForLoginModel.LoginUpdate(
                    Result.Error(
                        DataException(1, t.message ?: "")
                    ),
                    platform = requestType,
                    useCache = true
                )
            )
        } else {
            Log.e("GameService.ViewForLoginModel", "network error")
            viewModel.loginResultLiveData.postValue(
                ViewForLoginModel.LoginUpdate(
                    Result.Error(
                        DataException(3, t.message ?: "")
                    ),
                    platform = requestType,
                    useCache = true
                )
            )
        }
    }
}
