/*
 * Wraps one Retrofit call in a LiveData that starts the request when it first gains an active
 * observer. It then publishes a single ApiResponse: empty, success with the body and the link
 * header, or error with a message.
 */
package app.analytics

import androidx.lifecycle.LiveData
import app.gamesdk.network.ApiEmptyResponse
import app.gamesdk.network.ApiErrorResponse
import app.gamesdk.network.ApiResponse
import app.gamesdk.network.ApiSuccess
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.Response

class ApiLiveData<R>(
	private val call: retrofit2.Call<R>,
) : LiveData<ApiResponse<R>>() {
	private val started = AtomicBoolean(false)

	override fun onActive() {
		super.onActive()
		// Only the first activation enqueues the call, because a Retrofit Call cannot be executed
		// twice. Observers that arrive later see the posted value.
		if (started.compareAndSet(false, true)) {
			call.enqueue(object : retrofit2.Callback<R> {
				override fun onResponse(call: retrofit2.Call<R>, response: Response<R>) {
					val apiResponse: ApiResponse<R> = if (response.isSuccessful) {
						val body = response.body()
						val responseCode: Int = response.code()
						// A 2xx reply with no body or with a 204 status counts as empty rather
						// than success.
						if (body == null || responseCode == 204) {
							ApiEmptyResponse()
						} else {
							val headers: okhttp3.Headers? = response.headers()
							ApiSuccess(body, headers?.get("link"))
						}
					} else {
						val msg = response.errorBody()?.string() ?: response.message()
						// The error body text is used first. It falls back to the HTTP reason
						// phrase when blank, and to "unknown error" when both are missing.
						val errorMsg = if (msg.isNullOrEmpty()) response.message() else msg
						ApiErrorResponse(errorMsg ?: "unknown error")
					}
					postValue(apiResponse)
				}

				override fun onFailure(call: retrofit2.Call<R>, throwable: Throwable) = postValue(ApiErrorResponse(throwable.message ?: "unknown error"))
			})
		}
	}
}
