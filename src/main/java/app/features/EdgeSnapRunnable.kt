/*
 * Snaps the floating window to the nearer side edge, with Y clamped by windowSize. In edgeMode 0
 * it uses a saved position instead when the stored orientation matches. A visible window gets a
 * two-step horizontal slide, with Y following a line through the current and target points, plus
 * an alpha run to 0.75. A hidden window gets event 1003 with the point. The window is then marked
 * expanded and its new position is stored.
 */
package app.features

import android.graphics.Point
import android.view.View
import com.mivarex.gamesdkapp.data.AnimatorBean
import com.mivarex.gamesdkapp.data.WindowUpdateInfo
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min
import com.blankj.utilcode.util.SPUtils

class EdgeSnapRunnable(private val window: OriginWindow, private val edgeMode: Int) : Runnable {
    override fun run() {
        // For example, width 1080 and radius 50 give 1030 when posX is 700, and -50 when posX is
        // 300.
        val edgeX = if (window.posX > window.screenWidth / 2) {
            window.screenWidth - window.radius
        } else {
            -window.radius
        }
        // For example, height 2000 and windowSize 120 with posY 1950 give min(1880, 1950) = 1880;
        // in the upper half, posY 60 rises to 120.
        val edgeY = if (window.posY > window.screenHeight / 2) {
            min(window.screenHeight - window.windowSize, window.posY.toInt())
        } else {
            max(window.windowSize, window.posY.toInt())
        }
        var targetX = edgeX.toFloat()
        // Boxed so the same holder is handed to SideMoveListener.
        val targetY = Ref.FloatRef()
        targetY.element = edgeY.toFloat()
        if (edgeMode == 0) {
            // The saved point applies only when the current orientation equals the stored flag,
            // which reads false if none was stored.
            val isMatchOrientation =
                window.isPortrait() == SPUtils.getInstance().getBoolean("sp_origin_last_screen_orientation",false)
            if (isMatchOrientation) {
                val lastX =
                    SPUtils.getInstance().getFloat(
                        "sp_origin_last_x", -1f)
                val lastY =
                    SPUtils.getInstance().getFloat(
                        "sp_origin_last_y", -1f)
                targetY.element = lastY
                // Both values at -1 mean nothing was saved, so the edge point is kept; otherwise
                // the saved X and Y are used as read.
                if (lastX == -1f && lastY == -1f) {
                    targetX = edgeX.toFloat()
                    targetY.element = edgeY.toFloat()
                } else {
                    targetX = lastX
                }
            } else {
                targetX = edgeX.toFloat()
                targetY.element = edgeY.toFloat()
            }
        }

        if (window.visibility == View.VISIBLE) {

            // nextX steps outward by radius and nextX2 steps back, giving an overshoot: target
            // 1030 with radius 50 gives 1080 then 1030, and target -50 gives -100 then -50.
            val nextX = if (targetX > 0) {
                (targetX + window.radius).toFloat()
            } else {
                (targetX - window.radius).toFloat()
            }
            val nextX2 = if (nextX < 0) {
                (nextX + window.radius).toFloat()
            } else {
                (nextX - window.radius).toFloat()
            }
            // The slope and intercept describe the line through (posX, posY) and (nextX, target
            // Y), which SideMoveListener receives.
            val yOffset = window.posY - targetY.element
            val xRange = window.posX - nextX
            val slope = yOffset / xRange
            val yIntercept = window.posY - (slope * window.posX)


            // The first bean spans posX to the overshoot point in 260 ms, and the second spans
            // back to nextX2 in 400 ms.
            val animatorBeans = arrayListOf(
                AnimatorBean(260, window.posX, nextX, true, 0.17f, 0f, 0.6f, 1f),
                AnimatorBean(400, nextX, nextX2, true, 0.3f, 0f, 0.25f, 2.35f)
            )


            window.runAnimations(animatorBeans, SideMoveListener(slope, yIntercept, targetY, window))

            val animatorBeans2 = arrayListOf(
                AnimatorBean(330, 1f, 0.75f)
            )
            window.runAnimations(animatorBeans2, SideFadeListener(window))

        } else {
            // When hidden, nothing animates; the target point and 0.75 alpha are applied at once.
            val position = Point(targetX.toInt(), targetY.element.toInt())
            val info = WindowUpdateInfo(position, window.radius)
            window.setAlpha(0.75f)
            window.mCallback?.onWindowEvent(1003, info)
        }

        window.isExpanded = true
        // edgeMode 0 stores the possibly restored point; other modes store the plain edge point.
        if (edgeMode == 0) {

            window.posX = targetX
            window.posY = targetY.element
        } else {
            window.posX = edgeX.toFloat()
            window.posY = edgeY.toFloat()
        }
        window.saveLastPosition(window.posX,  window.posY)
    }
}
