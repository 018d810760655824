/*
 * Declares the Retrofit endpoints of the game-bar backend as suspend functions, together with a
 * lazily built client that implements them. Every endpoint is a POST that carries the session
 * token in a "Token" header. Most endpoints also send a user-info object as the JSON body and put
 * paging values or ids into path segments. Each call returns Response<SharkResponse<T?>?>, so the
 * HTTP status and a possibly null body reach AppRepository, which unwraps them through
 * parseResponse. The shared instance is built from a configured base URL, a Gson converter and an
 * OkHttp client carrying one interceptor.
 */
package com.mivarex.gamesdkapp.net

import com.mivarex.gamesdkapp.data.ActivityList
import com.mivarex.gamesdkapp.data.AdvertiseInfo
import com.mivarex.gamesdkapp.data.AdvertiseUserInfo
import com.mivarex.gamesdkapp.data.BookGameList
import com.mivarex.gamesdkapp.data.CertifyInfo
import com.mivarex.gamesdkapp.data.ExchangeSaleInfo
import com.mivarex.gamesdkapp.data.FeaturesInfo
import com.mivarex.gamesdkapp.data.GiftKey
import com.mivarex.gamesdkapp.data.GiftList
import com.mivarex.gamesdkapp.data.HugeAdvertiseInfo
import com.mivarex.gamesdkapp.data.MarqueeInfo
import com.mivarex.gamesdkapp.data.PayList
import com.mivarex.gamesdkapp.data.PromoteInfo
import com.mivarex.gamesdkapp.data.RangeUserInfo
import com.mivarex.gamesdkapp.data.ReceiveDot
import com.mivarex.gamesdkapp.data.SaleInfo
import com.mivarex.gamesdkapp.data.SaleList
import com.mivarex.gamesdkapp.data.UserInfo
import com.mivarex.gamesdkapp.data.UserProfile
import app.net.http.ConfigReader
import app.permission.AppGlobals
import app.pay.interceptor.PayHeaderInterceptor
import java.util.HashMap
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths that begin with "/" resolve against the host root and discard any path in the base URL.
 * The all-coupons path has no leading slash, so it resolves under the base URL's own path. Int
 * path values are inserted as decimal text, for example start 0 and limit 10 give /0/10.
 * getCoupons and getAllCoupons bind the {page}/{pagesize} segments to parameters named start and
 * limit.
 */
interface BSNetService {

    /**
     * 获取所有推广文案信息
     */
    @POST("/exitoperate/v2")
    suspend fun getPromoteInfo(
        @Header("Token") token: String,
        @Body userInfo: AdvertiseUserInfo
    ): Response<SharkResponse<PromoteInfo?>?>

    /**
     * 获取认证信息
     */
    @POST("/getcertification")
    suspend fun getCertification(@Header("Token") token: String): Response<SharkResponse<CertifyInfo?>?>

    /**
     * 获取活动信息
     */
    @POST("/gamebar/act/list/{start}/{limit}")
    suspend fun getActivities(
        @Header("Token") token: String,
        @Body userInfo: UserInfo,
        @Path("start") start: Int,
        @Path("limit") limit: Int
    ): Response<SharkResponse<ActivityList?>?>

    /**
     * 获取跑马灯
     */
    @POST("/gettrot")
    suspend fun getTrot(
        @Header("Token") token: String,
        @Body userInfo: UserInfo
    ): Response<SharkResponse<MarqueeInfo?>?>

    /**
     * 获取公告
     */
    @POST("/getnotice")
    suspend fun getNotice(
        @Header("Token") token: String,
        @Body userInfo: AdvertiseUserInfo
    ): Response<SharkResponse<AdvertiseInfo?>?>

    /**
     * 获取专题信息
     */
    @POST("/gamebar/topic/v2")
    suspend fun getFeatures(
        @Header("Token") token: String,
        @Body userInfo: UserInfo
    ): Response<SharkResponse<FeaturesInfo?>?>

    /**
     * 兑换码兑换
     */
    @POST("/gamebar/coupon/exchange")
    suspend fun exchangeCoupon(
        @Header("Token") token: String,
        @Body exchangeInfo: ExchangeSaleInfo
    ): Response<SharkResponse<SaleInfo?>?>

    /**
     * 获取自身拥有的会员券列表
     */
    @POST("/gamebar/coupon/me/{page}/{pagesize}")
    suspend fun getCoupons(
        @Header("Token") token: String,
        @Body userInfo: UserInfo,
        @Path("page") start: Int,
        @Path("pagesize") limit: Int
    ): Response<SharkResponse<SaleList?>?>


