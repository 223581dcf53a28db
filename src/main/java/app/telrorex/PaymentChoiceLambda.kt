package app.telrorex

import app.bottomsheet.BottomSheetResult

// The number confirmation's result handler as AppNavigator registers it: the choice made.
typealias PaymentChoiceLambda = (BottomSheetResult.BottomSheetChoice) -> Unit
