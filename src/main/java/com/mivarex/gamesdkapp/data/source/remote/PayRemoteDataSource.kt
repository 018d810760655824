/*
 * Gives suspend functions for the payment endpoints: channel list, coupons, order creation,
 * pay-failure report and order status. Each one switches to Dispatchers.IO, runs the Retrofit call
 * synchronously with execute(), then sorts the reply by HTTP status, body presence and the body's
 * errorCode. An errorCode of 0 yields Success, a non-zero code becomes ServerErrorException with
 * the server message, and a 2xx reply with no body becomes WebServiceException. The instance is a
 * process-wide singleton built by getInstance, so the two clients given on its first call are the
 * ones every later caller uses.
 */
package com.mivarex.gamesdkapp.data.source.remote

import app.gamesdk.network.PayApi
import com.mivarex.gamesdkapp.data.AvailableChannelReq
import com.mivarex.gamesdkapp.data.AvailableChannelResp
import com.mivarex.gamesdkapp.data.AvailableCouponReq
import com.mivarex.gamesdkapp.data.AvailableCouponResp
import com.mivarex.gamesdkapp.data.CheckOrderStatusReq
import com.mivarex.gamesdkapp.data.CheckOrderStatusResp
import com.mivarex.gamesdkapp.data.NetworkException
import com.mivarex.gamesdkapp.data.OrderReq
import com.mivarex.gamesdkapp.data.OrderResp
import com.mivarex.gamesdkapp.data.PayFailReq
import com.mivarex.gamesdkapp.data.Result
import com.mivarex.gamesdkapp.data.ServerErrorException
import com.mivarex.gamesdkapp.data.WebServiceException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Wraps PayApiService calls and turns every outcome into a Result instead of throwing. Only
 * getAvailableChannels goes through retryPayClient; the other calls use payClient.
 */
