/*
 * Single-method callback for drawing a float view's hide image.
 */
package floatview.touch;

/**
 * 设置隐藏状态下图标的回调接口
 */
public interface HideImageCallback {
    void applyHideImage();
}
