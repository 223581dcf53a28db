package altazo

// The search screen's back and number-choice listeners under the names the fragment uses.
typealias BackClickListener = RetryClickListener
typealias ContinueClickListener = ConfirmationBottomSheetRef
