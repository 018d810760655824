/*
 * Clears the shared static snap-back animator when its animation ends. The dialog argument is not
 * kept.
 */
package app.overlay;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class SnapBackEndListener extends AnimatorListenerAdapter {

    public SnapBackEndListener(DraggableDialog dialog){
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        DraggableDialog.snapBackAnimator = null;
    }
}
