/*
 * Lazily creates one PayClientProvider from DispatcherConfig.instance. At construction it captures
 * the regular and the retry PayApiService clients from NetworkClients, and instance returns that
 * same object on later reads.
 */
package app.data.remote

import app.analytics.DispatcherConfig
import app.gamesdk.network.PayApi
import com.mivarex.gamesdkapp.retrofit.NetworkClients

class PayClientProvider private constructor(private val config: DispatcherConfig) {
    private val payClient: PayApi.PayApiService =  NetworkClients.getInstance().mPayClient
    private val retryPayClient: PayApi.PayApiService =  NetworkClients.getInstance().mRetryPayClient

    companion object {
        @JvmStatic
        var instance: PayClientProvider? = null
            get() {
                if (field == null) {
                    field = PayClientProvider(DispatcherConfig.instance)
                }
                return field
            }
            private set
    }
}
