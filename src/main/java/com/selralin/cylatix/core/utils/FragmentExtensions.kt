package com.selralin.cylatix.core.utils

import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment

/** A property of the fragment that is cleared when its view is destroyed. */
fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)

/** Applies a text appearance style. */
fun TextView.applyTextStyle(@StyleRes style: Int) = TextViewCompat.setTextAppearance(this, style)
