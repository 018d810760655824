/*
 * Wraps the BSNetService endpoints used by the game-bar screens in suspend functions that return
 * ApiResult values, and adds four local reads of per-game display records. Most features come in
 * pairs: a public method runs its ...Request counterpart inside apiCall, and the ...Request method
 * calls the matching BSNetService.instance endpoint and passes the Retrofit Response to
 * parseResponse; both helpers come from BaseRepository. Some methods take the token and user info
 * as arguments. Others read them from AppGlobals.bsUserInfo and AppGlobals.userInfo with !!, so
 * those must be set before the call or a NullPointerException is thrown.
 */
package com.mivarex.gamesdkapp.net

import app.permission.AppGlobals
import app.data.local2.AdvertiseRecord
import app.data.local2.ExitRecord
import app.data.local2.HugeAdvertiseRecord
import app.data.local2.MarqueeRecord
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
import com.mivarex.gamesdkapp.db.GameDatabase
import java.util.HashMap

/**
 * Holds no state of its own, so each result depends only on the arguments, AppGlobals, the local
 * database and the server.
 */
class AppRepository : BaseRepository() {
    /**
     * 获取所有推广信息
     * */
    suspend fun getPromoteInfo(
        token: String,
        userInfo: AdvertiseUserInfo
    ): ApiResult<PromoteInfo?>? {
        // The loading wrapper is applied only here. getPromoteRequest calls parseResponse
        // directly and can be invoked without it.
        return apiCall {
            getPromoteRequest(
                token,
                userInfo
            )
        }
    }

    /**
     * 请求推广信息
     * */
    suspend fun getPromoteRequest(
        token: String,
        userInfo: AdvertiseUserInfo
    ): ApiResult<PromoteInfo?> {
        // Returns the non-null result of parseResponse, whereas the apiCall form in getPromoteInfo
        // is declared nullable.
        return parseResponse(
            BSNetService.instance.getPromoteInfo(
                token,
                userInfo
            )
        )
    }

    /**
     * 获取个人信息
     * */
    suspend fun getUserProfile(
        token: String,
        netUserInfo: UserInfo
    ): ApiResult<UserProfile?>? {
        // The profile has no separate ...Request method, so the endpoint call and parseResponse
        // sit inside the apiCall block itself.
        return apiCall {
            parseResponse(
                BSNetService.instance.getProfile(
                    token,
                    netUserInfo
                )
            )
        }
    }

    /**
     * 点击prompt 键值
     * */
    suspend fun receiveDot(
        token: String,
        dotType: Int
    ): ApiResult<HashMap<String, String>?>? {
        // dotType is wrapped in a ReceiveDot body, and the reply payload is typed as a
        // String-to-String map.
        return apiCall {
            parseResponse(
                BSNetService.instance.receiveDot(
                    token,
                    ReceiveDot(dotType)
                )
            )
        }
    }

    /**
     * 领取会员券
     * */
    suspend fun getSale(
        id: Int
    ): ApiResult<*>? {
        // The result is star-projected because receiveCoupon declares SharkResponse<*>, so no
        // payload type reaches the caller.
        return apiCall { getSaleRequest(id) }
    }

    /**
     * 请求领取会员券
     * */
    suspend fun getSaleRequest(
        id: Int
    ): ApiResult<*> {
        // If bsUserInfo, its token or userInfo is null, the !! throws NullPointerException before
        // any request is built.
        return parseResponse(
            BSNetService.instance.receiveCoupon(
                AppGlobals.bsUserInfo?.token!!,
                AppGlobals.userInfo!!,
                id
            )
        )
    }

    /**
     * 获取充值消费记录
     * */
    suspend fun getPayRequest(
        token: String,
        userInfo: UserInfo,
        start: Int,
        limit: Int
    ): ApiResult<PayList?> {
        // Unlike the other calls here, this one has no apiCall wrapper.
        return parseResponse(
            BSNetService.instance.getConsume(
                token,
                userInfo,
                start,
                limit
            )
        )
    }

    /**
     * page and pageSize fill the {start}/{limit} path segments, so page 0 with pageSize 20 posts
     * to /gamebar/act/list/0/20.
     */
    suspend fun getActivityRequest(token: String,  info: UserInfo,page:Int,pageSize:Int) : ApiResult<ActivityList?> {
        return parseResponse(BSNetService.instance.getActivities(token, info, page, pageSize))
    }

    /**
     * Marquee data comes from getTrot with a UserInfo body, unlike the notice and banner calls
     * below, which send AdvertiseUserInfo.
     */
    suspend fun getMarqueeRequest(token: String, info: UserInfo) : ApiResult<MarqueeInfo?> {
        return parseResponse(BSNetService.instance.getTrot(token, info))
    }

