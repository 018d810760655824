/*
 * Receiver of events identified by a numeric id, with keyed data.
 */
package app.core.sdk.client.event;

import java.util.Map;

public interface EventListener {
    void onEvent(long eventId, Map<String, Object> dataMap);
}
