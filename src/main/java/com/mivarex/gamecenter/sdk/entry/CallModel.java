/*
 * Keeps payment result callbacks in a process-wide synchronized map under numeric keys. add
 * registers a callback and returns its key, and pop later takes the callback out of the map and
 * returns it.
 */
package com.mivarex.gamecenter.sdk.entry;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class CallModel implements Serializable {
    private static AtomicLong value = new AtomicLong();
    private static Map<Long, PayResultCallback> map = Collections.synchronizedMap(new HashMap<>());

    /**
     * A null callback gets key 0, which is never issued otherwise: the counter is incremented
     * before use, so the first real key is 1.
     */
    public static long add(com.mivarex.gamecenter.sdk.entry.CallModel.PayResultCallback callback) {
        if (callback == null) {
            return 0;
        }
        long key = value.incrementAndGet();
        map.put(key, callback);
        return key;
    }


    public static boolean isExist(long key) {
        return map.containsKey(key);
    }

    public static com.mivarex.gamecenter.sdk.entry.CallModel.PayResultCallback pop(long key) {
        return map.remove(key);
    }

    public interface PayResultCallback {

        void onSuccess();

        void onFail(int errCode, String msg);

    }
}
