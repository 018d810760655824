package com.mivarex.gamesdkapp.retrofit

import app.data.remote.DecryptInterceptor
import app.data.remote.EncryptInterceptor
import app.gamesdk.network.AuthApi
import app.gamesdk.network.BodyDecryptInterceptor
import app.gamesdk.network.DeviceHeaderInterceptor
import app.gamesdk.network.EncryptBodyInterceptor
import app.gamesdk.network.GameApi
import app.gamesdk.network.PayApi
import app.gamesdk.network.RetryInterceptor
import app.gamesdk.network.ServiceParamsInterceptor
import app.gamesdk.network.SignInterceptor
import app.net.http.ConfigReader
import app.net.http.Md5Util
import app.pay.interceptor.PayHeaderInterceptor
import com.mivarex.gamesdkapp.WindowApplication
import crypto.strategy.BsDecryptor
import crypto.strategy.BsEncryptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 账号、游戏服务、支付三个服务端的 Retrofit 客户端，进程内只创建一次。
 * 账号请求体用 BsAppID 加密；游戏服务与支付请求体用 app secret 和本实例的 timeStamp 加密，支付请求另带 Sign。
 */
class NetworkClients private constructor() {

    /**
     * Set at construction, so every request of these clients carries the same timestamp.
     */
    private val timeStamp = System.currentTimeMillis().toString()

    private val appId = "YOUR_APP_ID"
    private val appSecret = "YOUR_APP_SECRET"

    val mAccountClient: AuthApi = build(
        ConfigReader.getConfig(WindowApplication.app, "base_account_url", "https://account.example"),
        DeviceHeaderInterceptor,
        EncryptInterceptor(appId, BsEncryptor()),
        DecryptInterceptor(appId, BsDecryptor())
    ).create(AuthApi::class.java)

    val mServiceClient: GameApi.GameService = build(
        GameApi.baseUrl,
        ServiceParamsInterceptor(timeStamp),
        EncryptBodyInterceptor(appSecret, timeStamp),
        BodyDecryptInterceptor(appSecret, timeStamp)
    ).create(GameApi.GameService::class.java)

    // the Sign is taken over the plain body, so SignInterceptor runs before the body is encrypted
    val mPayClient: PayApi.PayApiService = build(
        PayApi.payBaseUrl,
        PayHeaderInterceptor(),
        SignInterceptor(timeStamp, this),
        EncryptBodyInterceptor(appSecret, timeStamp),
        BodyDecryptInterceptor(appSecret, timeStamp)
    ).create(PayApi.PayApiService::class.java)

    val mRetryPayClient: PayApi.PayApiService = build(
        PayApi.payBaseUrl,
        PayHeaderInterceptor(),
        SignInterceptor(timeStamp, this),
        EncryptBodyInterceptor(appSecret, timeStamp),
        BodyDecryptInterceptor(appSecret, timeStamp),
        RetryInterceptor(3, 200L)
    ).create(PayApi.PayApiService::class.java)

    private fun build(baseUrl: String, vararg interceptors: Interceptor): Retrofit {
        val client = OkHttpClient.Builder()
        interceptors.forEach { client.addInterceptor(it) }
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    companion object {
        @Volatile
        private var INSTANCE: NetworkClients? = null

        @JvmStatic
        fun getInstance(): NetworkClients =
            INSTANCE ?: synchronized(NetworkClients::class.java) {
                INSTANCE ?: NetworkClients().also { INSTANCE = it }
            }

        /**
         * MD5 of timestamp + body + app secret, upper-case hex.
         */
        @JvmStatic
        fun generateSign(networkClients: NetworkClients, timeStamp: String, body: String): String =
            Md5Util.md5Hex((timeStamp + body + networkClients.appSecret).toByteArray())
    }
}
