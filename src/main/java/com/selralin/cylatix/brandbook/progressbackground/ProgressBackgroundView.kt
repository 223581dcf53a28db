package com.selralin.cylatix.brandbook.progressbackground

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.selralin.cylatix.R

/**
 * Background coloured by progress, with an optional gradient fill
 */
class ProgressBackgroundView(
    context: Context,
    attributeSet: AttributeSet
) : View(context, attributeSet) {

    private val darkOrangeColor = context.getColor(R.color.dark_orange)
    private val midnightBlueColor = context.getColor(R.color.midnight_blue)
    private val gradientColor = context.getColor(R.color.white_op_15)
    private val grayColor = context.getColor(R.color.grayish3)

    /**
     * Fraction of the height filled from the bottom. 0.1 and below selects the orange background.
     */
    var progressCount = 0.1f
    private val fillPaint = Paint()
    /**
     * Only read in onDraw, which calls updateGradient first, so it is always initialized there.
     */
    private lateinit var gradient: LinearGradient
    var hasGradient = true
    var unitEnabled = true

    /**
     * Apply gradient drawing params
     */
    private fun updateGradient() {
        // Top y of the fill. With height 1000 and progressCount 0.25, the fill starts at y 750 and
        // fades to transparent at 1000.
        val filledHeight = height - (height * progressCount)

        gradient = LinearGradient(
            0f,
            filledHeight,
            0f,
            height.toFloat(),
            gradientColor,
            Color.TRANSPARENT,
            Shader.TileMode.REPEAT
        )
    }

    /**
     * Draw custom components
     * @param canvas drawing canvas
     */
    override fun onDraw(canvas: Canvas) {
        // Disabled wins over progress. If progressCount is NaN, both comparisons are false and no
        // background is drawn.
        if(!unitEnabled) {
            // Draw background if Gray unit color
            canvas?.drawColor(grayColor)
        } else if (progressCount > 0.1f) {
            // Draw background if Blue unit color
            canvas?.drawColor(midnightBlueColor)
        } else if(progressCount <= 0.1f) {
            // Draw background if Orange unit  color
            canvas?.drawColor(darkOrangeColor)
        }

        // Draw gradient
        if (hasGradient) {
            // Recomputed on every draw, so progressCount changes apply once the view is redrawn,
            // without a new measure pass.
            val filledHeight = height - (height * progressCount)
            updateGradient()
            fillPaint.shader = gradient
            canvas?.drawRect(
                0f,
                filledHeight,
                width.toFloat(),
                height.toFloat(),
                fillPaint
            )
        }
    }

    /**
     * Compute element size and position
     * @param widthMeasureSpec width params
     * @param heightMeasureSpec height params
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (hasGradient) {
            updateGradient()
        }
    }

    /**
     * The fields are reset here and then overwritten from attributes. Note the progress attribute
     * defaults to 1.0f, not the field's 0.1f.
     */
    init {
        fillPaint.style = Paint.Style.FILL
        hasGradient = true
        unitEnabled = true
        progressCount = 0.1f

        val ta = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.ProgressBackgroundView,
            0,
            0
        )
        // Read progress count and drawing flags from attributes
        progressCount = ta.getFloat(2, 1.0f)
        hasGradient = ta.getBoolean(0, true)
        unitEnabled = ta.getBoolean(1, true)
        ta.recycle()
    }
}
