/*
 * Inflates the PIN pad layout inside this KeypadView, finds its thirteen keys (ten digits,
 * backspace, biometry and forgot-PIN), and bundles them into a PinKeyboardBinding. Each key is
 * then registered with setThrottledClickListener together with its KeypadKey value and a throttle
 * value. The binding must be assigned before any setter runs, because every setter reads it. The
 * init block keeps that order by building the binding before it applies the forgot-PIN attribute.
 * After construction, the three setters switch the optional keys between VISIBLE and GONE.
 */
package com.selralin.cylatix.brandbook.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.selralin.cylatix.R
import databinding.PinKeyboardBinding
import keypad.KeypadKey
import app.keypad.KeypadView

/**
 * Pin-code keyboard view
 */
class PinCodeKeyboard(
    context: Context,
    attrs: AttributeSet
) : KeypadView(context, attrs) {

    private val binding: PinKeyboardBinding

    init {
        // With this view as parent but attachToRoot false, the root gets layout params for this
        // container, and the addView below is what actually attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.item_pin_code_keyboard, this, false)
        addView(view)
        // The layout root is a ConstraintLayout
        view as ConstraintLayout

        // Fails for a key that the layout does not contain
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup searches the inflated root. A missing ID stops construction with a
        // NullPointerException naming the resource, so the layout must contain all thirteen IDs.
        val ivBackspace = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBackspace)
            ?: missingView(R.id.ivBackspace)
        val ivBiometry = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBiometry)
            ?: missingView(R.id.ivBiometry)
        val tvEight = ViewBindings.findChildViewById<TextView>(view, R.id.tvEight)
            ?: missingView(R.id.tvEight)
        val tvFive = ViewBindings.findChildViewById<TextView>(view, R.id.tvFive)
            ?: missingView(R.id.tvFive)
        val tvForgotPin = ViewBindings.findChildViewById<TextView>(view, R.id.tvForgotPin)
            ?: missingView(R.id.tvForgotPin)
        val tvFour = ViewBindings.findChildViewById<TextView>(view, R.id.tvFour)
            ?: missingView(R.id.tvFour)
        val tvNine = ViewBindings.findChildViewById<TextView>(view, R.id.tvNine)
            ?: missingView(R.id.tvNine)
        val tvOne = ViewBindings.findChildViewById<TextView>(view, R.id.tvOne)
            ?: missingView(R.id.tvOne)
        val tvSeven = ViewBindings.findChildViewById<TextView>(view, R.id.tvSeven)
            ?: missingView(R.id.tvSeven)
        val tvSix = ViewBindings.findChildViewById<TextView>(view, R.id.tvSix)
            ?: missingView(R.id.tvSix)
        val tvThree = ViewBindings.findChildViewById<TextView>(view, R.id.tvThree)
            ?: missingView(R.id.tvThree)
        val tvTwo = ViewBindings.findChildViewById<TextView>(view, R.id.tvTwo)
            ?: missingView(R.id.tvTwo)
        val tvZero = ViewBindings.findChildViewById<TextView>(view, R.id.tvZero)
            ?: missingView(R.id.tvZero)

        binding = PinKeyboardBinding(
            ivBackspace, ivBiometry, tvEight, tvFive, tvForgotPin,
            tvFour, tvNine, tvOne, tvSeven, tvSix, tvThree, tvTwo, tvZero
        )

        // Read styleable attributes
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PinCodeKeyboard, 0, 0)

        // Allow to hide the Forgot pin button
        setForgotPinVisible(visible = ta.getBoolean(0, true))

        // Digits and backspace use a throttle value of 50, while biometry and forgot-PIN below use
        // 800. The forgot-PIN visibility from styleable index 0 was applied just before; it
        // defaults to true, so the key is shown unless the attribute is set to false.
        setThrottledClickListener(binding.tvZero, KeypadKey.ZERO, 50)
        setThrottledClickListener(binding.tvOne, KeypadKey.ONE, 50)
        setThrottledClickListener(binding.tvTwo, KeypadKey.TWO, 50)
        setThrottledClickListener(binding.tvThree, KeypadKey.THREE, 50)
        setThrottledClickListener(binding.tvFour, KeypadKey.FOUR, 50)
        setThrottledClickListener(binding.tvFive, KeypadKey.FIVE, 50)
        setThrottledClickListener(binding.tvSix, KeypadKey.SIX, 50)
        setThrottledClickListener(binding.tvSeven, KeypadKey.SEVEN, 50)
        setThrottledClickListener(binding.tvEight, KeypadKey.EIGHT, 50)
        setThrottledClickListener(binding.tvNine, KeypadKey.NINE, 50)
        setThrottledClickListener(binding.ivBackspace, KeypadKey.BACKSPACE, 50)
        setThrottledClickListener(binding.ivBiometry, KeypadKey.BIOMETRY, 800)
        setThrottledClickListener(binding.tvForgotPin, KeypadKey.FORGOT_PIN, 800)

        // Returns the TypedArray for reuse, so no attribute may be read from ta after this.
        ta.recycle()
    }

    /**
     * GONE takes the key out of layout so it uses no space, unlike INVISIBLE; the biometry and
     * backspace setters below work the same way.
     */
    fun setForgotPinVisible(visible: Boolean) {
        binding.tvForgotPin.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBiometryVisible(visible: Boolean) {
        binding.ivBiometry.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBackspaceVisible(visible: Boolean) {
        binding.ivBackspace.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
