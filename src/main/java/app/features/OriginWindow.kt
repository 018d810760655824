/*
 * A draggable floating ball that reports position changes to its host through mCallback event
 * codes. A move past a 10 px slop sends 1002 with the new top-left. Releasing a drag stores
 * posX/posY, sends 1008 and schedules an auto-hide. A tap sends 1001, or, when isExpanded, slides
 * the ball by radius and scales it back to full size. A Handler posts EdgeSnapRunnable after 3
 * idle seconds; touch-down, hiding and rotation clear it. runAnimations starts one AnimatorBean
 * and passes the rest to SlideAnimatorListener, and every started animator is cancelled on detach.
 */
package app.features

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import app.analytics.getScreenWidth
import app.util.SdkUtils.getScreenWidth
import app.base.PopupView
import com.mivarex.gamesdkapp.data.AnimatorBean
import com.mivarex.gamesdkapp.data.WindowUpdateInfo
import com.mivarex.gamesdkapp.major.R
import com.blankj.utilcode.util.SPUtils
import kotlin.math.abs
import kotlin.math.min

class OriginWindow(mContext: Context) : PopupView(mContext) {
    /**
     * This starting top-left is 300 px in from the right edge; onViewCreated recomputes it with
     * the view's context.
     */
    var posX = getScreenWidth(mContext) - 300f
    var posY = 300f
    val windowSize = 300
    var isExpanded = false
    /**
     * 0 means not yet measured. onLayout sets it to half the width, so a 120 px ball gets 60, and
     * touch offsets subtract it to centre the ball under the finger.
     */
    var radius = 0
    private val autoHideDelay = 3 * 1000L
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this view.
     */
    private val handler = Handler()
    private val animators = arrayListOf<ValueAnimator>()
    private val tag = "OriginWindow"

    /**
     * Setting true shows the collapse icon and schedules a hide. Setting false swaps the icon
     * only, leaves any pending snap posted, and makes drags be ignored in onTouchEvent.
     */
    var moveStatus = true
        set(status) {
            field = status
            if (status) {
                findViewById<ImageView>(R.id.image_origin).setImageResource(R.mipmap.bs_window_collapse)
                scheduleHide()
            } else {
                findViewById<ImageView>(R.id.image_origin).setImageResource(R.mipmap.bs_window_expand)
            }
        }

    var touchDownX = 0
    var touchDownY = 0

    var lastX = 0
    var lastY = 0

    override fun onHidden() {
        // removeCallbacksAndMessages(null) empties this handler's whole queue, dropping every
        // pending snap.
        handler.removeCallbacksAndMessages(null)
    }

    override fun initView() {
        Log.d(tag, "initWindow")
    }

    override fun getLayoutId(): Int? {
        Log.d(tag, "layoutId")
        return R.layout.window_origin
    }

