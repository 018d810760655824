/*
 * Wraps each remote service call in a Result so callers never see raw HTTP responses or
 * exceptions. Every method runs the call synchronously and then sorts the outcome into one of four
 * cases. A 2xx reply with errorCode "0" gives Success with the body's data. Any other errorCode,
 * or a non-2xx HTTP status, gives a ServerErrorException, and an empty body gives a
 * WebServiceException. A thrown exception becomes a network error. Instances are shared through
 * getInstance, which keeps one process-wide object.
 */
package com.mivarex.gamesdkapp.data.source.remote

import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo
import com.mivarex.gamesdkapp.data.FastLoginReq
import com.mivarex.gamesdkapp.data.LoginReq
import com.mivarex.gamesdkapp.data.NetWorkTimeoutException
import com.mivarex.gamesdkapp.data.NetworkException
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.data.ServerErrorException
import com.mivarex.gamesdkapp.data.SystemConfigReq
import com.mivarex.gamesdkapp.data.UserProfileX
import com.mivarex.gamesdkapp.data.VipSetsResp
import com.mivarex.gamesdkapp.data.WebServiceException
import com.mivarex.gamesdkapp.data.WebServiceResult
import app.data.remote.ServiceClientProvider
import app.util.SdkUtils
import java.net.SocketTimeoutException

class ServiceRemoteDataSource(private val provider: ServiceClientProvider) {

    /**
     * Read once at construction, so later changes to the provider's client are not seen by this
     * instance.
     */
    private val serviceClient = provider.serviceClient

    /**
     * The token is passed separately from the request body, which separates this call from
     * sdkLogin.
     */
    suspend fun fastLogin(bsChannel: String, token: String, req: FastLoginReq, loginCode: String): Result<LoginInfo> {
        try {
            // execute() blocks the calling thread until the response arrives, even though the
            // function is marked suspend.
            val http = serviceClient.fastLogin(bsChannel, token, req, loginCode).execute()
            if (http.isSuccessful) {
                val resp: WebServiceResult<LoginInfo>? = http.body()
                return resp?.let {
                    // Only the string "0" counts as success. Any other code is parsed with toInt,
                    // so a non-numeric code throws NumberFormatException, which the catch below
                    // reports as a NetworkException.
                    when (it.errorCode) {
                        "0" -> {
                            SdkUtils.logDebugService(" ServiceRemoteDataSource , fast sdk login success: ${it.data}")
                            Result.Success(it.data)
                        }
                        else -> Result.Error(ServerErrorException(errorNo = it.errorCode.toInt(),
                                errorMessage = it.message))
                    }
                } ?: Result.Error(WebServiceException())
            } else {
                // Here the HTTP status and its reason phrase are reported, for example 503 with
                // "Service Unavailable", rather than a service error code.
                return Result.Error(ServerErrorException(
                        errorNo = http.raw().code(), errorMessage = http.raw().message()))
            }
        } catch (ex: Exception) {
            // Timeouts are kept apart so callers can tell a slow server from other failures. Both
            // branches keep the exception's message.
            return when (ex) {
                is SocketTimeoutException -> Result.Error(NetWorkTimeoutException(ex.message))
                else -> Result.Error(NetworkException(ex.message))
            }
        }
    }

    /**
     * The parameters are declared as (token, sharkChannel) but passed to the client as
     * (sharkChannel, token), so callers must follow this signature, not the client's.
     */
    suspend fun getProfile(token: String, sharkChannel: String): Result<UserProfileX> {
        try {
            val http = serviceClient.userProfile(sharkChannel, token).execute()
            if (http.isSuccessful) {
                val resp: WebServiceResult<UserProfileX>? = http.body()
                return resp?.let {
                    when (it.errorCode) {
                        "0" -> Result.Success(it.data)
                        else -> Result.Error(ServerErrorException(errorNo = it.errorCode.toInt(),
                                errorMessage = it.message))
                    }
                } ?: Result.Error(WebServiceException())
            } else {
                return Result.Error(ServerErrorException(
                        errorNo = http.raw().code(), errorMessage = http.raw().message()))
            }
        } catch (ex: Exception) {
            // Every exception, timeouts included, becomes a NetworkException without a message,
            // unlike the login methods.
            return Result.Error(NetworkException())
        }
    }

