package app.mitatia.details

import app.bottomsheet.BottomSheetResult
import app.factory.FragmentFactory

// A dialog result handler as AppNavigator registers it: the dialog's factory and the choice made.
typealias ExtraDetailsHandler = (FragmentFactory, BottomSheetResult.BottomSheetChoice) -> Unit
