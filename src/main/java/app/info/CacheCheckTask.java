/*
 * Runnable that locks the shared device store, returns at once when the store holds no values, and
 * otherwise prints the stack trace of an exception it throws and catches itself.
 */
package app.info;

public class CacheCheckTask implements Runnable {

    public final DeviceInfoStore store;

    public CacheCheckTask(DeviceInfoStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        synchronized (store) {
            if (store.values.isEmpty()) {
                return;
            }
            try {
                throw new NullPointerException();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
