package app.core;

import app.listener.ItemCallback;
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

    // 菜单项点击: 通过 SdkWindowManager 打开对应窗口, 窗口关闭时由 CallbackWrapper 处理后续动作
    @Override
    public void onItemClick(int type, String name, String url, ItemCallback callback) {
        manager.openWindow(type, name, url, new CallbackWrapper(this, callback));
    }
}
