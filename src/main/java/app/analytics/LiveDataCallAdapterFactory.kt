/*
 * A Retrofit call adapter that turns each call into an ApiLiveData. It reports the given type so
 * that Retrofit converts the body into it.
 */
package app.analytics

import androidx.lifecycle.LiveData
import app.gamesdk.network.ApiResponse
import java.lang.reflect.Type

class LiveDataCallAdapterFactory<R>(private val responseType: Type) : retrofit2.CallAdapter<R, LiveData<ApiResponse<R>>> {

	override fun responseType(): Type = responseType

	override fun adapt(call: retrofit2.Call<R>): LiveData<ApiResponse<R>> = ApiLiveData(call)
}
