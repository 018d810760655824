package app.analytics

import androidx.lifecycle.LiveData
import app.gamesdk.network.ApiEmptyResponse
import app.gamesdk.network.ApiErrorResponse
import app.gamesdk.network.ApiResponse
import app.gamesdk.network.ApiSuccess
import java.util.concurrent.atomic.AtomicBoolean
import k.x

class ApiLiveData<R>(
	private val call: k.b<R>,
) : LiveData<ApiResponse<R>>() {
	private val started = AtomicBoolean(false)

	override fun onActive() {
		super.onActive()
		// The flag makes the request run at most once, even when observers leave and onActive
		// fires again.
		if (started.compareAndSet(false, true)) {
			call.y(object : k.d_2<R> {
				override fun a(call: k.b<R>, response: x<R>) {
					val apiResponse: ApiResponse<R> = if (response.a()) {
						val body = response.b
						val responseCode: Int = response.a.c
						// A 204 code or a null body becomes an empty response, not a success.
						if (body == null || responseCode == 204) {
							ApiEmptyResponse()
						} else {
							val headers: h.r? = response.a.f_3
							// The "link" header is passed along with the body.
							ApiSuccess(body, headers?.c("link"))
						}
					} else {
						val msg = response.c?.B() ?: response.a.d
						// An empty first message falls back to the second source, then to "unknown
						// error".
						val errorMsg = if (msg.isNullOrEmpty()) response.a.d else msg
						ApiErrorResponse(errorMsg ?: "unknown error")
					}
					// postValue is used because it can be called from any thread.
					postValue(apiResponse)
				}

				override fun b(call: k.b<R>, throwable: Throwable) = postValue(ApiErrorResponse(throwable.message ?: "unknown error"))
			})
		}
	}
}
