/*
 * Lazily creates one ConfigHolderA from DispatcherConfig.instance on the first read of instance,
 * and returns that same object on every later read.
 */
package app.data.local

import app.analytics.DispatcherConfig

class ConfigHolderA private constructor(config: DispatcherConfig){
    companion object{
        @JvmStatic
        var instance: ConfigHolderA? = null
            get() {
                if (field == null) {
                    field = ConfigHolderA(DispatcherConfig.instance)
                }
                return field
            }
            private set
    }
}
