package app.di

import android.content.Context
import app.analytics.DispatcherConfig
import app.data.local.AccountLocalDataSource
import app.data.local.PayLocalDataSources
import app.data.local.ServiceLocalDataSource
import app.data.remote.AccountRemoteDataSource
import app.data.remote.PayRemoteDataSource
import app.data.remote.ServiceRemoteDataSource
import app.data.repository.AccountRepository
import app.data.repository.PayRepository
import app.data.repository.ServiceRepository

/**
 * Builds each repository from its local and remote data sources through their getInstance
 * factories.
 */
object DataRepositories {

    /**
     * A single DispatcherConfig is created with this object and handed to every data source that
     * takes one, so they all share it.
     */
    private val appExecutors = DispatcherConfig()

    fun getAccountRepository(context: Context):AccountRepository{
        val localDataSource = AccountLocalDataSource.getInstance(appExecutors)
        val remoteDataSource = AccountRemoteDataSource.getInstance()
       return AccountRepository.getInstance(localDataSource,remoteDataSource)
    }

    fun getPayRepository(context: Context):PayRepository{

        val localDataSource = PayLocalDataSources.getInstance(appExecutors)
        val remoteDataSource = PayRemoteDataSource.getInstance(appExecutors)
        return PayRepository.getInstance(localDataSource,remoteDataSource)
    }

    fun getServiceRepository(context: Context):ServiceRepository{

        val localDataSource = ServiceLocalDataSource.getInstance(appExecutors)
        val remoteDataSource = ServiceRemoteDataSource.getInstance(appExecutors)
        return  ServiceRepository.getInstance(localDataSource,remoteDataSource)
    }
}