    suspend fun getAdvertiseRequest(token: String, info: AdvertiseUserInfo) : ApiResult<AdvertiseInfo?> {
        return parseResponse(BSNetService.instance.getNotice(token, info))
    }


    /**
     * The huge advertisement is read from the banner endpoint, getBanner.
     */
    suspend fun getHugeAdvertiseRequest(token: String, info: AdvertiseUserInfo) : ApiResult<HugeAdvertiseInfo?> {
        return parseResponse(BSNetService.instance.getBanner(token, info))
    }

    suspend fun getFeaturesRequest(token: String, info: UserInfo) : ApiResult<FeaturesInfo?> {
        return parseResponse(BSNetService.instance.getFeatures(token, info))
    }

    /**
     * Subscriptions are paged the same way as activities, through
     * /gamebar/subscribe/{start}/{limit}.
     */
    suspend fun getBookRequest(token: String, info: UserInfo,page:Int,pageSize:Int) : ApiResult<BookGameList?> {
        return parseResponse(BSNetService.instance.getSubscribe(token, info, page, pageSize))
    }

    /**
     * Certification sends only the token header and no request body.
     */
    suspend fun getCertifyRequest(token: String) : ApiResult<CertifyInfo?> {
        return parseResponse(BSNetService.instance.getCertification(token))
    }

    /**
     * Has the same AppGlobals !! precondition as getSaleRequest, and giftId becomes the {id}
     * segment of /gamebar/gift/receive.
     */
    suspend fun getExchangeGiftRequest(giftId:Int): ApiResult<GiftKey?> {
        return parseResponse(BSNetService.instance.receiveGift(
            AppGlobals.bsUserInfo?.token!!,
                AppGlobals.userInfo!!,
            giftId
        ))
    }

    /**
     * page goes into the start segment with a fixed limit of 10, so getMyGift(2) posts to
     * /gamebar/gift/me/2/10.
     */
    suspend fun getMyGiftRequest(page: Int): ApiResult<GiftList?> {
        return parseResponse(
            BSNetService.instance.getMyGifts(
            AppGlobals.bsUserInfo?.token!!,
                AppGlobals.userInfo!!,
                page,
                10
            )
        )
    }

    /**
     * The page size is fixed at 10 in {page}/{pagesize}, so getMySaleList(1) posts to
     * /gamebar/coupon/me/1/10.
     */
    suspend fun getMySaleListRequest(page:Int) : ApiResult<SaleList?> {
        return parseResponse(
            BSNetService.instance.getCoupons(
                AppGlobals.bsUserInfo?.token!!,
                    AppGlobals.userInfo!!,
                    page,
                    10
            )
        )
    }

    /**
     * This is the only call here that passes a second argument, false, to parseResponse. The
     * others leave it at its default. appId and appKey are read without !!, so a missing value
     * goes into the body as null instead of throwing, while the token still needs !!.
     */
    suspend fun exchangeSaleRequest(saleId:String): ApiResult<SaleInfo?> {
        return parseResponse(
            BSNetService.instance.exchangeCoupon(
                AppGlobals.bsUserInfo?.token!!,
                ExchangeSaleInfo(
                    AppGlobals.bsUserInfo?.appId,
                    AppGlobals.bsUserInfo?.appKey,
                    saleId
                )
            ),
            false
        )
    }

    /**
     * 获取专题信息
     * */
    suspend fun getFeaturesInfo(token: String, info: UserInfo): ApiResult<FeaturesInfo?>? {
        return apiCall { getFeaturesRequest(token, info) }
    }

    /**
     * 获取活动信息
     * */
    suspend fun getActivityInfo(token: String, info: UserInfo, start: Int, limit: Int): ApiResult<ActivityList?>? {
        // start and limit are forwarded unchanged as page and pageSize.
        return apiCall { getActivityRequest(token, info, start, limit) }
    }

    /**
     * 获取跑马灯
     * */
    suspend fun getMarquee(token: String, info: UserInfo): ApiResult<MarqueeInfo?>? {
        return apiCall { getMarqueeRequest(token, info) }
    }

    /**
     * 获取公告
     * */
    suspend fun getAdvertiseInfo(token: String, info: AdvertiseUserInfo): ApiResult<AdvertiseInfo?>? {
        return apiCall { getAdvertiseRequest(token, info) }
    }

