/*
 * Binds saved login records to rows that show an avatar, a nickname, the last login time, a
 * selection badge and a delete button. The row matching the current hsId or nickname gets the
 * badge and never shows the delete button. Row taps go to onItemClick and delete taps go to
 * onActionClick, each with the bound position. Callers set these callbacks and the matching fields
 * before binding.
 */
package app.login.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.net.http.RoundedRectTransformation
import app.util.SdkUtils.logDebugService
import com.mivarex.gamecenter.base.bean.LoginInfo
import com.mivarex.gamesdkapp.major.R
import com.bumptech.glide.Glide
import java.text.SimpleDateFormat
import java.util.Date

class LoginInfoAdapter(values: Collection<LoginInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val tag = LoginInfoAdapter::class.java.simpleName

    var onItemClick: ((Int) -> Unit)? = null
    var onActionClick: ((Int) -> Unit)? = null

    /**
     * A record matching either field marks that row as the current account, and a null field
     * matches any record whose field is also null.
     */
    var nickname: String? = null
    var hsId: String? = null
    var loginInfos: Collection<LoginInfo> = values

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.login_layout_info_list_item, parent, false)
        return LoginInfoHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as LoginInfoHolder).apply {
            // For a collection that is not a List, elementAt iterates to the position, so row
            // order follows the collection's iteration order.
            val loginInfo = loginInfos.elementAt(position)

            logDebugService("$tag loginInfo: ${loginInfo.hsID} , ${loginInfo.nickname} , par: $nickname , $hsId")

            val isSelectInfo = hsId == loginInfo.hsID || nickname == loginInfo.nickname
            badge?.visibility = if (isSelectInfo) View.VISIBLE else View.INVISIBLE

            Glide.with(avatar!!.context).load(loginInfo.headImg).transform(RoundedRectTransformation(avatar?.context, 100)).placeholder(R.drawable.logo).error(R.drawable.logo).into(avatar)
            nameText?.text = loginInfo.nickname
            // Zero means no recorded login, and the time text is then cleared.
            if (loginInfo.loginTime != 0L) {
                timeText?.let {
                    val time = loginInfo.loginTime
                    logDebugService("$tag formatDate $time")
                    // The time is taken as epoch milliseconds and formatted with no year, in the
                    // default locale and time zone, so midnight on 5 January shows as 01/05 00:00.
                    val formatDate: String = SimpleDateFormat("MM/dd HH:mm").format(Date(time))
                    it.text = "上次登录：$formatDate"
                }
            } else {
                timeText?.text = ""
            }

            // The selected row is never marked for deletion, and the same flag stops row taps from
            // reaching onItemClick.
            val hasDeleteState = loginInfo.deleteState && !isSelectInfo
            deleteButton?.visibility = if (hasDeleteState) View.VISIBLE else View.INVISIBLE
            // Listeners are replaced on every bind, so a recycled holder reports its new position.
            deleteButton?.setOnClickListener(ItemClickListener(this@LoginInfoAdapter, position))
            itemView.setOnClickListener(ItemToggleListener(hasDeleteState, this@LoginInfoAdapter, position))
        }
    }

    override fun getItemCount() = loginInfos.size

    inner class LoginInfoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: ImageView? = itemView.findViewById(R.id.accountAvatar)
        val badge: TextView? = itemView.findViewById(R.id.accountBadge)
        val nameText: TextView? = itemView.findViewById(R.id.accountName)
        val timeText: TextView? = itemView.findViewById(R.id.loginTime)
        val deleteButton: ImageView? = itemView.findViewById(R.id.deleteButton)
    }
}