    /**
     * 所有会员券
     */
    @POST("gamebar/coupon/all/{page}/{pagesize}")
    suspend fun getAllCoupons(
        @Header("Token") token: String,
        @Body rangeInfo: RangeUserInfo,
        @Path("page") start: Int,
        @Path("pagesize") limit: Int
    ): Response<SharkResponse<SaleList?>?>


    /**
     * 获取自己拥有的礼包列表
     * start和limit为拉取范围
     */
    @POST("/gamebar/gift/me/{start}/{limit}")
    suspend fun getMyGifts(
        @Header("Token") token: String,
        @Body userInfo: UserInfo,
        @Path("start") start: Int,
        @Path("limit") limit: Int
    ): Response<SharkResponse<GiftList?>?>

    /**
     * 获取游戏礼包列表
     * start和limit为拉取范围
     */
    @POST("/gamebar/gift/game/{start}/{limit}")
    suspend fun getGameGifts(
        @Header("Token") token: String,
        @Body userInfo: UserInfo,
        @Path("start") start: Int,
        @Path("limit") limit: Int
    ): Response<SharkResponse<GiftList?>?>

    /**
     * 领取礼包
     */
    @POST("/gamebar/gift/receive/{id}")
    suspend fun receiveGift(
        @Header("Token") token: String,
        @Body userInfo: UserInfo,
        @Path("id") giftID: Int
    ): Response<SharkResponse<GiftKey?>?>

    /**
     * 领取会员券
     */
    @POST("/gamebar/coupon/receive/{id}")
    suspend fun receiveCoupon(
        @Header("Token") token: String,
        @Body userInfo: UserInfo,
        @Path("id") couponId: Int
    ): Response<SharkResponse<*>?>

    /**
     * 获取个人信息
     */
    @POST("/profile")
    suspend fun getProfile(
        @Header("Token") token: String,
        @Body userInfo: UserInfo
    ): Response<SharkResponse<UserProfile?>?>

    /**
     * banner
     */
    @POST("/getbanner")
    suspend fun getBanner(
        @Header("Token") token: String,
        @Body userInfo: AdvertiseUserInfo
    ): Response<SharkResponse<HugeAdvertiseInfo?>?>

    /**
     * 点击提示键值返回
     */
    @POST("/gamebar/messagedot/receive")
    suspend fun receiveDot(
        @Header("Token") token: String,
        @Body receiveDot: ReceiveDot
    ): Response<SharkResponse<HashMap<String, String>?>?>

    /**
     * 订阅页面
     */
    @POST("/gamebar/subscribe/{start}/{limit}")
    suspend fun getSubscribe(
        @Header("Token") token: String,
        @Body userInfo: UserInfo,
        @Path("start") start: Int,
        @Path("limit") limit: Int
    ): Response<SharkResponse<BookGameList?>?>

    /**
     * 充值消费页面
     */
    @POST("/gamebar/consume/{start}/{limit}")
    suspend fun getConsume(
        @Header("Token") token: String,
        @Body userInfo: UserInfo,
        @Path("start") start: Int,
        @Path("limit") limit: Int
    ): Response<SharkResponse<PayList?>?>

    /**
     * Holds the one Retrofit-generated implementation that AppRepository calls through
     * BSNetService.instance.
     */
    companion object {
        // The configuration is read only once, at first access through AppGlobals.application.
        // Later changes to base_url have no effect on this cached instance.
        val instance: BSNetService by lazy {
            Retrofit.Builder()
                .apply {
                    // The third argument is passed to ConfigReader as the default address.
                    // HttpUrl.parse returns null for anything that is not a valid http or https
                    // URL, and the !! then throws NullPointerException on the first access to
                    // instance. Retrofit also rejects a base URL whose path does not end in "/".
                    baseUrl(HttpUrl.parse(
                        ConfigReader.getConfig(
                            AppGlobals.application,
                            "base_url",
                            "https://gamesdk.example"
                        ))!!
                    )
                    // Gson turns request objects such as UserInfo, RangeUserInfo and ReceiveDot
                    // into JSON bodies and parses replies into the SharkResponse types declared
                    // above.
                    addConverterFactory(GsonConverterFactory.create())
                    // Each call made through this service goes out on a dedicated OkHttpClient.
                    // Its default timeouts and connection pool are not shared with other clients
                    // in the app.
                    client(
                        OkHttpClient.Builder()
                            .apply {
                                // Registered as an application interceptor, so it runs once per
                                // call, before OkHttp follows redirects or retries. Every endpoint
                                // above therefore passes through it.
                                addInterceptor(PayHeaderInterceptor())
                            }
                            .build()
                    )
                }
                .build()
                .create(BSNetService::class.java)
        }
    }
}
