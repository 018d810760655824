/*
 * Click handler that forwards any click on its view to the owning MineWindow's listener as
 * onHeadClick(8).
 */
package app.bookinfo.ui;

import android.view.View;

public final class ViewHideListener implements View.OnClickListener {
    public final MineWindow owner;

    public final void onClick(View view) {
        MineWindow mineWindow = owner;
        mineWindow.listener.onHeadClick(8);
    }

    public ViewHideListener(MineWindow owner) {
        this.owner = owner;
    }
}
