/*
 * Moves the float view in a straight line from its start point toward a top or bottom target y
 * while fading it to 0.75 alpha. It then pulls the view back by half its width. The line through
 * the start point and the target is written as y = a1*x + b1, so each animated y gives an x.
 * Clicks are off for the whole set, and at the end they return and the optional HideImageCallback
 * fires.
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

public class SlideToEdgeRunnable implements Runnable {
    public final BsServiceFloatView view;
    public HideImageCallback callback;
    public static final String TAG = SlideToEdgeRunnable.class.getSimpleName();

    public SlideToEdgeRunnable(BsServiceFloatView view, HideImageCallback callback) {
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
        float a1;
        float b1;
        // 上下边
        int tempEndY1 = endY > 0 ? endY : -view.getWidth();
        // A positive endY is used as is; otherwise the view goes one full width above zero. Both
        // second-phase targets sit half a width back. With width 100: endY 0 gives -100 then -50,
        // and endY 1800 gives 1800 then 1750.
        int tempEndY2 = endY > 0 ? tempEndY1 - builderHalfWidth : -builderHalfWidth;
        //根据 x = (y-b1)/a1 求x
        float fraction = (currentX - endX) != 0 ? ((float) (currentY - tempEndY1) / (currentX - endX)) : 0;
        // Example: start (300, 500), endX 0, width 100, endY 0 gives slope 600 / 300 = 2 and b1 =
        // 500 - 600 = -100. At y = -100 this yields x = 0, which is endX. If the start and end x
        // are equal, the slope is 0.
        a1 = fraction;
        b1 = currentY - currentX * a1;

        SdkUtils.showFormattedMessage(" currentX: %s , currentY: %s , endX: %s , endY: %s , \n halfWidth: %s , tempEnd1Y: %s , tempEnd2Y: %s , a1: %s , b1: %s ",
                new Object[]{currentX, currentY, endX, endY, builderHalfWidth, tempEndY1, tempEndY2, a1, b1}, TAG);
        // Alpha runs 330 ms against 260 ms of movement, so it is still fading when the second
        // phase begins.
        ValueAnimator translationAnim = ValueAnimator.ofFloat(currentY, tempEndY1).setDuration(260L);
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(1f, 0.75f).setDuration(330);
        ValueAnimator edgeAnim = ValueAnimator.ofFloat(tempEndY1, tempEndY2).setDuration(260);
        // Control points with y above 1 make each phase overshoot its target before settling.
        translationAnim.setInterpolator(new PathInterpolator(0.69f, 1.53f, 0.41f, 1.0f));
        edgeAnim.setInterpolator(new PathInterpolator(0.3f, 0.0f, 0.25f, 2.35f));
        AnimatorSet set = new AnimatorSet();
        // The second phase starts only after the first movement finishes; the fade starts with the
        // first movement.
        set.play(translationAnim).with(alphaAnim).before(edgeAnim);
        float finalFraction = fraction;
        float finalB = b1;
        translationAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // A zero slope means the start and end x are equal, so x is held at endX instead
                // of dividing by zero.
                float y = (Float) animation.getAnimatedValue();
                //根据 x = (y-b1)/fraction 求x
                int x = finalFraction == 0 ? endX : (int) ((y - finalB) / finalFraction);
                view.updatePosition(x, Math.round(y));
            }
        });
        edgeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float y = (Float) animation.getAnimatedValue();
                // In this phase only y changes; x stays at the view's current locationX.
                view.updatePosition(view.locationX, Math.round(y));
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
                // Fires after every animation in the set ends, including the longer fade.
                view.setClickable(true);
                if (null != callback) {
                    callback.applyHideImage();
                }
            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                // Clicks stay disabled for both phases so a tap cannot interrupt the slide.
                view.setClickable(false);
            }
        });
        set.start();
    }
}
