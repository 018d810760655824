package app.core;

import app.listener.ViewStateListener;

// 包含了 SdkWindowManager 的引用
public class ManagerHolder implements ViewStateListener {
    /**
     * This gives listeners set on FloatViewManager a way back to the SdkWindowManager.
     * CallbackWrapper reaches the manager through this field.
     */
    public final SdkWindowManager manager; // 外部类 SdkWindowManager 对象的引用

    public ManagerHolder(SdkWindowManager manager) {
        this.manager = manager;
    }
}
