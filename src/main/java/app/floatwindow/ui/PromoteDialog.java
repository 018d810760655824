/*
 * Centered overlay dialog for an exit promotion, sized as a square of the shorter real screen side
 * and shown with animation style 0. It keeps a PromoteInfo and an ExitWindowCallback. When its
 * content attaches, its two buttons get listeners that finish the exit activity held as that
 * callback, so the callback must be a BsBaseExitActivity. onClose is empty, so closing the dialog
 * alone reports nothing.
 */
package app.floatwindow.ui;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.mivarex.floatwindow.bean.PromoteInfo;
import com.mivarex.gamecenter.sdk.floatwindow.R;

import app.floatwindow.exit.ExitWindowCallback;
import app.overlay.OverlayView;
import app.util.SdkUtils;

public abstract class PromoteDialog extends OverlayView {
    public Context context;
    public ExitWindowCallback callback;
    public PromoteInfo promoteInfo;


    public PromoteDialog(Context context, PromoteInfo promoteInfo, ExitWindowCallback callback) {
        super(context);
        this.context = context;
        this.promoteInfo = promoteInfo;
        this.callback = callback;
    }

    @Override
    public void onClose() {
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getAnimStyle() {
        return 0;
    }

    @Override
    public Point getSize() {
        // The size uses the real screen size: 1080x2400 gives 1080x1080.
        final Point realScreenSize = SdkUtils.getRealScreenSize(getContext());
        final int size = Math.min(realScreenSize.x, realScreenSize.y);
        return new Point(size, size);
    }

    @Override
    public void onContentAttached(View view) {
        // Both buttons must exist in the layout, because there is no null check before the
        // listeners are set.
        final Button buttonNegative = view.findViewById(R.id.button_negative);
        final Button buttonPositive = view.findViewById(R.id.button_positive);
        buttonNegative.setOnClickListener(new ConfirmClickListener(this));
        buttonPositive.setOnClickListener(new CancelClickListener(this));
    }
}