    /**
     * Follows the same success, error and exception mapping as getProfile, with the channel passed
     * first.
     */
    suspend fun getVipSets(sharkChannel: String, token: String): Result<VipSetsResp> {
        try {
            val http = serviceClient.vipSets(sharkChannel, token).execute()
            if (http.isSuccessful) {
                val resp: WebServiceResult<VipSetsResp>? = http.body()
                return resp?.let {
                    when (it.errorCode) {
                        "0" -> Result.Success(it.data)
                        else -> Result.Error(ServerErrorException(errorNo = it.errorCode.toInt(),
                                errorMessage = it.message))
                    }
                } ?: Result.Error(WebServiceException())
            } else {
                return Result.Error(ServerErrorException(
                        errorNo = http.raw().code(), errorMessage = http.raw().message()))
            }
        } catch (ex: Exception) {
            return Result.Error(NetworkException())
        }
    }




    /**
     * Handles exceptions the same way as fastLogin and logs the data on success, but sends no
     * token header.
     */
    suspend fun sdkLogin(bsChannel: String, req: LoginReq, loginCode: String): Result<LoginInfo> {
        try {
            val http = serviceClient.login(bsChannel, req, loginCode).execute()
            if (http.isSuccessful) {
                val resp: WebServiceResult<LoginInfo>? = http.body()
                return resp?.let {
                    when (it.errorCode) {
                        "0" -> {
                            SdkUtils.logDebugService(" ServiceRemoteDataSource , sdk login success: ${it.data}")
                            Result.Success(it.data)
                        }
                        else -> Result.Error(ServerErrorException(errorNo = it.errorCode.toInt(),
                                errorMessage = it.message))
                    }
                } ?: Result.Error(WebServiceException())
            } else {
                return Result.Error(ServerErrorException(
                        errorNo = http.raw().code(), errorMessage = http.raw().message()))
            }
        } catch (ex: Exception) {
            return when (ex) {
                is SocketTimeoutException -> Result.Error(NetWorkTimeoutException(ex.message))
                else -> Result.Error(NetworkException(ex.message))
            }
        }
    }


    /**
     * Any exception here also becomes a message-less NetworkException, so a timeout cannot be told
     * apart from other failures.
     */
    suspend fun systemConfig( sharkChannel: String, req: SystemConfigReq) : Result<ServiceSystemConfigInfo> {
        try {
            val http = serviceClient.systemConfig( sharkChannel, req).execute()
            if (http.isSuccessful) {
                val resp: WebServiceResult<ServiceSystemConfigInfo>? = http.body()
                return resp?.let {
                    when (it.errorCode) {
                        "0" -> Result.Success(it.data)
                        else -> Result.Error(ServerErrorException(errorNo = it.errorCode.toInt(),
                                errorMessage = it.message))
                    }
                } ?: Result.Error(WebServiceException())
            } else {
                return Result.Error(ServerErrorException(
                        errorNo = http.raw().code(), errorMessage = http.raw().message()))
            }
        } catch (ex: Exception) {
            return Result.Error(NetworkException())
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: ServiceRemoteDataSource? = null

        /**
         * Uses double-checked locking: the fast path reads the volatile field without a lock, and
         * the second check inside synchronized stops two threads from both creating an instance.
         * The provider is used only on the first successful call, and later arguments are ignored.
         */
        fun getInstance(provider: ServiceClientProvider): ServiceRemoteDataSource =
                INSTANCE ?: synchronized(ServiceRemoteDataSource::javaClass) {
                    INSTANCE ?: ServiceRemoteDataSource(provider).also { INSTANCE = it }
                }
    }

}
