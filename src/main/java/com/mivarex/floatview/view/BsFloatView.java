/*
 * Floating overlay view drawn through LayoutView, which keeps its window layout params, position,
 * status and listeners in public fields that other code sets. When its content view attaches, it
 * wires the touch and click listeners and finds the badge and switch images. Its edges are read
 * from layoutParams2 plus its measured size.
 */
package com.mivarex.floatview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import app.sdk.util2.SdkLogger;

import com.mivarex.gamecenter.base.bean.BsFloatLayoutParams;

import app.floatview.listener.ClickListener;
import app.floatview.listener.FloatViewCallback;
import app.floatview.listener.TouchListener;
import app.net.http.SystemUtils;
import app.overlay.LayoutView;
import app.util.SdkUtils;
import app.main.floatview.FloatClickTask;
import app.main.floatview.FloatManager;

@SuppressLint({"ViewConstructor"})
public class BsFloatView extends LayoutView {

    // Of these values, this class reads only DISABLE, in onConfigurationChanged.
    public enum STATUS {
        NORMAL, DISABLE, LEFT_HIDE, RIGHT_HIDE, TOP_HIDE, GO_LAST_POSITION
    }

    public BsFloatLayoutParams bsFloatLayoutParams;
    public ImageView originBadgeImage;
    public ImageView switchImage;
    public WindowManager.LayoutParams layoutParams2;
    public int locationX;
    public int locationY;
    public Point startPoint;
    public Point endPoint;
    public String imageUrl;
    public STATUS status;

    public TouchListener touchListener;
    public ClickListener clickListener;
    public FloatViewCallback statusListener;

    public BsFloatView(Context context) {
        super(context);
    }

    // Chooses the expand image when isSwitchOn is true and the collapse image otherwise, each
    // looked up by mipmap name.
    private void setCheckImageResource(boolean isSwitchOn) {
        int id = SdkUtils.getMipmapId(getContext(), isSwitchOn ? "sharkgc_bs_window_expand" : "sharkgc_bs_window_collapse");
        switchImage.setImageResource(id);
    }

    @Override
    public void onContentAttached(View view) {
        originBadgeImage = (ImageView) view.findViewById(SdkUtils.getIdId(getContext(), "iv_origin_badge"));
        // touchListener, clickListener and imageUrl are read here, so they must be set before the
        // content attaches; a null imageUrl throws at the isEmpty check.
        view.setOnTouchListener(touchListener);
        view.setOnClickListener(clickListener);
        switchImage = (ImageView) view.findViewById(SdkUtils.getIdId(getContext(), "image_switch_origin"));
        // With a non-empty imageUrl only a debug line is logged and the switch image is left
        // unchanged; otherwise it shows the collapse image.
        if (!imageUrl.isEmpty()) {
            SdkLogger.debug("BaFloatView".concat(" load img from server"));
        } else {
            int id = SdkUtils.getMipmapId(getContext(), "sharkgc_bs_window_collapse");
            switchImage.setImageResource(id);
        }
    }

    public BsFloatLayoutParams getBsFloatLayoutParams() {
        return bsFloatLayoutParams;
    }

    public Point getEndPoint() {
        return endPoint;
    }

    public int getFloatViewBottom() {
        // layoutParams2 must be set before any edge getter is called; for example y 200 and height
        // 138 give a bottom of 338.
        return layoutParams2.y + getHeight();
    }

    public int getFloatViewLeft() {
        return layoutParams2.x;
    }

    public int getFloatViewRight() {
        return layoutParams2.x + getWidth();
    }

    public int getFloatViewTop() {
        return layoutParams2.y;
    }

    @Override
    public int getGravity() {
        return 0;
    }

    @Override
    public Point getLocation() {
        return new Point(this.locationX, this.locationY);
    }

    @Override
    public Point getSize() {
        // A square of 46 dp on each side, converted to pixels by SystemUtils.dpToPx for the
        // current context.
        return new Point(SystemUtils.dpToPx(getContext(), 46.0F), SystemUtils.dpToPx(getContext(), 46.0F));
    }

    public Point getStartPoint() {
        return startPoint;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FloatManager fragmentManager = FloatManager.getInstance();
        // Acts on the FloatManager singleton's floatView, not necessarily on this instance; when
        // that view's status is DISABLE, a new FloatClickTask replaces hideTask.
        BsFloatView floatView = fragmentManager.floatView;
        if (STATUS.DISABLE == floatView.status) {
            fragmentManager.hideTask = new FloatClickTask(fragmentManager);
        }
        floatView.clearAnimation();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Moved to the top of its parent after every layout pass so that siblings do not cover it.
        this.bringToFront();
    }

    public void setFloatViewStatusListener(FloatViewCallback callback) {
        statusListener = callback;
    }
}
