/*
 * Update listener for the slide-out animator that moves the dialog to each animated x value,
 * keeping y at zero.
 */
package app.overlay;

import android.animation.ValueAnimator;

public class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final DraggableDialog dialog;

    public SlideUpdateListener(DraggableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int temp = (int)valueAnimator.getAnimatedValue();
        dialog.moveTo(temp, 0);
    }
}
