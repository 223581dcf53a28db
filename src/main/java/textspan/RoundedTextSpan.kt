/*
 * Draws a span of text as a filled rounded badge in the given color with white text, sized from
 * the owning TextView's text size. Both getSize and draw set that text size on the paint before
 * measuring, so the width reserved matches the width drawn.
 */
package textspan

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import android.widget.TextView
import androidx.activity.ViewHelpers
import kotlin.math.roundToInt

class RoundedTextSpan(
    private val textView: TextView,
    val color: Int
) : ReplacementSpan() {
    companion object {

        val paddingHorizontal = ViewHelpers.dpToPx(4f)
        val paddingVertical = ViewHelpers.dpToPx(1f)
        val baselineOffset = ViewHelpers.dpToPx(4f)

        fun measureWidth(
            text: CharSequence,
            start: Int,
            end: Int,
            paint: Paint
        ): Int {
            val measuredText = paint.measureText(
                text.subSequence(start, end).toString()
            )
            // Example: measured text of 40.3 px with 8 px horizontal padding gives 40.3 + 8 + 8 =
            // 56.3, reported as 56.
            return (measuredText + paddingHorizontal + paddingHorizontal).roundToInt()
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        paint.textSize = textView.textSize

        paint.color = color
        val yTop = top + paddingVertical
        // Badge height is textSize plus two vertical paddings measured from top, and the
        // rectangle's top edge sits at top itself.
        val yBottom = yTop + textView.textSize + paddingVertical
        val xEnd = x + measureWidth(text, start, end, paint)
        canvas.drawRoundRect(
            RectF(x, top.toFloat(), xEnd, yBottom),
            12f,
            12f, paint
        )

        paint.color = Color.WHITE
        // Baseline is baselineOffset above the text box bottom, at top + paddingVertical +
        // textSize − baselineOffset.
        canvas.drawText(
            text,
            start,
            end,
            x + paddingHorizontal,
            yBottom - paddingVertical - baselineOffset,
            paint
        )
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // fm is left unchanged, so the span never alters the line height.
        paint.textSize = textView.textSize
        return measureWidth(text, start, end, paint)
    }
}
