package app.util

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.utils.FormatUtils

/** A mask's slots: a fixed character, or null for a place that one input digit fills. */
typealias MaskSlots = List<Char?>

/** The slots of a mask written with '_' for each input place: "+39 __________", "___-___". */
fun formatMask(mask: String): MaskSlots = mask.map { if (it == '_') null else it }

fun String.unmask(): MaskSlots = formatMask(this)

/** An amount of money: "9,99". */
fun format(value: Double): String = FormatUtils.format(value)

/**
 * Fills a mask's input places with the digits of a value. The text shows the fixed characters
 * before the first place, then each filled place with the fixed characters between filled ones:
 * "3331234567" in "+39 __________" reads "+39 3331234567", "1234" in "___-___" reads "123-4".
 * A value that already starts with the mask's own prefix digits (39 in +39) beyond the places'
 * count has them dropped. With terminated, digits beyond the places are ignored (always the case
 * here, as there is nowhere to show them).
 */
class MaskFormatter(private val slots: MaskSlots, private val terminated: Boolean = true) {

    private var digits: String = ""

    var value: String
        get() = toString()
        @JvmName("assignValue")
        set(text) = insert(text)

    fun insert(text: CharSequence) {
        var input = text.filter(Char::isDigit).toString()
        val places = slots.count { it == null }
        val lead = slots.takeWhile { it != null }.joinToString("")
        val prefix = lead.filter(Char::isDigit)
        if (lead.isNotEmpty() && text.startsWith(lead)) {
            input = text.substring(lead.length).filter(Char::isDigit)
        } else if (prefix.isNotEmpty() && input.length > places && input.startsWith(prefix)) {
            input = input.substring(prefix.length)
        }
        digits = input.take(places)
    }

    fun insertValue(text: CharSequence) = insert(text)

    fun setValue(text: CharSequence) = insert(text)

    fun x(text: CharSequence) = insert(text)

    override fun toString(): String {
        val out = StringBuilder()
        var next = 0
        var pending = StringBuilder()
        for (slot in slots) {
            if (slot != null) {
                pending.append(slot)
            } else {
                if (next >= digits.length) break
                out.append(pending).append(digits[next++])
                pending = StringBuilder()
            }
        }
        if (out.isEmpty() && slots.firstOrNull() != null) {
            return slots.takeWhile { it != null }.joinToString("")
        }
        return out.toString()
    }

    companion object {
        fun create(slots: MaskSlots) = MaskFormatter(slots)
    }
}

/** Keeps a text field's text formatted by the mask as the user types. */
class MaskWatcher(private val formatter: MaskFormatter) : TextWatcher {

    private var editing = false

    fun installOn(view: TextView): MaskWatcher {
        view.addTextChangedListener(this)
        return this
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (editing) return
        formatter.insert(s)
        val formatted = formatter.toString()
        if (formatted != s.toString()) {
            editing = true
            s.replace(0, s.length, formatted)
            editing = false
        }
    }
}
