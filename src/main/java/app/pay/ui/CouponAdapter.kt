/*
 * Shows a mixed list of Coupon and GroupTag items in a RecyclerView, with one of five row layouts
 * for each item. getItemViewType maps each item to a private type code. onCreateViewHolder
 * inflates the layout for that code into a nested holder, and onBindViewHolder casts the item back
 * and fills that holder's views. Selectable rows pass taps to the public clickListener, using the
 * value it held when the row was bound. The items list is kept by reference, so changes to it
 * appear only after a notify call.
 */
package app.pay.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.net.http.SystemUtils
import app.util.SdkUtils
import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.data.Coupon
import com.mivarex.gamesdkapp.data.GroupTag

class CouponAdapter(
    private val context: Context,
    private val items: List<Any>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once from the constructor context and reused for every row.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Type codes shared by getItemViewType and onCreateViewHolder. Any other value, including the
     * 0 returned for unknown items, gets an EmptyViewHolder.
     */
    private val vipType = 1
    private val availableType = 2
    private val unavailableType = 3
    private val tagType = 4
    private val enjoyType = 5

    /**
     * Read at bind time, not at click time. Each bound row keeps the value that was current when
     * it was bound, so assign this before rows are shown or rebind after changing it. A null value
     * is handed to the row listeners as it is.
     */
    var clickListener: CouponCallback? = null

    /**
     * Receives the adapter position captured when the row was bound, together with that row's
     * coupon.
     */
    interface CouponCallback {
        fun onCouponClick(position: Int, coupon: Coupon)
    }

    override fun getItemCount(): Int = items.size

    /**
     * The order of the flags decides the layout. A coupon with vipCoupon true gets the vip row
     * even if disabledUse is also true, and a disabled coupon gets the unavailable row even if
     * isEnjoyCoupon is true.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is Coupon -> {
                when {
                    item.vipCoupon -> vipType
                    item.disabledUse -> unavailableType
                    item.isEnjoyCoupon -> enjoyType
                    else -> availableType
                }
            }
            is GroupTag -> tagType
            else -> 0
        }
    }

    /**
     * Each branch casts the item to the type that getItemViewType paired with that holder, so
     * items and view types must stay in step. An EmptyViewHolder matches no branch and is left
     * blank. Holders are recycled, so each branch sets its visibilities, backgrounds and enabled
     * flag again on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is VipCouponViewHolder -> {
                val coupon = item as Coupon
                // Copied once so both click listeners built below share the same reference.
                val listener = clickListener
                (holder as VipCouponViewHolder).itemView.isEnabled = true
                // use type 1 is a percentage discount, 2 a fixed amount
                when (coupon.couponUseType) {
                    // For a percentage, couponDiscount is divided by 10, so 85 becomes 8.5. The
                    // currency mark is hidden.
                    1 -> {
                        holder.rmbText.visibility = View.GONE
                        holder.discountText.visibility = View.VISIBLE
                        holder.discountAmountText.text = SdkUtils.formatPriceTrimmed(coupon.couponDiscount / 10f)
                    }
                    // For a fixed amount, couponDiscount is in cents, so 500 becomes 5. The
                    // currency mark is shown.
                    2 -> {
                        holder.rmbText.visibility = View.VISIBLE
                        holder.discountText.visibility = View.GONE
                        holder.discountAmountText.text = SdkUtils.formatPriceShort(coupon.couponDiscount / 100f)
                    }
                    else -> {
                        // An unknown use type hides both marks and shows a plain 0.
                        holder.rmbText.visibility = View.GONE
                        holder.discountText.visibility = View.GONE
                        holder.discountAmountText.text = "0"
                    }
                }
                // Rule type 1 fills the rule template with couponAmount in cents, so 10000 shows
                // 100. Rule type 2 uses the no-rule string.
                when (coupon.couponRuleType) {
                    1 -> {
                        holder.ruleText.text = holder.itemView.context.getString(R.string.ui_template_coupon_rule, SdkUtils.formatPriceShort(coupon.couponAmount / 100f))
                    }
                    2 -> {
                        holder.ruleText.text = holder.itemView.context.getString(R.string.ui_template_coupon_no_rule)
                    }
                }
                holder.titleText.text = coupon.couponTitle
                holder.descText.text = coupon.couponDesc
                // The count is appended to a fixed literal label, not to a string resource.
                holder.vipCountText.text = "黑卡券 ×${coupon.vipCouponCount}"
                if (coupon.couponSelected) {
                    holder.selectButton.setBackgroundResource(R.drawable.ui_native_cover_btn_1_checked)
                } else {
                    holder.selectButton.setBackgroundResource(R.drawable.ui_native_cover_btn_1_normal)
                }
                // Tapping the row and tapping the select button go through two different listener
                // classes. Both get the listener, position and coupon from bind time.
                holder.itemView.setOnClickListener(CouponSelectListener(listener, position, coupon))
                holder.selectButton.setOnClickListener(CouponItemClickListener(listener, position, coupon))
            }
            is AvailableCouponViewHolder -> {
                val coupon = item as Coupon
                val listener = clickListener
                (holder as AvailableCouponViewHolder).itemView.isEnabled = true
                // Scope type 3 picks bg_7 and every other scope picks bg_6. This runs before the
                // RxType check below, which can replace it.
                if (coupon.couponScopeType == 3) {
                    holder.cardLayout.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ui_native_cover_bg_7)
                } else {
                    holder.cardLayout.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ui_native_cover_bg_6)
                }
                // Hidden first so a recycled row does not keep a tip from an earlier coupon. Only
                // the capped percentage case below shows it again.
                holder.discountInfoText.visibility = View.GONE
                when (coupon.couponUseType) {
                    1 -> {
                        holder.rmbText.visibility = View.GONE
                        holder.discountText.visibility = View.VISIBLE
                        holder.discountAmountText.text = SdkUtils.formatPriceTrimmed(coupon.couponDiscount / 10f)
                        // Only shown when a cap exists. Both values are cents, so savedAmount 300
                        // and discountLimit 2000 give 3 and 20.
                        if (coupon.DiscountLimit > 0) {
                            holder.discountInfoText.text = holder.itemView.context.getString(
                                R.string.ui_template_coupon_discount_tips,
                                SdkUtils.formatPriceShort(coupon.savedAmount / 100f),
                                SdkUtils.formatPriceShort(coupon.DiscountLimit / 100f)
                            )
                            holder.discountInfoText.visibility = View.VISIBLE
                        }
                    }
                    2 -> {
                        holder.rmbText.visibility = View.VISIBLE
                        holder.discountText.visibility = View.GONE
                        holder.discountAmountText.text = SdkUtils.formatPriceShort(coupon.couponDiscount / 100f)
                    }
                    else -> {
                        holder.rmbText.visibility = View.GONE
                        holder.discountText.visibility = View.GONE
                        holder.discountAmountText.text = "0"
                    }
                }
                // rx types 6 and 9 get the vip card background and icon
                if (6 == coupon.RxType || 9 == coupon.RxType) {
                    // Replaces the scope background set above, so RxType 6 or 9 wins even over
                    // scope type 3.
                    holder.cardLayout.background = ContextCompat.getDrawable(holder.itemView.context, R.mipmap.ui_native_cover_bg_10)
                }
                when (coupon.couponRuleType) {
                    1 -> {
                        holder.ruleText.text = holder.itemView.context.getString(R.string.ui_template_coupon_rule, SdkUtils.formatPriceShort(coupon.couponAmount / 100f))
                    }
                    2 -> {
                        holder.ruleText.text = holder.itemView.context.getString(R.string.ui_template_coupon_no_rule)
                    }
                }
                holder.titleText.text = coupon.couponTitle
                // INVISIBLE rather than GONE keeps the icon's space in the layout, so the row's
                // shape does not change.
                holder.vipIcon.visibility = if (6 == coupon.RxType || 9 == coupon.RxType) View.VISIBLE else View.INVISIBLE
                // expiredEnd is multiplied by 1000 before formatting. The unavailable branch does
                // the same.
                holder.expiredEndText.text = holder.itemView.context.getString(R.string.ui_template_coupon_expires, SystemUtils.formatDateTime(coupon.expiredEnd * 1000))
                if (coupon.couponSelected) {
                    holder.selectButton.setBackgroundResource(R.drawable.ui_native_cover_btn_1_checked)
                } else {
                    holder.selectButton.setBackgroundResource(R.drawable.ui_native_cover_btn_1_normal)
                }
                // Uses different listener classes from the vip branch, with the same arguments.
                holder.itemView.setOnClickListener(CouponTapListener(listener, position, coupon))
                holder.selectButton.setOnClickListener(CouponClickListener(listener, position, coupon))
            }
            is UnavailableCouponViewHolder -> {
                val coupon = item as Coupon
                (holder as UnavailableCouponViewHolder).itemView.isEnabled = false
                // The reason text is shown exactly as it arrives on the coupon.
                holder.disableReasonText.text = coupon.disableReason
                when (coupon.couponUseType) {
                    1 -> {
                        holder.rmbText.visibility = View.GONE
                        holder.discountText.visibility = View.VISIBLE
                        holder.discountAmountText.text = SdkUtils.formatPriceTrimmed(coupon.couponDiscount / 10f)
                    }
                    2 -> {
                        holder.rmbText.visibility = View.VISIBLE
                        holder.discountText.visibility = View.GONE
                        holder.discountAmountText.text = SdkUtils.formatPriceShort(coupon.couponDiscount / 100f)
                    }
                    else -> {
                        holder.rmbText.visibility = View.GONE
                        holder.discountText.visibility = View.GONE
                        holder.discountAmountText.text = "0"
                    }
                }
                when (coupon.couponRuleType) {
                    1 -> {
                        holder.ruleText.text = holder.itemView.context.getString(R.string.ui_template_coupon_rule, SdkUtils.formatPriceShort(coupon.couponAmount / 100f))
                    }
                    2 -> {
                        holder.ruleText.text = holder.itemView.context.getString(R.string.ui_template_coupon_no_rule)
                    }
                }
                holder.titleText.text = coupon.couponTitle
                holder.expiredEndText.text = holder.itemView.context.getString(R.string.ui_template_coupon_expires, SystemUtils.formatDateTime(coupon.expiredEnd * 1000))
            }
            is EnjoyCouponViewHolder -> {
                val coupon = item as Coupon
                val listener = clickListener
                (holder as EnjoyCouponViewHolder).itemView.isEnabled = true
                // The enjoy row always treats couponDiscount as cents, whatever couponUseType is,
                // so 300 shows 3.
                holder.rmbText.visibility = View.VISIBLE
                holder.discountAmountText.text = SdkUtils.formatPriceShort(coupon.couponDiscount / 100f)
                holder.titleText.text = coupon.couponTitle
                if (coupon.couponSelected) {
                    holder.selectButton.setBackgroundResource(R.drawable.ui_native_cover_btn_1_checked)
                } else {
                    holder.selectButton.setBackgroundResource(R.drawable.ui_native_cover_btn_1_normal)
                }
                holder.itemView.setOnClickListener(CouponPickListener(listener, position, coupon))
                holder.selectButton.setOnClickListener(CouponChooseListener(listener, position, coupon))
            }
            is TagViewHolder -> {
                // A GroupTag row shows only desc and gets no click handling.
                val tag = item as GroupTag
                holder.tagText.text = tag.desc
            }
        }
    }

    /**
     * viewType comes from getItemViewType. Inflating against parent with attachToRoot false gives
     * the row the parent's layout params and leaves attaching to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            vipType -> VipCouponViewHolder(inflater.inflate(R.layout.layout_pay_coupon_item_vip, parent, false))
            availableType -> AvailableCouponViewHolder(inflater.inflate(R.layout.layout_pay_coupon_item_available, parent, false))
            unavailableType -> UnavailableCouponViewHolder(inflater.inflate(R.layout.layout_pay_coupon_item_unavailable, parent, false))
            tagType -> TagViewHolder(inflater.inflate(R.layout.layout_pay_coupon_tag, parent, false))
            enjoyType -> EnjoyCouponViewHolder(inflater.inflate(R.layout.layout_pay_enjoy_coupon_item, parent, false))
            else -> EmptyViewHolder(View(context))
        }
    }

    /**
     * Looks up the available layout's views once per holder, so binding needs no lookups. Each id
     * must exist in the layout, or the non-null property throws when the holder is created.
     */
    class AvailableCouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cardLayout: ConstraintLayout = view.findViewById(R.id.cl_coupon_bg)
        val vipIcon: ImageView = view.findViewById(R.id.iv_coupon_vip)
        val rmbText: TextView = view.findViewById(R.id.tv_rmb)
        val discountAmountText: TextView = view.findViewById(R.id.tv_discount_amount)
        val discountText: TextView = view.findViewById(R.id.tv_discount)
        val ruleText: TextView = view.findViewById(R.id.tv_coupon_rule)
        val titleText: TextView = view.findViewById(R.id.tv_coupon_title)
        val expiredEndText: TextView = view.findViewById(R.id.tv_coupon_expired_end)
        val discountInfoText: TextView = view.findViewById(R.id.tv_coupon_discount_info)
        val selectButton: Button = view.findViewById(R.id.btn_select)
    }

    /**
     * Has no select button, which matches the unavailable branch setting no listeners.
     */
    class UnavailableCouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rmbText: TextView = view.findViewById(R.id.tv_rmb)
        val discountAmountText: TextView = view.findViewById(R.id.tv_discount_amount)
        val discountText: TextView = view.findViewById(R.id.tv_discount)
        val ruleText: TextView = view.findViewById(R.id.tv_coupon_rule)
        val titleText: TextView = view.findViewById(R.id.tv_coupon_title)
        val expiredEndText: TextView = view.findViewById(R.id.tv_coupon_expired_end)
        val disableReasonText: TextView = view.findViewById(R.id.tv_disable_reason)
    }

    class VipCouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rmbText: TextView = view.findViewById(R.id.tv_rmb)
        val discountAmountText: TextView = view.findViewById(R.id.tv_discount_amount)
        val discountText: TextView = view.findViewById(R.id.tv_discount)
        val ruleText: TextView = view.findViewById(R.id.tv_coupon_rule)
        val titleText: TextView = view.findViewById(R.id.tv_coupon_title)
        val vipCountText: TextView = view.findViewById(R.id.tv_vip_coupon_count)
        val descText: TextView = view.findViewById(R.id.tv_coupon_desc)
        val selectButton: Button = view.findViewById(R.id.btn_select)
    }

    class TagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tagText: TextView = view.findViewById(R.id.tv_tag)
    }

    /**
     * The enjoy branch binds only the four public views of this holder.
     */
    class EnjoyCouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rmbText: TextView = view.findViewById(R.id.tv_rmb)
        val discountAmountText: TextView = view.findViewById(R.id.tv_discount_amount)
        val titleText: TextView = view.findViewById(R.id.tv_coupon_title)
        val selectButton: Button = view.findViewById(R.id.btn_select)
        private val expiredEndText: TextView = view.findViewById(R.id.tv_coupon_expired_end)
    }

    /**
     * Wraps a bare View for unknown view types, so onCreateViewHolder always returns a holder.
     */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
