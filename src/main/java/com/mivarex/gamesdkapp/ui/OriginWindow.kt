/*
 * Drives a floating round button that can be dragged, that slides half off the nearest side edge
 * three seconds after it is released, and that a tap pulls back onto the screen. It does not move
 * itself: every position change goes out through mCallback as an event code with a
 * WindowUpdateInfo. mCurrentX/mCurrentY, mIsSide and mRadius are shared by touch handling, goSide,
 * showOrigin and screenRotate. The edge position is stored through SPUtils so the first goSide
 * after layout can restore it. Delayed moves are posted on mHandler and cancelled on touch down,
 * rotation and destroy, while animatorLoader chains the animation segments.
 */
package com.mivarex.gamesdkapp.ui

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

import com.mivarex.gamesdkapp.R
import com.mivarex.gamesdkapp.base.BaseWindow
import com.mivarex.gamesdkapp.data.AnimatorBean
import com.mivarex.gamesdkapp.data.WindowUpdateInfo
import com.mivarex.gamesdkapp.util.screenWidth
import com.blankj.utilcode.util.SPUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class OriginWindow(private val mContext: Context) : BaseWindow(mContext) {

    private var mStartX = 0
    private var mStartY = 0
    private var mLastStopX = 0
    private var mLastStopY = 0
    /**
     * Delay in milliseconds before a posted goSide runs.
     */
    private val mGoSideTime: Long = 3000
    private val mHandler = Handler()
    /**
     * Set when goSide finishes placing the button at an edge; only a tap that pulls it back out
     * clears it.
     */
    private var mIsSide = false
    /**
     * Half the view width, so placing the left coordinate at screenWidth - mRadius leaves half the
     * button off screen.
     */
    private var mRadius: Int = 0
    private var mCurrentX = (screenWidth - 300).toFloat()
    private var mCurrentY = 300f
    /**
     * Pixel margin that goSide keeps from the top and bottom of the screen.
     */
    private val mMinY = 300
    /**
     * Holds every animator started by animatorLoader so destroyAnimator can cancel them all
     * together.
     */
    private val valueAnimators = ArrayList<ValueAnimator>()
    private val TAG = "OriginWindow"

    override fun initWindow() {
        Log.d(TAG, "initWindow")
    }

    override fun layoutId(): Int? {
        Log.d(TAG, "layoutId")
        return R.layout.window_origin
    }

    override fun loadedView(view: View) {
        Log.d(TAG, "loadedView")
        init()
    }

    /**
     * Starts the button 300 px left of the right screen edge and 300 px down, and hands that point
     * to the base window.
     */
    private fun init() {
        mCurrentX = (screenWidth(context) - 300).toFloat()
        mCurrentY = 300f
        Log.d(TAG, "init: ${mCurrentX.toInt()} , ${mCurrentY.toInt()}")
        initWindow(Point(mCurrentX.toInt(), mCurrentY.toInt()))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs only on the first layout that gives a nonzero half width, so the first edge move,
        // with saved-position restore, is scheduled once.
        if (mRadius == 0) {
            mRadius = width / 2
            goSide(0)
        }
    }

    fun showBadge(show: Boolean, right: Int?) {
        mView?.findViewById<ImageView>(R.id.iv_badge)?.visibility =
            if (show) View.VISIBLE else View.INVISIBLE
        right?.let {
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // A positive value moves the badge to the left corner; zero or negative moves it to
            // the right. The new wrap-content params replace the badge's existing ones.
            layoutParams.gravity = if (it > 0) Gravity.LEFT else Gravity.RIGHT
            mView?.findViewById<ImageView>(R.id.iv_badge)
                ?.setLayoutParams(layoutParams)
        }
    }


    private var mCanMove = true
    /**
     * Enabling movement also schedules a move to the edge; disabling only swaps the icon and
     * leaves any pending move posted.
     */
    fun setMoveStatus(status: Boolean) {
        mCanMove = status
        if (status) {
            findViewById<ImageView>(R.id.image_origin)
                .setImageResource(R.mipmap.bs_window_collapse)
            goSide()
        } else {
            findViewById<ImageView>(R.id.image_origin)
                .setImageResource(R.mipmap.bs_window_expand)
        }
    }


    fun getRadius() = mRadius

    fun getMoveStatus() = mCanMove

    /**
     * Only records the position; nothing is reported and no move is rescheduled.
     */
    fun updatePosition(x: Int, y: Int) {
        mCurrentX = x.toFloat()
        mCurrentY = y.toFloat()
    }

    fun getLastX() = mLastStopX
    fun getLastY() = mLastStopY

    // After a delay, slides the ball to the nearest screen edge; useType 0 restores the saved position
    // when the orientation has not changed since it was stored.
    private fun goSide(useType: Int = -1) {
        mHandler.postDelayed({
            // Example: screenWidth 1080, mRadius 60, mCurrentX 700 is past 540, so x = 1020; at
            // 200 it would be -60.
            val x = if (mCurrentX > screenWidth / 2) {
                screenWidth - mRadius
            } else {
                -mRadius
            }
            // Example: screenHeight 2000 gives y 1900 → 1700 in the lower half and y 100 → 300 in
            // the upper half.
            val y =
                if (mCurrentY > screenHeight / 2) min(screenHeight - mMinY, mCurrentY.toInt()) else max(
                    mMinY, mCurrentY.toInt()
                )
            var newX: Float
            var newY: Float
            if (useType == 0 && isPortrait == SPUtils.getInstance()
                    .getBoolean("sp_origin_last_screen_orientation")
            ) {
                newX = SPUtils.getInstance().getFloat("sp_origin_last_x")
                newY = SPUtils.getInstance().getFloat("sp_origin_last_y")
                // Both values equal to -1 are treated as no stored position, so the computed edge
                // point is used.
                if (newX == -1f && newY == -1f) {
                    newX = x.toFloat()
                    newY = y.toFloat()
                }
            } else {
                newX = x.toFloat()
                newY = y.toFloat()
            }
            if (visibility == View.VISIBLE) {
                // The first segment overshoots past the edge by mRadius and the second comes back.
                // Example: newX 1020 gives control points 1080 then 1020, and newX -60 gives -120
                // then -60.
                var controlPointX1 = if (newX > 0) newX + mRadius else newX - mRadius
                var controlPointX2 =
                    if (controlPointX1 < 0) controlPointX1 + mRadius else controlPointX1 - mRadius
                // Line through the current point and (controlPointX1, newY). During the first
                // segment, while one segment still remains, y follows this line, and at
                // controlPointX1 it equals newY.
                val k = (mCurrentY - newY) / (mCurrentX - controlPointX1)
                val b = mCurrentY - k * mCurrentX
                animatorLoader(
                    arrayListOf(
                        AnimatorBean(
                            260, mCurrentX, controlPointX1, true,
                            controlX1 = 0.17f, controlY1 = 0.0f,
                            controlX2 = 0.6f, controlY2 = 1f
                        ),
                        AnimatorBean(
                            400, controlPointX1, controlPointX2, true,
                            controlX1 = 0.3f, controlY1 = 0.0f,
                            controlX2 = 0.25f, controlY2 = 2.35f
                        ),
                    )
                ) { value, remaining ->
                    mCallback?.onEventCallback(
                        1003,
                        WindowUpdateInfo(
                            Point(value.toInt(), if (remaining == 1) (k * value + b).toInt() else newY.toInt()),
                            mRadius
                        )
                    )
                }
                // Fades to 0.75 alongside the slide and reports 1017 only on the frame that lands
                // exactly on 0.75.
                animatorLoader(
                    arrayListOf(
                        AnimatorBean(330, 1f, 0.75f)
                    )
                ) { value, _ ->
                    alpha = value
                    if (0.75f == value) {
                        mCallback?.onEventCallback(1017, null)
                    }
                }
            } else {
                // When hidden, the button jumps straight to the target without animation.
                alpha = 0.75f
                mCallback?.onEventCallback(
                    1003,
                    WindowUpdateInfo(Point(newX.toInt(), newY.toInt()), mRadius))
            }
            mIsSide = true
            // Records the target as the current position and saves it, so a later tap or rotation
            // starts from the edge.
            if (useType == 0) {
                mCurrentX = newX
                mCurrentY = newY
            } else {
                mCurrentX = x.toFloat()
                mCurrentY = y.toFloat()
            }
            saveOriginLastPosition(mCurrentX, mCurrentY)
        }, mGoSideTime)
    }

    private fun saveOriginLastPosition(x: Float, y: Float) {
        SPUtils.getInstance().put("sp_origin_last_x", x)
        SPUtils.getInstance().put("sp_origin_last_y", y)
        SPUtils.getInstance().put("sp_origin_last_screen_orientation", isPortrait)
    }

    fun screenRotate() {
        // When hidden, a pending move is cancelled only if the button has not yet reached an edge.
        if (!isShown) {
            if (!mIsSide) {
                mHandler.removeCallbacksAndMessages(null)
            }
            return
        }
        var preInfoX: Int
        var preInfoY: Int
        var preInfoRadius = mRadius
        // In portrait, x is clamped so the whole button fits the new width. In landscape, y keeps
        // mMinY below the bottom.
        if (isPortrait) {
            preInfoX = min(mCurrentX.toInt(), screenWidth - mRadius * 2)
            preInfoY = mCurrentY.toInt()
        } else {
            preInfoX = mCurrentX.toInt()
            preInfoY = min(mCurrentY.toInt(), screenHeight - mMinY)
        }
        Log.d(TAG, "before side x:$preInfoX")
        // An edge-placed button on the right is re-pinned to the new width's edge; one on the left
        // keeps its negative x.
        if (mIsSide) {
            if (preInfoX > 0) {
                preInfoX = screenWidth - mRadius
                Log.d(TAG, "after side x:$preInfoX")
            }
        } else {
            mHandler.removeCallbacksAndMessages(null)
            if (mCanMove)
                goSide()
        }
        mCurrentX = preInfoX.toFloat()
        mCurrentY = preInfoY.toFloat()
        saveOriginLastPosition(mCurrentX, mCurrentY)
        mCallback?.onEventCallback(
            1015,
            WindowUpdateInfo(Point(preInfoX, preInfoY), preInfoRadius)
        )
    }

    override fun destroy() {
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Any touch restores full opacity. A press cancels pending edge moves, so the button stays put
     * while held.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        alpha = 1f
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                mHandler.removeCallbacksAndMessages(null)
                mStartX = event.rawX.toInt()
                mStartY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                if (!mCanMove) return false
                // Movement of 10 px or less on both axes counts as a tap, not a drag.
                if (abs(event.rawX - mStartX) > 10 || abs(event.rawY - mStartY) > 10) {
                    // Subtracting the radius keeps the finger at the button's center.
                    mLastStopX = event.rawX.toInt() - mRadius
                    mLastStopY = event.rawY.toInt() - mRadius
                    mCallback?.onEventCallback(
                        1002,
                        WindowUpdateInfo(Point(mLastStopX, mLastStopY), mRadius))
                }
            }
            MotionEvent.ACTION_UP -> {
                // A tap on an edge-placed button pulls it back in and schedules another edge move.
                // Otherwise the tap is reported as 1001.
                if (abs(event.rawX - mStartX) <= 10 && abs(event.rawY - mStartY) <= 10) {
                    if (mIsSide) {
                        showOrigin(Runnable {
                            mIsSide = false
                            goSide()
                        })
                    } else {
                        mCallback?.onEventCallback(1001, null)
                    }
                } else {
                    // When moving is disabled, releasing after a drag leaves the position and
                    // pending moves untouched.
                    if (mCanMove) {
                        mCurrentX = event.rawX - mRadius
                        mCurrentY = event.rawY - mRadius
                        mCallback?.onEventCallback(1008, null)
                        goSide()
                    }
                }
            }
        }
        return true
    }

    private fun showOrigin(
        runnable: Runnable?,
        rate: Float = 1f,
        controlX1: Float = 0.133f,
        controlY1: Float = 0f,
        controlX2: Float = 0.3f,
        controlY2: Float = 1f,
        t: Long = 200
    ) {
        // Moves inward by rate radii. Example: with rate 1 and mRadius 60, x -60 → 0, and
        // right-edge 1020 → 960 on a 1080 width. mCurrentX itself is not changed.
        val x = if (mCurrentX < 0) mCurrentX + rate * getRadius() else mCurrentX - rate * getRadius()
        animatorLoader(
            arrayListOf(
                AnimatorBean(
                    t,
                    mCurrentX, x, true,
                    controlX1 = controlX1, controlY1 = controlY1,
                    controlX2 = controlX2, controlY2 = controlY2
                )
            )
        ) { value, _ ->
            val y = max(0, mCurrentY.toInt())
            mCallback?.onEventCallback(
                1011, WindowUpdateInfo(Point(value.toInt(), y), mRadius)
            )
            // The runnable fires on the frame that reaches the end value exactly.
            if (value == x) {
                runnable?.run()
            }
        }
        animatorLoader(
            arrayListOf(
                AnimatorBean(200, 0.75f, 1f)
            )
        ) { value, _ ->
            alpha = value
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        destroyAnimator()
    }

    private fun destroyAnimator() {
        valueAnimators.forEach {
            // Cancels only animators that are started or running, then forgets all of them.
            if (it.isRunning || it.isStarted) {
                it.cancel()
            }
        }
        valueAnimators.clear()
    }

    internal fun animatorLoader(animatorBeans: ArrayList<AnimatorBean>, loader: (Float, Int) -> Unit) {
        // The list is consumed: each call removes its first segment, so the remaining count passed
        // to loader is 1 in a two-segment chain's first segment and 0 in its last.
        if (animatorBeans.size <= 0) return
        val next = animatorBeans.removeAt(0)
        val valueAnimator = ValueAnimator.ofFloat(next.fromDelta, next.toDelta).setDuration(next.t)
        valueAnimators.add(valueAnimator)
        if (next.useInterpolator) {
            valueAnimator.interpolator =
                PathInterpolator(next.controlX1, next.controlY1, next.controlX2, next.controlY2)
        }
        valueAnimator.addUpdateListener {
            // If the view stops being visible mid-animation, every tracked animator is cancelled
            // instead of updating.
            if (visibility == VISIBLE) {
                val value = it.getAnimatedValue() as Float
                loader(value, animatorBeans.size)
                // The next segment starts only once this segment's animator has reached its end;
                // the last one, whose curve may pass 1 midway, is left to finish. The current
                // animator is cancelled first so it cannot fire again.
                if (animatorBeans.isNotEmpty() && it.animatedFraction >= 1f) {
                    valueAnimator.removeAllUpdateListeners()
                    valueAnimator.cancel()
                    animatorLoader(animatorBeans, loader)
                }
            } else {
                destroyAnimator()
            }
        }
        valueAnimator.start()
    }

}
