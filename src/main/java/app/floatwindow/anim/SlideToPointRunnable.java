/*
 * Mirrors the edge slide on the other axis: the float view moves in a straight line toward a left
 * or right target x while fading to 0.75 alpha, then pulls back by half its width. The line
 * through the start point and (target x, endY) is y = f*x + b1, so each animated x gives a y.
 * Clicks are off during the set, and when it ends they return and the optional HideImageCallback
 * runs.
 */
package app.floatwindow.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.PathInterpolator;

import com.mivarex.servicefloatview.view.BsServiceFloatView;

import app.sdk.util.SdkUtils;
import floatview.touch.HideImageCallback;

public class SlideToPointRunnable implements Runnable {
    public final BsServiceFloatView view;
    public HideImageCallback callback;
    public static final String TAG = SlideToPointRunnable.class.getSimpleName();

    public SlideToPointRunnable(BsServiceFloatView view, HideImageCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        int builderHalfWidth = view.getWidth() / 2;
        int currentX = view.getStartPoint().x;
        int currentY = view.getStartPoint().y;
        int endX = view.getEndPoint().x;
        int endY = view.getEndPoint().y;
        //左右边
        int tempEndX1 = endX > 0 ? endX : -view.getWidth();
        // A positive endX is used as is; otherwise the view goes one full width left of zero. With
        // width 100 and endX 0, the phases end at -100 and then -50.
        int tempEndX2 = endX > 0 ? tempEndX1 - builderHalfWidth : -builderHalfWidth;
        //根据 y = f(x) * x + b1 求y
        float f = currentX == tempEndX1 ? 0f : (currentY - endY) / (float) (currentX - tempEndX1);
        // Example: start (300, 500), endX 0, endY 200, width 100 gives f = 300 / 400 = 0.75 and b1
        // = 500 - 225 = 275. At x = -100 this yields y = 200, which is endY. When the start x
        // equals the target, f is 0 and y stays at currentY.
        float b1 = currentY - f * currentX;
        SdkUtils.showFormattedMessage(" currentX: %s , currentY: %s , endX: %s , endY: %s , halfWidth: %s",
                new Object[]{currentX, currentY, endX, endY, builderHalfWidth}, TAG);
        // Alpha runs 330 ms against 260 ms of movement, so the fade outlasts the first phase.
        ValueAnimator translationAnim = ValueAnimator.ofFloat(currentX, tempEndX1).setDuration(260L);
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(1f, 0.75f).setDuration(330);
        ValueAnimator edgeAnim = ValueAnimator.ofFloat(tempEndX1, tempEndX2).setDuration(260);
        translationAnim.setInterpolator(new PathInterpolator(0.69f, 1.53f, 0.41f, 1.0f));
        edgeAnim.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.25f, 2.35f));
        AnimatorSet set = new AnimatorSet();
        // The fade runs alongside the first movement, and the half-width pull-back starts only
        // after that movement ends.
        set.play(translationAnim).with(alphaAnim).before(edgeAnim);
        translationAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // y is truncated toward zero by the int cast while x is rounded, so the two can
                // differ by one pixel in how they settle.
                float x = (Float) animation.getAnimatedValue();
                //根据 y = f(x) * x + b1 求y
                int y = (int) (f * x + b1);
                view.updatePosition(Math.round(x), y);
            }
        });
        edgeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (Float) animation.getAnimatedValue();
                // In the pull-back only x changes; y stays at the view's current locationY.
                view.updatePosition(Math.round(x), view.locationY);
            }
        });
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                view.setAlpha(alpha);
            }
        });
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // Runs once all animations in the set, including the longer fade, have ended.
                view.setClickable(true);
                if (null != callback) {
                    callback.applyHideImage();
                }
            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                // The view ignores taps while either phase is running.
                view.setClickable(false);
            }
        });
        set.start();
    }
}
