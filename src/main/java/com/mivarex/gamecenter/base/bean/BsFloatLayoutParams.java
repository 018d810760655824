/*
 * Mutable holder of screen and float window geometry: screen and float sizes, status bar and
 * navigation bar state and heights, notch rectangles and a full-screen flag. Every field is public
 * and written directly, and toString lists them all for logging.
 */
package com.mivarex.gamecenter.base.bean;

import android.graphics.Rect;

import app.sdk.util.SdkUtils;

import java.util.List;

public final class BsFloatLayoutParams {

    public int screenWidth;
    public int screenHeight;
    public int floatWidth;
    public int floatHeight;

    public boolean isHideNav;
    public boolean isNotchScreen;
    public boolean hasStatusBar;
    public int statusBarHeight;
    public int navigationBarHeight;

    /**
     * May be null or empty; toString prints a null list as null.
     */
    public List<Rect> notchRectList;

    public boolean fullScreen;

    @Override
    public String toString() {
        final StringBuilder double_single =
                SdkUtils.newBuilderFromString("BsFloatLayoutParams{");
        double_single.append("screenWidth=").append(screenWidth);
        double_single.append(", screenHeight=").append(screenHeight);
        double_single.append(", floatWidth=").append(floatWidth);
        double_single.append(", floatHeight=").append(floatHeight);
        double_single.append(", isHideNav=").append(isHideNav);
        double_single.append(", isNotchScreen=").append(isNotchScreen);
        double_single.append(", hasStatusBar=").append(hasStatusBar);
        double_single.append(", statusBarHeight=").append(statusBarHeight);
        double_single.append(", navigationBarHeight=").append(navigationBarHeight);
        double_single.append(", notchRectList=").append(notchRectList);
        double_single.append(", fullScreen=");
        // fullScreen and the closing brace are passed to SdkUtils.appendBoolChar, whose return
        // value is the result.
        return SdkUtils.appendBoolChar(double_single, fullScreen, '}');
    }
}
