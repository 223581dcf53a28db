package gestures

/** The platform's gesture detector, under the name the top-up screen uses. */
typealias TouchGestureDetector = android.view.GestureDetector
