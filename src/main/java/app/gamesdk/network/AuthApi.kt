/*
 * Declares the Retrofit endpoints for sign-in: verification codes, password and code login,
 * third-party login and binding, auth-token requests and the carrier quick-login flow. The
 * Observable methods return RxJava streams that only send the request once subscribed, and each
 * wraps its payload in ServerResponse. The quick-login methods are suspend functions that must be
 * called from a coroutine. The phone response from fetchQuickLoginPhone has the same type that
 * quickLogin takes as its body, so the result of the first call can be sent as the second.
 */
package app.gamesdk.network

import com.mivarex.gamesdkapp.data.AuthTokenReq
import com.mivarex.gamesdkapp.data.AuthTokenResp
import com.mivarex.gamesdkapp.data.BindAndLoginReq
import com.mivarex.gamesdkapp.data.CheckLoginResp
import com.mivarex.gamesdkapp.data.LoginResult
import com.mivarex.gamesdkapp.data.LoginViaThirdPartyReq
import com.mivarex.gamesdkapp.data.LoginViaThirdPartyResp
import com.mivarex.gamesdkapp.data.PwdLoginReq
import com.mivarex.gamesdkapp.data.QuickLoginPhoneResp
import com.mivarex.gamesdkapp.data.ServerResponse
import com.mivarex.gamesdkapp.data.VerificationCodeLoginReq
import com.mivarex.gamesdkapp.data.VerificationCodeReq
import com.mivarex.gamesdkapp.data.VerificationCodeResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import java.util.HashMap

/**
 * Login and auth endpoints. The Observable calls all take a BsChannel header; the quick-login suspend
 * calls send none and return the response body directly.
 */
interface AuthApi {

    /**
     * Only requests the code; the code is then sent back through loginWithCode.
     */
    @POST("/api/verification_code/v2")
    fun sendVerificationCode(@Header("BsChannel") header: String, @Body locationRequest: VerificationCodeReq): Observable<ServerResponse<VerificationCodeResp>>

    @POST("/api/user/login_by_password/v3")
    fun loginWithPassword(@Header("BsChannel") header: String, @Body locationRequest: PwdLoginReq): Observable<ServerResponse<LoginResult>>

    @POST("/api/login/code/v2")
    fun loginWithCode(@Header("BsChannel") header: String, @Body locationRequest: VerificationCodeLoginReq): Observable<ServerResponse<LoginResult>>

    /**
     * Unlike the other login calls, this returns its own response type rather than LoginResult;
     * bindAndLogin is the call that ends in a LoginResult for the third-party path.
     */
    @POST("/api/third/login/v2")
    fun loginViaThirdParty(@Header("BsChannel") header: String, @Body locationRequest: LoginViaThirdPartyReq): Observable<ServerResponse<LoginViaThirdPartyResp>>

    @POST("/api/third/bind_login/v2")
    fun bindAndLogin(@Header("BsChannel") header: String, @Body locationRequest: BindAndLoginReq): Observable<ServerResponse<LoginResult>>

    /**
     * SharkID and SharkToken are nullable, and Retrofit leaves out a header whose argument is
     * null, so either can be omitted.
     */
    @POST("/api/auth/code/v2")
    fun requestAuthToken(
        @Header("BsChannel") header: String,
        @Body authTokenReq: AuthTokenReq,
        @Header("SharkID") sharkId: String?,
        @Header("SharkToken") sharkToken: String?
    ): Observable<ServerResponse<AuthTokenResp>>

    /**
     * The body is a plain string map, so the server's field names are not checked at compile time.
     */
    @POST("/api/quick/getphonenum")
    suspend fun fetchQuickLoginPhone(@Body data: HashMap<String, String>): ServerResponse<QuickLoginPhoneResp>
    @POST("/api/quick/login")
    suspend fun quickLogin(@Body data: QuickLoginPhoneResp): ServerResponse<LoginResult>
    /**
     * Takes a string map like fetchQuickLoginPhone, so callers must supply the keys the server
     * expects.
     */
    @POST("/api/quick/checklogin")
    suspend fun checkQuickLogin(@Body data: HashMap<String, String>): ServerResponse<CheckLoginResp>
}
