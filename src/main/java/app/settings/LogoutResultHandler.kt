package app.settings

import app.bottomsheet.BottomSheetResult
import app.factory.FragmentFactory

// A dialog result handler as AppNavigator registers it: the dialog's factory and the choice made.
typealias LogoutResultHandler = (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit
