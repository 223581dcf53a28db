package app.otp.viewmodel

import androidx.fragment.app.Fragment

/** The argument stored under key; fails when it is missing or of another type. */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T> Fragment.args(key: String): T =
    requireNotNull(arguments?.get(key) as T?) { "Extra with key \"$key\" was not found" }
