package app.features

import android.animation.ValueAnimator
import android.view.View
import com.mivarex.gamesdkapp.data.AnimatorBean

class SlideAnimatorListener(
    private val window: OriginWindow,
    private val loader: (totalDistance: Float, animationSize: Int) -> Unit,
    private val animatorBeans: ArrayList<AnimatorBean>,
    private val animatorBean: AnimatorBean,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Every frame first checks visibility; a hidden window cancels its animators instead of
        // moving.
        if (window.visibility == View.VISIBLE) {
            loader.invoke(
                animation.animatedValue as Float,
                animatorBeans.size
            )
            // Reaching its end ends this animator and hands the bean list back to runAnimations;
            // the last one, whose curve may pass 1 midway, is left to finish.
            if (animatorBeans.isNotEmpty() && animation.animatedFraction >= 1f) {
                animator.removeAllUpdateListeners()
                animator.cancel()
                window.runAnimations(animatorBeans, loader)
            }
        } else {
            window.cancelAnimators()
        }

    }
}
