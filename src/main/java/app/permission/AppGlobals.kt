/*
 * Holds process-wide mutable state in a singleton. Reading application before it is assigned
 * throws UninitializedPropertyAccessException.
 */
package app.permission

import android.app.Application
import com.mivarex.gamesdkapp.BSUserInfo
import com.mivarex.gamesdkapp.data.UserInfo
import com.mivarex.gamesdkapp.data.UserProfile

object AppGlobals {
    lateinit var application: Application
    var activityCount:Int = 0
    var uiMode: Int = 0
    var userInfo: UserInfo? = null
    var userProfile: UserProfile? = null
    var channelName: String = ""
    var bsUserInfo: BSUserInfo? = null
}
