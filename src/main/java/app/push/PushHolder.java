package app.push;

import app.push.model.PushData;

/**
 * 推送消息
 */
public class PushHolder {
    /**
     * Null until a push payload has been assigned.
     */
    public PushData data;
}
