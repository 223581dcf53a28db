package com.selralin.cylatix.brandbook.tab_item

// Where a scaled tab stays inside the bar: the first tab shifts right, the last one left.
enum class ClipPosition {
    START,
    CENTER,
    END
}
