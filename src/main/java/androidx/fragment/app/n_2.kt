package androidx.fragment.app

/** The dialog fragment under the name the code uses. */
typealias n_2 = DialogFragment
