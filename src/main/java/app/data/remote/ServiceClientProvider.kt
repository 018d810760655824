/*
 * Lazily builds one ServiceClientProvider on the first read of instance. It exposes the
 * GameService taken from NetworkClients at that moment, and later reads return the same object.
 */
package app.data.remote

import app.analytics.DispatcherConfig
import app.gamesdk.network.GameApi
import com.mivarex.gamesdkapp.retrofit.NetworkClients

class ServiceClientProvider private constructor(private val config: DispatcherConfig) {
    val serviceClient: GameApi.GameService = NetworkClients.getInstance().mServiceClient

    companion object {
         var instance: ServiceClientProvider? = null
            get() {
                if (field == null) {
                    field = ServiceClientProvider(DispatcherConfig.instance)
                }
                return field
            }
            private set
    }
}
