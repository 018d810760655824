/*
 * Timer task for a shown rank dialog. It removes the dialog view from RankWindow, clears
 * dismissTask so no pending timer is left referenced, and moves the chain on with skip().
 */
package app.popup3;

/**
 * 超时关闭排行榜弹窗的具体任务类
 */
public final class RankDismissTask implements Runnable {
    public final RankWindow window;
    public final app.popup4.RankWindow rankDialog;

    public RankDismissTask(RankWindow window, app.popup4.RankWindow rankDialog) {
        this.window = window;
        this.rankDialog = rankDialog;
    }

    @Override
    public final void run() {
        RankWindow rankWindow = window;
        rankWindow.removeView(rankDialog);
        rankWindow.dismissTask = null;
        rankWindow.skip();
    }
}
