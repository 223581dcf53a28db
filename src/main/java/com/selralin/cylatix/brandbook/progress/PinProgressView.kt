/*
 * Shows PIN entry progress as a horizontal row of tinted dots. Style attributes fix the dot
 * drawable, spacing, count, size and four colours once at construction, and the dots are created
 * in init and kept in dots. currentIndex counts the filled dots: addDigit animates the next dot to
 * the active colour, and clearDigit animates the last one back. showProgress and showSuccess
 * retint every dot without moving currentIndex, so hideProgress must run before a new entry to
 * reset rotation, tint and index.
 */
package com.selralin.cylatix.brandbook.progress

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import animation2.TintAnimationListener
import com.selralin.cylatix.R
import resources.DimensionResolver

/**
 * Pin code progress view
 */
class PinProgressView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private val dimens = DimensionResolver(context)

    private val dotDrawable: Int
    private val dotSpacing: Int
    private val dotCount: Int
    private val dotSize: Int
    private val activeColor: Int
    private val inactiveColor: Int
    private val errorColor: Int
    private val successColor: Int

    private val dots = mutableListOf<View>()
    /**
     * Number of filled dots, kept between INITIAL_INDEX and dots.size by addDigit and clearDigit;
     * it is also the index of the next dot to fill.
     */
    var currentIndex = INITIAL_INDEX
    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Set dot animation
         * @param dotView dot view
         * @param fromColor begin animation color
         * @param toColor end animation color
         */
        fun animateDot(dotView: View, fromColor: Int, toColor: Int, currentIndex: Int) {
            // Color animation
            val animatorColor = ValueAnimator.ofObject(ArgbEvaluator(), fromColor, toColor)
            // Both animators last 150 ms and start together. The rotation ends at currentIndex *
            // 60 degrees, so the third dot (index 2) turns from 0 to 120, while index 0 gives no
            // turn.
            animatorColor.duration = 150
            animatorColor.addUpdateListener(TintAnimationListener(dotView))
            animatorColor.start()
            // Rotation animation
            val animatorMove = ObjectAnimator.ofFloat(
                dotView,
                "rotation",
                0.0f,
                currentIndex * 60f,
            )
            animatorMove.duration = 150
            animatorMove.start()
        }
    }

    init {
        val ta = context.obtainStyledAttributes(
            attrs,
            R.styleable.PinProgressView,
            0,
            0
        )

        // Indices 0 to 7 are positions in R.styleable.PinProgressView, and each read falls back to
        // the default shown; for example, the view shows four dots when no count is set.
        dotDrawable =
            ta.getResourceId(3, android.R.drawable.star_big_on)            // fallback drawable res
        dotSpacing = ta.getDimensionPixelSize(
            0,
            dimens.getDimensionPixels(R.dimen._18sdp)
        )
        dotCount = ta.getInt(1, 4)

        dotSize = ta.getDimensionPixelSize(
            2,
            dimens.getDimensionPixels(R.dimen._24sdp)                // default size
        )
        activeColor = ta.getColor(
            4,
            Color.BLUE
        )
        inactiveColor = ta.getColor(
            5,
            Color.GRAY
        )
        errorColor = ta.getColor(
            6,
            Color.RED
        )
        successColor = ta.getColor(
            7,
            Color.BLUE
        )

        ta.recycle()

        // LinearLayout config
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )

        setBackgroundColor(Color.TRANSPARENT)

        // Dots
        repeat(dotCount) { i ->
            val dot = View(context).apply {
                layoutParams = LayoutParams(dotSize, dotSize).apply {
                    topMargin = dimens.getDimensionPixels(R.dimen._2sdp)
                    bottomMargin = dimens.getDimensionPixels(R.dimen._2sdp)
                    // The last dot gets no end margin, so the row is dotCount * dotSize +
                    // (dotCount - 1) * dotSpacing wide. Four dots of 24 px with 18 px spacing give
                    // 150 px.
                    if (i < dotCount - 1) marginEnd = dotSpacing
                }
                setBackgroundResource(dotDrawable)
                backgroundTintList = ColorStateList.valueOf(inactiveColor)
            }

            dots.add(dot)
            addView(dot)
        }
    }

    /** Fills the next dot with the active colour. */
    fun addDigit() {
        // Once every dot is filled, further digits are ignored.
        if (currentIndex >= dots.size) return
        animateDot(dots[currentIndex], inactiveColor, activeColor, currentIndex)
        currentIndex++
    }

    /** Empties the last filled dot. */
    fun clearDigit() {
        if (currentIndex <= INITIAL_INDEX) return
        // Decrementing first points at the last filled dot: with three filled, currentIndex drops
        // from 3 to 2 and dot 2 is emptied. Passing INITIAL_INDEX as the rotation index sets that
        // dot's rotation back to 0.
        currentIndex--
        animateDot(dots[currentIndex], activeColor, inactiveColor, INITIAL_INDEX)
    }

    /** While the entered PIN is checked and rejected, every dot shows the error colour. */
    fun showProgress() = tintDots(errorColor)

    /** Back to empty dots for a new entry. */
    fun hideProgress() {
        // addDigit leaves dots rotated and tintDots touches only the tint, so rotation is reset
        // here explicitly.
        dots.forEach { it.rotation = 0f }
        tintDots(inactiveColor)
        currentIndex = INITIAL_INDEX
    }

    /** Every dot shows the success colour. */
    fun showSuccess() = tintDots(successColor)

    private fun tintDots(color: Int) {
        dots.forEach { it.backgroundTintList = ColorStateList.valueOf(color) }
    }
}
