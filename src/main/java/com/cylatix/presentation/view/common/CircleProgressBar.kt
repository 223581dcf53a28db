/*
 * Draws a square circular progress indicator: a faint full ring as the track and a round-capped
 * gradient arc sweeping clockwise from the top. The constructor reads styled attributes and builds
 * both paints. onMeasure squares the view, sets the arc rectangle and rebuilds the shader, and
 * onDraw uses them. setMax and setProgress only store a value and invalidate, so the arc changes
 * on the next draw.
 */
package com.cylatix.presentation.view.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.selralin.cylatix.R

import kotlin.math.min
import kotlin.math.roundToInt

class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var strokeWidth = 4f
    private var progress = 0f

    private var max = 100

    /**
     * Android angles start at three o'clock and run clockwise, so -90 starts the arc at twelve
     * o'clock.
     */
    private val startAngle = -90
    private var progressPaint: Paint
    private var trackPaint: Paint
    private var arcBounds = RectF()
    private var color: Int = Color.DKGRAY
    private var direction = 0
    private val trackAlpha = 0.08f

    init {
        // The indices are positions in the CircleProgressBar styleable array, so they must follow
        // the order its attributes are declared in.
        context.theme.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0).apply {
            try {
                strokeWidth = getDimension(3, strokeWidth)
                progress = getFloat(2, progress)
                color = getInt(4, color)
                direction = getInt(1, direction)
                max = getInt(0, max)
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                recycle()
            }
        }

        // Track and Progress Arc Paints
        trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            val baseColor = this@CircleProgressBar.color
            // Keeps the base RGB but scales its alpha by trackAlpha; an opaque 255 becomes 20.4,
            // rounded to 20.
            color = Color.argb((Color.alpha(baseColor) * trackAlpha).roundToInt(), Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressBar.strokeWidth
        }

        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = this@CircleProgressBar.color
            style = Paint.Style.STROKE
            strokeWidth = this@CircleProgressBar.strokeWidth
            strokeCap = Paint.Cap.ROUND
            // measuredHeight is still 0 during construction, so onMeasure replaces this shader
            // once the real size is known.
            shader = SweepGradient(0f, measuredHeight / 2f, ContextCompat.getColor(context, R.color.progressBarEnd), ContextCompat.getColor(context, R.color.progressBarStart))
        }
    }

    fun setMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Track Arc
        canvas.drawOval(arcBounds, trackPaint)
        // Progress Arc
        canvas.drawArc(arcBounds, startAngle.toFloat(), 360 * progress / max, false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = View.getDefaultSize(this.suggestedMinimumHeight, heightMeasureSpec)
        val width = View.getDefaultSize(this.suggestedMinimumWidth, widthMeasureSpec)
        // Both sides take the smaller dimension so the ring stays a circle.
        val size = min(width, height)
        setMeasuredDimension(size, size)
        progressPaint.shader = SweepGradient(0f, size / 2f, ContextCompat.getColor(context, R.color.progressBarEnd), ContextCompat.getColor(context, R.color.progressBarStart))

        // Insetting by half the stroke keeps the stroke inside the view; with size 100 and stroke
        // 4 the bounds run from 2 to 98.
        arcBounds.set(
                0f + (strokeWidth / 2f),
                0f + (strokeWidth / 2f),
                size.toFloat() - (strokeWidth / 2f),
                size.toFloat() - (strokeWidth / 2f)
        )
    }
}
