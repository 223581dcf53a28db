package app.settings

import app.bottomsheet.BottomSheetResult
import app.factory.FragmentFactory

/** Listener of the logout sheet: the sheet's factory and the button chosen. */
typealias LogoutResultHandler = (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit
