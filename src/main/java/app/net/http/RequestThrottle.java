/*
 * Static gate that grants a call only 1000 ms after the last grant; e.g. granted at 5000, denied
 * at 5999, granted at 6000.
 */
package app.net.http;

public class RequestThrottle {
    public static long lastRequestTime;

    public static boolean tryAcquire() {
        long now = System.currentTimeMillis();
        if (now - lastRequestTime < 1000) {
            return false;
        }
        lastRequestTime = now;
        return true;
    }
}
