/*
 * Tip bubble window placed beside a target rectangle, given by an anchor point and a size, on the
 * side facing the screen centre. The two arrow images point back at the target. Placement needs
 * the bubble's measured size, so updatePosition runs once in the constructor and again from the
 * first onMeasure that yields a nonzero width. That second run moves the window with setPosition.
 * The arrowOnLeft flag it computes drives the arrow visibility both in onContentAttached and in
 * later position updates.
 */
package app.floatview.menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mivarex.gamecenter.base.bean.BsFloatLayoutParams;
import com.mivarex.servicefloatview.R;

import app.net.http.SystemUtils;
import app.overlay.WindowView;
import app.sdk.util.SdkUtils;

@SuppressLint("ViewConstructor")
public class FloatTipsWindow extends WindowView {
    public final String tag = this.getClass().getSimpleName();
    public TextView tipsView;
    /**
     * Zero means the bubble has not been measured yet; onMeasure uses this to trigger
     * repositioning.
     */
    public int contentWidth = 0;
    /**
     * Recomputed by every updatePosition; onContentAttached reads it to show one arrow.
     */
    public boolean arrowOnLeft = true;

    public final String tipText;
    public final BsFloatLayoutParams screenParams;
    public int anchorX;
    public int anchorY;
    public int targetWidth;
    public int targetHeight;

    public FloatTipsWindow(Context context, Point anchor, Point target, BsFloatLayoutParams floatLayoutParams, String tip) {
        super(context);
        Configuration configuration = context.getResources().getConfiguration();
        configuration.uiMode = Configuration.UI_MODE_NIGHT_NO;

        anchorX = anchor.x;
        anchorY = anchor.y;
        screenParams = floatLayoutParams;
        tipText = tip;
        targetWidth = target.x;
        targetHeight = target.y;

        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;

        // Measured size is still 0 here, so this first placement ignores the bubble's own width
        // and height.
        updatePosition();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.sharkgc_window_float_tips;
    }

    @Override
    public void onContentAttached(View contentView) {
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        contentView.requestFocus();

        tipsView = contentView.findViewById(R.id.float_tips_tv);
        tipsView.setText(tipText);
        contentView.findViewById(R.id.float_tips_iv_left_arrow).setVisibility(arrowOnLeft ? VISIBLE : GONE);
        contentView.findViewById(R.id.float_tips_iv_right_arrow).setVisibility(arrowOnLeft ? GONE : VISIBLE);
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public Point getLocation() {
        return new Point(0, 0);
    }

    @Override
    public Point getSize() {
        return new Point(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @SuppressLint("DefaultLocale")
    public final void updatePosition() {
        int x;
        int y = anchorY;
        // Centres the bubble vertically on the target. With anchorY 400, targetHeight 60 and a
        // bubble 40 high, y becomes 400+10 = 410.
        int centerHeight = (targetHeight - getMeasuredHeight()) / 2;
        y += centerHeight;
        int measuredWidth = getMeasuredWidth();
        contentWidth = measuredWidth;
        // On the right half the bubble goes left of the target, with its arrow on the right. With
        // screen width 1080, anchorX 1000, width 300 and density 1, x is 1000-300-5 = 695.
        if (anchorX > screenParams.screenWidth / 2) {
            x = anchorX - measuredWidth - SystemUtils.dpToPx(getContext(), 5);
            arrowOnLeft = false;
            layoutParams.windowAnimations = R.style.loginBarWindowAnimAlpha;
        } else {
            x = anchorX + targetWidth + SystemUtils.dpToPx(getContext(), 5);
            arrowOnLeft = true;
            layoutParams.windowAnimations = R.style.loginBarWindowAnimAlpha;
        }
        layoutParams.x = x;
        layoutParams.y = y;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // layoutLeft is logged as 1 or 0 from arrowOnLeft.
        SdkUtils.showFormattedMessage("x : %d,y : %d," +
                        "screenWidth : %d,layoutLeft : %d,mLayoutParams.x : %d,mLayoutParams.y : %d,",
                new Object[]{anchorX, y,
                        screenParams.screenWidth, arrowOnLeft ? 1 : 0,
                        layoutParams.x, layoutParams.y},
                tag);
        int arrowLayoutId = R.id.float_tips_iv_left_arrow;
        // Before the content is inflated the arrows are not found and the update is skipped;
        // onContentAttached applies the flag once they exist.
        if (findViewById(arrowLayoutId) != null) {
            findViewById(arrowLayoutId).setVisibility(arrowOnLeft ? VISIBLE : GONE);
            findViewById(R.id.float_tips_iv_right_arrow).setVisibility(arrowOnLeft ? GONE : VISIBLE);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The superclass receives bounds shifted 200 pixels to the right.
        super.onLayout(changed, left + 200, top, right + 200, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs only while contentWidth is 0. updatePosition stores the new nonzero width, so later
        // measures skip repositioning.
        if (contentWidth == 0) {
            contentWidth = getMeasuredWidth();
            updatePosition();
            setPosition(layoutParams.x, layoutParams.y);
        }
    }
}
