/*
 * Base that holds the wrapped view; subclasses pass their own type as P.
 */
package app.ui.style

import android.view.View

abstract class ViewWrapper<P, out V: View>(internal val view: V)
