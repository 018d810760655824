/*
 * Draws a range of text in one color and pads it on all four sides. getSize widens the range by
 * the start and end padding and stretches the line metrics by the top and bottom padding. draw
 * then offsets the text by the start padding.
 */
package app.span

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.max
import kotlin.math.min

/**
 * 以指定颜色绘制带上下左右间距的文字
 */
class PaddedSpan(
    startPad: Float,
    endPad: Float,
    topPad: Float,
    bottomPad: Float,
    val color: Int
) : ReplacementSpan() {
    var startPad: Float
    var endPad: Float
    var topPad: Float
    var bottomPad: Float
    var density: Float

    init {
        // Uses the system display density, so every padding argument is in dp and is stored in
        // pixels. For example, 4f becomes 8 px at density 2.
        density = Resources.getSystem().displayMetrics.density
        this.startPad = startPad * density
        this.endPad = endPad * density
        this.topPad = topPad * density
        this.bottomPad = bottomPad * density
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // This changes the color of the shared paint in place, so later drawing that uses the same
        // paint picks it up.
        paint.color = this.color
        canvas.drawText(text!!, start, end, x + this.startPad, y.toFloat(), paint)
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val measureText: Float = paint.measureText(text, start, end)
        val fontMetricsInt = paint.fontMetricsInt
        if (fm != null) {
            // For example, with ascent -20 and topPad 8, top becomes -28 unless fm.top is already
            // lower; the line only ever grows.
            fm.top = min((fontMetricsInt.ascent - this.topPad).toInt(), fm.top)
            fm.bottom = max((fontMetricsInt.bottom + this.bottomPad).toInt(), fm.bottom)
        }
        // For example, text measuring 50 px with start and end padding of 8 px each gives 66. The
        // cast truncates toward zero.
        return (measureText + this.startPad + this.endPad).toInt()
    }
}
