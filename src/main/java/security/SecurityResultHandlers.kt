package security

import app.bottomsheet.BottomSheetResult
import app.factory.FragmentFactory

/** Listeners of the security screen's confirm sheets: the sheet's factory and the button chosen. */
typealias BiometricResultHandler = (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit

typealias BiometricToggleResultHandler = (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit

typealias BiometricResultCallback = (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit

typealias BiometricDeleteResultHandler = (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit
