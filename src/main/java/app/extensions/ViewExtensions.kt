package app.extensions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

/** Shown when the predicate holds, else GONE. */
fun View.setVisibility(predicate: () -> Boolean) {
    visibility = if (predicate()) View.VISIBLE else View.GONE
}

fun View.visibleIf(predicate: () -> Boolean) = setVisibility(predicate)

/** Shown and enabled while the predicate holds, else invisible (its place kept). */
fun View.enableWhen(predicate: () -> Boolean) {
    isEnabled = predicate()
    visibility = if (isEnabled) View.VISIBLE else View.INVISIBLE
}

fun TextView.setTextColorRes(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}

fun TextView.setTextColorId(@ColorRes colorRes: Int) = setTextColorRes(colorRes)

/** Focuses the view and opens the soft keyboard on it. */
fun View.showKeyboard() {
    requestFocus()
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    manager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** Closes the soft keyboard; clearFocus also takes the focus from the view. */
fun View.hideKeyboard(clearFocus: Boolean = false) {
    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    manager?.hideSoftInputFromWindow(windowToken, 0)
    if (clearFocus) clearFocus()
}

/** Calls listener with true when the soft keyboard opens over this view's window, false when it closes. */
fun View.setKeyboardInsetsListener(listener: (Boolean) -> Unit) {
    var visible: Boolean? = null
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val now = insets.isVisible(WindowInsetsCompat.Type.ime())
        if (now != visible) {
            visible = now
            listener(now)
        }
        insets
    }
}

fun View.observeKeyboardVisibility(listener: (Boolean) -> Unit) = setKeyboardInsetsListener(listener)

fun View.attachLayoutAdjuster(listener: (Boolean) -> Unit) = setKeyboardInsetsListener(listener)

fun View.setLayoutChangeListener(listener: (Boolean) -> Unit) = setKeyboardInsetsListener(listener)

fun View.setLayoutChangeListener(listener: View.OnLayoutChangeListener) = addOnLayoutChangeListener(listener)

/** A click listener that ignores a click within timeout ms of the one before. */
fun clickTimeout(timeout: Long, block: (View) -> Unit): View.OnClickListener = object : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(view: View) {
        if (System.currentTimeMillis() - lastClickTime > timeout) {
            lastClickTime = System.currentTimeMillis()
            block(view)
        }
    }
}

/** Runs block on click, ignoring a click within 750 ms of the one before. */
fun View.debounceClickListener(block: (View) -> Unit) = setOnClickListener(clickTimeout(750L, block))

/** The touch is consumed (the view gets none) while blocked answers true. */
fun View.setOnTapListener(blocked: () -> Boolean) = setOnTouchListener { _, _ -> blocked() }

/** The view of that id inside rootView, or null. */
fun findChildViewById(rootView: View, id: Int): View? = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)

/** The digits of a phone number, without the country prefix 39. */
fun String.normalizePhone(): String {
    val digits = filter(Char::isDigit)
    return if (digits.length > 10 && digits.startsWith("39")) digits.substring(2) else digits
}

/** The number without its spaces. */
fun String.normalizeNumber(): String = filterNot(Char::isWhitespace)
