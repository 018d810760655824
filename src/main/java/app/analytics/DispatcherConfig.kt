package app.analytics

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class DispatcherConfig(
    ioContext: CoroutineDispatcher = Dispatchers.IO,
    uiContext: CoroutineDispatcher = Dispatchers.Main,
    emptyContext: CoroutineDispatcher = Dispatchers.Unconfined
) {

    /**
     * Open so a subclass can supply another dispatcher for I/O work; defaults to Dispatchers.IO.
     */
    open val ioDispatcher: CoroutineDispatcher = ioContext

    companion object {
        /**
         * The one configuration shared by the data sources and client providers.
         */
        val instance: DispatcherConfig by lazy { DispatcherConfig() }
    }
}
