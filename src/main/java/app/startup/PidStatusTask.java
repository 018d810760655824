/*
 * Runnable, posted by checkPidStatus, that makes sure statusMap has an entry for the pid with its
 * pid field set.
 */
package app.startup;

public class PidStatusTask implements Runnable {
    public final FloatViewManager owner;
    public final int pid;

    public PidStatusTask(FloatViewManager floatViewManager, int pid) {
        this.owner = floatViewManager;
        this.pid = pid;
    }

    @Override
    public void run() {
        // An entry made earlier by FloatViewInitTask still has pid -1; setting it here turns a
        // later removal report from 1002 into 1003 or 1004.
        if (this.owner.statusMap.get(this.pid) != null) {
            ((FloatViewManager.StatusCache) this.owner.statusMap.get(this.pid)).pid = this.pid;
            return;
        }
        FloatViewManager.StatusCache statusCache = new FloatViewManager.StatusCache();
        statusCache.pid = this.pid;
        this.owner.statusMap.put(statusCache.pid, statusCache);
    }
}
