/*
 * Lazily creates one ConfigHolderB from DispatcherConfig.instance on the first read of instance,
 * and returns that same object on every later read.
 */
package app.data.local

import app.analytics.DispatcherConfig

class ConfigHolderB private constructor(config: DispatcherConfig){
    companion object{
        @JvmStatic
        var instance: ConfigHolderB? = null
            get() {
                if (field == null) {
                    field = ConfigHolderB(DispatcherConfig.instance)
                }
                return field
            }
            private set
    }
}
