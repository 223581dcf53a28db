/*
 * Wraps a view with a visible flag and optional margin, size, minimum size and elevation values,
 * each null until set.
 */
package app.ui.style

import android.util.SparseIntArray
import android.view.View

class ViewVisibility(view: View): ViewWrapper<ViewVisibility, View>(view) {

  internal var visible = false
  internal var marginTop: Int? = null
  internal var marginBottom: Int? = null
  internal var marginLeft: Int? = null
  internal var marginRight: Int? = null
  internal var marginStart: Int? = null
  internal var marginEnd: Int? = null
  internal var width: Int? = null
  internal var height: Int? = null
  internal var minWidth: Int? = null
  internal var minHeight: Int? = null
  internal var elevation: Int? = null

  companion object {
    // Visibility codes 1 and 2 map to INVISIBLE and GONE
    val visibilityMap = SparseIntArray().apply {
      put(View.VISIBLE, View.VISIBLE)
      put(View.INVISIBLE, View.INVISIBLE)
      put(View.GONE, View.GONE)
      put(1, View.INVISIBLE)
      put(2, View.GONE)
    }
  }
}
