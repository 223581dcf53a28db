package app.keypad

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.extensions.ConnectionChecker
import com.selralin.cylatix.R

abstract class KeypadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
): ConstraintLayout(context, attrs) {

    var listener: ((key: KeyboardKey) -> Unit)? = null
    var inputAvailable: Boolean = true
    var vibratable = false

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseKeyboard, 0, 0)
        // first attribute of BaseKeyboard
        vibratable = typedArray.getBoolean(0, false)
        typedArray.recycle()
    }

    /**
     * Clicks within delay ms of the last accepted click are dropped, even when that click was then
     * ignored for disabled input.
     */
    // The same, with the view passed first (as PinCodeKeyboard calls it).
    @JvmName("setThrottledClickListenerOf")
    fun setThrottledClickListener(view: View, key: KeyboardKey, delay: Long) = view.setThrottledClickListener(key, delay)

    fun View.setThrottledClickListener(key: KeyboardKey, delay: Long) {
        setOnClickListener(object : View.OnClickListener {
            // Each view gets its own timer, so throttling applies per key, not across keys.
            private var lastClickTime: Long = 0

            override fun onClick(view: View) {
                if (System.currentTimeMillis() - lastClickTime > delay) {
                    lastClickTime = System.currentTimeMillis()
                    if (inputAvailable && this@setThrottledClickListener.isEnabled) {
                        // With no listener set, no vibration happens either.
                        listener?.apply {
                            if (vibratable) {
                                view.context?.let {
                                    ConnectionChecker.vibrate(it)
                                }
                            }
                            invoke(key)
                        }
                    }
                }
            }
        })
    }
}
