package app.core;

import app.listener.EmptyMarkerListener;

/**
 * 弹框跳转的接收者: BasePopup.jump 通过 owner 处理运营跳转
 */
public final class JumpAdapter implements EmptyMarkerListener {

    public final SdkWindowManager owner; // 外部类 SdkWindowManager 的引用

    public JumpAdapter(SdkWindowManager owner) {
        this.owner = owner;
    }
}
