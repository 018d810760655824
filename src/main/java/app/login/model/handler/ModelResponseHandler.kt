/*
 * Routes a login response: code 0 posts its data to authTokenLiveData. Any other code is logged as
 * a warning and posted to loginResultLiveData as an error carrying the server's own code and
 * message, tagged with the request type.
 */
package app.login.model.handler

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.sdk.util.newBuilderFromString
import com.mivarex.gamesdkapp.data.DataException
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.data.ServerResponse
import com.mivarex.gamesdkapp.login.model.ViewForLoginModel

internal class ModelResponseHandler(
    private val viewModel: ViewForLoginModel,
    private val requestType: Int
) : io.reactivex.functions.Consumer<ServerResponse<*>> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: ServerResponse<*>) {
        if (t.code == 0) {
            (viewModel.authTokenLiveData as MutableLiveData<Any?>).postValue(t.data)
        } else {
            Log.w(
                "GameService.ViewForLoginModel",
                newBuilderFromString("should not be here, code: ")
                    .append(t.code)
                    .append(", message: ")
                    .append(t.message)
                    .toString()
            )

            viewModel.loginResultLiveData.postValue(
                ViewForLoginModel.LoginUpdate(
                    Result.Error(
                        DataException(t.code, t.message ?: "")
                    ),
                    platform = requestType,
                    useCache = true
                )
            )
        }
    }
}
