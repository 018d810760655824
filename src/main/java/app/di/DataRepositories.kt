/*
 * Builds the account, pay and service repositories from singleton data sources. The account and
 * service builders pair a local config holder with a remote source, while pay takes two clients
 * from NetworkClients.
 */
package app.di

import android.content.Context
import app.account.model.AuthRepository
import app.account.model.SdkLoginRepository
import app.data.local.ConfigHolderA
import app.data.local.ConfigHolderC
import app.data.remote.AccountClientProvider
import app.data.remote.ServiceClientProvider
import com.mivarex.gamesdkapp.data.source.remote.PayRemoteDataSource
import com.mivarex.gamesdkapp.data.source.remote.ServiceRemoteDataSource
import com.mivarex.gamesdkapp.retrofit.NetworkClients

object DataRepositories {

    fun getAccountRepository(context: Context):AuthRepository{
        // Throws NullPointerException if ConfigHolderA has no instance yet when this is called.
        // The same holds for ConfigHolderC and ServiceClientProvider below.
        val localDataSource = ConfigHolderA.instance!!
        val remoteDataSource = AccountClientProvider.getInstance()
       return AuthRepository.getInstance(localDataSource,remoteDataSource)
    }

    fun getPayRepository(context: Context):PayRemoteDataSource{

        val clients = NetworkClients.getInstance()
        return PayRemoteDataSource.getInstance(clients.mPayClient, clients.mRetryPayClient)
    }

    fun getServiceRepository(context: Context):SdkLoginRepository{

        val localDataSource = ConfigHolderC.instance!!
        val remoteDataSource = ServiceRemoteDataSource.getInstance(ServiceClientProvider.instance!!)
        return  SdkLoginRepository.getInstance(localDataSource,remoteDataSource)
    }
}
