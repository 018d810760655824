/*
 * Initializes the SdkWindowManager with the game entry's app id and key. It reuses the manager's
 * own context, and the entry is read only when run, not at construction.
 */
package app.core;

import com.mivarex.gamecenter.sdk.entry.SharkGameEntry;

/** 使用游戏信息初始化 {@link SdkWindowManager} */
public class RegisterTask implements Runnable {

    public final SdkWindowManager manager; // 外部类 SdkWindowManager 的引用
    public final SharkGameEntry entry; // 原生游戏信息

    public RegisterTask(SdkWindowManager manager, SharkGameEntry entry) {
        this.manager = manager;
        this.entry = entry;
    }

    @Override
    public void run() {
        SdkWindowManager mgr = manager;
        // The manager's context is passed back into init, so it must already be set before this
        // task runs.
        mgr.init(mgr.context, entry.getAppId(), entry.getAppKey());
    }
}
