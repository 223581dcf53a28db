package app.ui.sheet

import com.selralin.cylatix.databinding.LoginBottomSheetBinding

// The sheet's two button labels under the other names the option sheets set them by.

val LoginBottomSheetBinding.tvConfirm get() = tvPositive
val LoginBottomSheetBinding.tvCancel get() = tvNegative
val LoginBottomSheetBinding.positiveButtonText get() = tvPositive
val LoginBottomSheetBinding.negativeButtonText get() = tvNegative
