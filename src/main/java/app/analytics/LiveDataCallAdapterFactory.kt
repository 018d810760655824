package app.analytics

import androidx.lifecycle.LiveData
import app.gamesdk.network.ApiResponse
import java.lang.reflect.Type

class LiveDataCallAdapterFactory<R>(private val responseType: Type) : k.c_2<R, LiveData<ApiResponse<R>>> {

	override fun a(): Type = responseType

	/**
	 * Each call gets its own ApiLiveData, which starts the request when first observed.
	 */
	override fun b(call: k.b<R>): LiveData<ApiResponse<R>> = ApiLiveData(call)
}
