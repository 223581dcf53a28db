/*
 * Wraps a TextView with optional text style values: four compound drawables, caps, color, typeface
 * and size, each null until assigned.
 */
package app.ui.style

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.TextView

class TextStyle(view: TextView) : ViewWrapper<TextStyle, TextView>(view) {

  internal var drawableLeft: Drawable? = null
  internal var drawableTop: Drawable? = null
  internal var drawableRight: Drawable? = null
  internal var drawableBottom: Drawable? = null
  internal var allCaps: Boolean? = null
  internal var textColor: Int? = null
  internal var typeface: Typeface? = null
  internal var textSize: Int? = null
}
