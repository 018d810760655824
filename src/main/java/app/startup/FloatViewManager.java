package app.startup;

import android.os.Handler;

import com.mivarex.gamecenter.base.bean.ProcessInfo;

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

    /**
     * How long a ui-mode check collects pauses and initFloatView calls before ModeResultTask reports.
     */
    public static final long MODE_RESULT_DELAY = 1000L;

    public static FloatViewManager getInstance() {
        return ManagerHolder.instance;
    }

    /**
     * initFloatView from a game's SDK: records the appId for the pid and for a running ui-mode check.
     */
    public void checkSdkAdapterFloatViewAble(String appId, int pid) {
        handler.post(new FloatViewInitTask(this, pid, appId));
        handler.post(new AppIdUpdateTask(this, appId));
    }

    /**
     * A game registered its window callback: its pid gets an entry in statusMap.
     */
    public void checkPidStatus(int pid) {
        handler.post(new PidStatusTask(this, pid));
    }

    /**
     * A game activity paused: a running ui-mode check records the pid.
     */
    public void onActivityPaused(int pid) {
        handler.post(new UiModePauseTask(this, pid));
    }

    /**
     * The system reported a mode change of a process: its statusMap entry is reported and removed.
     */
    public void checkSdkAdapterFloatViewAbleReceiver(ProcessInfo processInfo) {
        handler.post(new ProcessRemovalTask(this, processInfo));
    }

    /**
     * The ui mode changed: a new check starts, and ModeResultTask reports what arrived meanwhile.
     */
    public void onConfigurationChanged() {
        status = new StatusCache();
        handler.postDelayed(new ModeResultTask(this), MODE_RESULT_DELAY);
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
