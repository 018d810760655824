/*
 * Keeps the exit-promotion fetch off the calling thread: run only submits a FetchPromoteTask with
 * the same owner, pid and SDK version code to the shared pool, and returns without waiting.
 */
package app.core;

import app.net.http.ThreadPoolUtil;

// 在线程池中执行 FetchPromoteTask
public final class DispatchTask implements Runnable {

    public final SdkWindowManager owner; // 外部类 SdkWindowManager 对象的引用
    public final int pid;
    public final long sdkVersionCode;

    public DispatchTask(SdkWindowManager owner, int pid, long sdkVersionCode) {
        this.owner = owner;
        this.pid = pid;
        this.sdkVersionCode = sdkVersionCode;
    }

    @Override
    public void run() {
        ThreadPoolUtil.getExecutor().submit(new FetchPromoteTask(owner, pid, sdkVersionCode));
    }
}
