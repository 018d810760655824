package com.mivarex.gamesdkapp.net

import app.permission.AppGlobals
import com.mivarex.gamesdkapp.data.AdvertiseUserInfo
import com.mivarex.gamesdkapp.data.PayList
import com.mivarex.gamesdkapp.data.PromoteInfo
import com.mivarex.gamesdkapp.data.ReceiveDot
import com.mivarex.gamesdkapp.data.UserInfo
import com.mivarex.gamesdkapp.data.UserProfile
import java.util.HashMap

class AppRepository : BaseRepository() {
    /**
     * 获取所有推广信息
     * */
    suspend fun getPromoteInfo(
        token: String,
        userInfo: AdvertiseUserInfo
    ): ApiResult<PromoteInfo> {
        // The loading wrapper is applied only here. getPromoteRequest calls handleResponse
        // directly and can be invoked without it.
        return safeApiCallStartLoad {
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
    ): ApiResult<PromoteInfo> {
        return handleResponse(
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
    ): ApiResult<UserProfile> {
        return safeApiCallStartLoad {
            handleResponse(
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
    ): ApiResult<HashMap<String, String>> {
        return safeApiCallStartLoad {
            handleResponse(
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
    ): ApiResult<*> {
        // Same split as getPromoteInfo: the wrapper is applied here, and getSaleRequest performs
        // the bare request.
        return safeApiCallStartLoad { getSaleRequest(id) }
    }

    /**
     * 请求领取会员券
     * */
    suspend fun getSaleRequest(
        id: Int
    ): ApiResult<*> {
        // Token and user info are read from AppGlobals at call time rather than passed in, so the
        // request uses whatever session AppGlobals holds at that moment.
        return handleResponse(
            BSNetService.instance.receiveCoupon(
                AppGlobals.token,
                AppGlobals.userInfo,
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
    ): ApiResult<PayList> {
        // Unlike the other calls here, this one has no safeApiCallStartLoad wrapper.
        return handleResponse(
            BSNetService.instance.getConsume(
                token,
                userInfo,
                start,
                limit
            )
        )
    }
}
