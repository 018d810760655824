/*
 * Declares the payment endpoints and where their base address comes from. payBaseUrl is read once
 * from app config when the companion is first used, falling back to a built-in default when no
 * value is configured. The nested service returns Retrofit Call objects wrapped in PayWebResult,
 * so callers choose between execute and enqueue. Order creation and failure reports also send a
 * sign query parameter that the caller must compute.
 */
package app.gamesdk.network

import app.net.http.ConfigReader
import com.mivarex.gamesdkapp.WindowApplication
import com.mivarex.gamesdkapp.data.AvailableChannelReq
import com.mivarex.gamesdkapp.data.AvailableChannelResp
import com.mivarex.gamesdkapp.data.AvailableCouponReq
import com.mivarex.gamesdkapp.data.AvailableCouponResp
import com.mivarex.gamesdkapp.data.CheckOrderStatusReq
import com.mivarex.gamesdkapp.data.CheckOrderStatusResp
import com.mivarex.gamesdkapp.data.OrderReq
import com.mivarex.gamesdkapp.data.OrderResp
import com.mivarex.gamesdkapp.data.PayFailReq
import com.mivarex.gamesdkapp.data.PayWebResult
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PayApi {

    companion object {
        /**
         * Evaluated once on first access, so later config changes are not seen until the process
         * restarts.
         */
        val payBaseUrl: String =
            ConfigReader.getConfig(
                WindowApplication.app,
                "base_payment_url",
                "https://payment.example"
            )
    }

    /**
     * Every method takes the BsChannel header; only createOrder and reportPayFailure also send a
     * sign.
     */
    interface PayApiService {

        @POST("/v2/pay/channel")
        fun queryChannels(
            @Header("BsChannel") header: String,
            @Body request: AvailableChannelReq
        ): Call<PayWebResult<AvailableChannelResp>>

        /**
         * The reply carries no data: PayWebResult<Unit> only reports whether the report was
         * accepted.
         */
        @POST("/v2/pay/result")
        fun reportPayFailure(
            @Header("BsChannel") header: String,
            @Query("sign") sign: String,
            @Body request: PayFailReq
        ): Call<PayWebResult<Unit>>

        /**
         * Has no sign parameter, unlike the other two order calls.
         */
        @POST("/v2/pay/order/status")
        fun queryOrderStatus(
            @Header("BsChannel") header: String,
            @Body order: CheckOrderStatusReq,
        ): Call<PayWebResult<CheckOrderStatusResp>>

        @POST("/v2/pay/order")
        fun createOrder(
            @Header("BsChannel") header: String,
            @Query("sign") sign: String,
            @Body order: OrderReq,
        ): Call<PayWebResult<OrderResp>>


        /**
         * page and pageSize are put into the URL path, not the body, so both are needed on every
         * call.
         */
        @POST("/v2/pay/coupon/{page}/{pageSize}")
        fun queryCoupons(
            @Path("page") page: Int,
            @Path("pageSize") pageSize: Int,
            @Header("BsChannel") header: String,
            @Body availableCoupon: AvailableCouponReq
        ): Call<PayWebResult<AvailableCouponResp>>


    }

}
