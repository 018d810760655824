/*
 * Stands in for the China Mobile one-key login SDK (com.cmic.sso), which is not served: the
 * parameter bag of one SDK request (the SDK's own class name). Only the members the project calls
 * are here.
 */
package com.cmic.sso.sdk;

import java.util.HashMap;
import java.util.Map;

public class a {
    private final Map<String, Object> values = new HashMap<>();

    public void a(String key, int value) {
        values.put(key, value);
    }

    public int c(String key) {
        Object value = values.get(key);
        return value instanceof Integer ? (Integer) value : -1;
    }
}
