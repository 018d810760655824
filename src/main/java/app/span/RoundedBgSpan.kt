/*
 * Draws text on a rounded-rectangle background that is at least minLine wide and tall. getSize
 * computes the width and the horizontal text offset and stores them in fields, and draw reads
 * those fields. getSize must therefore run for a range before draw paints it. The radius also
 * serves as horizontal padding on each side of the text.
 */
package app.span

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import kotlin.math.max
import kotlin.math.min

/**
 * 创建圆角背景色
 */
class RoundedBgSpan(
    val textColor: Int,
    val bgColor: Int,
    radius: Float,
    minLine: Float
) : ReplacementSpan() {
    var density: Float
    var minLine: Float
    var radius: Float
    var textOffset = 0f
    var width = 0

    init {
        this.density = Resources.getSystem().displayMetrics.density
        this.radius = radius * density
        this.minLine = minLine * density
    }

    fun getVerticalPadding(paint: Paint): Float {
        val descent = paint.descent()
        val ascent = paint.ascent()
        // Splits any height shortfall evenly above and below. For example, a text height of 30
        // with minLine 40 gives 5 px each side, and text at least minLine tall gets 0.
        return if (descent - ascent < minLine) (minLine - (descent - ascent)) / 2 else 0f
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
        paint.color = bgColor
        paint.isAntiAlias = true
        // Recomputed from the same paint, so the box matches the space that getSize reserved.
        val padding = getVerticalPadding(paint)
        val rect = RectF(
            x,
            y + paint.ascent() - padding,
            x + width,
            y + paint.descent() + padding
        )
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = textColor
        // The text starts after the radius-wide left padding plus the centering offset.
        canvas.drawText(
            text.toString(),
            start,
            end,
            x + radius + textOffset,
            y.toFloat(), paint
        )
    }

    override fun getSize(
        paint: Paint, text: CharSequence?,
        start: Int, end: Int,
        fm: Paint.FontMetricsInt?

    ): Int {
        val measureText = paint.measureText(text, start, end)
        val textWidth = measureText + 2 * radius
        // For example, with text 20 px and radius 4, textWidth is 28. With minLine 40 the offset
        // is 6 and the width is 40, which centers the text.
        textOffset = if (textWidth < minLine) (minLine - textWidth) / 2 else 0f
        width = max(minLine, textWidth).toInt()
        val itemFm = paint.fontMetricsInt
        if (fm != null) {
            val padding = getVerticalPadding(paint)
            // Stretches the line's metrics so the enlarged background fits inside the line and is
            // not clipped by neighbouring lines.
            fm.ascent = min(fm.ascent, (itemFm.ascent - padding).toInt())
            fm.descent = max(fm.descent, (itemFm.descent + padding).toInt())
            fm.top = min(fm.top, (itemFm.ascent - padding).toInt())
            fm.bottom = max(fm.bottom, (itemFm.bottom + padding).toInt())
        }
        return width
    }
}
