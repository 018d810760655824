/*
 * Forwards an event id and its info string to the analytics agent bound to the application.
 */
package app.analytics

import app.permission.AppGlobals
import com.mivarex.analyticssdk.BsEventAgent

object EventTracker {

	@JvmStatic
	fun trackEvent(eventId: Long, info: String) {
		BsEventAgent.getInstance(AppGlobals.application).onEvent(eventId, info)
	}
}
