package databinding

import android.widget.ImageView
import android.widget.TextView

/** The keys of layout/item_pin_code_keyboard.xml, as PinCodeKeyboard finds them. */
class PinKeyboardBinding(
    val ivBackspace: ImageView,
    val ivBiometry: ImageView,
    val tvEight: TextView,
    val tvFive: TextView,
    val tvForgotPin: TextView,
    val tvFour: TextView,
    val tvNine: TextView,
    val tvOne: TextView,
    val tvSeven: TextView,
    val tvSix: TextView,
    val tvThree: TextView,
    val tvTwo: TextView,
    val tvZero: TextView,
)
