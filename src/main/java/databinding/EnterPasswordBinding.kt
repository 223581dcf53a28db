package databinding

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of layout/fragment_enter_password.xml that PasswordFragment looks up itself. */
class EnterPasswordBinding(
    val etPassword: EditText,
    val tvContinue: TextView,
    val tvError: TextView,
    val tvHideShow: TextView,
    val vgBack: FrameLayout,
    val root: ConstraintLayout,
)
