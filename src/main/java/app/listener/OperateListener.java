package app.listener;

import app.overlay.LifecycleWindowView;

import com.mivarex.gamecenter.base.bean.OperateJumpBean;

/**
 * 操作回调接口
 */
public interface OperateListener {
    /**
     * 跳转到各操作
     *
     * @param item 操作信息实体
     */
    void onOperateJump(LifecycleWindowView smallView, OperateJumpBean item);

    /**
     * 是否处于加载中
     */
    void onLoadingChanged(boolean isLoading);
}
