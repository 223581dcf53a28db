package app.databinding

import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/** The views of layout fragment_enter_fiscal_code that EnterFiscalCodeFragment looks up itself. */
class EnterFiscalCodeBinding(
    val etFiscalCode: EditText,
    val tvContinue: TextView,
    val tvError: TextView,
    val vgBack: FrameLayout,
    val root: ConstraintLayout,
)