    /**
     * 获取巨幅广告
     * */
    suspend fun getHugeAdvertiseInfo(token: String, info: AdvertiseUserInfo): ApiResult<HugeAdvertiseInfo?>? {
        return apiCall { getHugeAdvertiseRequest(token, info) }
    }

    /**
     * 获取订阅游戏
     * */
    suspend fun getBookGameList(token: String, info: UserInfo, start: Int, limit: Int): ApiResult<BookGameList?>? {
        return apiCall { getBookRequest(token, info, start, limit) }
    }

    /**
     * 获取认证信息
     * */
    suspend fun getCertify(token: String): ApiResult<CertifyInfo?>? {
        return apiCall { getCertifyRequest(token) }
    }

    /**
     * 获取充值消费记录
     * */
    suspend fun getPayHistory(token: String, info: UserInfo, start: Int, limit: Int): ApiResult<PayList?>? {
        return apiCall { getPayRequest(token, info, start, limit) }
    }

    /**
     * 请求游戏礼包列表，每次10条
     * */
    suspend fun getGameGiftRequest(start: Int): ApiResult<GiftList?> {
        // start fills the {start} segment with a fixed limit of 10. No method in this class wraps
        // this request in apiCall.
        return parseResponse(
            BSNetService.instance.getGameGifts(
                AppGlobals.bsUserInfo?.token!!,
                AppGlobals.userInfo!!,
                start,
                10
            )
        )
    }

    /**
     * 领取礼包
     * */
    suspend fun exchangeGift(giftId: Int): ApiResult<GiftKey?>? {
        return apiCall { getExchangeGiftRequest(giftId) }
    }

    /**
     * 获取自己拥有的礼包
     * */
    suspend fun getMyGift(page: Int): ApiResult<GiftList?>? {
        return apiCall { getMyGiftRequest(page) }
    }

    /**
     * 获取自己拥有的会员券
     * */
    suspend fun getMySaleList(page: Int): ApiResult<SaleList?>? {
        return apiCall { getMySaleListRequest(page) }
    }

    /**
     * 获取适用范围内的会员券，每次10条
     * */
    suspend fun getMAvailableCatGameSaleList(range: Int, start: Int): ApiResult<SaleList?>? {
        // Has no ...Request counterpart. The body is a RangeUserInfo built from appId, appKey and
        // range instead of a UserInfo, and the page size is fixed at 10, so range 1 with start 0
        // posts to gamebar/coupon/all/0/10.
        return apiCall {
            parseResponse(
                BSNetService.instance.getAllCoupons(
                    AppGlobals.bsUserInfo?.token!!,
                    RangeUserInfo(AppGlobals.bsUserInfo?.appId, AppGlobals.bsUserInfo?.appKey, range),
                    start,
                    10
                )
            )
        }
    }

    /**
     * 兑换码兑换
     * */
    suspend fun exchangeSale(key: String): ApiResult<SaleInfo?>? {
        return apiCall { exchangeSaleRequest(key) }
    }

    /**
     * 当前游戏上次显示跑马灯、公告、巨幅广告、退出页的记录
     * */
    fun marqueeDataRecord(): MarqueeRecord? {
        // The four record readers are plain, non-suspending calls that query GameDatabase
        // synchronously, each keyed by the current appId. appId!! throws if bsUserInfo or its
        // appId is null.
        return GameDatabase.getDatabase(AppGlobals.application).getOrderDao().getMarqueeRecord(AppGlobals.bsUserInfo?.appId!!)
    }

    /**
     * Advertise records are read through getGameDao.
     */
    fun advertiseDataRecord(): AdvertiseRecord? {
        return GameDatabase.getDatabase(AppGlobals.application).getGameDao().getAdvertiseRecord(AppGlobals.bsUserInfo?.appId!!)
    }

    /**
     * Huge-advertise records are read through getAccountDao.
     */
    fun hugeAdvertiseDataRecord(): HugeAdvertiseRecord? {
        return GameDatabase.getDatabase(AppGlobals.application).getAccountDao().getHugeRecord(AppGlobals.bsUserInfo?.appId!!)
    }

    /**
     * Exit records are read through getDownloadDao.
     */
    fun exitDataRecord(): ExitRecord? {
        return GameDatabase.getDatabase(AppGlobals.application).getDownloadDao().getExitRecord(AppGlobals.bsUserInfo?.appId!!)
    }

    companion object {
        /**
         * Built once, on first access, under lazy's default synchronized mode, so concurrent first
         * callers share one instance. The constructor stays public, so separate instances can
         * still be created.
         */
        val instance: AppRepository by lazy {
            AppRepository()
        }
    }
}
