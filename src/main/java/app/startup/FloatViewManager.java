package app.startup;

import android.os.Handler;

import java.util.HashMap;

public class FloatViewManager {
    public Handler handler;
    public int resultCode;
    public Runnable closeTask;
    public FloatViewListener listener;
    public Runnable openTask;
    public Runnable syncTask;
    public StatusCache status;
    public Runnable refreshTask;
    public Runnable showTask;
    public Runnable hideTask;
    public Runnable removeTask;
    public boolean initialized;
    /**
     * Per-process entries keyed by pid: PidStatusTask and FloatViewInitTask add them, and
     * ProcessRemovalTask removes them.
     */
    public HashMap<Integer, StatusCache> statusMap;

    /**
     * The argument is ignored; only statusMap is created here.
     */
    public FloatViewManager(PidStatusTask task) {
        this.statusMap = new HashMap<>();
    }

    public static class ManagerHolder {
        public static final FloatViewManager instance = new FloatViewManager(null);
    }

    public interface FloatViewListener {
        void onFloatStatus(int code, int pid);

        void onAdapterStatusChanged(int code, int pid);

        void onModeChanged(int mode, int pid);
    }

    public static class StatusCache {
        /**
         * -1 means no pid has been recorded yet; the status tasks map it to code 1002.
         */
        public int pid = -1;
        public String appId = "";

        public StatusCache() {
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("StatusCache{mPid=").append(this.pid);
            sb.append(", mAppId='").append(this.appId);
            sb.append('\'').append('}');
            return sb.toString();
        }

        public StatusCache(PidStatusTask task) {
        }
    }
}