    override fun onViewCreated(view: View) {
        Log.d(tag, "loadedView")
        posX = getScreenWidth(context) - 300f
        posY = 300f
        Log.d(tag, "init: ${posX.toInt()} , ${posY.toInt()}")
        showAt(Point(posX.toInt(), posY.toInt()))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops update listeners from sending position events after the view has
        // left the window.
        cancelAnimators()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // This runs on the first layout with a non-zero width. A zero-width layout leaves radius
        // at 0, so the next layout repeats both steps, including another snap post.
        if (radius == DEFAULT_STATE) {
            radius = (this.width / 2)
            handler.postDelayed(EdgeSnapRunnable(this, 0), autoHideDelay)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        alpha = 1.0f
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // A new touch cancels any pending edge snap so the ball cannot move while held.
                handler.removeCallbacksAndMessages(null)
                touchDownX = event.rawX.toInt()
                touchDownY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!moveStatus) return false
                // Either axis moving more than 10 px counts as a drag: a touch-down at (100,100)
                // followed by a move to (105,112) qualifies because y moved 12.
                if (abs(event.rawX - touchDownX) > 10.0f || abs(event.rawY - touchDownY) > 10.0f) {
                    lastX = event.rawX.toInt() - radius
                    lastY = event.rawY.toInt() - radius
                    val info = WindowUpdateInfo(Point(lastX, lastY), radius)
                    mCallback?.onWindowEvent(1002, info)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (abs(event.rawX - touchDownX) > 10.0f || abs(event.rawY - touchDownY) > 10.0f) {
                    if (moveStatus) {
                        // The stored position is the top-left, finger minus radius, matching what
                        // the 1002 events reported during the drag.
                        posX = event.rawX - radius
                        posY = event.rawY - radius
                        mCallback?.onWindowEvent(1008, null)
                        scheduleHide()
                    }
                } else {
                    if (isExpanded) {
                        val resetFlag = ResetFlagRunnable(this)
                        // A ball sticking out past the left edge slides right by radius, any other
                        // slides left. With radius 60, posX -60 ends at 0 and posX 1020 ends at
                        // 960.
                        val animEndX = if (posX < 0) posX + radius * 1.0f else posX - radius * 1.0f
                        runAnimations(arrayListOf(
                                AnimatorBean(200, posX, animEndX, true, 0.133f, 0.0f, 0.3f, 1.0f)
                        ), { value, _ ->
                            posX = value
                            mCallback?.onWindowEvent(1002, WindowUpdateInfo(Point(value.toInt(), posY.toInt()), radius))
                            if (value == animEndX) resetFlag.run()
                        })

                        // This scale animation runs at the same time as the slide above, growing
                        // the ball from 0.75 back to full size.
                        runAnimations(arrayListOf(
                                AnimatorBean(200, 0.75f, 1.0f)
                        ), { value, _ ->
                            scaleX = value
                            scaleY = value
                        })
                    } else {
                        mCallback?.onWindowEvent(1001, null)
                    }
                }
            }
        }
        return true
    }

    fun runAnimations(animators: ArrayList<AnimatorBean>, action: Function2<in Float, in Int, Unit>) {
        val list: ArrayList<AnimatorBean> = animators
        // An empty list ends a chain.
        if (list.size <= 0) return
        // removeAt mutates the caller's list, and the remainder goes to the listener to continue
        // the chain; both callers pass a fresh list.
        val values = list.removeAt(0)
        val it = values
        val anim = ValueAnimator.ofFloat(it.fromDelta, it.toDelta).setDuration(it.t)
        // Every animator is kept until cancelAnimators, so it can be stopped on detach.
        this.animators.add(anim)
        if (it.useInterpolator) {
            anim.interpolator = PathInterpolator(it.controlX1, it.controlY1, it.controlX2, it.controlY2)
        }
        anim.addUpdateListener(SlideAnimatorListener(this, action, list, it, anim))
        anim.start()
    }

    fun cancelAnimators() {
        animators.forEach {
            // isStarted also covers animators that are still in their start delay.
            if (it.isRunning || it.isStarted) {
                it.cancel()
            }
        }
        animators.clear()
    }

    fun saveLastPosition(x: Float, y: Float) {
        SPUtils.getInstance().put("sp_origin_last_x", x)
        SPUtils.getInstance().put("sp_origin_last_y", y)
        SPUtils.getInstance().put("sp_origin_last_screen_orientation", isPortrait())
    }

    // update with sdk direction
    fun updateBadge(boolean: Boolean, atSide: Int?) {
        // INVISIBLE rather than GONE keeps the badge's space in the layout.
        mView?.findViewById<ImageView>(R.id.iv_badge)
                ?.visibility = if (boolean) View.VISIBLE else View.INVISIBLE

        // 根据方位，放置不同位置的小红点消息提示，小于0表征着屏幕左方，大于0表征屏幕右方
        atSide?.let {
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            // A positive atSide puts the badge on the ball's left and anything else, zero
            // included, on its right.
            lp.gravity = if (it > 0) Gravity.LEFT else Gravity.RIGHT
            mView?.findViewById<ImageView>(R.id.iv_badge)
                    ?.layoutParams = lp
        }
    }

    /**
     * Each call posts another EdgeSnapRunnable without removing earlier ones. rotate clears the
     * handler before calling this, and ACTION_DOWN clears it too.
     */
    fun scheduleHide(mode: Int = -1) {
        handler.postDelayed(EdgeSnapRunnable(this, mode), autoHideDelay)
    }

    /**
     * Keeps the ball on screen after a rotation: a docked ball moves to the new side edge, a free
     * one is snapped again. The new position is sent as event 1015.
     */
    fun rotate() {
        if (!isShown) {
            // While hidden, a pending snap is dropped only if the ball is not already docked.
            if (!isExpanded) {
                handler.removeCallbacksAndMessages(null)
            }
            return
        }
        var x: Int
        val y: Int
        // In portrait x is clamped so the whole ball fits the narrower width; in landscape y is.
        if (isPortrait()) {
            // With screenWidth 1080 and radius 60, a posX of 1500 is clamped to 960.
            x = min(posX.toInt(), screenWidth - radius * 2)
            y = posY.toInt()
        } else {
            x = posX.toInt()
            // windowSize, not the diameter, bounds y here: with screenHeight 1080 a posY of 900
            // becomes 780.
            y = min(posY.toInt(), screenHeight - windowSize)
        }
        if (isExpanded) {
            // A ball docked on the right goes to the new right edge; a left-docked ball keeps x.
            if (x > 0) {
                // Placing x at screenWidth - radius leaves half the ball visible, for example 1020
                // on a 1080-wide screen.
                x = screenWidth - radius
            }
        } else {
            // A free ball drops its old snap and gets a new one only while moving is enabled.
            handler.removeCallbacksAndMessages(null)
            if (moveStatus) scheduleHide()
        }
        posX = x.toFloat()
        posY = y.toFloat()
        saveLastPosition(posX, posY)
        mCallback?.onWindowEvent(1015, WindowUpdateInfo(Point(x, y), radius))
    }

    companion object {
        /**
         * Marks radius as not yet measured.
         */
        private const val DEFAULT_STATE = 0
    }
}
