/*
 * On click, records analytics event 1710022 with icon_url set to other_number for the activity's
 * game entry, then switches to the simple login page.
 */
package app.login

import android.view.View
import app.analytics.AnalyticsUtil
import com.mivarex.gamesdkapp.login.QuickLoginActivitySimple

internal class QuickLoginOtherNumberListener(private val activity: QuickLoginActivitySimple) : View.OnClickListener {

    override fun onClick(view: View) {
        AnalyticsUtil.reportSdkRecordForEntry(1710022L,
            hashMapOf("icon_url" to "other_number"), activity.gameEntry)

        activity.showSimpleLoginPage()
    }

}
