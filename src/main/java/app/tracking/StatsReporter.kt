/*
 * Forwards each SDK event with its ID and attribute map to AnalyticsUtil.reportSdkRecord, and
 * drops events whose map is null.
 */
package app.tracking

import app.analytics.AnalyticsUtil
import app.core.sdk.client.event.EventListener

class StatsReporter : EventListener {
    override fun onEvent(eventId: Long, map: Map<String, Any>?) {
        map?.let {
            AnalyticsUtil.reportSdkRecord(eventId, it as HashMap<String, Any?>)
        }
    }
}
