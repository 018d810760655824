package com.mivarex.gamesdkapp.net

import app.permission.AppGlobals
import com.mivarex.gamesdkapp.data.AdvertiseUserInfo
import com.mivarex.gamesdkapp.data.ExchangeSaleInfo
import com.mivarex.gamesdkapp.data.UserInfo

class AppRepository : BaseRepository() {

    suspend fun getActivityRequest(token: String,  info: UserInfo,page:Int,pageSize:Int) : TDSNetWorkRes{
        return parseResponseAsync(BSNetService.get().activity(token, info, page, pageSize))
    }

    suspend fun getMarqueeRequest(token: String, info: UserInfo) : TDSNetWorkRes{
        return parseResponseAsync(BSNetService.get().marquee(token, info))
    }

    suspend fun getAdvertiseRequest(token: String, info: AdvertiseUserInfo) : TDSNetWorkRes{
        return parseResponseAsync(BSNetService.get().advertise(token, info))
    }


    suspend fun getHugeAdvertiseRequest(token: String, info: AdvertiseUserInfo) : TDSNetWorkRes{
        return parseResponseAsync(BSNetService.get().hugeAdvertise(token, info))
    }

    suspend fun getFeaturesRequest(token: String, info: UserInfo) : TDSNetWorkRes{
        return parseResponseAsync(BSNetService.get().features(token, info))
    }

    suspend fun getBookRequest(token: String, info: UserInfo,page:Int,pageSize:Int) : TDSNetWorkRes{
        return parseResponseAsync(BSNetService.get().book(token, info, page, pageSize))
    }

    suspend fun getPayRequest(token: String, info: UserInfo,page:Int,pageSize:Int) : TDSNetWorkRes{
        return parseResponseAsync(BSNetService.get().pay(token, info, page, pageSize))
    }

    suspend fun getCertifyRequest(token: String) : TDSNetWorkRes{
        return parseResponseAsync(BSNetService.get().certify(token))
    }

    suspend fun getPromoteRequest(token: String, info: AdvertiseUserInfo) : TDSNetWorkRes{
        return parseResponseAsync(BSNetService.get().promote(token, info))
    }

    /**
     * Token and user info are read from AppGlobals and unwrapped with !!, so this throws
     * NullPointerException when either is null; callers must only reach it once both are set.
     */
    suspend fun getExchangeGiftRequest(giftId:Int): TDSNetWorkRes{
        return parseResponseAsync(BSNetService.get().exchangeGift(
            AppGlobals.bsUserInfo?.token!!,
                AppGlobals.userInfo!!,
            giftId
        ))
    }

    /**
     * The page size is fixed at 10 here, unlike the request methods that take pageSize from the
     * caller.
     */
    suspend fun getMyGiftRequest(page: Int): TDSNetWorkRes {
        return parseResponseAsync(
            BSNetService.get().myGift(
            AppGlobals.bsUserInfo?.token!!,
                AppGlobals.userInfo!!,
                page,
                10
            )
        )
    }

    /**
     * Goes through parseResponse with false rather than parseResponseAsync, as exchangeSaleRequest
     * does.
     */
    suspend fun getSaleRequest(page:Int) : TDSNetWorkRes{
        return parseResponse(
            BSNetService.get().sale(
                AppGlobals.bsUserInfo?.token!!,
                    AppGlobals.userInfo!!,
                    page
            ),
            false
        )
    }

    suspend fun getMySaleListRequest(page:Int) : TDSNetWorkRes{
        return parseResponseAsync(
            BSNetService.get().mySaleList(
                AppGlobals.bsUserInfo?.token!!,
                    AppGlobals.userInfo!!,
                    page,
                    10
            )
        )
    }

    /**
     * Only the token is forced non-null; appId and appKey may reach ExchangeSaleInfo as null.
     */
    suspend fun exchangeSaleRequest(saleId:String): TDSNetWorkRes{
        return parseResponse(
            BSNetService.get().exchangeSale(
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

    companion object {
        /**
         * The default lazy mode is synchronized, so concurrent first access still builds a single
         * AppRepository.
         */
        val instance: AppRepository by lazy {
            AppRepository()
        }
    }
}
