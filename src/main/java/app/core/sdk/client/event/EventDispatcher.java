/*
 * Singleton, created lazily through DispatcherHolder, that forwards events to one replaceable
 * listener; with no listener set, events are dropped.
 */
package app.core.sdk.client.event;

import java.util.HashMap;
import java.util.Map;

public class EventDispatcher implements EventListener {
    public EventListener listener;

    public static class DispatcherHolder {
        public static final EventDispatcher instance = new EventDispatcher();
    }

    @Override
    public void onEvent(long eventId, Map<String, Object> data) {
        if (this.listener != null) {
            this.listener.onEvent(eventId, data);
        }
    }

    /**
     * Same forwarding as onEvent, for callers holding a HashMap result.
     */
    public void dispatch(long eventId, HashMap<String, Object> result) {
        if (this.listener != null) {
            this.listener.onEvent(eventId, result);
        }
    }
}
