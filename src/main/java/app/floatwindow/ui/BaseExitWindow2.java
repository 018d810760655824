/*
 * Base for overlay windows pinned to the bottom-left corner that report their closing to an
 * optional lifecycle listener. When content is attached, it notifies the listener and then wires
 * back and close controls. These set exitRequested to true or false before closing, and the
 * hardware back key does the same as the back control. onClose passes that flag and resultCode to
 * the listener, so a subclass must set resultCode before the window closes.
 */
package app.floatwindow.ui;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivarex.gamecenter.sdk.floatwindow.R;

import app.listener.ItemCallback;
import app.overlay.OverlayView;
import app.util.SdkUtils;

public abstract class BaseExitWindow2 extends OverlayView {

    /**
     * Reported in onClose; it stays 0 unless a subclass changes it.
     */
    public int resultCode = 0;

    public ItemCallback<OverlayView> lifeCycleListener;

    public boolean exitRequested = false;
    public ImageView closeImage;

    public BaseExitWindow2(Context context) {
        super(context);
    }

    public void setBaseBottomWindowLifeCycle(ItemCallback<OverlayView> callback) {
        this.lifeCycleListener = callback;
    }

    @Override
    public void onClose() {
        if (null != lifeCycleListener) {
            lifeCycleListener.onItemResult(this, exitRequested, resultCode);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        SdkUtils.logInfoFloatWindow(logTag + String.format("keyCode: %s", event.getKeyCode()));
        // Any back key event is consumed here, so it never reaches the default key handling.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            exitRequested = true;
            close();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public abstract String getTitle();

    @Override
    public void onContentAttached(View view) {
        if (null != lifeCycleListener) {
            // The listener hears about the attach before any control is wired.
            lifeCycleListener.onItemUpdate(this, 1);
        }
        ImageView backImage = view.findViewById(R.id.img_back);
        closeImage = view.findViewById(R.id.img_close);
        TextView titleText = view.findViewById(R.id.tv_title);

        // Each view is optional: a layout without a back, close or title view is skipped without
        // error.
        if (null != backImage)
            backImage.setOnClickListener(new BackClickListener(this));
        if (null != closeImage) {
            closeImage.setOnClickListener(new CloseClickListener(this));
        }
        if (null != titleText) {
            final String title = getTitle();
            // An empty or null title leaves the layout's own text in place.
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
        }
    }


    @Override
    public int getAnimStyle() {
        return R.style.prizeWindowAnimLeft;
    }

    @Override
    public Point getSize() {
        // The window is a square sized by the shorter screen side: a 1080x2400 screen gives
        // 1080x1080.
        int size = Math.min(SdkUtils.getRealScreenHeight(getContext()), SdkUtils.getRealScreenWidth(getContext()));
        return new Point(size, size);
    }

    @Override
    public int getGravity() {
        return Gravity.START | Gravity.BOTTOM;
    }
}
