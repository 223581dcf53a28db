package security

import app.bottomsheet.BottomSheetResult
import app.factory.FragmentFactory

// A dialog result handler as AppNavigator registers it: the dialog's factory and the choice made.
typealias BiometricToggleResultHandler = (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit
typealias BiometricResultHandler = (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit
typealias BiometricDeleteResultHandler = (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit
typealias BiometricResultCallback = (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit
