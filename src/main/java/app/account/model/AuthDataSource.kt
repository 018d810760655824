/*
 * Holds one shared instance built from a config holder and a payment client provider; getInstance
 * creates it on the first call, and every later call returns that same object and ignores its
 * arguments.
 */
package app.account.model

import app.data.local.ConfigHolderB
import app.data.remote.PayClientProvider

class AuthDataSource private constructor(
    configHolder: ConfigHolderB,
    private val api: PayClientProvider
    ) {

    companion object {
        //伴随对象实现单例模式
        private var instance: AuthDataSource? = null
        /***创建单例对象*/
        fun getInstance(
            configHolder: ConfigHolderB,
            api: PayClientProvider
        ): AuthDataSource {
            return instance ?: synchronized(this) {
                instance ?: AuthDataSource(configHolder, api).also {
                    //得到实例
                    instance = it
                }
            }
        }
    }
}
