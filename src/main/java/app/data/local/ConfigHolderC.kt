/*
 * Lazily creates one ConfigHolderC from DispatcherConfig.instance on the first read of instance,
 * and returns that same object on every later read.
 */
package app.data.local

import app.analytics.DispatcherConfig

class ConfigHolderC private constructor(config: DispatcherConfig){
    companion object{
        @JvmStatic
        var instance: ConfigHolderC? = null
            get() {
                if (field == null) {
                    field = ConfigHolderC(DispatcherConfig.instance)
                }
                return field
            }
            private set
    }
}
