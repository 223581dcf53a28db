package app.main

import com.selralin.cylatix.brandbook.tab_item.ClipPosition
import com.selralin.cylatix.brandbook.tab_item.TabItemView

// The tab's scale animation; position is the tab's place in the bar, 1 (left) to 3 (right).
internal fun TabItemView.animateScale(to: Float, position: Int = 2) =
    TabItemView.animateScale(this, to, ClipPosition.values()[position - 1])
