// Stand-in for com.github.kizitonwose:CalendarView 1.x (ui.ViewContainer), which the registry here
// doesn't serve.
package com.kizitonwose.calendarview.ui

import android.view.View

/** Holds the views of one day cell or month header; created once per cell and bound again on each redraw. */
open class ViewContainer(val view: View)
