/*
 * Callbacks for a floating view's show, hide, drag start and end, and bounds changes.
 */
package app.floatview.listener;

public interface FloatViewCallback {
    void onShow();
    void onHide();
    void onDragStart();
    void onDragEnd();
    void onBoundsChanged(int left, int top, int right, int bottom);

}
