package bsa.sdk.api

import app.net.http.ConfigReader
import com.mivarex.gamesdkapp.WindowApplication

/**
 * 网页授权配置：账号服务的授权页地址（账号主机取自配置项 base_account_url）
 */
object BsaWebConfig {
    val authorizeUrl: String
        get() = ConfigReader.getConfig(WindowApplication.app, "base_account_url", "https://account.example") + "/oauth/authorize"
}
