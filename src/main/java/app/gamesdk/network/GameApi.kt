/*
 * Declares the Retrofit endpoints of the game service and the base address they are resolved
 * against. Every call is a POST returning a Call of WebServiceResult around the response type, and
 * each sends the channel in a BsChannel header. Calls that need a session add a Token header, and
 * both login calls add a LoginCode header. The base address is read once, from the configuration
 * item base_url, with a default written in code.
 */
package app.gamesdk.network

import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.cache.ServiceSystemConfigInfo
import com.mivarex.gamesdkapp.data.FastLoginReq
import com.mivarex.gamesdkapp.data.LoginReq
import com.mivarex.gamesdkapp.data.SystemConfigReq
import com.mivarex.gamesdkapp.data.UserProfileX
import com.mivarex.gamesdkapp.data.VipSetsResp
import com.mivarex.gamesdkapp.data.WebServiceResult
import app.net.http.ConfigReader
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 *@desc 主要是用于游戏中心相关的请求操作
 */
interface GameApi {

    interface GameService {
        /**
         * 用户登录
         */
        @POST("/v2/login")
        fun login(
            @Header("BsChannel") bsChannel: String,
            @Body loginReq: LoginReq,
            @Header("LoginCode") loginCode:String
        ): Call<WebServiceResult<LoginInfo>>

        /**
         * 快速登录
         */
        @POST("/v2/fastlogin")
        fun fastLogin(
            @Header("BsChannel") bsChannel: String,
            @Header("Token") token: String?,
            @Body fastLoginReq: FastLoginReq,
            @Header("LoginCode") loginCode: String
        ): Call<WebServiceResult<LoginInfo>>
        @POST("/v2/systemconf")
        fun systemConfig(
            @Header("BsChannel") bsChannel: String,
            @Body systemConfigReq:SystemConfigReq
        ):Call<WebServiceResult<ServiceSystemConfigInfo>>
        /**
         * The token is nullable here, as in fastLogin; Retrofit leaves out a header whose value is
         * null, so these calls can go out without one, while userProfile requires it.
         */
        @POST("/v2/blackvip/sets")
        fun vipSets(
            @Header("BsChannel") bsChannel: String,
            @Header("Token") token: String?
        ):Call<WebServiceResult<VipSetsResp>>
        @POST("/v2/profile")
        fun userProfile(
            @Header("BsChannel") bschannel: String,
            @Header("Token") token: String
        ):Call<WebServiceResult<UserProfileX>>

    }

    // 服务端基础地址，可通过配置项 base_url 覆盖
    companion object {
        val baseUrl: String

        /**
         * Runs when the companion is first used and reads through WindowApplication.app, so the
         * application object has to be in place before baseUrl is first touched.
         */
        init {
            baseUrl =  ConfigReader.getConfig(WindowApplication.app,"base_url","https://gamesdk.example")

        }
    }

}
