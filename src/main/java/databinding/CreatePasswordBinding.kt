package databinding

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of layout/fragment_create_password.xml that CreatePasswordFragment looks up itself. */
class CreatePasswordBinding(
    val etNewPassword: EditText,
    val tvContinue: TextView,
    val tvHideShow: TextView,
    val tvPasswordConditions: TextView,
    val vgBackButton: FrameLayout,
    val root: ConstraintLayout,
)
