/*
 * Snaps the float view from its current window position to its stored location along one axis
 * while restoring its alpha from 0.75 to 1. The axis is fixed when the object is built. Clicks are
 * disabled while the 260 ms set runs, and no callback follows.
 */
package app.floatwindow.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.Configuration;
import android.view.animation.PathInterpolator;

import com.mivarex.servicefloatview.view.BsServiceFloatView;

import app.sdk.util.SdkUtils;

public class SnapToSideRunnable implements Runnable {
    /**
     * Set true in portrait, which makes the snap run along x; otherwise it runs along y.
     */
    public boolean isHorizontal;
    public final BsServiceFloatView view;
    public static final String TAG = SnapToSideRunnable.class.getSimpleName();

    public SnapToSideRunnable(BsServiceFloatView view) {
        this.view = view;
        // Orientation is read once here, so a rotation after construction does not change the axis
        // of a later run.
        this.isHorizontal = view.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void run() {
        int builderHalfWidth = view.getWidth() / 2;
        int endX = view.locationX;
        int endY = view.locationY;
        // The start comes from the window layout params and the end from the view's location
        // fields, so a run with equal values produces no movement.
        int currentX = view.getWindowLayoutParams().x;
        int currentY = view.getWindowLayoutParams().y;
        SdkUtils.showFormattedMessage(" currentX: %s , currentY: %s , endX: %s , endY: %s , halfWidth: %s",
                new Object[]{currentX, currentY, endX, endY, builderHalfWidth}, TAG);
        int duration = 260;
        // The axis that does not animate jumps straight to its target. Example in portrait: from
        // (40, 600) to (0, 620), x eases from 40 to 0 while y is 620 from the first frame.
        int suchX = isHorizontal ? endY : endX;
        ValueAnimator translationAnim = isHorizontal ?
                ValueAnimator.ofFloat(currentX, endX).setDuration(duration) :
                ValueAnimator.ofFloat(currentY, endY).setDuration(duration);
        // Runs the reverse of the 1 to 0.75 fade in the slide animations, with the same duration
        // as the movement.
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0.75f, 1f).setDuration(duration);

        translationAnim.setInterpolator(new PathInterpolator(0.42f, 0.0f, 0.17f, 1.0f));
        AnimatorSet set = new AnimatorSet();
        // Movement and fade start together and take the same 260 ms; this interpolator does not
        // overshoot.
        set.play(translationAnim).with(alphaAnim);
        translationAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = Math.round((Float) animation.getAnimatedValue());
                if (isHorizontal) {
                    view.updatePosition(animatedValue, suchX);
                } else {
                    view.updatePosition(suchX, animatedValue);
                }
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
                // Only clickability is restored at the end; unlike the slide animations, nothing
                // further runs.
                view.setClickable(true);
            }

            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {
                view.setClickable(false);
            }
        });
        set.start();
    }
}
