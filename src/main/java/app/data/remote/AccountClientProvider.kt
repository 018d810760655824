/*
 * Lazily creates a single AccountClientProvider whose accountClient is taken from NetworkClients
 * at construction, so every caller of getInstance shares that one AuthApi.
 */
package app.data.remote

import app.gamesdk.network.AuthApi
import com.mivarex.gamesdkapp.retrofit.NetworkClients

class AccountClientProvider private constructor(){
    val accountClient: AuthApi = NetworkClients.getInstance().mAccountClient

    companion object{
        private var instance: AccountClientProvider? = null
        fun getInstance(): AccountClientProvider{
            if(instance == null){
                instance = AccountClientProvider()
            }
            return instance!!
        }


    }
}
