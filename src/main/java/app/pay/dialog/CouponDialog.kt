/*
 * Bottom-anchored dialog shown when a payment is being cancelled. onCreate scans the coupon list
 * for an enabled default Coupon. On a match it shows a remaining-time panel with a title, day,
 * hour and minute values, and a relabelled no button; otherwise it shows the plain cancel title.
 * hasCoupons records whether a match was found and is handed to whichever listener a button click
 * reaches. show() restyles the window after the base call.
 */
package app.pay.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.net.http.TimeFormatter
import app.util.SdkUtils
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.data.Coupon
import com.mivarex.gamesdkapp.data.SharkExtendBuy
import java.util.Calendar

/**
 * 取消支付确认弹框, 有默认可用优惠券时显示其剩余有效期
 */
class CouponDialog(
    context: Context, var mCouponList: ArrayList<Any>,
    var extendBuy: SharkExtendBuy
) : Dialog(context) {

    var confirmButton: Button? = null
    var cancelButton: Button? = null

    /**
     * Set to true by onCreate when an enabled default Coupon is found, and never reset to false
     * there.
     */
    var hasCoupons = false

    var confirmListener: ConfirmListener? = null
    var cancelListener: CancelListener? = null

    /**
     * 按钮点击回调接口
     */
    interface ConfirmListener {
        fun onConfirm(hasCoupons: Boolean)
    }
    interface CancelListener {
        fun onCancel(hasCoupons: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bs_coupon_dialog)
        setCanceledOnTouchOutside(false)
        confirmButton = findViewById<View>(R.id.bs_btn_yes) as Button
        cancelButton = findViewById<View>(R.id.bs_btn_no) as Button
        // Every matching coupon rewrites the same views, so with several matches the last one in
        // the list is what shows. Elements that are not Coupon are skipped.
        if (mCouponList.size > 0) {
            mCouponList.forEach {
                if (it is Coupon && !it.disabledUse && it.isDefault) {
                    findViewById<LinearLayout>(R.id.ll_time_left).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_cancel_pay_title).visibility = View.GONE

                    val text = if (it.couponUseType == 3) {
                        "您的鲨享金有效期仅剩"
                    } else {
                        // For example, price 1000 and discountAmount 300 give 700, which is
                        // formatted as 700 / 100f = 7.0.
                        val tempMoney = extendBuy.price - it.discountAmount
                        val amount = when (it.couponUseType) {
                            1 -> {
                                SdkUtils.formatPrice(tempMoney / 100f)
                            }
                            2 -> {
                                SdkUtils.formatPrice(tempMoney / 100f)
                            }
                            else -> {
                                // Any other type passes null as the amount into the format string.
                                null
                            }
                        }
                        String.format(context.getString(R.string.coupon_amount_title), amount)
                    }
                    findViewById<TextView>(R.id.tv_coupon_title).text = text
                    // expiredEnd is compared with the current time in seconds. The countdown is
                    // computed once here and is not refreshed.
                    val timeLong = it.expiredEnd - Calendar.getInstance().timeInMillis / 1000
                    // 剩余秒数拆分为天、时、分
                    val days = timeLong / 86400L
                    val restOfDay = timeLong - 86400L * days
                    val hours = restOfDay / 3600L
                    val format = longArrayOf(days, hours, (restOfDay - 3600L * hours) / 60L)
                    findViewById<TextView>(R.id.tv_coupon_time_day).text = TimeFormatter.formatTwoDigits(format[0])
                    findViewById<TextView>(R.id.tv_coupon_time_hour).text = TimeFormatter.formatTwoDigits(format[1])
                    findViewById<TextView>(R.id.tv_coupon_time_minute).text = TimeFormatter.formatTwoDigits(format[2])

                    findViewById<Button>(R.id.bs_btn_no).text = context.getString(R.string.bs_dialog_continue_buy)

                    hasCoupons = true
                }
            }
        }
        // Without a match, the panel is hidden and the no button gets the cancel label.
        if (!hasCoupons) {
            findViewById<LinearLayout>(R.id.ll_time_left).visibility = View.GONE
            findViewById<TextView>(R.id.tv_cancel_pay_title).visibility = View.VISIBLE
            findViewById<Button>(R.id.bs_btn_no).text = context.getString(R.string.bs_cancel_buy)
        }

        // The listeners read hasCoupons at click time, after the scan above has set it.
        confirmButton?.setOnClickListener(CancelClickListener(this))
        cancelButton?.setOnClickListener(ConfirmClickListener(this))

        SdkUtils.setupDialogWindow(this, true)
    }

    override fun show() {
        super.show()

        // Window changes are applied after super.show(): a transparent background, dim 0.2, full
        // width, content height, anchored at the bottom.
        val window=window
        if (window!=null) {
            window.setBackgroundDrawable(ColorDrawable(context.getColor(android.R.color.transparent)))
            window.setDimAmount(0.2f)

            val params=window.attributes
            params.width=WindowManager.LayoutParams.MATCH_PARENT
            params.height=WindowManager.LayoutParams.WRAP_CONTENT
            params.gravity= Gravity.BOTTOM
            window.attributes=params
        }
    }
}
