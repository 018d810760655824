package app.features

import android.graphics.Point
import com.mivarex.gamesdkapp.data.WindowUpdateInfo
import kotlin.jvm.internal.Ref

/**
 * Moves the window along an edge snap. While the first segment runs (one segment still queued), y
 * follows the line slope * x + yIntercept; the second segment keeps y at the target.
 */
class SideMoveListener(
    private val slope: Float,
    private val yIntercept: Float,
    private val targetY: Ref.FloatRef,
    private val window: OriginWindow
) : (Float, Int) -> Unit {
    override fun invoke(value: Float, remaining: Int) {
        val y = if (remaining == 1) (slope * value + yIntercept).toInt() else targetY.element.toInt()
        window.mCallback?.onWindowEvent(1003, WindowUpdateInfo(Point(value.toInt(), y), window.radius))
    }
}