class PayRemoteDataSource private constructor(
    private val payClient: PayApi.PayApiService,
    private val retryPayClient: PayApi.PayApiService
) {

    /**
     * 获取可用的支付渠道
     * @param bsChannel String Channel Code
     * @param req AvailableChannelReq 获取可用的支付渠道的API请求的参数
     */
    suspend fun getAvailableChannels(bsChannel: String, req: AvailableChannelReq): Result<AvailableChannelResp> =
        withContext(Dispatchers.IO) {
            // Unlike the other methods, failures here are split: some HTTP statuses and most
            // exceptions are reported as ServerErrorException rather than NetworkException.
            try {
                // execute() blocks until the reply arrives, which is why the body runs inside
                // withContext(Dispatchers.IO); this call uses the retry client.
                val response = retryPayClient.queryChannels(bsChannel, req).execute()
                if (response.isSuccessful) {
                    // Every branch inside let returns, so control reaches the WebServiceException
                    // line below only when body() is null.
                    response.body()?.let { payResult ->
                        if (payResult.errorCode == 0) {
                            return@withContext Result.Success(payResult.data)
                        } else {
                            return@withContext Result.Error(ServerErrorException(payResult.errorCode, payResult.message))
                        }
                    }
                    return@withContext Result.Error(WebServiceException())// body == null
                } else {
                    // raw().code() is the HTTP status; only a status equal to -100000 keeps the
                    // server's reason phrase, and any other failing status such as 404 or 500
                    // becomes NetworkException.
                    val code = response.raw().code()
                    if (code == -100000) {
                        val message = response.raw().message()
                        return@withContext Result.Error(ServerErrorException(code, message))
                    } else return@withContext Result.Error(NetworkException())// 网络请求异常
                }
            } catch (e: Exception) {
                // A NullPointerException maps to NetworkException; any other exception, for
                // example an IOException from execute() on a dropped connection, becomes
                // ServerErrorException with code -100000 and the exception's message.
                if (e is NullPointerException) {
                    return@withContext Result.Error(NetworkException())
                } else
                    return@withContext Result.Error(ServerErrorException(-100000, e.localizedMessage))
            }
        }

    /**
     * 查询用户的可用优惠券
     * @param page Int
     * @param pageSize Int
     * @param bsChannel String Channel Code
     * @param req AvailableCouponReq
     */
    suspend fun getAvailableCoupons(page: Int, pageSize: Int, bsChannel: String, req: AvailableCouponReq): Result<AvailableCouponResp> =
        withContext(Dispatchers.IO) {
            try {
                // page and pageSize go to the service unchanged, with no range check here.
                val response = payClient.queryCoupons(page, pageSize, bsChannel, req).execute()
                if (response.isSuccessful) {
                    response.body()?.let { payResult ->
                        if (payResult.errorCode == 0) {
                            return@withContext Result.Success(payResult.data)
                        } else {
                            return@withContext Result.Error(ServerErrorException(payResult.errorCode, payResult.message))
                        }
                    }
                    return@withContext Result.Error(WebServiceException())// body == null
                } else {
                    // Coupons, orders, failure reports and order status all treat a non-2xx status
                    // and any thrown exception alike, as NetworkException.
                    return@withContext Result.Error(NetworkException())// 网络请求异常
                }
            } catch (e: Exception) {
                return@withContext Result.Error(NetworkException())
            }
        }

    /**
     * 获取订单信息
     * @param bsChannel String Channel Code
     * @param sign String 签名
     * @param req OrderReq
     */
    suspend fun getOrder(bsChannel: String, sign: String, req: OrderReq): Result<OrderResp> =
        withContext(Dispatchers.IO) {
            try {
                // sign is forwarded as given; this class neither computes nor checks it.
                val response = payClient.createOrder(bsChannel, sign, req).execute()
                if (response.isSuccessful) {
                    response.body()?.let { payResult ->
                        if (payResult.errorCode == 0) {
                            return@withContext Result.Success(payResult.data)
                        } else {
                            return@withContext Result.Error(ServerErrorException(payResult.errorCode, payResult.message))
                        }
                    }
                    return@withContext Result.Error(WebServiceException())// body == null
                } else {
                    return@withContext Result.Error(NetworkException())// 网络请求异常
                }
            } catch (e: Exception) {
                return@withContext Result.Error(NetworkException())
            }
        }

    /**
     * 上传支付失败原因
     * @param bsChannel String Channel Code
     * @param sign String 签名
     * @param req PayFailReq
     */
    suspend fun uploadPayFail(bsChannel: String, sign: String, req: PayFailReq): Result<Unit> =
        withContext(Dispatchers.IO) {
            try {
                // Reports why a payment failed; the caller gets no payload back, only whether the
                // report was accepted.
                val response = payClient.reportPayFailure(bsChannel, sign, req).execute()
                if (response.isSuccessful) {
                    response.body()?.let { payResult ->
                        if (payResult.errorCode == 0) {
                            payResult.data
                            // Success carries Unit, so whatever data the body holds is not passed
                            // on.
                            return@withContext Result.Success(Unit)
                        }
                        else return@withContext Result.Error(ServerErrorException(payResult.errorCode, payResult.message))
                    }
                    return@withContext Result.Error(WebServiceException())// body == null
                }
                else
                    return@withContext Result.Error(NetworkException())// 网络请求异常
            } catch (e: Exception) {
                return@withContext Result.Error(NetworkException())
            }
        }

    /**
     * 查询订单状态
     * @param bsChannel String Channel Code
     * @param req CheckOrderStatusReq
     */
    suspend fun checkOrderStatus(bsChannel: String, req: CheckOrderStatusReq): Result<CheckOrderStatusResp> =
        withContext(Dispatchers.IO) {
            try {
                // Polls the status of an existing order through the non-retry client; each call is
                // one request.
                val response = payClient.queryOrderStatus(bsChannel, req).execute()
                if (response.isSuccessful) {
                    response.body()?.let { payResult ->
                        if (payResult.errorCode == 0) {
                            return@withContext Result.Success(payResult.data)
                        }
                        else return@withContext Result.Error(ServerErrorException(payResult.errorCode, payResult.message))
                    }

                    return@withContext Result.Error(WebServiceException())// body == null
                }
                else
                    return@withContext Result.Error(NetworkException())// 网络请求异常
            } catch (e: Exception) {
                return@withContext Result.Error(NetworkException())
            }
        }

    companion object {
        /**
         * Volatile makes a write done inside the lock visible to threads that read INSTANCE on the
         * fast path without locking.
         */
        @Volatile
        private var INSTANCE: PayRemoteDataSource? = null

        /**
         * Double-checked locking: the second null test inside synchronized stops two racing
         * threads from each building an instance. Once set, the arguments of later calls are
         * ignored.
         */
        fun getInstance(payClient: PayApi.PayApiService, retryPayClient: PayApi.PayApiService): PayRemoteDataSource =
            INSTANCE ?: synchronized(PayRemoteDataSource::javaClass) {
                INSTANCE ?: PayRemoteDataSource(payClient, retryPayClient).also { INSTANCE = it }
            }
    }
}
